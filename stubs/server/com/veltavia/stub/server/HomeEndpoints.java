// Part of the shop server stand-in (see ShopServer): what the home tab calls: its tabs, each
// tab's floors (header modules), the recommend stream below them and the hot search words. Their data is
// home.json; goods in it are named by spuId and answered from the catalogue (prices and stock as they are
// now).
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

public final class HomeEndpoints {

    /** Items in one page of the recommend stream. */
    static final int FEED_PAGE = 10;

    /** home.json. */
    public static final class State {
        public final JsonObject data;

        public State(ShopState state) {
            data = state.data("home.json").getAsJsonObject();
        }
    }

    private HomeEndpoints() {
    }

    public static void register(ShopServer server) {
        server.on("GET", "v2/homepage/getTabV2", call -> {
            JsonArray tabs = data(call).getAsJsonArray("tabs").deepCopy();
            for (JsonElement tab : tabs) {
                JsonObject entry = tab.getAsJsonObject();
                if (entry.has("jumpUrl")) entry.addProperty("jumpUrl", call.server().abs(entry.get("jumpUrl").getAsString()));
            }
            return tabs;
        });
        // the floors of one tab: data={"tabType":n}
        server.on("GET", "v2/homepage/getHomepage", call -> {
            String tabType = JsonParser.parseString(call.require("data")).getAsJsonObject().get("tabType").getAsString();
            JsonArray floors = data(call).getAsJsonObject("floors").getAsJsonArray(tabType);
            JsonArray answer = new JsonArray();
            if (floors != null) {
                for (JsonElement floor : floors) answer.add(floor(call, floor.getAsJsonObject().deepCopy()));
            }
            return answer;
        });
        // the recommend stream under the floors, a page at a time; past its end the page is empty
        server.on("GET", "/ext/mallstock/recommend/v1/product/spu/index_recommand", call -> {
            JsonArray feed = data(call).getAsJsonArray("feed");
            int from = (Math.max(1, call.intParam("pageNum", 1)) - 1) * FEED_PAGE;
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(feed.size(), from + FEED_PAGE); i++) {
                JsonObject item = feed.get(i).getAsJsonObject().deepCopy();
                if (item.has("spuId")) {
                    item.add("spuModel", feedGoods(call.state().catalogue.product(item.remove("spuId").getAsString())));
                }
                if (item.has("otherModel") && item.getAsJsonObject("otherModel").has("goods")) {
                    JsonObject other = item.getAsJsonObject("otherModel");
                    other.add("list", goods(call, other.remove("goods").getAsJsonArray(), false));
                }
                items.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("items", items);
            return page;
        });
        server.on("GET", "v1/words/searchWordsList", call -> {
            String type = call.param("type", "");
            List<JsonElement> words = new ArrayList<>();
            for (JsonElement word : data(call).getAsJsonArray("words")) {
                if (type.isEmpty() || word.getAsJsonObject().get("type").getAsString().equals(type)) words.add(word);
            }
            return words;
        });
        // GET v5/rmd/rmdSpu (the alternative feeds' "more" pages, index=1): registered by GoodsDetailEndpoints
    }

    private static JsonObject data(Call call) {
        return call.state().feature(State.class).data;
    }

    /** A floor as the app reads it: its goods and categories filled in, a flash sale's time left counted. */
    private static JsonObject floor(Call call, JsonObject floor) {
        if (floor.has("goods")) {
            floor.add("list", goods(call, floor.remove("goods").getAsJsonArray(), true));
        }
        if (floor.has("categories")) {
            floor.remove("categories");
            JsonArray list = new JsonArray();
            for (JsonElement element : call.state().catalogue.categories()) {
                JsonObject category = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.add("name", category.get("menuName"));
                entry.add("picUrl", category.get("menuIcon"));
                entry.addProperty("jumpType", "7");
                entry.add("categoryId", category.get("id"));
                entry.add("categoryName", category.get("menuName"));
                list.add(entry);
            }
            floor.add("list", list);
        }
        JsonObject expand = floor.getAsJsonObject("expand");
        if (expand != null && expand.has("endsAtHourUtc")) {
            // the sale ends at that hour (UTC) today, or tomorrow once it has passed
            long now = System.currentTimeMillis();
            long end = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                    + expand.remove("endsAtHourUtc").getAsLong() * 3_600_000L;
            expand.addProperty("endsIn", end > now ? end - now : end + 86_400_000L - now);
        }
        return floor;
    }

    /** Goods for a floor's list (TransModeEntity: a picture, prices and the product's link) or a card's list. */
    private static JsonArray goods(Call call, JsonArray ids, boolean transMode) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject product = call.state().catalogue.product(id.getAsString());
            if (product == null) continue;
            if (!transMode) {
                list.add(feedGoods(product));
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.add("spuId", product.get("spuId"));
            entry.addProperty("jumpType", "5");
            entry.add("productName", product.get("productName"));
            JsonObject picture = new JsonObject();
            picture.add("url", product.getAsJsonObject("cover").get("url"));
            entry.add("productPicture", picture);
            entry.add("salePrice", product.get("salePrice"));
            entry.add("displaySalePrice", product.get("displaySalePrice"));
            entry.add("displayOrgPrice", product.get("displayOrgPrice"));
            entry.add("displayFlashPrice", product.get("displaySalePrice"));
            entry.addProperty("discountRate", product.get("discountRate").getAsString());
            list.add(entry);
        }
        return list;
    }

    /**
     * A product as feed and recommendation cards carry it (also in v5/rmd/rmdSpu): whether its SKUs have
     * specs to choose (quick add opens the spec dialog, else adds the first SKU).
     */
    static JsonObject feedGoods(JsonObject product) {
        boolean specs = false;
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            specs |= sku.getAsJsonObject().getAsJsonArray("specs").size() > 0;
        }
        product.addProperty("specStatus", specs);
        return product;
    }
}
