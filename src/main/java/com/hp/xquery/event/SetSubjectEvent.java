/*
 * Carries the subject passed to SimpleQuery.setSubject, which may be null because setSubject does
 * not check it.
 */
package com.hp.xquery.event;

import com.hp.xquery.Query;
import com.hp.xquery.Subject;

public class SetSubjectEvent extends AbstractEvent{

	private static final long serialVersionUID = 1L;
	
	private Subject subject;
	public SetSubjectEvent(Subject subject,Query query){
		super(query);
		this.subject = subject;
	}
	
	public Subject getSubject(){
		return subject;
	}
	
}
