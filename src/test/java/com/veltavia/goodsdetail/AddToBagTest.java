/*
 * Tests adding a ring to the bag from the product page, using product 1001. openRing waits until
 * the page has asked for its customize types and the add button has a click listener, so taps
 * reach a working page. Each test picks a spec by tapping its labels, changes the quantity with
 * add and sub, and clicks add. It counts the v2/cart/addCart calls and reads the resulting bag
 * from the stub server's BagState. They also show that quantity stops at stock and that adding
 * without a size only raises a toast.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.stub.server.BagState;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Picking a spec and a quantity on the product page and adding them to the bag; the spec and stock rules of that path. */
@RunWith(RobolectricTestRunner.class)
public class AddToBagTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private GoodsDetailActivity page;

    /** The product page of the ring (Rose Gold / 7 has 2 in stock), with its add button in place. */
    private void openRing() {
        page = ProductPages.open("1001");
        CoreresTests.await(() -> shop.server().lastCall("v1/yfn/custom/findCustomizeType") != null);
        CoreresTests.await(() -> addButton() != null);
    }

    private View addButton() {
        View button = page.findViewById(R.id.bottomBtnContainer).findViewById(R.id.addToBag);
        // Returns null until a click listener is set, so waiting for a non-null button waits until
        // the page is ready.
        return button != null && button.hasOnClickListeners() ? button : null;
    }

    private String quantity() {
        return ((TextView) page.findViewById(R.id.quantity)).getText().toString();
    }

    private List<BagState.Line> bag() {
        // The bag is chosen by the last v1/cart/userCartCount request, so this needs that call to
        // have been made.
        return shop.state().feature(BagState.class).bag(shop.server().lastCall("v1/cart/userCartCount"));
    }

    private void addAndWait(int calls) {
        addButton().performClick();
        // The count is cumulative over the test, so the argument is the total number of addCart
        // calls expected so far, not the number for this click.
        CoreresTests.await(() -> shop.server().calls().stream().filter(c -> c.path().equals("v2/cart/addCart")).count() == calls);
    }

    @Test
    public void chosenSpecAndQuantityGoIntoTheBag() {
        openRing();
        ProductPages.tapText(page.findViewById(R.id.skuSelectScrollView), "Rose Gold");
        ProductPages.tapText(page.findViewById(R.id.skuSelectScrollView), "7");
        // One tap raises the quantity from 1 to 2.
        page.findViewById(R.id.add).performClick();
        assertEquals("2", quantity());

        addAndWait(1);
        CoreresTests.await(() -> "2".equals(page.viewModel.mBagNumber.get()));
        assertEquals(1, bag().size());
        // 100105 is the sku for Rose Gold / 7.
        assertEquals("100105", bag().get(0).skuId);
        assertEquals(2, bag().get(0).quantity);
    }

    @Test
    public void quantityAndBagStayWithinStockAndASpecMustBeChosen() {
        openRing();
        ProductPages.tapText(page.findViewById(R.id.skuSelectScrollView), "Rose Gold");
        ProductPages.tapText(page.findViewById(R.id.skuSelectScrollView), "7");
        page.findViewById(R.id.add).performClick();
        // A second tap leaves the quantity at 2, the stock of this spec.
        page.findViewById(R.id.add).performClick();
        assertEquals("2", quantity());

        addAndWait(1);
        page.findViewById(R.id.sub).performClick();
        // The second add is sent with quantity 1, yet the bag line stays at 2, the stock limit.
        addAndWait(2);
        assertEquals(2, bag().get(0).quantity);

        // Tapping 7 again clears the size, so the next add sends no request and shows a toast
        // instead.
        ProductPages.tapText(page.findViewById(R.id.skuSelectScrollView), "7");
        addButton().performClick();
        assertEquals(2, shop.server().calls().stream().filter(c -> c.path().equals("v2/cart/addCart")).count());
        assertEquals("Please select Size", ProductPages.lastToast());
    }
}
