/*
 * Fixed comparison and logical operator tokens that filters carry and interpreters test with
 * equals.
 */
package com.hp.xquery;

/**
 *
 * a global symbol enum, mainly used by Interpreter.
 * 
 */
public final class Symbol{
	public static Symbol EQ = new Symbol();
	public static Symbol NE = new Symbol();
	public static Symbol GT = new Symbol();
	public static Symbol LT = new Symbol();
	public static Symbol GE = new Symbol();
	public static Symbol LE = new Symbol();
	public static Symbol IS_NULL = new Symbol();
	public static Symbol NOT_NULL = new Symbol();
	public static Symbol BETWEEN = new Symbol();
	public static Symbol LIKE = new Symbol();
	public static Symbol IN = new Symbol();
	public static Symbol OR = new Symbol();
	public static Symbol NOT = new Symbol();
	public static Symbol AND = new Symbol();

	/**
	 * With a private constructor these fields are the only instances, so equals on them is
	 * reference identity.
	 */
	private Symbol() {
	}

}
