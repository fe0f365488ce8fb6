/*
 * Receives each kind of query event; SimpleQuery raises them on its runtime context.
 */
package com.hp.xquery.event;

public interface EventContext {
	void onCreateQuery(CreateQueryEvent event);

	void onAddOrder(AddOrderEvent event);

	void onAddFilter(AddFilterEvent event);

	void onSetSubject(SetSubjectEvent event);
}
