/*
 * Starts the Google or Facebook sign-in from the auth page and answers the SDK's result request by
 * hand. The matching third-party account is first put into the stub server's LoginState, and the
 * test then checks which account the issued token belongs to.
 */
package com.veltavia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.facebook.login.FacebookResults;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.login.auth.AuthActivity;
import com.veltavia.stub.server.LoginState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Signing in with Google and with Facebook (their SDKs; their sign-in pages answer as the test says). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * The login part of the stub server's state, where third-party tokens are mapped to accounts.
     */
    private LoginState login() {
        return shop.state().feature(LoginState.class);
    }

    private AuthActivity auth() {
        LoginTests.region();
        return LoginTests.open(AuthActivity.class, "-", null);
    }

    /** The request the tapped button started, answered by the sign-in page. */
    private static void answer(Activity page, Intent data) {
        // Takes the request the button started and feeds it back to the page as RESULT_OK with
        // data, as the SDK's page would.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    private static void click(Activity page, int id) {
        // The confirm dialog's views show up only after the answer is handled, so the view is
        // awaited before it is clicked.
        CoreresTests.await(() -> page.getWindow().getDecorView().findViewById(id) != null);
        page.getWindow().getDecorView().findViewById(id).performClick();
    }

    @Test
    public void googleSignInMakesTheAccountOnceConfirmed() throws Exception {
        login().google.put("google-id-token", new LoginState.ThirdAccount("g-100", "gina@example.com"));
        AuthActivity auth = auth();
        LoginTests.withText(auth.binding.getRoot(), "Continue with Google").performClick();

        // The expiry is in seconds and set an hour ahead: the current epoch seconds plus 3600.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-100\",\"tokenId\":\"google-id-token\","
                + "\"email\":\"gina@example.com\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"g-100\",\"grantedScopes\":[\"email\"]}");
        answer(auth, new Intent().putExtra("googleSignInAccount", account));
        click(auth, R.id.confirm);

        CoreresTests.await(AppStore::isLogin);
        assertEquals("gina@example.com", shop.state().userByToken(AppStore.getToken()).email);
    }

    @Test
    public void facebookSignInAsksForTheEmailItLacks() {
        // The Facebook account has no e-mail, so the app shows a form asking for one.
        login().facebook.put("fb-access-token", new LoginState.ThirdAccount("fb-200", null));
        ShopState.User fay = shop.state().addUser("fay@example.com", "secret12");
        AuthActivity auth = auth();
        LoginTests.withText(auth.binding.getRoot(), "Continue with Facebook").performClick();

        // The request is peeked, not taken, so answer can still take it next.
        Intent started = shadowOf(auth).peekNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        answer(auth, FacebookResults.signedIn(started, "fb-access-token", "fb-200"));
        CoreresTests.await(() -> auth.getWindow().getDecorView().findViewById(R.id.errorInfo) != null);
        ((EditText) auth.getWindow().getDecorView().findViewById(R.id.email)).setText("fay@example.com");
        click(auth, R.id.confirm);

        // an account with that e-mail exists: it is signed in
        CoreresTests.await(AppStore::isLogin);
        assertEquals(fay, shop.state().userByToken(AppStore.getToken()));
        // Once signed in, the auth page closes itself.
        assertTrue(auth.isFinishing());
    }
}
