/*
 * Base for the app's dialogs. The constructor sets the given layout or view as content, then calls
 * initViews, initListeners and initData in that order before returning. These hooks run inside the
 * superclass constructor, so a subclass field initializer runs after them and overwrites whatever
 * a hook stored in that field. The class also hides the soft keyboard when a tap lands outside the
 * focused EditText and when the dialog is dismissed.
 */
package com.veltavia.core.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.veltavia.core.R;

/**
 * 默认样式的dialog
 */

public abstract class BaseDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {
    /**
     * Root of the content view; findViewById searches only here.
     */
    private View mContentView;

    public BaseDialog(Context context, int layoutId) {
        this(context, R.style.BaseDialog, layoutId);
    }

    public BaseDialog(Context context, View view) {
        this(context, R.style.BaseDialog, view);
    }

    public BaseDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        init(context, layoutId);
    }

    public BaseDialog(Context context, int theme, View view) {
        super(context, theme);
        init(context, view);
    }

    private void init(Context context, int layoutId) {
        View rootView = getLayoutInflater().inflate(layoutId, null);
        init(context, rootView);
    }

    private void init(Context context, View rootView) {
        setContentView(rootView);
        // Assigned before the hooks run so that their findViewById calls have a root to search.
        mContentView = rootView;
        // Defaults that a subclass may override in its hooks, as GlobalDialog does for outside
        // touches.
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
        initViews();
        initListeners();
        initData(context);
    }

    /**
     * 初始化data
     */
    protected void initData(Context context) {

    }

    protected abstract void initViews();

    protected abstract void initListeners();

    @Override
    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    protected BaseDialog setDialogSize(int width, int height) {
        Window window = this.getWindow();
        if (window != null) {
            // Width and height take pixels or LayoutParams constants such as WRAP_CONTENT.
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
        return this;
    }

    protected BaseDialog setDialogGravity(int gravity) {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }

    protected String getString(int id) {
        return getContext().getResources().getString(id);
    }

    protected Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取触摸事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 判断是否需要隐藏
            if (isShouldHideKeyboard(v, event)) {
                KeyboardUtils.hideSoftInput(getWindow());
            }
        }
        return super.onTouchEvent(event);
    }

    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // 获取EditText的左上右下坐标
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            // Screen-space bounds of the EditText, e.g. at (100,200) with size 300x50 the box runs
            // from left 100 and top 200 to right 400 and bottom 250, so a tap at (150,220) keeps
            // the keyboard and a tap at (50,220) hides it; a tap on the edge counts as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // No focused view, or focus on anything other than an EditText, leaves the keyboard alone.
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        KeyboardUtils.hideSoftInput(getWindow());
    }
}
