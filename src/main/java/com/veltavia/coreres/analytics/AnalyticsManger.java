/*
 * Single shared gateway to Firebase Analytics; events and user properties from this package all go
 * through the one instance that getInstance returns.
 */
package com.veltavia.coreres.analytics;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsManger {

    private final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Utils.getApp());

    private AnalyticsManger() {
    }

    public static AnalyticsManger getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the Firebase instance, which
     * needs Utils.getApp(), is created only then.
     */
    private static class Singleton {
        private static final AnalyticsManger INSTANCE = new AnalyticsManger();
    }

    public void report(String eventName) {
        report(eventName, null);
    }

    public void report(String eventName, Bundle bundle) {
        // Firebase gets an empty Bundle instead of null, so report(name) and report(name, null)
        // behave the same.
        if (bundle == null) {
            bundle = new Bundle();
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }


    public void reportUserProperty(String userType, String value) {
        mFirebaseAnalytics.setUserProperty(userType, value);
    }

}
