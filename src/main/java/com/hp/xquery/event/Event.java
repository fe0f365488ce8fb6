package com.hp.xquery.event;

/**
 * A base marker interface for the Event defined in Query
 * does not contain any methods.
 * <br>
 * in fact this interface can used as a marker. Because the Insterpreter only care about the specific 
 * physical type of this interface.
 * 
 */
public interface Event {

}
