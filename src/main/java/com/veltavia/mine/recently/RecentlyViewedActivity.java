/*
 * Shows the recently viewed goods as a single-column list whose rows are built from
 * ResponseGoodsEntity data, with edit mode, selection, delete and add-to-bag actions forwarded to
 * RecentlyViewedVM. Route parameters are injected in initParam and copied into the view model in
 * initData, which also builds the adapter and starts the edit bar hidden. The view model's events
 * then drive the screen: a refresh replaces the list, a load-more appends to it, an edit toggle
 * rebinds every row and slides the bar, and a check-all change updates the rows and the check-all
 * button.
 */
package com.veltavia.mine.recently;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.ArWatchEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.AnimationUtils;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.databinding.ActivityRecentlyViewedBinding;
import com.veltavia.mine.recently.vm.RecentlyViewedVM;
import com.veltavia.mineservice.params.ViewHistoryParams;

import java.util.List;

@Route(path = "/mine/viewHistory")
public class RecentlyViewedActivity extends BaseActivity<ActivityRecentlyViewedBinding, RecentlyViewedVM> {


    private BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> mBaseQuickAdapter;

    /**
     * Filled from the intent by the generated ARouter syringe, so it is set only after the inject
     * call in initParam.
     */
    public ViewHistoryParams mViewHistoryParams;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_recently_viewed;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Runs the generated syringe, which reads the route's Parcelable extra into
        // mViewHistoryParams.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Copies the injected params into the view model's observable field for its own requests
        // and bindings.
        viewModel.mViewHistoryParams.set(mViewHistoryParams);
        initCollectList();

