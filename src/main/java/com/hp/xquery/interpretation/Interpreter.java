package com.hp.xquery.interpretation;

import com.hp.xquery.RuntimeContext;

import java.io.Serializable;

/**
 * Interface of interpreters.
 */
public interface Interpreter extends Serializable {

	/**
	 * Interpretation method.
	 * @param object -the object to interpret
	 * @param context -the context for the expression
	 * @return the interpretation
	 */
	public Object interpret(final Object object, final RuntimeContext context);

}
