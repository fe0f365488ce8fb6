package com.hp.xquery;

import com.hp.xquery.interpretation.Interpreter;

/**
 * Base of the queries; it holds the interpreter bound to the query.
 */
public abstract class AbstractQuery implements Query {
	private Interpreter interpreter;

	public Interpreter getInterpreter() {
		return interpreter;
	}

	public void setInterpreter(Interpreter interpreter) {
		this.interpreter = interpreter;
	}
}
