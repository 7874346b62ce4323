/*
 * Holds a target directory, file name and text, and writes the text to that file, replacing any
 * existing one; setContents must run before write.
 */
package com.soltevo.zapi.parser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class OutputFile {

	File directory;
	String name;
	String contents;

	OutputFile(File directory, String name) {
		this.directory = directory;
		this.name = name;
	}

	String getName() {
		return name;
	}

	void setContents(String contents) {
		this.contents = contents;
	}

	String getContents() {
		return contents;
	}

	void write() throws IOException {
		assert this.contents != null;
		File f = new File(directory, name);
		// Try-with-resources closes the writer even if writing throws.
		try (FileWriter writer = new FileWriter(f)) {
			writer.write(contents);
			writer.flush();
		}
	}
}
