/*
 * Negates the single child filter given to its constructor, which is kept at index zero.
 */
package com.hp.xquery.filters;

import com.hp.xquery.Filter;

public class NotExpressionFilter extends CompositeFilter {

	public NotExpressionFilter(Filter filter) {
		super.addFilter(filter);
	}

	public Filter getFilter() {
		return super.getFilter(0);
	}
}
