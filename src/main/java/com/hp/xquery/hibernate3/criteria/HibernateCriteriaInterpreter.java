/*
 * Compiles query-building events into a Hibernate DetachedCriteria. createRuntimeContext makes one
 * CompileContext, stores it in a new runtime context under the CompileContext class name, and
 * hands it to three listeners: creating a simple query sets the root criteria for its entity
 * class, each add-order event appends an ordering, and each add-filter event adds restrictions.
 * interpret then reads that same CompileContext back and returns the criteria the listeners built,
 * so the create-query event has to arrive before order or filter events.
 */
package com.hp.xquery.hibernate3.criteria;

import com.hp.xquery.Query;
import com.hp.xquery.RuntimeContext;
import com.hp.xquery.SimpleQuery;
import com.hp.xquery.event.AddOrderEvent;
import com.hp.xquery.event.AddOrderEventListener;
import com.hp.xquery.event.CreateQueryEvent;
import com.hp.xquery.event.CreateQueryEventListener;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.hibernate3.HibernateRuntimeContext;
import com.hp.xquery.interpretation.Interpreter;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;

/**
 * Interpreter for Hibernate Criteria
 */
public class HibernateCriteriaInterpreter implements Interpreter {

    private static String COMPILE_CONTEXT = CompileContext.class.getName();

    public Object interpret(Object interpretable, RuntimeContext runtimeContext) {
        // The runtime context is expected to come from createRuntimeContext, which stored the
        // CompileContext under this key.
        CompileContext compileContext = (CompileContext) runtimeContext.get(COMPILE_CONTEXT);
        return compileContext.getDetachedCriteria();
    }

    public RuntimeContext createRuntimeContext() {
        RuntimeContext runtimeContext = new RuntimeContext();
        // CompileContext is an inner class, so each instance here is tied to this interpreter; one
        // is made per runtime context, keeping separate queries apart.
        CompileContext compileContext = new CompileContext();
        runtimeContext.set(COMPILE_CONTEXT, compileContext);
        runtimeContext.addEventListener(new CreateSimpleQueryEventListener(compileContext));
        runtimeContext.addEventListener(new OrderEventListener(compileContext));
        runtimeContext.addEventListener(new AddSimpleExpressionFilterEventListener(compileContext));
        return runtimeContext;
    }


    public class CompileContext {
        private DetachedCriteria detachedCriteria;

        /**
         * Sub-criteria of the held criteria, by association path.
         */
        private HibernateRuntimeContext.AssociationPath associationPath;

        public void setDetachedCriteria(DetachedCriteria detachedCriteria) {
            this.detachedCriteria = detachedCriteria;
            // Setting a new root also starts a fresh association path, so sub-criteria cached for
            // a previous root are never reused under the new one.
            this.associationPath = new HibernateRuntimeContext.AssociationPath();
        }

        public HibernateRuntimeContext.AssociationPath getAssociationPath() {
            return associationPath;
        }

        public DetachedCriteria getDetachedCriteria() {
            return detachedCriteria;
        }
    }


    public static abstract class EventListenerSupport {
        protected CompileContext compileContext;

        public EventListenerSupport(CompileContext compileContext) {
            this.compileContext = compileContext;
        }

        public void setCompileContext(CompileContext compileContext) {
            this.compileContext = compileContext;
        }

        public CompileContext getCompileContext() {
            return compileContext;
        }
    }


    public static class CreateSimpleQueryEventListener extends EventListenerSupport implements CreateQueryEventListener {
        public CreateSimpleQueryEventListener(CompileContext compileContext) {
            super(compileContext);
        }

        public void onEvent(Event event, EventContext eventContext) {
            CreateQueryEvent csqe = (CreateQueryEvent) event;
            Query query = csqe.getQuery();
            if (query instanceof SimpleQuery) {
                SimpleQuery simpleQuery = (SimpleQuery) query;
                // Other query kinds leave the compile context unchanged, so whatever criteria it
                // held before stays in place.
                DetachedCriteria detachedCriteria = DetachedCriteria.forClass(simpleQuery.getEntityClass());
                compileContext.setDetachedCriteria(detachedCriteria);
            }
        }
    }

    public static class OrderEventListener extends EventListenerSupport implements AddOrderEventListener {
        public OrderEventListener(CompileContext compileContext) {
            super(compileContext);
        }

        public void onEvent(Event event, EventContext eventContext) {
            AddOrderEvent aoe = (AddOrderEvent) event;
            // Ascending orders map to Order.asc and others to Order.desc on the order's property
            // name; orders accumulate in the sequence the events arrive.
            compileContext.getDetachedCriteria().addOrder(
                    aoe.getOrder().isAscending()
                            ? Order.asc(aoe.getOrder().getPropertyName())
                            : Order.desc(aoe.getOrder().getPropertyName())
            );
        }
    }
}
