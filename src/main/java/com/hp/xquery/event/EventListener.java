/*
 * Common listener callback, given the event and an event context with it.
 */
package com.hp.xquery.event;

public interface EventListener {
	void onEvent(Event event,EventContext eventContext);
}
