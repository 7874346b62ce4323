package com.soltevo.nmsdk.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ClassUtilsTest {

	@Test
	void createObjectFromText() throws Exception {
		assertEquals("text", ClassUtils.createObject(String.class, "text"));
		assertEquals(Boolean.TRUE, ClassUtils.createObject(Boolean.class, "true"));
		assertEquals(Boolean.FALSE, ClassUtils.createObject(Boolean.class, "yes"));
		assertEquals(-3, ClassUtils.createObject(Integer.class, "-3"));
		assertEquals(1L << 40, ClassUtils.createObject(Long.class, "1099511627776"));
		assertEquals(2.5, ClassUtils.createObject(Double.class, "2.5"));
		assertEquals(0.25f, ClassUtils.createObject(Float.class, "0.25"));
		assertEquals(new File("a/b"), ClassUtils.createObject(File.class, "a/b"));
		Interval band = ClassUtils.createObject(Interval.class, "1000-30000");
		assertEquals("1000-30000", band.toString());
		Interval single = ClassUtils.createObject(Interval.class, "500");
		assertEquals("500-500", single.toString());

		assertThrows(NumberFormatException.class, () -> ClassUtils.createObject(Integer.class, "4x"));
		for (String bad : new String[] { "30-10", "1s", "-5", "" }) {
			assertThrows(IllegalArgumentException.class, () -> ClassUtils.createObject(Interval.class, bad), bad);
		}
	}

	@Test
	void primitivesAndWrappersAreAssignable() {
		assertTrue(ClassUtils.typeAssignableFrom(Integer.class, int.class));
		assertTrue(ClassUtils.typeAssignableFrom(int.class, Integer.class));
		assertTrue(ClassUtils.typeAssignableFrom(Object.class, boolean.class));
		assertTrue(ClassUtils.typeAssignableFrom(Number.class, Long.class));
		assertFalse(ClassUtils.typeAssignableFrom(Long.class, int.class));
		assertFalse(ClassUtils.typeAssignableFrom(String.class, Object.class));
	}

	@Test
	void beanPropertyFunctionReadsGettersAndIsMethods() {
		File dir = new File(System.getProperty("java.io.tmpdir"));
		File missing = new File(dir, "no-such-file-here");
		Map<String, File> byName = CollectionUtils.index(List.of(dir, missing), "name");
		assertSame(missing, byName.get("no-such-file-here"));
		Map<Boolean, File> byDirectory = CollectionUtils.index(List.of(dir, missing), "directory");
		assertSame(dir, byDirectory.get(true));
		assertSame(missing, byDirectory.get(false));
	}
}
