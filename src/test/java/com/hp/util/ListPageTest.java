/*
 * Checks ListPage's paging over the numbers 1 to 25, including how it clamps an out-of-range page
 * number. Also checks Paginator re-paging a page through a supporter that takes it.
 */
package com.hp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ListPageTest {
	private static List numbers(int count) {
		List list = new ArrayList();
		for (int i = 1; i <= count; i++) {
			list.add(Integer.valueOf(i));
		}
		return list;
	}

	@Test
	public void pagesOverAList() {
		List elements = numbers(25);
		ListPage first = new ListPage(elements, 0, 10);
		assertTrue(first.isFirstPage() && first.hasNextPage());
		assertFalse(first.isLastPage() || first.hasPreviousPage());
		assertEquals(3, first.getLastPageNumber());
		assertEquals(elements.subList(0, 10), first.getThisPageElements());

		// Page 1 of size 10 starts at element 1*10+1=11 and ends at 20.
		ListPage middle = new ListPage(elements, 1, 10);
		assertFalse(middle.isFirstPage() || middle.isLastPage());
		assertEquals(11, middle.getThisPageFirstElementNumber());
		assertEquals(20, middle.getThisPageLastElementNumber());
		Iterator iter = middle.iterator();
		assertEquals(Integer.valueOf(11), iter.next());

		ListPage last = new ListPage(elements, 2, 10);
		assertTrue(last.isLastPage() && last.hasPreviousPage());
		assertFalse(last.hasNextPage());
		assertEquals(25, last.getThisPageLastElementNumber());
		assertEquals(Arrays.asList(21, 22, 23, 24, 25), last.getThisPageElements());
		// A page number past the end clamps to the last page; 25 elements make pages 0 to 2.
		assertEquals(2, new ListPage(elements, Integer.MAX_VALUE, 10).getPageNumber());

		// Twenty elements fill exactly two pages, so the last page is page 1 with ten elements,
		// and an empty list still has page 0.
		ListPage lastOfTwenty = new ListPage(numbers(20), Integer.MAX_VALUE, 10);
		assertEquals(1, lastOfTwenty.getPageNumber());
		assertEquals(10, lastOfTwenty.getThisPageElements().size());
		assertEquals(0, new ListPage(Collections.EMPTY_LIST, Integer.MAX_VALUE, 10).getPageNumber());
	}

	@Test
	public void paginatorMovesAPageItsSupportersTake() {
		Paginator paginator = new Paginator();
		paginator.setPagingSupporters(Collections.singletonList(new ListPagingSupporter()));
		// Page 1 at size 5 holds elements 6 to 10, whatever the source page's own number and size.
		Page page = paginator.getNewPage(new ListPage(numbers(25), 0, 10), 1, 5);
		assertEquals(Arrays.asList(6, 7, 8, 9, 10), page.getThisPageElements());
		try {
			// ListPagingSupporter doesn't take this anonymous subclass, so no supporter is found
			// and the paginator throws.
			paginator.getNewPage(new ListPage(numbers(25), 0, 10) {
			}, 1, 5);
			fail();
		} catch (UnsupportsPageException expected) {
		}
	}
}
