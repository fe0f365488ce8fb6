/*
 * Marker type for listeners that handle events raised when a subject is set.
 */
package com.hp.xquery.event;

public interface SetSubjectEventListener extends EventListener{

}
