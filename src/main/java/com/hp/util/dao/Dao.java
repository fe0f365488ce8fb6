/*
 * Contract for a serializable DAO that builds a SimpleQuery for its own entity type and runs it,
 * whole or paged.
 */
package com.hp.util.dao;

import com.hp.util.Page;
import com.hp.xquery.SimpleQuery;

import java.io.Serializable;
import java.util.List;

public interface Dao extends Serializable {

	public SimpleQuery getSimpleQuery();

	public List find(SimpleQuery simpleQuery);

	public Page find(SimpleQuery simpleQuery, int pageNumber, int pageSize);

}
