/*
 * Keeps the latest product search words in shared preferences as one JSON array string under a
 * single key, newest first and at most three. One lazily built instance does the work. Each add
 * first reads the list through getProductSpus, edits it in memory, then writes the whole array
 * back.
 */
package com.veltavia.coreres.widgets.searchkeyword;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 最近搜索词
 */
public class SearchKeywordManager {
    private final String PRODUCT_SPUS = "search_product_spus";

    private SearchKeywordManager() {
    }

    public static SearchKeywordManager getInstance() {
        return Singleton.INSTANCE;
    }

    private static final class Singleton {
        private static final SearchKeywordManager INSTANCE = new SearchKeywordManager();
    }

    /**
     * 保存搜索词到最前面，最多保留 3 条
     */
    public void addProductSearchWord(String productSpu) {
        List<String> productSpus = getProductSpus();
        // Removing an equal entry first moves a repeated word to the front instead of listing it
        // twice. Example: ["a","b","c"] plus "b" gives ["b","a","c"], and plus "d" gives
        // ["d","b","a","c"], which is cut to ["d","b","a"].
        productSpus.remove(productSpu);
        productSpus.add(0, productSpu);
        if (CollectionUtils.size(productSpus) > 3) {
            SPStaticUtils.put(PRODUCT_SPUS, JSONArray.toJSONString(productSpus.subList(0, 3)));
        } else {
            SPStaticUtils.put(PRODUCT_SPUS, JSONArray.toJSONString(productSpus));
        }
    }

    public List<String> getProductSpus() {
        String productSpusStr = SPStaticUtils.getString(PRODUCT_SPUS, "");
        // A missing key reads as the empty default and yields a new mutable list, so callers can
        // always add to it.
        if (StringUtils.isEmpty(productSpusStr)) {
            return new ArrayList<>();
        }
        return JSONArray.parseArray(productSpusStr, String.class);
    }
}
