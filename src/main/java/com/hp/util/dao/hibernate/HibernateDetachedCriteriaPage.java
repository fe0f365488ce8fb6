package com.hp.util.dao.hibernate;

import com.hp.util.AbstractPage;
import com.hp.util.Page;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.impl.CriteriaImpl.OrderEntry;
import org.hibernate.transform.ResultTransformer;

/**
 * paging model based on hibernate detached criteria
 */
public class HibernateDetachedCriteriaPage extends AbstractPage implements Page {

	/**
	 * elements holds up to pageSize + 1 rows; the extra row only signals that another page exists.
	 */
	protected int totalElements = 0;

	protected DetachedCriteria detachedCriteria;

	protected List elements;

	/**
	 * assume ensured by outer realization algorithm, pageNumber and pageSize
	 * must be larger than 0
	 *  
	 */
	private HibernateDetachedCriteriaPage(int pageNumber, int pageSize) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	public List getThisPageElements() {
		// When a next page exists, the extra look-ahead row is cut off, leaving exactly pageSize
		// elements.
		return hasNextPage() ? elements.subList(0, getPageSize()) : elements;
	}
	
	public int getTotalNumberOfElements() {
		return totalElements;
	}

	public void setTotalElementsCalculator(
			PageTotalElementsCalculator totalElementsCalculator) {
		this.totalElementsCalculator = totalElementsCalculator;
	}

	protected PageTotalElementsCalculator totalElementsCalculator;
	
	public static HibernateDetachedCriteriaPage newInstance(
			DetachedCriteria detachedCriteria, Session session, int pageNumber, int pageSize) {

		return newInstance(detachedCriteria, session, pageNumber, pageSize,
				SELECT_COUNT);
	}

	public static HibernateDetachedCriteriaPage newInstance(
			DetachedCriteria detachedCriteria, Session session, int pageNumber, int pageSize,
			PageTotalElementsCalculator totalElementsCalculator) {
		// Order matters: the total is computed before the rows, because determineElements needs it
		// to resolve a last-page request.
		HibernateDetachedCriteriaPage page = new HibernateDetachedCriteriaPage(pageNumber, pageSize);

		// save the state for new instance.
		page.detachedCriteria = detachedCriteria;
		page.totalElementsCalculator = totalElementsCalculator;

		// The same executable criteria serves both queries, so a calculator must leave it usable
		// for the page query that follows.
		Criteria criteria=detachedCriteria.getExecutableCriteria(session);
		
		page.totalElements = page.totalElementsCalculator
				.calculateTotalElements(criteria);

		page.determineElements(criteria);

		return page;
	}

	private void determineElements(Criteria criteria)
			throws HibernateException {
		// Integer.MAX_VALUE asks for the last page. With 25 elements and pageSize 10 this gives
		// page 2, rows 20 to 24.
		if (Integer.MAX_VALUE == pageNumber) {
			pageNumber = (getTotalNumberOfElements() - 1) / pageSize;
		}

		// Page numbers start at zero here: page 2 of size 10 starts at row 20. The product is int
		// arithmetic.
		// calculated the correct numth resultset for jdbc
		elements = criteria.setFirstResult(pageNumber* pageSize)
				.setMaxResults(pageSize + 1) // for test hasNextPage
				.list();

	}

	/**
	 * Counts by loading every matching row, after lifting any paging limits left on the criteria.
	 */
	public static PageTotalElementsCalculator GET_ALL_SIZE = new PageTotalElementsCalculator() {

		public int calculateTotalElements(Criteria criteria) {
			criteria.setFirstResult(0).setMaxResults(Integer.MAX_VALUE);
			return criteria.list().size();
		}
	};

	/**
	 * Counts by scrolling to the last row, so it needs a driver that supports scrollable cursors.
	 */
	public static PageTotalElementsCalculator SCROLL_LAST_NUMBER = new PageTotalElementsCalculator() {

		public int calculateTotalElements(Criteria criteria) {
			// clear the paging limits so the scroll covers all rows
			clearFirstResultAndMaxResultsFields(criteria);

			ScrollableResults sr = criteria.scroll(ScrollMode.SCROLL_SENSITIVE);
			sr.last();
			// row numbers are zero based, -1 when there are no rows
			int totalElements = sr.getRowNumber() + 1;
			sr.close();// clear up

			return totalElements;
		}

		// Writes null into private fields of CriteriaImpl by reflection. The criteria must be a
		// CriteriaImpl, and any reflection failure surfaces as InternalError.
		private void clearFirstResultAndMaxResultsFields(Criteria criteria) {
			try {
				Field field = CriteriaImpl.class
						.getDeclaredField("firstResult");
				field.setAccessible(true);
				field.set(criteria, null);

				field = CriteriaImpl.class.getDeclaredField("maxResults");
				field.setAccessible(true);
				field.set(criteria, null);
			} catch (SecurityException e) {
				throw new InternalError();
			} catch (NoSuchFieldException e) {
				throw new InternalError();
			} catch (IllegalArgumentException e) {
				throw new InternalError();
			} catch (IllegalAccessException e) {
				throw new InternalError();
			}
		}

	};

