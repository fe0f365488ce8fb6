/*
 * Runs queries for any entity type on the current session of an injected SessionFactory, and also
 * serves as a Querier. Each Query is compiled with its own interpreter. A PlainQuery yields HQL
 * that is run directly. Any other Query yields a DetachedCriteria that is listed whole or handed
 * to HibernateDetachedCriteriaPage for one counted page.
 */
package com.hp.util.dao.hibernate;

import com.hp.util.Page;
import com.hp.util.Querier;
import com.hp.util.dao.QueryDao;
import com.hp.xquery.PlainQuery;
import com.hp.xquery.Query;
import com.hp.xquery.SimpleQuery;
import com.hp.xquery.hibernate3.HibernateRuntimeContext;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;

public class HibernateQueryDao implements QueryDao, Querier {

	private static final Log LOG= LogFactory.getLog(HibernateQueryDao.class);
	
	private SessionFactory sessionFactory;
	
	
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public SimpleQuery createQuery(Class entityType) {
		return new SimpleQuery(entityType, new HibernateRuntimeContext());
	}

	public SimpleQuery createSimpleQuery(Class entityType) {
		return createQuery(entityType);
	}

	public Page find(Class entityType, int pageNumber, int pageSize) {
		return find(createQuery(entityType), pageNumber, pageSize);
	}

	public List find(Query query) {
		
		// plain queries compile to hql
		if(query instanceof PlainQuery) {
			// Unlike HibernateBaseDao, the plain query is compiled with its own interpreter rather
			// than null.
			String hql = (String)query.compile(query.getInterpreter());
			LOG.debug("finding hql: " + hql);
			List results = sessionFactory.getCurrentSession().createQuery(hql).list();
			LOG.debug("find successful, result size: " + results.size());

			return results;			
		}
		
		// other queries compile to a detached criteria
		DetachedCriteria dc=(DetachedCriteria)query.compile(query.getInterpreter());
		Criteria criteria=dc.getExecutableCriteria(sessionFactory.getCurrentSession());
		// No DISTINCT_ROOT_ENTITY transformer is set here, so rows come back as the criteria
		// yields them.
		List results = criteria.list();
		LOG.debug("find successful, result size: " + results.size());
		return results;
	}

	public Page find(Query query, int pageNumber, int pageSize) {
		// Only queries that compile to a DetachedCriteria can be paged, since this cast has no
		// PlainQuery branch.
		DetachedCriteria dc=(DetachedCriteria)query.compile(query.getInterpreter());
		
		Page page = HibernateDetachedCriteriaPage.newInstance(dc,
				sessionFactory.getCurrentSession(), pageNumber, pageSize);
		LOG.debug("find paged instance successful, total number: " + page.getTotalNumberOfElements());
		return page;
	}

	/**
	 * The HQL string reaches Hibernate unchanged.
	 */
	public List findByHQL(String hql) {
		LOG.debug("finding hql: " + hql);
		List results = sessionFactory.getCurrentSession().createQuery(hql).list();
		LOG.debug("find successful, result size: " + results.size());
		return results;
	}

}
