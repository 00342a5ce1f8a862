// Part of the shop server stand-in (see ShopServer): what the product pages show beside the catalogue,
// read from goodsdetail.json: each product's extras (type of offer, customisation, AR sticker, video,
// properties), bundles, detail pictures, shipping methods, reviews and their likes, the new-user zone,
// influencer posts and their likes. The product as the detail page gets it is the catalogue's, with
// its spec table, review score, bundles and share link worked out here.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GoodsDetailState {

    private final ShopState state;
    final JsonObject data;
    private final List<JsonObject> reviews = new ArrayList<>();
    /** Review ids each user found helpful. */
    private final Map<String, Set<String>> helpful = new LinkedHashMap<>();
    /** User ids that liked each influencer post. */
    private final Map<String, Set<String>> postLikes = new LinkedHashMap<>();

    public GoodsDetailState(ShopState state) {
        this.state = state;
        this.data = state.data("goodsdetail.json").getAsJsonObject();
        for (JsonElement review : data.getAsJsonArray("reviews")) reviews.add(review.getAsJsonObject());
    }

    /** The product as the detail page reads it; an unknown id is error "001" (gone from the shop). */
    public synchronized JsonObject product(String id) {
        JsonObject product = id == null ? null : state.catalogue.product(id);
        if (product == null) throw new ShopError("001", "The product is no longer available");
        String spuId = product.get("spuId").getAsString();
        JsonObject extras = data.getAsJsonObject("productExtras").getAsJsonObject(spuId);
        if (extras != null) {
            for (Map.Entry<String, JsonElement> entry : extras.entrySet()) {
                if (!entry.getKey().equals("bundle")) product.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        plainPrices(product);
        if (!product.has("props")) product.add("props", new JsonArray());
        JsonObject properties = new JsonObject();
        boolean specs = false;
        for (JsonElement element : product.getAsJsonArray("skus")) {
            JsonObject sku = element.getAsJsonObject();
            plainPrices(sku);
            JsonArray skuPics = new JsonArray();
            JsonObject own = new JsonObject();
            own.add("url", sku.get("skuPic"));
            skuPics.add(own);
            for (JsonElement pic : product.getAsJsonArray("pics")) skuPics.add(pic.deepCopy());
            sku.add("skuPics", skuPics);
            sku.add("props", product.get("props").deepCopy());
            sku.add("description", product.get("description"));
            sku.add("discountRate", product.get("discountRate"));
            sku.addProperty("marketPrice", sku.get("salePrice").getAsString());
            sku.addProperty("displayMarketPrice", sku.get("displaySalePrice").getAsString());
            sku.addProperty("costPrice", sku.get("salePrice").getAsString());
            sku.addProperty("displayCostPrice", sku.get("displaySalePrice").getAsString());
            for (JsonElement spec : sku.getAsJsonArray("specs")) {
                specs = true;
                JsonObject value = spec.getAsJsonObject();
                String name = value.get("specName").getAsString();
                if (!properties.has(name)) properties.add(name, new JsonArray());
                JsonArray values = properties.getAsJsonArray(name);
                boolean known = false;
                for (JsonElement seen : values) {
                    known |= seen.getAsJsonObject().get("specVal").equals(value.get("specVal"));
                }
                if (!known) {
                    JsonObject entry = new JsonObject();
                    entry.add("specVal", value.get("specVal"));
                    entry.add("code", value.get("code"));
                    values.add(entry);
                }
            }
        }
        product.add("propertyResult", properties);
        product.addProperty("specStatus", specs);
        List<JsonObject> own = reviewsOf(spuId);
        product.addProperty("commentTime", own.size());
        product.addProperty("scoreTotal", own.size());
        product.addProperty("scoreAverage", own.isEmpty() ? 0 : Math.round(average(own) * 10000));
        if (!product.has("customizeType")) product.addProperty("customizeType", 1);
        if (!product.has("saleCount")) product.addProperty("saleCount", "0");
        String bundleId = extras != null && extras.has("bundle") ? extras.get("bundle").getAsString() : null;
        if (bundleId != null) product.add("bindActivityInfo", bundleInfo(bundleId, spuId));
        JsonObject share = new JsonObject();
        share.addProperty("id", spuId);
        share.add("title", product.get("productName"));
        share.add("description", product.get("description"));
        share.add("image", product.getAsJsonObject("cover").get("url"));
        share.addProperty("url", state.server().url() + "h5/product/" + spuId);
        product.add("shareInfo", share);
        return product;
    }

    /**
     * Display prices as the amounts alone (the app puts the shopper's currency unit beside them), and
     * the prices in the shopper's currency in hundredths, as the trackers read them.
     */
    private static void plainPrices(JsonObject target) {
        for (String name : new String[]{"SalePrice", "OrgPrice"}) {
            if (target.has("display" + name)) {
                target.addProperty("display" + name, target.get("display" + name).getAsString().replaceAll("^[^0-9]+", ""));
            }
            String price = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            if (target.has(price)) {
                target.addProperty("useCurrency" + name, target.get(price).getAsBigDecimal().movePointRight(2)
                        .setScale(0, RoundingMode.HALF_UP).toPlainString());
            }
        }
    }

    /** What kind of buttons a SKU gets: "1" add to bag, "2" customise, "3" both. */
    public synchronized String customizeType(String spuId) {
        JsonObject product = product(spuId);
        int type = product.get("customizeType").getAsInt();
        return type == 2 ? "2" : type == 3 ? "3" : "1";
    }

    /** A bundle with each product at its first SKU in stock. */
    private JsonObject bundleInfo(String bundleId, String thisSpu) {
        JsonObject bundle = data.getAsJsonObject("bundles").getAsJsonObject(bundleId);
        JsonObject info = new JsonObject();
        info.addProperty("activityId", bundleId);
        JsonArray groups = new JsonArray();
        for (JsonElement group : bundle.getAsJsonArray("groups")) {
            List<String[]> items = new ArrayList<>();
            for (JsonElement spu : group.getAsJsonArray()) {
                items.add(new String[]{spu.getAsString(), firstInStock(spu.getAsString())});
            }
            groups.add(bundlePrice(bundleId, items, thisSpu));
        }
        info.add("bundleGroupVOS", groups);
        return info;
    }

    /**
     * The price of a bundle with the chosen SKUs ({spuId, skuId}): each good at its sale price less
     * the bundle's discount; the bundle price is their sum, the saving the difference to the sale
     * prices. A SKU of another product, or one sold out, is an error answer.
     */
    public synchronized JsonObject bundlePrice(String bundleId, List<String[]> items, String thisSpu) {
        JsonObject bundle = data.getAsJsonObject("bundles").getAsJsonObject(bundleId);
        if (bundle == null) throw new ShopError("ACTIVITY_NOT_EXIST", "The bundle has ended");
        BigDecimal rate = BigDecimal.ONE.subtract(bundle.get("discountRate").getAsBigDecimal());
        BigDecimal sale = BigDecimal.ZERO;
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal price = BigDecimal.ZERO;
        JsonArray assists = new JsonArray();
        for (String[] item : items) {
            JsonObject product = state.catalogue.product(item[0]);
            JsonObject sku = item[1] == null ? null : state.catalogue.sku(item[1]);
            if (product == null || sku == null || !sku.get("spuId").equals(product.get("spuId"))) {
                throw new ShopError("SKU_NOT_MATCH", "The SKU is not of this product");
            }
            if (sku.get("stockNum").getAsInt() == 0) throw new ShopError("STOCK_NOT_ENOUGH", "Sold out");
            BigDecimal salePrice = sku.get("salePrice").getAsBigDecimal();
            BigDecimal orgPrice = sku.get("orgPrice").getAsBigDecimal();
            BigDecimal discounted = salePrice.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            sale = sale.add(salePrice);
            original = original.add(orgPrice);
            price = price.add(discounted);
            JsonObject assist = new JsonObject();
            assist.add("id", product.get("spuId"));
            assist.add("skuId", sku.get("id"));
            assist.add("productCode", product.get("productCode"));
            assist.add("productName", product.get("productName"));
            assist.add("skuPic", sku.get("skuPic"));
            assist.addProperty("thisGoods", product.get("spuId").getAsString().equals(thisSpu));
            assist.addProperty("specStatus", sku.getAsJsonArray("specs").size() > 0);
            assist.addProperty("customizeType", 1);
            money(assist, "salePrice", salePrice);
            money(assist, "orgPrice", orgPrice);
            money(assist, "discountPrice", discounted);
            JsonArray simpleSpec = new JsonArray();
            for (JsonElement spec : sku.getAsJsonArray("specs")) {
                JsonObject value = new JsonObject();
                value.add("specName", spec.getAsJsonObject().get("specName"));
                value.add("specVal", spec.getAsJsonObject().get("specVal"));
                simpleSpec.add(value);
            }
            assist.add("simpleSpec", simpleSpec);
            assists.add(assist);
        }
        JsonObject group = new JsonObject();
        group.add("bundleAssists", assists);
        money(group, "bundlePrice", price);
        money(group, "bundleOrgPrice", original);
        money(group, "bundleDiscountPrice", sale.subtract(price));
        return group;
    }

    private String firstInStock(String spuId) {
        JsonObject product = state.catalogue.product(spuId);
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("stockNum").getAsInt() > 0) return sku.getAsJsonObject().get("id").getAsString();
        }
        return product.getAsJsonArray("skus").get(0).getAsJsonObject().get("id").getAsString();
    }

    private static void money(JsonObject target, String name, BigDecimal amount) {
        String value = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        target.addProperty(name, value);
        target.addProperty("display" + Character.toUpperCase(name.charAt(0)) + name.substring(1), value);
        target.addProperty("useCurrency" + Character.toUpperCase(name.charAt(0)) + name.substring(1), value);
    }

    public synchronized List<JsonObject> reviewsOf(String spuId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject review : reviews) {
            if (review.get("spuId").getAsString().equals(spuId)) found.add(review);
        }
        return found;
    }

    private static double average(List<JsonObject> reviews) {
        double sum = 0;
        for (JsonObject review : reviews) sum += review.get("commentStar").getAsDouble();
        return Math.round(sum / reviews.size() * 10) / 10.0;
    }

    private static boolean hasMedia(JsonObject review) {
        return review.getAsJsonArray("commentPics").size() > 0 || review.getAsJsonArray("commentVideo").size() > 0;
    }

    /**
     * One page of a product's reviews with the summary the pages show: queryType "1" keeps those
     * with pictures or videos; sortColumn "field:ASC|DESC" orders them (newest first otherwise).
     */
    public synchronized JsonObject reviewPage(String spuId, String queryType, String sortColumn,
                                              int pageNum, int pageSize, ShopState.User user) {
        List<JsonObject> all = reviewsOf(spuId);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject review : all) {
            if (!"1".equals(queryType) || hasMedia(review)) chosen.add(view(review, user));
        }
        String field = "gmtCreate";
        boolean ascending = false;
        if (sortColumn != null && sortColumn.contains(":")) {
            field = sortColumn.substring(0, sortColumn.indexOf(':'));
            ascending = sortColumn.endsWith("ASC");
        }
        final String by = field;
        Comparator<JsonObject> order = Comparator.comparingDouble(review -> review.get(by).getAsDouble());
        chosen.sort(ascending ? order : order.reversed());
        Map<String, Object> page = ShopServer.page(chosen, pageNum, pageSize);
        JsonObject result = ShopServer.GSON.toJsonTree(page).getAsJsonObject();
        result.addProperty("allNum", String.valueOf(all.size()));
        int pictures = 0;
        for (JsonObject review : all) if (hasMedia(review)) pictures++;
        result.addProperty("picsNum", pictures);
        result.addProperty("scoreAverage", String.valueOf(all.isEmpty() ? 0 : Math.round(average(all) * 10000)));
        JsonArray stars = new JsonArray();
        for (int level = 1; level <= 5; level++) {
            int count = 0;
            for (JsonObject review : all) if (Math.round(review.get("commentStar").getAsFloat()) == level) count++;
            JsonObject star = new JsonObject();
            star.addProperty("starLevel", level);
            star.addProperty("starPercent", all.isEmpty() ? 0 : Math.round(count * 100f / all.size()));
            star.addProperty("commentStar", String.valueOf(count));
            stars.add(star);
        }
        result.add("starList", stars);
        return result;
    }

    private JsonObject view(JsonObject review, ShopState.User user) {
        JsonObject copy = review.deepCopy();
        copy.addProperty("likeStatus", user != null && helpful.getOrDefault(user.id, new HashSet<>())
                .contains(review.get("id").getAsString()));
        return copy;
    }

    /** Marks a review helpful for the user (or takes that back); the count follows. */
    public synchronized void helpful(String reviewId, boolean status, ShopState.User user) {
        JsonObject review = null;
        for (JsonObject candidate : reviews) if (candidate.get("id").getAsString().equals(reviewId)) review = candidate;
        if (review == null) throw new ShopError("COMMENT_NOT_EXIST", "The review does not exist");
        Set<String> mine = helpful.computeIfAbsent(user.id, key -> new HashSet<>());
        boolean changed = status ? mine.add(reviewId) : mine.remove(reviewId);
        if (changed) {
            int count = Integer.parseInt(review.get("helpFul").getAsString()) + (status ? 1 : -1);
            review.addProperty("helpFul", String.valueOf(count));
        }
    }

    /** An influencer post with its goods, its like count and whether the user liked it. */
    public synchronized JsonObject post(String id, ShopState.User user) {
        for (JsonElement element : data.getAsJsonArray("influencerPosts")) {
            JsonObject post = element.getAsJsonObject();
            if (!post.get("id").getAsString().equals(id)) continue;
            JsonObject copy = post.deepCopy();
            Set<String> likes = postLikes.getOrDefault(id, new HashSet<>());
            copy.addProperty("likes", post.get("likes").getAsInt() + likes.size());
            copy.addProperty("isAgree", user != null && likes.contains(user.id));
            JsonArray goods = new JsonArray();
            for (JsonElement code : post.getAsJsonArray("productCodes")) {
                // as the product answer: its sale count and the rest of the product page's figures
                if (state.catalogue.product(code.getAsString()) != null) goods.add(product(code.getAsString()));
            }
            copy.add("mallGoodsDTO", goods);
            return copy;
        }
        throw new ShopError("001", "The post is no longer available");
    }

    public synchronized List<JsonObject> posts(ShopState.User user) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("influencerPosts")) {
            all.add(post(element.getAsJsonObject().get("id").getAsString(), user));
        }
        return all;
    }

    public synchronized void likePost(String id, boolean status, ShopState.User user) {
        post(id, user);
        Set<String> likes = postLikes.computeIfAbsent(id, key -> new HashSet<>());
        if (status) likes.add(user.id);
        else likes.remove(user.id);
    }
}
