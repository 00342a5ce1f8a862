package com.veltavia.login;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.coreres.CoreresTests;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the login tests share: opening a page by its route extra, finding views by text. */
public final class LoginTests {

    private LoginTests() {
    }

    /** The region the first run chose (the e-mail field suggests that country's mail domains). */
    public static void region() {
        AppAreaData region = new AppAreaData();
        region.countryCode = "US";
        region.englishName = "United States";
        AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(region);
    }

    /** The text of the last toast (the app's toasts have their own view). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The next intent started from the application that opens {@code type} (others, such as a marketing popup, passed over). */
    public static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        CoreresTests.await(() -> {
            Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity the next started intent names, created and resumed with its bindings run. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        return start(type, CoreresTests.nextStarted(from));
    }

    /** {@code type} opened with {@code extra} under the key {@code route}, as ARouter opens it. */
    public static <T extends Activity> T open(Class<T> type, String route, String extra) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(route, extra));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        CoreresTests.await(() -> true);
        return activity;
    }

    /** The first shown view under {@code root} whose text is {@code text}. */
    public static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
