/*
 * Marker type for listeners that handle events raised when a filter is added.
 */
package com.hp.xquery.event;

public interface AddFilterEventListener extends EventListener{

}
