/*
 * Declares the query subject as an Interpretable, plus one shared placeholder instance.
 */
package com.hp.xquery;

import com.hp.xquery.interpretation.Interpretable;
import com.hp.xquery.interpretation.Interpreter;

public interface Subject extends Interpretable{
	/**
	 * Its getter always returns null and its setter discards the argument.
	 */
	Subject DEFALT = new Subject(){

		public Interpreter getInterpreter() {
			return null;
		}

		public void setInterpreter(Interpreter interpreter) {
		}};
	
	
}
