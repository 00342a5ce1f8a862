// Part of the shop server stand-in (see ShopServer): what search (and the category tab, for its hot words) calls:
// the product search over the catalogue (keyword, category, price and property filters, sort, paging,
// and the filter options of the result), the property list of the filter drawer, hot words (the
// words searched most, from the search log, then those of search.json), word suggestions and the
// keywords of recently viewed products. search.json also gives each product its listing date and
// sales, which the sorts read.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Search and the filter drawer both start from scope(), which keeps the on-shelf, enabled products
 * (of a category, when one is given) whose name, category path and spec values contain every
 * keyword token, and writes search.json's listing date and sales onto those same catalogue
 * objects, so later sorts can read them. search() then narrows that scope by price and by property
 * groups from two differently shaped filter parameters, sorts and pages it, and builds its filter
 * options from the whole scope rather than the narrowed result. propList() reports the category
 * tree, each property's values and the price range of the scope, plus how many products the chosen
 * properties leave. Hot words and word suggestions count the searches recorded in the shared event
 * log, which is read while holding that log's lock.
 */
public final class SearchEndpoints {

    /** search.json. */
    public static final class State {
        public final JsonObject data;

        public State(ShopState state) {
            data = state.data("search.json").getAsJsonObject();
        }
    }

    /** The price range filter's name (getPropList's RANGE entry, read back in propertyString). */
    static final String PRICE = "Price";

    private SearchEndpoints() {
    }

