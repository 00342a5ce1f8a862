// Part of the shop server stand-in (see ShopServer): the shopping bag of each shopper (a signed-in user
// by id, or the guest), the one bag state of the server. Lines of SKU and quantity, each line's
// quantity held within the SKU's stock, with their selection, VIP service, free-gift choices and the
// coupon; the bag's groups and totals are computed from the catalogue and the promotions of bag.json
// (flash sales, full reductions, buy-more offers, free gifts, new-user prices, VIP services, free
// shipping) each time the app asks, in the shapes of the app's ResponseBagEntity and its parts.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class BagState {

    /** One line of a bag. */
    public static final class Line {
        public final String id;
        public final String spuId;
        public String skuId;
        public int quantity;
        public int customizeType;
        public JsonArray customizeInfo;
        public boolean vipService;
        /** Ticked for checkout (new lines are). */
        public boolean selected = true;
        /** The new-user offer this line is bought at, or null. */
        public String newcomerOffer;

        Line(String id, String spuId, String skuId) {
            this.id = id;
            this.spuId = spuId;
            this.skuId = skuId;
        }
    }

    /** A shopper's bag: its lines, the free gifts chosen per activity and the coupon choice. */
    static final class Bag {
        final List<Line> lines = new ArrayList<>();
        final Map<String, List<String>> gifts = new LinkedHashMap<>();
        /** The coupon code applied; null with couponRemoved false means "the best one". */
        String coupon;
        boolean couponRemoved;
    }

    /** One promotion of bag.json, by kind ("flash", "reduced", "bmOffers", "activities"). */
    static final class Promotion {
        final String kind;
        final JsonObject data;

        Promotion(String kind, JsonObject data) {
            this.kind = kind;
            this.data = data;
        }

        String id() {
            return data.get("activityId").getAsString();
        }
    }

    private static final List<String> KINDS = Arrays.asList("flash", "activities", "reduced", "bmOffers");

    private final ShopState state;
    /** bag.json. */
    public final JsonObject data;
    private final Map<String, Bag> bags = new LinkedHashMap<>();
    /** When the promotions started (their countdowns run from here). */
    private final long started = System.currentTimeMillis();
    private int nextId = 1;

    public BagState(ShopState state) {
        this.state = state;
        this.data = state.data("bag.json").getAsJsonObject();
    }

    /** The bag of the shopper making the request. */
    public synchronized List<Line> bag(Call call) {
        return of(call).lines;
    }

    /** The number of items in the shopper's bag. */
    public synchronized int count(Call call) {
        int count = 0;
        for (Line line : bag(call)) count += line.quantity;
        return count;
    }

    /**
     * Adds the items ({"spuId","skuId","quantity","customizeType","customizeInfo","isVipService"}): all
     * or none. A customised item (customizeType 2) needs its customisation; a line of the same SKU and
     * customisation grows; the bag may not hold more of a SKU than its stock. A product of the new-user
     * offer comes in at the new-user price (one piece, once per bag) while the shopper has ordered
     * nothing yet.
     */
    public synchronized void add(Call call, JsonArray items) {
        if (items == null || items.size() == 0) throw new ShopError("CART_EMPTY", "Nothing to add");
        List<Line> bag = bag(call);
        List<Line> fresh = new ArrayList<>();
        List<Line> targets = new ArrayList<>();
        List<Integer> quantities = new ArrayList<>();
        Map<String, Integer> adding = new LinkedHashMap<>();
        boolean newcomerFree = newcomerLine(bag) == null && isNewcomer(call);
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            String skuId = string(item, "skuId");
            JsonObject sku = skuId == null ? null : state.catalogue.sku(skuId);
            if (sku == null) throw new ShopError("001", "Product does not exist");
            String spuId = sku.get("spuId").getAsString();
            String askedSpu = string(item, "spuId");
            JsonObject asked = askedSpu == null ? null : state.catalogue.product(askedSpu);
            if (asked != null && !asked.get("spuId").getAsString().equals(spuId)) {
                throw new ShopError("SKU_NOT_MATCH", "The SKU is not of this product");
            }
            int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
            if (quantity <= 0) throw new ShopError("QUANTITY_INVALID", "Quantity must be at least 1");
            int customizeType = item.has("customizeType") ? item.get("customizeType").getAsInt() : 0;
            JsonArray info = item.has("customizeInfo") && item.get("customizeInfo").isJsonArray()
                    ? item.getAsJsonArray("customizeInfo") : null;
            if (customizeType == 2 && (info == null || info.size() == 0)) {
                throw new ShopError("CUSTOMIZE_MISSING", "Please customise the product first");
            }
            String id = sku.get("id").getAsString();
            JsonObject offer = newcomerFree && info == null ? offerOf(id) : null;
            if (offer != null) {
                Line line = new Line(nextId(), spuId, id);
                line.newcomerOffer = offer.get("id").getAsString();
                fresh.add(line);
                targets.add(line);
                quantities.add(1);
                adding.merge(id, 1, Integer::sum);
                newcomerFree = false;
                if (--quantity == 0) continue;
            }
            Line line = find(bag, id, info);
            if (line == null) line = find(fresh, id, info);
            if (line == null) {
                line = new Line(nextId(), spuId, id);
                line.customizeType = customizeType;
                line.customizeInfo = info;
                fresh.add(line);
            }
            line.vipService = item.has("isVipService") && item.get("isVipService").getAsBoolean()
                    && data.getAsJsonObject("vipServices").has(spuId);
            targets.add(line);
            quantities.add(quantity);
            adding.merge(id, quantity, Integer::sum);
        }
        for (Map.Entry<String, Integer> sku : adding.entrySet()) {
            checkStock(bag, sku.getKey(), sku.getValue(), null);
        }
        bag.addAll(fresh);
        for (int i = 0; i < targets.size(); i++) targets.get(i).quantity += quantities.get(i);
    }

    /** Ticks (or unticks) the lines for checkout; unknown ids are an error. */
    public synchronized void select(Call call, List<String> ids, boolean selected) {
        for (String id : ids) line(call, id).selected = selected;
    }

    /**
     * Changes a line's SKU (of the same product) and quantity, within the stock; a line at the new-user
     * price keeps its one piece and SKU. A SKU the bag already holds elsewhere joins that line.
     */
    public synchronized void update(Call call, String id, String skuId, int quantity) {
        Line line = line(call, id);
        if (quantity <= 0) throw new ShopError("QUANTITY_INVALID", "Quantity must be at least 1");
        JsonObject sku = state.catalogue.sku(skuId == null ? line.skuId : skuId);
        if (sku == null || !sku.get("spuId").getAsString().equals(line.spuId)) {
            throw new ShopError("SKU_NOT_MATCH", "The SKU is not of this product");
        }
        String newSku = sku.get("id").getAsString();
        if (line.newcomerOffer != null && (quantity != 1 || !newSku.equals(line.skuId))) {
            throw new ShopError("NEWCOMER_LIMIT", "The new-user price is for one piece only");
        }
        List<Line> bag = bag(call);
        Line other = null;
        for (Line candidate : bag) {
            if (candidate != line && candidate.newcomerOffer == null && candidate.skuId.equals(newSku)
                    && String.valueOf(candidate.customizeInfo).equals(String.valueOf(line.customizeInfo))) {
                other = candidate;
            }
        }
        int total = quantity + (other == null ? 0 : other.quantity);
        checkStock(bag, newSku, total, other == null ? line : other);
        if (other != null) {
            other.quantity = total;
            bag.remove(line);
        } else {
            line.skuId = newSku;
            line.quantity = quantity;
        }
    }

    /** Removes the lines. */
    public synchronized void delete(Call call, List<String> ids) {
        List<Line> gone = new ArrayList<>();
        for (String id : ids) gone.add(line(call, id));
        bag(call).removeAll(gone);
    }

    /** Takes the lines an order was placed with (its cartIds, if any) out of the bag. */
    public synchronized void ordered(Call call, JsonArray cartIds) {
        if (cartIds != null) bag(call).removeIf(line -> strings(cartIds).contains(line.id));
    }

    /** Drops the VIP service of a line. */
    public synchronized void dropVipService(Call call, String id) {
        Line line = line(call, id);
        if (!line.vipService) throw new ShopError("VIP_SERVICE_NOT_EXIST", "This item has no VIP service");
        line.vipService = false;
    }

    /** Saves the free gifts (spu ids) of a gift activity the bag has reached. */
    public synchronized void saveGifts(Call call, String activityId, List<String> spuIds) {
        Promotion activity = promotion("activities", activityId);
        if (activity == null) throw new ShopError("ACTIVITY_NOT_EXIST", "The activity has ended");
        List<String> pool = strings(activity.data.getAsJsonArray("gifts"));
        int free = activity.data.get("freeQuantity").getAsInt();
        if (spuIds.isEmpty() || spuIds.size() > free || !pool.containsAll(spuIds)) {
            throw new ShopError("GIFT_INVALID", "Please choose up to " + free + " of the gifts offered");
        }
        Bag bag = of(call);
        if (!reached(activity, active(bag, activity))) {
            throw new ShopError("GIFT_NOT_REACHED", "Add more items of the activity to get the gift");
        }
        bag.gifts.put(activityId, new ArrayList<>(spuIds));
    }

    /** The offers of the new-user activity, as the app's NewUserZoneGoodsEntity. */
    public synchronized List<JsonObject> newcomerOffers(String activityId) {
        JsonObject newcomer = data.getAsJsonObject("newcomer");
        List<JsonObject> offers = new ArrayList<>();
        boolean found = newcomer.get("activityId").getAsString().equals(activityId);
        for (JsonElement element : newcomer.getAsJsonArray("offers")) {
            found |= element.getAsJsonObject().get("id").getAsString().equals(activityId);
        }
        if (!found) throw new ShopError("ACTIVITY_NOT_EXIST", "The activity has ended");
        for (JsonElement element : newcomer.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject sku = state.catalogue.sku(offer.get("skuId").getAsString());
            if (sku == null || sku.get("stockNum").getAsInt() == 0) continue;
            BigDecimal price = money(offer.get("price").getAsString());
            BigDecimal org = money(sku.get("salePrice").getAsString());
            JsonObject goods = new JsonObject();
            goods.addProperty("id", offer.get("id").getAsString());
            goods.addProperty("activityId", newcomer.get("activityId").getAsString());
            goods.addProperty("skuId", sku.get("id").getAsString());
            goods.addProperty("spuId", sku.get("spuId").getAsString());
            goods.addProperty("spuCode", sku.get("spuCode").getAsString());
            goods.addProperty("skuPic", sku.get("skuPic").getAsString());
            goods.addProperty("productName", sku.get("productName").getAsString());
            goods.add("simpleSpec", specs(sku));
            goods.addProperty("salePrice", text(price));
            goods.addProperty("displaySalePrice", text(price));
            goods.addProperty("orgPrice", text(org));
            goods.addProperty("displayOrgPrice", text(org));
            goods.addProperty("discountPrice", text(org.subtract(price)));
            goods.addProperty("displayDiscountPrice", text(org.subtract(price)));
            goods.addProperty("discountRate", org.subtract(price).multiply(BigDecimal.valueOf(100))
                    .divide(org, 0, RoundingMode.HALF_UP).intValue());
            offers.add(goods);
        }
        return offers;
    }

    /** Puts another new-user offer in place of the bag's new-user line. */
    public synchronized void chooseNewcomer(Call call, String offerId) {
        JsonObject offer = null;
        for (JsonElement element : data.getAsJsonObject("newcomer").getAsJsonArray("offers")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(offerId)) offer = element.getAsJsonObject();
        }
        if (offer == null) throw new ShopError("ACTIVITY_NOT_EXIST", "This offer has ended");
        List<Line> bag = bag(call);
        Line current = newcomerLine(bag);
        if (current == null) throw new ShopError("NEWCOMER_NOT_IN_CART", "The bag holds no new-user item");
        String skuId = offer.get("skuId").getAsString();
        checkStock(bag, skuId, 1, current);
        JsonObject sku = state.catalogue.sku(skuId);
        Line line = new Line(nextId(), sku.get("spuId").getAsString(), skuId);
        line.quantity = 1;
        line.newcomerOffer = offerId;
        bag.set(bag.indexOf(current), line);
    }

    /**
     * Prices checkout lines as the bag prices its own: a piece at its bag price (the new-user price for
     * the shopper's new-user item, goodsType 11; the flash price), a VIP service at what the shopper pays
     * for it, a free gift (goodsType 3) of a gift activity the goods reach at nothing. Answers what the
     * full reductions and buy-more offers take off the goods, in cents.
     */
    public synchronized long price(Call call, List<OrderState.Line> lines) {
        Bag bag = new Bag();
        List<OrderState.Line> gifts = new ArrayList<>();
        boolean newcomerFree = isNewcomer(call);
        for (OrderState.Line ordered : lines) {
            int goodsType = ordered.item.has("goodsType") ? ordered.item.get("goodsType").getAsInt() : 0;
            if (goodsType == 3) {
                gifts.add(ordered);
                continue;
            }
            Line line = new Line("", ordered.sku.get("spuId").getAsString(), ordered.sku.get("id").getAsString());
            line.quantity = ordered.quantity;
            JsonObject offer = offerOf(line.skuId);
            if (goodsType == 11 && newcomerFree && offer != null && line.quantity == 1) {
                line.newcomerOffer = offer.get("id").getAsString();
                newcomerFree = false;
            }
            JsonObject vip = data.getAsJsonObject("vipServices").getAsJsonObject(line.spuId);
            if (vip != null && ordered.item.has("vipQuantity") && ordered.item.get("vipQuantity").getAsInt() > 0) {
                ordered.vip = cents(money(vip.get(call.user() != null ? "vipPrice" : "vipOrgPrice").getAsString()));
            }
            ordered.price = cents(price(line, ordered.sku));
            bag.lines.add(line);
        }
        for (JsonElement element : data.getAsJsonArray("activities")) {
            Promotion activity = new Promotion("activities", element.getAsJsonObject());
            if (!reached(activity, active(bag, activity))) continue;
            for (OrderState.Line gift : gifts) {
                if (strings(activity.data.getAsJsonArray("gifts")).contains(gift.sku.get("spuId").getAsString())) gift.price = 0;
            }
        }
        long off = 0;
        for (String kind : Arrays.asList("reduced", "bmOffers")) {
            for (JsonElement element : data.getAsJsonArray(kind)) {
                Promotion promotion = new Promotion(kind, element.getAsJsonObject());
                off += cents(promotionDiscount(promotion, active(bag, promotion)));
            }
        }
        return off;
    }

    /**
     * The bag as the app's ResponseBagEntity: the groups (promotions first, the lines that can't be
     * bought last as "usually"), the totals of the ticked lines, the shopper's level and coupons.
     */
    public synchronized JsonObject view(Call call) {
        Bag bag = of(call);
        ShopState.User user = call.user();
        List<Line> expired = new ArrayList<>();
        Map<String, List<Line>> groups = new LinkedHashMap<>();
        for (String kind : KINDS) {
            for (JsonElement element : data.getAsJsonArray(kind)) {
                groups.put(kind + ":" + element.getAsJsonObject().get("activityId").getAsString(), new ArrayList<>());
            }
        }
        groups.put("ordinary", new ArrayList<>());
        for (Line line : bag.lines) {
            if (!buyable(line)) {
                expired.add(line);
                continue;
            }
            Promotion promotion = line.newcomerOffer == null ? promotionOf(line.spuId) : null;
            groups.get(promotion == null ? "ordinary" : promotion.kind + ":" + promotion.id()).add(line);
        }
        Totals totals = totals(bag, user);
        JsonArray shopCart = new JsonArray();
        for (Map.Entry<String, List<Line>> group : groups.entrySet()) {
            if (group.getValue().isEmpty()) continue;
            String key = group.getKey();
            JsonObject entity = new JsonObject();
            JsonArray items = new JsonArray();
            for (Line line : group.getValue()) items.add(item(line, user != null));
            entity.add("cartItems", items);
            if (key.equals("ordinary")) {
                entity.addProperty("title", "ordinary");
            } else {
                Promotion promotion = promotion(key.substring(0, key.indexOf(':')), key.substring(key.indexOf(':') + 1));
                entity.addProperty("title", promotion.kind);
                long end = started + TimeUnit.DAYS.toMillis(promotion.data.get("days").getAsLong());
                entity.addProperty("activityEndDate", end);
                entity.addProperty("endsIn", Math.max(0, end - System.currentTimeMillis()));
                describe(bag, promotion, group.getValue(), entity);
            }
            shopCart.add(entity);
        }
        if (!expired.isEmpty()) {
            JsonObject entity = new JsonObject();
            entity.addProperty("title", "usually");
            JsonArray items = new JsonArray();
            for (Line line : expired) items.add(item(line, user != null));
            entity.add("cartItems", items);
            shopCart.add(entity);
        }
        JsonObject answer = new JsonObject();
        answer.add("shopCart", shopCart);
        answer.add("cartAmountDetail", totals.detail());
        answer.addProperty("userLevel", user == null ? 0 : 1);
        answer.add("bagOptimumCouponEntity", coupons(call, totals));
        return answer;
    }

    // ---- coupons

    /**
     * The shopper's coupons for this bag ("canUse" with the one applied checked, and "invalid" with
     * why) and the totals with it, as the app's BagOptimumCouponEntity. They are the coupons checkout
     * takes (MineState's, through OrderState), so a code chosen here goes on with the order.
     */
    public synchronized JsonObject coupons(Call call) {
        return coupons(call, totals(of(call), call.user()));
    }

    private JsonObject coupons(Call call, Totals totals) {
        JsonArray canUse = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonObject coupon : userCoupons(call.user())) {
            String why = unusableReason(coupon, totals);
            JsonObject c = coupon(coupon, totals, why);
            c.addProperty("checkStatus", totals.coupon == coupon);
            (why == null ? canUse : invalid).add(c);
        }
        JsonObject answer = new JsonObject();
        answer.add("canUse", canUse);
        answer.add("invalid", invalid);
        answer.add("cartAmountDetail", totals.detail());
        return answer;
    }

    /**
     * Chooses the bag's coupon: a code to apply (remove false), the code to take off (remove true), or
     * none, which leaves the choice as it is (the best coupon until the shopper chooses).
     */
    public synchronized void chooseCoupon(Call call, String code, boolean remove) {
        Bag bag = of(call);
        if (code == null || code.isEmpty()) return;
        if (remove) {
            bag.coupon = null;
            bag.couponRemoved = true;
            return;
        }
        JsonObject checked = checkCode(call, code);
        if (!checked.get("status").getAsBoolean()) throw new ShopError("COUPON_INVALID", checked.get("info").getAsString());
        bag.coupon = checked.get("code").getAsString();
        bag.couponRemoved = false;
    }

    /** A typed code checked against the shopper's coupons and the bag: the coupon, status, and info when false. */
    public synchronized JsonObject checkCode(Call call, String code) {
        JsonObject found = null;
        for (JsonObject coupon : userCoupons(call.user())) {
            if (coupon.get("code").getAsString().equalsIgnoreCase(code.trim())) found = coupon;
        }
        if (found == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            answer.addProperty("status", false);
            answer.addProperty("info", "This coupon code is invalid");
            return answer;
        }
        Totals totals = totals(of(call), call.user());
        return coupon(found, totals, unusableReason(found, totals));
    }

    /** The signed-in shopper's usable coupons (none for guests). */
    private List<JsonObject> userCoupons(ShopState.User user) {
        return user == null ? new ArrayList<>() : state.feature(OrderState.class).coupons(user.id);
    }

    /** Why a coupon can't be used on the ticked goods, or null when it can. */
    private static String unusableReason(JsonObject coupon, Totals totals) {
        if (totals.goods() == 0) return "Please select the items first";
        if (totals.off(coupon) >= 0) return null;
        boolean fits = false;
        for (OrderState.Line line : totals.ticked) fits |= MineEndpoints.applies(coupon, line.sku.get("spuId").getAsString());
        if (!fits) return "This coupon is not for the items selected";
        JsonObject step = coupon.getAsJsonArray("suitSteps").get(0).getAsJsonObject();
        return "The items selected do not reach " + text(money(step.get("condition").getAsString()));
    }

    /** A coupon as the app's CouponsData, with what it takes off the ticked goods. */
    private static JsonObject coupon(JsonObject coupon, Totals totals, String why) {
        String off = text(BigDecimal.valueOf(Math.max(0, totals.off(coupon)), 2));
        JsonObject c = coupon.deepCopy();
        c.addProperty("percentAmount", off);
        c.addProperty("displayPercentAmount", off);
        c.addProperty("useCouponAmount", off);
        c.addProperty("status", why == null);
        if (why != null) c.addProperty("info", why);
        c.addProperty("reason", why == null ? "" : why);
        return c;
    }

    // ---- totals

    /** The money of the ticked lines. */
    private final class Totals {
        BigDecimal subTotal = BigDecimal.ZERO;
        BigDecimal special = BigDecimal.ZERO;
        BigDecimal flash = BigDecimal.ZERO;
        BigDecimal reduced = BigDecimal.ZERO;
        BigDecimal buyMore = BigDecimal.ZERO;
        BigDecimal present = BigDecimal.ZERO;
        BigDecimal vip = BigDecimal.ZERO;
        BigDecimal couponOff = BigDecimal.ZERO;
        int items;
        /** What the ticked goods cost after the promotions (what a coupon applies to). */
        BigDecimal goodsAfterPromotions = BigDecimal.ZERO;
        /** The ticked goods, as checkout counts them for a coupon. */
        final List<OrderState.Line> ticked = new ArrayList<>();
        JsonObject coupon;

        long goods() {
            return cents(goodsAfterPromotions);
        }

        /** What a coupon takes off the goods after the promotions (cents), -1 when it does not suit them. */
        long off(JsonObject coupon) {
            return OrderState.discount(coupon, ticked, goods());
        }

        BigDecimal discount() {
            return special.add(flash).add(reduced).add(buyMore).add(present).add(vip).add(couponOff);
        }

        BigDecimal total() {
            return subTotal.subtract(discount());
        }

        JsonObject detail() {
            BigDecimal total = total();
            boolean freeShipping = coupon != null && OrderState.freeShipping(coupon);
            BigDecimal threshold = money(data.getAsJsonObject("shipping").get("freeShippingThreshold").getAsString());
            BigDecimal missing = freeShipping ? BigDecimal.ZERO : threshold.subtract(total).max(BigDecimal.ZERO);
            BigDecimal shipping = missing.signum() > 0 ? money(data.getAsJsonObject("shipping").get("shippingAmt").getAsString()) : BigDecimal.ZERO.setScale(2);
            JsonObject detail = new JsonObject();
            amount(detail, "shippingAmt", "displayShippingAmt", shipping);
            amount(detail, "subShippingAmt", "displaySubShippingAmt", missing);
            amount(detail, "customTotalAmt", "displayCustomTotalAmt", BigDecimal.ZERO.setScale(2));
            amount(detail, "subTotalAmt", "displaySubTotalAmt", subTotal);
            amount(detail, "cartTotalAmt", "displayCartTotalAmt", total);
            amount(detail, "fullDiscount", "displayFullDiscount", reduced.add(buyMore));
            amount(detail, "reducedDiscount", "displayReducedDiscount", reduced);
            amount(detail, "buyMoreDiscount", "displayBuyMoreDiscount", buyMore);
            amount(detail, "presentDiscount", "displayPresentDiscount", present);
            amount(detail, "bindDiscount", "displayBindDiscount", BigDecimal.ZERO.setScale(2));
            amount(detail, "flashDiscount", "displayFlashDiscount", flash);
            amount(detail, "specialDiscount", "displaySpecialDiscount", special);
            amount(detail, "cartTotalDiscountAmt", "displayCartTotalDiscountAmt", discount());
            amount(detail, "couponDiscountAmount", "displayCouponDiscountAmount", couponOff);
            detail.addProperty("useCurrencyCouponDiscountAmount", cents(couponOff));
            detail.addProperty("useCurrencyVipSerDiscountAmount", cents(vip));
            detail.addProperty("vipSerVipDiscountAmount", text(vip));
            detail.addProperty("useCurrencyCartTotalAmt", text(total));
            detail.addProperty("itemsQuantity", items);
            return detail;
        }
    }

    private Totals totals(Bag bag, ShopState.User user) {
        boolean member = user != null;
        Totals totals = new Totals();
        for (Line line : bag.lines) {
            if (!line.selected || !buyable(line)) continue;
            JsonObject sku = state.catalogue.sku(line.skuId);
            BigDecimal regular = money(sku.get("salePrice").getAsString());
            BigDecimal price = price(line, sku);
            BigDecimal quantity = BigDecimal.valueOf(line.quantity);
            totals.items += line.quantity;
            totals.subTotal = totals.subTotal.add(regular.multiply(quantity));
            BigDecimal off = regular.subtract(price).multiply(quantity);
            if (line.newcomerOffer != null) totals.special = totals.special.add(off);
            else totals.flash = totals.flash.add(off);
            totals.goodsAfterPromotions = totals.goodsAfterPromotions.add(price.multiply(quantity));
            totals.ticked.add(new OrderState.Line(sku, line.quantity));
            JsonObject vip = line.vipService ? data.getAsJsonObject("vipServices").getAsJsonObject(line.spuId) : null;
            if (vip != null) {
                totals.subTotal = totals.subTotal.add(money(vip.get("vipOrgPrice").getAsString()).multiply(quantity));
                if (member) {
                    totals.vip = totals.vip.add(money(vip.get("vipOrgPrice").getAsString())
                            .subtract(money(vip.get("vipPrice").getAsString())).multiply(quantity));
                }
            }
        }
        for (String kind : Arrays.asList("reduced", "bmOffers", "activities")) {
            for (JsonElement element : data.getAsJsonArray(kind)) {
                Promotion promotion = new Promotion(kind, element.getAsJsonObject());
                List<Line> lines = active(bag, promotion);
                if (kind.equals("activities")) {
                    if (!reached(promotion, lines)) continue;
                    for (String spuId : chosenGifts(bag, promotion)) {
                        BigDecimal value = money(giftSku(spuId).get("salePrice").getAsString());
                        totals.subTotal = totals.subTotal.add(value);
                        totals.present = totals.present.add(value);
                    }
                    continue;
                }
                BigDecimal off = promotionDiscount(promotion, lines);
                if (kind.equals("reduced")) totals.reduced = totals.reduced.add(off);
                else totals.buyMore = totals.buyMore.add(off);
                totals.goodsAfterPromotions = totals.goodsAfterPromotions.subtract(off);
            }
        }
        totals.coupon = appliedCoupon(bag, totals, user);
        if (totals.coupon != null) totals.couponOff = BigDecimal.valueOf(totals.off(totals.coupon), 2);
        return totals;
    }

    /** The coupon the bag uses: the one chosen while it still fits, else (unless removed) the best. */
    private JsonObject appliedCoupon(Bag bag, Totals totals, ShopState.User user) {
        JsonObject best = null;
        for (JsonObject coupon : userCoupons(user)) {
            if (unusableReason(coupon, totals) != null) continue;
            if (coupon.get("code").getAsString().equals(bag.coupon)) return coupon;
            if (!bag.couponRemoved && (best == null || totals.off(coupon) > totals.off(best))) {
                best = coupon;
            }
        }
        return best;
    }

    /** A promotion's discount on its ticked lines: the highest step reached. */
    private BigDecimal promotionDiscount(Promotion promotion, List<Line> lines) {
        BigDecimal amount = BigDecimal.ZERO;
        int quantity = 0;
        for (Line line : lines) {
            amount = amount.add(price(line, state.catalogue.sku(line.skuId)).multiply(BigDecimal.valueOf(line.quantity)));
            quantity += line.quantity;
        }
        BigDecimal off = BigDecimal.ZERO.setScale(2);
        for (JsonElement element : promotion.data.getAsJsonArray("steps")) {
            JsonObject step = element.getAsJsonObject();
            if (promotion.kind.equals("reduced") && amount.compareTo(money(step.get("threshold").getAsString())) >= 0) {
                off = money(step.get("discount").getAsString());
            } else if (promotion.kind.equals("bmOffers") && quantity >= step.get("quantity").getAsInt()) {
                off = percent(amount, step.get("percentOff").getAsString());
            }
        }
        return off;
    }

    // ---- groups

    /** Fills a promotion group's activity part. */
    private void describe(Bag bag, Promotion promotion, List<Line> lines, JsonObject entity) {
        JsonObject d = promotion.data;
        List<Line> ticked = new ArrayList<>();
        for (Line line : lines) if (line.selected) ticked.add(line);
        BigDecimal amount = BigDecimal.ZERO;
        int quantity = 0;
        for (Line line : ticked) {
            amount = amount.add(price(line, state.catalogue.sku(line.skuId)).multiply(BigDecimal.valueOf(line.quantity)));
            quantity += line.quantity;
        }
        JsonObject activity = new JsonObject();
        activity.addProperty("activityId", promotion.id());
        activity.addProperty("activityName", d.get("activityName").getAsString());
        activity.addProperty("activityType", 1);
        switch (promotion.kind) {
            case "flash":
                activity.addProperty("discountRate", d.get("percentOff").getAsString());
                activity.addProperty("activityCopy", d.get("percentOff").getAsString() + "% off");
                entity.add("flashActivity", activity);
                entity.addProperty("goodsType", 4);
                break;
            case "reduced":
            case "bmOffers": {
                BigDecimal off = promotionDiscount(promotion, ticked);
                String copy = null;
                for (JsonElement element : d.getAsJsonArray("steps")) {
                    JsonObject step = element.getAsJsonObject();
                    if (promotion.kind.equals("reduced")) {
                        BigDecimal threshold = money(step.get("threshold").getAsString());
                        if (copy == null && amount.compareTo(threshold) < 0) {
                            copy = "Add " + text(threshold.subtract(amount)) + " more to save " + text(money(step.get("discount").getAsString()));
                            activity.addProperty("subActivityNum", cents(threshold.subtract(amount)));
                            activity.addProperty("displaySubActivityNum", text(threshold.subtract(amount)));
                        }
                    } else if (copy == null && quantity < step.get("quantity").getAsInt()) {
                        int more = step.get("quantity").getAsInt() - quantity;
                        copy = "Add " + more + " more to save " + step.get("percentOff").getAsString() + "%";
                        activity.addProperty("subActivityNum", more);
                        activity.addProperty("displaySubActivityNum", String.valueOf(more));
                    }
                }
                if (copy == null) copy = "You save " + text(off);
                activity.addProperty("activityCopy", copy);
                activity.addProperty("displayDiscountAmount", text(off));
                entity.add(promotion.kind.equals("reduced") ? "reducedActivity" : "bmoActivity", activity);
                break;
            }
            case "activities": {
                BigDecimal threshold = money(d.get("threshold").getAsString());
                boolean reached = reached(promotion, lines);
                BigDecimal missing = reached ? BigDecimal.ZERO : threshold.subtract(amount).max(BigDecimal.ZERO);
                int free = d.get("freeQuantity").getAsInt();
                activity.addProperty("freeQuantity", free);
                activity.addProperty("cartTotalAmt", cents(amount));
                activity.addProperty("displayCartTotalAmt", text(amount));
                activity.addProperty("cartTotalNum", quantity);
                activity.addProperty("subActivityNum", cents(missing));
                activity.addProperty("displaySubActivityNum", text(missing));
                activity.addProperty("activityCopy", reached
                        ? "You get " + free + " free gift" + (free > 1 ? "s" : "")
                        : "Add " + text(missing) + " more to get " + free + " free gift" + (free > 1 ? "s" : ""));
                JsonArray pool = new JsonArray();
                for (String spuId : strings(d.getAsJsonArray("gifts"))) pool.add(gift(spuId));
                activity.add("canSelectFreeGift", pool);
                activity.add("notSelectFreeGift", reached ? new JsonArray() : pool.deepCopy());
                JsonArray chosen = new JsonArray();
                if (reached) for (String spuId : chosenGifts(bag, promotion)) chosen.add(gift(spuId));
                activity.add("onSelectFreeGift", chosen);
                entity.add("activityAmt", activity);
                entity.addProperty("goodsType", 2);
                break;
            }
            default:
                break;
        }
    }

    /** The ticked, buyable lines of a promotion's products. */
    private List<Line> active(Bag bag, Promotion promotion) {
        List<Line> lines = new ArrayList<>();
        for (Line line : bag.lines) {
            if (line.selected && line.newcomerOffer == null && buyable(line)) {
                Promotion of = promotionOf(line.spuId);
                if (of != null && of.kind.equals(promotion.kind) && of.id().equals(promotion.id())) lines.add(line);
            }
        }
        return lines;
    }

    /** Whether the ticked lines of a gift activity reach its threshold. */
    private boolean reached(Promotion activity, List<Line> lines) {
        List<Line> ticked = new ArrayList<>();
        for (Line line : lines) if (line.selected && buyable(line)) ticked.add(line);
        BigDecimal amount = BigDecimal.ZERO;
        for (Line line : ticked) {
            amount = amount.add(price(line, state.catalogue.sku(line.skuId)).multiply(BigDecimal.valueOf(line.quantity)));
        }
        return !ticked.isEmpty() && amount.compareTo(money(activity.data.get("threshold").getAsString())) >= 0;
    }

    /** The gifts (spu ids) the bag gets from a reached activity: those saved, else the first ones offered. */
    private List<String> chosenGifts(Bag bag, Promotion activity) {
        List<String> saved = bag.gifts.get(activity.id());
        if (saved != null) return saved;
        List<String> pool = strings(activity.data.getAsJsonArray("gifts"));
        return pool.subList(0, Math.min(pool.size(), activity.data.get("freeQuantity").getAsInt()));
    }

    /** A gift as the app's free-gift entries read it. */
    private JsonObject gift(String spuId) {
        JsonObject sku = giftSku(spuId);
        JsonObject gift = new JsonObject();
        gift.addProperty("spuId", spuId);
        gift.addProperty("spuCode", sku.get("spuCode").getAsString());
        gift.addProperty("skuId", sku.get("id").getAsString());
        gift.addProperty("productName", sku.get("productName").getAsString());
        gift.addProperty("pic", sku.get("skuPic").getAsString());
        gift.addProperty("displayPrice", text(money(sku.get("salePrice").getAsString())));
        gift.addProperty("quantity", "1");
        return gift;
    }

    /** The SKU a gift is given as: the product's first in stock (else its first). */
    private JsonObject giftSku(String spuId) {
        JsonObject product = state.catalogue.product(spuId);
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("stockNum").getAsInt() > 0) return sku.getAsJsonObject();
        }
        return product.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    /** A line as the app's ShopCartItemsEntity. */
    private JsonObject item(Line line, boolean member) {
        JsonObject product = state.catalogue.product(line.spuId);
        JsonObject sku = state.catalogue.sku(line.skuId);
        JsonObject item = new JsonObject();
        item.addProperty("id", line.id);
        item.addProperty("spuId", line.spuId);
        item.addProperty("skuId", line.skuId);
        item.addProperty("quantity", String.valueOf(line.quantity));
        item.addProperty("onSelect", line.selected && buyable(line));
        item.addProperty("onSelectEdit", false);
        if (product == null || sku == null) {
            item.addProperty("sellAble", false);
            item.addProperty("spuStatus", false);
            return item;
        }
        BigDecimal price = price(line, sku);
        String org = text(money(sku.get("orgPrice").getAsString()));
        item.addProperty("productCode", product.get("productCode").getAsString());
        item.addProperty("productName", product.get("productName").getAsString());
        item.addProperty("skuPic", sku.get("skuPic").getAsString());
        item.addProperty("skuPrice", text(price));
        item.addProperty("displaySkuPrice", text(price));
        item.addProperty("useSkuPrice", text(price));
        item.addProperty("skuOrgPrice", org);
        item.addProperty("displaySkuOrgPrice", org);
        item.add("simpleSpec", specs(sku));
        item.addProperty("residueStock", sku.get("stockNum").getAsInt());
        item.addProperty("sellAble", sku.get("stockNum").getAsInt() > 0);
        item.addProperty("spuStatus", product.get("onShelf").getAsBoolean());
        item.addProperty("customizeType", line.customizeType == 0 ? 1 : line.customizeType);
        if (line.customizeInfo != null) item.add("customizeParams", line.customizeInfo);
        item.add("backCat", backCat(product.get("categoryId").getAsString()));
        Promotion promotion = line.newcomerOffer == null ? promotionOf(line.spuId) : null;
        item.addProperty("goodsType", line.newcomerOffer != null ? 11 : promotion == null ? 0
                : promotion.kind.equals("flash") ? 4 : promotion.kind.equals("activities") ? 2 : 0);
        if (line.newcomerOffer != null) {
            item.addProperty("activityId", line.newcomerOffer);
            item.addProperty("pitchOnNewcomerGoods", true);
        } else if (promotion != null) {
            item.addProperty("activityId", promotion.id());
        }
        JsonObject vip = line.vipService ? data.getAsJsonObject("vipServices").getAsJsonObject(line.spuId) : null;
        if (vip != null) {
            BigDecimal orgVip = money(vip.get("vipOrgPrice").getAsString());
            BigDecimal vipPrice = member ? money(vip.get("vipPrice").getAsString()) : orgVip;
            JsonObject service = new JsonObject();
            service.addProperty("contextId", vip.get("contextId").getAsString());
            service.addProperty("title", vip.get("title").getAsString());
            service.addProperty("contextText", vip.get("contextText").getAsString());
            service.addProperty("logo", vip.get("logo").getAsString());
            service.addProperty("vipPrice", text(vipPrice));
            service.addProperty("displayVipPrice", text(vipPrice));
            service.addProperty("useCurrencyVipPrice", cents(vipPrice));
            service.addProperty("vipOrgPrice", text(orgVip));
            service.addProperty("displayVipOrgPrice", text(orgVip));
            service.addProperty("useCurrencyVipOrgPrice", cents(orgVip));
            item.add("vipService", service);
            item.addProperty("vipQuantity", line.quantity);
        }
        return item;
    }

    /** A product's category as the app's BackCatEntity: its path of names from the top. */
    private JsonObject backCat(String categoryId) {
        List<String> names = new ArrayList<>();
        path(state.catalogue.categories(), categoryId, names);
        JsonObject backCat = new JsonObject();
        backCat.addProperty("id", categoryId);
        backCat.addProperty("path", String.join("/", names));
        backCat.addProperty("pullPathEn", String.join("/", names));
        return backCat;
    }

    private static boolean path(JsonArray level, String categoryId, List<String> names) {
        for (JsonElement element : level) {
            JsonObject category = element.getAsJsonObject();
            names.add(category.get("menuName").getAsString());
            if (category.get("id").getAsString().equals(categoryId)
                    || (category.has("children") && path(category.getAsJsonArray("children"), categoryId, names))) {
                return true;
            }
            names.remove(names.size() - 1);
        }
        return false;
    }

    // ---- helpers

    /** What one piece of a line costs: the new-user price, the flash price, or the SKU's price. */
    private BigDecimal price(Line line, JsonObject sku) {
        BigDecimal regular = money(sku.get("salePrice").getAsString());
        if (line.newcomerOffer != null) {
            for (JsonElement element : data.getAsJsonObject("newcomer").getAsJsonArray("offers")) {
                JsonObject offer = element.getAsJsonObject();
                if (offer.get("id").getAsString().equals(line.newcomerOffer)) return money(offer.get("price").getAsString());
            }
        }
        Promotion promotion = promotionOf(line.spuId);
        if (line.newcomerOffer == null && promotion != null && promotion.kind.equals("flash")) {
            return regular.subtract(percent(regular, promotion.data.get("percentOff").getAsString()));
        }
        return regular;
    }

    /** The promotion (other than the new-user offer) a product is in, or null. */
    private Promotion promotionOf(String spuId) {
        for (String kind : KINDS) {
            for (JsonElement element : data.getAsJsonArray(kind)) {
                if (strings(element.getAsJsonObject().getAsJsonArray("spuIds")).contains(spuId)) {
                    return new Promotion(kind, element.getAsJsonObject());
                }
            }
        }
        return null;
    }

    private Promotion promotion(String kind, String activityId) {
        for (JsonElement element : data.getAsJsonArray(kind)) {
            if (element.getAsJsonObject().get("activityId").getAsString().equals(activityId)) {
                return new Promotion(kind, element.getAsJsonObject());
            }
        }
        return null;
    }

    /** A line can be bought while its product is on the shelf and its SKU in stock. */
    private boolean buyable(Line line) {
        JsonObject product = state.catalogue.product(line.spuId);
        return product != null && product.get("onShelf").getAsBoolean() && state.catalogue.stock(line.skuId) > 0;
    }

    /** The new-user offer of a SKU, or null. */
    private JsonObject offerOf(String skuId) {
        for (JsonElement element : data.getAsJsonObject("newcomer").getAsJsonArray("offers")) {
            if (element.getAsJsonObject().get("skuId").getAsString().equals(skuId)) return element.getAsJsonObject();
        }
        return null;
    }

    private static Line newcomerLine(List<Line> bag) {
        for (Line line : bag) if (line.newcomerOffer != null) return line;
        return null;
    }

    /** Whether the shopper may buy at new-user prices: a guest, or an account without orders. */
    private boolean isNewcomer(Call call) {
        ShopState.User user = call.user();
        return user == null || state.feature(OrderState.class).orders(user.id).isEmpty();
    }

    /** Fails when the bag would hold more of a SKU than its stock ({@code without} not counted). */
    private void checkStock(List<Line> bag, String skuId, int adding, Line without) {
        int inBag = 0;
        for (Line line : bag) if (line != without && line.skuId.equals(skuId)) inBag += line.quantity;
        int stock = state.catalogue.stock(skuId);
        if (inBag + adding > stock) {
            throw new ShopError("STOCK_NOT_ENOUGH", stock == 0 ? "Sold out" : "Only " + stock + " left in stock");
        }
    }

    private Line line(Call call, String id) {
        for (Line line : bag(call)) if (line.id.equals(id)) return line;
        throw new ShopError("CART_NOT_EXIST", "This item is no longer in your bag");
    }

    private Bag of(Call call) {
        ShopState.User user = call.user();
        return bags.computeIfAbsent(user != null ? user.id : "guest", key -> new Bag());
    }

    private String nextId() {
        return "C" + (nextId++);
    }

    private static JsonArray specs(JsonObject sku) {
        JsonArray specs = new JsonArray();
        for (JsonElement element : sku.getAsJsonArray("specs")) {
            JsonObject spec = new JsonObject();
            spec.addProperty("specName", element.getAsJsonObject().get("specName").getAsString());
            spec.addProperty("specVal", element.getAsJsonObject().get("specVal").getAsString());
            specs.add(spec);
        }
        return specs;
    }

    private static Line find(List<Line> bag, String skuId, JsonArray info) {
        for (Line line : bag) {
            if (line.newcomerOffer == null && line.skuId.equals(skuId)
                    && String.valueOf(line.customizeInfo).equals(String.valueOf(info))) {
                return line;
            }
        }
        return null;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsString());
        return list;
    }

    private static String string(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : null;
    }

    static BigDecimal money(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal percent(BigDecimal amount, String percent) {
        return amount.multiply(new BigDecimal(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Money as the app's int amounts: in cents. */
    static long cents(BigDecimal amount) {
        return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** An amount as its int (cents) and display fields. */
    private static void amount(JsonObject detail, String name, String display, BigDecimal amount) {
        detail.addProperty(name, cents(amount));
        detail.addProperty(display, text(amount));
    }
}
