/*
 * Base for zero-based page views over a sequence of elements. Subclasses supply the page's
 * elements and the total count. Every navigation answer is computed from those two and the
 * pageSize and pageNumber fields that subclasses set. Element numbers given to callers are
 * one-based.
 */
package com.hp.util;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractPage implements Page {
    protected int pageSize;
    protected int pageNumber;

    public boolean isFirstPage() {
        if (getPageNumber() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLastPage() {
        // The page count minus one is the last zero-based index. With 10 elements and size 3 there
        // are 4 pages, so page 3 is the last.
        if (getPageNumber() >= (getLastPageNumber() - 1)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasNextPage() {
        // Counts the elements up to the end of this page. Page 2, size 3, total 10 gives 9 < 10,
        // so a next page exists; page 3 gives 12, so it does not.
        if ((getPageNumber() + 1) * getPageSize() < getTotalNumberOfElements()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasPreviousPage() {
        if (getPageNumber() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public int getLastPageNumber() {
        double totalResults = getTotalNumberOfElements();
        // An exact multiple needs no partial page: 9 elements at size 3 give 3 pages, 10 elements
        // give 4, and zero elements give 0.
        if (totalResults % getPageSize() == 0) {
            return (int) Math.floor(totalResults / getPageSize());
        }
        return (int) Math.floor(totalResults / getPageSize()) + 1;
    }

    abstract public List getThisPageElements();

    abstract public int getTotalNumberOfElements();

    public int getThisPageFirstElementNumber() {
        return getPageNumber() * getPageSize() + 1;
    }

    public int getThisPageLastElementNumber() {
        int lastElement = getThisPageFirstElementNumber() + getPageSize() - 1;
        // Clamped to the total so a short final page reports its real end: page 3, size 3, total
        // 10 runs from element 10 to 10.
        return getTotalNumberOfElements() < lastElement ? getTotalNumberOfElements() : lastElement;
    }

    public int getNextPageNumber() {
        return getPageNumber() + 1;
    }

    public int getPreviousPageNumber() {
        return getPageNumber() - 1;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public Iterator iterator() {
        return getThisPageElements().iterator();
    }
}
