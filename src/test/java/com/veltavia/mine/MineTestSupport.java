package com.veltavia.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.stub.server.MineState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the account-page tests share: the shop server, a signed-in user in the US, and waiting. */
public abstract class MineTestSupport {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    protected ShopState.User user;
    protected MineState mine;

    @Before
    public void signIn() {
        AppAreaData area = new AppAreaData();
        area.countryCode = "US";
        area.englishName = "United States";
        AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(area);
        user = server.state().addUser("ann@example.com", "6d439bddd010a429d8eff8206ddf9699");
        mine = server.state().feature(MineState.class);
        UserInfoData data = new UserInfoData();
        data.userId = user.id;
        data.email = user.email;
        data.loginName = user.email;
        data.nickName = user.nickName;
        data.token = server.state().signIn(user);
        AppDatabase.getInstance().getUserInfoDao().login(data);
    }

    /**
     * Runs the main looper, its clock going on 20 ms a turn, until {@code done} holds (10 s at most):
     * requests answer on other threads and pages post delayed work.
     */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** The pages close, so their observers of the app's stores (static) don't outlive the test. */
    @After
    public void closePages() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the page itself
            }
        }
        STARTED.clear();
    }

    /** The next activity the app asked to start (a route goes through ARouter's thread first). */
    protected static Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Starts the activity the app asked for, with the intent it built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T followTo(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, intent);
    }

    /** Every shown text of a view tree. */
    protected static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The shown view showing {@code text} (clickable rows hold their label). */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog shown last (confirmations, pickers). */
    protected static View dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** The showing dialog that shows {@code text}, or null. */
    protected static View dialogWith(String text) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog dialog = shown.get(i);
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) return dialog.getWindow().getDecorView();
        }
        return null;
    }

    /** Clicks the view {@code id} of the list row that shows {@code text}. */
    protected static void clickInRow(View root, String text, int id) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the nearest clickable view around the one showing {@code text}. */
    protected static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
