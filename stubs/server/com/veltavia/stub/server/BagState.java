// Part of the shop server stand-in (see ShopServer): the shopping bag of each shopper (a signed-in user
// by id, or the guest), as the product pages add to it. Kept small for the
// bag part to take over: lines of SKU and quantity, each line's quantity held within the SKU's stock.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BagState {

    /** One line of a bag. */
    public static final class Line {
        public final String spuId;
        public final String skuId;
        public int quantity;
        public int customizeType;
        public JsonArray customizeInfo;
        public boolean vipService;

        Line(String spuId, String skuId) {
            this.spuId = spuId;
            this.skuId = skuId;
        }
    }

    private final ShopState state;
    private final Map<String, List<Line>> bags = new LinkedHashMap<>();

    public BagState(ShopState state) {
        this.state = state;
    }

    /** The bag of the shopper making the request. */
    public synchronized List<Line> bag(Call call) {
        return bags.computeIfAbsent(owner(call), key -> new ArrayList<>());
    }

    /** The number of items in the shopper's bag. */
    public synchronized int count(Call call) {
        int count = 0;
        for (Line line : bag(call)) count += line.quantity;
        return count;
    }

    /**
     * Adds the items ({"spuId","skuId","quantity","customizeType","customizeInfo","isVipService"}): all
     * or none. A customised item (customizeType 2) needs its customisation; a line of the same SKU and
     * customisation grows; the bag may not hold more of a SKU than its stock.
     */
    public synchronized void add(Call call, JsonArray items) {
        if (items == null || items.size() == 0) throw new ShopError("CART_EMPTY", "Nothing to add");
        List<Line> bag = bag(call);
        List<Line> fresh = new ArrayList<>();
        List<Line> targets = new ArrayList<>();
        List<Integer> quantities = new ArrayList<>();
        Map<String, Integer> adding = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            String skuId = string(item, "skuId");
            JsonObject sku = skuId == null ? null : state.catalogue.sku(skuId);
            if (sku == null) throw new ShopError("001", "Product does not exist");
            String spuId = sku.get("spuId").getAsString();
            String askedSpu = string(item, "spuId");
            JsonObject asked = askedSpu == null ? null : state.catalogue.product(askedSpu);
            if (asked != null && !asked.get("spuId").getAsString().equals(spuId)) {
                throw new ShopError("SKU_NOT_MATCH", "The SKU is not of this product");
            }
            int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
            if (quantity <= 0) throw new ShopError("QUANTITY_INVALID", "Quantity must be at least 1");
            int customizeType = item.has("customizeType") ? item.get("customizeType").getAsInt() : 0;
            JsonArray info = item.has("customizeInfo") && item.get("customizeInfo").isJsonArray()
                    ? item.getAsJsonArray("customizeInfo") : null;
            if (customizeType == 2 && (info == null || info.size() == 0)) {
                throw new ShopError("CUSTOMIZE_MISSING", "Please customise the product first");
            }
            String id = sku.get("id").getAsString();
            Line line = find(bag, id, info);
            if (line == null) line = find(fresh, id, info);
            if (line == null) {
                line = new Line(spuId, id);
                line.customizeType = customizeType;
                line.customizeInfo = info;
                fresh.add(line);
            }
            line.vipService = item.has("isVipService") && item.get("isVipService").getAsBoolean();
            targets.add(line);
            quantities.add(quantity);
            adding.merge(id, quantity, Integer::sum);
        }
        for (Map.Entry<String, Integer> sku : adding.entrySet()) {
            int inBag = 0;
            for (Line line : bag) if (line.skuId.equals(sku.getKey())) inBag += line.quantity;
            int stock = state.catalogue.stock(sku.getKey());
            if (inBag + sku.getValue() > stock) {
                throw new ShopError("STOCK_NOT_ENOUGH", stock == 0 ? "Sold out" : "Only " + stock + " left in stock");
            }
        }
        bag.addAll(fresh);
        for (int i = 0; i < targets.size(); i++) targets.get(i).quantity += quantities.get(i);
    }

    private static Line find(List<Line> bag, String skuId, JsonArray info) {
        for (Line line : bag) {
            if (line.skuId.equals(skuId) && String.valueOf(line.customizeInfo).equals(String.valueOf(info))) return line;
        }
        return null;
    }

    private static String string(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : null;
    }

    /** A signed-in user's id; guests (one device here) share the guest bag. */
    private static String owner(Call call) {
        ShopState.User user = call.user();
        return user != null ? user.id : "guest";
    }
}
