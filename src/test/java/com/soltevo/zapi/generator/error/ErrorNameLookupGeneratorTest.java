/*
 * Runs the error-name generator end to end: it reads @errdef tags from a documentation file and
 * writes a C header and a C++ source under the given directory and prefix. The usage case runs in
 * a child JVM because the generator ends the process with an exit status.
 */
package com.soltevo.zapi.generator.error;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.ChildJvm;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ErrorNameLookupGeneratorTest {

	@Test
	void writesLookupOfEveryErrdef(@TempDir Path dir) throws Exception {
		Path doc = Files.writeString(dir.resolve("doc.txt"), "/**\n * @errdef EVOLUMEEXISTS 17001\n * @desc The volume exists.\n"
				+ " * @errdef EVOLUMEDOESNOTEXIST 17003\n */\n");
		ErrorNameLookupGenerator.main(new String[] { dir.toString(), "errnames", doc.toString() });

		assertTrue(Files.readString(dir.resolve("errnames.h")).contains("const char* api_lookup_error_name(int error_code);"));
		// Carriage returns are stripped so that the check holds whatever line separator the
		// generator writes.
		String cpp = Files.readString(dir.resolve("errnames.cpp")).replace("\r", "");
		assertTrue(cpp.contains("#include \"errnames.h\""));
		assertTrue(cpp.contains("        case 17001:\n            return \"EVOLUMEEXISTS\";\n"
				+ "        case 17003:\n            return \"EVOLUMEDOESNOTEXIST\";\n"), cpp);
	}

	@Test
	void fewerThanThreeArgumentsPrintUsageAndExit1(@TempDir Path dir) throws Exception {
		// Only two of the three required arguments are given, so the generator prints usage and
		// exits with status 1.
		ChildJvm run = ChildJvm.run(ErrorNameLookupGenerator.class, dir.toString(), "errnames");
		assertEquals(1, run.exitCode);
		assertTrue(run.err.contains("Usage: ErrorNameLookupGenerator <output_dir> <output_filename_prefix> <zapidoc_file>"), run.err);
	}
}
