package com.hp.xquery;

import com.hp.xquery.event.AddFilterEvent;
import com.hp.xquery.event.AddOrderEvent;
import com.hp.xquery.event.CreateQueryEvent;
import com.hp.xquery.event.SetSubjectEvent;
import com.hp.xquery.filters.PropertyCondition;
import com.hp.xquery.interpretation.Interpreter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Entry Point of the Query Framework.<br>
 * @see com.hp.xquery.AbstractQuery
 */
public class SimpleQuery extends AbstractQuery {
	private static final long serialVersionUID = 3863661393795803897L;
	public static final String DEFAULT_ALIAS = "this";
	private static final Log LOG = LogFactory.getLog(SimpleQuery.class);
	private RuntimeContext runtimeContext;
	private EntitySubject defaultSubject;
	private Subject subject;
	private String alias;
	private List filters = new ArrayList(5);
	private List orders = new ArrayList(5);
	
	Interpreter interpreter;

	/**
	 * The entity class becomes the default subject, and the alias is set before the create event
	 * fires, so listeners see a query with its alias and context in place but no filters or orders
	 * yet.
	 */
	public SimpleQuery(Class entityClass,RuntimeContext eventContext) {
		// Comparing this subject with Subject.DEFALT yields true, so it stands for that marker;
		// the comparison is one-way, because DEFALT's own equals is not overridden.
		defaultSubject = new EntitySubject(entityClass){
			public boolean equals(Object object){
				if (object == Subject.DEFALT){
					return true;
				}
				return super.equals(object);
			}
		};
		alias = DEFAULT_ALIAS;
		runtimeContext = eventContext;
		// A CreateQueryEventListener such as CreateSimpleQueryEventListener reacts here, binding
		// an interpreter through setInterpreter.
		eventContext.onCreateQuery(new CreateQueryEvent(this));
		LOG.debug("A SimpleQuery created with alias [" + DEFAULT_ALIAS
				+ "]");
	}

	/**
	 * A null filter is rejected; the filter is stored before the event fires, so listeners already
	 * find it in getFilters().
	 */
	public SimpleQuery addFilter(Filter filter) {
		if (filter == null) {
			throw new NullPointerException("Can not add a Null Filter.");
		}
		filters.add(filter);
		runtimeContext.onAddFilter(new AddFilterEvent(filter, this));
		LOG.debug("Add a " + filter.getClass() + " to SimpleQuery");
		return this;
	}

	/**
	 * A null order is rejected; the order is appended before the event fires, so listeners already
	 * find it in getOrders().
	 */
	public SimpleQuery addOrder(Order order) {
		if (order == null) {
			throw new NullPointerException("Can not add a Null Order.");
		}
		orders.add(order);
		runtimeContext.onAddOrder(new AddOrderEvent(order, this));
		LOG.debug("Add a " + order.toString() + " to SimpleQuery");
		return this;
	}

	/**
	 * This method is an alias of addFilter.
	 * 
	 * @param propertyCondition
	 * @return this
	 */
	public SimpleQuery addCondition(PropertyCondition propertyCondition) {
		this.addFilter(propertyCondition);
		return this;
	}

	/**
	 * For convenience only.<br>
	 * This method can save a step from you. for example if you want <br>
	 * your orders ordered by name, you can write: simpleQuey
	 * .addOrder(Order.asc("name")); or simpleQuey.addOrder("name"); <br>
	 * In fact this two statement is the same.
	 * 
	 * @param propertyName
	 * @return this
	 */
	public SimpleQuery addOrder(String propertyName) {
		this.addOrder(propertyName, true);
		return this;
	}

	/**
	 * This method is the same function as addOrder(String) It can save some
	 * steps, and you can determine whether the order is ascending or
	 * descending.
	 * 
	 * @param propertyName
	 * @param ascending
	 * @return this
	 */
	public SimpleQuery addOrder(String propertyName, boolean ascending) {
		// A null property name is only logged and the query is returned unchanged, unlike
		// addOrder(Order), which throws.
		if (propertyName != null) {
			Order order = ascending ? Order.asc(propertyName) : Order
					.desc(propertyName);
			this.addOrder(order);
		} else {
			LOG.error("Can't add a ordeer with null propertyName");
		}
		return this;
	}

	/**
	 * the alias of this SimpleQuery <br>
	 * defaults to [this].
	 * 
	 * @return the alias of this SimpleQuery
	 */
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * pass a subject to this SimpleQuery. <br>
	 * With a appropriate Subject instance you can implement some useful
	 * functions, such as aggregation, function call ect.
	 * 
	 * @param subject
	 * @return this
	 * @see com.hp.xquery.Subject
	 * @see com.hp.xquery.Subjects
	 */
	public SimpleQuery setSubject(Subject subject) {
		// Setting null makes getSubject fall back to the default subject, but the event still
		// fires, carrying the null subject.
		this.subject = subject;
		runtimeContext.onSetSubject(new SetSubjectEvent(subject, this));
		return this;
	}

	/**
	 * return the specified Subject of this Query. <br>
	 * if not set, the defaultSubject built from the entity class passed to the constructor will be return.
	 * 
	 * @return  the specified Subject of this Query
	 * @see com.hp.xquery.EntitySubject 
	 */
	public Subject getSubject() {
		if (subject != null) {
			return subject;
		}
		return defaultSubject;
	}

	/**
	 * returns the Class of the entity which this SimpleQuery query from.
	 * @return the Class of the entity which this SimpleQuery query from.
	 */
	public Class getEntityClass() {
		// Always the constructor's class, even after a different subject was set.
		return defaultSubject.getEntityClass();
	}

	/**
	 * Uses the interpreter passed in, not the one bound through setInterpreter.
	 */
	public Object compile(Interpreter interpreter) {
		return interpreter.interpret(this,runtimeContext);
	}

	/**
	 * returns the Interpreter which this SimpleQuery binded to.
	 */
	public Interpreter getInterpreter() {
		return interpreter;
	}

	public void setInterpreter(Interpreter interpreter) {
		this.interpreter = interpreter;
	}
	
	/**
	 * Returns the internal list itself, in insertion order; adding to it skips the null check and
	 * the AddFilterEvent.
	 */
	public List getFilters(){
		return filters;
	}
	
	public List getOrders(){
		return orders;
	}
	
}