	/**
	 * Default calculator. It runs countDistinct("id") with the orderings removed, then puts back the
	 * projection, the result transformer and the orderings, so the criteria can still fetch the
	 * page. The entity's identifier property must be named id.
	 */
	public static PageTotalElementsCalculator SELECT_COUNT = new PageTotalElementsCalculator() {

		public int calculateTotalElements(Criteria criteria) {
			OrderEntry[] orderEntries = getOrders(criteria);
			criteria = removeOrders(criteria);
			Projection projection=getProjection(criteria);
			ResultTransformer resultTransformer = ((CriteriaImpl) criteria).getResultTransformer();

			int totalElements = 0;
			// A criteria reused by the paginator still holds the limits of its earlier page.
			criteria.setFirstResult(0).setMaxResults(Integer.MAX_VALUE);
			// Each entity counts once, however many rows its joined collections give.
			Object obj = criteria.setProjection(
					Projections.countDistinct("id")).uniqueResult();
			// The count comes back as a Number and is narrowed to int.
			totalElements = ((Number) obj).intValue();
			
			criteria.setProjection(projection);

			// Setting a projection also switches the result transformer to PROJECTION. With no
			// original projection, the caller's transformer (such as DISTINCT_ROOT_ENTITY) is set
			// back so the page query returns entities.
			if (projection == null) {
				criteria.setResultTransformer(resultTransformer);
			}
			criteria = addOrders(criteria, orderEntries);
			return totalElements;
		}
		
		private Projection getProjection(Criteria criteria) {
			CriteriaImpl impl = (CriteriaImpl) criteria;
			return impl.getProjection();
		}

		/**
		 * reads the private orderEntries list of CriteriaImpl by reflection.
		 */
		private OrderEntry[] getOrders(Criteria criteria) {
			CriteriaImpl impl = (CriteriaImpl) criteria;
			Field field = getOrderEntriesField(criteria);
			try {
				// This takes a copy of the orderings, since removeOrders swaps in a new list.
				return (OrderEntry[]) ((List) field.get(impl))
						.toArray(new OrderEntry[0]);
			} catch (Exception e) {
				throw new InternalError(
						" Runtime Exception impossibility can't throw ");
			}

		}

		private Field getOrderEntriesField(Criteria criteria) {
			try {
				Field field = CriteriaImpl.class
						.getDeclaredField("orderEntries");
				field.setAccessible(true);
				return field;
			} catch (Exception e) {
				throw new InternalError();
			}
		}

		// Appends to the empty list installed by removeOrders, which restores the original order
		// of the orderings.
		private Criteria addOrders(Criteria criteria, OrderEntry[] orderEntries) {
			CriteriaImpl impl = (CriteriaImpl) criteria;
			try {
				Field field = getOrderEntriesField(criteria);
				for (int i = 0; i < orderEntries.length; i++) {
					List innerOrderEntries = (List) field.get(criteria);
					innerOrderEntries.add(orderEntries[i]);
				}

				return impl;
			} catch (Exception e) {
				throw new InternalError(
						" Runtime Exception impossibility can't throw ");
			}
		}

		private Criteria removeOrders(Criteria criteria) {
			CriteriaImpl impl = (CriteriaImpl) criteria;
			try {
				Field field = getOrderEntriesField(criteria);

				field.set(impl, new ArrayList());

				return impl;
			} catch (Exception e) {
				throw new InternalError(
						" Runtime Exception impossibility can't throw ");
			}
		}

	};

	/**
	 * Implementations may change the criteria's limits; determineElements sets first and max
	 * results again afterwards.
	 */
	public static interface PageTotalElementsCalculator {
		public int calculateTotalElements(Criteria criteria);
	}
}
