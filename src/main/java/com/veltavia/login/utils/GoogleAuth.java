/*
 * Runs Google sign-in and passes the returned ID token to AuthViewModel. authGoogle signs out
 * first, then builds a client that asks for an ID token for clientID plus the email, and launches
 * the sign-in screen with REQUEST_GOOGLE_CODE. The host activity must pass its result to
 * onActivityResult, which reads the account from the intent and sends a non-empty ID token to the
 * view model. Failures only print a stack trace.
 */
package com.veltavia.login.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.veltavia.login.auth.vm.AuthViewModel;

/**
 * @Description: 授权
 */
public class GoogleAuth {

    //client_id
    public static final String clientID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    public static final int REQUEST_GOOGLE_CODE = 100;
    public static final int RESULT_GOOGLE_CODE = 200;
    private AuthViewModel mAuthViewModel;


    public GoogleAuth(AuthViewModel authViewModel) {
        this.mAuthViewModel = authViewModel;
    }

    public void authGoogle(Activity activity) {

        //取消授权
        loginOutGoogle(activity);

        // These options match the ones in loginOutGoogle, so both calls configure the client the
        // same way.
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientID)
                        .requestEmail()
                        .build());

        // The result comes back through the activity's onActivityResult, which must call this
        // class's onActivityResult.
        activity.startActivityForResult(signInClient.getSignInIntent(), REQUEST_GOOGLE_CODE);
    }

    /**
     * 取消授权
     */
    public static void loginOutGoogle(Activity activity) {
        // signOut runs asynchronously and its completion listener does nothing, so authGoogle
        // launches sign-in without waiting for it to finish.
        GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientID)
                        .requestEmail()
                        .build()).signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored; resultCode is not checked, so the task
        // outcome alone decides success.
        if (requestCode == REQUEST_GOOGLE_CODE) {
            //获取登录后的用户信息
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getResult throws ApiException when sign-in failed or was cancelled, which the catch
            // below handles.
            try {
                //授权成功
                GoogleSignInAccount account = task.getResult(ApiException.class);

                String idToken = account.getIdToken();
                if (StringUtils.isEmpty(idToken)) {
                    return;
                }
                // The view model passed to the constructor must be non-null here, since it is used
                // without a check.
                mAuthViewModel.requestGoogleThirdPartyAuth(idToken);
            } catch (ApiException e) {
                //授权失败
                e.printStackTrace();
            }
        }
    }
}
