// Part of the shop server stand-in (see ShopServer): what the category tab calls: the
// page style and the category menu. The menu is the catalogue's category tree, each entry pointing at
// its category (menuCate); a category without sub-categories ends in a "View all" entry (isParent).
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class CategoryEndpoints {

    /** The style the category page is drawn in: 3 = three levels (list + pages), 4 = four (tabs). */
    public static final class State {
        public int style = 3;
    }

    private CategoryEndpoints() {
    }

    public static void register(ShopServer server) {
        server.on("GET", "v2/spu/getCategoryStyle", call -> String.valueOf(call.state().feature(State.class).style));
        server.on("GET", "v1/menu/listMenu", call -> menu(call.state().catalogue.categories(), ""));
    }

    private static JsonArray menu(JsonArray level, String path) {
        JsonArray menu = new JsonArray();
        for (JsonElement element : level) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("status") && !entry.get("status").getAsBoolean()) continue;
            String id = entry.get("id").getAsString();
            String catePath = path.isEmpty() ? id : path + "," + id;
            entry.add("menuCate", cate(entry, catePath));
            JsonArray children = entry.has("children") ? entry.getAsJsonArray("children") : new JsonArray();
            if (children.size() > 0) {
                entry.add("children", menu(children, catePath));
            } else {
                JsonObject all = new JsonObject();
                all.addProperty("id", id + "-all");
                all.addProperty("parentId", id);
                all.addProperty("menuName", entry.get("menuName").getAsString());
                all.addProperty("level", entry.get("level").getAsInt() + 1);
                all.addProperty("jumpType", 7);
                all.addProperty("status", true);
                all.addProperty("isParent", true);
                all.add("menuCate", cate(entry, catePath));
                JsonArray only = new JsonArray();
                only.add(all);
                entry.add("children", only);
            }
            menu.add(entry);
        }
        return menu;
    }

    private static JsonObject cate(JsonObject entry, String catePath) {
        JsonObject cate = new JsonObject();
        cate.addProperty("categoryId", entry.get("id").getAsString());
        cate.addProperty("cateName", entry.get("menuName").getAsString());
        cate.addProperty("categoryName", entry.get("menuName").getAsString());
        cate.addProperty("catePath", catePath);
        return cate;
    }
}
