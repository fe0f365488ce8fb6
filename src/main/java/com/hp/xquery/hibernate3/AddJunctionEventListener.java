/*
 * Binds a Hibernate-building interpreter to each Junction filter when it is added to a query, and
 * leaves other filters alone. When the query is compiled, that interpreter asks each child
 * filter's own interpreter for a Criterion against the same interpretable and collects the
 * non-null results into a Disjunction for OR or a Conjunction for AND. Children need interpreters
 * already bound, because Junction.add only stores the child and raises no add-filter event.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.Filter;
import com.hp.xquery.RuntimeContext;
import com.hp.xquery.Symbol;
import com.hp.xquery.event.AddFilterEvent;
import com.hp.xquery.event.AddFilterEventListener;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.filters.Junction;
import com.hp.xquery.interpretation.Interpreter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Restrictions;

public class AddJunctionEventListener implements AddFilterEventListener {
	private static final Log LOG = LogFactory
			.getLog(AddJunctionEventListener.class);

	/**
	 * Any event that is not an AddFilterEvent fails this cast with a ClassCastException.
	 */
	public void onEvent(Event event, EventContext eventContext) {
		AddFilterEvent afe = (AddFilterEvent) event;
		Filter filter = afe.getFilter();
		if (filter instanceof Junction) {
			Junction junction = (Junction) filter;
			LOG.debug("start a AddJunctionEvent ["
					+ (Symbol.OR.equals(junction.getSymbol()) ? "disjunction"
							: "conjunction") + "]");
			filter.setInterpreter(new JunctionInterpreter(junction));
			LOG.debug("end a AddJunctionEvent --------------");
		}
	}

	class JunctionInterpreter implements Interpreter {
		private Junction junction;
		public JunctionInterpreter(Junction junction){
			this.junction = junction;
		}

		/**
		 * For Junction(OR) with children name EQ x and age GT 3, the result is
		 * disjunction(eq(name, x), gt(age, 3)). With no children it is an empty junction. A child
		 * returning null, such as a dotted-path condition that attached itself to a sub criteria,
		 * is left out.
		 */
		public Object interpret(Object interpretable,RuntimeContext runtimeContext) {
			Filter[] filters = junction.getFilters();
			// Symbols are compared by identity. Any symbol other than OR or AND ends in a null
			// result, which the query interpreter skips.
			if (Symbol.OR.equals(junction.getSymbol())) {
				Disjunction d = Restrictions.disjunction();
				if (filters.length > 0) {
					for (int i = 0; i < filters.length; i++) {
						Criterion criterion = (Criterion) filters[i]
								.getInterpreter().interpret(interpretable,runtimeContext);
						if (criterion != null) {
							d.add(criterion);
						}
					}
					return d;
				}
				return d;
			} else if (Symbol.AND.equals(junction.getSymbol())) {
				Conjunction c = Restrictions.conjunction();
				if (filters.length > 0) {
					for (int i = 0; i < filters.length; i++) {
						Criterion criterion = (Criterion) filters[i]
								.getInterpreter().interpret(interpretable,runtimeContext);
						if (criterion != null) {
							c.add(criterion);
						}
					}
					return c;
				}
				return c;
			}
			// TODO what sould we return if the junction's symbol is not AND nor
			// OR?
			return null;
		}
	}

}
