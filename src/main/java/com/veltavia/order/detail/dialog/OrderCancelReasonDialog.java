/*
 * Bottom sheet that lists ten fixed cancel reasons, lets the user tick one, and hands the chosen
 * text to IOrderCancelInterface when confirmed. initViews builds the list, its dividers and a
 * single-choice adapter. The choice lives in mReasonText, and each row compares against it when it
 * is bound. initListeners wires the confirm button, which reports the choice and closes, and the
 * cancel button, which only closes.
 */
package com.veltavia.order.detail.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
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
import me.jessyan.autosize.utils.ScreenUtils;

public class OrderCancelReasonDialog extends BaseDialog {

    private RecyclerView mReasonList;
    private TextView mCancel;
    private TextView mSure;
    /**
     * Text of the ticked reason. It stays empty until a row is tapped, and the confirm button
     * passes it on even then.
     */
    private String mReasonText = "";

    private IOrderCancelInterface mOrderCancelInterface;

    public OrderCancelReasonDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_order_cancel_dialog);
    }

    @Override
    protected void initViews() {
        mReasonList = findViewById(R.id.cancelReasonList);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);


        // The order here is the order shown, and each text is exactly what is reported to the
        // listener.
        List<String> reasonList = new ArrayList<>();
        reasonList.add("Duplicate order");
        reasonList.add("l am not willing to pay the shipping fee");
        reasonList.add("Wrong order, will place a new one");
        reasonList.add("Payment was rejected");
        reasonList.add("I forgot my debit/credit card information");
        reasonList.add("Did not offer the payment method l preferred");
        reasonList.add("Bad reviews");
        reasonList.add("Don't want it");
        reasonList.add("Cheaper alternative available for lesser price");
        reasonList.add("Others");

        mReasonList.setLayoutManager(new LinearLayoutManager(Utils.getApp()));
        UniversalItemDecoration.ColorDecoration colorDecoration = new UniversalItemDecoration.ColorDecoration();
        colorDecoration.decorationColor = ColorUtils.getColor(R.color.c_E5E5E5);
        int bottomPadding = AutoSizeUtils.dp2px(Utils.getApp(), 1);

        // Every row except the last gets a 1 dp bottom offset drawn in light grey; the last row
        // gets a fresh ColorDecoration whose bottom is not set here. The same colorDecoration
        // instance is reused for all the other rows, which works because its fields are set to the
        // same values each time.
        mReasonList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position == reasonList.size() - 1) {
                    return new UniversalItemDecoration.ColorDecoration();
                }
                colorDecoration.bottom = bottomPadding;
                return colorDecoration;
            }
        });

        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_reason_item, reasonList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                holder.setText(R.id.reasonText, s);
                ImageView itemView = holder.getView(R.id.checkedStatus);
                // Selection works by text match, so two identical reason strings would both show
                // as ticked.
                if (TextUtils.equals(mReasonText, s)) {
                    itemView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                }
            }
        };
        mReasonList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mReasonText = baseQuickAdapter.getData().get(position);
                // Rebinding every row clears the old tick and sets the new one in a single pass.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        int[] ints = ScreenUtils.getScreenSize(getContext());
        // Three quarters of the screen height, divided before multiplying: 1920 gives 1920/4=480,
        // then 480*3=1440.
        int height = ints[1] / 4 * 3;
        setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    protected void initListeners() {
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports even when no reason was picked, passing the empty string.
                if (mOrderCancelInterface != null) {
                    mOrderCancelInterface.onCancel(mReasonText);
                }
                dismiss();
            }
        });

        // Closing this way sends no callback.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOrderCancelInterface(IOrderCancelInterface iOrderCancelInterface) {
        this.mOrderCancelInterface = iOrderCancelInterface;
    }

    public interface IOrderCancelInterface {
        void onCancel(String reasonText);
    }
}
