/*
 * Lets Paginator rebuild a ListPage with a new page number and size over the same element list.
 */
package com.hp.util;

public class ListPagingSupporter implements PagingSupporter {
    public boolean supports(Page page) {
        // True when the page's runtime class is ListPage or a supertype of it; an instance of a
        // ListPage subclass gives false.
        return page.getClass().isAssignableFrom(ListPage.class);
    }

    public Page getNewPage(Page page, int pageNumber, int pageSize) {
        ListPage listPage = (ListPage) page;
        return new ListPage(listPage.getElements(), pageNumber, pageSize);
    }
}
