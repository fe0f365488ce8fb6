package com.hp.util.dao.hibernate;

import com.hp.util.AbstractPage;
import com.hp.util.Page;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;

/**
 * Page over a Hibernate Query. elements holds up to pageSize + 1 rows, and the extra one only
 * shows that another page exists.
 */
public class HibernateQueryPage extends AbstractPage implements Page {

	protected int totalElements = 0;

	protected List elements;

	/**
	 * Driver class names whose cursors can scroll to the end. The set is shared by every page and
	 * starts empty; without entries, every total is counted by listing all rows.
	 */
	public static Set jdbcClassesSupportingScrollCursors = new HashSet();

	/**
	 * scrollableResults of hibernate JDBC Cursor.
	 */
	private ScrollableResults scrollableResults;

	/**
	 * assume ensured by outer realization algorithm, pageNumber and pageSize
	 * must be larger than 0
	 *  
	 */
	private HibernateQueryPage(int pageNumber, int pageSize) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	public List getThisPageElements() {
		return hasNextPage() ? elements.subList(0, getPageSize()) : elements;
	}

	public int getTotalNumberOfElements() {
		return totalElements;
	}

	/**
	 * @param jdbcDriverClassName
	 *            the fully qualified class name of the jdbc driver
	 */
	public static HibernateQueryPage getHibernatePageInstance(Query query,
			int pageNumber, int pageSize, String jdbcDriverClassName) {

		// Matching is by exact driver class name.
		if (jdbcClassesSupportingScrollCursors
				.contains(jdbcDriverClassName)) {
			return getScrollPageInstanceWithTotalByScroll(query, pageNumber,
					pageSize);
		} else {
			return getScrollPageInstanceWithTotalByList(query, pageNumber,
					pageSize);
		}
	}

	protected static HibernateQueryPage getScrollPageInstanceWithTotalByScroll(
			Query query, int pageNumber, int pageSize) {
		HibernateQueryPage sp = new HibernateQueryPage(pageNumber, pageSize);

		try {
			sp.scrollableResults = query.scroll(ScrollMode.SCROLL_SENSITIVE);
			sp.scrollableResults.last();
			// row numbers are zero based, -1 when there are no rows
			sp.totalElements = sp.scrollableResults.getRowNumber() + 1;

			sp.determineElements(query);
			return sp;

		} catch (HibernateException e) {
			throw new RuntimeException(e);
		} finally {
			closeScrollableResults(sp);
		}
	}

	protected static HibernateQueryPage getScrollPageInstanceWithTotalByList(
			Query query, int pageNumber, int pageSize) {

		HibernateQueryPage sp = new HibernateQueryPage(pageNumber, pageSize);

		try {
			sp.scrollableResults = query.scroll(ScrollMode.FORWARD_ONLY);

			// Counts by running the whole query and taking the list size.
			sp.totalElements = sp.calculateTotalElementsByList(query);

			sp.determineElements(query);

			return sp;

		} catch (HibernateException e) {
			throw new RuntimeException(e);
		} finally {
			closeScrollableResults(sp);
		}
	}

	private void determineElements(Query query) throws HibernateException {
		// Integer.MAX_VALUE asks for the last page. With 25 elements and pageSize 10 this gives
		// page 2.
		if (Integer.MAX_VALUE == pageNumber) {
			pageNumber = (getTotalNumberOfElements() - 1) / pageSize;
		}

		// The same query object served the count without limits. Limits are set only now, for the
		// rows from pageNumber * pageSize onward.
		// calculated the correct numth resultset for jdbc
		elements = query.setFirstResult(pageNumber * pageSize)
				.setMaxResults(pageSize + 1) // for test hasNextPage
				.list();

	}

	/**
	 * The cursor only serves the count, so it is released once the page is read or has failed.
	 */
	private static void closeScrollableResults(HibernateQueryPage sp) {
		if (sp.scrollableResults != null) {
			sp.scrollableResults.close();
		}
	}

	private int calculateTotalElementsByList(Query query)
			throws HibernateException {
		return query.list().size();
	}

}
