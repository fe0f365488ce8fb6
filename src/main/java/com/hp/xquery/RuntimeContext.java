package com.hp.xquery;

import com.hp.xquery.event.AddFilterEvent;
import com.hp.xquery.event.AddFilterEventListener;
import com.hp.xquery.event.AddOrderEvent;
import com.hp.xquery.event.AddOrderEventListener;
import com.hp.xquery.event.CreateQueryEvent;
import com.hp.xquery.event.CreateQueryEventListener;
import com.hp.xquery.event.Event;
import com.hp.xquery.event.EventContext;
import com.hp.xquery.event.EventListener;
import com.hp.xquery.event.SetSubjectEvent;
import com.hp.xquery.event.SetSubjectEventListener;
import com.hp.xquery.filters.CompositeFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds named values for an interpreter and hands each query event, in registration order, to the
 * listeners of its type.
 */
public class RuntimeContext implements EventContext {
	private Map values = new HashMap();
	private List listeners = new ArrayList();

	public void set(String name, Object value) {
		values.put(name, value);
	}

	public Object get(String name) {
		return values.get(name);
	}

	public void addEventListener(EventListener listener) {
		listeners.add(listener);
	}

	private void fire(Class listenerType, Event event) {
		for (Iterator iter = listeners.iterator(); iter.hasNext();) {
			EventListener listener = (EventListener) iter.next();
			if (listenerType.isInstance(listener)) {
				listener.onEvent(event, this);
			}
		}
	}

	public void onCreateQuery(CreateQueryEvent event) {
		fire(CreateQueryEventListener.class, event);
	}

	public void onAddOrder(AddOrderEvent event) {
		fire(AddOrderEventListener.class, event);
	}

	/**
	 * The children of a CompositeFilter get an event of their own, so that their interpreters are
	 * bound too.
	 */
	public void onAddFilter(AddFilterEvent event) {
		fire(AddFilterEventListener.class, event);
		if (event.getFilter() instanceof CompositeFilter) {
			Filter[] children = ((CompositeFilter) event.getFilter()).getFilters();
			for (int i = 0; i < children.length; i++) {
				onAddFilter(new AddFilterEvent(children[i], event.getQuery()));
			}
		}
	}

	/**
	 * A null subject, which falls back to the query's default subject, has nothing to bind.
	 */
	public void onSetSubject(SetSubjectEvent event) {
		if (event.getSubject() != null) {
			fire(SetSubjectEventListener.class, event);
		}
	}
}
