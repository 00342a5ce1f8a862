/*
 * Shows a bottom dialog where the user picks one refund reason from a fixed list, or types a
 * free-text reason after choosing the last entry, and passes the result to a registered callback.
 * initViews binds the views, fills the list with dividers and a single-choice adapter, and sizes
 * the dialog; initListeners wires the confirm and cancel buttons. mReasonText is shared state: the
 * adapter reads it to draw the checkmark, the item click handler sets it, and the confirm handler
 * may replace it with typed text before passing it on. The callback runs only on confirm, and only
 * if one was set beforehand.
 */
package com.veltavia.order.refund.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.order.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderRefundReasonDialog extends BaseDialog {
    private RecyclerView mReasonList;
    private TextView mCancel;
    private TextView mSure;
    /**
     * The chosen reason text. It starts empty, so confirming with no row tapped and no typed text
     * passes an empty string to the callback.
     */
    private String mReasonText = "";
    /**
     * Receives the final reason on confirm. While it is null, confirm just closes the dialog.
     */
    private IOrderRefundInterface mOrderRefundInterface;
    private View mOtherReasonParent;
    private EditText mOtherReason;

    public OrderRefundReasonDialog(Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_order_refund_dialog);
    }

    @Override
    protected void initViews() {
        mReasonList = findViewById(R.id.cancelReasonList);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        mOtherReasonParent = findViewById(R.id.otherReasonParent);
        mOtherReason = findViewById(R.id.otherReason);

        // The last entry must stay the free-text option, because the divider logic and the click
        // handler both treat the final position as the one that opens the input box.
        final List<String> reason = new ArrayList<>();
        reason.add("Forgot to use a coupon code");
        reason.add("Reached an agreement with the customer service team");
        reason.add("Alter the personalized content");
        reason.add("Change shipping method");
        reason.add("Others");

        mReasonList.setLayoutManager(new LinearLayoutManager(Utils.getApp()));
        UniversalItemDecoration.ColorDecoration color = new UniversalItemDecoration.ColorDecoration();
        color.decorationColor = ColorUtils.getColor(R.color.c_E5E5E5);
        final int bottomSpacing = AutoSizeUtils.dp2px(Utils.getApp(), 1);
        // Every row except the last gets a 1dp bottom divider from the shared color decoration.
        // The last row gets a new default decoration, so no line is drawn under the list.
        mReasonList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position == reason.size() - 1) {
                    return new ColorDecoration();
                }
                color.bottom = bottomSpacing;
                return color;
            }
        });
        final BaseQuickAdapter<String, com.chad.library.adapter.base.viewholder.BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.layout_reason_item, reason) {
            @Override
            protected void convert(final com.chad.library.adapter.base.viewholder.BaseViewHolder holder, String s) {
                holder.setText(R.id.reasonText, s);
                final ImageView checkedStatus = holder.getView(R.id.checkedStatus);
                // Rows are matched by text, so the row equal to mReasonText shows as checked. If
                // two entries had the same text, both would show as checked.
                if (TextUtils.equals(mReasonText, s)) {
                    checkedStatus.setSelected(true);
                } else {
                    checkedStatus.setSelected(false);
                }
            }
        };
        mReasonList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The input is cleared on every tap, so text typed under the free-text option
                // never carries over to another choice. With five entries, tapping position 4
                // shows the input box and tapping 0 to 3 hides it.
                mReasonText = baseQuickAdapter.getData().get(position);
                if (position == baseQuickAdapter.getData().size() - 1) {
                    //when touch the others item,show the inputBox
                    mOtherReason.setText("");
                    mOtherReasonParent.setVisibility(View.VISIBLE);
                } else {
                    mOtherReason.setText("");
                    mOtherReasonParent.setVisibility(View.GONE);
                }
                // Rebinds every row so the old checkmark is cleared and the new one is drawn.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        // Width -1 and height -2, the values Android uses for MATCH_PARENT and WRAP_CONTENT.
        setDialogSize(-1, -2);
    }

    @Override
    protected void initListeners() {
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderRefundInterface != null) {
                    // All spaces are removed, so typing "wrong size" sends "wrongsize". Any
                    // non-empty typed text replaces the reason chosen from the list.
                    final String otherText = mOtherReason.getText().toString().replaceAll(" ", "");
                    if (!StringUtils.isEmpty(otherText)) {
                        mReasonText = otherText;
                    }
                    mOrderRefundInterface.onCancel(mReasonText);
                }
                // Closes the dialog whether or not a callback was registered.
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface IOrderRefundInterface {

        void onCancel(String reason);
    }

    public void setOrderRefundInterface(IOrderRefundInterface orderRefundInterface) {
        mOrderRefundInterface = orderRefundInterface;
    }
}
