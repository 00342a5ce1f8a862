package com.veltavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.home.home.HomeFragment;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H6: the home page's prompt to allow notifications leads to the app's notification settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeNotificationPromptTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void promptOpensNotificationSettings() {
        HomeFragment home = HomeTests.openHome();
        Activity activity = home.requireActivity();
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        home.viewModel.showNotificationEnable(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.open).performClick();

        Intent settings = CoreresTests.nextStarted(null);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertFalse(prompt.isShowing());
    }
}
