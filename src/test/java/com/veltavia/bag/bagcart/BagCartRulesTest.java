/*
 * Runs the bag page under Robolectric against the stub shop server set up by ShopServerRule, and
 * checks the rules behind totals, selection, coupons and stock. Each test seeds the bag with
 * BagTests.add, and sometimes signs in or changes stock in shop.state(), before BagTests.open, so
 * the page's first load already sees that state. Later changes made on the page reach the server
 * as calls. The assertions read the fragment's binding, the shown texts, the latest toast and the
 * calls the server recorded.
 */
package com.veltavia.bag.bagcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltavia.bag.BagTests;
import com.veltavia.bag.R;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules the bag rests on: its totals, its selection and its coupons. */
@RunWith(RobolectricTestRunner.class)
public class BagCartRulesTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule and its own
     * shop state.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * A full reduction counts once its goods reach the step, the struck-through subtotal shows only with
     * a discount, and the free-shipping header follows the total.
     */
    @Test
    public void totalsFollowStepsAndFreeShipping() {
        // One Heart Locket Pendant (1003) at 45.00 is below the free-shipping line and below the
        // first reduction step, so no struck original price is shown.
        BagTests.add("1003", "100301", 1);
        BagCartFragment bag = BagTests.open();
        // awaitText polls because the header and totals come from the server after the page opens.
        BagTests.awaitText(bag, "Add " + PubUtils.addCurrency("34.00") + " more to get free shipping", true);
        assertEquals(PubUtils.addCurrency("45.00"), bag.getBinding().totalPrice.getText().toString());
        assertEquals(View.GONE, bag.getBinding().totalPriceOriginal.getVisibility());

        // A second locket is expected to give 80.00 against a struck 90.00: two 45.00 lines, 10.00
        // off, and the next step 10.00 further on.
        BagTests.tapInRow(bag.getView(), "Heart Locket Pendant", R.id.productAdd);
        BagTests.awaitText(bag, "You get free shipping", true);
        assertEquals(PubUtils.addCurrency("80.00"), bag.getBinding().totalPrice.getText().toString());
        assertEquals(View.VISIBLE, bag.getBinding().totalPriceOriginal.getVisibility());
        assertEquals(PubUtils.addCurrency("90.00"), bag.getBinding().totalPriceOriginal.getText().toString());
        BagTests.awaitText(bag, "Add 10.00 more to save 20.00", true);
    }

    /**
     * Select-all unticks every group at once (the sold-out line is never counted), and checking out with
     * nothing ticked only asks for a choice.
     */
    @Test
    public void selectAllAndCheckoutNeedATick() {
        // The selection calls are checked for a signed-in shopper.
        CoreresTests.signIn(shop.state());
        BagTests.add("1001", "100101", 1);
        BagTests.add("1002", "100201", 2);
        BagTests.add("1005", "100501", 1);
        // takeStock(…, 4) makes the 1005 line sold out, so the expected "Checkout (3)" is 1 + 2
        // units from the other two lines.
        shop.state().catalogue.takeStock("100501", 4);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Checkout (3)", true);
        assertTrue(bag.getBinding().isCheckAllCheckout.isSelected());

        ((View) bag.getBinding().isCheckAllCheckout.getParent()).performClick();
        BagTests.awaitText(bag, "Checkout (0)", true);
        assertFalse(bag.getBinding().isCheckAllCheckout.isSelected());
        assertEquals(PubUtils.addCurrency("0.00"), bag.getBinding().totalPrice.getText().toString());
        // Unticking everything is sent as one shopCartList call, whose id lists only the two
        // available lines in the expected order.
        assertEquals("C2,C1", shop.server().lastCall("v3/cart/shopCartList").param("id"));

        bag.getBinding().checkout.performClick();
        CoreresTests.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(BagTests.texts(ShadowToast.getLatestToast().getView()).contains(bag.getString(R.string.str_bag_checkout_empty_tip)));
        // No address lookup shows that checkout stopped at the empty-selection toast and did not
        // go on toward the order page.
        assertTrue(shop.server().lastCall("v1/user/listUserAddress") == null);
    }

    /** The discount popup lists each saving of the ticked goods beside their total. */
    @Test
    public void discountPopupListsEachSaving() {
        // Both lines stay ticked, so the popup sums the savings of both.
        BagTests.add("1002", "100201", 1);
        BagTests.add("1006", "100601", 1);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Checkout (2)", true);

        ((View) bag.getBinding().discountArrow.getParent()).performClick();
        BagTests.awaitText(bag, "Member discount", true);
        // texts keeps layout order, so each amount is read as the text right after its label.
        List<String> texts = BagTests.texts(BagTests.window(bag));
        assertTrue(texts.contains(PubUtils.addCurrency("34.00")));
        int member = texts.indexOf("Member discount");
        assertEquals("-" + PubUtils.addCurrency("26.00"), texts.get(member + 1));
        int flash = texts.indexOf("Flash sale");
        assertEquals("-" + PubUtils.addCurrency("8.00"), texts.get(flash + 1));
    }

    /**
     * In the coupon list a coupon can be taken off, a code is typed only without one, an unknown code
     * is refused with the server's reason, and a coupon below its lowest step stays unusable.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void couponRules() {
        // Signing in gives the user the coupons whose server-made codes couponCode reads back.
        ShopState.User user = CoreresTests.signIn(shop.state());
        BagTests.add("1003", "100301", 1);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Checkout (1)", true);
        bag.getBinding().optimumCouponParent.performClick();
        // The SAVE5 row showing means the coupon list popup has loaded.
        BagTests.awaitText(bag, "Code: " + BagTests.couponCode(shop.state(), user, "SAVE5"), true);
        View window = BagTests.window(bag);
        EditText code = window.findViewById(R.id.etCoupon);
        TextView apply = window.findViewById(R.id.couponCodeBtn);
        // The code box stays disabled while a coupon is applied.
        assertFalse(code.isEnabled());
        // SAVE5 needs 49.00 of ticked goods, and the single 45.00 locket falls short, so it stays
        // unusable.
        assertTrue(BagTests.texts(window).contains("The items selected do not reach 49.00"));

        // With a coupon applied, this button removes it: the label becomes Apply, the box opens,
        // the coupon row hides and the total goes back to 45.00.
        apply.performClick();
        BagTests.awaitText(bag, bag.getString(R.string.str_apply), true);
        assertTrue(code.isEnabled());
        assertEquals(View.GONE, bag.getBinding().optimumCouponPriceParent.getVisibility());
        assertEquals(PubUtils.addCurrency("45.00"), bag.getBinding().totalPrice.getText().toString());

        // An unknown code is refused with the server's own text, shown as a toast.
        code.setText("NOPE");
        apply.performClick();
        CoreresTests.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(BagTests.texts(ShadowToast.getLatestToast().getView()).contains("This coupon code is invalid"));

        // The WELCOME10 code is typed in lower case and is still expected to apply: the button
        // then reads Remove and 40.50 is 4.50 below 45.00.
        code.setText(BagTests.couponCode(shop.state(), user, "WELCOME10").toLowerCase());
        apply.performClick();
        BagTests.awaitText(bag, bag.getString(R.string.str_remove), true);
        assertEquals(PubUtils.addCurrency("40.50"), bag.getBinding().totalPrice.getText().toString());
    }

    /** A quantity beyond the stock left is refused, and the shopper is told the server's reason. */
    @Test
    public void aQuantityBeyondTheStockIsRefusedWithTheReason() {
        // Stock is cut to one unit, the unit already in the bag, so +1 asks for two.
        BagTests.add("1006", "100602", 1);
        shop.state().catalogue.takeStock("100602", shop.state().catalogue.stock("100602") - 1);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Infinity Bangle", true);

        BagTests.tapInRow(bag.getView(), "Infinity Bangle", R.id.productAdd);
        CoreresTests.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(BagTests.texts(ShadowToast.getLatestToast().getView()).contains("Only 1 left in stock"));
    }

    /** Select-all in edit mode ticks every line again after edit mode was left and entered anew. */
    @Test
    public void editSelectAllWorksAgainAfterLeavingEditMode() {
        BagTests.add("1001", "100101", 1);
        BagTests.add("1003", "100301", 1);
        BagCartFragment bag = BagTests.open();
        BagTests.awaitText(bag, "Heart Locket Pendant", true);
        View selectAll = (View) bag.getBinding().isCheckAllEdit.getParent();

        // The first round enters edit mode with every tick cleared; select-all must tick both
        // lines.
        BagTests.edit(bag, "Heart Locket Pendant");
        selectAll.performClick();
        CoreresTests.await(() -> ticked(bag, "Heart Locket Pendant") && ticked(bag, "Solitaire Promise Ring"));
        // Leaving with Done and entering again is the case checked: select-all must still tick
        // every line and its own box.
        BagTests.tap(bag.getView(), "Done");
        BagTests.edit(bag, "Heart Locket Pendant");
        selectAll.performClick();
        CoreresTests.await(() -> ticked(bag, "Heart Locket Pendant") && ticked(bag, "Solitaire Promise Ring"));
        assertTrue(bag.getBinding().isCheckAllEdit.isSelected());
    }

    /**
     * A line counts as ticked when its row's checkbox view is selected.
     */
    private static boolean ticked(BagCartFragment bag, String productName) {
        return BagTests.row(BagTests.withText(bag.getView(), productName)).findViewById(R.id.checkbox).isSelected();
    }
}
