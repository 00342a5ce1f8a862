/*
 * Robolectric test of the product page's share sheet against a fresh server per test. It installs
 * one extra package and saves a US region in the app database, then opens product 1005 through the
 * goods-detail service and waits for its data to load. It taps the page's share button and checks
 * three things: the top list has two entries and its first sends an ACTION_SEND intent to that
 * package with title and link; the copy action in the bottom list puts title, description and link
 * on the clipboard; and the copy closes the sheet.
 */
package com.veltavia.coreres.widgets.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing a product: the product page's share sheet offers the installed apps, sends the link to
 * the one tapped, and copies title, description and link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareGoodsDialogTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void sendsTheLinkToTheTappedAppAndCopiesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The utility library is given the application before the product page is built.
        Utils.init(app);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager is what makes it appear as an
        // installed app in the share list.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        AppAreaData region = new AppAreaData();
        region.countryCode = "US";
        // The region is saved in the app database before the product page opens.
        AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(region);
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = "1005";
        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
        // nextStarted(null) supplies the intent queued by startGoodsDetail, so the activity is
        // built as the service would start it.
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, CoreresTests.nextStarted(null)).setup().get();
        // Sharing needs the loaded product entity, so the wait holds until the view model has it.
        CoreresTests.await(() -> activity.viewModel.mGoodsCacheDetailEntity != null);

        // the product page's share button
        activity.findViewById(com.veltavia.goodsdetail.R.id.goodsShare).performClick();
        ShareGoodsDialog dialog = (ShareGoodsDialog) ShadowDialog.getLatestDialog();
        // Idling the main looper lets the dialog lay out its lists before their children are read.
        shadowOf(Looper.getMainLooper()).idle();
        String link = shop.server().url() + "h5/product/1005?ref=android";

        // installed apps first (only WhatsApp here), then SMS
        RecyclerView top = dialog.findViewById(R.id.shareRecycleListTop);
        assertEquals(2, top.getAdapter().getItemCount());
        // Child 0 is the installed package, the only app offered here.
        top.getChildAt(0).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Rope Chain\n" + link, sent.getStringExtra(Intent.EXTRA_TEXT));

        // The sheet is shown again before the copy action, so the closing check at the end proves
        // that copying dismisses it.
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bottom = dialog.findViewById(R.id.shareRecycleListBottom);
        // The third child of the bottom list is the copy action.
        bottom.getChildAt(2).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The clipboard text has title, description and link, each on its own line.
        assertEquals("Rope Chain\nRope Chain, a placeholder product of the server stand-in.\n" + link,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
