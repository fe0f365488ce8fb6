/*
 * The strategy contract Paginator uses to test and rebuild one kind of page.
 */
package com.hp.util;

public interface PagingSupporter {
    public boolean supports(Page page);

    public Page getNewPage(Page page, int pageNumber, int pageSize);
}
