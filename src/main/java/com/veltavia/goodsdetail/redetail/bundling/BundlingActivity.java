/*
 * Shows one bundle group as a bottom sheet: the list of bundled items, the discount and the total
 * price. The launcher puts the group and the activity id in the Intent. initParam reads them back,
 * initData copies them into the view model and builds the list, and loadData fires the update
 * event. The observer registered in initViewObservable reads the group from the view model and
 * fills the prices and the adapter. Clicks on an item's spec or custom picture either ask the view
 * model for goods detail or open the customization web page.
 */
package com.veltavia.goodsdetail.redetail.bundling;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ActivityInfoEntity;
import com.veltavia.coreres.http.entitynew.CustomContentEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.CustomsView;
import com.veltavia.coreres.widgets.GoodsAttributeView;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.ActivityBundlingBinding;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BundlingActivity extends BaseActivity<ActivityBundlingBinding, BundlingVM> {


    /**
     * Holds the group parsed from the Intent; it stays null if the extra is missing.
     */
    private ActivityInfoEntity.BundleGroupVOSEntity mBundleGroupVOSEntity;
    /**
     * Created in initList. The update observer checks it for null before it pushes the bundled
     * items into it.
     */
    private BaseQuickAdapter<ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity, QuickViewHolder> mBaseQuickAdapter;
    private static final String ACTIVITY_ID = "activityId";
    private String mActivityId;

    /**
     * The entity must be Parcelable because initParam reads it with getParcelableExtra under the
     * same "BundlingActivity" key. The passed activity only builds the Intent; ActivityUtils
     * starts it.
     */
    public static void showBundlingDialog(Activity activity, String activityId, ActivityInfoEntity.BundleGroupVOSEntity bundleGroupVOSEntity) {
        Intent intent = new Intent(activity, BundlingActivity.class);
        intent.putExtra("BundlingActivity", bundleGroupVOSEntity);
        intent.putExtra(ACTIVITY_ID, activityId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bundling;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if(null != intent){
            mBundleGroupVOSEntity = intent.getParcelableExtra("BundlingActivity");
            mActivityId = intent.getStringExtra(ACTIVITY_ID);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // When no group arrived, the view model stays empty and the update observer later shows
        // nothing, but the list is still set up.
        if (null != mBundleGroupVOSEntity) {
            viewModel.mBundleGroupVOSEntity.set(mBundleGroupVOSEntity);
            viewModel.mActivityId.set(mActivityId);
        }
        initList();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Fires the update event, which only the observer in initViewObservable handles. Prices
        // and items appear only if that observer is registered when the event is delivered.
        viewModel.mUc.mUpdateUIEvent.call();
    }

    private void initList() {
        RecyclerView rvList = binding.rvList;
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // 界面的间隔
        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        // Each row gets a 15 dp top gap, including the first row.
        decoration.top = AutoSizeUtils.dp2px(this, 15);
        rvList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                return decoration;
            }
        });
        rvList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity, QuickViewHolder>(R.layout.layout_bundling_bottom_item) {
            @Override
            protected void convert(QuickViewHolder holder, ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity bundleAssistsEntity) {
                int position = holder.getAdapterPositionEx();
                // line1 is hidden on the first item and line2 on the last, so only inner items
                // show both.
                holder.setGone(R.id.line1, position == 0);
                holder.setGone(R.id.line2, position == mBaseQuickAdapter.getItemCount() - 1);
                String pic = bundleAssistsEntity.skuPic;
                // customizeType 1 always shows skuPic, even when customization pictures exist.
                if (bundleAssistsEntity.customizeType == 1) {
                    pic = bundleAssistsEntity.skuPic;
                } else {
                    // customizeType 不为1且有定制图时取第一张定制图，否则取skuPic
                    if (CollectionUtils.isNotEmpty(bundleAssistsEntity.customizePath)) {
                        pic = bundleAssistsEntity.customizePath.get(0);
                    }
                }
                holder.setImageUrl(R.id.goodsPic, pic);
                holder.setText(R.id.productName, bundleAssistsEntity.productName);
                holder.setText(R.id.salePrice, PubUtils.addCurrency(bundleAssistsEntity.displaySalePrice));
                // The original-price view is gone whenever BigDecimalUtils.compare(orgPrice,
                // salePrice) returns false.
                holder.setGone(R.id.orgPrice, !BigDecimalUtils.compare(bundleAssistsEntity.orgPrice, bundleAssistsEntity.salePrice));
                TextView orgPrice = holder.getView(R.id.orgPrice);
                // setFlags replaces all paint flags with strike-through and anti-alias. It runs on
                // every bind because recycled views are reused.
                orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                orgPrice.setText(PubUtils.addCurrency(bundleAssistsEntity.displayOrgPrice));

                // 商品规格
                GoodsAttributeView goodsAttributeView = holder.getView(R.id.goodsAttributeView);
                // Example: customizeType 2 with no customizeParams shows empty attributes, and
                // type 2 with params shows simpleSpec. Type 1 shows simpleSpec only if it is
                // non-empty. Type 1 with an empty simpleSpec is made INVISIBLE, which keeps its
                // layout space.
                if (bundleAssistsEntity.customizeType != 1 && CollectionUtils.isEmpty(bundleAssistsEntity.customizeParams)) {
                    goodsAttributeView.setNullAttrs();
                    goodsAttributeView.setVisibility(View.VISIBLE);
                } else if (bundleAssistsEntity.customizeType != 1 && CollectionUtils.isNotEmpty(bundleAssistsEntity.customizeParams)) {
                    goodsAttributeView.setAttrs(bundleAssistsEntity.simpleSpec);
                    goodsAttributeView.setVisibility(View.VISIBLE);
                } else if (bundleAssistsEntity.customizeType == 1 && CollectionUtils.isNotEmpty(bundleAssistsEntity.simpleSpec)) {
                    goodsAttributeView.setAttrs(bundleAssistsEntity.simpleSpec);
                    goodsAttributeView.setVisibility(View.VISIBLE);
                } else {
                    goodsAttributeView.setVisibility(View.INVISIBLE);
                }
                // A new listener is set on each bind so that it captures this row's product id and
                // sku id.
                goodsAttributeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.requestGoodsDetail(bundleAssistsEntity.id, bundleAssistsEntity.skuId);
                    }
                });

                List<CustomContentEntity> customizeParams = bundleAssistsEntity.customizeParams;
                // 定制属性
                CustomsView mCustomsView = holder.getView(R.id.customsView);
                mCustomsView.setCustomInfo(customizeParams);
                // The custom-picture entry and the custom view are hidden under the same
                // condition. setCustomInfo above still runs for hidden rows.
                holder.setGone(R.id.viewCustomPic, bundleAssistsEntity.customizeType == 1 || CollectionUtils.isEmpty(customizeParams));
                holder.setGone(R.id.customsView, bundleAssistsEntity.customizeType == 1 || CollectionUtils.isEmpty(customizeParams));
                holder.getView(R.id.viewCustomPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = ActivityUtils.getTopActivity();
                        CustomizedParams params = new CustomizedParams();
                        // The page URL adds this item's customizeId and a fixed customtype=3 to
                        // the custom-page host.
                        params.htmlUrl = ServerApi.mHostH5Custom + "?customizeId=" + bundleAssistsEntity.customizeId + "&customtype=3";
                        // Navigation starts from the current top activity. The empty onArrival
                        // means nothing runs after the page opens.
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mUpdateUIEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Reads the group back from the view model rather than from the activity field, so
                // the UI shows whatever was last set there.
                ActivityInfoEntity.BundleGroupVOSEntity bundleGroupVOSEntity = viewModel.mBundleGroupVOSEntity.get();
                if (null != bundleGroupVOSEntity) {
                    binding.bundlingDistancePrice.setText(PubUtils.addCurrency(bundleGroupVOSEntity.displayBundleDiscountPrice));
                    binding.bundlingTotalPrice.setText(PubUtils.addCurrency(bundleGroupVOSEntity.displayBundlePrice));
                    if (null != mBaseQuickAdapter) {
                        mBaseQuickAdapter.setList(bundleGroupVOSEntity.bundleAssists);
                    }
                }
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing uses the bottom-menu enter and exit animations
        // instead of the default transition.
        overridePendingTransition(R.anim.enter_bottom_menu,
                R.anim.exit_bottom_menu);
    }
}
