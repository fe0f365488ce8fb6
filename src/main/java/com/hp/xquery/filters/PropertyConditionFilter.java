/*
 * Pairs a subject with a property condition and stores both references exactly as given.
 */
package com.hp.xquery.filters;

import com.hp.xquery.AbstractFilter;
import com.hp.xquery.Subject;

/**
 * 
 * a Filter that pairs a Subject with a PropertyCondition.
 * 
 * 
 * @see com.hp.xquery.filters.PropertyCondition
 */
public class PropertyConditionFilter extends AbstractFilter {
	private Subject subject;
	private PropertyCondition condition;
	/**
	 * Neither argument is checked for null, and neither object is copied.
	 */
	public PropertyConditionFilter(Subject subject, PropertyCondition condition){
		this.subject = subject;
		this.condition = condition;
	}

	public Subject getSubject() {
		return subject;
	}

	public PropertyCondition getCondition() {
		return condition;
	}
}
