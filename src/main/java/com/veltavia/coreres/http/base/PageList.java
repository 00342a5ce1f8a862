/*
 * Generic holder for paged or list results: list, items and orderList hold elements of type T,
 * result holds a single T, and several differently named counters sit side by side, each at 0,
 * false or null until set.
 */
package com.veltavia.coreres.http.base;

import com.veltavia.coreres.http.entitynew.FilterEntity;

import java.util.List;
import java.util.Map;

public class PageList<T> {
    public int totalPage;
    public FilterEntity filter;
    public List<T> list;

    public int total;
    public int currentPage;
    public List<T> items;

    public int totalCount;
    public List<T> orderList;
    public String appCover;
    public Map<String, List<Object>> goodsMap;
    public T result;
    public Map<String, Object> logisticsMap;
    public boolean more;
    public int pageNum;//第几页
    public int nextPageNum;
    public int totalRow;
    public int pageSize;
}
