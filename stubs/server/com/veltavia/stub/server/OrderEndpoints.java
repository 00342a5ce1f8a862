// Part of the shop server stand-in (see ShopServer): what the order package calls:
// checkout amounts and coupons, placing an order, the SMS check of a payment, order lists, detail and
// search, cancel, receipt, address and payment changes, refunds and returns, and reviews. The state is
// OrderState; the goods and their stock are the catalogue's.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OrderEndpoints {

    private OrderEndpoints() {
    }

    private static OrderState orders(Call call) {
        return call.state().feature(OrderState.class);
    }

    public static void register(ShopServer server) {
        // the account area asks how many orders are not done with (deactivation waits for them)
        MineState.unfinishedOrders = (shop, userId) -> shop.feature(OrderState.class).unfinished(userId);

        // checkout
        server.on("POST", "v3/order/getOrderAmtDetail", call -> {
            ShopState.User user = call.requireUser();
            JsonObject data = OrderState.data(call);
            OrderState.Amounts amounts = amounts(call, user, data);
            return amountAnswer(call.server(), amounts, OrderState.string(data, "paymentMethod"));
        });
        server.on("POST", "v3/order/createMallOrder", call -> {
            ShopState.User user = call.requireUser();
            JsonObject data = OrderState.data(call);
            String paymentMethod = OrderState.string(data, "paymentMethod");
            if (paymentMethod == null) throw new ShopError("PAYMENT_METHOD_EMPTY", "Choose a payment method");
            if (OrderState.COD.equalsIgnoreCase(paymentMethod)
                    && "2".equals(orders(call).verifyStatus(OrderState.string(data, "mobileNumber"), paymentMethod))) {
                throw new ShopError("SMS_NOT_VERIFIED", "Verify the phone number first");
            }
            JsonObject address = data.has("addressParam") && data.get("addressParam").isJsonObject()
                    ? data.getAsJsonObject("addressParam") : null;
            if (address == null) throw new ShopError("ADDRESS_EMPTY", "Add a shipping address");
            OrderState.Amounts amounts = amounts(call, user, data);
            JsonObject billing = data.has("billingAddressParam") && data.get("billingAddressParam").isJsonObject()
                    ? data.getAsJsonObject("billingAddressParam") : address;
            JsonObject order = orders(call).place(user, amounts.lines, amounts,
                    paymentMethod, address, billing, OrderState.string(data, "remarks"));
            call.state().feature(BagState.class).ordered(call, data.getAsJsonArray("cartIds"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("order", order);
            answer.put("placeOrder", true);
            return answer;
        });
        server.on("GET", "v1/credit/getCreditTypeList", call -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (String card : new String[]{"Visa", "Mastercard", "Amex"}) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("name", card);
                entry.put("logo", call.server().abs("img/card-" + card.toLowerCase(Locale.ROOT) + ".png"));
                cards.add(entry);
            }
            return cards;
        });

        // checkout coupons (the shopper's, as MineState keeps them): the one the checkout names by its code
        // (the bag's choice) when it suits the goods, else the best one; one by its code; all of them
        server.on("POST", "v1/coupon/orderSettleAcquire", call -> {
            ShopState.User user = call.requireUser();
            JsonObject data = OrderState.data(call);
            OrderState.Amounts amounts = amounts(call, user, data);
            if (OrderState.string(data, "code") != null) {
                JsonObject coupon = orders(call).coupon(user.id, OrderState.string(data, "code"));
                if (coupon == null) throw new ShopError("COUPON_NOT_EXIST", "This coupon code does not exist");
                if (OrderState.discount(coupon, amounts.lines, amounts.goods) < 0) {
                    throw new ShopError("COUPON_INVALID", "This order does not meet the coupon's terms");
                }
                return couponAnswer(coupon, amounts.lines, amounts.goods);
            }
            JsonObject best = null;
            long bestOff = -1;
            for (JsonObject coupon : orders(call).coupons(user.id)) {
                long off = OrderState.discount(coupon, amounts.lines, amounts.goods);
                if (off > bestOff) {
                    best = coupon;
                    bestOff = off;
                }
            }
            return couponAnswer(best, amounts.lines, amounts.goods);
        });
        server.on("POST", "v1/coupon/acquireCoupon", call -> {
            ShopState.User user = call.requireUser();
            JsonObject data = call.json();
            JsonObject coupon = orders(call).coupon(user.id, OrderState.string(data, "code"));
            if (coupon == null) throw new ShopError("COUPON_NOT_EXIST", "This coupon code does not exist");
            OrderState.Amounts amounts = amounts(call, user, data);
            return couponAnswer(coupon, amounts.lines, amounts.goods);
        });
        server.on("POST", "v1/coupon/orderCouponList", call -> {
            ShopState.User user = call.requireUser();
            JsonObject data = call.json().size() > 0 ? call.json() : OrderState.data(call);
            OrderState.Amounts amounts = amounts(call, user, data);
            List<JsonObject> canUse = new ArrayList<>();
            List<JsonObject> invalid = new ArrayList<>();
            for (JsonObject coupon : orders(call).coupons(user.id)) {
                JsonObject answer = couponAnswer(coupon, amounts.lines, amounts.goods);
                (answer.get("status").getAsBoolean() ? canUse : invalid).add(answer);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("canUse", canUse);
            answer.put("available", canUse);
            answer.put("invalid", invalid);
            return answer;
        });

        // SMS check of a payment (cash on delivery); the code is kept where a test can read it
        server.on("GET", "v1/module/sms/v1/verifyOrder/checkVerifyStatus", call ->
                orders(call).verifyStatus(call.param("mobileNumber"), call.param("paymentMethod")));
        server.on("POST", "v1/module/sms/v1/verifyOrder/sendVerificationCode", call -> {
            orders(call).sendCode(call.require("mobileNumber"));
            return true;
        });
        server.on("POST", "v1/module/sms/v1/verifyOrder/verify", call -> {
            if (!orders(call).verify(call.require("mobileNumber"), call.param("verificationCode"))) {
                throw new ShopError("SMS_CODE_ERROR", "The code is wrong");
            }
            return true;
        });

        // orders
        server.on("GET", "v1/order/userOrderDetail", call ->
                orders(call).order(call.requireUser().id, call.require("id")));
        server.on("GET", "v1/module/user/v3/order/userOrderList", call -> {
            String orderState = call.param("orderState");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders(call).orders(call.requireUser().id)) {
                if (OrderState.listed(order, orderState)) found.add(order);
            }
            return ShopServer.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
        // the account tab's counts, by the order list's tabs
        server.on("GET", "v1/module/user/v2/order/countUserOrder", call -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            String[][] tabs = {{"pending", OrderState.UNPAID}, {"unshipped", OrderState.PROCESSING}, {"shipped", OrderState.SHIPPED},
                    {"unComment", OrderState.WAIT_COMMENT}};
            for (String[] tab : tabs) {
                int count = 0;
                for (JsonObject order : orders(call).orders(call.requireUser().id)) {
                    if (OrderState.listed(order, tab[1])) count++;
                }
                counts.put(tab[0], count);
            }
            return counts;
        });
        server.on("GET", "v1/module/order/v1/needComment/list", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders(call).orders(call.requireUser().id)) {
                if (OrderState.awaitsReview(order)) found.add(order);
            }
            return ShopServer.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
        server.on("GET", "v1/order/searchUserOrder", call -> {
            String key = call.param("searchKey", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders(call).orders(call.requireUser().id)) {
                if (matches(order, key)) found.add(order);
            }
            return ShopServer.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
        server.on("POST", "v1/order/cancelMallOrder", call -> {
            JsonObject order = orders(call).order(call.requireUser().id, call.require("id"));
            orders(call).cancel(order, call.param("cancelOrderReason"));
            return "";
        });
        server.on("POST", "order/close", call -> {
            JsonObject order = orders(call).order(call.requireUser().id, call.param("orderId", call.param("id")));
            orders(call).cancel(order, null);
            return "";
        });
        server.on("POST", "v1/order/confirmReceive", call -> {
            orders(call).confirm(orders(call).order(call.requireUser().id, call.require("id")));
            return "";
        });
        server.on("POST", "v1/order/updateOrderAddress", call -> {
            ShopState.User user = call.requireUser();
            JsonObject order = orders(call).order(user.id, call.require("orderId"));
            String status = OrderState.status(order);
            if (!OrderState.UNPAID.equals(status) && !OrderState.AUDIT.equals(status) && !OrderState.PROCESSING.equals(status)) {
                throw new ShopError("ORDER_STATUS_ERROR", "The address can't change once the order has shipped");
            }
            String address = OrderState.orderAddress(ShopServer.GSON.toJsonTree(call.state().feature(MineState.class)
                    .address(user.id, call.require("addressId"))).getAsJsonObject()).toString();
            order.addProperty("yfnAddress", address);
            order.addProperty("address", address);
            return "";
        });
        // buy again: the order's goods go into the bag
        server.on("POST", "v2/cart/addCartByOrder", call -> {
            ShopState.User user = call.requireUser();
            JsonObject order = orders(call).order(user.id, OrderState.string(OrderState.data(call), "orderId"));
            JsonArray items = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("yfnOrderItem")) {
                JsonObject goods = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("spuId", goods.get("yfnSpuId").getAsString());
                item.addProperty("skuId", goods.get("yfnSkuId").getAsString());
                item.addProperty("quantity", Integer.parseInt(goods.get("quantityOrdered").getAsString()));
                items.add(item);
            }
            call.state().feature(BagState.class).add(call, items);
            return "";
        });
        server.on("POST", "v1/order/updateOrderPayMethod", call -> {
            JsonObject order = orders(call).order(call.requireUser().id, call.require("id"));
            if (!OrderState.UNPAID.equals(OrderState.status(order))) {
                throw new ShopError("ORDER_STATUS_ERROR", "Only unpaid orders can change their payment");
            }
            order.addProperty("paymentMethod", call.require("paymentMethod"));
            return "";
        });

        // refunds (old screens) and returns with photos (after-sale)
        server.on("POST", "v1/order/createAfterSale", call -> {
            JsonObject data = OrderState.data(call);
            JsonObject order = orders(call).order(call.requireUser().id, OrderState.string(data, "orderId"));
            List<String> items = new ArrayList<>();
            if (data.has("itemIds") && data.get("itemIds").isJsonArray()) {
                for (JsonElement item : data.getAsJsonArray("itemIds")) items.add(OrderState.string(item.getAsJsonObject(), "itemId"));
            }
            orders(call).afterSale(order, items, data);
            return "";
        });
        server.on("POST", "order/refundApply/apply", call -> {
            JsonObject order = orders(call).order(call.requireUser().id, call.require("orderId"));
            JsonObject request = new JsonObject();
            for (Map.Entry<String, String> param : call.params().entrySet()) request.addProperty(param.getKey(), param.getValue());
            orders(call).afterSale(order, List.of(call.require("orderGoodsId")), request);
            return "";
        });

        // reviews
        server.on("POST", "v1/module/order/v1/create/comment", call -> {
            ShopState.User user = call.requireUser();
            JsonObject data = OrderState.data(call);
            JsonObject order = orders(call).order(user.id, OrderState.string(data, "orderId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (order.get("yfnComm").getAsBoolean()) {
                answer.put("repeatStatus", true);
                answer.put("commentOrder", false);
                return answer;
            }
            JsonObject review = new JsonObject();
            review.addProperty("anonymous", data.has("anonymous") && data.get("anonymous").getAsBoolean());
            review.add("packageList", data.has("packageList") ? data.get("packageList") : new JsonArray());
            review.addProperty("gmtCreate", System.currentTimeMillis());
            orders(call).review(order, review);
            answer.put("repeatStatus", false);
            answer.put("commentOrder", true);
            return answer;
        });
        server.on("GET", "v1/module/order/v1/getComment/info", call -> {
            JsonObject order = orders(call).order(call.requireUser().id, call.param("orderId", call.param("orderSeq")));
            if (!order.has("review")) throw new ShopError("COMMENT_NOT_EXIST", "This order has no review");
            return myReview(order);
        });
        server.on("GET", "v1/module/comment/v1/userComment/page", call -> {
            List<JsonObject> reviewed = new ArrayList<>();
            for (JsonObject order : orders(call).orders(call.requireUser().id)) {
                if (!order.has("review")) continue;
                for (JsonElement pack : myReview(order).getAsJsonArray("packageList")) {
                    for (JsonElement comment : pack.getAsJsonObject().getAsJsonArray("orderItemCommentList")) {
                        JsonObject entry = comment.getAsJsonObject().deepCopy();
                        entry.add("orderItem", reviewedItem(entry.getAsJsonObject("orderItem")));
                        entry.addProperty("originOrderId", order.get("originOrderId").getAsString());
                        JsonObject statistics = new JsonObject();
                        statistics.addProperty("viewCount", 0);
                        statistics.addProperty("purchaseCount", 0);
                        statistics.addProperty("commissionAmount", 0);
                        entry.add("shareTraceStatistics", statistics);
                        reviewed.add(entry);
                    }
                }
            }
            return ShopServer.page(reviewed, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
    }

    /** The amounts of a checkout request's "data", its goods priced as the bag prices them. */
    private static OrderState.Amounts amounts(Call call, ShopState.User user, JsonObject data) {
        OrderState state = orders(call);
        String code = OrderState.string(data, "code");
        if (code == null) code = OrderState.string(data, "couponId");
        long wallet = data.has("useWalletAmt") && !data.get("useWalletAmt").isJsonNull() ? data.get("useWalletAmt").getAsLong() : 0;
        List<OrderState.Line> lines = state.lines(data.getAsJsonArray("orderItems"));
        long promotions = call.state().feature(BagState.class).price(call, lines);
        return state.amounts(user.id, lines, promotions, code,
                OrderState.string(data, "shippingMethod"), OrderState.string(data, "paymentMethod"), wallet);
    }

    /** ResponseOrderAmountEntity: the shipping methods, the amounts (twice: base and display) and the payments. */
    private static Map<String, Object> amountAnswer(ShopServer server, OrderState.Amounts amounts, String paymentMethod) {
        List<Map<String, Object>> shipping = new ArrayList<>();
        for (OrderState.Shipping method : OrderState.SHIPPING) {
            boolean free = method.freeLimit > 0 && amounts.subTotal >= method.freeLimit
                    || amounts.coupon != null && OrderState.freeShipping(amounts.coupon);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", method.name);
            entry.put("displayName", method.name);
            entry.put("fee", String.valueOf(free ? 0 : method.fee));
            entry.put("displayFee", OrderState.display(free ? 0 : method.fee));
            entry.put("displayOriginalFee", OrderState.display(method.fee));
            entry.put("freeLimit", String.valueOf(method.freeLimit));
            entry.put("displayFreeLimit", OrderState.display(method.freeLimit));
            entry.put("minDay", method.minDay);
            entry.put("maxDay", method.maxDay);
            entry.put("minDayStr", String.valueOf(method.minDay));
            entry.put("maxDayStr", String.valueOf(method.maxDay));
            entry.put("selected", method == amounts.shipping);
            shipping.add(entry);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("subTotal", String.valueOf(amounts.subTotal));
        detail.put("retailPrice", String.valueOf(amounts.retailPrice));
        detail.put("discountAmount", String.valueOf(amounts.discount));
        detail.put("bmoDiscountAmount", String.valueOf(amounts.promotions));
        detail.put("shippingFee", String.valueOf(amounts.shippingFee));
        detail.put("codServiceFee", String.valueOf(amounts.codFee));
        detail.put("onlinePayDiscount", "0");
        detail.put("totalAmount", String.valueOf(amounts.total));
        detail.put("useCurrencyAmount", String.valueOf(amounts.total));
        detail.put("isSupportZip", 0);
        Map<String, Object> display = new LinkedHashMap<>();
        display.put("subTotal", String.valueOf(amounts.subTotal));
        display.put("totalAmount", String.valueOf(amounts.total));
        display.put("shippingFee", String.valueOf(amounts.shippingFee));
        display.put("codServiceFee", String.valueOf(amounts.codFee));
        display.put("onlinePayDiscount", "0");
        display.put("walletAmount", amounts.wallet);
        display.put("primeDiscountAmt", 0);
        display.put("maxUseWallet", amounts.maxWallet);
        display.put("isSupportZip", 0);
        display.put("retailPrice", String.valueOf(amounts.retailPrice));
        display.put("displaySubTotal", OrderState.display(amounts.subTotal));
        display.put("displayRetailPrice", OrderState.display(amounts.retailPrice));
        display.put("displayShippingFee", OrderState.display(amounts.shippingFee));
        display.put("displayFreeShippingFee", OrderState.display(amounts.shipping.fee));
        display.put("displayCodServiceFee", OrderState.display(amounts.codFee));
        display.put("displayOnlinePayDiscount", OrderState.display(0));
        display.put("displayDiscountAmount", OrderState.display(amounts.discount));
        display.put("bmoDiscountAmount", String.valueOf(amounts.promotions));
        display.put("displayBmoDiscountAmount", OrderState.display(amounts.promotions));
        display.put("displayPrimeDiscountAmount", OrderState.display(0));
        display.put("displayWalletAmount", OrderState.display(amounts.wallet));
        display.put("displayMaxUseWallet", OrderState.display(amounts.maxWallet));
        display.put("displayTotalAmount", OrderState.display(amounts.total));
        List<Map<String, Object>> payments = new ArrayList<>();
        // every channel the app pays with; the instalment ones (Zip, Klarna) pay in 4 and take amounts in
        // a range, as cash on delivery does (0: no limit)
        for (String[] channel : new String[][]{{"Paypal", "PayPal"}, {"Stripe", "Credit card"}, {"Zip", "Zip"}, {"Payssion", "Payssion"},
                {"Airwallex", "Airwallex"}, {"Stripe_Link", "Klarna"}, {"COD", "Cash on delivery"}}) {
            Map<String, Object> entry = new LinkedHashMap<>();
            boolean cod = OrderState.COD.equals(channel[0]);
            boolean instalments = channel[0].equals("Zip") || channel[0].equals("Stripe_Link");
            long min = cod ? OrderState.COD_MIN : instalments ? OrderState.INSTALMENT_MIN : 0;
            long max = cod ? OrderState.COD_MAX : instalments ? OrderState.INSTALMENT_MAX : 0;
            entry.put("payChannel", channel[0]);
            entry.put("paymentMethod", channel[0]);
            entry.put("showPayment", channel[1]);
            entry.put("logo", server.abs("img/pay-" + channel[0].toLowerCase(Locale.ROOT) + ".png"));
            entry.put("isEnabled", max == 0 || amounts.total >= min && amounts.total <= max);
            entry.put("minAmount", String.valueOf(min));
            entry.put("maxAmount", String.valueOf(max));
            entry.put("displayMinAmount", OrderState.display(min));
            entry.put("displayMaxAmount", OrderState.display(max));
            entry.put("existServiceFee", cod);
            entry.put("serviceFee", String.valueOf(cod ? OrderState.COD_FEE : 0));
            entry.put("supportCurrency", new ArrayList<>());
            List<String> cards = new ArrayList<>();
            if (channel[0].equals("Stripe") || channel[0].equals("Airwallex")) {
                for (String card : new String[]{"visa", "mastercard", "amex"}) cards.add(server.abs("img/card-" + card + ".png"));
            }
            entry.put("supportCardLogo", cards);
            if (instalments) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("periods", "4");
                info.put("displayInstalmentAmount", OrderState.display((amounts.total + 3) / 4));
                info.put("displayMinAmount", OrderState.display(min));
                info.put("displayMaxAmount", OrderState.display(max));
                entry.put("info", info);
            }
            payments.add(entry);
        }
        String current = "Paypal";
        for (Map<String, Object> payment : payments) {
            if (payment.get("paymentMethod").toString().equalsIgnoreCase(paymentMethod)) current = payment.get("paymentMethod").toString();
        }
        display.put("currentUsePayment", current);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("shipping", shipping);
        answer.put("amtDetail", detail);
        answer.put("useCurrencyAmtDetail", display);
        answer.put("supportPayment", payments);
        return answer;
    }

    /** The coupon as CouponsData, with whether it suits the goods and what it takes off (a null coupon: none suits). */
    private static JsonObject couponAnswer(JsonObject coupon, List<OrderState.Line> lines, long subTotal) {
        if (coupon == null) {
            JsonObject none = new JsonObject();
            none.addProperty("status", false);
            return none;
        }
        JsonObject answer = coupon.deepCopy();
        long off = OrderState.discount(coupon, lines, subTotal);
        answer.addProperty("couponId", coupon.get("id").getAsString());
        answer.addProperty("status", off >= 0);
        answer.addProperty("checkStatus", off >= 0);
        answer.addProperty("percentAmount", String.valueOf(Math.max(off, 0)));
        answer.addProperty("displayPercentAmount", OrderState.display(Math.max(off, 0)));
        answer.addProperty("useCouponAmount", OrderState.display(Math.max(off, 0)));
        if (off < 0) {
            // the app shows info as the reason a code is refused (the coupon's own info is its description)
            answer.addProperty("reason", "This order does not meet the coupon's terms");
            answer.addProperty("info", "This order does not meet the coupon's terms");
        }
        return answer;
    }

    /** ResponseMyReviewEntity of a reviewed order: its packages with each item's review. */
    private static JsonObject myReview(JsonObject order) {
        JsonObject review = order.getAsJsonObject("review");
        JsonObject answer = new JsonObject();
        answer.addProperty("orderSeq", order.get("originOrderId").getAsString());
        answer.addProperty("gmtCreate", review.get("gmtCreate").getAsLong());
        JsonArray packages = new JsonArray();
        for (JsonElement sent : review.getAsJsonArray("packageList")) {
            JsonObject pack = sent.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("packageId", OrderState.string(pack, "packageId"));
            if (pack.has("packageComment")) {
                JsonObject logistics = pack.getAsJsonObject("packageComment");
                JsonObject comment = new JsonObject();
                comment.addProperty("logisticsSatisfied", logistics.get("logisticsSatisfied").getAsBoolean() ? 1 : 0);
                comment.addProperty("logisticsKeyword", OrderState.string(logistics, "logisticsKeyword"));
                comment.addProperty("logisticsRemarks", OrderState.string(logistics, "logisticsRemarks"));
                entry.add("packageComment", comment);
            }
            JsonArray items = new JsonArray();
            for (JsonElement itemComment : pack.getAsJsonArray("orderItemCommentList")) {
                JsonObject sentItem = itemComment.getAsJsonObject();
                JsonObject info = sentItem.getAsJsonObject("commentInfo").deepCopy();
                info.addProperty("gmtCreate", review.get("gmtCreate").getAsLong());
                info.addProperty("commentStar", String.valueOf(info.get("commentStar").getAsInt()));
                JsonObject item = new JsonObject();
                item.add("commentInfo", info);
                for (JsonElement goods : order.getAsJsonArray("yfnOrderItem")) {
                    if (goods.getAsJsonObject().get("id").getAsString().equals(OrderState.string(sentItem, "orderItemId"))) {
                        item.add("orderItem", goods);
                    }
                }
                items.add(item);
            }
            entry.add("orderItemCommentList", items);
            packages.add(entry);
        }
        answer.add("packageList", packages);
        return answer;
    }

    /** An order's goods as the reviewed list's entity reads them: counts and amounts (cents) as whole numbers. */
    private static JsonObject reviewedItem(JsonObject goods) {
        JsonObject item = goods.deepCopy();
        JsonObject price = goods.getAsJsonObject("itemPrice");
        long cents = Long.parseLong(price.get("amountCent").getAsString());
        JsonObject whole = new JsonObject();
        whole.addProperty("currencyCode", price.get("currencyCode").getAsString());
        whole.addProperty("amount", cents);
        whole.addProperty("amountCent", cents);
        whole.addProperty("salePrice", cents);
        whole.addProperty("orgPrice", OrderState.cents(price.get("orgPrice").getAsString()));
        item.add("itemPrice", whole);
        item.addProperty("quantityOrdered", Integer.parseInt(goods.get("quantityOrdered").getAsString()));
        item.addProperty("itemAmount", Long.parseLong(goods.get("itemAmount").getAsString()));
        return item;
    }

    /** An order matches a search by its number or the title of one of its goods. */
    private static boolean matches(JsonObject order, String key) {
        if (key.isEmpty() || order.get("originOrderId").getAsString().toLowerCase(Locale.ROOT).contains(key)) return true;
        for (JsonElement item : order.getAsJsonArray("yfnOrderItem")) {
            if (item.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(key)) return true;
        }
        return false;
    }
}
