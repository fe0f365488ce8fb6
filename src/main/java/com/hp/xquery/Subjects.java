package com.hp.xquery;

/**
 *  This class provide a default implement which extends the Subject interface<br>
 * 
 */
public class Subjects {

	/**
     * Make a Row Count Subject
     *
     * @return the constructed Subject
     */
	static public Subject rowCount() {
		// Each factory call returns a new instance, so a flag set on one subject never reaches
		// another query.
		return new RowCountSubject(); 
	}
	/**
     * Make a Subject which get the avg of the property
     *
     * @param propertyName the name of the property that need to get avg
     * @return the constructed Subject
     */
	static public AggregateSubject avg(String propertyName){
		// avg, max, min and sum differ only in the Aggregation constant passed in.
		return new AggregateSubject(Aggregation.AVG,propertyName);
	}
	/**
     * Make a Subject which get the count of the property
     *
     * @param propertyName the name of the property that need to get count
     * @return the constructed Subject
     */
	static public CountSubject count(String propertyName){
		return new CountSubject(propertyName);
	}
	/**
     * Make a Subject which get the distinct count of the property
     *
     * @param propertyName the name of the property that need to get count
     * @return the constructed Subject
     */
	static public CountSubject countDistinct(String propertyName){
		// A count subject with the distinct flag set.
		CountSubject subject = count(propertyName);
		subject.setDistinct(true);
		return subject;
	}
	/**
     * Make a Subject which get the max of the property
     *
     * @param propertyName the name of the property that need to get max
     * @return the constructed Subject
     */
	static public AggregateSubject max(String propertyName){
		return new AggregateSubject(Aggregation.MAX,propertyName);
	}
	/**
     * Make a Subject which get the min of the property
     *
     * @param propertyName the name of the property that need to get min
     * @return the constructed Subject
     */
	static public AggregateSubject min(String propertyName){
		return new AggregateSubject(Aggregation.MIN,propertyName);
	}
	/**
     * Make a Subject which get the sum of the property
     *
     * @param propertyName the name of the property that need to get sum
     * @return the constructed Subject
     */
	static public AggregateSubject sum(String propertyName){
		return new AggregateSubject(Aggregation.SUM,propertyName);
	}
	
	/**
	 * Adds nothing to AbstractSubject; its type alone marks a row count.
	 */
	public static class RowCountSubject extends AbstractSubject{
		
	}
}
