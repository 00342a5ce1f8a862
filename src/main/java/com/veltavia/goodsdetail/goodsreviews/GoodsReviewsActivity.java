/*
 * Shows a paged list of product reviews with a rating summary header, and a full-screen picture
 * preview that pages through every review photo loaded so far. The launch parameters are injected
 * from the intent and handed to GoodsReviewsVM, which performs the requests. Pull-to-refresh,
 * load-more and the first load all call requestReviews. The view model answers through refresh,
 * load-more and no-more-data events, and the observers then update the list adapter, the header
 * and viewModel.mBannerReviewEntities, a flat list with one entry per picture. Tapping a thumbnail
 * looks up that picture in the flat list and opens the preview at its index. Paging to the last
 * preview page triggers another load-more.
 */
package com.veltavia.goodsdetail.goodsreviews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.coreres.http.entitynew.ReviewEntity;
import com.veltavia.coreres.http.entitynew.SpecEntity;
import com.veltavia.coreres.http.entitynew.StarEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.coreres.widgets.percentView.ReviewData;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.ActivityGoodsReviewsBinding;
import com.veltavia.goodsdetail.databinding.LayoutGoodsReviewsHeaderBinding;
import com.veltavia.goodsdetail.goodsreviews.entity.ReviewPicEntity;
import com.veltavia.goodsdetail.goodsreviews.vm.GoodsReviewsVM;
import com.veltavia.goodsdetailservice.params.GoodsReviewParams;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商品评论列表
 */
@Route(path = "/goodsDetail/goodsReviews")
public class GoodsReviewsActivity extends BaseActivity<ActivityGoodsReviewsBinding, GoodsReviewsVM> {

    /**
     * The name matches the key the generated injector reads, so it must stay equal to the extra
     * key used by callers.
     */
    @Autowired(name = "/goodsDetail/goodsReviews")
    public GoodsReviewParams mGoodsReviewParams;