    public static void register(ShopServer server) {
        server.on("GET", "v3/spu/search", SearchEndpoints::search);
        server.on("GET", "v1/setting/prop/getPropList", SearchEndpoints::propList);
        // GET v1/words/searchWordsList: registered by HomeEndpoints
        server.on("GET", "v1/words/searchWordsLibrary", call -> {
            String typed = call.param("words", "").trim().toLowerCase(Locale.ROOT);
            Map<String, Integer> counts = searchCounts(call);
            List<String> first = new ArrayList<>();
            List<String> then = new ArrayList<>();
            for (String word : library(call)) {
                String lower = word.toLowerCase(Locale.ROOT);
                if (typed.isEmpty() || !lower.contains(typed)) continue;
                (lower.startsWith(typed) ? first : then).add(word);
            }
            first.addAll(then);
            List<Map<String, Object>> found = new ArrayList<>();
            for (String word : first) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("words", word);
                entry.put("frequency", counts.getOrDefault(word.toLowerCase(Locale.ROOT), 0));
                entry.put("searchFre", counts.getOrDefault(word.toLowerCase(Locale.ROOT), 0));
                entry.put("language", "en");
                found.add(entry);
            }
            return found;
        });
        // each viewed product's keyword is its name
        server.on("GET", "v1/spu/searchSmartKeyword", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : call.param("spuIds", "").split(",")) {
                JsonObject product = id.trim().isEmpty() ? null : call.state().catalogue.product(id.trim());
                if (product == null) continue;
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("spuCode", product.get("productCode").getAsString());
                entry.put("smartKeyword", List.of(product.get("productName").getAsString()));
                found.add(entry);
            }
            return found;
        });
    }

    // ---- v3/spu/search -------------------------------------------------------------------------

    private static Object search(Call call) {
        List<JsonObject> scope = scope(call, call.param("keyword", ""), call.param("categoryId", ""));
        BigDecimal min = decimal(call.param("salePriceMin"));
        BigDecimal max = decimal(call.param("salePriceMax"));
        List<JsonObject> props = new ArrayList<>();
        // propsString (the list pages' filter): [{propName, nameCode, valueCodes, propValueList}]
        for (JsonElement element : array(call.param("propsString"))) {
            JsonObject prop = element.getAsJsonObject();
            JsonObject match = new JsonObject();
            match.addProperty("name", prop.get("propName").getAsString());
            match.add("values", prop.has("propValueList") ? prop.get("propValueList") : new JsonArray());
            match.add("codes", prop.has("valueCodes") ? prop.get("valueCodes") : new JsonArray());
            props.add(match);
        }
        // propertyString (the category pages' filter): [{propertyName, propertyValue "min-max" | propertyListValue}]
        for (JsonElement element : array(call.param("propertyString"))) {
            JsonObject prop = element.getAsJsonObject();
            String name = prop.has("propertyName") ? prop.get("propertyName").getAsString() : "";
            if (PRICE.equals(name) && prop.has("propertyValue")) {
                String[] range = prop.get("propertyValue").getAsString().split("-");
                min = larger(min, decimal(range[0]));
                max = smaller(max, range.length > 1 ? decimal(range[1]) : null);
            } else if (prop.has("propertyListValue") && prop.getAsJsonArray("propertyListValue").size() > 0) {
                JsonObject match = new JsonObject();
                match.addProperty("name", name);
                match.add("values", prop.get("propertyListValue"));
                match.add("codes", new JsonArray());
                props.add(match);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : scope) {
            BigDecimal price = product.get("salePrice").getAsBigDecimal();
            if (min != null && min.signum() > 0 && price.compareTo(min) < 0) continue;
            if (max != null && max.signum() > 0 && price.compareTo(max) > 0) continue;
            if (!hasProps(product, props)) continue;
            found.add(product);
        }
        sort(found, call.param("sortColumn", ""));
        Map<String, Object> page = ShopServer.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        page.put("filter", filter(scope));
        return page;
    }

    /** The products a keyword and a category give, each with what the list pages read. */
    static List<JsonObject> scope(Call call, String keyword, String categoryId) {
        Catalogue catalogue = call.state().catalogue;
        JsonObject listing = call.state().feature(State.class).data.getAsJsonObject("listing");
        Map<String, String> names = categoryNames(catalogue.categories(), "", new LinkedHashMap<>());
        List<String> tokens = new ArrayList<>();
        for (String token : keyword.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!token.isEmpty()) tokens.add(token);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : categoryId.isEmpty() ? catalogue.products() : catalogue.productsIn(categoryId)) {
            if (!product.get("onShelf").getAsBoolean() || !product.get("status").getAsBoolean()) continue;
            StringBuilder text = new StringBuilder(product.get("productName").getAsString())
                    .append(' ').append(names.getOrDefault(product.get("categoryId").getAsString(), ""));
            for (JsonElement sku : product.getAsJsonArray("skus")) {
                for (JsonElement spec : sku.getAsJsonObject().getAsJsonArray("specs")) {
                    text.append(' ').append(spec.getAsJsonObject().get("specVal").getAsString());
                }
            }
            String lower = text.toString().toLowerCase(Locale.ROOT);
            if (!tokens.stream().allMatch(lower::contains)) continue;
            JsonObject entry = listing.getAsJsonObject(product.get("spuId").getAsString());
            if (entry != null) {
                product.add("createTime", entry.get("createTime"));
                product.addProperty("saleCount", entry.get("saleCount").getAsString());
                product.add("salesVolume", entry.get("saleCount"));
            }
            product.addProperty("specStatus", product.getAsJsonArray("skus").size() > 1);
            found.add(product);
        }
        return found;
    }

    /** "column:direction" terms, the first deciding; "" or an unknown column keeps the catalogue order. */
    static void sort(List<JsonObject> products, String sortColumn) {
        Comparator<JsonObject> order = null;
        for (String term : sortColumn.split(",")) {
            String[] parts = term.trim().split(":");
            Comparator<JsonObject> by;
            switch (parts[0]) {
                case "salePrice": by = Comparator.comparing(p -> p.get("salePrice").getAsBigDecimal()); break;
                case "createTime": by = Comparator.comparingLong(p -> p.has("createTime") ? p.get("createTime").getAsLong() : 0L); break;
                case "saleCount": by = Comparator.comparingLong(p -> p.has("saleCount") ? p.get("saleCount").getAsLong() : 0L); break;
                default: continue;
            }
            if (parts.length > 1 && "desc".equalsIgnoreCase(parts[1])) by = by.reversed();
            order = order == null ? by : order.thenComparing(by);
        }
        if (order != null) products.sort(order);
    }

    /** Every property group must match (any of its values, by value or code, on any SKU). */
    private static boolean hasProps(JsonObject product, List<JsonObject> props) {
        for (JsonObject prop : props) {
            String name = prop.get("name").getAsString();
            Set<String> wanted = new LinkedHashSet<>();
            for (JsonElement value : prop.getAsJsonArray("values")) wanted.add(value.getAsString());
            for (JsonElement code : prop.getAsJsonArray("codes")) wanted.add(code.getAsString());
            if (wanted.isEmpty()) continue;
            boolean any = false;
            for (JsonObject spec : specs(product)) {
                if (spec.get("specName").getAsString().equals(name)
                        && (wanted.contains(spec.get("specVal").getAsString()) || wanted.contains(spec.get("code").getAsString()))) {
                    any = true;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    /** The filter options of a result: its price bounds and each property's values with their counts. */
    private static Map<String, Object> filter(List<JsonObject> products) {
        BigDecimal low = null;
        BigDecimal high = null;
        Map<String, Map<String, Object>> props = new LinkedHashMap<>();
        for (JsonObject product : products) {
            BigDecimal price = product.get("salePrice").getAsBigDecimal();
            low = smaller(low, price);
            high = larger(high, price);
            Set<String> counted = new LinkedHashSet<>();
            for (JsonObject spec : specs(product)) {
                String name = spec.get("specName").getAsString();
                String value = spec.get("specVal").getAsString();
                Map<String, Object> prop = props.computeIfAbsent(name, key -> {
                    Map<String, Object> made = new LinkedHashMap<>();
                    made.put("propName", key);
                    made.put("nameCode", key.toLowerCase(Locale.ROOT));
                    made.put("docCount", 0);
                    made.put("children", new LinkedHashMap<String, Map<String, Object>>());
                    return made;
                });
                @SuppressWarnings("unchecked")
                Map<String, Map<String, Object>> items = (Map<String, Map<String, Object>>) prop.get("children");
                Map<String, Object> item = items.computeIfAbsent(value, key -> {
                    Map<String, Object> made = new LinkedHashMap<>();
                    made.put("propValue", key);
                    made.put("valueCode", spec.get("code").getAsString());
                    made.put("codeValue", spec.get("code").getAsString());
                    made.put("docCount", 0);
                    return made;
                });
                if (counted.add(name + "=" + value)) item.put("docCount", (int) item.get("docCount") + 1);
                if (counted.add(name)) prop.put("docCount", (int) prop.get("docCount") + 1);
            }
        }
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> prop : props.values()) {
            prop.put("children", new ArrayList<>(((Map<?, ?>) prop.get("children")).values()));
            children.add(prop);
        }
        Map<String, Object> container = new LinkedHashMap<>();
        container.put("isFrom", "erp");
        container.put("docCount", products.size());
        container.put("children", children);
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("salePriceMin", low == null ? 0 : low.setScale(0, java.math.RoundingMode.FLOOR).intValue());
        filter.put("salePriceMax", high == null ? 0 : high.setScale(0, java.math.RoundingMode.CEILING).intValue());
        filter.put("propsFilterList", List.of(container));
        return filter;
    }

    // ---- v1/setting/prop/getPropList -----------------------------------------------------------

    /** The filter drawer of a category page: its sub-categories, each property's values and the price range. */
    private static Object propList(Call call) {
        String categoryId = call.param("categoryId", "");
        List<JsonObject> scope = scope(call, call.param("keyword", ""), categoryId);
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonArray conditions = conditions(call.state().catalogue.categories(), categoryId, "0", categoryId.isEmpty());
        answer.put("categoryConditionList", conditions);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Set<String>> values = new LinkedHashMap<>();
        BigDecimal low = null;
        BigDecimal high = null;
        for (JsonObject product : scope) {
            low = smaller(low, product.get("salePrice").getAsBigDecimal());
            high = larger(high, product.get("salePrice").getAsBigDecimal());
            for (JsonObject spec : specs(product)) {
                values.computeIfAbsent(spec.get("specName").getAsString(), key -> new LinkedHashSet<>())
                        .add(spec.get("specVal").getAsString());
            }
        }
        for (Map.Entry<String, Set<String>> entry : values.entrySet()) {
            Map<String, Object> prop = new LinkedHashMap<>();
            prop.put("nameOption", entry.getKey());
            prop.put("queryType", "MATCH");
            prop.put("valueOption", new ArrayList<>(entry.getValue()));
            list.add(prop);
        }
        if (low != null) {
            Map<String, Object> range = new LinkedHashMap<>();
            range.put("rangeMin", low.setScale(0, java.math.RoundingMode.FLOOR).intValue());
            range.put("rangeMax", high.setScale(0, java.math.RoundingMode.CEILING).intValue());
            range.put("unit", "$");
            range.put("name", PRICE);
            range.put("offset", 1);
            Map<String, Object> prop = new LinkedHashMap<>();
            prop.put("nameOption", PRICE);
            prop.put("queryType", "RANGE");
            prop.put("rangeMap", range);
            list.add(prop);
        }
        answer.put("list", list);
        // how many products the chosen properties leave
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : array(call.param("propertyString"))) {
            JsonObject prop = element.getAsJsonObject();
            if (prop.has("propertyListValue") && !PRICE.equals(prop.get("propertyName").getAsString())) {
                JsonObject match = new JsonObject();
                match.addProperty("name", prop.get("propertyName").getAsString());
                match.add("values", prop.get("propertyListValue"));
                match.add("codes", new JsonArray());
                chosen.add(match);
            }
        }
        answer.put("dataNum", String.valueOf(scope.stream().filter(p -> hasProps(p, chosen)).count()));
        return answer;
    }

    /**
     * The category tree below {@code categoryId} (the whole tree for none), as the drawer's navigation; a
     * category without sub-categories gives its own level (it and its siblings), among which it was picked.
     */
    private static JsonArray conditions(JsonArray level, String categoryId, String parentId, boolean inside) {
        JsonArray found = new JsonArray();
        for (JsonElement element : level) {
            JsonObject category = element.getAsJsonObject();
            String id = category.get("id").getAsString();
            JsonArray children = category.has("children") ? category.getAsJsonArray("children") : new JsonArray();
            if (inside) {
                JsonObject condition = new JsonObject();
                condition.addProperty("id", id);
                condition.addProperty("parentId", parentId);
                condition.addProperty("categoryName", category.get("menuName").getAsString());
                condition.add("children", conditions(children, categoryId, id, true));
                found.add(condition);
            } else if (id.equals(categoryId)) {
                found.addAll(children.size() > 0 ? conditions(children, categoryId, id, true) : conditions(level, categoryId, parentId, true));
            } else {
                found.addAll(conditions(children, categoryId, id, false));
            }
        }
        return found;
    }

    // ---- words ---------------------------------------------------------------------------------

    /** The words searched most (from the search log), then search.json's, each once. */
    private static List<String> hotWords(Call call) {
        Map<String, Integer> counts = searchCounts(call);
        Map<String, String> spelling = new LinkedHashMap<>();
        for (Map<String, String> event : eventsOf(call)) {
            String words = event.getOrDefault("searchWords", "").trim();
            if (!words.isEmpty()) spelling.putIfAbsent(words.toLowerCase(Locale.ROOT), words);
        }
        List<String> searched = new ArrayList<>(spelling.keySet());
        searched.sort((a, b) -> counts.get(b) - counts.get(a));
        Set<String> words = new LinkedHashSet<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String lower : searched) {
            if (seen.add(lower)) words.add(spelling.get(lower));
        }
        for (JsonElement word : call.state().feature(State.class).data.getAsJsonArray("hotWords")) {
            if (seen.add(word.getAsString().toLowerCase(Locale.ROOT))) words.add(word.getAsString());
        }
        return new ArrayList<>(words);
    }

    /** Hot words, category names and product names. */
    private static List<String> library(Call call) {
        Set<String> words = new LinkedHashSet<>(hotWords(call));
        collectNames(call.state().catalogue.categories(), words);
        for (JsonObject product : call.state().catalogue.products()) words.add(product.get("productName").getAsString());
        return new ArrayList<>(words);
    }

    private static void collectNames(JsonArray level, Set<String> words) {
        for (JsonElement element : level) {
            JsonObject category = element.getAsJsonObject();
            words.add(category.get("menuName").getAsString());
            if (category.has("children")) collectNames(category.getAsJsonArray("children"), words);
        }
    }

    private static Map<String, Integer> searchCounts(Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, String> event : eventsOf(call)) {
            String words = event.getOrDefault("searchWords", "").trim().toLowerCase(Locale.ROOT);
            if (!words.isEmpty()) counts.merge(words, 1, Integer::sum);
        }
        return counts;
    }

    private static List<Map<String, String>> eventsOf(Call call) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (call.state().events) {
            for (Map<String, String> event : call.state().events) {
                if ("v1/spu/takeSearchLog".equals(event.get("path"))) found.add(event);
            }
        }
        return found;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Category id -> the names on its path ("Rings Engagement Rings"). */
    private static Map<String, String> categoryNames(JsonArray level, String prefix, Map<String, String> names) {
        for (JsonElement element : level) {
            JsonObject category = element.getAsJsonObject();
            String path = (prefix + " " + category.get("menuName").getAsString()).trim();
            names.put(category.get("id").getAsString(), path);
            if (category.has("children")) categoryNames(category.getAsJsonArray("children"), path, names);
        }
        return names;
    }

    private static List<JsonObject> specs(JsonObject product) {
        List<JsonObject> specs = new ArrayList<>();
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            for (JsonElement spec : sku.getAsJsonObject().getAsJsonArray("specs")) specs.add(spec.getAsJsonObject());
        }
        return specs;
    }

    private static JsonArray array(String json) {
        if (json == null || json.trim().isEmpty()) return new JsonArray();
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static BigDecimal decimal(String value) {
        try {
            return value == null || value.trim().isEmpty() ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new ShopError("PARAM_INVALID", "Not a number: " + value);
        }
    }

    private static BigDecimal smaller(BigDecimal a, BigDecimal b) {
        return a == null ? b : b == null ? a : a.min(b);
    }

    private static BigDecimal larger(BigDecimal a, BigDecimal b) {
        return a == null ? b : b == null ? a : a.max(b);
    }
}
