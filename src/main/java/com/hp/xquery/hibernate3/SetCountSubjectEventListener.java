/*
 * For a subject whose class is exactly CountSubject, attaches an interpreter that builds a
 * Hibernate count projection over the subject's property; other subjects are ignored.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.CountSubject;
import com.hp.xquery.RuntimeContext;
import com.hp.xquery.Subject;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.event.SetSubjectEvent;
import com.hp.xquery.event.SetSubjectEventListener;
import com.hp.xquery.interpretation.Interpreter;

import org.hibernate.criterion.Projections;

public class SetCountSubjectEventListener implements SetSubjectEventListener {

    public void onEvent(Event event, EventContext eventContext) {
        SetSubjectEvent setSubjectEvent = (SetSubjectEvent) event;
        Subject s = setSubjectEvent.getSubject();
        if (!s.getClass().equals(CountSubject.class)) {
            return;
        }
        final CountSubject subject = (CountSubject) s;
        subject.setInterpreter(new Interpreter() {
            public Object interpret(Object interpretable, RuntimeContext runtimeContext) {
                // The distinct flag chooses countDistinct over plain count; it and the property
                // name are read at interpretation time, so the projection reflects the subject's
                // state then.
                if (subject.isDistinct()) {
                    return Projections.countDistinct(subject.getPropertyName());
                } else {
                    return Projections.count(subject.getPropertyName());
                }
            }
        });
    }

}
