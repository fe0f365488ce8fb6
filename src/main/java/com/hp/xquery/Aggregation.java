/*
 * Four shared instances name the aggregations; without an equals override, each one equals only
 * itself.
 */
package com.hp.xquery;

/**
 *
 * the aggregations an AggregateSubject can take.
 * 
 */
public final class Aggregation{
	public static Aggregation AVG = new Aggregation();
	public static Aggregation MAX = new Aggregation();
	public static Aggregation MIN = new Aggregation();
	public static Aggregation SUM = new Aggregation();

	/**
	 * Being private, it allows no instances beyond these four.
	 */
	private Aggregation() {
	}

}
