/*
 * Contract for a DAO that creates a SimpleQuery for any entity type and runs any Query, whole or
 * paged.
 */
package com.hp.util.dao;

import com.hp.util.Page;
import com.hp.xquery.Query;
import com.hp.xquery.SimpleQuery;

import java.util.List;

public interface QueryDao {

	public SimpleQuery createQuery(Class entityType);
	
	public List find(Query query);

	public Page find(Query query, int pageNumber, int pageSize);

}
