/*
 * Tests the settings flows that change country, language and currency, and account deactivation.
 * Pages are started directly with start or followed from SettingActivity, items are clicked by
 * visible text, and the saved choice is read back from AppDatabase, LocaleUtils or AppStore.
 * Deactivation also checks the server's account state in `mine`.
 */
package com.veltavia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.mine.account.CurrencyActivity;
import com.veltavia.mine.account.LanguageActivity;
import com.veltavia.mine.account.UnregisterActivity;
import com.veltavia.mine.account.UnregisterStatusActivity;
import com.veltavia.mine.choiceregion.ChoiceRegionActivity;
import com.veltavia.mine.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionTest extends MineTestSupport {

    /** Another country is saved with its currency, and the app starts again from its main screen. */
    @Test
    public void changeCountryRegion() {
        // The shared setup has saved the US as the current region before this page starts.
        SettingActivity settings = start(SettingActivity.class);
        click(settings.getWindow().getDecorView(), "Country/Region");
        ChoiceRegionActivity page = followTo(ChoiceRegionActivity.class);
        View regions = page.getWindow().getDecorView();
        waitFor(() -> withText(regions, "United Kingdom") != null);
        // click runs the main looper, so the region saved during the click can be read back right
        // away.
        click(regions, "United Kingdom");
        assertEquals("GB", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        // Choosing the country also saves its currency.
        assertEquals("GBP", LocaleUtils.getCurrencyName());
        // every page closes and the main screen is started again
        assertTrue(page.isFinishing() && settings.isFinishing());
    }

    /** The language and the currency lists save the one chosen. */
    @Test
    public void changeLanguageAndCurrency() {
        View languages = start(LanguageActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(languages, "Deutsch") != null);
        click(languages, "Deutsch");
        // The language is saved as a code with a region part, "de_DE" for Deutsch.
        assertEquals("de_DE", LocaleUtils.getLanguageCode());

        CurrencyActivity currency = start(CurrencyActivity.class);
        waitFor(() -> withText(currency.getWindow().getDecorView(), "EUR") != null);
        click(currency.getWindow().getDecorView(), "EUR");
        assertEquals("EUR", LocaleUtils.getCurrencyName());
        // The currency's symbol is saved along with its code.
        assertEquals("€", LocaleUtils.getCurrencyUnit());
        // The currency page closes itself once a currency is chosen.
        assertTrue(currency.isFinishing());
    }

    /** Deactivation with the e-mailed code closes the account; the status page says so. */
    @Test
    public void deactivateAccount() {
        SettingActivity settings = start(SettingActivity.class);
        click(settings.getWindow().getDecorView(), "Deactivate account");
        // A confirmation dialog comes before the deactivation page opens.
        click(dialog(), "Confirm");
        UnregisterActivity unregister = followTo(UnregisterActivity.class);
        // The stub server keeps the code it sends per user, so the test reads it there instead of
        // from an e-mail.
        waitFor(() -> mine.authCodes.containsKey(user.id));
        ((EditText) unregister.findViewById(R.id.verifyCodeInput)).setText(mine.authCodes.get(user.id));
        click(unregister.getWindow().getDecorView(), "Deactivate");
        // The "Deactivate" button asks once more; this clicks the dialog's button.
        click(dialog(), "Deactivate");
        UnregisterStatusActivity status = followTo(UnregisterStatusActivity.class);
        // Read after followTo, which waited for the status page's intent, so the server has
        // handled the request by now.
        assertTrue(mine.profile(user.id).closed);
        // Deactivation also signs the user out on the phone.
        assertTrue(!AppStore.isLogin());
        // The status page names the account's e-mail.
        assertTrue(texts(status.getWindow().getDecorView()).toString().contains("ann@example.com"));
    }
}
