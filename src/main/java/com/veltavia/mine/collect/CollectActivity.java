/*
 * Shows the user's collected goods as a refreshable, paged single-column list with an edit mode
 * for selecting, deleting and adding items to the bag. initParam injects the route parameters.
 * initData hands them to CollectVM, wires refresh and load-more, builds the adapter and hides the
 * edit bar, and loadData fires the first request. The view model reports results through refresh,
 * load-more, no-more-data, edit-status and check-all events, which initViewObservable turns into
 * adapter and view updates. Selection state is shared between each entity's onSelect flag and
 * viewModel.mCacheCheckBagEntities, and it is kept in step by the checkbox listener in convert.
 */
package com.veltavia.mine.collect;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
import com.veltavia.mine.collect.vm.CollectVM;
import com.veltavia.mine.databinding.ActivityCollectBinding;
import com.veltavia.mineservice.params.CollectParams;

import java.util.List;

@Route(path = "/mine/collect")
public class CollectActivity extends BaseActivity<ActivityCollectBinding, CollectVM> {

    /**
     * The route path doubles as the intent extra key read by the injector. The field stays null
     * when the extra is absent.
     */
    @Autowired(name = "/mine/collect")
    public CollectParams mCollectParams;
    /**
     * Assigned in initCollectList. The observers in initViewObservable and the delete click
     * dereference it, so the adapter must exist before any event arrives.
     */
    private BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> mBaseQuickAdapter;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_collect;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mCollectParams from the intent. initData reads that field, so this call has to run
        // first.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Copies the route parameters into the view model's observable field, where the view
        // model's requests can read them.
        viewModel.mCollectParams.set(mCollectParams);
        initRefresh();
        initCollectList();

