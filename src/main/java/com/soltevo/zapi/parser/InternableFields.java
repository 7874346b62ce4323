package com.soltevo.zapi.parser;

import com.google.common.base.Function;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.soltevo.nmsdk.common.util.CollectionUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Contains a list of all Fields for which values are internable.
 *<p>
 * The property file that will be used must have lines in the format
 * <code>&lt;typename&gt;.&lt;fieldname&gt;</code> where &lt;typename&gt; is
 * the name of the zapi type and &lt;fieldname&gt; is the name
 * of the field who we are defining as internable.
 */
class InternableFields {

	/**
	 * Shared instance with no entries, used when no internable properties files are given.
	 */
	public static final InternableFields EMPTY_INTERNABLE_FIELDS = new InternableFields();

	private Table<String, String, Collection<String>> fields;

	private static final Function<String, String> TRIM_FUNCTION = new Function<String, String>() {
		@Override
		public String apply(String input) {
			return input.trim();
		}
	};

	private InternableFields() {
		this.fields = HashBasedTable.create();
	}

	private void add(String typeName, String fieldName, Collection<String> internableValues) {
		fields.put(typeName, fieldName, internableValues);
	}

	public Collection<String> getInternableValues(String typeName, String fieldName) {
		return fields.get(typeName, fieldName);
	}

	public static InternableFields load(List<File> internablePropertiesFiles) throws IOException {
		InternableFields internableFields = new InternableFields();
		for (File file : internablePropertiesFiles) {
			Properties properties = new Properties();
			FileReader reader = null;
			try {
				reader = new FileReader(file);
				properties.load(reader);

				for (Map.Entry<Object, Object> entry : properties.entrySet()) {
					// Keys must contain exactly one dot; "type.field" is split into two names and
					// anything else aborts loading with an IOException.
					String[] typeAndField = ((String) entry.getKey()).split("\\.");
					if (typeAndField.length != 2) {
						throw new IOException(String.format(
								"Type and field name must be in format \"<type>.<field>\".  Found: \"%s\"", entry.getKey()));
					}
					Collection<String> values;
					// A blank value marks the field internable with no listed values; otherwise
					// values are split on commas and trimmed.
					if (((String) entry.getValue()).trim().isEmpty()) {
						values = Collections.emptyList();
					} else {
						values = CollectionUtils.transform(
								Arrays.asList(((String) entry.getValue()).split(",")), new ArrayList<String>(), TRIM_FUNCTION);
					}
					// A key repeated in a later file replaces the earlier values.
					internableFields.add(typeAndField[0], typeAndField[1], values);
				}
			} finally {
				// Close errors are ignored so they cannot hide an exception from reading.
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						// ignored
					}
				}
			}
		}

		return internableFields;
	}
}
