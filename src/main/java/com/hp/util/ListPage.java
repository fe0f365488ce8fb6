/*
 * A page over an in-memory list, slicing the requested page out of the whole list on each call.
 */
package com.hp.util;

import java.util.List;

public class ListPage extends AbstractPage implements Page {
	private List elements;

	public ListPage(List elements, int pageNumber, int pageSize) {
		super();
		this.elements = elements;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		// Integer.MAX_VALUE asks for the last page: 10 elements at size 3 give (10-1)/3 = 3, and
		// an empty list gives -1/3 = 0.
		if (Integer.MAX_VALUE == this.pageNumber) {
			this.pageNumber = (getTotalNumberOfElements() - 1) / this.pageSize;
		}
	}

	public List getThisPageElements() {
		int start = getPageNumber() * getPageSize();
		// Both ends are clamped to the list size, so a page past the end yields an empty view:
		// page 5, size 3, 10 elements gives subList(10, 10).
		return elements.subList(Math.min(start, getTotalNumberOfElements()),
				Math.min(start + getPageSize(), getTotalNumberOfElements()));
	}

	public int getTotalNumberOfElements() {
		return elements.size();
	}

	protected List getElements() {
		return elements;
	}

}
