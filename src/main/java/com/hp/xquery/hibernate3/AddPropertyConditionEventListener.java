/*
 * Binds to each PropertyCondition, when it is added, an interpreter that turns the condition's
 * symbol, name and value into a Hibernate Criterion. A dotted name is split at its last dot. The
 * restriction on the final name is added to the sub criteria for the leading path, obtained
 * through the runtime context's association path, and null is returned so the caller adds nothing
 * to the root. A condition whose subject does not equal Subject.DEFALT also produces null.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.Filter;
import com.hp.xquery.RuntimeContext;
import com.hp.xquery.Subject;
import com.hp.xquery.Symbol;
import com.hp.xquery.event.AddFilterEvent;
import com.hp.xquery.event.AddFilterEventListener;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.filters.PropertyCondition;
import com.hp.xquery.interpretation.Interpreter;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class  AddPropertyConditionEventListener implements AddFilterEventListener{
	public void onEvent(Event event,EventContext eventContext){
		AddFilterEvent afe = (AddFilterEvent) event;
		Filter filter = afe.getFilter();
		if (filter instanceof PropertyCondition){
			PropertyCondition pcFilter = (PropertyCondition) filter;
			pcFilter.setInterpreter(new PropertyConditionInterpreter(pcFilter));
		}
	}
	
	class PropertyConditionInterpreter implements Interpreter{
		private PropertyCondition propertyCondition;
		PropertyConditionInterpreter(PropertyCondition propertyCondition) {
			this.propertyCondition = propertyCondition;
		}
		public Object interpret(Object interpretable,RuntimeContext runtimeContext) {
			// Only DEFALT itself passes, or a subject whose equals accepts it, such as the default
			// entity subject that SimpleQuery builds.
			if (!propertyCondition.getSubject().equals(Subject.DEFALT)){
				//TODO other subjects are not supported yet.
				return null;
			}
			String propertyName = propertyCondition.getPropertyName();
			if (propertyName != null && propertyName.indexOf(".") >= 0){
				// nested property: the condition on the last name is added to the
				// sub criteria of the association path before it.
				HibernateRuntimeContext hrc = (HibernateRuntimeContext) runtimeContext;
				DetachedCriteria detachedCriteria = (DetachedCriteria)interpretable;
				// For a.b.c, p is 3, so the leading path a.b selects the sub criteria and the
				// condition on c is added there.
				int p = propertyName.lastIndexOf(".");
				DetachedCriteria sub = hrc.getAssociationPath().getOrCreate(propertyName.substring(0,p), detachedCriteria);
				// The copy's name has no dot, so createCriterion builds a plain restriction on the
				// sub criteria's own property.
				PropertyCondition condition =  new PropertyCondition(propertyName.substring(p+1),propertyCondition.getSymbol(),propertyCondition.getPropertyValue());
				sub.add(createCriterion(condition));
				return null;
			}
			return createCriterion(propertyCondition);
		}

		private Criterion createCriterion(PropertyCondition condition){
			Criterion retCriterion = null;
			String propertyName = condition.getPropertyName();
			// These checks are independent ifs over distinct identity-compared symbols, so at most
			// one matches. A null symbol, or one with no branch here such as AND, OR or NOT,
			// leaves the result null.
			if (Symbol.EQ.equals(condition.getSymbol())) {
				retCriterion = Restrictions.eq(propertyName, condition.getPropertyValue());
			}
			if (Symbol.NE.equals(condition.getSymbol())) {
				retCriterion = Restrictions.ne(propertyName, condition.getPropertyValue());
			}
			if (Symbol.GT.equals(condition.getSymbol())) {
				retCriterion = Restrictions.gt(propertyName, condition.getPropertyValue());
			}
			if (Symbol.LT.equals(condition.getSymbol())) {
				retCriterion = Restrictions.lt(propertyName, condition.getPropertyValue());
			}
			if (Symbol.GE.equals(condition.getSymbol())) {
				retCriterion = Restrictions.ge(propertyName, condition.getPropertyValue());
			}
			if (Symbol.LE.equals(condition.getSymbol())) {
				retCriterion = Restrictions.le(propertyName, condition.getPropertyValue());
			}
			if (Symbol.IS_NULL.equals(condition.getSymbol())) {
				retCriterion = Restrictions.isNull(propertyName);
			}
			if (Symbol.NOT_NULL.equals(condition.getSymbol())) {
				retCriterion =  Restrictions.isNotNull(propertyName);
			}
			if (Symbol.LIKE.equals(condition.getSymbol())) {
				retCriterion =  Restrictions.like(propertyName, condition.getPropertyValue());
			}
			if (Symbol.BETWEEN.equals(condition.getSymbol())) {
				// between requires two values, they are passed as an
				// Object array of two elements.
				Object[] twoValue = (Object[])condition.getPropertyValue();
				// The value must be an Object array of at least two elements; otherwise the cast
				// or the index fails.
				retCriterion = Restrictions.between(propertyName, twoValue[0], twoValue[1]);
			}
			if (Symbol.IN.equals(condition.getSymbol())) {
				// The value must be an Object array or null; a Collection would fail this cast.
				retCriterion = Restrictions.in(condition.getPropertyName(), (Object[]) condition.getPropertyValue());
			}
			return retCriterion;
		}

	}
}
