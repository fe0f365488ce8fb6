package com.hp.xquery;

/**
 * An aggregation (avg, max, min or sum) of one property.
 * @see com.hp.xquery.Subjects
 */
public class AggregateSubject extends AbstractSubject {
	private static final long serialVersionUID = -4100873165925826208L;
	private Aggregation aggregation;
	private String propertyName;

	public AggregateSubject(Aggregation aggregation, String propertyName) {
		this.aggregation = aggregation;
		this.propertyName = propertyName;
	}

	public Aggregation getAggregation() {
		return aggregation;
	}

	public String getPropertyName() {
		return propertyName;
	}
}
