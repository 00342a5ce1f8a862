/*
 * Tests the account pages for saved goods, coupons and recently viewed goods, driving real
 * activities under Robolectric against the stub shop server's state held in `mine`. Each test
 * first seeds server or phone state, then asks MineServiceProvider to start a page and picks up
 * the started intent with followTo. It waits for rows to load, clicks by visible text and checks
 * what the server or the phone store holds afterwards. The start call must come before followTo,
 * because followTo reads the next intent the app asked to start.
 */
package com.veltavia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.veltavia.core.db.RecentlyStore;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.mine.collect.CollectActivity;
import com.veltavia.mine.coupons.CouponsListActivity;
import com.veltavia.mine.couponsitems.CouponsItemActivity;
import com.veltavia.mine.recently.RecentlyViewedActivity;
import com.veltavia.mineservice.MineServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest extends MineTestSupport {

    /** The wishlist lists the saved goods; in edit mode all are picked and deleted. */
    @Test
    public void wishlistDeletesThePickedGoods() {
        // Both ids are saved on the server wishlist before the page opens, so its first load
        // already lists both goods named below.
        mine.collect(user.id, "1001", true);
        mine.collect(user.id, "1002", true);
        MineServiceProvider.INSTANCE.startCollect();
        View list = followTo(CollectActivity.class).getWindow().getDecorView();
        // withText needs an exact, visible text, so this wait ends only once both rows have been
        // drawn from the server's answer.
        waitFor(() -> withText(list, "Solitaire Promise Ring") != null && withText(list, "Twisted Pave Band") != null);
        click(list, "Edit");
        click(list, "Select all");
        click(list, "Delete");
        // dialog() is the latest dialog's view tree, so this second "Delete" is the confirmation
        // button, not the toolbar one clicked just before.
        click(dialog(), "Delete");
        // The delete request is answered on another thread, so the server list is polled instead
        // of asserted at once.
        waitFor(() -> mine.wishlist(user.id).isEmpty());
    }

    /** Goods ticked, then ticked and unticked again by select all, stay; only the goods ticked after go. */
    @Test
    public void wishlistKeepsGoodsUntickedBySelectAll() {
        mine.collect(user.id, "1001", true);
        mine.collect(user.id, "1002", true);
        MineServiceProvider.INSTANCE.startCollect();
        View list = followTo(CollectActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(list, "Solitaire Promise Ring") != null && withText(list, "Twisted Pave Band") != null);
        click(list, "Edit");
        // Trace: tick 1001 alone, select all ticks both, select all again unticks both, then tick
        // 1002; only 1002 is picked when Delete is pressed.
        clickInRow(list, "Solitaire Promise Ring", R.id.checkbox);
        click(list, "Select all");
        click(list, "Select all");
        clickInRow(list, "Twisted Pave Band", R.id.checkbox);
        click(list, "Delete");
        click(dialog(), "Delete");
        waitFor(() -> !mine.wishlist(user.id).contains("1002"));
        // Equality with a one-item list also proves nothing else was removed or left behind.
        assertEquals(java.util.Collections.singletonList("1001"), mine.wishlist(user.id));
    }

    /** The coupons page is built again after a rotation, with its lists. */
    @Test
    public void couponsAreShownAgainAfterARotation() {
        MineServiceProvider.INSTANCE.startCoupons();
        // Built by hand with the next intent, not through followTo, to keep the controller for
        // recreate; it is not recorded for closePages, so it is closed by hand at the end.
        ActivityController<CouponsListActivity> page = Robolectric.buildActivity(CouponsListActivity.class, nextStarted()).setup();
        waitFor(() -> texts(page.get().getWindow().getDecorView()).toString().contains("WELCOME10-"));
        // recreate destroys and rebuilds the activity, so page.get() returns the new instance and
        // the wait reads its fresh view tree.
        page.recreate();
        waitFor(() -> texts(page.get().getWindow().getDecorView()).toString().contains("WELCOME10-"));
        page.pause().stop().destroy();
    }

    /** Recently viewed goods come from the ids kept on the phone; deleting one forgets it. */
    @Test
    public void recentlyViewedListsAndForgets() {
        // The ids are kept in the phone's store, not on the server; 1003 is saved after 1001.
        RecentlyStore.saveRecentlyViewedProductId("1001");
        RecentlyStore.saveRecentlyViewedProductId("1003");
        MineServiceProvider.INSTANCE.startViewHistory();
        View list = followTo(RecentlyViewedActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(list, "Heart Locket Pendant") != null);
        // The goods saved later are listed above the goods saved earlier.
        assertTrue(texts(list).indexOf("Heart Locket Pendant") < texts(list).indexOf("Solitaire Promise Ring"));
        clickInRow(list, "Solitaire Promise Ring", R.id.delete);
        click(dialog(), "Delete");
        // Checked without waiting: the store already holds only 1003 once the dialog click's
        // looper run ends, while the list redraw is awaited below.
        assertEquals(java.util.Collections.singletonList("1003"), RecentlyStore.getRecentlyViewedProductId());
        waitFor(() -> withText(list, "Solitaire Promise Ring") == null);
    }

    /** My coupons list the usable ones and the used ones; a coupon opens the goods it applies to, whose quick add asks for the spec. */
    @Test
    public void couponsAndTheirGoods() {
        // FREESHIP is marked used on the server through its instance id, so it should appear under
        // Expired with a "Used" label.
        for (JsonObject coupon : mine.coupons(user.id)) {
            if (coupon.get("couponId").getAsString().equals("FREESHIP")) mine.useCoupon(user.id, coupon.get("id").getAsString());
        }
        MineServiceProvider.INSTANCE.startCoupons();
        View coupons = followTo(CouponsListActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(coupons).toString().contains("WELCOME10-"));
        click(coupons, "Expired");
        // toString() joins all texts, so "FREESHIP-" may match part of a longer code, while
        // contains("Used") on the list needs an exact text.
        waitFor(() -> texts(coupons).toString().contains("FREESHIP-") && texts(coupons).contains("Used"));
        String code = null;
        // click needs the exact text, so the full WELCOME10 code is looked up; if several texts
        // match, the last one is kept.
        for (String text : texts(coupons)) if (text.contains("WELCOME10-")) code = text;
        click(coupons, code);
        View goods = followTo(CouponsItemActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(goods, "Solitaire Promise Ring") != null);
        // The quick add button comes from the shared resources' ids, not this module's R.
        clickInRow(goods, "Solitaire Promise Ring", com.veltavia.coreres.R.id.ivAddToBag);
        // A showing SpecDialog means quick add asks for a spec instead of adding straight to the
        // bag.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpecDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
