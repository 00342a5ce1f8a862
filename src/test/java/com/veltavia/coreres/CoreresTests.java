package com.veltavia.coreres;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.utils.BottomNavigatorUtils;
import com.veltavia.stub.server.ShopState;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Waiting for the main looper and what the tests of coreres share. */
public final class CoreresTests {

    private CoreresTests() {
    }

    /** Runs the main looper until {@code done} holds (ten seconds at most). */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity started from {@code from} (the application when null), once there is one. */
    public static Intent nextStarted(Activity from) {
        Supplier<Intent> next = from != null
                ? () -> shadowOf(from).getNextStartedActivity()
                : () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent[] found = new Intent[1];
        await(() -> (found[0] = next.get()) != null);
        return found[0];
    }

    /**
     * What the launcher does before the main screen opens: fetches the tab bar's style and keeps it. The
     * main screen counts on it (a bag count answered before the tab bar is built meets no tab bar).
     */
    public static void launcherKeptTabBar() {
        BottomNavigatorUtils.init();
        await(() -> BottomNavigatorUtils.getResponseBottomNavEntity() != null);
    }

    /** A region chosen and a shopper signed in, as the app keeps them. */
    public static ShopState.User signIn(ShopState state) {
        AppAreaData region = new AppAreaData();
        region.countryCode = "US";
        region.englishName = "United States";
        AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(region);
        ShopState.User user = state.addUser("ann@example.com", "secret1");
        UserInfoData info = new UserInfoData();
        info.userId = user.id;
        info.email = user.email;
        info.nickName = "Ann";
        info.token = state.signIn(user);
        AppDatabase.getInstance().getUserInfoDao().login(info);
        return user;
    }
}
