package com.hp.xquery;

import com.hp.xquery.interpretation.Interpreter;

/**
 * A query written as HQL text; it compiles to that text whatever the interpreter.
 */
public class PlainQuery extends AbstractQuery {
	private static final long serialVersionUID = -2613505742284817465L;
	private String hql;

	public PlainQuery(String hql) {
		this.hql = hql;
	}

	public Object compile(Interpreter interpreter) {
		return hql;
	}
}
