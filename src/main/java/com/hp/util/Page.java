package com.hp.util;

import java.util.Iterator;
import java.util.List;

/**
 * One page of a larger result. Page numbers are zero-based; element numbers are one-based.
 */
public interface Page {
    public boolean isFirstPage();

    public boolean isLastPage();

    public boolean hasNextPage();

    public boolean hasPreviousPage();

    public int getLastPageNumber();

    public List getThisPageElements();

    public int getTotalNumberOfElements();

    public int getThisPageFirstElementNumber();

    public int getThisPageLastElementNumber();

    public int getNextPageNumber();

    public int getPreviousPageNumber();

    public int getPageSize();

    public int getPageNumber();

    public Iterator iterator();
}
