/*
 * Checks ClassUtil's reflection helpers: creating instances by class name with or without
 * constructor arguments, registering names, spotting anonymous classes, short class names,
 * primitive-to-wrapper names and class UIDs.
 */
package com.hp.util.enumerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.Test;

public class ClassUtilTest {

	@Test
	public void createRegisterAndNameClasses() throws Exception {
		assertTrue(ClassUtil.getInstance("java.util.ArrayList") instanceof ArrayList);
		// The argument array selects the StringBuilder(String) constructor.
		assertEquals("ab", ClassUtil.getInstance("java.lang.StringBuilder", new Object[] { "ab" }).toString());
		try {
			// A missing class surfaces as InstanceInitialException, with the
			// ClassNotFoundException as its cause.
			ClassUtil.getInstance("com.hp.NoSuchClass");
			fail();
		} catch (ClassUtil.InstanceInitialException expected) {
			assertTrue(expected.getCause() instanceof ClassNotFoundException);
		}
		// Registration reports by its result whether the name could be loaded, instead of throwing
		// for a missing class.
		assertTrue(ClassUtil.registerClassName("java.util.ArrayList"));
		assertFalse(ClassUtil.registerClassName("com.hp.NoSuchClass"));

		assertTrue(ClassUtil.isAnonymityClass(new Object() {
		}.getClass()));
		assertFalse(ClassUtil.isAnonymityClass(ClassUtil.InstanceInitialException.class));
		assertFalse(ClassUtil.isAnonymityClass(String.class));
		// The package is dropped but the nested-class separator is kept.
		assertEquals("ClassUtil$InstanceInitialException", ClassUtil.extractClassName(ClassUtil.InstanceInitialException.class));

		assertEquals("java.lang.Long", ClassUtil.convertPtypeToClassName(Long.TYPE));
		assertEquals("java.lang.Character", ClassUtil.convertPtypeToClassName(Character.TYPE));
		try {
			// A non-primitive class is refused with a RuntimeException.
			ClassUtil.convertPtypeToClassName(String.class);
			fail();
		} catch (RuntimeException expected) {
		}
		// Only the low 16 bits of the UID must match the name's hash code.
		assertEquals("a.B".hashCode() & 0xffff, ClassUtil.genClassUID("a.B") & 0xffff);
	}
}
