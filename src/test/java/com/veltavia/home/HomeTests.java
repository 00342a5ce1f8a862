package com.veltavia.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.home.home.HomeFragment;
import com.veltavia.main.launch.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The home tab as the main screen shows it, and its pages. */
final class HomeTests {

    private HomeTests() {
    }

    /**
     * Runs the main looper, its clock moving on (refresh and dialog animations wait for it), until
     * {@code done} holds (ten seconds at most).
     */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The home tab, the first tab of the main screen, once its own tabs are in. */
    static HomeFragment openHome() {
        return openHome(Robolectric.buildActivity(MainActivity.class));
    }

    static HomeFragment openHome(ActivityController<MainActivity> controller) {
        CoreresTests.launcherKeptTabBar();
        MainActivity main = controller.setup().get();
        HomeFragment[] home = new HomeFragment[1];
        await(() -> (home[0] = homeOf(main)) != null);
        // what the main screen opened on its own (pages of tabs not in the build) is not the home tab's
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return home[0];
    }

    /** The home tab the main screen shows, once its own tabs are in; else null. */
    static HomeFragment homeOf(FragmentActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.getView() != null && fragment.getView().isAttachedToWindow()
                    && ((HomeFragment) fragment).binding.homeNavigatorContent.getAdapter() != null) return (HomeFragment) fragment;
        }
        return null;
    }

    /** The page of tab {@code index} once the pager has made it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(HomeFragment home, int index) {
        home.binding.homeNavigatorContent.setCurrentItem(index, false);
        FragmentManager pages = home.getChildFragmentManager();
        Fragment[] found = new Fragment[1];
        await(() -> (found[0] = pages.findFragmentByTag("f" + index)) != null && found[0].isResumed());
        return (T) found[0];
    }
}
