/*
 * Turns notifications off in Robolectric's notification manager and opens the home tab on a
 * MainActivity controller that the test keeps. A NotificationEnableDialog must show, and its open
 * button must start the app notification settings for this package and close the dialog. The same
 * controller then recreates the activity. Among the dialogs shown after that point, exactly one
 * prompt may still be showing.
 */
package com.veltavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.dialog.NotificationEnableDialog;
import com.veltavia.home.home.HomeFragment;
import com.veltavia.main.launch.MainActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** With notifications off, the home page prompts to allow them (once, also when the main screen is recreated) and leads to the app's notification settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeNotificationPromptTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void promptOpensNotificationSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so this state already holds when the home tab first
        // opens.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // The controller is passed in rather than built inside, so that recreate can later run on
        // the same activity.
        HomeFragment home = HomeTests.openHome(main);
        Activity activity = home.requireActivity();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof NotificationEnableDialog);
        prompt.findViewById(R.id.open).performClick();

        Intent settings = CoreresTests.nextStarted(null);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertFalse(prompt.isShowing());

        // turning the phone recreates the main screen: one prompt shows, not two stacked
        int before = ShadowDialog.getShownDialogs().size();
        main.recreate();
        HomeTests.await(() -> HomeTests.homeOf(main.get()) != null);
        List<Dialog> prompts = new ArrayList<>();
        // Slicing from before leaves out the dialogs shown ahead of the recreate, and the
        // isShowing check drops dismissed ones. Two prompts stacked by the recreate would give a
        // count of 2 and fail.
        for (Dialog shown : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
            if (shown instanceof NotificationEnableDialog && shown.isShowing()) prompts.add(shown);
        }
        assertEquals(1, prompts.size());
    }
}
