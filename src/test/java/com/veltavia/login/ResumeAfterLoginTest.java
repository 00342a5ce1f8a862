/*
 * Asks for the order search while signed out, expects the auth page instead, then signs in on the
 * login page. The test passes only if the order search page is started afterwards.
 */
package com.veltavia.login;

import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.login.auth.AuthActivity;
import com.veltavia.login.login.LoginActivity;
import com.veltavia.main.launch.MainActivity;
import com.veltavia.order.search.OrderSearchActivity;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderSearchParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page that needs an account waits for the sign-in, then opens. */
@RunWith(RobolectricTestRunner.class)
public class ResumeAfterLoginTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void blockedPageOpensAfterSignIn() {
        shop.state().addUser("ann@example.com", "secret12");
        // the main screen, whose view model resumes what waited for the sign-in
        CoreresTests.launcherKeptTabBar();
        // Only create runs, enough for the main screen's view model to exist.
        Robolectric.buildActivity(MainActivity.class).create();

        OrderServiceProvider.INSTANCE.startOrderSearch(new OrderSearchParams());
        LoginTests.started(AuthActivity.class);

        // The login page is opened directly with the e-mail rather than reached from the auth
        // page.
        LoginActivity page = LoginTests.open(LoginActivity.class, "/login/login", "ann@example.com");
        page.binding.userPassword.setText("secret12");
        LoginTests.withText(page.binding.getRoot(), "Sign in").performClick();
        CoreresTests.await(AppStore::isLogin);

        LoginTests.started(OrderSearchActivity.class);
    }
}
