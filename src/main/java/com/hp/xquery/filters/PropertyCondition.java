package com.hp.xquery.filters;

import com.hp.xquery.AbstractFilter;
import com.hp.xquery.Subject;
import com.hp.xquery.Symbol;

/**
 * 
 * PropertyCondition is one of buildin basic Filter.
 * PropertyCondition contains a property of bean which belongs to a entity class, for example
 * a PropertyCondition with a propertyName like:"User.names"
 * you can add as many propertyName as you wish, but remember make them valid! otherwise you may
 * get a hibernate error.
 * <br>
 * the subject should lives in the same level of this PropertyCondition. a default value of the subject
 * is a specific instance of Subject. <br> you may set the subject if you want do this PropertyCondition on a
 * different subject, all the method parametres you used may not refers to the ones you used in the
 * simple query level.
 * <br>
 * propertyValue is the value to compare this property with by the symbol.
 * @see com.hp.xquery.Subject
 * @see com.hp.xquery.Subject#DEFALT
 *
 */
public class PropertyCondition extends AbstractFilter{
	private Subject subject;
	private String propertyName;
	private Symbol symbol;
	private Object propertyValue;

	/**
	 * For symbols that take no value, such as IS_NULL and NOT_NULL.
	 */
	public PropertyCondition(String propertyName,Symbol symbol){
		// Defaults to DEFALT, the only subject the hibernate3 interpreter turns into a criterion;
		// any other subject yields null.
		this.subject = Subject.DEFALT;
		this.propertyName = propertyName;
		this.symbol = symbol;
		this.propertyValue = null;
	}
	
	/**
	 * For BETWEEN the value must be an Object array of two elements, and for IN an Object array.
	 */
	public PropertyCondition(String propertyName, Symbol symbol,Object propertyValue) {
		this.subject = Subject.DEFALT;
		this.propertyName = propertyName;
		this.symbol = symbol;
		this.propertyValue = propertyValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getPropertyValue() {
		return propertyValue;
	}

	public Symbol getSymbol() {
		return symbol;
	}
	
	public Subject getSubject(){
		return subject;
	}
	
	/**
	 * Package-private, so only code in com.hp.xquery.filters can change the subject.
	 */
	void setSubject(Subject subject){
		this.subject = subject;
	}


	
}
