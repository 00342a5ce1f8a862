// Stand-in for XPopup's BasePopupView (not served): inflates getImplLayoutId() once, shows it over the
// activity (a full-window layer added to the activity's decor view, with an optional dim background),
// runs the hooks onCreate, beforeShow, onShow, doAfterShow on show and onDismiss, doAfterDismiss on
// dismiss, tells the builder's callback, and dismisses on back or on a touch outside its content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    private enum Status { Show, Dismiss }

    public PopupInfo popupInfo;
    /** Holds the inflated content; each kind of popup places it. */
    protected final MaxSizeFrameLayout contentContainer;
    private Status mStatus = Status.Dismiss;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new MaxSizeFrameLayout(context);
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** A positive value caps the content's height. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
    }

    /** Sets where and how large the content is inside the full-window layer. */
    protected void applyContentLayout(LayoutParams lp) {
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.gravity = android.view.Gravity.CENTER;
    }

    protected PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (mStatus == Status.Show || activity == null || activity.isFinishing()) {
            return this;
        }
        PopupInfo info = info();
        if (!mCreated) {
            mCreated = true;
            contentContainer.removeAllViews();
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            }
            onCreate();
        }
        LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
        applyContentLayout(lp);
        contentContainer.setLayoutParams(lp);
        contentContainer.maxHeight = getMaxHeight();
        setBackgroundColor(info.hasShadowBg && drawsFullShadow() ? SHADOW_COLOR : 0);
        beforeShow();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // This stub always adds the popup as a view to the activity's decor view and ignores
        // isViewMode; XPopup shows a popup in its own dialog unless isViewMode is true.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (info.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        // Here the status changes and onShow, the callback and doAfterShow all run at once, with
        // no show animation; XPopup first plays popupAnimation, which this stub ignores, and calls
        // doAfterShow when it ends.
        mStatus = Status.Show;
        onShow();
        if (info.xPopupCallback != null) {
            info.xPopupCallback.onShow(this);
        }
        doAfterShow();
        if (info.autoOpenSoftInput) {
            EditText editText = findEditText(contentContainer);
            if (editText != null) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
        return this;
    }

    public void dismiss() {
        if (mStatus != Status.Show) {
            return;
        }
        mStatus = Status.Dismiss;
        View focused = findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
        onDismiss();
        PopupInfo info = info();
        if (info.xPopupCallback != null) {
            info.xPopupCallback.onDismiss(this);
        }
        // The layer is removed at once with no dismiss animation, so doAfterDismiss follows
        // straight away; XPopup runs doAfterDismiss only after its dismiss animation.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        doAfterDismiss();
        if (info.isDestroyOnDismiss) {
            contentContainer.removeAllViews();
            mCreated = false;
        }
    }

    public boolean isShow() {
        return mStatus == Status.Show;
    }

    public boolean isDismiss() {
        return mStatus == Status.Dismiss;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** False for a popup that dims only part of the window itself. */
    protected boolean drawsFullShadow() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reaching the layer itself fall outside the content.
        PopupInfo info = info();
        if (info.isTouchThrough) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && info.dismissOnTouchOutside) {
                dismiss();
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && info.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return false;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A frame whose measured size is capped (0 = no cap). */
    protected static class MaxSizeFrameLayout extends FrameLayout {
        int maxWidth;
        int maxHeight;

        MaxSizeFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxWidth > 0) {
                widthMeasureSpec = cap(widthMeasureSpec, maxWidth);
            }
            if (maxHeight > 0) {
                heightMeasureSpec = cap(heightMeasureSpec, maxHeight);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private static int cap(int spec, int max) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
