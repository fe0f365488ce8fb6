/*
 * Translates property-condition filters into Hibernate restrictions on the criteria held in the
 * shared compile context. On each add-filter event, a PropertyCondition on the default subject
 * goes through addCondition, which builds an OR of two conditions, routes a dotted property name
 * to a sub-criteria obtained from the compile context's association path, or otherwise adds a
 * single restriction to the root criteria. createCriteria maps each comparison symbol to the
 * matching Restrictions factory and recurses for NOT.
 */
package com.hp.xquery.hibernate3.criteria;

import com.hp.xquery.Filter;
import com.hp.xquery.Subject;
import com.hp.xquery.Symbol;
import com.hp.xquery.event.AddFilterEvent;
import com.hp.xquery.event.AddFilterEventListener;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.filters.PropertyCondition;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class AddSimpleExpressionFilterEventListener extends HibernateCriteriaInterpreter.EventListenerSupport implements AddFilterEventListener {
    public AddSimpleExpressionFilterEventListener(HibernateCriteriaInterpreter.CompileContext compileContext) {
        super(compileContext);
    }

    public void onEvent(Event event, EventContext eventContext) {
        AddFilterEvent afe = (AddFilterEvent) event;
        Filter filter = afe.getFilter();
        if (filter instanceof PropertyCondition) {
            PropertyCondition propertyCondition = (PropertyCondition) filter;
            // Conditions on any other subject, and filters that are not property conditions, are
            // ignored here and add nothing to the criteria.
            if (propertyCondition.getSubject().equals(Subject.DEFALT)) {
                // Precondition: a create-query event has already stored criteria in the compile
                // context; before that the held criteria is null.
                addCondition(getCompileContext().getDetachedCriteria(), propertyCondition);
            }
        }
    }

    private Criterion createCriteria(PropertyCondition condition) {
        String propertyName = condition.getPropertyName();
        if (Symbol.EQ.equals(condition.getSymbol())) {
            return Restrictions.eq(propertyName, condition.getPropertyValue());
        }
        if (Symbol.NE.equals(condition.getSymbol())) {
            return Restrictions.ne(propertyName, condition.getPropertyValue());
        }
        if (Symbol.GT.equals(condition.getSymbol())) {
            return Restrictions.gt(propertyName, condition.getPropertyValue());
        }
        if (Symbol.LT.equals(condition.getSymbol())) {
            return Restrictions.lt(propertyName, condition.getPropertyValue());
        }
        if (Symbol.GE.equals(condition.getSymbol())) {
            return Restrictions.ge(propertyName, condition.getPropertyValue());
        }
        if (Symbol.LE.equals(condition.getSymbol())) {
            return Restrictions.le(propertyName, condition.getPropertyValue());
        }
        if (Symbol.IS_NULL.equals(condition.getSymbol())) {
            return Restrictions.isNull(propertyName);
        }
        if (Symbol.NOT_NULL.equals(condition.getSymbol())) {
            return Restrictions.isNotNull(propertyName);
        }
        if (Symbol.LIKE.equals(condition.getSymbol())) {
            return Restrictions.like(propertyName, condition.getPropertyValue());
        }
        if (Symbol.BETWEEN.equals(condition.getSymbol())) {
            // The value must be an Object[] whose first element is the lower bound and second the
            // upper, e.g. {10, 20} gives a between 10 and 20 restriction.
            Object[] twoValue = (Object[]) condition.getPropertyValue();
            return Restrictions.between(propertyName, twoValue[0], twoValue[1]);
        }
        if (Symbol.IN.equals(condition.getSymbol())) {
            return Restrictions.in(condition.getPropertyName(), (Object[]) condition.getPropertyValue());
        }
        if (Symbol.NOT.equals(condition.getSymbol())) {
            // For NOT the value is itself a PropertyCondition, built recursively and then negated,
            // so NOT of an EQ on age 30 becomes not(age = 30).
            return Restrictions.not(createCriteria((PropertyCondition) condition.getPropertyValue()));
        }

        // Symbols without a mapping here, including OR which addCondition handles, produce null.
        return null;
    }

    private void addCondition(DetachedCriteria extDetachedCriteria, PropertyCondition condition) {
        DetachedCriteria detachedCriteria = extDetachedCriteria;
        if (Symbol.OR.equals(condition.getSymbol())) {
            // For OR the value holds two conditions used as the two sides of the disjunction; each
            // side goes through createCriteria, so a side may itself be a NOT condition.
            PropertyCondition[] twoConditions = (PropertyCondition[]) condition.getPropertyValue();
            detachedCriteria.add(
                    Restrictions.or(
                            createCriteria(twoConditions[0]),
                            createCriteria(twoConditions[1])
                    )
            );
        }

        // dotted property names are resolved through nested sub-criteria
        String propertyName = condition.getPropertyName();
        // A dot after the first character marks a path: "address.city" asks the association path
        // for "address" on the root criteria and adds a city restriction to that sub-criteria,
        // while "a.b.c" goes through a.b and restricts c.
        if (propertyName != null && propertyName.indexOf(".") > 0) {
            String[] properties = propertyName.split("\\.");
            // Sub-criteria are kept per association path, so two conditions on the same
            // association share one.
            DetachedCriteria subCriteria = getCompileContext().getAssociationPath()
                    .getOrCreate(propertyName.substring(0, propertyName.lastIndexOf(".")), detachedCriteria);
            propertyName = properties[properties.length - 1];
            PropertyCondition pc = new PropertyCondition(propertyName, condition.getSymbol(), condition.getPropertyValue());
            Criterion c = createCriteria(pc);
            subCriteria.add(c);
            return;
        }

        Criterion c = createCriteria(condition);
        if (c != null) {
            detachedCriteria.add(c);
        }
    }
}
