package com.veltavia.coreres.widgets.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.veltavia.coreres.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing a product (C5): the share sheet offers the installed apps, sends the link to the one
 * tapped, and copies title, description and link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareGoodsDialogTest {

    @Test
    public void sendsTheLinkToTheTappedAppAndCopiesIt() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareEntity entity = new ShareEntity();
        entity.title = "Gold ring";
        entity.description = "18k";
        entity.url = "https://shop.test/p/1";
        ShareGoodsDialog dialog = new ShareGoodsDialog(activity);
        dialog.setUMShareData(entity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // installed apps first (only WhatsApp here), then SMS
        RecyclerView top = dialog.findViewById(R.id.shareRecycleListTop);
        assertEquals(2, top.getAdapter().getItemCount());
        top.getChildAt(0).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Gold ring\nhttps://shop.test/p/1", sent.getStringExtra(Intent.EXTRA_TEXT));

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bottom = dialog.findViewById(R.id.shareRecycleListBottom);
        bottom.getChildAt(2).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("Gold ring\n18k\nhttps://shop.test/p/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
