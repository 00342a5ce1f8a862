/*
 * Static logging front end that forwards every call to one pluggable delegate. Until setDelegete
 * supplies one, all log calls are dropped silently. Callers can swap or clear the delegate at any
 * time, and each forwarding method reads it only once, so a single call never mixes two delegates.
 */
package com.veltavia.qmui;

public class QMUILog {

    public interface QMUILogDelegate {
        void e(String TAG, String format, Object... args);

        void w(String TAG, String format, Object... args);

        void i(String TAG, String format, Object... args);

        void d(String TAG, String format, Object... args);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... args);
    }

    /**
     * Shared by all static methods; null means logging is off.
     */
    private static QMUILogDelegate sDelegete;

    public static void setDelegete(QMUILogDelegate delegete) {
        sDelegete = delegete;
    }

    public static void e(String TAG, String format, Object... args) {
        // Copied to a local so the null check and the call use the same reference even if
        // setDelegete runs meanwhile on another thread.
        QMUILogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.e(TAG, format, args);
        }
    }

    public static void w(String TAG, String format, Object... args) {
        QMUILogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.w(TAG, format, args);
        }
    }

    public static void i(String TAG, String format, Object... args) {
        QMUILogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.i(TAG, format, args);
        }
    }

    public static void d(String TAG, String format, Object... args) {
        QMUILogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.d(TAG, format, args);
        }
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        QMUILogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.printErrStackTrace(tag, tr, format, args);
        }
    }

}