    /**
     * Header layout added above the review rows. It is created in initReviewList, and the
     * query-type observer and setGoodsReview need it to exist before they run.
     */
    private LayoutGoodsReviewsHeaderBinding mReviewsHeaderBinding;
    private BaseQuickAdapter<ReviewEntity, QuickViewHolder> mBaseQuickAdapter;
    /**
     * Assigned in initShowBanner with an empty list. It only shows pictures after setDatas is
     * given viewModel.mBannerReviewEntities.
     */
    private BannerAdapter<ReviewPicEntity, BannerImageHolder> mBannerAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_goods_reviews;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mGoodsReviewParams from the launching intent, and initData then copies the field
        // into the view model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The view model needs the parameters before loadData issues the first request.
        viewModel.mGoodsReviewParams.set(mGoodsReviewParams);
        // The list is built first because it creates mBaseQuickAdapter and mReviewsHeaderBinding,
        // which the observers and refresh callbacks use later.
        initReviewList();
        initSmartRefresh();
        initShowBanner();
    }

    private void initReviewList() {
        // The corner radius for the thumbnails, computed once here rather than on every bind.
        final int mRounded = SizeUtils.dp2px(12);
        final String helpFulFormat = StringUtils.getString(R.string.str_helpful);
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(SizeUtils.dp2px(20));
        gridSpaceItemDecoration.setNoShowSpace(1, 0);
        binding.reviewsRecycleList.addItemDecoration(gridSpaceItemDecoration);
        // A grid with a single column works as a vertical list and lets GridSpaceItemDecoration
        // space the rows.
        binding.reviewsRecycleList.setLayoutManager(new GridLayoutManager(this, 1));
        // Binds one review row: the avatar, the name, a date-and-spec line, the text, the helpful
        // count, the star rating, the like toggle and an optional grid of pictures.
        mBaseQuickAdapter = new BaseQuickAdapter<ReviewEntity, QuickViewHolder>(R.layout.layout_review_item2) {
            @Override
            protected void convert(QuickViewHolder quickViewHolder, final ReviewEntity reviewEntity) {
                quickViewHolder.setImageUrl(R.id.userIcon, reviewEntity.headImage, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                quickViewHolder.setText(R.id.name, reviewEntity.userName);
                String dateFormat = StringUtils.getString(R.string.str_date_format);
                StringBuilder stringBuilder = new StringBuilder();
                // The line starts with the creation time followed by two spaces, then adds "name :
                // value  " for each spec. For example, specs Color/Red and Size/M give "<date>
                // Color : Red  Size : M  ".
                stringBuilder.append(TimeUtils.millis2String(reviewEntity.gmtCreate, dateFormat) + "  ");
                final List<SpecEntity> specList = reviewEntity.specList;
                if (CollectionUtils.isNotEmpty(specList)) {
                    for (int i = 0; i < specList.size(); i++) {
                        SpecEntity specEntity = specList.get(i);
                        stringBuilder.append(specEntity.specName + " : " + specEntity.specVal + "  ");
                    }
                }
                quickViewHolder.setText(R.id.dataAndSpec, stringBuilder.toString());
                quickViewHolder.setText(R.id.reviewContent, reviewEntity.commentContent);
                quickViewHolder.setText(R.id.giveLikeNum, StringUtils.format(helpFulFormat, reviewEntity.helpFul));
                ReviewRatingBar reviewRatingBar = quickViewHolder.getView(R.id.reviewsRatingStar);
                reviewRatingBar.setRating(reviewEntity.commentStar);
                View textView = quickViewHolder.getView(R.id.giveLike);
                // The selected state shows whether the user already liked the review, and the
                // request callback below can change it.
                textView.setSelected(reviewEntity.likeStatus);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, so the
                        // view model gets the row's current place in the adapter.
                        viewModel.requestGiveLike(mBaseQuickAdapter, quickViewHolder.getLayoutPositionEx(), reviewEntity);
                    }
                });
                RecyclerView mReviewPicRecycleList = quickViewHolder.getView(R.id.reviewPicRecycleList);
                final List<String> commentPics = reviewEntity.commentPics;
                // Holders are recycled and each bind adds a new spacing decoration. Existing
                // decorations are removed first so spacing does not build up.
                int count = mReviewPicRecycleList.getItemDecorationCount();
                for (int i = 0; i < count; i++)
                    mReviewPicRecycleList.removeItemDecorationAt(i);
                if (CollectionUtils.isNotEmpty(commentPics)) {
                    mReviewPicRecycleList.setVisibility(View.VISIBLE);
                    GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(SizeUtils.dp2px(12), false);
                    gridSpaceItemDecoration.setNoShowSpace(0, 0);
                    mReviewPicRecycleList.addItemDecoration(gridSpaceItemDecoration);
                    // A four-column grid with a new adapter bound to this review's own picture
                    // list on every bind.
                    mReviewPicRecycleList.setLayoutManager(new GridLayoutManager(GoodsReviewsActivity.this, 4));
                    final BaseQuickAdapter<String, QuickViewHolder> picAdapter = new BaseQuickAdapter<String, QuickViewHolder>(R.layout.layout_review_pic_item, commentPics) {
                        @Override
                        protected void convert(QuickViewHolder holder, String s) {
                            holder.setImageUrl(R.id.reviewPic,
                                    s,
                                    RequestOptions.bitmapTransform(new MultiTransformation(new RoundedCornersTransformation(mRounded, 0))),
                                    R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                        }
                    };

                    picAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // The picture list is the same list the adapter was built with, so the
                            // position indexes it directly.
                            String pic = picAdapter.getData().get(position);
                            final ObservableArrayList<ReviewPicEntity> bannerReviewEntities = viewModel.mBannerReviewEntities;
                            if (CollectionUtils.isNotEmpty(bannerReviewEntities)) {
                                for (int i = 0; i < bannerReviewEntities.size(); i++) {
                                    ReviewPicEntity reviewPicEntity = bannerReviewEntities.get(i);
                                    // The URL and the review id must both match, so the same URL
                                    // in two reviews opens the right one. If nothing matches,
                                    // mBannerShowPosition keeps its earlier value.
                                    if (StringUtils.equals(reviewPicEntity.mPicUrl, pic) && StringUtils.equals(reviewPicEntity.id, reviewEntity.id)) {
                                        viewModel.mBannerShowPosition.set(i);
                                        break;
                                    }
                                }
                                //刷新banner数据，显示当前点击的大图
                                mBannerAdapter.setDatas(viewModel.mBannerReviewEntities);
                                // Jumps straight to the chosen page without animation. This must
                                // follow setDatas, or the index could exceed the old page count.
                                binding.picsBanner.setCurrentItem(viewModel.mBannerShowPosition.get(), false);
                                // The indicator is set again after new data so its page count
                                // follows the new list size.
                                binding.picsBanner.setIndicator(binding.numberIndicator, false);
                                // Making the overlay visible is what opens the preview;
                                // onBackPressed and onClickCloseBanner hide it.
                                binding.picsBannerParent.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    mReviewPicRecycleList.setAdapter(picAdapter);
                } else {
                    mReviewPicRecycleList.setVisibility(View.GONE);
                }
            }
        };
        binding.reviewsRecycleList.setAdapter(mBaseQuickAdapter);
        // The header is inflated separately and bound to the same view model, so its star summary
        // and filter labels come from viewModel state.
        mReviewsHeaderBinding = LayoutGoodsReviewsHeaderBinding.inflate(this.getLayoutInflater());
        mBaseQuickAdapter.addHeaderView(mReviewsHeaderBinding.getRoot());
        mReviewsHeaderBinding.setViewModel(viewModel);
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reuses the current filter (the last value of mQueryTypeEvent) so that extra
                // pages match what is shown.
                List<String> mQueryTypeEvent = viewModel.mUc.mQueryTypeEvent.getValue();
                viewModel.requestReviews(false, mQueryTypeEvent);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page number to 0 makes the next request start from the first page
                // instead of continuing.
                viewModel.getMCurrentPageNum().set(0);
                List<String> mQueryTypeEvent = viewModel.mUc.mQueryTypeEvent.getValue();
                viewModel.requestReviews(false, mQueryTypeEvent);
            }
        });
    }

    private void initShowBanner() {
        // Each preview page is a zoomable PhotoView that fills the banner. The adapter starts
        // empty and is filled from viewModel.mBannerReviewEntities.
        binding.picsBanner.setAdapter(mBannerAdapter = new BannerAdapter<ReviewPicEntity, BannerImageHolder>(new ArrayList<ReviewPicEntity>()) {
            @Override
            public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
                PhotoView photoView = new PhotoView(parent.getContext());
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new BannerImageHolder(photoView);
            }

            @Override
            public void onBindView(BannerImageHolder holder, ReviewPicEntity data, int position, int size) {
                PubUtils.setImageUrl(holder.imageView, data.mPicUrl, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
            }
        }, false)
                .addBannerLifecycleObserver(GoodsReviewsActivity.this)
                .isAutoLoop(false)
                .setIndicator(binding.numberIndicator, false)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each flat entry keeps a reference to its review, so the caption below
                        // the preview shows the name, date, specs and text of the review that owns
                        // the current picture.
                        ReviewEntity mReviewEntity = viewModel.mBannerReviewEntities.get(position).mReviewEntity;
                        binding.name.setText(mReviewEntity.userName);
                        binding.dataAndSpec.setText(mReviewEntity.userName);
                        String dateFormat = StringUtils.getString(R.string.str_date_format);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(TimeUtils.millis2String(mReviewEntity.gmtCreate, dateFormat) + "  ");
                        final List<SpecEntity> specList = mReviewEntity.specList;
                        if (CollectionUtils.isNotEmpty(specList)) {
                            for (int i = 0; i < specList.size(); i++) {
                                SpecEntity specEntity = specList.get(i);
                                stringBuilder.append(specEntity.specName + " : " + specEntity.specVal + "  ");
                            }
                        }
                        // Builds the same date-and-spec text as a list row and overwrites what the
                        // line above set.
                        binding.dataAndSpec.setText(stringBuilder.toString());
                        binding.reviewContent.setText(mReviewEntity.commentContent);
                        //只有到最后一个页面，才去加载更多
                        if (position >= viewModel.mBannerReviewEntities.size() - 1) {
                            binding.smartRefresh.autoLoadMore();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

    }

    @Override
    public void loadData() {
        super.loadData();
        // The first load uses an empty filter list, which the query-type observer treats as the
        // "all" tab.
        viewModel.requestReviews(false, new ArrayList<String>());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mQueryTypeEvent.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // An empty list or "0" selects the all tab and "1" selects with-photo. Any other
                // value leaves both selections as they were.
                if (CollectionUtils.isEmpty(strings) || strings.contains("0")) {
                    mReviewsHeaderBinding.all.setSelected(true);
                    mReviewsHeaderBinding.withPhoto.setSelected(false);
                } else if (strings.contains("1")) {
                    mReviewsHeaderBinding.all.setSelected(false);
                    mReviewsHeaderBinding.withPhoto.setSelected(true);
                }
            }
        });

        //刷新数据
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // A refresh replaces the rows and rebuilds the flat picture list from scratch. The
                // preview adapter only gets the new list on the next thumbnail tap.
                binding.smartRefresh.finishRefresh(b);
                final ObservableArrayList<ReviewEntity> reviewEntities = viewModel.mReviewEntities;
                mBaseQuickAdapter.setList(reviewEntities);
                setGoodsReview();
                if (CollectionUtils.isNotEmpty(reviewEntities)) {
                    // Clearing happens only when the new page has reviews, so an empty refresh
                    // leaves the old picture list in place.
                    viewModel.mBannerReviewEntities.clear();
                    setShowBannerData(reviewEntities);
                }
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                final ObservableArrayList<ReviewEntity> reviewEntities = viewModel.mReviewEntities;
                // Appends mReviewEntities to the adapter as it is. setShowBannerData then appends
                // that list's pictures to the flat list without clearing it.
                mBaseQuickAdapter.addData(reviewEntities);
                binding.smartRefresh.finishLoadMore(b);
                setGoodsReview();
                if (CollectionUtils.isNotEmpty(reviewEntities)) {
                    setShowBannerData(reviewEntities);
                    // The preview is refreshed here because a load-more may be started from the
                    // preview's last page while it is visible.
                    mBannerAdapter.setDatas(viewModel.mBannerReviewEntities);
                }
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

    }

    /**
     * Flattens the reviews into one entry per picture, each with the review id, the URL and the
     * review itself. For example, review A with 2 pictures, B with none and C with 1 give 3
     * entries: indices 0 and 1 for A and 2 for C. Entries are only appended, so callers clear the
     * list first when needed.
     */
    private void setShowBannerData(ObservableArrayList<ReviewEntity> reviewEntities) {
        for (int i = 0; i < reviewEntities.size(); i++) {
            ReviewEntity reviewEntity = reviewEntities.get(i);
            List<String> commentPics = reviewEntity.commentPics;
            if (CollectionUtils.isNotEmpty(commentPics)) {
                for (int k = 0; k < commentPics.size(); k++) {
                    ReviewPicEntity reviewPicEntity = new ReviewPicEntity();
                    reviewPicEntity.id = reviewEntity.id;
                    reviewPicEntity.mPicUrl = commentPics.get(k);
                    reviewPicEntity.mReviewEntity = reviewEntity;
                    viewModel.mBannerReviewEntities.add(reviewPicEntity);
                }
            }
        }
    }

    /**
     * Copies the summary response into a new ReviewData for the header and sets the title and tab
     * labels from allNum and picsNum.
     */
    private void setGoodsReview() {
        final ResponseGoodsReviewEntity mResponseGoodsReviewEntity = viewModel.mGoodsReviewEntity;
        final ReviewData mReviewData = new ReviewData();
        // scoreAverage is divided by 10000 and the result is parsed as a float for the rating bar,
        // so the division must give a plain decimal string.
        final String mScoreAverage = BigDecimalUtils.div(mResponseGoodsReviewEntity.scoreAverage, "10000", 1);
        mReviewData.scoreAverage = mScoreAverage;
        mReviewData.rating = Float.parseFloat(mScoreAverage);
        // Indexes 0 to 4 are read directly, so starList must hold at least five entries in the
        // order used for the percent1 to percent5 fields.
        final List<StarEntity> starList = mResponseGoodsReviewEntity.starList;
        mReviewData.percent1 = starList.get(0).starPercent;
        mReviewData.percent2 = starList.get(1).starPercent;
        mReviewData.percent3 = starList.get(2).starPercent;
        mReviewData.percent4 = starList.get(3).starPercent;
        mReviewData.percent5 = starList.get(4).starPercent;

        mReviewData.commentStar1 = starList.get(0).commentStar;
        mReviewData.commentStar2 = starList.get(1).commentStar;
        mReviewData.commentStar3 = starList.get(2).commentStar;
        mReviewData.commentStar4 = starList.get(3).commentStar;
        mReviewData.commentStar5 = starList.get(4).commentStar;
        viewModel.mReviewData.set(mReviewData);
        final String allFormat = StringUtils.getString(R.string.str_goods_reviews_all);
        String titleFormat = StringUtils.getString(R.string.str_goods_reviews_title);
        setTitle(StringUtils.format(titleFormat, mResponseGoodsReviewEntity.allNum));
        mReviewsHeaderBinding.setAll(StringUtils.format(allFormat, mResponseGoodsReviewEntity.allNum));
        String withPhotoFormat = StringUtils.getString(R.string.str_goods_reviews_with_photo);
        mReviewsHeaderBinding.setWithPhoto(StringUtils.format(withPhotoFormat, mResponseGoodsReviewEntity.picsNum));
    }


    /**
     * Hides the preview overlay. The same visibility check decides how onBackPressed behaves.
     */
    public void onClickCloseBanner(View view) {
        binding.picsBannerParent.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open preview first and only leaves the activity when the preview is
        // already hidden.
        if (binding.picsBannerParent.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            binding.picsBannerParent.setVisibility(View.GONE);
        }
    }


}
