package com.soltevo.zapi.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides which APIs and fields the parser keeps. With no filters everything is kept; with
 * several, all of them must accept.
 */
public class ZapidocFilter {
	private List<ApiFilter> apiFilters = new ArrayList<ApiFilter>();
	private List<FieldFilter> fieldFilters = new ArrayList<FieldFilter>();

	public void addApiFilter(ApiFilter apiFilter) {
		apiFilters.add(apiFilter);
	}

	public void addFieldFilter(FieldFilter fieldFilter) {
		fieldFilters.add(fieldFilter);
	}

	public boolean includeApi(Api api) {
		// This stops at the first rejecting filter; later filters are not called for that API.
		for (ApiFilter f : apiFilters) {
			if (!f.apply(api)) {
				return false;
			}
		}
		return true;
	}

	public boolean includeField(Field field) {
		// As for APIs, the first rejecting field filter decides.
		for (FieldFilter f : fieldFilters) {
			if (!f.apply(field)) {
				return false;
			}
		}
		return true;
	}
}
