/*
 * Binds an interpreter to each NotExpressionFilter when it is added, which wraps its single
 * child's Criterion in Restrictions.not. When the child is a PropertyCondition with a dotted name,
 * the negation goes directly onto the sub criteria for the association path. Null is then
 * returned, so the root criteria gets nothing from this filter.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.Filter;
import com.hp.xquery.RuntimeContext;
import com.hp.xquery.event.AddFilterEvent;
import com.hp.xquery.event.AddFilterEventListener;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.filters.NotExpressionFilter;
import com.hp.xquery.filters.PropertyCondition;
import com.hp.xquery.interpretation.Interpreter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class AddNotExpressionFilterEventListener implements
		AddFilterEventListener {
	private static final Log LOG = LogFactory
			.getLog(AddNotExpressionFilterEventListener.class);

	public void onEvent(Event event, EventContext eventContext) {
		AddFilterEvent afe = (AddFilterEvent) event;
		Filter filter = afe.getFilter();
		if (filter instanceof NotExpressionFilter) {
			NotExpressionFilter notExpressionFilter = (NotExpressionFilter) filter;
			LOG
					.debug("Event on add a NotExpressionFilter []");
			filter.setInterpreter(new NotExpressionFilterInterpreter(
					notExpressionFilter));
			LOG.debug("Event AddJunctionEvent is finished");
		}
	}

	static class NotExpressionFilterInterpreter implements Interpreter {

		NotExpressionFilter filter;

		public NotExpressionFilterInterpreter(NotExpressionFilter filter) {
			this.filter = filter;
		}

		/**
		 * The interpretable is expected to be a DetachedCriteria, as
		 * CreateSimpleQueryEventListener and junction interpreters pass it down.
		 */
		public Object interpret(Object interpretable,RuntimeContext runtimeContext) {
			Filter child = filter.getFilter();
			String propertyName = child instanceof PropertyCondition ? ((PropertyCondition) child).getPropertyName() : null;
			if (propertyName != null && propertyName.indexOf(".") >= 0) {
				// A condition on a nested path is negated on the sub criteria of its association,
				// where its last name resolves, as AddPropertyConditionEventListener places it.
				PropertyCondition condition = (PropertyCondition) child;
				// For the child name address.city, p is 7, the path is address and the last name
				// is city. This gives not(eq(city, value)) on the address sub criteria.
				int p = propertyName.lastIndexOf(".");
				DetachedCriteria sub = ((HibernateRuntimeContext) runtimeContext).getAssociationPath()
						.getOrCreate(propertyName.substring(0, p), (DetachedCriteria) interpretable);
				PropertyCondition last = new PropertyCondition(propertyName.substring(p + 1), condition.getSymbol(), condition.getPropertyValue());
				// Raising the same event that SimpleQuery.addFilter raises is what gets an
				// interpreter bound to the new condition before getInterpreter is called on it
				// below.
				runtimeContext.onAddFilter(new AddFilterEvent(last, null));
				sub.add(Restrictions.not((Criterion) last.getInterpreter().interpret(sub, runtimeContext)));
				return null;
			}
			// Without a dotted name, the child must already have an interpreter bound, because the
			// NotExpressionFilter constructor raises no event for it.
			return Restrictions.not((Criterion) filter.getFilter()
					.getInterpreter().interpret(interpretable,runtimeContext));
		}

	}
}
