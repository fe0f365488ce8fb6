/*
 * Checks paging over Item rows sorted by quantity for both page types: the criteria page built
 * from a SimpleQuery and the query page built from HQL. Pages are fetched first through the DAO,
 * then moved with the paginator bean from the Spring context, which is given the old page, a page
 * number and a size. The dao and session fields are inherited from ItemFixture.
 */
package com.hp.util.dao.hibernate;

import static com.hp.testing.Db.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.testing.Db;
import com.hp.testing.ItemFixture;
import com.hp.util.Page;
import com.hp.util.Paginator;
import com.hp.util.SpringApplicationContext;
import com.hp.xquery.SimpleQuery;
import com.hp.xquery.Symbol;
import com.hp.xquery.filters.PropertyCondition;

import example.Owner;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.engine.SessionImplementor;
import org.junit.Test;

public class HibernatePagingTest extends ItemFixture {
	@Test
	public void detachedCriteriaPagesMoveWithThePaginator() {
		Page page = dao.find(dao.getSimpleQuery().addOrder("quantity"), 0, 3);
		assertEquals("apple,banana,cherry", names(page.getThisPageElements()));
		assertEquals(7, page.getTotalNumberOfElements());
		assertTrue(page.hasNextPage());

		Paginator paginator = (Paginator) SpringApplicationContext.getContext().getBean("paginator");
		// Page 1 of size 3 starts at the fourth row: date, elder, fig.
		page = paginator.getNewPage(page, 1, 3);
		assertEquals("date,elder,fig", names(page.getThisPageElements()));
		// Page 2 holds only the seventh row, and the total stays 7.
		page = paginator.getNewPage(page, 2, 3);
		assertEquals("grape", names(page.getThisPageElements()));
		assertEquals(7, page.getTotalNumberOfElements());

		HibernateBaseDao owners = new HibernateBaseDao() {
			public Class getEntityType() {
				return Owner.class;
			}
		};
		owners.setSessionFactory(Db.sessionFactory());
		// A condition on the collection path items.quantity still counts each owner once, so both
		// the total and the page hold 2.
		page = owners.find(owners.getSimpleQuery().addCondition(new PropertyCondition("items.quantity", Symbol.GT, 1)), 0, 10);
		assertEquals(2, page.getTotalNumberOfElements());
		assertEquals(2, page.getThisPageElements().size());

		SimpleQuery sixRows = dao.getSimpleQuery().addCondition(new PropertyCondition("quantity", Symbol.GT, 1)).addOrder("quantity");
		// Six rows at size 3 give pages 0 and 1, and a page number past the end comes back as the
		// last page, 1.
		page = dao.find(sixRows, Integer.MAX_VALUE, 3);
		assertEquals(1, page.getPageNumber());
		assertEquals("elder,fig,grape", names(page.getThisPageElements()));

		// Both total calculators must report 6 for the same criteria and return the same first
		// page.
		HibernateDetachedCriteriaPage.PageTotalElementsCalculator[] calculators = {
				HibernateDetachedCriteriaPage.GET_ALL_SIZE, HibernateDetachedCriteriaPage.SCROLL_LAST_NUMBER };
		for (int i = 0; i < calculators.length; i++) {
			DetachedCriteria criteria = (DetachedCriteria) sixRows.compile(sixRows.getInterpreter());
			page = HibernateDetachedCriteriaPage.newInstance(criteria, session, 0, 3, calculators[i]);
			assertEquals(6, page.getTotalNumberOfElements());
			assertEquals("banana,cherry,date", names(page.getThisPageElements()));
		}
	}

	@Test
	public void queryPagesCountByScrollOrByList() {
		// The second pass registers the H2 driver name as scroll-capable, so the same checks run
		// once for each way of counting.
		for (int i = 0; i < 2; i++) {
			if (i == 1) {
				HibernateQueryPage.jdbcClassesSupportingScrollCursors.add("org.h2.Driver");
			}
			Page page = HibernateQueryPage.getHibernatePageInstance(
					session.createQuery("from Item order by quantity"), 1, 3, "org.h2.Driver");
			assertEquals(7, page.getTotalNumberOfElements());
			assertEquals("date,elder,fig", names(page.getThisPageElements()));
			// Six rows match quantity over 1, so Integer.MAX_VALUE again lands on page 1: elder,
			// fig, grape.
			page = HibernateQueryPage.getHibernatePageInstance(
					session.createQuery("from Item where quantity > 1 order by quantity"), Integer.MAX_VALUE, 3, "org.h2.Driver");
			assertEquals("elder,fig,grape", names(page.getThisPageElements()));
			// After paging, the session's batcher must hold no open JDBC resources.
			assertFalse(((SessionImplementor) session).getBatcher().hasOpenResources());
		}
		// The set is static, so the entry is removed to keep it from reaching later tests.
		HibernateQueryPage.jdbcClassesSupportingScrollCursors.remove("org.h2.Driver");
	}
}
