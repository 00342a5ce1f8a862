// Part of the shop server stand-in (see ShopServer): what the account pages keep per user:
// the profile beyond the account, addresses, wishlist, coupons, saved cards, wallet, member points,
// feedback and the e-mailed deactivation codes. The address rules per country, the regions, member
// levels and rights and the welcome coupons come from mine.json. Other areas use the public methods
// (checkout reads addresses and coupons, payment saves cards, orders add points and wallet credit).
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.ToIntBiFunction;

public final class MineState {

    /** What the profile pages edit; the rest of the account is ShopState.User. */
    public static final class Profile {
        public String headImage;
        public String gender;
        /** "MM-dd", as the birthday picker sends it. */
        public String birthday;
        public String bio;
        public String countryCode = "US";
        public boolean closed;
    }

    /** A saved card; the number is kept only masked. */
    public static final class Card {
        public String id;
        public String userId;
        public String brand;
        public String desensitizeAccount;
        public String expMonth;
        public String expYear;
        public long gmtCreate;
    }

    /** One wallet movement; amounts in the currency's units. */
    public static final class WalletEntry {
        public String id;
        public String userId;
        public String currency;
        public String symbol;
        public BigDecimal amount;
        public BigDecimal balance;
        public String title;
        /** What the history row shows for it: "System Send", "Refund", "Order Pay", "Expired". */
        public String typeDesc;
        /** 1 income, 2 spending. */
        public int type;
        public long takeStamp;
        /** 0: never expires. */
        public long expireDate;
        public String orderId;
    }

    /** One points movement. */
    public static final class PointsEntry {
        public String id;
        public String userId;
        public int memberNum;
        /** 1 earned, 2 spent or expired. */
        public int type;
        public String title;
        public String orderId;
        public long takeStamp;
        public long expireStamp;
    }

    public final JsonObject data;
    private final ShopState shop;
    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, List<ShippingAddress>> addresses = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> wishlists = new HashMap<>();
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private final Map<String, List<Card>> cards = new HashMap<>();
    private final Map<String, List<WalletEntry>> wallets = new HashMap<>();
    private final Map<String, List<PointsEntry>> points = new HashMap<>();
    /** Coupons whose "expiring soon" reminder the user closed. */
    private final Map<String, Boolean> expiryNoticeClosed = new HashMap<>();
    /** The last deactivation code e-mailed to each user. */
    public final Map<String, String> authCodes = new HashMap<>();
    /**
     * How many unfinished orders a user has (deactivation is refused while there are any); the order
     * area of the stand-in sets it when it registers (it outlives resets, so it reads the state it is given).
     */
    public static volatile ToIntBiFunction<ShopState, String> unfinishedOrders = (shop, userId) -> 0;
    /** The feedback received: user id, type, text and picture URLs. */
    public final List<Map<String, String>> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1;

    public MineState(ShopState shop) {
        this.shop = shop;
        this.data = shop.data("mine.json").getAsJsonObject();
    }

    private synchronized String id(String prefix) {
        return prefix + (nextId++);
    }

    // ---- profile

    public synchronized Profile profile(String userId) {
        return profiles.computeIfAbsent(userId, id -> new Profile());
    }

