/*
 * When a subject is set on the query and its class is exactly AggregateSubject, attaches an
 * interpreter that turns it into a Hibernate aggregate projection on the subject's property. Other
 * subjects, including subclasses of AggregateSubject, are left alone by this listener.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.AggregateSubject;
import com.hp.xquery.Aggregation;
import com.hp.xquery.RuntimeContext;
import com.hp.xquery.Subject;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.event.SetSubjectEvent;
import com.hp.xquery.event.SetSubjectEventListener;
import com.hp.xquery.interpretation.Interpreter;

import org.hibernate.criterion.Projections;

public class SetAggregateSubjectEventListener implements SetSubjectEventListener {

    public void onEvent(Event event, EventContext eventContext) {
        SetSubjectEvent setSubjectEvent = (SetSubjectEvent) event;
        Subject s = setSubjectEvent.getSubject();
        if (!s.getClass().equals(AggregateSubject.class)) {
            return;
        }
        final AggregateSubject subject = (AggregateSubject) s;
        subject.setInterpreter(new Interpreter() {
            public Object interpret(Object interpretable, RuntimeContext runtimeContext) {
                // The aggregation and property name are read each time interpret runs, not when
                // the listener fires, so later changes to the subject show up in the projection;
                // an aggregation other than AVG, MAX, MIN or SUM yields null.
                if (Aggregation.AVG.equals(subject.getAggregation())) {
                    return Projections.avg(subject.getPropertyName());
                }
                if (Aggregation.MAX.equals(subject.getAggregation())) {
                    return Projections.max(subject.getPropertyName());
                }
                if (Aggregation.MIN.equals(subject.getAggregation())) {
                    return Projections.min(subject.getPropertyName());

                }
                if (Aggregation.SUM.equals(subject.getAggregation())) {
                    return Projections.sum(subject.getPropertyName());
                }
                return null;
            }
        });
    }

}
