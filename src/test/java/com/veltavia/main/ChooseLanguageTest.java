/*
 * Opens the language chooser and checks the country, language and currency it proposes. The test
 * then picks a region and a language on the two list pages it starts, each built from the intent
 * the chooser sent. Submitting must save the picks and start the launch page again. A second test
 * sets the system locale first and checks the proposed language name.
 */
package com.veltavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.LanguageUtils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.main.launch.LaunchActivity;
import com.veltavia.main.launch.chooselanguage.ChooseLanguageActivity;
import com.veltavia.main.launch.chooselanguage.country.ChoiceCountryActivity;
import com.veltavia.main.launch.chooselanguage.currency_language.ChoiceCurrencyLanguageActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** The caller's country, language and currency are proposed; the picks are saved and the app starts over. */
    @Test
    public void picksAreSavedAndTheAppRelaunches() {
        ChooseLanguageActivity choose = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        CoreresTests.await(() -> "English".contentEquals(choose.binding.languageName.getText())
                && "United States".contentEquals(choose.binding.countryName.getText()));
        // The currency shows code and symbol together, and it follows the proposed region.
        assertEquals("USD $", choose.binding.currency.getText().toString());

        choose.binding.chooseRegion.performClick();
        Activity regions = start(ChoiceCountryActivity.class, MainTests.started(choose));
        // Waits until the region list shows United Kingdom exactly once before its row is clicked.
        CoreresTests.await(() -> MainTests.texts(regions.getWindow().getDecorView(), "United Kingdom", new java.util.ArrayList<>()).size() == 1);
        ((View) MainTests.text(regions.getWindow().getDecorView(), "United Kingdom").getParent()).performClick();
        // Picking a region closes the list page at once.
        assertTrue(regions.isFinishing());
        CoreresTests.await(() -> "United Kingdom".contentEquals(choose.binding.countryName.getText()));
        // Changing the region to United Kingdom changes the currency to pound sterling with it.
        assertEquals("GBP £", choose.binding.currency.getText().toString());

        choose.binding.chooseLanguage.performClick();
        Activity languages = start(ChoiceCurrencyLanguageActivity.class, MainTests.started(choose, regions));
        ((View) MainTests.text(languages.getWindow().getDecorView(), "Deutsch").getParent()).performClick();
        CoreresTests.await(() -> "Deutsch".contentEquals(choose.binding.languageName.getText()));

        choose.binding.submit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the language takes a few frames
        // After submit the app starts the launch page again instead of going back.
        Intent relaunch = CoreresTests.nextStarted(null);
        assertEquals(LaunchActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals("GB", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        assertEquals("de_DE", LocaleUtils.getLanguageCode());
        assertEquals("GBP", LocaleUtils.getCurrencyName());
        // The date format follows the picked region and language.
        assertEquals("dd/MM/yyyy", LocaleUtils.getDataFormat());
        assertTrue(LocaleUtils.isSavedLanguageCurrency() && LanguageUtils.isAppliedLanguage());
    }

    /** A phone in German with a regional preference (weeks start on Monday) is proposed Deutsch. */
    @Test
    public void systemLanguageWithARegionalPreferenceIsProposed() {
        // The tag adds a Unicode extension (fw-mon) to de-DE, so the test shows that the extension
        // does not stop the match to Deutsch.
        Resources.getSystem().getConfiguration().setLocale(Locale.forLanguageTag("de-DE-u-fw-mon"));
        ChooseLanguageActivity choose = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        CoreresTests.await(() -> choose.binding.languageName.getText().length() > 0);
        assertEquals("Deutsch", choose.binding.languageName.getText().toString());
    }

    /**
     * buildActivity builds type whatever the intent names, so the component is asserted first;
     * otherwise a wrong navigation would go unnoticed.
     */
    private static Activity start(Class<? extends Activity> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
