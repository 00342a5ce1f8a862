/*
 * Drives the e-mail entry, login, register and forgotten-password pages against the stub shop
 * server and checks both what the app stores and what the server records. The server's state is
 * seeded with accounts before each page opens. Afterwards the test reads back the users, the
 * issued tokens, the subscription flags and the reset links kept by the server.
 */
package com.veltavia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.ui.dialog.RegisterSuccDialog;
import com.veltavia.login.auth.AuthActivity;
import com.veltavia.login.forgetpsd.ForgetPasswordActivity;
import com.veltavia.login.login.LoginActivity;
import com.veltavia.login.register.RegisterActivity;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.stub.server.LoginState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Continue with an e-mail, sign in, register, and the reset link for a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void continueWithEmailSignsInAKnownAccountAndRegistersANewOne() {
        LoginTests.region();
        shop.state().addUser("ann@example.com", "secret12");
        LoginServiceProvider.INSTANCE.auth();
        // LoginServiceProvider.auth only starts the page; startNext then builds the activity named
        // by that started intent.
        AuthActivity auth = LoginTests.startNext(null, AuthActivity.class);

        auth.binding.userEmail.setText("ann@example.com");
        LoginTests.withText(auth.binding.getRoot(), "Continue").performClick();
        // A known e-mail leads to the login page with the address under the route key
        // /login/login.
        Intent next = CoreresTests.nextStarted(null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ann@example.com", next.getStringExtra("/login/login"));

        // The same page is reused, and an e-mail the server does not know leads to registration
        // instead.
        auth.binding.userEmail.setText("new@example.com");
        LoginTests.withText(auth.binding.getRoot(), "Continue").performClick();
        next = CoreresTests.nextStarted(null);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new@example.com", next.getStringExtra("/login/register"));
    }

    @Test
    public void signInRefusesAWrongPasswordAndCarriesTheIssuedToken() {
        ShopState.User ann = shop.state().addUser("ann@example.com", "secret12");
        LoginActivity page = LoginTests.open(LoginActivity.class, "/login/login", "ann@example.com");
        View signIn = LoginTests.withText(page.binding.getRoot(), "Sign in");

        page.binding.userPassword.setText("secret99");
        signIn.performClick();
        // The server's answer arrives asynchronously, so the toast is awaited before its text is
        // compared.
        CoreresTests.await(() -> LoginTests.toast() != null);
        assertEquals("The email or password is incorrect", LoginTests.toast());
        assertFalse(AppStore.isLogin());

        page.binding.userPassword.setText("secret12");
        signIn.performClick();
        CoreresTests.await(AppStore::isLogin);
        // The token the app saved must map back to the very User object seeded above.
        assertSame(ann, shop.state().userByToken(AppStore.getToken()));
        // the password travelled encrypted
        String sent = shop.server().lastCall("v1/user/token/createTokenByLoginPwd").param("encodeLoginPwd");
        // Neither the plain password nor its MD5 may appear in the sent field.
        assertFalse(sent.contains("secret12") || sent.contains(LoginState.md5("secret12")));
    }

    @Test
    public void registerMakesTheAccountSignsInAndWelcomes() throws Exception {
        RegisterActivity page = LoginTests.open(RegisterActivity.class, "/login/register", "june@example.org");
        page.binding.userPassword.setText("ringbox7");
        View offers = LoginTests.withText(page.binding.getRoot(), "Send me offers and news by email");
        ((ViewGroup) offers.getParent()).getChildAt(0).performClick();
        LoginTests.withText(page.binding.getRoot(), "Register").performClick();

        CoreresTests.await(AppStore::isLogin);
        ShopState.User user = shop.state().userByEmail("june@example.org");
        assertSame(user, shop.state().userByToken(AppStore.getToken()));
        // The server keeps the MD5 of the chosen password, not the password itself.
        assertEquals(LoginState.md5("ringbox7"), user.password);
        assertTrue(shop.state().feature(LoginState.class).subscribed.get(user.id));
        // the marketing popup of new accounts, then the welcome
        CoreresTests.await(() -> {
            Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && RegisterSuccDialog.class.getName().equals(next.getComponent().getClassName());
        });
        CoreresTests.await(() -> shop.server().lastCall("v1/popup/findAppPopup") != null);
        Thread.sleep(300); // a second ask would come now
        // Counting every recorded call to the popup path shows it was asked for only once.
        assertEquals(1, shop.server().calls().stream().filter(c -> c.path().equals("v1/popup/findAppPopup")).count());
    }

    @Test
    public void forgottenPasswordSendsTheResetLink() {
        shop.state().addUser("ann@example.com", "secret12");
        LoginActivity login = LoginTests.open(LoginActivity.class, "/login/login", "ann@example.com");
        LoginTests.withText(login.binding.getRoot(), "Forgot your password?").performClick();
        // Forgot your password starts the reset page; it is built from that started intent and
        // arrives with the e-mail already filled in.
        ForgetPasswordActivity page = LoginTests.startNext(null, ForgetPasswordActivity.class);
        assertEquals("ann@example.com", page.binding.email.getText().toString());

        page.binding.submit.performClick();

        // The success layout appears only after the server answers, so it is awaited.
        CoreresTests.await(() -> page.binding.sendSuccessLayoutParent.getVisibility() == View.VISIBLE);
        assertTrue(shop.state().feature(LoginState.class).resetLinks.containsKey("ann@example.com"));
        assertTrue(page.binding.sendSuccessHint.getText().toString().contains("ann@example.com"));
    }
}
