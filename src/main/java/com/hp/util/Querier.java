/*
 * The contract for paged lookups by entity class or by query, and for creating a simple query for
 * a class.
 */
package com.hp.util;

import com.hp.xquery.Query;
import com.hp.xquery.SimpleQuery;

public interface Querier {
	public Page find(Class c, int startIndex, int pageSize);

	public Page find(Query query, int startIndex, int pageSize);

	public SimpleQuery createSimpleQuery(Class c);
}
