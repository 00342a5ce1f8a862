/*
 * Opens product pages and their benefits dialog. Product 1007's free-gift benefit has to name its
 * $60 threshold. Product 1006's new-user benefit opens the new-user zone, whose first tab requests
 * its goods for activity new1.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.goodsdetail.newuserzone.NewUserZoneActivity;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A product's benefits: its free gift, and the new-user zone its new-user price leads to. */
@RunWith(RobolectricTestRunner.class)
public class BenefitsTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void freeGiftBenefitNamesItsThreshold() {
        GoodsDetailActivity page = ProductPages.open("1007");
        // Tapping the tags area opens the benefits dialog, read afterwards as the latest dialog.
        page.findViewById(R.id.tagsParent).performClick();
        Dialog benefits = ShadowDialog.getLatestDialog();
        assertNotNull(ProductPages.findText(benefits.getWindow().getDecorView(), "Free gift over $60"));
        String text = ((android.widget.TextView) benefits.findViewById(R.id.text)).getText().toString();
        // Only the ends of the text are fixed, so any currency sign between "Spend " and "60.00"
        // passes.
        assertEquals(true, text.startsWith("Spend ") && text.endsWith("60.00 and get a free gift"));
    }

    @Test
    public void newUserBenefitOpensTheZoneWithItsTabsAndGoods() {
        GoodsDetailActivity page = ProductPages.open("1006");
        page.findViewById(R.id.tagsParent).performClick();
        Dialog benefits = ShadowDialog.getLatestDialog();
        // Tapping the activity entry starts the new-user zone, which the test builds from the next
        // started intent.
        benefits.findViewById(R.id.activitysParent).performClick();

        NewUserZoneActivity zone = ProductPages.start(NewUserZoneActivity.class, ProductPages.nextStarted(page));
        // The tabs come from the server, so the test waits for the Bracelets tab label to show.
        CoreresTests.await(() -> ProductPages.findText(zone.binding.magicIndicator, "Bracelets") != null);
        ProductPages.awaitAnimated(() -> shop.server().lastCall("v1/newcomer/searchNewcomerActivityGoods") != null);
        // Tab index 0 shows that the first tab's goods are the ones requested.
        assertEquals("0", shop.server().lastCall("v1/newcomer/searchNewcomerActivityGoods").param("tabIndex"));
        assertEquals("new1", shop.server().lastCall("v1/newcomer/searchNewcomerActivityGoods").param("activityId"));
    }
}
