package com.hp.xquery;

import com.hp.xquery.interpretation.Interpreter;

/**
 * Base of the filters; it holds the interpreter that an AddFilterEvent listener binds.
 */
public abstract class AbstractFilter implements Filter {
	private Interpreter interpreter;

	public Interpreter getInterpreter() {
		return interpreter;
	}

	public void setInterpreter(Interpreter interpreter) {
		this.interpreter = interpreter;
	}
}
