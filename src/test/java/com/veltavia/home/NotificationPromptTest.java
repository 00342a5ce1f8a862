package com.veltavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.coreres.ui.notfound.NotFoundActivity;
import com.veltavia.home.home.vm.HomeVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H6: the home page's prompt to allow notifications leads to the app's notification settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromptTest {

    @Test
    public void promptOpensNotificationSettings() {
        NotFoundActivity activity = Robolectric.buildActivity(NotFoundActivity.class).setup().get();
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        HomeVM home = new HomeVM();
        home.showNotificationEnable(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.open).performClick();

        Intent settings = CoreresTests.nextStarted(null);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertFalse(prompt.isShowing());
    }
}
