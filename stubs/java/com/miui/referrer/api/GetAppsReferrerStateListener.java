// Stand-in for the Xiaomi GetApps install-referrer client (com.miui.referrer), which is not served and
// which AppsFlyer links to (the JVM, unlike ART, needs it to load AppsFlyer's referrer code): the
// callbacks of a connection attempt.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
