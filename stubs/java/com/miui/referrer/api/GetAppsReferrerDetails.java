// Stand-in for the Xiaomi GetApps install-referrer client (com.miui.referrer), which is not served and
// which AppsFlyer links to (the JVM, unlike ART, needs it to load AppsFlyer's referrer code): the
// referrer details, which this device never has.
package com.miui.referrer.api;

public final class GetAppsReferrerDetails {
    private GetAppsReferrerDetails() {
    }

    public String getInstallReferrer() {
        return null;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return 0;
    }

    public String getInstallVersion() {
        return null;
    }
}
