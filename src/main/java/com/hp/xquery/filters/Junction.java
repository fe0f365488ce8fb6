/*
 * Composite filter joining its children under one symbol, which interpreters read as OR or AND.
 */
package com.hp.xquery.filters;

import com.hp.xquery.Filter;
import com.hp.xquery.Symbol;

public class Junction extends CompositeFilter {
	private Symbol symbol;
	
	public Junction(Symbol symbol) {
		this.symbol = symbol;
	}
	
	public Symbol getSymbol(){
		return symbol;
	}
	
	public Junction add(Filter filter){
		super.addFilter(filter);
		return this;
	}
	
}
