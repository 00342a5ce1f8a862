package com.veltavia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LanguageUtils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.CoreresTests;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** What main's tests share. */
final class MainTests {

    private MainTests() {
    }

    /** Region, language and currency as a finished first run leaves them. */
    static void saveChoices() {
        AppAreaData region = new AppAreaData();
        region.countryCode = "US";
        region.englishName = "United States";
        AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(region);
        LocaleUtils.saveLanguageCode("en_US");
        LocaleUtils.saveCurrencyName("USD");
        LocaleUtils.saveCurrencyUnit("$");
        LocaleUtils.setSaveLanguageCurrency();
        LanguageUtils.applyLanguage(Locale.US, false);
    }

    /** The next activity started from any of these activities or from the application. */
    static Intent started(Activity... from) {
        Intent[] found = new Intent[1];
        CoreresTests.await(() -> {
            for (Activity activity : from) {
                if ((found[0] = shadowOf(activity).getNextStartedActivity()) != null) return true;
            }
            return (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return found[0];
    }

    /** The shown view with this id under root, or null. */
    static View shown(View root, int id) {
        if (!root.isShown()) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text views under root whose text is text. */
    static List<TextView> texts(View root, String text, List<TextView> out) {
        if (!root.isShown()) return out;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), text, out);
        }
        return out;
    }

    /** The one shown text view under root with this text. */
    static TextView text(View root, String text) {
        List<TextView> found = texts(root, text, new ArrayList<>());
        if (found.size() != 1) throw new AssertionError(found.size() + " views show \"" + text + "\"");
        return found.get(0);
    }
}
