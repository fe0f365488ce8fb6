/*
 * Carries a filter just added to a query, so listeners can bind an interpreter to that filter.
 */
package com.hp.xquery.event;

import com.hp.xquery.Filter;
import com.hp.xquery.Query;

public class AddFilterEvent extends AbstractEvent {
	private static final long serialVersionUID = 1477822684042862946L;
	private Filter filter;
	public AddFilterEvent(Filter filter,Query query){
		super(query);
		this.filter = filter;
	}
	public Filter getFilter(){
		return filter;
	}

}
