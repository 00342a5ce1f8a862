/*
 * Keeps the product search history as one JSON array under KEY in the shared preferences that
 * SPStaticUtils wraps. Each save reads the whole list, edits it and writes it all back; a delete
 * drops the key.
 */
package com.veltavia.coreres.db;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The product search history, newest first, kept on the device. A word searched again moves to
 * the front instead of standing twice; at most {@link #MAX_SIZE} words are kept.
 */
public class SearchProductStore {

    static final String KEY = "store_search_product_history";
    static final int MAX_SIZE = 20;

    public static List<ResponseSearchHotWordEntity> getAllSearchProductHistory() {
        String json = SPStaticUtils.getString(KEY);
        // A missing or empty key reads as an empty list, and so does a null from the parser, so
        // callers never get null.
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<ResponseSearchHotWordEntity> list = JSON.parseArray(json, ResponseSearchHotWordEntity.class);
        return list != null ? list : new ArrayList<>();
    }

    public static void saveSearchProductHistory(ResponseSearchHotWordEntity entity) {
        // Null entries, and words that are empty or only spaces, are not stored.
        if (entity == null || StringUtils.isTrimEmpty(entity.words)) {
            return;
        }
        List<ResponseSearchHotWordEntity> list = getAllSearchProductHistory();
        Iterator<ResponseSearchHotWordEntity> it = list.iterator();
        while (it.hasNext()) {
            // Exact, case-sensitive match: every older copy is removed, so the word ends up once,
            // at the front.
            if (StringUtils.equals(it.next().words, entity.words)) {
                it.remove();
            }
        }
        list.add(0, entity);
        // Example: 20 stored plus a new word gives 21, so the entry at index 20 is dropped.
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        SPStaticUtils.put(KEY, JSON.toJSONString(list));
    }

    public static void deleteAllSearchProductHistory() {
        SPStaticUtils.remove(KEY);
    }
}
