/*
 * Binds to each newly created SimpleQuery an interpreter that builds a Hibernate DetachedCriteria
 * from it. Compiling starts a fresh criteria for the entity class and a fresh association path. It
 * sets a projection unless the subject is the entity itself, adds each filter's non-null Criterion
 * in insertion order, and then adds the orders in insertion order.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.EntitySubject;
import com.hp.xquery.Filter;
import com.hp.xquery.Order;
import com.hp.xquery.Query;
import com.hp.xquery.RuntimeContext;
import com.hp.xquery.SimpleQuery;
import com.hp.xquery.Subject;
import com.hp.xquery.event.CreateQueryEvent;
import com.hp.xquery.event.CreateQueryEventListener;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.interpretation.Interpreter;

import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projection;

public class CreateSimpleQueryEventListener implements CreateQueryEventListener {
	public void onEvent(Event event, EventContext eventContext) {
		CreateQueryEvent csqe = (CreateQueryEvent) event;
		Query query = csqe.getQuery();
		if (query instanceof SimpleQuery) {
			SimpleQuery simpleQuery = (SimpleQuery) query;
			simpleQuery.setInterpreter(new SimpleQueryInterpreter(simpleQuery));
		}

	}

	class SimpleQueryInterpreter implements Interpreter {
		private SimpleQuery simpleQuery;
		public SimpleQueryInterpreter(SimpleQuery simpleQuery) {
			this.simpleQuery = simpleQuery;
		}

		/**
		 * The interpretable argument is ignored here, and HibernateInterpreter passes null.
		 */
		public Object interpret(Object interpretable,RuntimeContext runtimeContext) {
			DetachedCriteria detachedCriteria = DetachedCriteria
					.forClass(simpleQuery.getEntityClass());
			// Sub criteria cached for an earlier root criteria do not belong to this one.
			runtimeContext.set(HibernateRuntimeContext.ASSOCIATION_PATH, new HibernateRuntimeContext.AssociationPath());
			Subject subject = simpleQuery.getSubject();
			// The default subject, which is also returned after setSubject(null), is an
			// EntitySubject of the entity class and takes this branch. A subject from
			// Subjects.rowCount() does not, and its interpreter must return a Projection.
			if(subject instanceof EntitySubject && ((EntitySubject)subject).getEntityClass() == simpleQuery.getEntityClass()){
				// the entity itself is queried, no projection needed
			}else{
				//the 'return type' of the interpreting process is the Projection
				//so we have to interpret manually.
				Projection projection = (Projection) subject.getInterpreter().interpret(detachedCriteria, runtimeContext);
				detachedCriteria.setProjection(projection);
			}
			// add all the filters
			List filters = simpleQuery.getFilters();
			Iterator iter = filters.iterator();
			while (iter.hasNext()) {
				Filter filter = (Filter) iter.next();
				Criterion c = (Criterion) filter.getInterpreter().interpret(detachedCriteria,runtimeContext);
				// Null means the filter placed its restriction on a sub criteria itself, or
				// produced no Criterion.
				if (c != null) {
					detachedCriteria.add(c);
				}
			}
			
			// add all the orders
			List orders = simpleQuery.getOrders();
			Iterator iter1 = orders.iterator();
			while (iter1.hasNext()) {
				Order order = (Order) iter1.next();
				// Property names pass through unchanged, so a dotted name is not routed to a sub
				// criteria here.
				detachedCriteria.addOrder(order.isAscending() ? org.hibernate.criterion.Order
						.asc(order.getPropertyName())
						: org.hibernate.criterion.Order.desc(order
								.getPropertyName()));
			}
			return detachedCriteria;
		}
	}
}
