/*
 * Shows a bottom sheet that lists a promotion's free-gift items, each priced at zero next to its
 * struck-through display price, under a header built from the activity's first condition. The
 * adapter is created in initListeners and filled by setData, so setData works only after
 * initListeners has run. initViews must also have run first, because setData writes into mText.
 */
package com.veltavia.goodsdetail.redetail.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.http.entitynew.ActivityInfoEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetail.R;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class FreeGiftDialog extends BaseDialog {
    private BaseQuickAdapter<ActivityInfoEntity.SelectFreeGiftEntity, BaseViewHolder> mBaseQuickAdapter;
    private RecyclerView mRecyclerview;
    private TextView mText;

    public FreeGiftDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_detail_gift_dialog);
    }

    @Override
    protected void initViews() {
        mText = findViewById(R.id.text);
        mRecyclerview = findViewById(R.id.recyclerview);

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        int screenHeight = ScreenUtils.getScreenSize(getContext())[1];
        // Integer division runs first, so the height is rounded down before scaling: a 2340 px
        // screen gives 2340 / 10 = 234, then 234 × 8 = 1872 px, about 80% of the screen.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 10 * 8);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRecyclerview.setLayoutManager(new LinearLayoutManager(mRecyclerview.getContext()));
        mBaseQuickAdapter = new BaseQuickAdapter<ActivityInfoEntity.SelectFreeGiftEntity, BaseViewHolder>(R.layout.layout_detail_gift_dialog_item) {
            @Override
            protected void convert(BaseViewHolder holder, ActivityInfoEntity.SelectFreeGiftEntity item) {
                PubUtils.setImageUrl(holder.getView(R.id.pic), item.pic);
                holder.setText(R.id.name, item.productName);
                // The sale price is always the fixed string "0.00" passed through the currency
                // formatter, while the item's real price goes to orgPrice below.
                holder.setText(R.id.salePrice, PubUtils.addCurrency("0.00"));
                // orgPrice is drawn struck through by the paint flag set at the end of convert;
                // setFlags replaces any other paint flags with only strike-through and
                // anti-aliasing.
                holder.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayPrice));
                holder.setText(R.id.quantity, "x" + item.quantity);
                ((TextView)holder.getView(R.id.orgPrice)).getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            }
        };
        mRecyclerview.setAdapter(mBaseQuickAdapter);
    }

    public void setData(ActivityInfoEntity activityInfoEntity, List<ActivityInfoEntity.SelectFreeGiftEntity> selectFreeGiftEntities) {

        // Replaces the adapter's whole list with the given one, and this happens even when the
        // header text below is left unchanged.
        mBaseQuickAdapter.setList(selectFreeGiftEntities);

        List<ActivityInfoEntity.ConditionsEntity> conditions = activityInfoEntity.conditions;
        // Only the first condition feeds the header; with null or empty conditions, or an
        // activityType other than 1 or 2, mText keeps whatever text it already had.
        if (CollectionUtils.isNotEmpty(conditions)) {
            ActivityInfoEntity.ConditionsEntity conditionsEntity = conditions.get(0);
            /**
             * 1-满金额 2-满数量
             */
            int activityType = activityInfoEntity.activityType;
            String buyGetFormat = StringUtils.getString(R.string.str_goods_detail_free_gift_buy_get);
            // Type 1 (amount threshold) formats displayDiscount as a currency amount, while type 2
            // (quantity threshold) inserts it bare; both go through Html.fromHtml, so the string
            // resource may carry markup.
            if (activityType == 1) {
                mText.setText(Html.fromHtml(StringUtils.format(buyGetFormat, PubUtils.addCurrency(conditionsEntity.displayDiscount))));
            } else if (activityType == 2) {
                mText.setText(Html.fromHtml(StringUtils.format(buyGetFormat, conditionsEntity.displayDiscount)));
            }
        }
    }
}
