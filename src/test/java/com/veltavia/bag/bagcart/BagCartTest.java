/*
 * Drives whole shopper journeys through the bag page against the stub shop server: viewing,
 * ticking and quantities, deleting, wishlist moves, free gifts, new-user offers, promotion
 * headers, coupons and checkout. Each test fills the bag with BagTests.add, and sometimes signs
 * in, saves an address or changes stock in shop.state(), then opens the page with BagTests.open
 * and acts by tapping shown texts and row views. Pages started from the bag are caught as intents
 * through CoreresTests.nextStarted. For checkout, the intent is built into a real
 * PlaceOrderActivity1, so the order page's own loads are checked as well. Results are read from
 * page texts, toasts, dialogs and the calls the server recorded.
 */
package com.veltavia.bag.bagcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltavia.bag.BagTests;
import com.veltavia.bag.R;
import com.veltavia.coreres.router.service.CorePubResPath;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.web.WebPageActivity;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.order.placeorder.PlaceOrderActivity1;
import com.veltavia.orderservice.params.PlaceOrderParams;
import com.veltavia.search.search.SearchListKotlinActivity;
import com.veltavia.searchservice.params.SearchResultParams;
import com.veltavia.stub.server.MineState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a shopper does in the bag, each from the bag page as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class BagCartTest {

    /**
     * There is one rule per test instance, so each test starts from its own shop state.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** The bag shows its flash-sale group, its ordinary goods, the sold-out ones apart, the totals and recommendations. */
    @Test
    public void viewTheBag() {
        BagTests.add("1001", "100101", 1);
        BagTests.add("1002", "100201", 1);
        BagTests.add("1005", "100501", 1);
        // This makes the 1005 line sold out, so it is listed under "Unavailable items" and not
        // counted.
        shop.state().catalogue.takeStock("100501", 4);

        BagCartFragment bag = BagTests.open();

        CoreresTests.await(() -> BagTests.texts(bag.getView()).contains("Unavailable items"));
        List<String> texts = BagTests.texts(bag.getView());
        assertTrue(texts.contains("Flash Sale"));
        assertTrue(texts.contains("Unavailable items"));
        // The expected 91.98 is 8.00 below the struck 99.98, and "Checkout (2)" counts only the
        // two available units.
        assertEquals(PubUtils.addCurrency("91.98"), bag.getBinding().totalPrice.getText().toString());
        assertEquals(PubUtils.addCurrency("99.98"), bag.getBinding().totalPriceOriginal.getText().toString());
        assertEquals("Checkout (2)", bag.getBinding().checkout.getText().toString());
        // the recommendations below, with their discounts (the locket's 31%)
        CoreresTests.await(() -> {
            // The condition scrolls a further 300 pixels before it reads the texts, so the list
            // moves down each time it is checked, until the recommendations are shown.
            bag.getBinding().bagCartList.scrollBy(0, 300);
            return BagTests.texts(bag.getView()).contains("-31%");
        });
    }

    /** Ticking, +1 and another spec change what is bought, and the totals follow. */
    @Test
    public void selectAndChangeQuantity() {
        BagTests.add("1001", "100101", 1);
        BagTests.add("1006", "100602", 1);
        BagCartFragment bag = BagTests.open();

        // +1 on the ring makes three units at 155.97, and unticking the bangle leaves two rings at
        // 119.98. That puts each ring at 59.99 and the bangle at 35.99.
        BagTests.tapInRow(bag.getView(), "Solitaire Promise Ring", R.id.productAdd);
        BagTests.awaitText(bag, "Checkout (3)", true);
        assertEquals(PubUtils.addCurrency("155.97"), bag.getBinding().totalPrice.getText().toString());

        BagTests.tapInRow(bag.getView(), "Infinity Bangle", R.id.checkbox);
        BagTests.awaitText(bag, "Checkout (2)", true);
        assertEquals(PubUtils.addCurrency("119.98"), bag.getBinding().totalPrice.getText().toString());

        BagTests.tapInRow(bag.getView(), "Solitaire Promise Ring", R.id.goodsAttributeView);
        // The dialog can show before its specs load, so the test also waits until it has texts.
        CoreresTests.await(() -> ShadowDialog.getLatestDialog() instanceof SpecDialog && ShadowDialog.getLatestDialog().isShowing()
                && !BagTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty());
        View spec = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        BagTests.tap(spec, "Rose Gold");
        BagTests.tap(spec, "7");
        BagTests.tap(spec, spec.getContext().getString(com.veltavia.coreres.R.string.str_spec_confirm));
        // The row shows the new spec, and the update call names the matching SKU, 100105.
        BagTests.awaitText(bag, "Rose Gold;7", true);
        assertEquals("100105", shop.server().lastCall("v1/cart/updateCart").param("skuId"));

        // one more than the stock left is refused, and the spinner closes
        shop.state().catalogue.takeStock("100602", shop.state().catalogue.stock("100602") - 1);
        BagTests.tapInRow(bag.getView(), "Infinity Bangle", R.id.productAdd);
        CoreresTests.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The last update call is the refused bangle call, and the closed dialog shows the spinner
        // was dismissed.
        assertEquals("100602", shop.server().lastCall("v1/cart/updateCart").param("skuId"));
    }

    /** An item ticked in edit mode is removed after the confirm, and Clear All empties the unavailable ones. */
    @Test
    public void removeItemsAndClearExpired() {
        BagTests.add("1001", "100101", 1);
        BagTests.add("1003", "100301", 1);
        BagTests.add("1005", "100501", 1);
        shop.state().catalogue.takeStock("100501", 4);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Unavailable items", true);

        // Edit mode clears all ticks, so only the ring is ticked for Delete, and confirm presses
        // the dialog's right button.
        BagTests.edit(bag, "Solitaire Promise Ring");
        BagTests.tapInRow(bag.getView(), "Solitaire Promise Ring", R.id.checkbox);
        BagTests.tap(bag.getView(), "Delete");
        BagTests.confirm();
        BagTests.awaitText(bag, "Solitaire Promise Ring", false);

        // Clear All removes the unavailable lines only: the locket stays, and the last deleteCart
        // call names just "C3".
        BagTests.tap(bag.getView(), "Clear All");
        BagTests.awaitText(bag, "Unavailable items", false);
        assertTrue(BagTests.texts(bag.getView()).contains("Heart Locket Pendant"));
        assertEquals("C3", shop.server().lastCall("v1/cart/deleteCart").param("ids"));
    }

    /** A guest's move to the wishlist is refused (the spinner closes); a signed-in shopper moves a ticked item into it. */
    @Test
    public void moveToWishlist() {
        BagTests.add("1002", "100201", 1);
        BagCartFragment guestBag = BagTests.open();
        BagTests.edit(guestBag, "Twisted Pave Band");
        BagTests.tapInRow(guestBag.getView(), "Twisted Pave Band", R.id.checkbox);
        BagTests.tap(guestBag.getView(), "Move to Wishlist");
        BagTests.confirm();
        // The move is sent and the spinner closes, but the line stays in a guest's bag.
        CoreresTests.await(() -> shop.server().lastCall("v1/cart/moveToCollect") != null && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(BagTests.texts(guestBag.getView()).contains("Twisted Pave Band"));

        // After signing in, the bag is filled again for the user, and a new page is opened to load
        // it.
        ShopState.User user = CoreresTests.signIn(shop.state());
        BagTests.add("1001", "100101", 1);
        BagTests.add("1003", "100301", 1);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Heart Locket Pendant", true);

        BagTests.edit(bag, "Heart Locket Pendant");
        BagTests.tapInRow(bag.getView(), "Heart Locket Pendant", R.id.checkbox);
        BagTests.tap(bag.getView(), "Move to Wishlist");
        BagTests.confirm();
        BagTests.awaitText(bag, "Heart Locket Pendant", false);
        // Only the locket's SPU, 1003, lands in the user's wishlist, because the ring was left
        // unticked.
        assertEquals(List.of("1003"), shop.state().feature(MineState.class).wishlist(user.id));
    }

    /** The gift of a reached free-gift activity is changed to another of its pool and saved. */
    @Test
    public void chooseAFreeGift() {
        // Two of 1007 reach the free-gift activity, whose gift is first shown as Rope Chain.
        BagTests.add("1007", "100701", 2);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Rope Chain", true);

        BagTests.tap(bag.getView(), "Change");
        BagTests.awaitText(bag, "Heart Locket Pendant", true);
        View window = BagTests.window(bag);
        // A gift is picked by tapping its whole row in the popup.
        BagTests.row(BagTests.withText(window, "Heart Locket Pendant")).performClick();
        BagTests.tap(window, "Save");

        BagTests.awaitText(bag, "Rope Chain", false);
        assertTrue(BagTests.texts(bag.getView()).contains("Heart Locket Pendant"));
        // Saving sends the activity's id, gift1, with the new gift.
        assertEquals("gift1", shop.server().lastCall("v2/cart/cartSaveFreeGift").param("activityId"));
    }

    /** The new-user item is swapped for another offer, its tick following the offer picked, and a VIP service is dropped. */
    @Test
    public void swapNewUserItemAndDropVipService() {
        // The bag holds the new-user bangle and a ring with its VIP service, which is shown as
        // "Engraving and gift box".
        BagTests.add("1006", "100601", 1);
        BagTests.addWithVipService("1001", "100101");
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Engraving and gift box", true);

        BagTests.tapInRow(bag.getView(), "Infinity Bangle", R.id.newUserPriceParent);
        BagTests.awaitText(bag, "Name Bar Necklace", true);
        View window = BagTests.window(bag);
        // the offers as the server lists them: the bangle in the bag, the ring, the necklace; one tick moves between them
        RecyclerView offers = (RecyclerView) BagTests.row(BagTests.withText(window, "Name Bar Necklace")).getParent();
        String necklaceSpec = ((TextView) offer(offers, 2, R.id.spec)).getText().toString();
        // The necklace's spec may be either 16in or 18in, and after the pick it must read the same
        // as before.
        assertTrue(necklaceSpec, necklaceSpec.matches("Silver;1[68]in"));
        // Tapping the ring's row moves the single tick from the bangle to the ring.
        offer(offers, 1, 0).performClick();
        CoreresTests.await(() -> offer(offers, 1, R.id.checkbox) != null && offer(offers, 1, R.id.checkbox).isSelected());
        assertFalse(offer(offers, 0, R.id.checkbox).isSelected());
        // This runs the main looper 1 second ahead, so tasks posted with a delay finish before the
        // next tap.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        offer(offers, 2, 0).performClick();
        CoreresTests.await(() -> offer(offers, 2, R.id.checkbox) != null && offer(offers, 2, R.id.checkbox).isSelected());
        assertFalse(offer(offers, 1, R.id.checkbox).isSelected());
        assertEquals(necklaceSpec, ((TextView) offer(offers, 2, R.id.spec)).getText().toString());
        // OK swaps the bangle out, and the bag then shows the new-user price 12.99.
        BagTests.tap(window, "OK");
        BagTests.awaitText(bag, "Infinity Bangle", false);
        assertTrue(BagTests.texts(bag.getView()).contains(PubUtils.addCurrency("12.99")));

        // The ring row's vipDelete drops only its service, and the ring stays.
        BagTests.tapInRow(bag.getView(), "Solitaire Promise Ring", R.id.vipDelete);
        BagTests.awaitText(bag, "Engraving and gift box", false);
    }

    /** A promotion's group header opens the promotion's H5 page, the free-shipping header the goods list. */
    @Test
    public void promotionHeaderOpensItsPage() {
        BagTests.add("1002", "100201", 1);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Flash Sale", true);

        // Tapping the flash-sale group header opens WebPageActivity on the promotion's page, which
        // is named by activityId flash1.
        BagTests.tapInRow(bag.getView(), "Flash Sale", R.id.groupParent);
        Intent page = CoreresTests.nextStarted(null);
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        WebViewParams params = page.getParcelableExtra(CorePubResPath.PAGE_WEB_PAGE_VIEW);
        assertTrue(params.url, params.url.endsWith("activity/flash-sale?app=ture&activityId=flash1"));

        // The free-shipping header opens the search results page.
        BagTests.tap(bag.getView(), "Add " + PubUtils.addCurrency("47.01") + " more to get free shipping");
        Intent search = CoreresTests.nextStarted(null);
        assertEquals(SearchListKotlinActivity.class.getName(), search.getComponent().getClassName());
        SearchResultParams searchParams = search.getParcelableExtra("/search/searchResult");
        assertEquals("", searchParams.mSearchKeyword);
    }

    /**
     * The best coupon is applied at once; another one chosen from the list replaces it and goes on to checkout,
     * where a code the order doesn't reach is refused with the server's reason.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void applyACoupon() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        // A saved address lets checkout reach the order page with a shipping address.
        Map<String, String> address = new HashMap<>();
        address.put("country", "US");
        address.put("firstName", "Cy");
        address.put("lastName", "Park");
        address.put("phone", "2145550199");
        address.put("addressLine1", "9 Elm Rd");
        address.put("city", "Dallas");
        address.put("state", "Texas");
        address.put("postCode", "75201");
        shop.state().feature(MineState.class).saveAddress(user.id, null, address);
        // 100102 costs 59.99, and the best coupon, 6.00, is applied at once, giving 53.99.
        BagTests.add("1001", "100102", 1);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Checkout (1)", true);
        assertEquals(PubUtils.addCurrency("6.00"), bag.getBinding().optimumCouponPrice.getText().toString());
        assertEquals(PubUtils.addCurrency("53.99"), bag.getBinding().totalPrice.getText().toString());

        bag.getBinding().optimumCouponParent.performClick();
        String save5 = BagTests.couponCode(shop.state(), user, "SAVE5");
        BagTests.awaitText(bag, "Code: " + save5, true);
        View window = BagTests.window(bag);
        // The code box holds the applied best coupon's code, WELCOME10.
        assertEquals(BagTests.couponCode(shop.state(), user, "WELCOME10"), ((TextView) window.findViewById(R.id.etCoupon)).getText().toString());
        // Picking SAVE5 replaces it: 59.99 less 5.00 gives 54.99.
        BagTests.row(BagTests.withText(window, "Code: " + save5)).performClick();
        CoreresTests.await(() -> PubUtils.addCurrency("54.99").equals(bag.getBinding().totalPrice.getText().toString()));
        window.findViewById(R.id.close).performClick();
        // After the popup closes, the view model still holds SAVE5 as the current coupon.
        assertEquals(save5, bag.getViewModel().getMBagOptimumCouponEntity().getCurrentCouponsData().code);

        // checkout keeps the code chosen: 59.99 less 5.00, shipped free
        bag.getBinding().checkout.performClick();
        Intent page = CoreresTests.nextStarted(null);
        // The caught intent is built into a real order page, so its own loading of totals and
        // coupon is checked.
        PlaceOrderActivity1 checkout = Robolectric.buildActivity(PlaceOrderActivity1.class, page).setup().get();
        CoreresTests.await(() -> checkout.binding.total.getText().toString().endsWith("54.99"));
        assertEquals(save5, checkout.viewModel.mCouponCode.get());

        // a code typed there that the order doesn't reach is refused with the server's reason
        JsonObject save20 = shop.state().feature(MineState.class).grant(user.id, JsonParser.parseString("{couponId: 'SAVE20', type: 2,"
                + " suitType: 2, suitProduct: 1, suitSteps: [{condition: '99.00', discountValue: '20.00'}], info: '20.00 off 99.00'}").getAsJsonObject());
        // The first tap removes SAVE5 and enables the box. SAVE20's 99.00 step is above 59.99, so
        // it is refused, and the total stays without a coupon.
        checkout.binding.applyAndRemove.performClick();
        CoreresTests.await(() -> checkout.binding.inputCouponCode.isEnabled());
        checkout.binding.inputCouponCode.setText(save20.get("code").getAsString());
        checkout.binding.applyAndRemove.performClick();
        CoreresTests.await(() -> "This order does not meet the coupon's terms".equals(checkout.binding.couponTipInfo.getText().toString()));
        assertTrue(checkout.binding.total.getText().toString().endsWith("59.99"));
    }

    /**
     * Checkout hands the ticked goods, their bag lines, the best coupon and the first address to the
     * order page; placing the order takes those lines (only) out of the bag.
     */
    @Test
    public void checkOut() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        Map<String, String> address = new HashMap<>();
        address.put("country", "US");
        address.put("firstName", "Ann");
        address.put("lastName", "Lee");
        address.put("phone", "2125550100");
        address.put("addressLine1", "1 Main St");
        address.put("city", "New York");
        address.put("state", "New York");
        address.put("postCode", "10001");
        shop.state().feature(MineState.class).saveAddress(user.id, null, address);
        BagTests.add("1001", "100101", 1);
        BagTests.add("1003", "100301", 2);
        BagTests.add("1005", "100501", 1);
        // The sold-out 1005 line must stay out of checkout and stay in the bag.
        shop.state().catalogue.takeStock("100501", 4);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Checkout (3)", true);

        bag.getBinding().checkout.performClick();
        Intent page = CoreresTests.nextStarted(null);
        assertEquals(PlaceOrderActivity1.class.getName(), page.getComponent().getClassName());
        PlaceOrderParams params = page.getParcelableExtra("/order/placeOrder");
        // Only the two ticked, available lines are handed on, in the expected order.
        assertEquals(List.of("C2", "C1"), params.cartIds);
        assertEquals(BagTests.couponCode(shop.state(), user, "WELCOME10"), params.couponCode);
        // The first SKU handed on is the locket line, with its quantity of 2.
        assertEquals("100301", params.mSkuParams.get(0).id);
        assertEquals(2, params.mSkuParams.get(0).quantity);
        assertTrue(params.mShippingAddressJsonStr.contains("1 Main St"));

        PlaceOrderActivity1 checkout = Robolectric.buildActivity(PlaceOrderActivity1.class, page).setup().get();
        CoreresTests.await(() -> checkout.binding.total.getText().toString().endsWith("125.99"));
        // Placing the order needs the order page's total to have loaded first.
        BagTests.tap(checkout.binding.getRoot(), "Place order");
        CoreresTests.await(() -> shop.server().lastCall("v3/order/createMallOrder") != null);
        // One line is left in the bag, the sold-out one, because the order took only the lines
        // handed to it.
        assertEquals(1, CoreApis.INSTANCE.requestCartCount().blockingFirst().count);
    }

    /** The view with id in the offer row at position (0: the row itself), or null while the list lays out. */
    private static View offer(RecyclerView offers, int position, int id) {
        RecyclerView.ViewHolder holder = offers.findViewHolderForAdapterPosition(position);
        // Positions not yet bound have no holder, so the callers' await conditions retry until the
        // list lays out.
        if (holder == null) return null;
        // An id of 0 returns the row itself, for tapping the whole offer.
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }
}
