// Part of the shop server stand-in (see ShopServer): what the start and the main tabs call:
// the bottom navigation, region/language/currency lists, the country of the caller, adverts by place
// and push-device registration. Their data is main.json (adverts: by place, and for place 4 by category).
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MainEndpoints {

    /** main.json, and the push devices registered: player id -> user id ("" signed out). */
    public static final class State {
        public final JsonObject data;
        public final JsonArray adverts;
        public final Map<String, String> devices = new LinkedHashMap<>();

        public State(ShopState state) {
            data = state.data("main.json").getAsJsonObject();
            adverts = data.getAsJsonArray("adverts");
        }
    }

    private MainEndpoints() {
    }

    public static void register(ShopServer server) {
        server.on("GET", "module/homepage/v1/homepage/getBottomNavigation", call -> {
            JsonObject navigation = state(call).data.getAsJsonObject("navigation").deepCopy();
            String language = call.header("language");
            navigation.addProperty("language", language);
            for (JsonElement tab : navigation.getAsJsonArray("titleList")) {
                tab.getAsJsonObject().addProperty("language", language);
            }
            return navigation;
        });
        // 127.0.0.1 locates nowhere: the caller gets the first country of the list
        server.on("POST", "v1/address/getCountryByIp", call -> state(call).data.getAsJsonArray("countries").get(0));
        server.on("GET", "v1/address/queryCountry", call -> state(call).data.getAsJsonArray("countries"));
        server.on("GET", "v1/language/getAllLanguage", call -> state(call).data.getAsJsonArray("languages"));
        server.on("GET", "v1/module/currency/v1/currency/list", call -> state(call).data.getAsJsonArray("currencies"));
        server.on("GET", "v2/ats/searchAts", call -> {
            List<String> places = Arrays.asList(call.require("places").split(","));
            // a category page's adverts (place 4) are those of its category
            String catPathId = call.param("catPathId", "");
            long now = System.currentTimeMillis();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement element : state(call).adverts) {
                JsonObject advert = element.getAsJsonObject();
                boolean category = !advert.has("catPathId") || advert.get("catPathId").getAsString().equals(catPathId);
                if (places.contains(advert.get("place").getAsString()) && category
                        && advert.get("atsStartDate").getAsLong() <= now && now < advert.get("atsEndDate").getAsLong()) {
                    found.add(advert);
                }
            }
            return found;
        });
        server.on("POST", "v1/module/user/v1/add/device", call -> {
            ShopState.User user = call.user();
            state(call).devices.put(call.require("onesignalPlayerId"), user == null ? "" : user.id);
            return true;
        });
    }

    private static State state(Call call) {
        return call.state().feature(State.class);
    }
}
