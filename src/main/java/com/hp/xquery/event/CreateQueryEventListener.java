/*
 * Marker type for listeners that handle events raised when a query is created.
 */
package com.hp.xquery.event;

public interface CreateQueryEventListener extends EventListener{

}
