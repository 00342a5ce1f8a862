// Part of the shop server stand-in (see ShopServer): adding to the bag and its count, as the product
// pages and every quick add call them (jobs G2, G6, G9, G10, G14). Registered here until the bag part
// takes these over with the rest of the bag (BagState).
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BagEndpoints {

    private BagEndpoints() {
    }

    public static void register(ShopServer server) {
        // data: the items as a JSON array text
        server.on("POST", "v2/cart/addCart", call -> {
            JsonArray items = JsonParser.parseString(call.require("data")).getAsJsonArray();
            call.state().feature(BagState.class).add(call, items);
            return "";
        });
        server.on("GET", "v1/cart/userCartCount", call -> {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("count", call.state().feature(BagState.class).count(call));
            return count;
        });
    }
}
