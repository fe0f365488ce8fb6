package com.hp.xquery;

import com.hp.xquery.interpretation.Interpreter;

/**
 * Base of the subjects; it holds the interpreter that a SetSubjectEvent listener binds.
 */
public abstract class AbstractSubject implements Subject {
	private Interpreter interpreter;

	public Interpreter getInterpreter() {
		return interpreter;
	}

	public void setInterpreter(Interpreter interpreter) {
		this.interpreter = interpreter;
	}
}
