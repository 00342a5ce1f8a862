/*
 * Drives the register-page marketing popup against the stub shop server. A request through
 * AdvDialogManager must query the popup endpoint for the register page and start AdvDialogActivity
 * with the returned popups. That activity must then finish once its close view is clicked.
 */
package com.veltavia.coreres.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.coreres.router.service.CorePubResPath;
import com.veltavia.coreres.router.service.params.AdvDialogParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After registering, the marketing popup for the register page shows and closes. */
@RunWith(RobolectricTestRunner.class)
public class MarketingPopupTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void registerPopupShowsItsCoverAndCloses() {
        AdvDialogManager.getInstance().requestRegisterPage();

        // The popup request starts the dialog screen, so its intent is read back first and the
        // server's recorded call is checked after it.
        Intent shown = CoreresTests.nextStarted(null);
        assertEquals("registerPage", shop.server().lastCall("v1/popup/findAppPopup").param("pages"));
        assertEquals(AdvDialogActivity.class.getName(), shown.getComponent().getClassName());
        AdvDialogParams params = shown.getParcelableExtra(CorePubResPath.PAGE_ADV_DIALOG);
        assertEquals("pop0", params.mAdvDialogEntities.get(0).id);

        // The dialog is built from the very intent that was started, so its extras hold the parsed
        // popup list.
        AdvDialogActivity dialog = Robolectric.buildActivity(AdvDialogActivity.class, shown).setup().get();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.close).performClick();
        // Finishing may happen after the click returns, so the test waits for it before asserting.
        CoreresTests.await(dialog::isFinishing);
        assertTrue(dialog.isFinishing());
    }
}
