package com.facebook.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.util.Collections;
import java.util.Date;

/**
 * Stands in for Facebook's sign-in page in tests: the result its FacebookActivity would hand back
 * for the login request it was started with (the SDK's result types are package-private).
 */
public final class FacebookResults {

    private FacebookResults() {
    }

    /** The answer to {@code started} (the intent LoginManager started): signed in with {@code token}. */
    public static Intent signedIn(Intent started, String token, String userId) {
        Bundle extras = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), userId,
                request.getPermissions(), Collections.emptyList(), Collections.emptyList(),
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600_000L), new Date(), null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }
}
