/*
 * Hibernate entry interpreter that creates the runtime context and hands a query to the
 * interpreter bound to it.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.RuntimeContext;
import com.hp.xquery.interpretation.Interpretable;
import com.hp.xquery.interpretation.Interpreter;

public class HibernateInterpreter implements Interpreter {
	public RuntimeContext createRuntimeContext(){
		return new HibernateRuntimeContext();
	}
	
	/*
	 * Delegates to the Interpreter bound to the given Interpretable.
	 */
	public Object interpret(Object interpretable,RuntimeContext runtimeContext) {
		// Passes null as the interpretable, which SimpleQueryInterpreter ignores because it builds
		// a fresh DetachedCriteria itself.
		return ((Interpretable) interpretable).getInterpreter().interpret(null,runtimeContext);
	}
}
