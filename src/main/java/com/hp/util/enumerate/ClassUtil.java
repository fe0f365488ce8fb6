/*
 * Static reflection helpers: boxing a primitive type's name, building a time-based class ID,
 * loading classes and creating instances by name, and reading class names. Both instance factories
 * log each reflective failure, then wrap it through getException, so callers catch one
 * InstanceInitialException that keeps the cause. The enum registry relies on isAnonymityClass to
 * step from an anonymous subclass back to its declared enum class.
 */
package com.hp.util.enumerate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

public class ClassUtil
{

	private ClassUtil() {
	}

	private static final Logger logger = Logger.getLogger(ClassUtil.class
			.getName());

	/**
	 * Maps a primitive Class to its wrapper class name, e.g. Integer.TYPE gives
	 * "java.lang.Integer"; any type not matched in the chain, including reference types, throws
	 * RuntimeException.
	 */
	public static final String convertPtypeToClassName(Class type) {

		// primitive types:
		if (type == Integer.TYPE) {
			return Integer.class.getName();
		} else if (type == Double.TYPE) {
			return Double.class.getName();
		} else if (type == Float.TYPE) {
			return Float.class.getName();
		} else if (type == Short.TYPE) {
			return Short.class.getName();
		} else if (type == Long.TYPE) {
			return Long.class.getName();
		} else if (type == Byte.TYPE) {
			return Byte.class.getName();
		} else if (type == Character.TYPE) {
			return Character.class.getName();
		} else {
			throw new RuntimeException(type.getName() + " not a Primitive Type!!!!");
		}

	}

	public static final int genClassUID(String className)
	{
		// Puts the current time in seconds above bit 16 and the low 16 bits of the name's hash
		// below it; the cast keeps only the low 32 bits, so two calls for one name in the same
		// second return the same value.
		return (int) (((System.currentTimeMillis() / 1000L) << 16) + (className.hashCode() & 0xffff));
	}

	public static final int genClassUID(Class clazz)
	{
		return ClassUtil.genClassUID(clazz.getName());
	}

	public static final Object getInstance(String className)
			throws InstanceInitialException
	{
		try
		{
			// Class.forName also runs static initializers, so constants declared there are built
			// here; newInstance needs an accessible no-argument constructor.
			Class clazz = Class.forName(className);
			logger.debug("register Class :" + className);
			return clazz.newInstance();
		} catch (ClassNotFoundException e)
		{
			logger.error("Unkonw Class of" + className, e);
			throw getException(e);
		} catch (InstantiationException e)
		{
			logger.error("Instantiation Exception Class of " + className, e);
			throw getException(e);
		} catch (IllegalAccessException e)
		{
			logger.error("IllegalAccess Exception Class of " + className, e);
			throw getException(e);
		}
	}

	public static final Object getInstance(String className,
			Object[] objects) throws InstanceInitialException
	{
		try
		{
			Class clz = Class.forName(className);
			logger.debug("register Class :" + className);
			// Lookup uses each argument's runtime class, so the constructor must declare exactly
			// those types: one taking int is not matched by an Integer argument, and a null
			// element throws NullPointerException outside the wrapped exceptions.
			Class[] paramClasses = new Class[objects.length];
			for (int i = 0; i < objects.length; i++)
				paramClasses[i] = objects[i].getClass();
			Constructor constructor = clz.getDeclaredConstructor(paramClasses);
			return constructor.newInstance(objects);
		} catch (ClassNotFoundException e)
		{
			logger.error("Unkonw Class of" + className, e);
			throw getException(e);
		} catch (InstantiationException e)
		{
			logger.error("Instantiation Exception Class of " + className, e);
			throw getException(e);
		} catch (IllegalAccessException e)
		{
			logger.error("IllegalAccess Exception Class of " + className, e);
			throw getException(e);
		} catch (SecurityException e)
		{
			logger.error("SecurityException Exception Class of " + className, e);
			throw getException(e);
		} catch (NoSuchMethodException e)
		{
			logger.error("NoSuchMethodException Exception Class of " + className, e);
			throw getException(e);
		} catch (InvocationTargetException e)
		{
			logger.error("InvocationTargetException Exception Class of " + className, e);
			throw getException(e);
		}
	}

	public static boolean registerClassName(String className)
	{
		try
		{
			// Only ExceptionInInitializerError and ClassNotFoundException turn into false; other
			// errors propagate.
			Class.forName(className);
			logger.debug(className + " Initializted!!");
			return true;
		} catch (ExceptionInInitializerError e)
		{
			logger.error(className + " Initialization Error!!", e);
			return false;
		} catch (ClassNotFoundException e)
		{
			logger.error(className + " not Found!!", e);
			return false;
		}
	}

	public static class InstanceInitialException extends Exception
	{

		private static final long serialVersionUID = 2141218243016591497L;

		public InstanceInitialException(String string, Exception e)
		{
			super(string, e);
		}

	}

	private static InstanceInitialException getException(Exception e)
	{
		return new InstanceInitialException(e.getClass().getName() + " : " + e.getMessage(), e);
	}

	public static final boolean isAnonymityClass(Class checkClass) {
		String className = checkClass.getName();
		int dollar = className.lastIndexOf('$');
		// A '$' at index 0 is ignored; only the text after the last '$' is tested, so Outer$1 is
		// checked on "1" and Outer$Inner on "Inner".
		if (dollar > 0 && NumberUtil.isDigits(className.substring(dollar + 1))) {
			return true;
		}
		return false;
	}

	/**
	 * Extract class name from class object.
	 *
	 * @param clazz The class object to extract.
	 * @return The class name of the specified class object.
	 */
	public static final String extractClassName(Class clazz) {
		// Get full class name.
		String name = clazz.getName();

		// Extract class name.
		int dot = name.lastIndexOf('.');
		// Nested classes keep their '$' part, so a.Outer$Inner gives "Outer$Inner"; a name with no
		// package is returned whole.
		return dot > 0 ? name.substring(dot+1) : name;
	}

}
