/*
 * Sort key that pairs a property name with a direction; it has no setters, so it is fixed once
 * built.
 */
package com.hp.xquery;

import java.io.Serializable;

/**
 * Orders a query's results by one property, ascending or descending.
 */
public class Order implements Serializable {
	private static final long serialVersionUID = -1757815264400442197L;
	private String propertyName;
	private boolean ascending;

	/**
	 * Private, so asc and desc are the only ways to make one.
	 */
	private Order(String propertyName, boolean ascending) {
		this.propertyName = propertyName;
		this.ascending = ascending;
	}

	public static Order asc(String propertyName) {
		return new Order(propertyName, true);
	}

	public static Order desc(String propertyName) {
		return new Order(propertyName, false);
	}

	public String getPropertyName() {
		return propertyName;
	}

	public boolean isAscending() {
		return ascending;
	}

	/**
	 * For example, Order.desc("price") prints as "Order [price desc]".
	 */
	public String toString() {
		return "Order [" + propertyName + (ascending ? " asc" : " desc") + "]";
	}
}
