package com.veltavia.forum.widgets.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the soft keyboard of an activity for the comment input panels: each listener is told when
 * the keyboard opens or closes, until it is removed. Also hides the keyboard for a panel.
 */
public final class KeyboardWatcher {

    /** Told when the soft keyboard opens (true) or closes (false). */
    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private static final Map<SoftKeyboardToggleListener, Watch> WATCHES = new HashMap<>();

    private KeyboardWatcher() {
    }

    /** Starts telling listener of the keyboard of activity's window (a listener added twice moves). */
    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        removeKeyboardToggleListener(listener);
        Watch watch = new Watch(activity, listener);
        WATCHES.put(listener, watch);
        watch.root.getViewTreeObserver().addOnGlobalLayoutListener(watch);
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        Watch watch = WATCHES.remove(listener);
        if (watch != null) {
            watch.root.getViewTreeObserver().removeOnGlobalLayoutListener(watch);
        }
    }

    /** Closes the keyboard that view (or a view inside it) has open and takes the focus away. */
    public static void hideSoftInputClearFocus(View view) {
        if (view == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(view);
        view.clearFocus();
    }

    /** Drops the input method's hold on the activity's views (context that is no activity: nothing). */
    public static void fixSoftInputLeaks(Context context) {
        if (context instanceof Activity) {
            KeyboardUtils.fixSoftInputLeaks((Activity) context);
        }
    }

    /** A touch that goes down outside the dialog's focused text field closes the keyboard. */
    public static void dispatchTouchEvent(MotionEvent ev, Dialog dialog) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN || dialog.getWindow() == null) {
            return;
        }
        View focus = dialog.getWindow().getCurrentFocus();
        if (focus instanceof EditText) {
            int[] location = new int[2];
            focus.getLocationOnScreen(location);
            Rect bounds = new Rect(location[0], location[1], location[0] + focus.getWidth(), location[1] + focus.getHeight());
            if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                hideSoftInputClearFocus(focus);
            }
        }
    }

    /** One listener on one activity: reports each change of the keyboard's visibility. */
    private static final class Watch implements ViewTreeObserver.OnGlobalLayoutListener {
        final Activity activity;
        final View root;
        final SoftKeyboardToggleListener listener;
        boolean visible;

        Watch(Activity activity, SoftKeyboardToggleListener listener) {
            this.activity = activity;
            this.root = activity.getWindow().getDecorView();
            this.listener = listener;
            this.visible = KeyboardUtils.isSoftInputVisible(activity);
        }

        @Override
        public void onGlobalLayout() {
            boolean now = KeyboardUtils.isSoftInputVisible(activity);
            if (now != visible) {
                visible = now;
                listener.onToggleSoftKeyboard(now);
            }
        }
    }
}
