/*
 * Base for query events that keeps the query raising the event, which may be null.
 */
package com.hp.xquery.event;

import com.hp.xquery.Query;

import java.io.Serializable;

public abstract class AbstractEvent implements Event,Serializable{
	private Query query;
	public AbstractEvent(Query query){
		this.query = query;
	}
	
	public Query getQuery(){
		return query;
	}
}
