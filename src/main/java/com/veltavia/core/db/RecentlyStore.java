/*
 * Keeps four string lists in SharedPreferences, each stored as one JSON array under its own key.
 * The public methods only pick a key; read and save do the work. read turns a missing or empty
 * entry into a new empty list. save and removeRecentlyViewByProductId both read the whole list,
 * change it in memory and write the whole array back.
 */
package com.veltavia.core.db;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently viewed products and the recent search words (products, forum posts, products
 * picked for a post), newest first and without repeats, in SharedPreferences.
 */
public class RecentlyStore {
    /**
     * Each key holds its own independent array, so the same word can sit in several lists at once.
     */
    private static final String RECENTLY_VIEWED_PRODUCT_ID = "recently_viewed_product_id";
    private static final String RECENTLY_SEARCH_WORDS = "recently_search_words";
    private static final String FORUM_RECENTLY_SEARCH_WORDS = "forum_recently_search_words";
    private static final String FORUM_PRODUCT_RECENTLY_SEARCH_WORDS = "forum_product_recently_search_words";

    public static List<String> getRecentlyViewedProductId() {
        return read(RECENTLY_VIEWED_PRODUCT_ID);
    }

    public static void saveRecentlyViewedProductId(String productId) {
        save(RECENTLY_VIEWED_PRODUCT_ID, productId);
    }

    public static void removeRecentlyViewByProductId(String productId) {
        List<String> ids = read(RECENTLY_VIEWED_PRODUCT_ID);
        // save never stores repeats, so at most one copy is removed; storage is written only when
        // an id was actually found, and an unknown id leaves it untouched.
        if (ids.remove(productId)) {
            SPStaticUtils.put(RECENTLY_VIEWED_PRODUCT_ID, JSON.toJSONString(ids));
        }
    }

    public static List<String> getRecentlySearchWords() {
        return read(RECENTLY_SEARCH_WORDS);
    }

    public static void saveRecentlySearchWords(String words) {
        save(RECENTLY_SEARCH_WORDS, words);
    }

    public static List<String> getForumRecentlySearchWords() {
        return read(FORUM_RECENTLY_SEARCH_WORDS);
    }

    public static void saveForumRecentlySearchWords(String words) {
        save(FORUM_RECENTLY_SEARCH_WORDS, words);
    }

    public static List<String> getForumProductRecentlySearchWords() {
        return read(FORUM_PRODUCT_RECENTLY_SEARCH_WORDS);
    }

    public static void saveForumProductRecentlySearchWords(String words) {
        save(FORUM_PRODUCT_RECENTLY_SEARCH_WORDS, words);
    }

    /**
     * Example: nothing stored gives "" and so a new empty ArrayList, while ["a","b"] gives [a, b];
     * save changes the returned list in place, so it must be mutable.
     */
    private static List<String> read(String key) {
        String json = SPStaticUtils.getString(key, "");
        List<String> list = StringUtils.isEmpty(json) ? null : JSON.parseArray(json, String.class);
        return list == null ? new ArrayList<>() : list;
    }

    /** Puts the value first, removing an earlier copy of it; empty values are not stored. */
    private static void save(String key, String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        // Example: stored [b, a, c] and saving "a": remove gives [b, c], then insertion at index 0
        // gives [a, b, c], which is written back as JSON.
        List<String> list = read(key);
        list.remove(value);
        list.add(0, value);
        SPStaticUtils.put(key, JSON.toJSONString(list));
    }
}
