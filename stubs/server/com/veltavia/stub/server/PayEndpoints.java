// Part of the shop server stand-in (see ShopServer): what the pay package and the checkout's payment
// step call: the web payment sessions (PayPal, Zip, Payssion, Airwallex, Klarna through
// Stripe Link) and their gateway pages, card payments through Stripe (number, expiry and CVV
// encrypted with the platform key), the card BIN rule, and the order's billing address. Gateways
// answer unpaid (see PayState); saved cards are MineState's, orders OrderState's.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PayEndpoints {

    private PayEndpoints() {
    }

    static PayState pay(Call call) {
        return call.state().feature(PayState.class);
    }

    /** The unpaid order a payment names by its number (or id). */
    static JsonObject unpaidOrder(Call call, String orderId) {
        JsonObject order = call.state().feature(OrderState.class).anyOrder(orderId);
        if (order == null) throw new ShopError("ORDER_NOT_EXIST", "Order does not exist");
        if (!OrderState.UNPAID.equals(OrderState.status(order))) throw new ShopError("ORDER_PAID", "This order does not wait for payment");
        return order;
    }

    /** A web payment session and the gateway page it opens. */
    private static Map<String, Object> session(Call call, String channel, String orderId) {
        call.requireUser();
        JsonObject order = unpaidOrder(call, orderId);
        PayState.Session session = pay(call).start(channel, order.get("originOrderId").getAsString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", session.id);
        answer.put("orderSeq", session.orderId);
        answer.put("status", "created");
        answer.put("linkHref", call.server().url() + "gateway/" + channel + "/" + session.id);
        return answer;
    }

    /** The gateway page of the session {@code id}: the person pays or cancels there (unpaid until then). */
    private static ShopServer.Raw gatewayPage(Call call, String id) {
        PayState.Session session = pay(call).sessions.get(id);
        if (session == null) throw ShopError.status(404, "Not Found");
        String html = "<html><body><h3>" + session.channel + " payment of order " + session.orderId + "</h3>"
                + "<p>Not paid</p></body></html>";
        return new ShopServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    public static void register(ShopServer server) {
        server.on("POST", "v1/pay/paypalPayment", call -> session(call, "paypal", call.require("orderSeq")));
        server.on("POST", "v1/pay/zipPay/createZipPay", call -> session(call, "zip", call.require("orderSeq")));
        server.on("POST", "v1/pay/createPayssion", call -> session(call, "payssion", call.require("orderSeq")));
        // Airwallex: the app opens its own H5 page (linkHref under the H5 host) with the intent's secret
        server.on("POST", "v1/pay/createAw", call -> {
            Map<String, Object> answer = session(call, "airwallex", call.require("orderSeq"));
            answer.put("client_secret", "secret_" + answer.get("id"));
            answer.put("linkHref", "/airwallex/pay?id=" + answer.get("id"));
            return answer;
        });
        // Klarna through a Stripe Link session; the page returns to the app's success or cancel URL
        server.on("POST", "v1/pay/stripelink/payment/session", call -> {
            Map<String, Object> answer = session(call, "klarna", call.require("orderId"));
            answer.put("stripePaymentPage", answer.remove("linkHref") + "?success=" + call.require("successUrl")
                    + "&cancel=" + call.require("cancelUrl"));
            return answer;
        });
        // the gateway's page (what the payment page shows): the person pays or cancels there
        server.on("GET", "/gateway/", call -> gatewayPage(call, call.path().substring(call.path().lastIndexOf('/') + 1)));
        // Airwallex's page on the H5 host, the session named by its id
        server.on("GET", "/h5/airwallex/pay", call -> gatewayPage(call, call.param("id")));

        // card prefixes (BIN) and the card's picture: the app shows it as the number is typed
        server.on("GET", "v1/credit/getCardBinRule", call -> {
            JsonObject rule = new JsonObject();
            rule.addProperty("4", call.server().abs("img/card-visa.png"));
            rule.addProperty("51", call.server().abs("img/card-mastercard.png"));
            rule.addProperty("55", call.server().abs("img/card-mastercard.png"));
            rule.addProperty("34", call.server().abs("img/card-amex.png"));
            rule.addProperty("37", call.server().abs("img/card-amex.png"));
            JsonArray rules = new JsonArray();
            rules.add(rule.toString());
            return rules.toString();
        });

        // a card charge: a saved card comes by its masked number, a new one encrypted, the CVV always encrypted
        server.on("POST", "v1/pay/stripePayment", call -> {
            ShopState.User user = call.requireUser();
            JsonObject order = unpaidOrder(call, call.require("orderSeq"));
            PayState.Charge charge = new PayState.Charge();
            charge.orderId = order.get("originOrderId").getAsString();
            charge.account = plain(call.require("account"));
            charge.expMonth = plain(call.require("expMonth"));
            charge.expYear = plain(call.require("expYear"));
            charge.cvc = LoginState.decrypted(call.require("cvc"));
            charge.saveCard = Boolean.parseBoolean(call.param("saveCard", "false"));
            pay(call).charges.add(charge);
            MineState.Card saved = null;
            for (MineState.Card card : call.state().feature(MineState.class).cards(user.id)) {
                if (card.desensitizeAccount.equals(charge.account)) saved = card;
            }
            if (saved == null && !luhn(charge.account)) throw new ShopError("CARD_INVALID", "This card number is not valid");
            if (expired(charge.expMonth, charge.expYear)) throw new ShopError("CARD_EXPIRED", "This card has expired");
            if (charge.cvc == null || !charge.cvc.matches("\\d{3,4}")) throw new ShopError("CVC_INVALID", "The CVV is not valid");
            pay(call).cardNetwork.accept(charge);
            if (saved == null && charge.saveCard) {
                call.state().feature(MineState.class).addCard(user.id, charge.account, charge.expMonth, charge.expYear);
            }
            return "";
        });

        // the order's billing address (the card page's "change"): kept in the shape the order detail gives
        server.on("POST", "v1/module/order/v1/update/billingAddress", call -> {
            JsonObject order = call.state().feature(OrderState.class).order(call.requireUser().id, call.require("orderId"));
            JsonObject billing = new JsonObject();
            billing.addProperty("CountryCode", call.param("country"));
            billing.addProperty("country", call.param("country"));
            billing.addProperty("firstName", call.param("firstName"));
            billing.addProperty("middleName", call.param("middleName"));
            billing.addProperty("lastName", call.param("lastName"));
            billing.addProperty("PhoneNumber", call.param("phone"));
            billing.addProperty("alternatePhone", call.param("alternatePhone"));
            billing.addProperty("email", call.param("email"));
            billing.addProperty("street", call.param("street"));
            billing.addProperty("Line1", call.require("addressLine1"));
            billing.addProperty("Line2", call.param("addressLine2"));
            billing.addProperty("PostalCode", call.param("postCode"));
            billing.addProperty("StateOrRegion", call.param("state"));
            billing.addProperty("City", call.param("city"));
            billing.addProperty("nationalId", call.param("nationalId"));
            order.addProperty("billingAddress", billing.toString());
            return "true";
        });
    }

    /** A value sent encrypted ("value|time" with the platform key) or, for a saved card, as it is. */
    private static String plain(String value) {
        String decrypted = LoginState.decrypted(value);
        return decrypted != null ? decrypted : value;
    }

    static boolean luhn(String number) {
        String digits = number.replaceAll("\\s+", "");
        if (!digits.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = digits.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = digits.charAt(i) - '0';
            if (n % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Whether a card valid through month/year has expired (it is valid through its last month). */
    static boolean expired(String month, String year) {
        try {
            Calendar now = Calendar.getInstance();
            int y = Integer.parseInt(year.trim());
            int m = Integer.parseInt(month.trim());
            return y < now.get(Calendar.YEAR) || (y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1);
        } catch (NumberFormatException | NullPointerException e) {
            return true;
        }
    }
}
