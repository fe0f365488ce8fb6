package com.hp.xquery;

/**
 * The count, or the distinct count, of one property.
 * @see com.hp.xquery.Subjects
 */
public class CountSubject extends AbstractSubject {
	private static final long serialVersionUID = 2931504378845370519L;
	private String propertyName;
	private boolean distinct;

	public CountSubject(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public boolean isDistinct() {
		return distinct;
	}

	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}
}
