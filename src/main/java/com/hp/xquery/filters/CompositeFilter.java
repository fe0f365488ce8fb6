package com.hp.xquery.filters;

import com.hp.xquery.AbstractFilter;
import com.hp.xquery.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * CompositeFilter is a Filter that can contain one or more sub Filters.
 * <br>
 * it's a abstract class, you can extend it to implements your own Filter.
 * <br>
 * @see com.hp.xquery.filters.NotExpressionFilter
 * @see com.hp.xquery.filters.Junction
 *
 */
public abstract class CompositeFilter extends AbstractFilter {
	private List filters = new ArrayList();

	protected void addFilter(Filter filter) {
		filters.add(filter);
	}

	/**
	 * An index at or past the end returns null instead of throwing; a negative index still throws
	 * from List.get.
	 */
	public Filter getFilter(int index) {
		if (filters.size() < index + 1) {
			return null;
		}
		return (Filter) filters.get(index);
	}
	
	/**
	 * Returns a new array, so callers cannot change the child list through it.
	 */
	public Filter[] getFilters(){
		return (Filter[]) filters.toArray(new Filter[filters.size()]);
	}

}
