package com.hp.util.enumerate.base;

import java.io.ObjectStreamException;

/**
 * Thrown from the enum readResolve methods when a deserialized key has no registered instance; int
 * and char keys are turned into text, and getMessage reports both the value and the class name.
 */
final class EnumObjectNotFound extends ObjectStreamException {
	private static final long serialVersionUID = -3582284406166060209L;
	private final String value;
	private final String className;
	EnumObjectNotFound(String classname, int value){
		this(classname,String.valueOf(value));
	}
	EnumObjectNotFound(String classname, char value){
		this(classname,String.valueOf(value));
	}
	EnumObjectNotFound(String classname, String  value){
		super(classname);
		this.value=value;
		this.className=classname;
	}
	
	public String getMessage()
	{
		return "Unsupport Value at " + value + " for " + className;
	}
}
