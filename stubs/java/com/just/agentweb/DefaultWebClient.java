// Stand-in for AgentWeb's DefaultWebClient (library not served): how AgentWeb treats a link that leads
// out of the web (another app's scheme such as intent:, tel:, mailto: or market:). Web links load in
// the WebView. Other links are refused (DISALLOW) or opened in the app that handles them once the user
// agrees (ASK); a link no app handles is kept from the WebView when AgentWeb intercepts unknown URLs.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;

public final class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK,
        DISALLOW
    }

    private DefaultWebClient() {
    }

    /** Whether AgentWeb deals with url itself (true) instead of letting the WebView load it. */
    static boolean handleUrl(WebView view, String url, Activity activity, OpenOtherPageWays ways,
                             boolean interceptUnknownUrl) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("about") || scheme.equalsIgnoreCase("data")
                || scheme.equalsIgnoreCase("javascript") || scheme.equalsIgnoreCase("file")
                || scheme.equalsIgnoreCase("blob")) {
            return false;
        }
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        Activity host = activity;
        if (host == null || host.getPackageManager().resolveActivity(intent, 0) == null) {
            return interceptUnknownUrl;
        }
        if (ways == OpenOtherPageWays.DISALLOW) {
            return true;
        }
        new AlertDialog.Builder(host)
                .setMessage("Open this link in another app?")
                .setPositiveButton("Open", (dialog, which) -> {
                    try {
                        host.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // the app went away since it was resolved
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
        return true;
    }
}
