/*
 * Raised from the SimpleQuery constructor and carries only the newly built query.
 */
package com.hp.xquery.event;

import com.hp.xquery.Query;

public class CreateQueryEvent extends AbstractEvent{
	private static final long serialVersionUID = -5027660837208076832L;

	public CreateQueryEvent(Query query){
		super(query);
	}
}
