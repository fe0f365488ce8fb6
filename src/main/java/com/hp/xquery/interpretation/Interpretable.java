package com.hp.xquery.interpretation;

import java.io.Serializable;

/**
 * Interface for interpretable objects.
 */
public interface Interpretable extends Serializable {

	/**
	 * Interpreter setter.
	 * @param interpreter -the interpreter to set
	 */
	public void setInterpreter(final Interpreter interpreter);

	/**
	 * Interpreter getter.
	 * @return the interpreter
	 */
	public Interpreter getInterpreter();

}
