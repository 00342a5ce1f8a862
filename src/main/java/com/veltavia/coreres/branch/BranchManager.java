package com.veltavia.coreres.branch;

import com.blankj.utilcode.util.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Commerce events for the Branch attribution service. That service (an ads and attribution SDK)
 * is not part of this build: this stand-in only logs the events it would send.
 */
public class BranchManager {

    private static final String TAG = "BranchManager";

    /** A product search: the keyword, the product codes shown (comma-separated) and its category. */
    public static void searchProduct(String keyword, String productList, String category) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("event", "SEARCH");
        event.put("search_query", keyword);
        event.put("products", productList);
        event.put("category", category);
        LogUtils.d(TAG, event);
    }

    /** A product list shown without a search (a category list). */
    public static void viewProductList(String keyword, String productList) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("event", "VIEW_ITEMS");
        event.put("search_query", keyword);
        event.put("products", productList);
        LogUtils.d(TAG, event);
    }
}
