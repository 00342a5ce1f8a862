// Part of the shop server stand-in (see ShopServer): the shopping bag and adding to it, as
// the bag page, the product pages and every quick add call them. The state is BagState; every answer
// about the bag is computed from it and the catalogue.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BagEndpoints {

    private BagEndpoints() {
    }

    public static void register(ShopServer server) {
        // data: the items as a JSON array text
        server.on("POST", "v2/cart/addCart", call -> {
            JsonArray items = JsonParser.parseString(call.require("data")).getAsJsonArray();
            bag(call).add(call, items);
            return "";
        });
        server.on("GET", "v1/cart/userCartCount", call -> {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("count", bag(call).count(call));
            return count;
        });
        // id: the lines to tick or untick ("" for none), onSelect: which
        server.on("POST", "v3/cart/shopCartList", call -> {
            List<String> ids = ids(call.param("id", ""));
            if (!ids.isEmpty()) bag(call).select(call, ids, Boolean.parseBoolean(call.param("onSelect", "false")));
            return bag(call).view(call);
        });
        server.on("POST", "v1/cart/updateCart", call -> {
            bag(call).update(call, call.require("id"), call.param("skuId"), quantity(call.require("quantity")));
            return "";
        });
        server.on("POST", "v1/cart/deleteCart", call -> {
            List<String> ids = ids(call.require("ids"));
            bag(call).delete(call, ids);
            return "";
        });
        // {"moveToCollectParam":[{"cartId","spuId"}]}: to the wishlist, out of the bag (signed in only)
        server.on("POST", "v1/cart/moveToCollect", call -> {
            ShopState.User user = call.requireUser();
            JsonElement params = call.json().get("moveToCollectParam");
            if (params == null || !params.isJsonArray() || params.getAsJsonArray().size() == 0) {
                throw new ShopError("PARAM_MISSING", "moveToCollectParam is required");
            }
            List<String> ids = new ArrayList<>();
            List<String> spuIds = new ArrayList<>();
            for (JsonElement element : params.getAsJsonArray()) {
                ids.add(element.getAsJsonObject().get("cartId").getAsString());
                spuIds.add(element.getAsJsonObject().get("spuId").getAsString());
            }
            bag(call).delete(call, ids);
            for (String spuId : spuIds) call.state().feature(MineState.class).collect(user.id, spuId, true);
            return "";
        });
        server.on("POST", "v1/cart/updateCartDelVipService", call -> {
            bag(call).dropVipService(call, call.require("id"));
            return "";
        });
        // activityId and spuIds (comma-separated): the free gifts chosen
        server.on("POST", "v2/cart/cartSaveFreeGift", call -> {
            bag(call).saveGifts(call, call.require("activityId"), ids(call.require("spuIds")));
            return "";
        });
        // activityId: the new-user activity, or the offer the bag's new-user line holds
        server.on("GET", "v2/cart/searchShopCartNewcomer", call -> bag(call).newcomerOffers(call.require("activityId")));
        server.on("POST", "v2/cart/updateOnSelectedNewcomer", call -> {
            bag(call).chooseNewcomer(call, call.require("id"));
            return "";
        });

        // the bag's coupons; code (+ remove) applies or takes off a coupon first
        server.on("POST", "v1/coupon/checkCartCoupons", call -> {
            bag(call).chooseCoupon(call, call.param("code"), Boolean.parseBoolean(call.param("remove", "false")));
            return bag(call).coupons(call);
        });
        // a typed code: the coupon with status true, or status false and why (info)
        server.on("POST", "v1/coupon/cartApplyCoupons", call -> bag(call).checkCode(call, call.require("code")));
    }

    private static BagState bag(Call call) {
        return call.state().feature(BagState.class);
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList(joined.split(","))) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    /** The app sends quantities as numbers with or without decimals ("2", "2.0"). */
    private static int quantity(String text) {
        try {
            return new java.math.BigDecimal(text.trim()).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new ShopError("QUANTITY_INVALID", "Please enter a whole number");
        }
    }
}