        // A 10 ms slide to the bottom followed by GONE starts the edit bar hidden and off screen,
        // the same state that leaving edit mode later produces.
        TranslateAnimation animation = AnimationUtils.moveToViewBottom();
        animation.setDuration(10);
        binding.editParent.startAnimation(animation);
        binding.editParent.setVisibility(View.GONE);
    }

    private void initCollectList() {
        // A GridLayoutManager with span count 1 lays the rows out as a single column.
        binding.collectRecycleList.setLayoutManager(new GridLayoutManager(this, 1));
        binding.collectRecycleList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_collect_item) {

            @Override
            protected void convert(QuickViewHolder quickViewHolder, ResponseGoodsEntity item) {
                // Uses the first picture's url; without pictures it passes resource id 0 instead
                // of leaving the recycled view's earlier picture in place.
                if (CollectionUtils.isNotEmpty(item.pics)) {
                    quickViewHolder.setImageUrl(com.veltavia.mine.R.id.goodsPic, item.pics.get(0).url);
                } else {
                    quickViewHolder.setImageRes(R.id.goodsPic, 0);
                }
                quickViewHolder.setText(R.id.name, item.productName);

                quickViewHolder.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
                quickViewHolder.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayOrgPrice));
                ((FontTextView) quickViewHolder.getView(R.id.orgPrice)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                // Empty prices are written back into the item as "0" so the comparison below
                // always gets a number string; the entity itself is changed.
                if (StringUtils.isEmpty(item.salePrice)) {
                    item.salePrice = "0";
                }
                if (StringUtils.isEmpty(item.orgPrice)) {
                    item.orgPrice = "0";
                }
                // When BigDecimalUtils.compare(orgPrice, salePrice) is true the original price
                // shows and the sale price turns c_ec4e25; otherwise the original price is gone
                // and the sale price uses c_333333.
                boolean showOrgPrice = BigDecimalUtils.compare(item.orgPrice, item.salePrice);
                quickViewHolder.setGone(R.id.orgPrice, !showOrgPrice);
                quickViewHolder.setTextColor(R.id.salePrice, ColorUtils.getColor(showOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));
                List<ActivityLabelEntity> activityList = item.activityLabel;
                // Only the first activity label is shown; without any, the text is cleared and the
                // label hidden so a recycled row keeps no stale tag.
                if (CollectionUtils.isNotEmpty(activityList)) {
                    quickViewHolder.setVisible(R.id.label, true);
                    quickViewHolder.setText(R.id.label, activityList.get(0).tagText);
                } else {
                    quickViewHolder.setText(R.id.label, "");
                    quickViewHolder.setGone(R.id.label, true);
                }
                View ratingStarParent = quickViewHolder.getView(R.id.ratingStarParent);
                ReviewRatingBar ratingStar = quickViewHolder.getView(R.id.ratingStar);
                int commentTime = item.commentTime;
                // With no comments the rating block is hidden and reset to 0 and "(0)"; otherwise
                // the stars get scoreAverage divided by 10000, so 45000 shows as 4.5.
                if (commentTime == 0) {
                    ratingStarParent.setVisibility(View.GONE);
                    ratingStar.setRating(0);
                    quickViewHolder.setText(com.veltavia.mine.R.id.ratingStarNum, "(" + 0 + ")");
                } else {
                    ratingStarParent.setVisibility(View.VISIBLE);
                    quickViewHolder.setText(com.veltavia.mine.R.id.ratingStarNum, "(" + commentTime + ")");
                    ratingStar.setRating(item.scoreAverage / 10000f);
                }
                // The video icon shows only when lieVideos has entries.
                quickViewHolder.setGone(R.id.player, CollectionUtils.isEmpty(item.lieVideos));
                ArWatchEntity mallAr = item.mallAr;
                // The AR tag shows only on a non-tablet device whose item has mallAr with
                // arFlagAndroid set and a non-empty arPicAndroid.
                quickViewHolder.setGone(R.id.arTag, mallAr == null || !mallAr.arFlagAndroid || StringUtils.isEmpty(mallAr.arPicAndroid) || DeviceUtils.isTablet());
                // Outside edit mode each bind clears the item's selection, so the full rebind
                // after leaving edit mode drops every tick.
                boolean isEdit = viewModel.mIsEditStatus.get();
                if (!isEdit) {
                    item.onSelect = false;
                }
                ImageView checkBox = quickViewHolder.getView(R.id.checkbox);
                checkBox.setSelected(item.onSelect);
                quickViewHolder.setGone(R.id.checkbox, !isEdit);
                // Toggles the tick, keeps mCacheCheckBagEntities in step with it, rebinds just
                // this row and lets checkAll recompute the all-selected state.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.onSelect = !item.onSelect;
                        if (item.onSelect) {
                            viewModel.mCacheCheckBagEntities.add(item);
                        } else {
                            viewModel.mCacheCheckBagEntities.remove(item);
                        }
                        // The position is read at click time, not bind time, because rows can move
                        // after binding.
                        int adapterPosition = quickViewHolder.getAdapterPosition();
                        notifyItemChanged(adapterPosition);
                        viewModel.checkAll();
                    }
                });
                // Delete and add-to-bag hand the item straight to the view model, which does the
                // request.
                quickViewHolder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.requestDeleteCollects(item);
                    }
                });
                quickViewHolder.getView(R.id.ivAddToBag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.addToBag(item);
                    }
                });
                // Clicks on the picture and on the row body both go through the adapter's
                // item-click path, so they share the goods-detail navigation set below.
                quickViewHolder.getView(R.id.goodsPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = quickViewHolder.getAdapterPosition();
                        setOnItemClick(v, adapterPosition);
                    }
                });
                quickViewHolder.getView(R.id.clickParent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = quickViewHolder.getAdapterPosition();
                        setOnItemClick(v, adapterPosition);
                    }
                });

                List<ProductLabelEntity> productLabelList = item.productLabel;
                // Only the first product label is shown; its text and background colors are used
                // only when they start with "#", otherwise white text on c_333333 is used.
                if (!CollectionUtils.isNotEmpty(productLabelList)) {
                    quickViewHolder.setGone(com.veltavia.mine.R.id.productLabel, true);
                } else {
                    quickViewHolder.setGone(com.veltavia.mine.R.id.productLabel, false);
                    // 只显示第一个角标
                    ProductLabelEntity productLabel = productLabelList.get(0);
                    if (productLabel != null) {
                        quickViewHolder.setText(com.veltavia.mine.R.id.productLabel, productLabel.name);
                        String color = productLabel.color;
                        if (color != null && color.startsWith("#")) {
                            quickViewHolder.setTextColor(com.veltavia.mine.R.id.productLabel, ColorUtils.string2Int(color));
                        } else {
                            quickViewHolder.setTextColor(com.veltavia.mine.R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                        }
                        String backgroundColor = productLabel.backgroundColor;
                        if (backgroundColor != null && backgroundColor.startsWith("#")) {
                            quickViewHolder.setBackgroundColor(com.veltavia.mine.R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                        } else {
                            quickViewHolder.setBackgroundColor(com.veltavia.mine.R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                        }
                    }
                }
                // The discount rate is turned into text and cut at the decimal point, so 15.5
                // becomes "-15%"; the badge is hidden when BigDecimalUtils.compare(rate, "0") is
                // false.
                String rate = item.discountRate + "";
                if (!StringUtils.isEmpty(rate) && rate.contains(".")) {
                    String[] parts = rate.split("\\.");
                    rate = parts[0];
                }
                quickViewHolder.setText(com.veltavia.mine.R.id.discountRate, "-" + rate + "%");
                boolean gone = !BigDecimalUtils.compare(rate, "0");
                quickViewHolder.setGone(com.veltavia.mine.R.id.discountRate, gone);
            }
        });
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Opens goods detail for the tapped item and passes RECENTLY_HISTORY as the page
                // it came from.
                ResponseGoodsEntity entity = mBaseQuickAdapter.getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = entity.id;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.RECENTLY_HISTORY;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first page is requested once the base activity reaches loadData.
        viewModel.requestViewedList();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A refresh replaces the whole list with mGoodsEntities, and the edit button is hidden
        // while that list is empty.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, (Observer<Boolean>) aBoolean -> {
            mBaseQuickAdapter.setList(viewModel.mGoodsEntities);
            if (CollectionUtils.isEmpty(viewModel.mGoodsEntities)) {
                binding.editDone.setVisibility(View.GONE);
            } else {
                binding.editDone.setVisibility(View.VISIBLE);
            }
        });
        // A load-more appends whatever mGoodsEntities holds at that moment to the adapter.
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, (Observer<Boolean>) aBoolean -> mBaseQuickAdapter.addData(viewModel.mGoodsEntities));
        // The no-more-data event is observed, but its handler does nothing.
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, unused -> {

        });

        // Each edit toggle cancels the view model's pending request and rebinds every row so the
        // checkboxes appear or vanish; the bar slides in or out only when goods exist, and with
        // none it is simply hidden.
        viewModel.mUc.mIsEditStatusEvent.observe(this, isEdit -> {
            viewModel.onRequestCancel();
            mBaseQuickAdapter.notifyDataSetChanged();
            if (CollectionUtils.isNotEmpty(viewModel.mGoodsEntities)) {
                if (isEdit) {
                    binding.editParent.startAnimation(AnimationUtils.moveToViewLocation());
                    binding.editParent.setVisibility(View.VISIBLE);
                } else {
                    binding.editParent.startAnimation(AnimationUtils.moveToViewBottom());
                    binding.editParent.setVisibility(View.GONE);
                }
            } else {
                binding.editParent.setVisibility(View.GONE);
            }
        });
        // A check-all change rebinds the rows to show the new ticks and copies mIsCheckAll onto
        // the check-all button.
        viewModel.mUc.mIsCheckAllEvent.observe(this, unused -> {
            mBaseQuickAdapter.notifyDataSetChanged();
            binding.checkAll.setSelected(viewModel.mIsCheckAll.get());
        });
    }

}
