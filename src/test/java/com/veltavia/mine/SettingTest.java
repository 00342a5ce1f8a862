/*
 * Opens settings for the user signed in by the shared setup, checks that "ann" and the region code
 * "US" are shown as exact texts, and follows the Change password row.
 */
package com.veltavia.mine;

import static org.junit.Assert.assertTrue;

import com.veltavia.mine.password.ChangePasswordActivity;
import com.veltavia.mine.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MineTestSupport {

    /** The settings page shows the account and region, and its rows open their pages. */
    @Test
    public void settingsShowTheAccountAndOpenChangePassword() {
        SettingActivity settings = start(SettingActivity.class);
        assertTrue(texts(settings.getWindow().getDecorView()).contains("ann"));
        assertTrue(texts(settings.getWindow().getDecorView()).contains("US"));
        click(settings.getWindow().getDecorView(), "Change password");
        // followTo fails the test if the row starts any page other than ChangePasswordActivity.
        followTo(ChangePasswordActivity.class);
    }
}