    /** The account as v1/user/getById answers it (UserInfoEntity). */
    public synchronized Map<String, Object> userInfo(ShopState.User user) {
        Profile profile = profile(user.id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("userId", user.id);
        info.put("email", user.email);
        info.put("loginName", user.email);
        info.put("nickName", user.nickName);
        info.put("headImage", profile.headImage);
        info.put("gender", profile.gender);
        info.put("sex", profile.gender);
        info.put("bio", profile.bio);
        info.put("birthday", profile.birthday);
        if (profile.birthday != null && profile.birthday.contains("-")) {
            info.put("birthdayMonth", profile.birthday.split("-")[0]);
            info.put("birthdayDay", profile.birthday.split("-")[1]);
        }
        info.put("countryCode", profile.countryCode);
        info.put("level", level(user.id));
        info.put("loginAble", !profile.closed);
        info.put("emailVerification", true);
        return info;
    }

    // ---- addresses

    /** An address as ShippingAddressEntity reads it. */
    public static final class ShippingAddress {
        public String id;
        public String userId;
        public String country;
        public String countryCode;
        public String englishName;
        public String firstName;
        public String middleName;
        public String lastName;
        public String email;
        public String nationalId;
        public String phone;
        public String alternatePhone;
        public String vatNumber;
        public String state;
        public String city;
        public String street;
        public String addressLine1;
        public String addressLine2;
        public String postCode;
        public Boolean def;
        public Long gmtCreate;
        public Long gmtWrite;
    }

    public synchronized List<ShippingAddress> addresses(String userId) {
        return addresses.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** The default address, else the newest, else null. */
    public synchronized ShippingAddress defaultAddress(String userId) {
        List<ShippingAddress> list = addresses(userId);
        for (ShippingAddress address : list) {
            if (Boolean.TRUE.equals(address.def)) return address;
        }
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized ShippingAddress address(String userId, String id) {
        for (ShippingAddress address : addresses(userId)) {
            if (address.id.equals(id)) return address;
        }
        throw new ShopError("ADDRESS_NOT_FOUND", "This address does not exist");
    }

    /** Adds (id null) or changes an address to the form's fields as sent (a field left out is empty), checked against its country's rules. */
    public synchronized ShippingAddress saveAddress(String userId, String id, Map<String, String> fields) {
        ShippingAddress address = id == null ? new ShippingAddress() : address(userId, id);
        String country = first(fields.get("country"), fields.get("countryCode"));
        if (country == null) throw new ShopError("PARAM_MISSING", "country is required");
        JsonObject rules = addressRules(country);
        Map<String, String> merged = new HashMap<>();
        merged.put("firstName", first(fields.get("firstName")));
        merged.put("lastName", first(fields.get("lastName")));
        merged.put("phone", first(fields.get("phone")));
        merged.put("addressLine1", first(fields.get("addressLine1")));
        merged.put("city", first(fields.get("city")));
        merged.put("state", first(fields.get("state")));
        merged.put("postCode", first(fields.get("postCode")));
        merged.put("street", first(fields.get("street")));
        merged.put("vatNumber", first(fields.get("vatNumber")));
        for (String required : new String[]{"firstName", "lastName", "phone", "addressLine1", "city"}) {
            if (isEmpty(merged.get(required))) throw new ShopError("ADDRESS_INVALID", required + " is required");
        }
        checkAddress(rules, merged);
        address.userId = userId;
        address.country = country;
        address.countryCode = country;
        address.englishName = countryName(country);
        address.firstName = merged.get("firstName");
        address.lastName = merged.get("lastName");
        address.phone = merged.get("phone");
        address.addressLine1 = merged.get("addressLine1");
        address.city = merged.get("city");
        address.state = merged.get("state");
        address.postCode = merged.get("postCode");
        address.street = merged.get("street");
        address.vatNumber = merged.get("vatNumber");
        address.middleName = first(fields.get("middleName"));
        address.email = first(fields.get("email"));
        address.nationalId = first(fields.get("nationalId"));
        address.alternatePhone = first(fields.get("alternatePhone"));
        address.addressLine2 = first(fields.get("addressLine2"));
        long now = System.currentTimeMillis();
        List<ShippingAddress> list = addresses(userId);
        if (id == null) {
            address.id = id("A");
            address.gmtCreate = now;
            list.add(0, address);
        }
        address.gmtWrite = now;
        boolean def = fields.containsKey("def") ? Boolean.parseBoolean(fields.get("def")) : Boolean.TRUE.equals(address.def);
        if (def || list.size() == 1) setDefault(userId, address.id);
        else address.def = false;
        return address;
    }

    /** The rules of the form fields in one country (falls back to "default"). */
    public JsonObject addressRules(String countryCode) {
        JsonObject all = data.getAsJsonObject("addressRules");
        JsonObject rules = all.getAsJsonObject("default").deepCopy();
        if (countryCode != null && all.has(countryCode)) {
            for (Map.Entry<String, JsonElement> entry : all.getAsJsonObject(countryCode).entrySet()) {
                rules.add(entry.getKey(), entry.getValue());
            }
        }
        return rules;
    }

    /** Checks what the country's rules make required or give a pattern to; the first fault is the answer. */
    static void checkAddress(JsonObject rules, Map<String, String> fields) {
        // the forms send the number after the country's calling code: "1-5551234567"
        String phone = fields.get("phone");
        match(phone == null ? null : phone.substring(phone.lastIndexOf('-') + 1), rules, "mobileRegex", "mobileErrorMessages", true);
        String stateShow = str(rules, "stateProvinceShow");
        if (!"2".equals(stateShow) && !"3".equals(stateShow) && isEmpty(fields.get("state"))) {
            throw new ShopError("ADDRESS_INVALID", "Please choose the state/province");
        }
        if (bool(rules, "postcodeShow")) {
            match(fields.get("postCode"), rules, "zipCodeRegex", "zipCodeErrorMessage", bool(rules, "postcodeRequired"));
        }
        if (bool(rules, "streetShow") && bool(rules, "streetRequired") && isEmpty(fields.get("street"))) {
            throw new ShopError("ADDRESS_INVALID", str(rules, "streetErrorMessage"));
        }
        if (bool(rules, "taxTag")) {
            match(fields.get("vatNumber"), rules, "vatRegex", "vatErrorMessage", false);
        }
    }

    private static void match(String value, JsonObject rules, String regex, String message, boolean required) {
        if (isEmpty(value)) {
            if (required) throw new ShopError("ADDRESS_INVALID", str(rules, message));
            return;
        }
        String pattern = str(rules, regex);
        if (pattern != null && !value.trim().matches(pattern)) throw new ShopError("ADDRESS_INVALID", str(rules, message));
    }

    public synchronized void deleteAddress(String userId, String id) {
        ShippingAddress address = address(userId, id);
        List<ShippingAddress> list = addresses(userId);
        list.remove(address);
        if (Boolean.TRUE.equals(address.def) && !list.isEmpty()) list.get(0).def = true;
    }

    public synchronized void setDefault(String userId, String id) {
        for (ShippingAddress address : addresses(userId)) address.def = address.id.equals(id);
    }

    /** The states or provinces of a country, alphabetical. */
    public List<String> provinces(String countryCode) {
        JsonObject regions = data.getAsJsonObject("regions");
        List<String> names = new ArrayList<>();
        if (countryCode != null && regions.has(countryCode)) names.addAll(regions.getAsJsonObject(countryCode).keySet());
        names.sort(String::compareToIgnoreCase);
        return names;
    }

    /** The cities of a state, each [name, postcode], alphabetical. */
    public List<String[]> cities(String countryCode, String province) {
        List<String[]> found = new ArrayList<>();
        JsonObject regions = data.getAsJsonObject("regions");
        if (countryCode == null || !regions.has(countryCode)) return found;
        for (Map.Entry<String, JsonElement> entry : regions.getAsJsonObject(countryCode).entrySet()) {
            if (!entry.getKey().equalsIgnoreCase(province)) continue;
            for (JsonElement city : entry.getValue().getAsJsonArray()) {
                found.add(new String[]{city.getAsJsonArray().get(0).getAsString(), city.getAsJsonArray().get(1).getAsString()});
            }
        }
        found.sort((a, b) -> a[0].compareToIgnoreCase(b[0]));
        return found;
    }

    public String countryName(String countryCode) {
        MainEndpoints.State main = shop.feature(MainEndpoints.State.class);
        for (JsonElement country : main.data.getAsJsonArray("countries")) {
            if (country.getAsJsonObject().get("countryCode").getAsString().equalsIgnoreCase(countryCode)) {
                return country.getAsJsonObject().get("englishName").getAsString();
            }
        }
        return countryCode;
    }

    // ---- wishlist

    /** The user's wishlist, the latest first. */
    public synchronized List<String> wishlist(String userId) {
        List<String> ids = new ArrayList<>(wishlists.computeIfAbsent(userId, id -> new LinkedHashSet<>()));
        java.util.Collections.reverse(ids);
        return ids;
    }

    /** Adds (status true) or removes a product; the product must exist. */
    public synchronized boolean collect(String userId, String spuId, boolean status) {
        if (shop.catalogue.product(spuId) == null) throw new ShopError("PRODUCT_NOT_FOUND", "This product does not exist");
        LinkedHashSet<String> set = wishlists.computeIfAbsent(userId, id -> new LinkedHashSet<>());
        if (status) set.add(spuId);
        else set.remove(spuId);
        return status;
    }

    public synchronized boolean collected(String userId, String spuId) {
        return wishlists.computeIfAbsent(userId, id -> new LinkedHashSet<>()).contains(spuId);
    }

    // ---- coupons

    /** The user's coupons, welcome coupons granted on first use. */
    public synchronized List<JsonObject> coupons(String userId) {
        List<JsonObject> list = coupons.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            coupons.put(userId, list);
            for (JsonElement template : data.getAsJsonArray("welcomeCoupons")) {
                list.add(coupon(userId, template.getAsJsonObject(), System.currentTimeMillis()));
            }
        }
        return list;
    }

    /** A coupon of {@code template} given to the user now, valid for the template's days. */
    public synchronized JsonObject grant(String userId, JsonObject template) {
        JsonObject coupon = coupon(userId, template, System.currentTimeMillis());
        coupons(userId).add(0, coupon);
        return coupon;
    }

    private JsonObject coupon(String userId, JsonObject template, long start) {
        JsonObject coupon = template.deepCopy();
        int days = coupon.has("days") ? coupon.remove("days").getAsInt() : 30;
        coupon.addProperty("id", id("UC"));
        coupon.addProperty("userId", userId);
        coupon.addProperty("code", coupon.get("couponId").getAsString() + "-" + (1000 + random.nextInt(9000)));
        coupon.addProperty("gmtStart", start);
        coupon.addProperty("gmtExpired", start + TimeUnit.DAYS.toMillis(days));
        coupon.addProperty("haveUse", false);
        coupon.addProperty("reason", "0");
        if (coupon.has("percent")) coupon.addProperty("displayPercent", money(coupon.get("percent").getAsString()));
        if (coupon.has("deduction")) coupon.addProperty("displayDeduction", money(coupon.get("deduction").getAsString()));
        if (coupon.has("suitSteps")) {
            for (JsonElement step : coupon.getAsJsonArray("suitSteps")) {
                JsonObject s = step.getAsJsonObject();
                s.addProperty("displayCondition", money(s.get("condition").getAsString()));
                s.addProperty("displayDiscountValue", money(s.get("discountValue").getAsString()));
            }
        }
        return coupon;
    }

    public static boolean usable(JsonObject coupon, long now) {
        return !coupon.get("haveUse").getAsBoolean() && coupon.get("gmtStart").getAsLong() <= now
                && now < coupon.get("gmtExpired").getAsLong();
    }

    /** Marks the user's coupon used (by checkout). */
    public synchronized void useCoupon(String userId, String id) {
        for (JsonObject coupon : coupons(userId)) {
            if (coupon.get("id").getAsString().equals(id) || coupon.get("code").getAsString().equals(id)) {
                coupon.addProperty("haveUse", true);
                return;
            }
        }
        throw new ShopError("COUPON_NOT_FOUND", "This coupon does not exist");
    }

    /** Usable coupons that run out within three days. */
    public synchronized int expiringSoon(String userId, long now) {
        int count = 0;
        for (JsonObject coupon : coupons(userId)) {
            if (usable(coupon, now) && coupon.get("gmtExpired").getAsLong() - now < TimeUnit.DAYS.toMillis(3)) count++;
        }
        return count;
    }

    public synchronized boolean expiryNoticeClosed(String userId) {
        return Boolean.TRUE.equals(expiryNoticeClosed.get(userId));
    }

    public synchronized void closeExpiryNotice(String userId) {
        expiryNoticeClosed.put(userId, true);
    }

    // ---- cards

    public synchronized List<Card> cards(String userId) {
        return cards.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** Saves a card by its number (kept masked) and expiry. */
    public synchronized Card addCard(String userId, String number, String expMonth, String expYear) {
        String digits = number.replaceAll("\\D", "");
        if (digits.length() < 12) throw new ShopError("CARD_INVALID", "Please enter a valid card number");
        Card card = new Card();
        card.id = id("C");
        card.userId = userId;
        card.brand = digits.startsWith("4") ? "visa" : digits.startsWith("5") ? "mastercard" : "card";
        card.desensitizeAccount = digits.substring(0, 4) + " **** **** " + digits.substring(digits.length() - 4);
        card.expMonth = expMonth;
        card.expYear = expYear;
        card.gmtCreate = System.currentTimeMillis();
        cards(userId).add(0, card);
        return card;
    }

    public synchronized void deleteCard(String userId, String id) {
        if (!cards(userId).removeIf(card -> card.id.equals(id))) throw new ShopError("CARD_NOT_FOUND", "This card does not exist");
    }

    // ---- wallet

    public synchronized List<WalletEntry> walletEntries(String userId) {
        return wallets.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** Adds money (amount > 0) or takes it (amount < 0) in one currency; the balance can't go below 0. */
    public synchronized WalletEntry walletMove(String userId, String currency, String symbol, BigDecimal amount,
                                               String title, String typeDesc, String orderId, long expireDate) {
        BigDecimal balance = balance(userId, currency, System.currentTimeMillis()).add(amount);
        if (balance.signum() < 0) throw new ShopError("WALLET_NOT_ENOUGH", "Not enough money in the wallet");
        WalletEntry entry = new WalletEntry();
        entry.id = id("W");
        entry.userId = userId;
        entry.currency = currency;
        entry.symbol = symbol;
        entry.amount = amount.abs().setScale(2, RoundingMode.HALF_UP);
        entry.balance = balance.setScale(2, RoundingMode.HALF_UP);
        entry.type = amount.signum() >= 0 ? 1 : 2;
        entry.title = title;
        entry.typeDesc = typeDesc;
        entry.orderId = orderId;
        entry.takeStamp = System.currentTimeMillis();
        entry.expireDate = expireDate;
        walletEntries(userId).add(0, entry);
        return entry;
    }

    /** Money in one currency: credits not yet expired, less spending. */
    public synchronized BigDecimal balance(String userId, String currency, long now) {
        BigDecimal total = BigDecimal.ZERO;
        for (WalletEntry entry : walletEntries(userId)) {
            if (!entry.currency.equals(currency)) continue;
            if (entry.type == 1 && (entry.expireDate == 0 || now < entry.expireDate)) total = total.add(entry.amount);
            if (entry.type == 2) total = total.subtract(entry.amount);
        }
        return total.max(BigDecimal.ZERO);
    }

    /** Credits in one currency that run out within 30 days. */
    public synchronized BigDecimal expiringBalance(String userId, String currency, long now) {
        BigDecimal total = BigDecimal.ZERO;
        for (WalletEntry entry : walletEntries(userId)) {
            if (entry.currency.equals(currency) && entry.type == 1 && entry.expireDate > now
                    && entry.expireDate - now < TimeUnit.DAYS.toMillis(30)) {
                total = total.add(entry.amount);
            }
        }
        return total;
    }

    // ---- membership

    public synchronized List<PointsEntry> pointsEntries(String userId) {
        return points.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** Adds (earned) or takes points; earned points expire after pointsExpireDays. */
    public synchronized PointsEntry addPoints(String userId, int memberNum, String title, String orderId) {
        PointsEntry entry = new PointsEntry();
        entry.id = id("P");
        entry.userId = userId;
        entry.memberNum = Math.abs(memberNum);
        entry.type = memberNum >= 0 ? 1 : 2;
        entry.title = title;
        entry.orderId = orderId;
        entry.takeStamp = System.currentTimeMillis();
        entry.expireStamp = entry.takeStamp + TimeUnit.DAYS.toMillis(data.get("pointsExpireDays").getAsInt());
        int before = level(userId);
        pointsEntries(userId).add(0, entry);
        int after = level(userId);
        for (int reached = before + 1; reached <= after; reached++) levelReached(userId, reached);
        return entry;
    }

    /** Points not expired, less points spent. */
    public synchronized int countPoints(String userId, long now) {
        int total = 0;
        for (PointsEntry entry : pointsEntries(userId)) {
            if (entry.type == 1 && now < entry.expireStamp) total += entry.memberNum;
            if (entry.type == 2) total -= entry.memberNum;
        }
        return Math.max(0, total);
    }

    /** Earned points that expire within 30 days. */
    public synchronized int expiringPoints(String userId, long now) {
        int total = 0;
        for (PointsEntry entry : pointsEntries(userId)) {
            if (entry.type == 1 && now < entry.expireStamp && entry.expireStamp - now < TimeUnit.DAYS.toMillis(30)) {
                total += entry.memberNum;
            }
        }
        return total;
    }

    /** The highest level whose threshold the points reach. */
    public synchronized int level(String userId) {
        int count = countPoints(userId, System.currentTimeMillis());
        int level = 1;
        for (JsonElement element : data.getAsJsonArray("memberLevels")) {
            JsonObject l = element.getAsJsonObject();
            if (count >= l.get("levelPoints").getAsInt()) level = l.get("level").getAsInt();
        }
        return level;
    }

    /** A level's one-off rights: the wallet bonus. */
    private void levelReached(String userId, int level) {
        for (JsonElement element : data.getAsJsonArray("rights")) {
            JsonObject right = element.getAsJsonObject();
            if (right.get("fromLevel").getAsInt() == level && right.has("walletRights")) {
                JsonObject wallet = right.getAsJsonObject("walletRights");
                walletMove(userId, "USD", "$", new BigDecimal(wallet.get("sendAmt").getAsString()),
                        wallet.get("walletTitle").getAsString() + " V" + level, "System Send", null,
                        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(wallet.get("validity").getAsInt()));
            }
        }
    }

    /** The rights a level has (each right from its first level on). */
    public synchronized JsonArray rights(int level) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("rights")) {
            JsonObject right = element.getAsJsonObject();
            if (right.get("fromLevel").getAsInt() <= level) {
                JsonObject copy = right.deepCopy();
                copy.remove("fromLevel");
                if (copy.has("walletRights")) {
                    JsonObject wallet = copy.getAsJsonObject("walletRights");
                    wallet.addProperty("displaySendAmt", money(wallet.get("sendAmt").getAsString()));
                }
                found.add(copy);
            }
        }
        return found;
    }

    // ---- helpers

    static String money(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String first(String... values) {
        for (String value : values) {
            if (!isEmpty(value)) return value;
        }
        return null;
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    static boolean bool(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }
}
