/*
 * For a subject whose class is exactly the nested Subjects.RowCountSubject, attaches an
 * interpreter that yields Hibernate's row-count projection; other subjects are ignored.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.RuntimeContext;
import com.hp.xquery.Subject;
import com.hp.xquery.Subjects;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.event.SetSubjectEvent;
import com.hp.xquery.event.SetSubjectEventListener;
import com.hp.xquery.interpretation.Interpreter;

import org.hibernate.criterion.Projections;

public class SetRowCountSubjectEventListener implements SetSubjectEventListener {

    public void onEvent(Event event, EventContext eventContext) {
        SetSubjectEvent setSubjectEvent = (SetSubjectEvent) event;
        Subject s = setSubjectEvent.getSubject();
        if (!s.getClass().equals(Subjects.RowCountSubject.class)) {
            return;
        }
        final Subjects.RowCountSubject subject = (Subjects.RowCountSubject) s;
        subject.setInterpreter(new Interpreter() {
            public Object interpret(Object interpretable, RuntimeContext runtimeContext) {
                // No property is involved: the projection is the same whatever interpretable or
                // runtime context is passed in, and counts the result rows of the criteria it is
                // applied to.
                return Projections.rowCount();
            }
        });
    }

}
