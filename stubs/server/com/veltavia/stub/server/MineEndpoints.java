// Part of the shop server stand-in (see ShopServer): what the account pages call: the
// profile (v1/user/...), addresses with each country's form rules and regions, wishlist (v1/collect/...),
// coupons (v1/coupon/...), saved cards, wallet (v1/wallet/...), membership (v1/member/...), feedback,
// deactivation and the goods of the recently viewed list. The state is MineState.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

public final class MineEndpoints {

    private MineEndpoints() {
    }

    static MineState mine(Call call) {
        return call.state().feature(MineState.class);
    }

    public static void register(ShopServer server) {
        registerUser(server);
        registerAddresses(server);
        registerWishlist(server);
        registerCoupons(server);
        registerWallet(server);
        registerMember(server);
    }

    // ---- profile, password, cards, feedback, deactivation

    private static void registerUser(ShopServer server) {
        server.on("GET", "v1/user/getById", call -> {
            ShopState.User user = call.requireUser();
            Map<String, Object> info = mine(call).userInfo(user);
            // the orders made (neither left unpaid nor canceled): the checkout takes one as the first
            int made = 0;
            for (JsonObject order : call.state().feature(OrderState.class).orders(user.id)) {
                if (!OrderState.UNPAID.equals(OrderState.status(order)) && !OrderState.CANCELED.equals(OrderState.status(order))) made++;
            }
            info.put("orderTime", made);
            return info;
        });
        // one field at a time: avatar, nickname, gender, birthday ("MM-dd") or bio
        server.on("POST", "v1/user/updateUserInfo", call -> {
            ShopState.User user = call.requireUser();
            MineState.Profile profile = mine(call).profile(user.id);
            if (call.param("nickName") != null) {
                String name = call.param("nickName").trim();
                if (name.isEmpty() || name.length() > 30) throw new ShopError("NICKNAME_INVALID", "A nickname has 1 to 30 characters");
                user.nickName = name;
            }
            if (call.param("headImage") != null) profile.headImage = call.param("headImage");
            if (call.param("sex") != null) profile.gender = call.param("sex");
            if (call.param("bio") != null) {
                if (call.param("bio").length() > 200) throw new ShopError("BIO_INVALID", "A bio has at most 200 characters");
                profile.bio = call.param("bio");
            }
            if (call.param("birthday") != null) {
                if (profile.birthday != null) throw new ShopError("BIRTHDAY_SET", "The birthday can be set only once");
                if (!call.param("birthday").matches("^(0?[1-9]|1[0-2])-(0?[1-9]|[12]\\d|3[01])$")) {
                    throw new ShopError("BIRTHDAY_INVALID", "Please choose a valid birthday");
                }
                profile.birthday = call.param("birthday");
            }
            return "";
        });
        // the app sends MD5 hex of the passwords
        server.on("POST", "v1/user/updatePwd", call -> {
            ShopState.User user = call.requireUser();
            String oldPwd = call.require("oldPwd");
            String pwd = call.require("pwd");
            if (!pwd.equalsIgnoreCase(call.require("rePwd"))) throw new ShopError("PASSWORD_MISMATCH", "The two passwords are not the same");
            if (!oldPwd.equalsIgnoreCase(user.password) && !oldPwd.equalsIgnoreCase(md5(user.password))) {
                throw new ShopError("PASSWORD_WRONG", "The current password is wrong");
            }
            user.password = pwd.toLowerCase();
            // signed out everywhere: the app signs in again
            call.state().expire(call.token());
            return "";
        });
        server.on("GET", "v1/user/listCreditCard", call -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (MineState.Card card : mine(call).cards(call.requireUser().id)) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", card.id);
                c.put("userId", card.userId);
                c.put("desensitizeAccount", card.desensitizeAccount);
                c.put("account", card.desensitizeAccount);
                c.put("expMonth", card.expMonth);
                c.put("expYear", card.expYear);
                c.put("cardSmallPic", call.server().abs("img/card-" + card.brand + ".png"));
                c.put("cardUrl", call.server().abs("img/card-" + card.brand + ".png"));
                c.put("gmtCreate", card.gmtCreate);
                cards.add(c);
            }
            return cards;
        });
        server.on("POST", "v1/user/delCreditCard", call -> {
            mine(call).deleteCard(call.requireUser().id, call.require("id"));
            return "";
        });
        server.on("POST", "v1/user/feedback", call -> {
            ShopState.User user = call.requireUser();
            String content = call.require("content").trim();
            if (content.isEmpty()) throw new ShopError("FEEDBACK_EMPTY", "Please describe the problem");
            Map<String, String> feedback = new LinkedHashMap<>();
            feedback.put("userId", user.id);
            feedback.put("type", call.param("type", ""));
            feedback.put("content", content);
            feedback.put("pics", call.param("pics", "[]"));
            mine(call).feedback.add(feedback);
            return "";
        });
        // deactivation: refused while an order is unfinished
        server.on("POST", "v1/user/checkUser", call -> {
            ShopState.User user = call.requireUser();
            int open = MineState.unfinishedOrders.applyAsInt(call.state(), user.id);
            if (open > 0) throw new ShopError("USER_HAS_ORDERS", "Your account has " + open + " unfinished orders");
            return "";
        });
        // the code "sent" by e-mail is kept in MineState.authCodes
        server.on("GET", "v1/user/getAuthCode", call -> {
            ShopState.User user = call.requireUser();
            String code = String.format("%06d", new Random().nextInt(1_000_000));
            mine(call).authCodes.put(user.id, code);
            return "";
        });
        server.on("POST", "v1/user/cancelUser", call -> {
            ShopState.User user = call.requireUser();
            String code = mine(call).authCodes.get(user.id);
            if (code == null || !code.equals(call.require("certifyCode"))) throw new ShopError("CODE_WRONG", "The verification code is wrong");
            if (MineState.unfinishedOrders.applyAsInt(call.state(), user.id) > 0) throw new ShopError("USER_HAS_ORDERS", "Your account has unfinished orders");
            mine(call).authCodes.remove(user.id);
            mine(call).profile(user.id).closed = true;
            call.state().expire(call.token());
            return "";
        });
        // the goods of the ids the app remembers, in that order (missing ones left out)
        server.on("GET", "v3/spu/deviceHistory", call -> {
            List<JsonObject> goods = new ArrayList<>();
            for (String id : call.param("ids", "").split(",")) {
                JsonObject product = call.state().catalogue.product(id.trim());
                if (product != null) goods.add(product);
            }
            return goods;
        });
    }

    // ---- addresses, their rules per country and the regions

    private static void registerAddresses(ShopServer server) {
        server.on("GET", "v1/user/listUserAddress", call -> {
            String userId = call.requireUser().id;
            boolean filter = Boolean.parseBoolean(call.param("filterTag", "false"));
            String country = call.param("countryCode");
            List<MineState.ShippingAddress> found = new ArrayList<>();
            for (MineState.ShippingAddress address : mine(call).addresses(userId)) {
                if (!filter || country == null || country.equalsIgnoreCase(address.countryCode)) found.add(address);
            }
            // the default one first
            found.sort((a, b) -> Boolean.compare(Boolean.TRUE.equals(b.def), Boolean.TRUE.equals(a.def)));
            return found;
        });
        server.on("POST", "v1/user/addUserAddress", call -> mine(call).saveAddress(call.requireUser().id, null, call.params()));
        server.on("POST", "v1/user/updateUserAddress", call -> mine(call).saveAddress(call.requireUser().id, call.require("id"), call.params()));
        server.on("POST", "v1/user/delUserAddress", call -> {
            mine(call).deleteAddress(call.requireUser().id, call.require("id"));
            return "";
        });
        server.on("GET", "v1/address/queryAddAddressCondition", call -> {
            JsonObject rules = mine(call).addressRules(call.require("countryCode"));
            // both forms read this: the older one takes mobileLength as text
            rules.addProperty("optionFlag", MineState.bool(rules, "nationalIdShow"));
            return rules;
        });
        server.on("GET", "v1/province/v1/province/listByCountryCode", call -> {
            String country = call.require("countryCode");
            List<Map<String, Object>> found = new ArrayList<>();
            for (String name : mine(call).provinces(country)) {
                Map<String, Object> province = new LinkedHashMap<>();
                province.put("id", country + "-" + name);
                province.put("countryCode", country);
                province.put("stateOrProvince", name);
                found.add(province);
            }
            return found;
        });
        server.on("GET", "v1/city/v1/city/listByStateOrProvince", call -> {
            String country = call.require("countryCode");
            String province = call.require("stateOrProvince");
            List<Map<String, Object>> found = new ArrayList<>();
            for (String[] city : mine(call).cities(country, province)) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", country + "-" + province + "-" + city[0]);
                c.put("countryCode", country);
                c.put("stateOrProvince", province);
                c.put("city", city[0]);
                c.put("postCode", city[1]);
                found.add(c);
            }
            return found;
        });
    }

    // ---- wishlist

    private static void registerWishlist(ShopServer server) {
        server.on("GET", "v1/collect/getCountNum", call -> {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("result", mine(call).wishlist(call.requireUser().id).size());
            return count;
        });
        server.on("GET", "v1/collect/selectCollect", call -> {
            List<JsonObject> goods = new ArrayList<>();
            for (String id : mine(call).wishlist(call.requireUser().id)) {
                JsonObject product = call.state().catalogue.product(id);
                if (product != null) goods.add(product);
            }
            return ShopServer.page(goods, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
        // answers how many were removed
        server.on("POST", "v1/collect/delBatchCollect", call -> {
            String userId = call.requireUser().id;
            int removed = 0;
            for (String id : call.require("spuIds").split(",")) {
                if (mine(call).collected(userId, id.trim())) {
                    mine(call).collect(userId, id.trim(), false);
                    removed++;
                }
            }
            return removed;
        });
        server.on("POST", "v1/collect/addOrDelCollect", call -> {
            boolean status = mine(call).collect(call.requireUser().id, call.require("spuId"), Boolean.parseBoolean(call.require("status")));
            return collectStatus(status);
        });
        server.on("GET", "v1/collect/findCollect", call -> {
            ShopState.User user = call.user();
            return collectStatus(user != null && mine(call).collected(user.id, call.require("spuId")));
        });
    }

    private static Map<String, Object> collectStatus(boolean status) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        return answer;
    }

    // ---- coupons

    private static void registerCoupons(ShopServer server) {
        server.on("GET", "v1/coupon/countAvaliableCoupon", call -> {
            String userId = call.requireUser().id;
            List<JsonObject> coupons = mine(call).coupons(userId);
            long now = System.currentTimeMillis();
            int count = 0;
            for (JsonObject coupon : coupons) {
                if (MineState.usable(coupon, now)) count++;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("count", count);
            answer.put("newCount", 0);
            answer.put("toBeInvalidCount", mine(call).expiringSoon(userId, now));
            answer.put("showToBeInvalidMessage", !mine(call).expiryNoticeClosed(userId));
            return answer;
        });
        server.on("POST", "v1/moudle/coupon/v1/notRemind/toBeInvalidMessage", call -> {
            mine(call).closeExpiryNotice(call.requireUser().id);
            return "";
        });
        // available: usable now; expired: used or out of date ("3" used, "4" expired as reason)
        server.on("GET", "v1/coupon/userCouponList", call -> {
            List<JsonObject> coupons = mine(call).coupons(call.requireUser().id);
            long now = System.currentTimeMillis();
            JsonArray available = new JsonArray();
            JsonArray expired = new JsonArray();
            for (JsonObject coupon : coupons) {
                JsonObject c = coupon.deepCopy();
                if (MineState.usable(coupon, now)) {
                    boolean soon = coupon.get("gmtExpired").getAsLong() - now < 3L * 24 * 3600 * 1000;
                    c.addProperty("reason", soon ? "2" : "0");
                    available.add(c);
                } else {
                    c.addProperty("reason", coupon.get("haveUse").getAsBoolean() ? "3" : "4");
                    expired.add(c);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("available", available);
            answer.add("expired", expired);
            answer.addProperty("shouldNotice", false);
            return answer;
        });
        // the goods a coupon of the user applies to
        server.on("GET", "v1/coupon/couponProduct", call -> {
            JsonObject coupon = null;
            for (JsonObject c : mine(call).coupons(call.requireUser().id)) {
                String id = call.require("id");
                if (c.get("couponId").getAsString().equals(id) || c.get("id").getAsString().equals(id)) coupon = c;
            }
            if (coupon == null) throw new ShopError("COUPON_NOT_FOUND", "This coupon does not exist");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject product : call.state().catalogue.products()) {
                if (applies(coupon, product.get("spuId").getAsString())) goods.add(HomeEndpoints.feedGoods(product));
            }
            return ShopServer.page(goods, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
        // POST v1/coupon/orderCouponList: registered by OrderEndpoints
    }

    /** Whether a coupon covers a product: all products, or those it names. */
    static boolean applies(JsonObject coupon, String spuId) {
        if (!coupon.has("suitProduct") || coupon.get("suitProduct").getAsInt() == 1) return true;
        if (!coupon.has("suitSpu")) return false;
        for (JsonElement id : coupon.getAsJsonArray("suitSpu")) {
            if (id.getAsString().equals(spuId)) return true;
        }
        return false;
    }

    /**
     * What a coupon takes off {@code total}: a percentage (type 1, capped by deduction when set), an
     * amount (type 2) or nothing but shipping (type 3, 0.00); tiered coupons (suitType 2) use the
     * highest step the total reaches. Null when the total reaches no step.
     */
    static BigDecimal discount(JsonObject coupon, BigDecimal total) {
        int type = coupon.get("type").getAsInt();
        if (type == 3) return BigDecimal.ZERO.setScale(2);
        BigDecimal value = null;
        if (coupon.has("suitSteps") && coupon.get("suitType").getAsInt() != 1) {
            for (JsonElement element : coupon.getAsJsonArray("suitSteps")) {
                JsonObject step = element.getAsJsonObject();
                if (total.compareTo(new BigDecimal(step.get("condition").getAsString())) >= 0) {
                    value = new BigDecimal(step.get("discountValue").getAsString());
                }
            }
            if (value == null) return null;
        } else {
            value = new BigDecimal(type == 1 ? coupon.get("percent").getAsString() : coupon.get("deduction").getAsString());
        }
        BigDecimal off = type == 1 ? total.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : value;
        if (type == 1 && coupon.has("deduction") && coupon.get("deduction").getAsLong() > 0) {
            off = off.min(new BigDecimal(coupon.get("deduction").getAsString()));
        }
        return off.min(total).setScale(2, RoundingMode.HALF_UP);
    }

    // ---- wallet

    private static void registerWallet(ShopServer server) {
        // the wallet in the currency the app shows prices in
        server.on("GET", "v1/wallet/findUserThisWallet", call -> {
            String currency = call.param("currency", call.header("useCurrencyCode") == null ? "USD" : call.header("useCurrencyCode"));
            BigDecimal balance = mine(call).balance(call.requireUser().id, currency, System.currentTimeMillis());
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("walletAmount", balance.movePointRight(2).longValue());
            wallet.put("displayWalletAmount", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            wallet.put("symbol", symbol(mine(call), call.requireUser().id, currency));
            return wallet;
        });
        // one entry per currency the wallet has had money in
        server.on("GET", "v1/wallet/findUserWalletCountAmt", call -> {
            String userId = call.requireUser().id;
            long now = System.currentTimeMillis();
            TreeSet<String> currencies = new TreeSet<>();
            for (MineState.WalletEntry entry : mine(call).walletEntries(userId)) currencies.add(entry.currency);
            List<Map<String, Object>> balances = new ArrayList<>();
            for (String currency : currencies) {
                String usable = mine(call).balance(userId, currency, now).setScale(2, RoundingMode.HALF_UP).toPlainString();
                String expiring = mine(call).expiringBalance(userId, currency, now).setScale(2, RoundingMode.HALF_UP).toPlainString();
                Map<String, Object> balance = new LinkedHashMap<>();
                balance.put("currency", currency);
                balance.put("symbol", symbol(mine(call), userId, currency));
                balance.put("canUseBalanceAmount", usable);
                balance.put("displayCanUseBalanceAmount", usable);
                balance.put("balanceTotalAmount", usable);
                balance.put("displayBalanceTotalAmount", usable);
                balance.put("frozenAmount", "0.00");
                balance.put("displayFrozenAmount", "0.00");
                balance.put("expireAmount", expiring);
                balance.put("displayExpireAmount", expiring);
                balances.add(balance);
            }
            return balances;
        });
        server.on("GET", "v1/wallet/findUserWalletDetails", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MineState.WalletEntry entry : mine(call).walletEntries(call.requireUser().id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", entry.orderId != null ? entry.orderId : entry.id);
                row.put("walletId", entry.id);
                row.put("userId", entry.userId);
                row.put("type", entry.type);
                row.put("typeDesc", entry.typeDesc);
                row.put("incomeType", entry.typeDesc);
                row.put("title", entry.title);
                row.put("currency", entry.currency);
                row.put("symbol", entry.symbol);
                row.put("amount", entry.amount.toPlainString());
                row.put("displayAmount", entry.amount.toPlainString());
                row.put("balance", entry.balance.toPlainString());
                row.put("displayBalance", entry.balance.toPlainString());
                row.put("takeStamp", entry.takeStamp);
                row.put("receiveDate", entry.takeStamp);
                row.put("expireDate", entry.expireDate);
                rows.add(row);
            }
            return ShopServer.page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
    }

    private static String symbol(MineState mine, String userId, String currency) {
        for (MineState.WalletEntry entry : mine.walletEntries(userId)) {
            if (entry.currency.equals(currency)) return entry.symbol;
        }
        return "USD".equals(currency) ? "$" : currency;
    }

    // ---- membership

    private static void registerMember(ShopServer server) {
        server.on("GET", "v1/member/findUserMemberLevel", call -> {
            String userId = call.requireUser().id;
            MineState mine = mine(call);
            long now = System.currentTimeMillis();
            int count = mine.countPoints(userId, now);
            int level = mine.level(userId);
            JsonObject policy = mine.data.getAsJsonObject("memberPolicy");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("contextId", policy.get("contextId").getAsString());
            answer.put("contextTitle", policy.get("contextTitle").getAsString());
            answer.put("contextText", policy.get("contextText").getAsString());
            answer.put("countPoints", count);
            answer.put("userLevel", level);
            answer.put("expirePoints", mine.expiringPoints(userId, now));
            List<Map<String, Object>> levels = new ArrayList<>();
            int nextLevel = level;
            int nextSub = 0;
            for (JsonElement element : mine.data.getAsJsonArray("memberLevels")) {
                JsonObject l = element.getAsJsonObject();
                int n = l.get("level").getAsInt();
                int threshold = l.get("levelPoints").getAsInt();
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("level", n);
                info.put("levelPoints", threshold);
                // 0 reached, 1 the user's level, 2 not reached yet
                info.put("currentLevel", n < level ? 0 : n == level ? 1 : 2);
                info.put("subPoints", Math.max(0, threshold - count));
                levels.add(info);
                if (n == level + 1) {
                    nextLevel = n;
                    nextSub = threshold - count;
                }
            }
            answer.put("memberPoints", levels);
            answer.put("nextLevel", nextLevel);
            answer.put("nextSubPoints", nextSub);
            return answer;
        });
        server.on("GET", "v1/member/findMemberRightsByLevel", call -> {
            call.requireUser();
            int level = call.intParam("level", 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("level", level);
            JsonArray rights = mine(call).rights(level);
            for (JsonElement right : rights) {
                JsonObject r = right.getAsJsonObject();
                if (r.has("birthdayRights")) {
                    JsonArray products = new JsonArray();
                    for (JsonObject product : birthdayProducts(call, level)) {
                        if (products.size() < 6) products.add(product);
                    }
                    r.getAsJsonObject("birthdayRights").add("products", products);
                }
            }
            answer.add("memberRights", rights);
            return answer;
        });
        server.on("GET", "v1/member/findUserMemberDetail", call -> {
            List<MineState.PointsEntry> entries = mine(call).pointsEntries(call.requireUser().id);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MineState.PointsEntry entry : entries) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", entry.orderId);
                row.put("userId", entry.userId);
                row.put("memberNum", entry.memberNum);
                row.put("type", entry.type);
                row.put("title", entry.title);
                row.put("takeStamp", entry.takeStamp);
                row.put("expireStamp", entry.expireStamp);
                row.put("state", 1);
                rows.add(row);
            }
            return ShopServer.page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
        // the levels that have birthday gifts
        server.on("GET", "v1/member/findMemberBirthdayLevel", call -> {
            call.requireUser();
            return new ArrayList<>(mine(call).data.getAsJsonObject("birthdayCoupons").keySet());
        });
        server.on("GET", "v1/member/findMemberBirthdayProduct", call -> {
            call.requireUser();
            return ShopServer.page(birthdayProducts(call, call.intParam("level", 2)), call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });
        // a level's birthday coupon: usable in the user's birthday month, by users of that level or above
        server.on("GET", "v1/member/findMemberBirthdayCoupon", call -> {
            ShopState.User user = call.requireUser();
            MineState mine = mine(call);
            String level = call.require("level");
            JsonObject template = mine.data.getAsJsonObject("birthdayCoupons").getAsJsonObject(level);
            if (template == null) throw new ShopError("LEVEL_HAS_NO_GIFT", "This level has no birthday gift");
            JsonObject coupon = template.deepCopy();
            coupon.remove("maxPrice");
            coupon.addProperty("level", Integer.parseInt(level));
            coupon.addProperty("memberLevel", mine.level(user.id));
            coupon.addProperty("userId", user.id);
            String birthday = mine.profile(user.id).birthday;
            java.util.Calendar now = java.util.Calendar.getInstance();
            boolean inMonth = birthday != null && Integer.parseInt(birthday.split("-")[0]) == now.get(java.util.Calendar.MONTH) + 1;
            // 1: the user can use it now; 0: not the birthday month or the level is not reached
            coupon.addProperty("state", inMonth && mine.level(user.id) >= Integer.parseInt(level) ? 1 : 0);
            java.util.Calendar start = (java.util.Calendar) now.clone();
            start.set(java.util.Calendar.DAY_OF_MONTH, 1);
            java.util.Calendar end = (java.util.Calendar) start.clone();
            end.add(java.util.Calendar.MONTH, 1);
            coupon.addProperty("startStamp", start.getTimeInMillis());
            coupon.addProperty("expiredStamp", end.getTimeInMillis());
            coupon.addProperty("haveUse", false);
            coupon.addProperty("receiveStatus", inMonth);
            return coupon;
        });
    }

    /** The catalogue goods a level may choose as a birthday gift: in stock and up to its price. */
    static List<JsonObject> birthdayProducts(Call call, int level) {
        JsonObject template = mine(call).data.getAsJsonObject("birthdayCoupons").getAsJsonObject(String.valueOf(level));
        List<JsonObject> goods = new ArrayList<>();
        if (template == null) return goods;
        BigDecimal max = new BigDecimal(template.get("maxPrice").getAsString());
        for (JsonObject product : call.state().catalogue.products()) {
            if (!product.get("soldOut").getAsBoolean() && new BigDecimal(product.get("salePrice").getAsString()).compareTo(max) <= 0) {
                goods.add(product);
            }
        }
        return goods;
    }

    static String md5(String text) {
        if (text == null) return null;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
