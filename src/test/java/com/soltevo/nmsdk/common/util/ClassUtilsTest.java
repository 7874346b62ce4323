/*
 * Tests that CollectionUtils.index keys objects by a bean property read through its getter or
 * is-method, and that Transformers call methods and read fields of primitive type, returning boxed
 * values.
 */
package com.soltevo.nmsdk.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Point;
import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ClassUtilsTest {

	@Test
	void beanPropertyFunctionReadsGettersAndIsMethods() {
		File dir = new File(System.getProperty("java.io.tmpdir"));
		File missing = new File(dir, "no-such-file-here");
		// name is read through getName and directory through isDirectory. The missing file reports
		// false, so the two files land under different keys.
		Map<String, File> byName = CollectionUtils.index(List.of(dir, missing), "name");
		assertSame(missing, byName.get("no-such-file-here"));
		Map<Boolean, File> byDirectory = CollectionUtils.index(List.of(dir, missing), "directory");
		assertSame(dir, byDirectory.get(true));
		assertSame(missing, byDirectory.get(false));
	}

	@Test
	void transformersOfPrimitiveTypes() {
		assertEquals(3, Transformers.methodTransformer(String.class, int.class, "length").transform("abc"));
		assertEquals(4, Transformers.fieldTransformer(Point.class, int.class, "x").transform(new Point(4, 5)));
	}
}
