/*
 * Turns the current session of an injected SessionFactory into CRUD helpers and query runners for
 * the one entity type a subclass returns from getEntityType. Every call goes through
 * getCurrentSession, so a session must already be bound to the calling context. Query methods
 * compile a SimpleQuery to a DetachedCriteria and bind it to that session. The criteria then
 * either lists distinct root entities or goes to HibernateDetachedCriteriaPage for one counted
 * page.
 */
package com.hp.util.dao.hibernate;

import com.hp.util.Page;
import com.hp.util.dao.Dao;
import com.hp.xquery.PlainQuery;
import com.hp.xquery.SimpleQuery;
import com.hp.xquery.hibernate3.HibernateRuntimeContext;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;

public abstract class HibernateBaseDao implements Dao {

	static Log logger = LogFactory.getLog(HibernateBaseDao.class);

	/**
	 * Must be set through setSessionFactory before any other method runs, since every data method
	 * dereferences it.
	 */
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * the actual entity type of this dao bean is managed.
	 */
	public abstract Class getEntityType();

	protected void deleteObject(Object instance) {
		logger.debug("deleting " + getEntityType() + " instance");

		sessionFactory.getCurrentSession().delete(instance);

		logger.debug("delete successful");
	}

	protected void deleteObjectById(Serializable id) {
		logger.debug("deleting " + getEntityType() + " instance with id: " + id);

		// Unlike getObject, an unknown id does not give null. The proxy from load fails with a
		// Hibernate exception once it must be resolved.
		sessionFactory.getCurrentSession().delete(loadObject(id));
		logger.debug("delete successful");
	}

	protected void deleteObjectsById(Serializable[] ids) {
		if (ids == null) {
			throw new IllegalArgumentException("Argument ids can't be null");
		}
		// Each id gets its own load and delete, in array order. An empty array deletes nothing. A
		// failure stops the loop with the earlier ids already deleted in the session.
		for (int i = 0; i < ids.length; i++) {
			deleteObjectById(ids[i]);
		}
	}

	protected void deleteObjects(Collection entries) {
		if (entries == null) {
			throw new IllegalArgumentException("Argument entries can't be null");
		}
		Iterator iter = entries.iterator();
		while (iter.hasNext()) {
			deleteObject(iter.next());
		}
	}

	protected Object getObject(Serializable id) {
		logger.debug("getting " + getEntityType() + " instance with id: " + id);

		// get queries at once and returns null for an unknown id, which callers must check.
		Object instance = sessionFactory.getCurrentSession().get(
				getEntityType(), id);

		if (instance == null) {
			logger.debug("get successful, no instance found");
		} else {
			logger.debug("get successful, instance found");
		}
		return instance;
	}
	
	protected Object loadObject(Serializable id) {
		logger.debug("load " + getEntityType() + " instance with id: " + id);
		
		Object instance = sessionFactory.getCurrentSession().load(
				getEntityType(), id);
		
			logger.debug("load successful");

		return instance;
	}

	protected void persistObject(Object instance) {
		logger.debug("persisting " + getEntityType() + " instance");
		
		sessionFactory.getCurrentSession().persist(instance);

		logger.debug("persist successful");
	}
	
	protected Serializable saveObject(Object instance) {
		logger.debug("persisting " + getEntityType() + " instance");
		
		Serializable id=sessionFactory.getCurrentSession().save(instance);
		
		logger.debug("persist successful");
		
		return id;
	}

	protected void saveOrUpdateObject(Object instance) {
		logger.debug("saving or updating " + getEntityType() + " instance");
		
		sessionFactory.getCurrentSession().saveOrUpdate(instance);
		
		logger.debug("save or update successful");
	}

	protected void updateObject(Object instance) {
		logger.debug("updating " + getEntityType() + " instance");

		sessionFactory.getCurrentSession().update(instance);

		logger.debug("update successful");
	}
	
	protected void refreshObject(Object instance) {
		logger.debug("refreshing " + getEntityType() + " instance");

		sessionFactory.getCurrentSession().refresh(instance);

		logger.debug("refresh successful");
	}

	protected List getAllObjects() {
		logger.debug("getting all " + getEntityType() + " instance");		

		// A criteria with no restrictions lists every persisted instance of the entity, unpaged.
		List results = sessionFactory.getCurrentSession().createCriteria(
				getEntityType()).list();
		logger.debug("get all successful, result size: " + results.size());
		return results;
	}
	
	public SimpleQuery getSimpleQuery() {
		// The query is bound to the entity type and a new HibernateRuntimeContext. The find
		// methods below cast its compiled form to DetachedCriteria.
		return new SimpleQuery(getEntityType(),new HibernateRuntimeContext());
	}
	
	/**
	 * This overload is outside the Dao contract. The query is compiled with a null interpreter,
	 * and the result is cast to an HQL string and run as-is.
	 */
	public List find(PlainQuery plainQuery) {
		// the hibernate query interpreter is assumed.
		String hql = (String)plainQuery.compile(null);
		logger.debug("finding hql: " + hql);

		List results = sessionFactory.getCurrentSession().createQuery(hql).list();
		logger.debug("find successful, result size: " + results.size());

		return results;
	}

	public List find(SimpleQuery simpleQuery) {
			logger.debug("finding " + getEntityType() + " instance");
		// it is assume the hibernate interpreter here.
			DetachedCriteria dc=(DetachedCriteria)simpleQuery.compile(simpleQuery.getInterpreter());// where part
			
			// distinct root entities only
			dc.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);
			
			// The transformer set above makes each root entity appear once, even when joins give
			// it several rows.
			Criteria criteria=dc.getExecutableCriteria(sessionFactory.getCurrentSession());

			List results = criteria.list();
			logger.debug("find successful, result size: " + results.size());

			return results;
	}

	public Page find(SimpleQuery simpleQuery, int pageNumber, int pageSize) {
		logger.debug("finding paged " + getEntityType() + " instance"); 

		// it is assume the hibernate interpreter here.
		DetachedCriteria dc = (DetachedCriteria)simpleQuery.compile(simpleQuery.getInterpreter());

		// Set before paging because the default SELECT_COUNT calculator counts distinct ids under
		// a projection and then restores this transformer, so the page rows are still root
		// entities.
		dc.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);
		
		// Fetches pageSize + 1 rows from pageNumber * pageSize to detect a next page, e.g. rows 20
		// to 30 for page 2 of size 10. Integer.MAX_VALUE picks the last page: 25 elements at size
		// 10 give (25 - 1) / 10 = 2.
		Page page = HibernateDetachedCriteriaPage.newInstance(dc,
				sessionFactory.getCurrentSession(), pageNumber, pageSize);
		logger.debug("find paged instance successful, total number: " + page.getTotalNumberOfElements());

		return page;

	}
	
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}	

}
