/*
 * Calls the app's SearchApis.requestSearch directly against the stub server to check sort order,
 * filtering, paging and the filter options it returns, with no page involved. search turns
 * alternating key and value arguments into the request's parameter map. ids keeps only the goods
 * ids, in the order the server returns them.
 */
package com.veltavia.search;

import static org.junit.Assert.assertEquals;

import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.search.apis.SearchApis;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The search's filter and sort rules, asked through the app's own search call. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Arguments are read in key, value pairs. An odd count throws when the last key has no value,
     * and a non-String key throws on the cast. Values keep their type, so 35.99 is sent as a
     * number, and a repeated key keeps its last value.
     */
    private static PageList<ResponseGoodsEntity> search(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return SearchApis.INSTANCE.requestSearch(params).blockingFirst();
    }

    private static List<String> ids(Object... keysAndValues) {
        List<String> ids = new ArrayList<>();
        for (ResponseGoodsEntity goods : search(keysAndValues).list) ids.add(goods.id);
        return ids;
    }

    @Test
    public void sortsOrderTheGoods() {
        // With an empty sortColumn the goods come back in id order, 1001 to 1008; each line below
        // is one column and direction.
        assertEquals(List.of("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008"), ids("sortColumn", ""));
        assertEquals(List.of("1005", "1004", "1006", "1002", "1003", "1007", "1001", "1008"), ids("sortColumn", "salePrice:asc"));
        assertEquals(List.of("1008", "1001", "1007", "1003", "1002", "1006", "1004", "1005"), ids("sortColumn", "salePrice:desc"));
        assertEquals(List.of("1007", "1006", "1004", "1003", "1002", "1001", "1005", "1008"), ids("sortColumn", "createTime:desc"));
        assertEquals(List.of("1004", "1001", "1007", "1003", "1005", "1002", "1006", "1008"), ids("sortColumn", "saleCount:desc"));
    }

    @Test
    public void filtersNarrowTheGoods() {
        // every word must match a name, category or spec; a category takes in those below it
        assertEquals(List.of("1006", "1008"), ids("keyword", "silver bangle"));
        assertEquals(List.of("1006", "1007", "1008"), ids("categoryId", "c3"));
        // price bounds are inclusive
        assertEquals(List.of("1002", "1003", "1006", "1007"), ids("salePriceMin", 35.99, "salePriceMax", 49.99));
        // the list pages' properties: any value within a property, every property
        assertEquals(List.of("1002", "1003"), ids("propsString",
                "[{\"propName\":\"Color\",\"nameCode\":\"color\",\"valueCodes\":[],\"propValueList\":[\"Gold\"]}]"));
        assertEquals(List.of("1002"), ids("propsString",
                "[{\"propName\":\"Color\",\"propValueList\":[\"Gold\"]},{\"propName\":\"Size\",\"propValueList\":[\"7\"]}]"));
        // the category pages' properties, with the price range among them
        assertEquals(List.of("1001"), ids("categoryId", "c1", "propertyString",
                "[{\"propertyName\":\"Price\",\"propertyValue\":\"40.0-60.0\"},{\"propertyName\":\"Color\",\"propertyListValue\":[\"Silver\"]}]"));
    }

    @Test
    public void pagesAndFilterOptions() {
        // Eight goods at three per page split as 3, 3, 2, so page 3 holds two goods and totalPage
        // is 3.
        PageList<ResponseGoodsEntity> page = search("pageNum", 3, "pageSize", 3);
        assertEquals(2, page.list.size());
        assertEquals(8, page.total);
        assertEquals(3, page.totalPage);
        // the options describe the keyword's goods, not only the page: price bounds and counts per value
        FilterEntity filter = search("keyword", "silver", "pageSize", 1).filter;
        assertEquals(29, filter.salePriceMin);
        assertEquals(89, filter.salePriceMax);
        FilterEntity.Props color = filter.propsFilterList.get(0).children.get(0);
        assertEquals("Color", color.propName);
        assertEquals("Silver", color.children.get(0).propValue);
        assertEquals(6, color.children.get(0).docCount);
    }
}
