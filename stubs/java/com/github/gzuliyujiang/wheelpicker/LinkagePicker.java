// Stand-in for AndroidPicker's LinkagePicker (com.github.gzuliyujiang.wheelpicker, not served): a dialog made
// of a header (cancel and ok), a top line and a body (a LinkageWheelLayout), each replaceable through its
// create* hook; the ok and cancel views are the views with the ids dialog_modal_ok / dialog_modal_cancel
// (the app's resources) in the whole dialog, else the default header's. Hooks run in the order onInit,
// create*View, initView, initData; a click on ok runs onOk and dismisses, on cancel onCancel and dismisses.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

public class LinkagePicker extends Dialog implements View.OnClickListener {
    protected Activity activity;
    protected TextView cancelView;
    protected TextView okView;
    protected LinkageWheelLayout wheelLayout;
    private LinearLayout mContentView;

    public LinkagePicker(Activity activity) {
        this(activity, 0);
    }

    public LinkagePicker(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInit(savedInstanceState);
        mContentView = new LinearLayout(getContext());
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(Color.WHITE);
        addPart(createHeaderView());
        addPart(createTopLineView());
        addPart(createBodyView());
        setContentView(mContentView);
        initView();
        initData();
    }

    private void addPart(View part) {
        if (part != null) {
            mContentView.addView(part, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void onInit(Bundle savedInstanceState) {
    }

    protected View createHeaderView() {
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(15);
        // The header labels are fixed English text in this stub, whereas AndroidPicker's modal
        // dialog takes its cancel and ok text from its string resources.
        TextView cancel = headerButton("Cancel", "dialog_modal_cancel");
        TextView ok = headerButton("OK", "dialog_modal_ok");
        cancel.setPadding(padding, padding, padding, padding);
        ok.setPadding(padding, padding, padding, padding);
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }

    private TextView headerButton(String text, String idName) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int id = idOf(idName);
        view.setId(id != 0 ? id : View.generateViewId());
        return view;
    }

    protected View createTopLineView() {
        View line = new View(getContext());
        line.setBackgroundColor(0xFFDDDDDD);
        line.setMinimumHeight(1);
        return line;
    }

    protected View createBodyView() {
        wheelLayout = new LinkageWheelLayout(activity);
        return wheelLayout;
    }

    protected void initView() {
        okView = findTextView("dialog_modal_ok");
        cancelView = findTextView("dialog_modal_cancel");
        if (okView == null || cancelView == null) {
            // neither the header nor the body has them: put the default header on top
            View header = createHeaderView();
            mContentView.addView(header, 0);
            okView = okView != null ? okView : (TextView) header.findViewById(idOf("dialog_modal_ok"));
            cancelView = cancelView != null ? cancelView : (TextView) header.findViewById(idOf("dialog_modal_cancel"));
            if (okView == null || cancelView == null) {
                ViewGroup group = (ViewGroup) header;
                cancelView = (TextView) group.getChildAt(0);
                okView = (TextView) group.getChildAt(2);
            }
        }
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    protected void initData() {
    }

    private TextView findTextView(String idName) {
        int id = idOf(idName);
        View view = id == 0 ? null : mContentView.findViewById(id);
        return view instanceof TextView ? (TextView) view : null;
    }

    private int idOf(String name) {
        return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (v == okView) {
            onOk();
            dismiss();
        } else if (v == cancelView) {
            onCancel();
            dismiss();
        }
    }

    protected void onCancel() {
    }

    protected void onOk() {
    }

    public void setWidth(int width) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void setBackgroundResource(int resId) {
        if (mContentView != null) {
            mContentView.setBackgroundResource(resId);
        }
    }
}