        // A 10 ms slide-to-bottom followed by GONE starts the edit bar hidden. The edit-status
        // observer later animates it in and out with moveToViewLocation and moveToViewBottom.
        TranslateAnimation mTranslateAnimation = AnimationUtils.moveToViewBottom();
        mTranslateAnimation.setDuration(10);
        binding.editParent.startAnimation(mTranslateAnimation);
        binding.editParent.setVisibility(View.GONE);

    }

    /**
     * Wires both gestures to the same requestCollect call. They differ only in whether the page
     * counter is reset first.
     */
    private void initRefresh() {

        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps the view model's current page counter, so the request continues from where
                // the last one left off.
                viewModel.requestCollect();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting the page back to 0 refetches from the start. The refresh observer then
                // replaces the whole list with setList instead of appending.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestCollect();
            }
        });
    }

    private void initCollectList() {
        SizeUtils.dp2px(12);
        // A span count of 1 makes the grid behave as a single-column list.
        binding.collectRecycleList.setLayoutManager(new GridLayoutManager(this, 1));
        // convert runs on every bind of a recycled holder, so each branch below sets its views
        // both ways (shown and hidden, set and cleared). Without that, values from the previous
        // item would stay on screen.
        binding.collectRecycleList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_collect_item) {
            @Override
            protected void convert(@NonNull QuickViewHolder quickViewHolder, ResponseGoodsEntity responseGoodsEntity) {
                // Only the first picture is shown. An empty or missing list sets resource 0 so a
                // recycled row does not keep the old image.
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.pics)) {
                    quickViewHolder.setImageUrl(R.id.goodsPic, responseGoodsEntity.pics.get(0).url);
                } else {
                    quickViewHolder.setImageRes(R.id.goodsPic, 0);
                }

                quickViewHolder.setText(R.id.name, responseGoodsEntity.productName);
                quickViewHolder.setText(R.id.salePrice, PubUtils.addCurrency(responseGoodsEntity.displaySalePrice));
                quickViewHolder.setText(R.id.orgPrice, PubUtils.addCurrency(responseGoodsEntity.displayOrgPrice));
                ((FontTextView) quickViewHolder.getView(R.id.orgPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Empty prices are written back into the entity as "0", so the compare below never
                // receives an empty string. This changes the adapter's data, not just the display.
                if (StringUtils.isEmpty(responseGoodsEntity.salePrice)) {
                    responseGoodsEntity.salePrice = "0";
                }
                if (StringUtils.isEmpty(responseGoodsEntity.orgPrice)) {
                    responseGoodsEntity.orgPrice = "0";
                }
                // When compare returns true, the original price is shown struck through and the
                // sale price uses c_ec4e25. Otherwise the original price is hidden and the sale
                // price uses c_333333.
                boolean compare = BigDecimalUtils.compare(responseGoodsEntity.orgPrice, responseGoodsEntity.salePrice);
                quickViewHolder.setGone(R.id.orgPrice, !compare);
                quickViewHolder.setTextColor(R.id.salePrice, ColorUtils.getColor(compare ? R.color.c_ec4e25 : R.color.c_333333));

                //标签
                List<ActivityLabelEntity> activityLabel = responseGoodsEntity.activityLabel;
                // Only the first activity label is displayed. With no labels the text is cleared
                // and the view is removed from layout.
                if (CollectionUtils.isNotEmpty(activityLabel)) {
                    quickViewHolder.setVisible(R.id.label, true);
                    quickViewHolder.setText(R.id.label, activityLabel.get(0).tagText);
                } else {
                    quickViewHolder.setText(R.id.label, "");
                    quickViewHolder.setGone(R.id.label, true);
                }

                //评分星星
                View ratingStarParent = quickViewHolder.getView(R.id.ratingStarParent);
                ReviewRatingBar ratingBar = quickViewHolder.getView(R.id.ratingStar);
                int commentTime = responseGoodsEntity.commentTime;
                // With zero comments the stars are hidden and reset to 0 with "(0)", so a recycled
                // row cannot show a stale rating.
                if (commentTime == 0) {
                    ratingStarParent.setVisibility(View.GONE);
                    ratingBar.setRating(0);
                    quickViewHolder.setText(R.id.ratingStarNum,"(0)");
                }else{
                    ratingStarParent.setVisibility(View.VISIBLE);
                    quickViewHolder.setText(R.id.ratingStarNum,"("+commentTime+")");
                    // scoreAverage is scaled down by 10000. For example, 45000 gives a rating of
                    // 4.5.
                    ratingBar.setRating(responseGoodsEntity.scoreAverage/10000f);
                }



                //如果没有视频则隐藏视频播放按钮
                quickViewHolder.setGone(R.id.player, CollectionUtils.isEmpty(responseGoodsEntity.lieVideos));

                //AR按钮的展示
                ArWatchEntity mallAr = responseGoodsEntity.mallAr;
                // The AR tag appears only when mallAr exists, arFlagAndroid is true, arPicAndroid
                // is non-empty and the device is not a tablet. Failing any one of these hides it.
                quickViewHolder.setGone(R.id.arTag, mallAr == null ||
                        !mallAr.arFlagAndroid ||
                        StringUtils.isEmpty(mallAr.arPicAndroid) ||
                        DeviceUtils.isTablet());


                //编辑状态时显示checkbox
                boolean isEditStatus = viewModel.mIsEditStatus.get();
                if (!isEditStatus) {
                    //如果不是编辑模式则所有的选项都变成false
                    responseGoodsEntity.onSelect = false;
                }
                // onSelect drives the checkbox's selected state. The checkbox itself is visible
                // only in edit mode.
                ImageView checkbox = quickViewHolder.getView(R.id.checkbox);
                checkbox.setSelected(responseGoodsEntity.onSelect);
                quickViewHolder.setGone(R.id.checkbox, !isEditStatus);

                // A new listener is attached on each bind and captures this row's entity. A tap
                // toggles onSelect, adds the entity to or removes it from mCacheCheckBagEntities,
                // rebinds the row and lets checkAll recompute the select-all state.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean selected = !responseGoodsEntity.onSelect;
                        responseGoodsEntity.onSelect = selected;
                        if (selected) {
                            viewModel.mCacheCheckBagEntities.add(responseGoodsEntity);
                        } else {
                            viewModel.mCacheCheckBagEntities.remove(responseGoodsEntity);
                        }
                        // The position is read at click time rather than bind time, because
                        // deletions can shift rows after binding.
                        int adapterPosition = quickViewHolder.getAdapterPosition();
                        //更新当前项
                        notifyItemChanged(adapterPosition);
                        viewModel.checkAll();
                    }
                });

                // Passes the adapter together with the entity to requestDeleteCollects.
                quickViewHolder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.requestDeleteCollects(mBaseQuickAdapter,responseGoodsEntity);
                    }
                });

                //加入购物车按钮
                quickViewHolder.getView(R.id.ivAddToBag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.addToBag(responseGoodsEntity);
                    }
                });

                // The picture and clickParent both forward to setOnItemClick with the live
                // position. That reaches the same item listener registered below, so both areas
                // open the goods detail.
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


                //展示商品标签
                List<ProductLabelEntity> productLabel = responseGoodsEntity.productLabel;
                // Only the first product label is used. A list that is missing or empty hides the
                // label view.
                if (CollectionUtils.isNotEmpty(productLabel)) {
                    //只展示一个
                    quickViewHolder.setGone(R.id.productLabel, false);
                    ProductLabelEntity productLabelEntity = productLabel.get(0);
                    if (productLabelEntity != null) {
                        quickViewHolder.setText(R.id.productLabel, productLabelEntity.name);

                        String color = productLabelEntity.color;
                        // Text and background colours are parsed only when they start with "#".
                        // Anything else, including null, falls back to white text on a c_333333
                        // background.
                        if (color != null && color.startsWith("#")) {
                            quickViewHolder.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                        } else {
                            quickViewHolder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                        }
                        String backgroundColor = productLabelEntity.backgroundColor;
                        if (backgroundColor != null && backgroundColor.startsWith("#")) {
                            quickViewHolder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                        } else {
                            quickViewHolder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                        }
                    }
                } else {
                    quickViewHolder.setGone(R.id.productLabel, true);
                }

                // Concatenating with an empty string turns discountRate into text. For example,
                // 30.0 becomes "30.0".
                String dcountRate = responseGoodsEntity.discountRate + "";

                // Splitting on a literal dot keeps only the integer part. For example, "25.5"
                // becomes "25" and is displayed as "-25%".
                if (!StringUtils.isEmpty(dcountRate) && dcountRate.contains(".")) {
                    dcountRate = dcountRate.split("\\.")[0];
                }

                quickViewHolder.setText(R.id.discountRate, "-" + dcountRate + "%");
                // The badge is shown only when compare of the rate against "0" returns true.
                // Otherwise it is removed from layout.
                if (BigDecimalUtils.compare(dcountRate, "0")) {
                    quickViewHolder.setGone(R.id.discountRate, false);
                } else {
                    quickViewHolder.setGone(R.id.discountRate, true);
                }


            }
        });

        // Opens the goods detail for the tapped row's spuId and tags the source page as COLLECT.
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i indexes the adapter's current data, so it must match the position passed by
                // the click forwarders above.
                ResponseGoodsEntity responseGoodsEntity = mBaseQuickAdapter.getData().get(i);
                GoodsDetailParams param = new GoodsDetailParams();
                param.id = responseGoodsEntity.spuId;
                param.lastPageName = AddBagLogModel.PageNameConstants.COLLECT;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(param);
            }


        });

    }

    @Override
    public void loadData() {
        super.loadData();
        // Loads the first page using the view model's current page counter.
        viewModel.requestCollect();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Refresh results replace the whole adapter list with mGoodsEntities. The edit/done button
        // is shown only when that list is non-empty, so an empty collection offers no edit mode.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.smartRefresh.finishRefresh(aBoolean);
                mBaseQuickAdapter.setList(viewModel.mGoodsEntities);

                if (CollectionUtils.isEmpty(viewModel.mGoodsEntities)) {
                    binding.editDone.setVisibility(View.GONE);
                } else {
                    binding.editDone.setVisibility(View.VISIBLE);
                }
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.smartRefresh.finishLoadMore(aBoolean);
                // Appends the contents of mGoodsEntities to what the adapter already holds,
                // whereas the refresh observer replaces the list with it.
                mBaseQuickAdapter.addData(viewModel.mGoodsEntities);
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Marks the footer as exhausted so further load-more gestures stop requesting
                // pages.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        //编辑状态展示编辑菜单头
        viewModel.mUc.mIsEditStatusEvent.observe(this, new Observer<Boolean>() {
            // Entering or leaving edit mode cancels pending requests and disables refresh and
            // load-more while editing. It then rebinds every row so checkboxes appear or
            // disappear, and so onSelect is cleared when edit mode ends.
            @Override
            public void onChanged(Boolean aBoolean) {
                //发起取消请求
                viewModel.onRequestCancel();
                //设置是否能够刷新和加载更多
                binding.smartRefresh.setEnableRefresh(!aBoolean);
                binding.smartRefresh.setEnableLoadMore(!aBoolean);
                mBaseQuickAdapter.notifyDataSetChanged();
                // The edit bar animates in or out only when there are goods. With an empty list it
                // stays hidden in both modes.
                if (CollectionUtils.isNotEmpty(viewModel.mGoodsEntities)) {

                    if (aBoolean) {
                        binding.editParent.startAnimation(AnimationUtils.moveToViewLocation());
                        binding.editParent.setVisibility(View.VISIBLE);
                    } else {
                        binding.editParent.startAnimation(AnimationUtils.moveToViewBottom());
                        binding.editParent.setVisibility(View.GONE);
                    }
                } else {
                    binding.editParent.setVisibility(View.GONE);
                }

            }
        });

        //全选按钮的状态发生了改变，更新adapter的数据状态
        viewModel.mUc.mIsCheckAllEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Rebinding all rows makes each checkbox reflect the onSelect flags the view model
                // changed. The select-all button then mirrors mIsCheckAll.
                mBaseQuickAdapter.notifyDataSetChanged();
                binding.checkAll.setSelected(viewModel.mIsCheckAll.get());
            }
        });
    }
}
