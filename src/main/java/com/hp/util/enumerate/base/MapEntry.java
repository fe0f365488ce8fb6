package com.hp.util.enumerate.base;

/**
 * Key and display text pair. In the enum classes, getValue is String.valueOf of the key code and
 * getDisplayText is the resource key, translated where a MessageResource is supplied.
 */
public interface MapEntry {
	/**
	 * The method should return options key value or serialization value of
	 * the implemented object for string value Map Object. The karma of
	 * the key value should perform by Map. The name started from getter/setter 
	 * like Java Bean would be ignore in MapConverter. For example, subclass of
	 * java.util.Date class instance:
	 * <p>
	 * <p>Date now = new Date();</p>
	 * <p>Map.Entry key=now.getTime();</p>
	 * <p>Map.Entry value=now;</p>
	 *  
	 * @return the map entry key
	 * @see java.util.Map.Entry#getKey()
	 */
	public String getValue();
	
	/**
	 * Similar to java.util.HashMap.Entry.getValue() method. The method 
	 * should return the implemented object for string value Map Object. 
	 * The karma of the value should perform by Map. The name started from 
	 * getter/setter like Java Bean would be ignore in this interface.
	 * In general, the HashMap.Entry.getValue() should impl be overrident
	 * this method by default. For example, subclass of
	 * java.util.Date class instance 
	 * <p> should let the value Map.Entry which in map to subclass:
	 * <p>Date now = new Date();</p>
	 * <p>Map.Entry key=now.getTime();</p>
	 * <p>Map.Entry value=now.toString();</p>
	 * 
	 * <p>
	 * The return value should be a text String. The implemented 
	 * toString(String) method of the object will be organized form 
	 * the rules.
	 *  
	 * @return the text message of map entry value
	 * 
	 * @see java.util.Map.Entry#getValue()
	 * @see #getValue()
	 */
	public String getDisplayText();
}
