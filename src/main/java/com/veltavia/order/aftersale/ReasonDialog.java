/*
 * Bottom-sheet dialog that lists reasons and reports the one tapped to a registered listener. The
 * views are found and the size is fixed in initViews. Each show() rebuilds the list and its
 * adapter before displaying, and tapping any row closes the dialog.
 */
package com.veltavia.order.aftersale;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.order.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 原因选择弹窗
 */
public class ReasonDialog extends BaseDialog {

    private RecyclerView mReasonRecycleList;
    private ImageView mClose;
    private BaseQuickAdapter<String, BaseViewHolder> mBaseQuickAdapter;
    /**
     * Optional; when it is null, a tap just closes the dialog.
     */
    private IReasonListener mReasonListener;


    public interface IReasonListener {
        void onReason(final String reason);
    }

    public ReasonDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_reason_dialg);
    }

    @Override
    protected void initViews() {
        mClose = findViewById(R.id.close);
        mReasonRecycleList = findViewById(R.id.reasonRecycleList);
        setCancelable(true);//可取消
        setDialogGravity(Gravity.BOTTOM);//显示位置
        // Full width, with a height of three fifths of the screen height. The division runs first,
        // so 2340 px gives 2340 / 5 * 3 = 1404.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenSize(getContext())[1] / 5 * 3);//显示大小

    }

    @Override
    protected void initListeners() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        final List<String> source = new ArrayList<>();
        // Ten entries, "原因0" through "原因9", rebuilt on every show.
        for (int i = 0; i < 10; i++) {
            source.add("原因" + i);
        }
        mReasonRecycleList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // A one-column grid lays out as a plain vertical list, and a new adapter replaces the old
        // one each time.
        mReasonRecycleList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_reason, source) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.reason, s);
            }
        });
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                final String source = mBaseQuickAdapter.getData().get(i);
                // Empty strings are not reported, but the dialog still dismisses after any tap.
                if (mReasonListener != null && !StringUtils.isEmpty(source)) {
                    mReasonListener.onReason(source);
                }
                dismiss();
            }
        });

        super.show();
    }

    /**
     * Can be set before or after show, because the click handler reads the field at tap time.
     */
    public void setReasonListener(IReasonListener reasonListener) {
        this.mReasonListener = reasonListener;
    }
}
