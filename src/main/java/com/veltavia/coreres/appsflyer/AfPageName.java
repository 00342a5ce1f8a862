/*
 * String constants naming app pages; the tab click event reports homepage and category from here
 * as tab names.
 */
package com.veltavia.coreres.appsflyer;

public interface AfPageName {
    String CATEGORY_LIST = "category_list";
    String PRODUCT_DETAIL = "product_detail";
    String HOME_PAGE = "homepage";
    String CATEGORY = "category";
    String SEARCH_RESULT_PAGE = "search_result_page";
}
