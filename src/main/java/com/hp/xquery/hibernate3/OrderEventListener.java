/*
 * Handles add-order events for the Hibernate runtime context with a handler that leaves the event
 * and context untouched.
 */
package com.hp.xquery.hibernate3;

import com.hp.xquery.event.AddOrderEventListener;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;

public class OrderEventListener implements AddOrderEventListener {
    public void onEvent(Event event, EventContext eventContext) {
    }
}
