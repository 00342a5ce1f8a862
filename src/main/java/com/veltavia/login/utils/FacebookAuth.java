/*
 * Runs a Facebook login and passes the resulting access token to AuthViewModel for the app's own
 * third-party auth request. authFacebook ends any current Facebook session, creates a new
 * CallbackManager, registers a result callback on the shared LoginManager and then starts login
 * asking for public_profile. The host activity must forward its onActivityResult here so the
 * manager can deliver the result, and call onDestroy to unregister the callback. Cancel and error
 * results are ignored.
 */
package com.veltavia.login.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.veltavia.login.auth.vm.AuthViewModel;

import java.util.Arrays;

/**
 * @Description: facebook授权
 */
public class FacebookAuth {

    private AuthViewModel mAuthViewModel;
    private CallbackManager mCallbackManager;

    public FacebookAuth(AuthViewModel authViewModel) {
        this.mAuthViewModel = authViewModel;
    }

    public void authFacebook(Activity activity) {

        // Logging out first means the login below starts with no current Facebook session.
        loginOutFacebook();

        // A new manager is made on every call; onActivityResult and onDestroy act on the latest
        // one.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                AccessToken accessToken = loginResult.getAccessToken();
                if (accessToken != null) {
                    String token = accessToken.getToken();
                    // An empty token ends the flow silently, the same as a null access token.
                    if (StringUtils.isEmpty(token)) {
                        return;
                    }
                    if (mAuthViewModel != null) {
                        mAuthViewModel.requestFacebookThirdPartyAuth(token);
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Before authFacebook has run there is no manager, so any result is dropped.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy(Activity activity) {
        if (mCallbackManager != null) {
            LoginManager.getInstance().unregisterCallback(mCallbackManager);
        }
    }

    public static void loginOutFacebook() {
        LoginManager.getInstance().logOut();
    }
}
