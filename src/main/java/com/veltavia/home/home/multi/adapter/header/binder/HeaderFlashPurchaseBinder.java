/*
 * Binds the flash-sale header: a countdown to the sale's end and a horizontal list of products
 * with sale price, struck-through original price and discount. Each convert stops any earlier
 * countdown on the CountdownView it is given, which is tracked in a SparseArray keyed by the
 * view's hash code. It then rebuilds the list's spacing decoration and sets a new adapter. A
 * product tap opens goods detail for its spuId, and a tap on the header view routes to the
 * entity's expand target; both log an event.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.graphics.Paint;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.LinearOffsetsItemDecoration;
import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderFlashPurchaseEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 描述: 限时秒杀<br>
 */
public class HeaderFlashPurchaseBinder extends QuickItemBinder<HeaderFlashPurchaseEntity> {

    /**
     * Maps a countdown view's hash code to the view, so a later bind on that same view can find
     * and clear its running countdown.
     */
    public SparseArray<CountdownView> mCountdownViewSparseArray = new SparseArray<>();

    public HeaderFlashPurchaseBinder() {
        // Registers the header view for child clicks, which onChildClick handles.
        addChildClickViewIds(R.id.flashHeader);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_flash_purchase;
    }

    @Override
    public void convert(QuickViewHolder helper, HeaderFlashPurchaseEntity headerFlashPurchaseEntity) {
        CountdownView countdownView = helper.getView(R.id.countdownView);
        RecyclerView recycleList = helper.getView(R.id.recycleList);
        recycleList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recycleList.setHasFixedSize(true);
        recycleList.setNestedScrollingEnabled(false);
        TypeStyleExpandsEntity expand = headerFlashPurchaseEntity.expand;
        List<TransModeEntity> list = headerFlashPurchaseEntity.list;
        // 复用的倒计时控件先停掉旧的倒计时
        CountdownView oldCountdownView = mCountdownViewSparseArray.get(countdownView.hashCode());
        if (oldCountdownView != null) {
            oldCountdownView.clearCountDown();
        }
        // Stores the view under its own hash code for the next bind.
        mCountdownViewSparseArray.put(countdownView.hashCode(), countdownView);
        // A finished countdown hides the view; each bind shows it again for the new time.
        countdownView.setVisibility(View.VISIBLE);
        // The listener hides only the view of this bind once its countdown finishes.
        countdownView.setCountDownListener(new CountdownView.ICountDownListener() {
            @Override
            public void onCountDownSuccess() {
                countdownView.setVisibility(View.GONE);
            }
        });
        // The countdown length comes from the entity's expand.endsIn.
        countdownView.setCountdownTime(expand.endsIn);
        // Each bind adds one decoration below, so decorations left by earlier binds are removed
        // first so the spacing does not stack.
        int itemDecorationCount = recycleList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            recycleList.removeItemDecorationAt(i);
        }
        // Items are spaced 8 dp apart, with the edge and last offsets switched off.
        LinearOffsetsItemDecoration linearOffsetsItemDecoration = new LinearOffsetsItemDecoration(0);
        linearOffsetsItemDecoration.setOffsetEdge(false);
        linearOffsetsItemDecoration.setOffsetLast(false);
        linearOffsetsItemDecoration.setItemOffsets(AutoSizeUtils.dp2px(getContext(), 8));
        recycleList.addItemDecoration(linearOffsetsItemDecoration);
        BaseQuickAdapter<TransModeEntity, QuickViewHolder> baseQuickAdapter = new BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_header_flash_purchase_item, list) {
            @Override
            protected void convert(@NonNull QuickViewHolder helper, TransModeEntity item) {
                helper.setImageUrl(R.id.goodsPic, item.productPicture.url);
                helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displayFlashPrice));
                helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayOrgPrice));
                TextView orgPrice = helper.getView(R.id.orgPrice);
                // setFlags replaces the paint's flags, so only strike-through and anti-aliasing
                // remain on the original price.
                orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // A decimal rate keeps only its whole part: "15.5" becomes "15". The trimmed value
                // is written back into the item, so later binds see it already trimmed.
                if (!StringUtils.isEmpty(item.discountRate) && item.discountRate.contains(".")) {
                    item.discountRate = item.discountRate.split("\\.")[0];
                }
                // The discount badge is hidden when the rate is empty; otherwise it shows, for
                // example, "-15%".
                helper.getView(R.id.goodsDiscount).setVisibility(StringUtils.isEmpty(item.discountRate) ? View.GONE : View.VISIBLE);
                helper.setText(R.id.goodsDiscount, "-" + item.discountRate + "%");
            }
        };
        recycleList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is looked up in the adapter's data by the tapped position.
                TransModeEntity data = baseQuickAdapter.getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = data.spuId;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.HOME;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
                // The tap is logged with the position, the entity's spmUbrId and the product's
                // spuId.
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerFlashPurchaseEntity.spmUbrId, data.spuId, ""));
            }
        });
    }

    @Override
    public void onChildClick(@NonNull QuickViewHolder helper, @NonNull View view, HeaderFlashPurchaseEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        int viewId = view.getId();
        // Only the header view is handled here; it routes with the entity's expand data and logs
        // the header tap.
        if (viewId == R.id.flashHeader) {
            RouterUtils.router(data.expand, AddBagLogModel.PageNameConstants.HOME, "homepage");
            UbrSpmLog.addEvent(SpmConstant.getHomeFlashTitle(data.spmUbrId));
        }
    }
}
