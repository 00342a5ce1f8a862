/*
 * Both tests open the first home page, wait for ten feed items and scroll to position 1, the first
 * goods card below the header. They subscribe to CartUpdateEvent on RxBus and drive the SpecDialog
 * that the card's add button opens. Picking size 7 makes the dialog ask findCustomizeType for SKU
 * 100102 and rebuild its buttons, so each test waits for that call and for the new addToBag before
 * clicking it. The bag call's data is a JSON array whose first line is checked. One test also
 * checks the discount label and toast, the other the quantity being cut to stock.
 */
package com.veltavia.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.home.home.HomeFragment;
import com.veltavia.home.home.fragment.NativeFragment;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.style.adapter.MultiStyleAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A goods card of the feed, with its discount, adds the SKU picked in the spec dialog to the bag. */
@RunWith(RobolectricTestRunner.class)
public class HomeQuickAddTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** The clickable view around the text {@code text} under {@code view}. */
    private static View option(View view, String text) {
        // Depth-first search. A TextView whose whole text equals text is climbed to its nearest
        // ancestor with a click listener, since the label itself may not take clicks. The first
        // match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = option(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when nothing under view matches, which lets the loop above move on to the next
        // child.
        return null;
    }

    @Test
    public void cardAddsPickedSkuToBag() {
        HomeFragment home = HomeTests.openHome();
        NativeFragment page = HomeTests.page(home, 0);
        MultiStyleAdapter list = (MultiStyleAdapter) page.binding.recycleList.getAdapter();
        HomeTests.await(() -> list.getData().size() == 10);
        // Position 0 holds the header with the floors, so 1 is the first card of the feed.
        page.binding.recycleList.scrollToPosition(1);
        HomeTests.await(() -> page.binding.recycleList.findViewHolderForAdapterPosition(1) != null);
        List<CartUpdateEvent> updates = new ArrayList<>();
        // Subscribed before anything is added, so the one event the add posts lands in updates and
        // a count of 1 shows it was posted once.
        RxBus.getDefault().toObservable(CartUpdateEvent.class).subscribe(updates::add);

        // the first card is the Solitaire Promise Ring, 33% off; the dialog starts on its first SKU (silver, size 6)
        View card = page.binding.recycleList.findViewHolderForAdapterPosition(1).itemView;
        TextView discount = card.findViewById(R.id.productLabel);
        assertEquals("-33%", discount.getText().toString());
        assertEquals(View.VISIBLE, discount.getVisibility());
        card.findViewById(R.id.addToBag).performClick();
        // The dialog shows only after the looper runs, so the test waits until it is the latest
        // dialog and showing.
        HomeTests.await(() -> ShadowDialog.getLatestDialog() instanceof SpecDialog && ShadowDialog.getLatestDialog().isShowing());
        View spec = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        option(spec, "7").performClick();
        // The wait ends only once the latest findCustomizeType call names 100102, the SKU for size
        // 7, rather than the first SKU the dialog opened on.
        HomeTests.await(() -> shop.server().lastCall("v1/yfn/custom/findCustomizeType").param("skuId").equals("100102"));
        // the buttons are built again from the answer
        HomeTests.await(() -> spec.findViewById(com.veltavia.coreres.R.id.addToBag) != null);
        spec.findViewById(com.veltavia.coreres.R.id.addToBag).performClick();

        HomeTests.await(() -> updates.size() == 1);
        // The data param is a JSON array as text, and its first element is the one line this add
        // sent.
        JSONObject line = JSONArray.parseArray(shop.server().lastCall("v2/cart/addCart").param("data")).getJSONObject(0);
        assertEquals("1001", line.getString("spuId"));
        assertEquals("100102", line.getString("skuId"));
        assertEquals(1, line.getIntValue("quantity"));
        // The toast comes after the event and is waited for on its own; its text is read from the
        // standard message view inside the toast's view.
        HomeTests.await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(page.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully), toast.getText().toString());
    }

    @Test
    public void quantityAboveThePickedSkusStockIsCutToIt() {
        HomeFragment home = HomeTests.openHome();
        NativeFragment page = HomeTests.page(home, 0);
        MultiStyleAdapter list = (MultiStyleAdapter) page.binding.recycleList.getAdapter();
        HomeTests.await(() -> list.getData().size() == 10);
        page.binding.recycleList.scrollToPosition(1);
        HomeTests.await(() -> page.binding.recycleList.findViewHolderForAdapterPosition(1) != null);
        List<CartUpdateEvent> updates = new ArrayList<>();
        RxBus.getDefault().toObservable(CartUpdateEvent.class).subscribe(updates::add);

        // the dialog starts on silver, size 6 (5 in stock); raised to 4, then size 7 (3 in stock) is picked
        View card = page.binding.recycleList.findViewHolderForAdapterPosition(1).itemView;
        card.findViewById(R.id.addToBag).performClick();
        HomeTests.await(() -> ShadowDialog.getLatestDialog() instanceof SpecDialog && ShadowDialog.getLatestDialog().isShowing());
        View spec = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView quantity = spec.findViewById(com.veltavia.coreres.R.id.quantity);
        // The quantity starts at 1, so three clicks on add make it 1 + 3 = 4.
        for (int i = 0; i < 3; i++) spec.findViewById(com.veltavia.coreres.R.id.add).performClick();
        assertEquals("4", quantity.getText().toString());
        option(spec, "7").performClick();
        // Size 7 has 3 in stock, so 4 is cut to 3 at once, before the server answers for the new
        // SKU.
        assertEquals("3", quantity.getText().toString());
        HomeTests.await(() -> shop.server().lastCall("v1/yfn/custom/findCustomizeType").param("skuId").equals("100102"));
        HomeTests.await(() -> spec.findViewById(com.veltavia.coreres.R.id.addToBag) != null);
        spec.findViewById(com.veltavia.coreres.R.id.addToBag).performClick();

        HomeTests.await(() -> updates.size() == 1);
        JSONObject line = JSONArray.parseArray(shop.server().lastCall("v2/cart/addCart").param("data")).getJSONObject(0);
        assertEquals("100102", line.getString("skuId"));
        // The cut quantity is what reaches the bag, not the 4 picked earlier.
        assertEquals(3, line.getIntValue("quantity"));
    }
}
