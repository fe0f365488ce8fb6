/*
 * Rebuilds a page at a new number and size by handing it to the first registered supporter that
 * accepts it.
 */
package com.hp.util;

import java.util.List;

public class Paginator {
    private List pagingSupporters;

    public void setPagingSupporters(List pagingSupporters) {
        this.pagingSupporters = pagingSupporters;
    }

    public Page getNewPage(Page page, int pageNumber, int pageSize) {
        PagingSupporter supporter;
        // Supporters are tried in list order, so earlier ones win. The list must be set first, or
        // size() throws NullPointerException.
        for (int i = 0; i < pagingSupporters.size(); i++) {
            supporter = (PagingSupporter) pagingSupporters.get(i);
            if (supporter.supports(page)) {
                return supporter.getNewPage(page, pageNumber, pageSize);
            }
        }
        throw new UnsupportsPageException();
    }

}
