// Part of the shop server stand-in (see ShopServer): the catalogue, read from catalogue.json: the
// category tree (in the shape of the app's ResponseCategoryEntity) and the products with their SKUs,
// specs, prices and stock (in the shape of its ResponseGoodsEntity / GoodsSkusEntity). Stock changes
// as orders take it; answers get copies with the stock figures and sold-out flags filled in.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Catalogue {

    private final JsonArray categories;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> skus = new LinkedHashMap<>();

    Catalogue(ShopState state) {
        JsonObject data = state.data("catalogue.json").getAsJsonObject();
        categories = data.getAsJsonArray("categories");
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            products.put(product.get("spuId").getAsString(), product);
            for (JsonElement sku : product.getAsJsonArray("skus")) {
                skus.put(sku.getAsJsonObject().get("id").getAsString(), sku.getAsJsonObject());
            }
        }
    }

    /** The category tree (top level first, each with its "children"). */
    public synchronized JsonArray categories() {
        return categories.deepCopy();
    }

    /** Every product, in catalogue order. */
    public synchronized List<JsonObject> products() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject product : products.values()) all.add(view(product));
        return all;
    }

    /** The products of a category or of any category below it. */
    public synchronized List<JsonObject> productsIn(String categoryId) {
        List<String> ids = new ArrayList<>();
        collect(categories, categoryId, false, ids);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products.values()) {
            if (ids.contains(product.get("categoryId").getAsString())) found.add(view(product));
        }
        return found;
    }

    /** The product (by spuId or productCode), or null. */
    public synchronized JsonObject product(String id) {
        JsonObject product = products.get(id);
        if (product == null) {
            for (JsonObject candidate : products.values()) {
                if (candidate.get("productCode").getAsString().equals(id)) product = candidate;
            }
        }
        return product == null ? null : view(product);
    }

    /** The SKU (by id or skuCode), or null. */
    public synchronized JsonObject sku(String id) {
        JsonObject sku = find(id);
        return sku == null ? null : view(products.get(sku.get("spuId").getAsString()))
                .getAsJsonArray("skus").get(indexOf(sku)).getAsJsonObject();
    }

    public synchronized int stock(String skuId) {
        JsonObject sku = find(skuId);
        return sku == null ? 0 : sku.get("stockNum").getAsInt();
    }

    /** Takes {@code quantity} of a SKU's stock; an unknown SKU or too little stock is an error answer. */
    public synchronized void takeStock(String skuId, int quantity) {
        JsonObject sku = find(skuId);
        if (sku == null) throw new ShopError("001", "Product does not exist");
        int stock = sku.get("stockNum").getAsInt();
        if (quantity > stock) throw new ShopError("STOCK_NOT_ENOUGH", "Only " + stock + " left in stock");
        sku.addProperty("stockNum", stock - quantity);
    }

    public synchronized void returnStock(String skuId, int quantity) {
        JsonObject sku = find(skuId);
        if (sku != null) sku.addProperty("stockNum", sku.get("stockNum").getAsInt() + quantity);
    }

    private JsonObject find(String id) {
        JsonObject sku = skus.get(id);
        if (sku == null) {
            for (JsonObject candidate : skus.values()) {
                if (candidate.get("skuCode").getAsString().equals(id)) sku = candidate;
            }
        }
        return sku;
    }

    private int indexOf(JsonObject sku) {
        return products.get(sku.get("spuId").getAsString()).getAsJsonArray("skus").asList().indexOf(sku);
    }

    private static JsonObject view(JsonObject product) {
        JsonObject copy = product.deepCopy();
        int total = 0;
        for (JsonElement element : copy.getAsJsonArray("skus")) {
            JsonObject sku = element.getAsJsonObject();
            int stock = sku.get("stockNum").getAsInt();
            sku.addProperty("soldOut", stock == 0);
            total += stock;
        }
        copy.addProperty("spuStock", total);
        copy.addProperty("soldOut", total == 0);
        return copy;
    }

    private static void collect(JsonArray level, String categoryId, boolean inside, List<String> ids) {
        for (JsonElement element : level) {
            JsonObject category = element.getAsJsonObject();
            boolean match = inside || category.get("id").getAsString().equals(categoryId);
            if (match) ids.add(category.get("id").getAsString());
            if (category.has("children")) collect(category.getAsJsonArray("children"), categoryId, match, ids);
        }
    }
}
