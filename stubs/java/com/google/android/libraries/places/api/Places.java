// Stand-in for the Places SDK (com.google.android.libraries.places), whose served versions cannot be used
// here and whose server cannot be had: the SDK's entry point; its clients answer from a small local list of
// addresses (LocalPlacesClient).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.LocalPlacesClient;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String sApiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API key must not be null or empty");
        }
        sApiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return sApiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (sApiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new LocalPlacesClient();
    }
}
