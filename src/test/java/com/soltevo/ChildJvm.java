/*
 * Runs a class's main method in a separate JVM started from the current java.home with the current
 * classpath. It returns the child's exit code, standard output and standard error as final fields.
 * Output is redirected to temp files, so the child cannot stall on a full pipe while the parent
 * waits.
 */
package com.soltevo;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs a main class in a child JVM on the test classpath, for code that calls
 * System.exit.
 */
public final class ChildJvm {
	public final int exitCode;
	public final String out;
	public final String err;

	private ChildJvm(int exitCode, String out, String err) {
		this.exitCode = exitCode;
		this.out = out;
		this.err = err;
	}

	public static ChildJvm run(Class<?> mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), mainClass.getName()));
		command.addAll(Arrays.asList(args));
		File out = File.createTempFile("child", ".out");
		File err = File.createTempFile("child", ".err");
		try {
			Process p = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start();
			// A child still running after 60 seconds is killed, and the call fails.
			if (!p.waitFor(60, TimeUnit.SECONDS)) {
				p.destroyForcibly();
				throw new IllegalStateException("child JVM did not end: " + command);
			}
			return new ChildJvm(p.exitValue(), read(out), read(err));
		} finally {
			// The temp files are removed whether the run succeeded, timed out or threw.
			out.delete();
			err.delete();
		}
	}

	private static String read(File f) throws Exception {
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), Charset.defaultCharset());
	}
}
