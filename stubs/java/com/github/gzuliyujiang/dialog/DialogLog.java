// Stand-in for AndroidPicker's DialogLog (com.github.gzuliyujiang.dialog, not served): debug logging of the
// dialogs.
package com.github.gzuliyujiang.dialog;

import android.util.Log;

public final class DialogLog {
    private static final String TAG = "AndroidPicker";

    private DialogLog() {
    }

    public static void print(String log) {
        Log.d(TAG, log);
    }
}
