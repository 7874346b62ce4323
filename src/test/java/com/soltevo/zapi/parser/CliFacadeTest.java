/*
 * Tests the command-line layer of the documentation tools. ListApis is a minimal tool built on
 * AbstractZapidocFacade and runs in a child JVM, so its exit status and both output streams can be
 * checked. Options gives CliParser a class whose options it parses in-process.
 */
package com.soltevo.zapi.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.ChildJvm;
import com.soltevo.nmsdk.common.cli.CliParser;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;

class CliFacadeTest {

	/** A command-line tool as a caller writes one: lists the APIs the options select. */
	public static class ListApis extends AbstractZapidocFacade implements Callable<Void> {
		@Override
		public Void call() throws IOException {
			// constructParser and the namespace field come from the base class once the
			// command-line options have been applied.
			for (Api api : constructParser().getNamespace(namespace).getApis()) {
				System.out.println("api " + api.getName());
			}
			return null;
		}

		@Override
		protected void printUsage() {
			System.err.println("Usage: ListApis");
			printGlobalOptions();
		}

		public static void main(String[] args) {
			cli(new ListApis(), args);
		}
	}

	static class Options extends AbstractZapidocFacade {
		@Override
		protected void printUsage() {
		}
	}

	@Test
	void cliCallsSettersAndAppliesFilter() throws Exception {
		File doc = ZapidocParserTest.write(ZapidocParserTest.FILTER_DOC);
		ChildJvm run = ChildJvm.run(ListApis.class, "-zapidoc", doc.getPath(), "-api-status", "public");
		assertEquals(0, run.exitCode, run.err);
		// With -api-status public, only the two public APIs of FILTER_DOC are printed, in this
		// order.
		assertEquals(List.of("api nofamily-api", "api pub-api"), run.out.lines().toList());

		// An unknown status value gives exit status 1, an error naming the option and value, the
		// tool's usage text, and nothing on standard output.
		ChildJvm bad = ChildJvm.run(ListApis.class, "-zapidoc", doc.getPath(), "-api-status", "secret");
		assertEquals(1, bad.exitCode);
		assertTrue(bad.err.contains("Option -api-status: invalid value secret"), bad.err);
		assertTrue(bad.err.contains("Usage: ListApis"), bad.err);
		assertTrue(bad.out.isEmpty());
	}

	@Test
	void malformedCommandLinesAreRejected() {
		CliParser parser = new CliParser(Options.class);
		// Each array is one malformed command line: an unknown option, a stray argument, an option
		// missing its value, an extra value, and a rejected -field-doc value. Every one must raise
		// IllegalArgumentException.
		for (String[] args : new String[][] { { "-nope" }, { "stray", "-namespace", "x" }, { "-namespace" },
				{ "-namespace", "a", "b" }, { "-field-doc", "shown" } }) {
			assertThrows(IllegalArgumentException.class, () -> parser.parse(args), String.join(" ", args));
		}
	}
}
