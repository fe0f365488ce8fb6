/*
 * Rebuilds a HibernateDetachedCriteriaPage at another page number or size by rerunning its stored
 * detached criteria against the current session of an injected SessionFactory.
 */
package com.hp.util.dao.hibernate;

import com.hp.util.Page;
import com.hp.util.PagingSupporter;

import org.hibernate.SessionFactory;

public class HibernateDetachedCriteriaPagingSupporter implements PagingSupporter {

	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public boolean supports(Page page) {
		return page.getClass().isAssignableFrom(HibernateDetachedCriteriaPage.class);
	}

	public Page getNewPage(Page page, int pageNumber, int pageSize) {
		HibernateDetachedCriteriaPage hdcp = (HibernateDetachedCriteriaPage)page;
		// The new page recounts its total with the default SELECT_COUNT calculator.
		return HibernateDetachedCriteriaPage.newInstance(hdcp.detachedCriteria, 
				sessionFactory.getCurrentSession(), pageNumber, pageSize);

	}

}
