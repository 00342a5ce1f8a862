/*
 * Drives the e-mail field of AuthActivity and the password field of LoginActivity with bad and
 * good input and reads the helper text each shows. After the clicks, each test asks the stub shop
 * server for the request the page would send next and expects none, so a failed check must stop
 * the page before it calls the server.
 */
package com.veltavia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.login.auth.AuthActivity;
import com.veltavia.login.login.LoginActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-mail and password checks the sign-in pages make before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class InputChecksTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void emailMustBeGivenAndWellFormed() {
        LoginTests.region();
        AuthActivity auth = LoginTests.open(AuthActivity.class, "-", null);
        android.view.View next = LoginTests.withText(auth.binding.getRoot(), "Continue");

        auth.binding.userEmail.setText("");
        next.performClick();
        assertEquals("Please enter your email address.", String.valueOf(auth.binding.userEmailParent.getHelperText()));
        auth.binding.userEmail.setText("ann@example");
        next.performClick();
        assertEquals("Please enter a valid email address.", String.valueOf(auth.binding.userEmailParent.getHelperText()));
        // A condition that already holds is awaited before the call log is read, the same pause
        // that follows every page opening in LoginTests.
        CoreresTests.await(() -> true);
        assertNull(shop.server().lastCall("v1/module/user/v1/check/register"));

        auth.binding.userEmail.setText("ann@example.com");
        // No click is needed here: setting a well-formed address by itself empties the helper
        // text.
        assertTrue(TextUtils.isEmpty(auth.binding.userEmailParent.getHelperText()));
    }

    @Test
    public void passwordNeedsEightToSixteenCharactersWithALetterAndANumber() {
        LoginActivity page = LoginTests.open(LoginActivity.class, "/login/login", "ann@example.com");
        android.view.View signIn = LoginTests.withText(page.binding.getRoot(), "Sign in");

        signIn.performClick();
        assertEquals("Please enter your password.", String.valueOf(page.binding.userPasswordParent.getHelperText()));
        // each rule in green when met, red when not
        page.binding.userPassword.setText("abcdefgh");
        signIn.performClick();
        assertEquals("8 to 16 characters\nAt least one letter\nAt least one number",
                String.valueOf(page.binding.userPasswordParent.getHelperText()));
        // abcdefgh has eight characters and letters but no digit, so the length and letter rules
        // get the met colour and the number rule gets the other.
        assertEquals(String.format(page.getString(R.string.str_auth_password_validate_error), "#80BA3F", "#80BA3F", "#EC4E25"),
                page.viewModel.mUc.validatePasswordEvent.getValue().message);
        page.binding.userPassword.setText("12345678901234567");
        // The 17 digits break the 8-to-16 length and contain no letter, so only the third rule is
        // met; the event follows the text as it changes, with no click.
        assertEquals(String.format(page.getString(R.string.str_auth_password_validate_error), "#EC4E25", "#EC4E25", "#80BA3F"),
                page.viewModel.mUc.validatePasswordEvent.getValue().message);
        CoreresTests.await(() -> true);
        assertNull(shop.server().lastCall("v1/getMallPlatformPubKey"));

        page.binding.userPassword.setText("abcdefg1");
        assertTrue(TextUtils.isEmpty(page.binding.userPasswordParent.getHelperText()));
    }
}
