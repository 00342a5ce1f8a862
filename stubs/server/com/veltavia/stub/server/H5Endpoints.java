// Part of the shop server stand-in (see ShopServer): the H5 host's pages (ServerApi.mHostH5 and
// mHostH5Custom, under /h5/) and the customer-service chat page (ReamazeActivity.CHAT_URL, /chat), which
// the app shows in its web views: one plain HTML page per path the app opens or shares, naming what it is
// and the query it was asked with. The Airwallex page (/h5/airwallex/pay) is PayEndpoints'; other paths are not found.
package com.veltavia.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class H5Endpoints {

    /** The pages under /h5/ by path. */
    private static final Map<String, String> PAGES = new LinkedHashMap<>();
    /** The pages the app's share links open (shareInfo.url, the tag page's link), by path before their id. */
    private static final Map<String, String> SHARED = new LinkedHashMap<>();

    static {
        PAGES.put("policy", "Policy");
        PAGES.put("policy/contact-us", "Contact us");
        PAGES.put("policy/shipping.htm", "Shipping policy");
        PAGES.put("feedback", "Feedback");
        PAGES.put("new-in", "New in");
        PAGES.put("shipping", "Shipping");
        PAGES.put("app/product-shipping", "Shipping information");
        PAGES.put("app/product-security", "Buyer protection");
        PAGES.put("spu/detail.php", "Product details");
        PAGES.put("track-search.htm", "Track your order");
        PAGES.put("views/logDetails/index.htm", "Shipment details");
        PAGES.put("custonIndex/", "Customise");
        PAGES.put("custonIndex/greetList", "Greeting cards");
        PAGES.put("custonIndex/greeting", "Greeting card");
        PAGES.put("custonIndex/report", "Report this product");
        PAGES.put("activity/flash-sale", "Flash sale");
        PAGES.put("activity/buy-more-save-more", "Buy more, save more");
        PAGES.put("activity/full-reduce", "Spend and save");
        PAGES.put("activity/full-gift", "Spend and get a gift");
        PAGES.put("activity/best-seller", "Best sellers");
        PAGES.put("review-centre", "Review centre");
        SHARED.put("product/", "Product");
        SHARED.put("community/post/", "Post");
        SHARED.put("community/user/", "Member");
        SHARED.put("community/tag/", "Tag");
        SHARED.put("review/", "Review");
    }

    private H5Endpoints() {
    }

    public static void register(ShopServer server) {
        server.on("GET", "/h5/", call -> page(name(call.path().substring("/h5/".length())), call));
        server.on("GET", "/chat", call -> page("Customer service chat", call));
    }

    private static String name(String path) {
        for (Map.Entry<String, String> shared : SHARED.entrySet()) {
            String id = path.startsWith(shared.getKey()) ? path.substring(shared.getKey().length()) : "";
            if (!id.isEmpty() && !id.contains("/")) return shared.getValue() + " " + id;
        }
        return PAGES.get(path);
    }

    private static ShopServer.Raw page(String name, Call call) {
        if (name == null) throw ShopError.status(404, "Not Found");
        StringBuilder html = new StringBuilder("<html><head><title>").append(name).append("</title></head><body><h1>")
                .append(name).append("</h1><ul>");
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            html.append("<li>").append(text(param.getKey())).append(" = ").append(text(param.getValue())).append("</li>");
        }
        html.append("</ul></body></html>");
        return new ShopServer.Raw(html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String text(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
