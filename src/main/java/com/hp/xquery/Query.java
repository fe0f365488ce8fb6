package com.hp.xquery;

import com.hp.xquery.interpretation.Interpretable;
import com.hp.xquery.interpretation.Interpreter;

/**
 * A query that an Interpreter turns into something runnable, such as a DetachedCriteria or an HQL
 * string.
 */
public interface Query extends Interpretable {
	public Object compile(Interpreter interpreter);
}
