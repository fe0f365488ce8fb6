/*
 * Marker type for listeners that handle events raised when an order is added.
 */
package com.hp.xquery.event;

public interface AddOrderEventListener extends EventListener{

}
