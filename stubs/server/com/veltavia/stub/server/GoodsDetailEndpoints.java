// Part of the shop server stand-in (see ShopServer): what the product pages call: the
// product, its detail pictures, shipping methods, reviews (filtered, sorted, marked helpful), SKU
// buttons, stock checks, bundle prices, recommendations, trending looks (the community's posts of the
// product, ForumState), the new-user zone, influencer posts, the review centre and the review share's
// commission (GoodsDetailState).
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoodsDetailEndpoints {

    private GoodsDetailEndpoints() {
    }

    private static GoodsDetailState detail(Call call) {
        return call.state().feature(GoodsDetailState.class);
    }

    public static void register(ShopServer server) {
        // the product by id (spuId), or by productCode,
        // with whether it is on the shopper's wishlist
        server.on("GET", "v3/spu/getSpuById", call -> {
            String id = call.param("id", "");
            JsonObject product = detail(call).product(call.state().catalogue.product(id) != null ? id : call.param("productCode", id));
            ShopState.User user = call.user();
            product.addProperty("isCollect", user != null
                    && call.state().feature(MineState.class).collected(user.id, product.get("spuId").getAsString()));
            return product;
        });

        server.on("GET", "v1/detailsPics/findPicsList", call -> {
            JsonObject pics = detail(call).data.getAsJsonObject("detailPics").getAsJsonObject(call.require("spuId"));
            if (pics != null) return pics;
            JsonObject none = new JsonObject();
            none.add("coupon", new JsonArray());
            none.add("center", new JsonArray());
            return none;
        });

        server.on("GET", "v1/shipping/queryShippingMethod", call -> {
            List<JsonObject> methods = new ArrayList<>();
            for (JsonElement element : detail(call).data.getAsJsonArray("shippingMethods")) {
                JsonObject method = element.getAsJsonObject().deepCopy();
                method.addProperty("minDayStr", method.get("minDay").getAsString());
                method.addProperty("maxDayStr", method.get("maxDay").getAsString());
                methods.add(method);
            }
            return methods;
        });

        // the reviews of a product: queryType "1" with pictures; sortColumn "field:ASC|DESC"
        server.on("GET", "v1/spu/searchSpuComment", call -> detail(call).reviewPage(call.require("spuId"),
                first(call.param("queryType")), first(call.param("sortColumn")),
                call.intParam("pageNum", 1), call.intParam("pageSize", 20), call.user()));

        server.on("POST", "v1/liked/likedSpuComment", call -> {
            detail(call).helpful(call.require("spuCommentId"), Boolean.parseBoolean(call.param("status", "false")),
                    call.requireUser());
            return "";
        });

        // which buttons a SKU gets: "1" add to bag, "2" customise, "3" both
        server.on("GET", "v1/yfn/custom/findCustomizeType", call -> {
            JsonObject sku = call.state().catalogue.sku(call.require("skuId"));
            if (sku == null) throw new ShopError("001", "Product does not exist");
            return detail(call).customizeType(sku.get("spuId").getAsString());
        });

        // how many of the asked quantity can be bought now: all of it, or none
        server.on("POST", "v2/stock/mallCheckStock", call -> {
            int quantity = call.intParam("quantity", 1);
            int stock = call.state().catalogue.stock(call.require("skuId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("quantity", quantity > 0 && quantity <= stock ? quantity : 0);
            return answer;
        });

        // data: {"activityId", "spuItems": [{"spuId", "skuId", "thisGoods"}]}
        server.on("POST", "v1/bind/calcBindGoodsPrice", call -> {
            JsonObject request = JsonParser.parseString(call.require("data")).getAsJsonObject();
            List<String[]> items = new ArrayList<>();
            String thisSpu = null;
            for (JsonElement element : request.getAsJsonArray("spuItems")) {
                JsonObject item = element.getAsJsonObject();
                String spuId = item.get("spuId").getAsString();
                items.add(new String[]{spuId, item.has("skuId") && !item.get("skuId").isJsonNull()
                        ? item.get("skuId").getAsString() : null});
                if (item.has("thisGoods") && item.get("thisGoods").getAsBoolean()) thisSpu = spuId;
            }
            return detail(call).bundlePrice(request.get("activityId").getAsString(), items, thisSpu);
        });

        // recommendations for a product (or, without spuId, for the home feed, bag, orders and search): goods
        // in stock, those of its category first
        server.on("GET", "v5/rmd/rmdSpu", call -> {
            JsonObject current = call.state().catalogue.product(call.param("spuId", ""));
            List<Map<String, Object>> near = new ArrayList<>();
            List<Map<String, Object>> others = new ArrayList<>();
            for (JsonObject product : call.state().catalogue.products()) {
                if (product.get("soldOut").getAsBoolean() || product.equals(current)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", 0);
                item.put("spuModel", HomeEndpoints.feedGoods(product));
                boolean same = current != null && product.get("categoryId").equals(current.get("categoryId"));
                (same ? near : others).add(item);
            }
            near.addAll(others);
            return ShopServer.page(near, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });

        // data: {"productId", "pageNum", "pageSize"}: the community's posts that show the product
        server.on("GET", "v1/module/community/v1/posts/listTrendingLooks", call -> {
            JsonObject request = JsonParser.parseString(call.param("data", "{}")).getAsJsonObject();
            JsonObject product = call.state().catalogue.product(request.has("productId") ? request.get("productId").getAsString() : "");
            ForumState forum = call.state().feature(ForumState.class);
            String viewer = call.user() == null ? null : forum.member(call.user()).id;
            List<JsonObject> looks = new ArrayList<>();
            for (ForumState.Post post : forum.livePosts()) {
                if (product != null && post.products.contains(product.get("spuId").getAsString())) looks.add(forum.postView(post, viewer));
            }
            return ShopServer.page(looks, request.has("pageNum") ? request.get("pageNum").getAsInt() : 1,
                    request.has("pageSize") ? request.get("pageSize").getAsInt() : 20);
        });

        server.on("GET", "v1/newcomer/searchNewcomerActivity", call -> {
            JsonObject zone = detail(call).data.getAsJsonObject("newcomer");
            if (!zone.get("activityId").getAsString().equals(call.require("activityId"))) {
                throw new ShopError("ACTIVITY_NOT_EXIST", "The activity has ended");
            }
            return zone;
        });
        server.on("GET", "v1/newcomer/searchNewcomerActivityGoods", call -> {
            int tab = call.intParam("tabIndex", 0);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement cate : detail(call).data.getAsJsonObject("newcomer").getAsJsonArray("newcomerCate")) {
                if (cate.getAsJsonObject().get("tabIndex").getAsInt() != tab) continue;
                for (JsonElement spuId : cate.getAsJsonObject().getAsJsonArray("spuIds")) {
                    goods.add(detail(call).product(spuId.getAsString()));
                }
            }
            return ShopServer.page(goods, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });

        server.on("GET", "v1/influencer/influencerPostsPopUp", call -> detail(call).post(call.require("id"), call.user()));
        server.on("GET", "v1/influencer/influencerPostsRmd", call -> {
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject post : detail(call).posts(call.user())) {
                if (!post.get("id").getAsString().equals(call.param("id"))) others.add(post);
            }
            return ShopServer.page(others, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
        server.on("POST", "v1/influencer/likeInfluencerPosts", call -> {
            detail(call).likePost(call.require("id"), Boolean.parseBoolean(call.param("status", "false")), call.requireUser());
            return "";
        });

        // the review centre: a tab per top category, its reviews, and reviews beside one product's
        server.on("GET", "v1/liked/listCommentBackCat", call -> {
            JsonObject centre = detail(call).data.getAsJsonObject("reviewCentre").deepCopy();
            JsonArray tabs = new JsonArray();
            for (JsonElement element : call.state().catalogue.categories()) {
                JsonObject tab = new JsonObject();
                tab.add("id", element.getAsJsonObject().get("id"));
                tab.add("nameEn", element.getAsJsonObject().get("menuName"));
                tabs.add(tab);
            }
            centre.add("backCatList", tabs);
            JsonObject share = centre.getAsJsonObject("shareInfo");
            share.addProperty("url", call.server().abs(share.get("url").getAsString()));
            return centre;
        });
        // what a shopper earns from a shared review: the config as JSON text, as the review share buttons read it
        server.on("GET", "v1/comment/v1/get/config", call -> detail(call).data.getAsJsonObject("reviewShare").toString());
        // data: {"id": category id, "pageNum", "pageSize"}
        server.on("GET", "v1/liked/listSpuCommentPage", call -> {
            JsonObject request = JsonParser.parseString(call.require("data")).getAsJsonObject();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : call.state().catalogue.productsIn(request.get("id").getAsString())) {
                found.addAll(centreReviews(call, product));
            }
            return ShopServer.page(found, intOf(request, "pageNum"), intOf(request, "pageSize"));
        });
        // data: {"id": product id, "backCatId", "pageNum", "pageSize"}: the other reviews of its category
        server.on("GET", "v1/liked/listRecommendCommentRecommendPage", call -> {
            JsonObject request = JsonParser.parseString(call.require("data")).getAsJsonObject();
            String spuId = request.has("id") ? request.get("id").getAsString() : "";
            List<JsonObject> found = new ArrayList<>();
            String category = request.has("backCatId") ? request.get("backCatId").getAsString() : "";
            for (JsonObject product : call.state().catalogue.productsIn(category)) {
                if (!product.get("spuId").getAsString().equals(spuId)) found.addAll(centreReviews(call, product));
            }
            return ShopServer.page(found, intOf(request, "pageNum"), intOf(request, "pageSize"));
        });
    }

    /** The product's reviews as review-centre cards. */
    private static List<JsonObject> centreReviews(Call call, JsonObject product) {
        List<JsonObject> cards = new ArrayList<>();
        String spuId = product.get("spuId").getAsString();
        JsonObject page = detail(call).reviewPage(spuId, null, null, 1, Integer.MAX_VALUE, call.user());
        for (JsonElement element : page.getAsJsonArray("list")) {
            JsonObject card = element.getAsJsonObject();
            card.addProperty("helpFul", card.get("helpFul").getAsInt());
            card.add("spuName", product.get("productName"));
            card.add("spuCode", product.get("productCode"));
            card.add("productCode", product.get("productCode"));
            card.add("price", product.get("salePrice"));
            card.add("backCatId", product.get("categoryId"));
            card.add("pic", product.getAsJsonObject("cover").get("url"));
            JsonObject share = new JsonObject();
            share.add("id", card.get("id"));
            share.add("title", product.get("productName"));
            share.add("description", card.get("commentContent"));
            share.add("image", card.get("pic"));
            share.addProperty("url", call.server().url() + "h5/review/" + card.get("id").getAsString());
            card.add("shareInfo", share);
            cards.add(card);
        }
        return cards;
    }

    /** The first value of a list parameter sent as text ("[1]", "[]") or the value itself. */
    private static String first(String value) {
        if (value == null) return null;
        String trimmed = value.replace("[", "").replace("]", "").replace("\"", "").trim();
        int comma = trimmed.indexOf(',');
        return comma < 0 ? trimmed : trimmed.substring(0, comma).trim();
    }

    private static int intOf(JsonObject request, String name) {
        return request.has(name) ? request.get(name).getAsInt() : 1;
    }
}
