/*
 * Builds and runs a product detail screen: one two-column RecyclerView whose single header view
 * holds the banner, price block, SKU picker, shipping, ranking, bundles, description, properties,
 * detail pictures, reviews, trending posts and adverts, with recommendation cards as the list data
 * below it. loadData asks the view model for the detail, and its mUpdateUIEvent then requests
 * recommendations and rebuilds the header from viewModel.mGoodsCacheDetailEntity. Scrolling fades
 * the toolbar in and moves the top tab line to the section in view, and tapping a tab scrolls to
 * that section; both depend on mHasReview, which setTopIndicator sets.
 */
package com.veltavia.goodsdetail.redetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.RecentlyStore;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ActivityInfoEntity;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.ArWatchEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.PropsEntity;
import com.veltavia.coreres.http.entitynew.RankingRangEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseDetailPicsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;
import com.veltavia.coreres.http.entitynew.ReviewEntity;
import com.veltavia.coreres.http.entitynew.ShoppingVipServiceEntity;
import com.veltavia.coreres.http.entitynew.SpecEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.entitynew.StagesInfoEntity;
import com.veltavia.coreres.http.entitynew.StarEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.utils.TextEllipsizeSpanUtil;
import com.veltavia.coreres.widgets.advert.AdvertAdapter;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.coreres.widgets.recommend.RecommendActivityAreaBinder;
import com.veltavia.coreres.widgets.recommend.RecommendAdvertImageTextBinder;
import com.veltavia.coreres.widgets.recommend.RecommendAdvertPureTextBinder;
import com.veltavia.coreres.widgets.recommend.RecommendCommunityBinder;
import com.veltavia.coreres.widgets.recommend.RecommendGoodsBinder;
import com.veltavia.coreres.widgets.recommend.RecommendNewGoodsAreaBinder;
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertPureTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendCommunityEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity;
import com.veltavia.coreres.widgets.searchkeyword.SearchKeywordManager;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.textview.ExpandTextView;
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter;
import com.veltavia.coreres.widgets.vp2Adapter.view.PageViewHolder;
import com.veltavia.coreres.widgets.vp2Adapter.view.PagerAdapter;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.ActivityGoodsDetailBinding;
import com.veltavia.goodsdetail.databinding.LayoutDetailLabelBinding;
import com.veltavia.goodsdetail.databinding.LayoutFlashInfoBinding;
import com.veltavia.goodsdetail.databinding.LayoutFullGiveInfoBinding;
import com.veltavia.goodsdetail.databinding.LayoutFullSubInfoBinding;
import com.veltavia.goodsdetail.databinding.LayoutGeneralInfoBinding;
import com.veltavia.goodsdetail.databinding.LayoutGoodsDetailHeaderParentBinding;
import com.veltavia.goodsdetail.redetail.bundling.BundlingActivity;
import com.veltavia.goodsdetail.redetail.entity.BannerEntity;
import com.veltavia.goodsdetail.redetail.entity.GoodsCacheDetailEntity;
import com.veltavia.goodsdetail.redetail.fragment.GoodsReviewsFragment;
import com.veltavia.goodsdetail.redetail.fragment.VideoImageFragment;
import com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM;
import com.veltavia.goodsdetail.utils.GoodsDetailUtils;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 普通类型的商品详情
 */
@Route(path = "/goodsDetail/goodsDetail")
public class GoodsDetailActivity extends BaseActivity<ActivityGoodsDetailBinding, GoodsDetailVM> {
    /**
     * Locale date pattern read once when the activity is constructed; each review row uses only
     * the part before its first space as the date pattern, and falls back to a string resource
     * when the pattern is empty or has no space.
     */
    private final String mDataFormat = LocaleUtils.getDataFormat();
    /**
     * Kept so the previous advert adapter can be released before a new one replaces it on a later
     * detail load, and once more in onDestroy.
     */
    private AdvertAdapter mAdvertAdapter;
    /**
     * Single adapter for the whole list: the detail header is added as its header view, and
     * recommendation items of several classes are its data, each drawn by the binder registered
     * for that class in initRecommend.
     */
    private BaseBinderAdapter mBaseBinderAdapter;
    /**
     * Two-column grid; findFirstVisibleItemPosition() returning 0 means the header is still on
     * screen, which both the scroll listener and the scroll-to-recommend handler use as their
     * guard.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * Set by setTopIndicator on every detail render; true gives four tabs (Goods, Details,
     * Reviews, Recommend) and false gives three, and the scroll listener and tab clicks pick their
     * index mapping from it.
     */
    private boolean mHasReview = false;
    /**
     * Non-null only while a review panel has been opened by enterReview; onBackPressed removes it
     * and sets it back to null so the next back press reaches the other cases.
     */
    private GoodsReviewsFragment mGoodsReviewsFragment;
    /**
     * Header layout inflated once in addDetailHeader and reused by every later render, so each
     * set... method must reset any section it hides or shows rather than assume a fresh view.
     */
    private LayoutGoodsDetailHeaderParentBinding mHeaderParentBinding;
    /**
     * Banner pager adapter, rebuilt by each setBanner call; the full-screen toggles ask it for the
     * fragment at the current pager position.
     */
    public BaseDiffPagerAdapter<BannerEntity> mBaseDiffPagerAdapter;
    /**
     * Kept so that setBanner can unregister the callback from the previous render before
     * registering a new one; without that each reload would add one more listener driving the
     * number indicator.
     */
    private ViewPager2.OnPageChangeCallback mBannerPageCallback;
    /**
     * Same role as the banner callback, for the bundle pager: setBundlingInfo unregisters the old
     * one before registering its replacement.
     */
    private ViewPager2.OnPageChangeCallback mBundlingPageCallback;
    /**
     * Only the price block matching the current goodsType is inflated on a render; the other three
     * fields keep whatever an earlier render left, or stay null, and are not read by that render.
     */
    LayoutGeneralInfoBinding layoutGeneralInfoBinding;
    LayoutFlashInfoBinding layoutFlashInfoBinding;
    LayoutFullGiveInfoBinding layoutFullGiveInfoBinding;
    LayoutFullSubInfoBinding layoutFullSubInfoBinding;

    /**
     * Filled by ARouter injection in initParam from the route extras; it may stay null, which
     * initData checks before using its id.
     */
    @Autowired
    public GoodsDetailParams mGoodsDetailParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_goods_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection has to happen here, before initData copies mGoodsDetailParams into the view
        // model; otherwise the field would still be null at that point.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The loading toolbar is pushed down by the status bar height so its content is not drawn
        // under the status bar.
        FrameLayout toolbar = findViewById(R.id.loadingToolbar);
        toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void initData() {
        super.initData();
        // The params go to the view model even when null, since loadData requests the detail from
        // there; the search word and recently viewed entry are only recorded when a non-empty id
        // is present.
        viewModel.mGoodsDetailParams.set(mGoodsDetailParams);
        if (mGoodsDetailParams != null && !StringUtils.isEmpty(mGoodsDetailParams.id)) {
            SearchKeywordManager.getInstance().addProductSearchWord(mGoodsDetailParams.id);
            RecentlyStore.saveRecentlyViewedProductId(mGoodsDetailParams.id);
        }
        // Order matters: initRecommend creates mLayoutManager, the adapter and
        // mHeaderParentBinding, which the scroll listener reads, and the load-more listener calls
        // into the list those steps built.
        initRecommend();
        initScrollListener();
        initSmartRefresh();
    }

    private void initScrollListener() {
        // Starts with a transparent toolbar, hidden cover image and invisible tab strip, matching
        // a list scrolled to the very top.
        changeHeaderStyle(0, 0f);
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GoodsCacheDetailEntity mGoodsCacheDetailEntity = viewModel.mGoodsCacheDetailEntity;
                // For an unavailable product the header is made fully opaque on every scroll and
                // the tab syncing below is skipped, since the tab strip is hidden in that state.
                if (mGoodsCacheDetailEntity != null && mGoodsCacheDetailEntity.isNotGoods) {
                    changeHeaderStyle(255, 1f);
                    return;
                }
                // Offsets are only interpreted while the header (adapter position 0) is the first
                // visible item; once the header has scrolled away entirely the last style and tab
                // stay as they were.
                if (mLayoutManager != null && mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    int mBannerParentHeight = mHeaderParentBinding.bannerParent.getHeight();
                    int mToolbarHeight = binding.toolbar.getHeight();
                    // Scrolled distance in pixels from the top of the list; while the header is
                    // first visible this equals how far the header has moved up, so it can be
                    // compared with child tops inside the header.
                    int mCollectMeasureHeight = binding.recyclerview.computeVerticalScrollOffset();

                    // Fade range runs from offset 0 up to banner height minus toolbar height, so
                    // the toolbar becomes fully opaque exactly when the banner bottom meets the
                    // toolbar bottom.
                    if (mCollectMeasureHeight <= 0) {
                        changeHeaderStyle(0, 0f);
                    } else if (mCollectMeasureHeight <= mBannerParentHeight - mToolbarHeight) {
                        // Multiplying by 1.0f forces float division; for a 1000 px banner area, a
                        // 200 px toolbar and an offset of 400, the percent is 400 / 800 = 0.5 and
                        // alpha becomes (int) 127.5 = 127.
                        float mPercent = mCollectMeasureHeight / (mBannerParentHeight - mToolbarHeight * 1.0f);
                        int mAlpha = (int) (255 * mPercent);
                        changeHeaderStyle(mAlpha, mPercent);
                    } else {
                        changeHeaderStyle(255, 1f);
                    }
                    // Each section threshold is its top inside the header minus the toolbar
                    // height, so a tab becomes active once its section has reached the bottom edge
                    // of the toolbar.
                    if (mHasReview) {
                        // 滑动到商品
                        if (mCollectMeasureHeight < mHeaderParentBinding.productDetailParent.getTop() - mToolbarHeight) {
                            // Calling onPageSelected and then onPageScrolled with zero offset
                            // moves the indicator line straight to the tab, because the
                            // MagicIndicator is not bound to any pager here.
                            binding.topIndicator.onPageSelected(0);
                            binding.topIndicator.onPageScrolled(0, 0, 0);

                        } else if (mCollectMeasureHeight < mHeaderParentBinding.reviewsParent.getTop() - mToolbarHeight) {
                            binding.topIndicator.onPageSelected(1);
                            binding.topIndicator.onPageScrolled(1, 0, 0);

                        } else if (mCollectMeasureHeight < mHeaderParentBinding.recommendParent.getTop() - mToolbarHeight) {
                            binding.topIndicator.onPageSelected(2);
                            binding.topIndicator.onPageScrolled(2, 0, 0);
                        } else {
                            binding.topIndicator.onPageSelected(3);
                            binding.topIndicator.onPageScrolled(3, 0, 0);
                        }
                    } else {
                        // 滑动到商品
                        if (mCollectMeasureHeight < mHeaderParentBinding.productDetailParent.getTop() - mToolbarHeight) {
                            binding.topIndicator.onPageSelected(0);
                            binding.topIndicator.onPageScrolled(0, 0, 0);
                        } else if (mCollectMeasureHeight < mHeaderParentBinding.recommendParent.getTop() - mToolbarHeight) {
                            binding.topIndicator.onPageSelected(1);
                            binding.topIndicator.onPageScrolled(1, 0, 0);
                        } else {
                            binding.topIndicator.onPageSelected(2);
                            binding.topIndicator.onPageScrolled(2, 0, 0);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Impression logging for recommendation cards runs only when scrolling stops, so
                // items passed over during a fling are not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ubrHandler(binding.recyclerview);
                }
            }
        });
    }

    /**
     * Walks the visible children of a grid layout, skips header, empty, footer and load-more view
     * types, and turns each remaining adapter position into a data index before logging it; other
     * layout managers are ignored.
     */
    public void ubrHandler(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int first = gridLayoutManager.findFirstVisibleItemPosition();
            int last = gridLayoutManager.findLastVisibleItemPosition();
            int childCount = last - first;
            // last - first visible positions gives one less than the visible count, so the loop
            // bound of i <= childCount visits that many children; getChildAt returns null past the
            // child count, which the check below tolerates.
            for (int i = 0; i <= childCount; i++) {
                View childView = gridLayoutManager.getChildAt(i);
                if (childView != null) {
                    int pos = recyclerView.getChildAdapterPosition(childView);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        int type = adapter.getItemViewType(pos);
                        if (type != BaseBinderAdapter.HEADER_VIEW && type != BaseBinderAdapter.EMPTY_VIEW && type != BaseBinderAdapter.FOOTER_VIEW && type != BaseBinderAdapter.LOAD_MORE_VIEW) {
                            // Adapter positions include the header view; with one header an
                            // adapter position of 3 becomes data index 2 in
                            // mBaseBinderAdapter.getData().
                            pos = pos - mBaseBinderAdapter.getHeaderLayoutCount();
                            Object item = mBaseBinderAdapter.getData().get(pos);
                            recommendListUbr(item, pos);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only product cards with a non-null spuModel are logged, with their data index, product code
     * and algo value; activity, advert, community and new-goods items pass through without an
     * event.
     */
    private void recommendListUbr(Object item, int pos) {
        if (item instanceof SpuModelParent) {
            SpuModelParent spuModelParent = (SpuModelParent) item;
            ResponseGoodsEntity spuModel = spuModelParent.spuModel;
            if (spuModel != null) {
                // 浏览推荐列表块
                UbrSpmLog.addEvent(UbrConstant.getGoodsDetailRecommendList(pos, spuModel.productCode, spuModel.algo));
            }
        }
    }

    /**
     * alpha (0 to 255) controls both the cover image and the white toolbar background, while
     * mPercent (0 to 1) sets the tab strip's view alpha; callers pass matching pairs such as 0 and
     * 0f or 255 and 1f.
     */
    private void changeHeaderStyle(int alpha, float mPercent) {
        binding.goodsCover.setImageAlpha(alpha);
        binding.topIndicator.setAlpha(mPercent);
        binding.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }

    private void initSmartRefresh() {
        // Load more asks the view model for the next recommendation page; results and completion
        // arrive through mRecommendEvent and the refresh-status events.
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.requestRecommend();
            }
        });
        // Both pull gestures start disabled; load more is switched on only after the first
        // recommendation request reports back through the refresh-status event.
        binding.smartRefresh.setEnableRefresh(false);
        binding.smartRefresh.setEnableLoadMore(false);
    }

    //初始化推荐的列表布局
    private void initRecommend() {
        // Two spans per row, so recommendation cards sit side by side below the full-width header.
        mLayoutManager = new GridLayoutManager(GoodsDetailActivity.this, 2);
        binding.recyclerview.setLayoutManager(mLayoutManager);


        // 每一项布局的间隔
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(
                AutoSizeUtils.dp2px(getBaseContext(), 12), true, false);
        // Spacing is 12dp converted with AutoSize; the decoration is attached before the adapter
        // so the first layout already includes it.
        itemDecoration.setNoShowSpace(1, 0);
        binding.recyclerview.addItemDecoration(itemDecoration);
        // The adapter must exist before addDetailHeader runs, since that method inserts the header
        // view into it.
        mBaseBinderAdapter = new BaseBinderAdapter();

        addDetailHeader();

        // Each recommendation item class gets its own binder; the adapter picks one by the runtime
        // class of the item, so every class that can appear in a recommendation page needs an
        // entry here.
        mBaseBinderAdapter.addItemBinder(RecommendActivityAreaEntity.class, new RecommendActivityAreaBinder());
        mBaseBinderAdapter.addItemBinder(RecommendAdvertImageTextEntity.class, new RecommendAdvertImageTextBinder());
        mBaseBinderAdapter.addItemBinder(RecommendAdvertPureTextEntity.class, new RecommendAdvertPureTextBinder());
        mBaseBinderAdapter.addItemBinder(RecommendCommunityEntity.class, new RecommendCommunityBinder());
        // Product cards get a binder configured with a last-page name for add-to-bag logging and
        // two click callbacks: one for the card content and one for the card container.
        RecommendGoodsBinder recommendGoodsBinder = new RecommendGoodsBinder(false, true);
        recommendGoodsBinder.setLastPageName(AddBagLogModel.PageNameConstants.ORDER_DETAIL);
        recommendGoodsBinder.setOnClickListener(new RecommendGoodsBinder.OnClickListener() {
            @Override
            public void onClick(QuickViewHolder helper, View view, SpuModelParent item, int position) {
                // Tapping a recommended product hands its id, skuCode, productCode and seoUrl to
                // the view model's requestGoodsDetail; a successful response comes back through
                // mUpdateUIEvent and rebuilds this screen's header.
                Map<String, Object> jumpParam = new HashMap<>();
                jumpParam.put("id", item.spuModel.id);
                jumpParam.put("skuCode", item.spuModel.skuCode);
                jumpParam.put("productCode", item.spuModel.productCode);
                jumpParam.put("seoUrl", item.spuModel.seoUrl);
                viewModel.requestGoodsDetail(jumpParam);
            }
        });
        recommendGoodsBinder.setOnClickParentListener(new RecommendGoodsBinder.OnClickParentListener() {
            @Override
            public void onClick(int position, SpuModelParent item) {
                // 商品推荐块
                UbrSpmLog.addEvent(SpmConstant.getGoodsDetailRecommendList(position, item.spuModel.productCode, item.spuModel.algo));
            }
        });
        mBaseBinderAdapter.addItemBinder(SpuModelParent.class, recommendGoodsBinder);
        mBaseBinderAdapter.addItemBinder(RecommendNewGoodsAreaEntity.class, new RecommendNewGoodsAreaBinder());

        binding.recyclerview.setAdapter(mBaseBinderAdapter);
    }

    private void addDetailHeader() {
        // The header binding gets the view model so its layout expressions and click bindings can
        // reach it, and it is added as the adapter header before any data arrives.
        mHeaderParentBinding = LayoutGoodsDetailHeaderParentBinding.inflate(getLayoutInflater());
        mHeaderParentBinding.setViewModel(viewModel);
        mBaseBinderAdapter.addHeaderView(mHeaderParentBinding.getRoot());
        boolean descriptionIsVisible = viewModel.mDescriptionIsVisible.get();
        // Sets the description arrow from the current visibility flag so the icon already matches
        // before the first mViewEvent with value 0 arrives.
        mHeaderParentBinding.descriptionTag.setImageResource(descriptionIsVisible ? R.mipmap.ic_detail_shouqi : R.mipmap.ic_detail_zhankai);
        initReviewEvent();
    }

    private void initReviewEvent() {
        // Tapping anywhere in the review summary opens the review panel and logs it as a star
        // click.
        mHeaderParentBinding.reviewsParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterReview(true);
            }
        });
    }

    /**
     * Opens a new GoodsReviewsFragment for the current product's spuId in evaluateContainer with
     * slide animations; it reads mGoodsCacheDetailEntity, so it may only run after a detail has
     * loaded, which holds because the triggering views are filled during rendering.
     */
    private void enterReview(boolean isStar) {
        ResponseGoodsEntity mResponseGoodsEntity = viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity;
        mGoodsReviewsFragment = GoodsReviewsFragment.Companion.newInstance(mResponseGoodsEntity.spuId);
        FragmentUtils.add(getSupportFragmentManager(), mGoodsReviewsFragment, R.id.evaluateContainer, false,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right, 0, 0);
        FragmentUtils.show(mGoodsReviewsFragment);
        // isStar picks which click event is logged: true from the review section and review rows,
        // false from the rating stars inside the price block.
        if (isStar) {
            // 点击总体的星星
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailStar(mResponseGoodsEntity.productCode));
        } else {
            // 点击total reviews 区域
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailReviews(mResponseGoodsEntity.productCode));
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Only starts the request; nothing on screen changes until the view model fires
        // mUpdateUIEvent.
        viewModel.requestGoodsDetail();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires after a detail response has been cached in the view model, both for the first load
        // and for later loads started by tapping a recommended product.
        viewModel.mUc.mUpdateUIEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // 查询商品推荐列表
                GoodsDetailActivity.this.viewModel.requestRecommend();
                // An unavailable product swaps the header to its not-goods layout, hides the tab
                // strip, bottom bar and share button, and makes the toolbar opaque, then returns
                // before any banner or price work, which would need product data.
                if (viewModel.mGoodsCacheDetailEntity.isNotGoods) {
                    // 商品下架的情况
                    mHeaderParentBinding.layoutGoodsDetailHeaderParent.setVisibility(View.GONE);
                    mHeaderParentBinding.layoutGoodsDetailHeaderNotGoodsParent.setVisibility(View.VISIBLE);
                    binding.topIndicator.setVisibility(View.GONE);
                    binding.bottomCollectServiceParent.setVisibility(View.GONE);
                    binding.goodsShare.setVisibility(View.GONE);
                    changeHeaderStyle(255, 1f);
                    return;
                } else {
                    // Undoes the unavailable-product state, since the same header and toolbar
                    // views are reused when a later load returns an available product.
                    mHeaderParentBinding.layoutGoodsDetailHeaderParent.setVisibility(View.VISIBLE);
                    mHeaderParentBinding.layoutGoodsDetailHeaderNotGoodsParent.setVisibility(View.GONE);
                    binding.topIndicator.setVisibility(View.VISIBLE);
                    binding.bottomCollectServiceParent.setVisibility(View.VISIBLE);
                    binding.goodsShare.setVisibility(View.VISIBLE);
                }
                // Banner, price and detail sections, and the tab strip are rebuilt from the cached
                // entity on every update, replacing whatever the previous product left.
                setBanner();
                setBaseDetailInfo();
                setTopIndicator();
            }
        });

        viewModel.mUc.mRecommendEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The event value is the recommendation page number; a null value is treated as
                // page 1, and a missing page in mResponseGoodsEntities becomes an empty list
                // rather than null.
                if (integer == null) {
                    integer = 1;
                }
                List responseGoodsEntities = viewModel.mResponseGoodsEntities.get(integer);
                if (CollectionUtils.isEmpty(responseGoodsEntities)) {
                    responseGoodsEntities = new ArrayList<>();
                }
                // Page 1 reveals the recommend section and replaces all cards, so a reload for
                // another product does not keep the old cards; later pages are appended after the
                // existing ones.
                if (integer == 1) {
                    mHeaderParentBinding.recommendParent.setVisibility(View.VISIBLE);
                    mBaseBinderAdapter.setList(responseGoodsEntities);
                } else {
                    mBaseBinderAdapter.addData(responseGoodsEntities);
                }
            }
        });
        viewModel.mUc.mScrollToRecommendEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Only scrolls while the header is first visible (or the list is empty, giving
                // -1); the toolbar is made opaque at once since the target is far below the
                // banner.
                if (mLayoutManager != null && mLayoutManager.findFirstVisibleItemPosition() <= 0) {
                    changeHeaderStyle(255, 1f);
                    int mToolbarHeight = binding.toolbar.getHeight();
                    // A negative offset pulls the header up so the recommend section's top lands
                    // just under the toolbar; with the section top at 3000 px and a 150 px
                    // toolbar, the header is placed at -2850 px.
                    int firstVisibleItemTop = -mHeaderParentBinding.recommendParent.getTop() + mToolbarHeight;
                    mLayoutManager.scrollToPositionWithOffset(0, firstVisibleItemTop);
                }
            }
        });
        viewModel.mUc.mCollectStatusEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                ResponseGoodsEntity mResponseGoodsEntity = viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity;
                // Updates only the heart icon from isCollect; the collect request and flag change
                // happen in the view model before this event.
                boolean mIsCollect = mResponseGoodsEntity.isCollect;
                binding.goodsCollect.setImageResource(mIsCollect ? R.mipmap.ic_collected_like : R.mipmap.ic_uncollect_like);
            }
        });

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // Called when a recommendation request finishes: pull-to-refresh stays off, load
                // more turns on from then on, and the loading footer closes with the request's
                // success flag.
                binding.smartRefresh.setEnableRefresh(false);
                binding.smartRefresh.setEnableLoadMore(true);
                binding.smartRefresh.finishLoadMore(isSuccess);
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                binding.smartRefresh.finishLoadMore(value);
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void value) {
                // Marks the end of recommendation pages so the footer stops offering further
                // loading.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        viewModel.mUc.mViewEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Value 0 refreshes the description arrow and value 1 the properties arrow from
                // their view model flags; any other value is ignored.
                if (integer == 0) {
                    boolean descriptionIsVisible = viewModel.mDescriptionIsVisible.get();
                    mHeaderParentBinding.descriptionTag.setImageResource(descriptionIsVisible ? R.mipmap.ic_detail_shouqi : R.mipmap.ic_detail_zhankai);
                } else if (integer == 1) {
                    boolean isVisible = viewModel.mDetailIsVisible.get();
                    mHeaderParentBinding.propertiesTag.setImageResource(isVisible ? R.mipmap.ic_detail_shouqi : R.mipmap.ic_detail_zhankai);
                }
            }
        });
    }

    /**
     * Rebuilds the banner from the current product: optional AR entry, picture and video pages,
     * the number indicator and a fresh pager adapter.
     */
    private void setBanner() {
        ResponseGoodsEntity mResponseGoodsEntity = viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity;
        ArWatchEntity mArWatchEntity = mResponseGoodsEntity.mallAr;
        boolean isArWatch = false;
        if (mArWatchEntity != null) {
            // The AR entry needs the Android flag, a non-empty picture and a non-tablet device;
            // arTryView additionally needs GoodsDetailUtils.showArTryView().
            if (mArWatchEntity.arFlagAndroid && !StringUtils.isEmpty(mArWatchEntity.arPicAndroid) && !DeviceUtils.isTablet()) {
                isArWatch = true;
                if (DeviceUtils.isTablet()) {
                    isArWatch = false;
                }
            }
        }
        mHeaderParentBinding.arWatch.setVisibility(isArWatch ? View.VISIBLE : View.GONE);
        mHeaderParentBinding.arTryView.setVisibility((isArWatch && GoodsDetailUtils.showArTryView()) ? View.VISIBLE : View.GONE);

        List<BannerEntity> bannerEntities = new ArrayList<>();
        List<GoodsPicsEntity> pics = mResponseGoodsEntity.pics;
        List<GoodsVideoEntity> mainVideos = mResponseGoodsEntity.mainVideos;
        if (CollectionUtils.isNotEmpty(pics)) {
            // 设置顶部的图片
            PubUtils.setImageUrl(binding.goodsCover, pics.get(0).url);
            for (int i = 0; i < pics.size(); i++) {
                bannerEntities.add(new BannerEntity(pics.get(i)));
            }
        }
        // Only the first main video is used; with more than one picture it goes just before the
        // last picture, so pictures A, B, C and video V give A, B, V, C, while a single picture A
        // gives A, V and no pictures gives V alone.
        if (CollectionUtils.isNotEmpty(mainVideos)) {
            if (CollectionUtils.size(bannerEntities) > 1) {
                bannerEntities.add(CollectionUtils.size(bannerEntities) - 1, new BannerEntity(mainVideos.get(0)));
            } else {
                bannerEntities.add(new BannerEntity(mainVideos.get(0)));
            }
        }
        // The number indicator is told the page count directly, since it is attached to the banner
        // rather than driven by a pager.
        IndicatorConfig mIndicatorConfig = mHeaderParentBinding.numberIndicator.getIndicatorConfig();
        mIndicatorConfig.setAttachToBanner(true);
        mIndicatorConfig.setIndicatorSize(bannerEntities.size());

        // Each page becomes a VideoImageFragment with its BannerEntity passed as a parcelable
        // argument under "BannerEntity"; the adapter reads from this call's bannerEntities list.
        mBaseDiffPagerAdapter = new BaseDiffPagerAdapter<BannerEntity>(this) {
            @Override
            public Fragment createFragment(int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("BannerEntity", bannerEntities.get(position));
                VideoImageFragment fragment = new VideoImageFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        };
        mHeaderParentBinding.bannerViewPager2.setAdapter(mBaseDiffPagerAdapter);
        // Unregisters the previous render's callback so page changes are not delivered twice to
        // the number indicator.
        if (mBannerPageCallback != null) {
            mHeaderParentBinding.bannerViewPager2.unregisterOnPageChangeCallback(mBannerPageCallback);
        }
        mBannerPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mHeaderParentBinding.numberIndicator.onPageSelected(position);
            }
        };
        mHeaderParentBinding.bannerViewPager2.registerOnPageChangeCallback(mBannerPageCallback);

        // Keeping every page alive lets the full-screen toggles reach the current fragment;
        // ViewPager2 rejects a limit of 0, so an empty list falls back to the default constant.
        mHeaderParentBinding.bannerViewPager2.setOffscreenPageLimit(bannerEntities.isEmpty()
                ? ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT : bannerEntities.size());
        // Data is handed over last, after the adapter and callback are in place, so the first page
        // selection already updates the indicator.
        mBaseDiffPagerAdapter.setNewData(bannerEntities);
    }

    /**
     * Fills every header section below the banner from the cached entity: price block by
     * goodsType, SKU picker, shipping, ranking, bundles, description, properties, detail pictures,
     * reviews, trending and adverts.
     */
    private void setBaseDetailInfo() {
        GoodsCacheDetailEntity mGoodsCacheDetailEntity = viewModel.mGoodsCacheDetailEntity;
        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        binding.goodsCollect.setImageResource(responseGoodsEntity.isCollect ? R.mipmap.ic_collected_like : R.mipmap.ic_uncollect_like);
        FontTextView salePrice;
        FontTextView orgPrice;
        FontTextView discount;
        // Each promotion branch inflates its own price layout into baseDetailInfo and returns its
        // sale, original and discount views so SpecLayout can update the block that is actually
        // shown; types not listed here fall back to the general layout.
        if (responseGoodsEntity.goodsType == 4) {
            // 限时抢购
            setFlashInfo();
            salePrice = layoutFlashInfoBinding.salePrice;
            orgPrice = layoutFlashInfoBinding.orgPrice;
            discount = layoutFlashInfoBinding.discount;
        } else if (responseGoodsEntity.goodsType == 2) {
            // 满赠
            setFullGiveInfo();
            salePrice = layoutFullGiveInfoBinding.salePrice;
            orgPrice = layoutFullGiveInfoBinding.orgPrice;
            discount = layoutFullGiveInfoBinding.discount;
        } else if (responseGoodsEntity.goodsType == 5 || responseGoodsEntity.goodsType == 8) {
            // 满减、折扣
            setFullSubInfo();
            salePrice = layoutFullSubInfoBinding.salePrice;
            orgPrice = layoutFullSubInfoBinding.orgPrice;
            discount = layoutFullSubInfoBinding.discount;
        } else {
            // 通用或者新用户
            setGeneralInfo();
            salePrice = layoutGeneralInfoBinding.salePrice;
            orgPrice = layoutGeneralInfoBinding.orgPrice;
            discount = layoutGeneralInfoBinding.discount;
        }
        // A new SpecLayout is built per render and given the soldOut badge, name, chosen price
        // views, quantity controls and bottom buttons; init() runs after all views are set and
        // before the SKU data is loaded.
        SpecLayout specLayout = new SpecLayout(this, mHeaderParentBinding);
        specLayout.setSoldOut(binding.soldOut);
        specLayout.setProductName(mHeaderParentBinding.goodsName);
        specLayout.setmSalePrice(salePrice);
        specLayout.setOrgPrice(orgPrice);
        specLayout.setDiscount(discount);
        specLayout.setmSkuSelectScrollView(mHeaderParentBinding.layoutSpec.skuSelectScrollView);
        specLayout.setmSub(mHeaderParentBinding.layoutSpec.sub);
        specLayout.setmQuantity(mHeaderParentBinding.layoutSpec.quantity);
        specLayout.setmAdd(mHeaderParentBinding.layoutSpec.add);
        specLayout.setmBottomBtnContainer(binding.bottomBtnContainer);
        specLayout.init();
        specLayout.setSelectedListener(new SpecLayout.ISelectedListener() {
            @Override
            public void onSelected(Sku sku, int cnt) {
                // The cart request is only sent with a chosen SKU and a positive count, using the
                // product-detail page model for logging.
                if (sku != null && cnt > 0) {
                    // 调用加入购物车的请求
                    viewModel.requestAddToCart(responseGoodsEntity, sku, cnt, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_SELF);
                }
            }
        });
        // 设置具备的规格
        specLayout.setSkuData(responseGoodsEntity);
        // 设置商品的一些特性
        setProductSkuProperties(responseGoodsEntity);
        String mShippingName = mGoodsCacheDetailEntity.mShippingName;
        // The header line is formatted from a string resource with the cached shipping name filled
        // in.
        String shippingName = StringUtils.format(StringUtils.getString(R.string.str_goods_detail_shipping_to_address), mShippingName);
        mHeaderParentBinding.shippingAddress.setText(shippingName);
        RecyclerView shippingAddressRecyclerView = mHeaderParentBinding.shippingAddressRecyclerView;
        shippingAddressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off because this list sits inside the scrolling header and
        // should not scroll on its own.
        shippingAddressRecyclerView.setNestedScrollingEnabled(false);
        List<ResponseShippingMethodEntity> mShippingMethodEntities = mGoodsCacheDetailEntity.mShippingMethodEntities;
        if (CollectionUtils.isNotEmpty(mShippingMethodEntities)) {
            shippingAddressRecyclerView.setVisibility(View.VISIBLE);
            BaseQuickAdapter<ResponseShippingMethodEntity, BaseViewHolder> shippingAddressAdapter = new BaseQuickAdapter<ResponseShippingMethodEntity, BaseViewHolder>(R.layout.layout_detail_shipping_address_item, mShippingMethodEntities) {
                @Override
                protected void convert(BaseViewHolder helper, ResponseShippingMethodEntity item) {
                    TextView shippingMethod = helper.getView(R.id.shippingMethod);
                    String name = item.name;
                    String displayName = item.displayName;
                    String displayFee = PubUtils.addCurrency(item.displayFee);
                    String displayFreeLimit = PubUtils.addCurrency(item.displayFreeLimit);
                    //送达最小天数
                    String minDayStr = item.minDayStr;
                    //送达最大天数
                    String maxDayStr = item.maxDayStr;
                    Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_shopping_security);
                    // useCurrencyFee 0 selects the free-shipping text with three arguments (name,
                    // min days, max days); other values use the text with five arguments, adding
                    // the fee and free-shipping limit, both with a currency sign.
                    if (item.useCurrencyFee == 0) {
                        // 免运费
                        String freeShippingMethod = StringUtils.getString(R.string.str_goods_detail_free_shipping_method_free);
                        // Each row starts with the security icon centred on the text, then a 10 px
                        // space, then the formatted shipping text.
                        SpanUtils.with(shippingMethod)
                                .appendImage(drawable, SpanUtils.ALIGN_CENTER)
                                .appendSpace(10)
                                .append(StringUtils.format(freeShippingMethod, displayName, minDayStr, maxDayStr))
                                .create();
                    } else {
                        // displayName：String[displyFee/displayFreeLimit]，送达时间：minDayStr-maxDayStr
                        String freeShippingMethod = StringUtils.getString(R.string.str_goods_detail_free_shipping_method);
                        SpanUtils.with(shippingMethod)
                                .appendImage(drawable, SpanUtils.ALIGN_CENTER)
                                .appendSpace(10)
                                .append(StringUtils.format(freeShippingMethod, displayName, displayFee, displayFreeLimit, minDayStr, maxDayStr))
                                .create();
                    }
                }
            };
            shippingAddressRecyclerView.setAdapter(shippingAddressAdapter);
        } else {
            shippingAddressRecyclerView.setVisibility(View.GONE);
        }

        // The ranking row shows only when topRange is present, with the rank number and category
        // title formatted into separate string resources.
        if (responseGoodsEntity.topRange != null) {
            mHeaderParentBinding.rankParent.setVisibility(View.VISIBLE);
            RankingRangEntity topRange = responseGoodsEntity.topRange;
            String rankNumberText = StringUtils.getString(R.string.str_goods_detail_ranking_number);
            String rankTypeText = StringUtils.getString(R.string.str_goods_detail_ranking_type);
            mHeaderParentBinding.rankNumber.setText(StringUtils.format(rankNumberText, topRange.inNum));
            mHeaderParentBinding.rankType.setText(StringUtils.format(rankTypeText, topRange.cateTitle));
        } else {
            mHeaderParentBinding.rankParent.setVisibility(View.GONE);
        }

        ActivityInfoEntity bindActivityInfo = responseGoodsEntity.bindActivityInfo;
        // Bundles are shown only when at least one group exists; the first group is cached in the
        // view model, and setBundlingInfo builds one pager page per group.
        if (bindActivityInfo != null && CollectionUtils.isNotEmpty(bindActivityInfo.bundleGroupVOS)) {
            ActivityInfoEntity.BundleGroupVOSEntity bundleGroupVOSEntity = bindActivityInfo.bundleGroupVOS.get(0);
            viewModel.mCacheBundleInfo.set(bundleGroupVOSEntity);
            mHeaderParentBinding.bundlingSaleParent.setVisibility(View.VISIBLE);
            setBundlingInfo(responseGoodsEntity, bindActivityInfo);
        } else {
            mHeaderParentBinding.bundlingSaleParent.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(responseGoodsEntity.description)) {
            // 商品简介
            mHeaderParentBinding.descriptionParent.setVisibility(View.GONE);
        } else {
            mHeaderParentBinding.descriptionParent.setVisibility(View.VISIBLE); // 商品简介
            // The description is HTML, rendered in compact mode so block elements are separated by
            // single line breaks.
            mHeaderParentBinding.description.setText(Html.fromHtml(responseGoodsEntity.description, Html.FROM_HTML_MODE_COMPACT));
        }

        setProductProperty(responseGoodsEntity);

        ResponseDetailPicsEntity mDetailPics = mGoodsCacheDetailEntity.mDetailPics;
        // A null pictures object hides both sections; otherwise each section is shown and filled
        // only when its own list has items.
        if (mDetailPics == null) {
            mHeaderParentBinding.detailPicsParent1.setVisibility(View.GONE);
            mHeaderParentBinding.detailPicsParent2.setVisibility(View.GONE);
        } else {
            List<MediaEntity> coupon = mDetailPics.coupon;
            mHeaderParentBinding.detailPicsParent1.setVisibility(CollectionUtils.isNotEmpty(coupon) ? View.VISIBLE : View.GONE);
            if (CollectionUtils.isNotEmpty(coupon)) {
                setPicsAdapter(mHeaderParentBinding.detailPicsRecyclerView1, coupon);
            }
            List<MediaEntity> center = mDetailPics.center;
            mHeaderParentBinding.detailPicsParent2.setVisibility(CollectionUtils.isNotEmpty(center) ? View.VISIBLE : View.GONE);
            if (CollectionUtils.isNotEmpty(center)) {
                setPicsAdapter(mHeaderParentBinding.detailPicsRecyclerView2, center);
            }
        }

        ResponseGoodsReviewEntity mGoodsReviewEntity = mGoodsCacheDetailEntity.mGoodsReviewEntity;
        String reviewText = StringUtils.getString(R.string.str_goods_detail_reviews);
        // Reviews show when a review entity exists and BigDecimalUtils.compare(allNum, "0") holds;
        // otherwise the section is hidden and the count text is formatted with "0".
        if (mGoodsReviewEntity != null && BigDecimalUtils.compare(mGoodsReviewEntity.allNum, "0")) {
            mHeaderParentBinding.reviewsParent.setVisibility(View.VISIBLE);
            mHeaderParentBinding.reviewNumber.setText(Html.fromHtml(StringUtils.format(reviewText, mGoodsReviewEntity.allNum)));
            // The average is scoreAverage divided by 10000 to one decimal, so "46000" gives "4.6",
            // shown as text and parsed back to a float for the star bar.
            String mScoreAverage = BigDecimalUtils.div(mGoodsReviewEntity.scoreAverage, "10000", 1);
            mHeaderParentBinding.reviewsRatingStarNumber.setText(mScoreAverage);
            mHeaderParentBinding.reviewsRatingStar.setRating(Float.parseFloat(mScoreAverage));
            List<StarEntity> starList = mGoodsReviewEntity.starList;
            // starList must hold at least five entries ordered from one star at index 0 to five
            // stars at index 4; index 4 fills the five-star row and index 0 the one-star row.
            StarEntity entity5 = starList.get(4);
            mHeaderParentBinding.percent5.setPercent(entity5.starPercent);
            mHeaderParentBinding.percentNumber5.setText(entity5.starPercent + "%");

            StarEntity entity4 = starList.get(3);
            mHeaderParentBinding.percent4.setPercent(entity4.starPercent);
            mHeaderParentBinding.percentNumber4.setText(entity4.starPercent + "%");

            StarEntity entity3 = starList.get(2);
            mHeaderParentBinding.percent3.setPercent(entity3.starPercent);
            mHeaderParentBinding.percentNumber3.setText(entity3.starPercent + "%");

            StarEntity entity2 = starList.get(1);
            mHeaderParentBinding.percent2.setPercent(entity2.starPercent);
            mHeaderParentBinding.percentNumber2.setText(entity2.starPercent + "%");

            StarEntity entity1 = starList.get(0);
            mHeaderParentBinding.percent1.setPercent(entity1.starPercent);
            mHeaderParentBinding.percentNumber1.setText(entity1.starPercent + "%");

            mHeaderParentBinding.reviewsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter<ReviewEntity, QuickViewHolder> baseQuickAdapter = new BaseQuickAdapter<ReviewEntity, QuickViewHolder>(R.layout.layout_detail_review_item, mGoodsReviewEntity.list) {
                @Override
                protected void convert(QuickViewHolder helper, ReviewEntity item) {
                    // The divider under each review is hidden only on the last row, comparing the
                    // holder's adapter position with the item count.
                    int size = getItemCount();
                    int adapterPosition = helper.getAdapterPosition();
                    helper.setVisible(R.id.bottomLine, adapterPosition != size - 1);
                    helper.setText(R.id.name, item.userName);
                    ReviewRatingBar reviewsRatingStar = helper.getView(R.id.reviewsRatingStar);
                    reviewsRatingStar.setRating(item.commentStar);

                    ExpandTextView replayText = helper.getView(R.id.replayText);
                    // Both expandable texts are given the regular font loaded from assets on every
                    // bind.
                    replayText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf"));
                    ExpandTextView reviewContent = helper.getView(R.id.reviewContent);
                    reviewContent.setContent(item.commentContent);
                    reviewContent.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf"));
                    helper.setGone(R.id.reviewContent, StringUtils.isEmpty(item.commentContent));

                    ImageView mGiveLike = helper.getView(R.id.giveLike);
                    mGiveLike.setSelected(item.likeStatus);
                    helper.setText(R.id.giveLikeNum, item.helpFul);
                    // The helpful count is set as text first and only then defaulted to "0", so an
                    // empty value shows an empty label while the helpful row is hidden by the
                    // parse below.
                    if (StringUtils.isEmpty(item.helpFul)) {
                        item.helpFul = "0";
                    }
                    helper.setGone(R.id.helpfulParent, Integer.parseInt(item.helpFul) <= 0);
                    helper.setGone(R.id.replayTextParent, StringUtils.isEmpty(item.replyContent));

                    String replayContentPrefix = StringUtils.getString(R.string.str_replay);
                    // After the expandable text builds its visible text, the reply prefix is made
                    // bold; the length check skips the span when the built text is shorter than
                    // the prefix.
                    replayText.setOnAfterInterceptListener(new ExpandTextView.OnAfterInterceptListener() {
                        @Override
                        public void onAfterInterceptListener(SpannableStringBuilder builder) {
                            int length = builder.length();
                            int prefixLen = replayContentPrefix.length();
                            if (length >= prefixLen) {
                                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, prefixLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    });
                    // The reply reads as the prefix, a space and the reply content; the whole
                    // reply block is hidden when replyContent is empty.
                    String replayContent = replayContentPrefix + " " + item.replyContent;
                    replayText.setContent(replayContent);
                    helper.setGone(R.id.buyAgainParent, StringUtils.isEmpty(item.buyAgainLabel));
                    helper.setText(R.id.buyAgain, item.buyAgainLabel);

                    String mDate = StringUtils.getString(R.string.str_date_format_day);
                    // With a stored pattern such as "dd/MM/yyyy HH:mm" the date uses "dd/MM/yyyy";
                    // an empty pattern or one without a space keeps the resource default.
                    if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
                        String[] mFormatArray = mDataFormat.split(" ");
                        mDate = mFormatArray[0];
                    }
                    // Specs are joined as name:value pairs separated by " / ", for example "Size:7
                    // / Color:Gold"; the spec line is hidden when the list is empty.
                    StringBuilder specBuilder = new StringBuilder();
                    List<SpecEntity> specList = item.specList;
                    if (CollectionUtils.isNotEmpty(specList)) {
                        for (int i = 0; i < specList.size(); i++) {
                            SpecEntity specEntity = specList.get(i);
                            specBuilder.append(specEntity.specName).append(":").append(specEntity.specVal);
                            if (i < specList.size() - 1) {
                                specBuilder.append(" / ");
                            }
                        }
                    }
                    helper.setText(R.id.data, TimeUtils.millis2String(item.gmtCreate, mDate));
                    helper.setText(R.id.spec, specBuilder.toString());
                    helper.setGone(R.id.spec, CollectionUtils.isEmpty(item.specList));

                    // Media for the row are collected with videos first and pictures after; a
                    // video uses its imageUrl as thumbnail, while a picture uses its own URL as
                    // both path and thumbnail.
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    List<MediaEntity> commentVideo = item.commentVideo;
                    List<String> commentPics = item.commentPics;
                    CollectionUtils.forAllDo(commentVideo, new CollectionUtils.Closure<MediaEntity>() {
                        @Override
                        public void execute(int i, MediaEntity mediaEntity) {
                            LocalMedia localMedia = LocalMedia.generateHttpAsLocalMedia(mediaEntity.url);
                            localMedia.setVideoThumbnailPath(mediaEntity.imageUrl);
                            localMediaList.add(localMedia);
                        }
                    });
                    CollectionUtils.forAllDo(commentPics, new CollectionUtils.Closure<String>() {
                        @Override
                        public void execute(int i, String url) {
                            LocalMedia localMedia = LocalMedia.generateHttpAsLocalMedia(url);
                            localMedia.setVideoThumbnailPath(url);
                            localMediaList.add(localMedia);
                        }
                    });
                    helper.setGone(R.id.reviewPicRecycleList, CollectionUtils.isEmpty(localMediaList));
                    RecyclerView reviewPicRecycleList = helper.getView(R.id.reviewPicRecycleList);
                    // Each bind gives the inner list a new horizontal layout manager and adapter
                    // for this review's media, replacing those from the previous item bound to the
                    // holder.
                    reviewPicRecycleList.setLayoutManager(new LinearLayoutManager(GoodsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    BaseQuickAdapter<LocalMedia, BaseViewHolder> reviewPicAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.layout_detail_review_pic_item, localMediaList) {
                        @Override
                        protected void convert(BaseViewHolder helper, LocalMedia item) {
                            // Videos show the play tag and prefer the thumbnail path, falling back
                            // to the media path when it is empty; pictures hide the tag and load
                            // their path.
                            if (PictureMimeType.isHasVideo(item.getMimeType())) {
                                helper.setGone(R.id.videoTag, false); //视频显示播放标识
                                PubUtils.setImageUrl(helper.getView(R.id.pic), StringUtils.isEmpty(item.getVideoThumbnailPath()) ? item.getPath() : item.getVideoThumbnailPath());
                            } else {
                                helper.setGone(R.id.videoTag, true);
                                PubUtils.setImageUrl(helper.getView(R.id.pic), item.getPath());
                            }
                        }
                    };
                    // Tapping any review picture opens the full review panel rather than a media
                    // viewer.
                    reviewPicAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            enterReview(true);
                        }
                    });
                    reviewPicRecycleList.setAdapter(reviewPicAdapter);
                }
            };
            // The buy-again area is registered as a child click view so its taps reach the child
            // listener below instead of the row click.
            baseQuickAdapter.addChildClickViewIds(R.id.buyAgainParent);
            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    enterReview(true);
                }
            });
            baseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.buyAgainParent) {
                        // 再次购买处的点击事件
                        ReviewEntity reviewEntity = baseQuickAdapter.getData().get(position);
                        if (!StringUtils.isEmpty(reviewEntity.buyAgainDescribe)) {
                            viewModel.showBuyAgain(view, reviewEntity.buyAgainDescribe);
                        }
                    }
                }
            });
            mHeaderParentBinding.reviewsRecyclerView.setAdapter(baseQuickAdapter);
        } else {
            mHeaderParentBinding.reviewsParent.setVisibility(View.GONE);
            mHeaderParentBinding.reviewNumber.setText(Html.fromHtml(StringUtils.format(reviewText, "0")));
        }

        // With trending posts the trending section and second divider show and the first divider
        // hides; with none the reverse, and the count is formatted with "0".
        int mForumSizeNum = mGoodsCacheDetailEntity.mForumSizeNum;
        String trendingLooksFormat = StringUtils.getString(R.string.str_goods_detail_trending_looks);
        if (mForumSizeNum > 0) {
            mHeaderParentBinding.line1.setVisibility(View.GONE);
            mHeaderParentBinding.line2.setVisibility(View.VISIBLE);
            mHeaderParentBinding.trendingParent.setVisibility(View.VISIBLE);
            mHeaderParentBinding.trendingLooksNumber.setText(Html.fromHtml(StringUtils.format(trendingLooksFormat, mForumSizeNum)));
        } else {
            mHeaderParentBinding.line1.setVisibility(View.VISIBLE);
            mHeaderParentBinding.line2.setVisibility(View.GONE);
            mHeaderParentBinding.trendingParent.setVisibility(View.GONE);
            mHeaderParentBinding.trendingLooksNumber.setText(StringUtils.format(trendingLooksFormat, "0"));
        }
        List<ForumEntity> mForumEntities = mGoodsCacheDetailEntity.mForumEntities;
        mHeaderParentBinding.trendingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The trending list is always given an adapter, even when the section is hidden; each tile
        // shows the first media image or an empty URL.
        BaseQuickAdapter<ForumEntity, BaseViewHolder> trendingAdapter = new BaseQuickAdapter<ForumEntity, BaseViewHolder>(R.layout.layout_detail_trending_pic_item, mForumEntities) {
            @Override
            protected void convert(BaseViewHolder helper, ForumEntity item) {
                // The play tag is hidden for posts of type 1 and shown for every other type.
                helper.setGone(R.id.playTag, item.type == 1);
                List<MediaEntity> media = item.media;
                if (CollectionUtils.isNotEmpty(media)) {
                    PubUtils.setImageUrl(helper.getView(R.id.pic), media.get(0).imageUrl);
                } else {
                    PubUtils.setImageUrl(helper.getView(R.id.pic), "");
                }
            }
        };
        trendingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Any trending tile tap goes to the same view model handler, with only the tapped
                // view passed along.
                viewModel.onClickTrending(view);
            }
        });
        mHeaderParentBinding.trendingRecyclerView.setAdapter(trendingAdapter);

        // The advert section shows only with at least one advert; the old adapter is released
        // before a new one is created, and in the empty case it is released but left in the field
        // for onDestroy.
        List<ResponseAdvertEntity> mAdvertEntities = mGoodsCacheDetailEntity.mAdvertEntities;
        mHeaderParentBinding.advertParent.setVisibility(CollectionUtils.isNotEmpty(mAdvertEntities) ? View.VISIBLE : View.GONE);
        if (CollectionUtils.isNotEmpty(mAdvertEntities)) {
            // Auto loop and the rectangle indicator are turned on only with two or more adverts; a
            // single advert stays static without an indicator.
            boolean isLoop = CollectionUtils.size(mAdvertEntities) > 1;
            if (mAdvertAdapter != null) {
                mAdvertAdapter.release();
            }
            mAdvertAdapter = new AdvertAdapter(mAdvertEntities);
            mHeaderParentBinding.banner.setAdapter(mAdvertAdapter);
            mHeaderParentBinding.banner.isAutoLoop(isLoop);
            if (isLoop) {
                mHeaderParentBinding.banner.setIndicator(new RectangleIndicator(getBaseContext()));
            }
            mHeaderParentBinding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object o, int position) {
                    //跳转广告详情
                    RouterUtils.router(o, AddBagLogModel.PageNameConstants.CART, "category_list");
                }
            });
        } else {
            if (mAdvertAdapter != null) {
                mAdvertAdapter.release();
            }
        }
    }

    /**
     * @description: 设置产品SKU属性的展示，比如label，vip
     * @param: [data]
     * @return: void
     */
    public void setProductSkuProperties(ResponseGoodsEntity data) {
        // The sold-out badge shows unless the product is both on shelf and not sold out.
        boolean isOut = false;
        if (data.onShelf && !data.soldOut) {
            isOut = false;
        } else {
            isOut = true;
        }
        binding.soldOut.setVisibility(isOut ? View.VISIBLE : View.GONE);
        // Only the first product label is drawn; it is inflated into a small view, turned into a
        // bitmap and placed as an image span before the product name, otherwise the plain name is
        // set.
        if (CollectionUtils.isNotEmpty(data.productLabel)) {
            ProductLabelEntity entity = data.productLabel.get(0);
            if (entity != null) {
                // Colours default to white and are replaced only by values starting with '#', so
                // ColorUtils.string2Int is only given hex-style strings.
                String mBackgroundColor = "#FFFFFF";
                String color = "#FFFFFF";
                if (!StringUtils.isEmpty(entity.backgroundColor) && entity.backgroundColor.startsWith("#")) {
                    mBackgroundColor = entity.backgroundColor;
                }
                if (!StringUtils.isEmpty(entity.color) && entity.color.startsWith("#")) {
                    color = entity.color;
                }
                LayoutDetailLabelBinding labelBinding = LayoutDetailLabelBinding.inflate(getLayoutInflater());
                labelBinding.productLabel.setText(entity.name);
                labelBinding.productLabel.setTextColor(ColorUtils.string2Int(color));
                labelBinding.productLabel.setBackgroundColor(ColorUtils.string2Int(mBackgroundColor));

                Bitmap bitmap = ImageUtils.view2Bitmap(labelBinding.getRoot());
                SpanUtils.with(mHeaderParentBinding.goodsName)
                        .appendImage(bitmap)
                        .append(data.productName)
                        .create();
            }
        } else {
            mHeaderParentBinding.goodsName.setText(data.productName);
        }
        // Activity label texts become tags in label order; the tags section hides when there are
        // none, and tapping any tag opens the all-benefits handler.
        List<String> tags = new ArrayList<>();
        List<ActivityLabelEntity> activityLabel = data.activityLabel;
        if (CollectionUtils.isNotEmpty(activityLabel)) {
            CollectionUtils.forAllDo(activityLabel, new CollectionUtils.Closure<ActivityLabelEntity>() {
                @Override
                public void execute(int i, ActivityLabelEntity activityLabelEntity) {
                    tags.add(activityLabelEntity.tagText);
                }
            });
        }
        ShoppingVipServiceEntity vipService = data.vipService;
        // The VIP row shows only with a vipService entry; its logo is loaded with 3dp rounded
        // corners and its title gets an ellipsized span ending in the help icon.
        mHeaderParentBinding.vipParent.setVisibility(vipService == null ? View.GONE : View.VISIBLE);
        if (vipService != null) {
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(getBaseContext(), 3)));
            Glide.with(getBaseContext())
                    .load(vipService.logo)
                    .apply(options)
                    .into(mHeaderParentBinding.vipService);
            mHeaderParentBinding.vipPrice.setText(PubUtils.addCurrency(vipService.displayVipPrice));
            TextEllipsizeSpanUtil.setEllipsizeSpan(
                    mHeaderParentBinding.shoppingVipText,
                    vipService.title,
                    R.mipmap.ic_question_helper);
        }
        // A flexbox layout manager lets tag chips wrap across lines instead of scrolling.
        mHeaderParentBinding.labelRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> labelRecyclerViewAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_detail_tag_item,
                        tags) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tags, item);
                    }
                };
        mHeaderParentBinding.labelRecyclerView.setAdapter(labelRecyclerViewAdapter);
        labelRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                viewModel.onClickAllBenefits(view);
            }
        });
        mHeaderParentBinding.tagsParent.setVisibility(CollectionUtils.isNotEmpty(tags) ? View.VISIBLE : View.GONE);
    }

    private void setProductProperty(ResponseGoodsEntity entity) {
        // A copy of props is used so the rows inserted below do not change the entity's own list,
        // and null becomes an empty list.
        List<PropsEntity> values = entity.props == null ? new ArrayList<>() : new ArrayList<>(entity.props);
        if (CollectionUtils.isEmpty(values)) {
            values = new ArrayList<>();
        }
        //从商品属性的第一位开始添加
        PropsEntity productId = new PropsEntity();
        productId.propName = StringUtils.getString(R.string.str_goods_detail_product_id);
        productId.propValue = new ArrayList<>();
        productId.propValue.add(entity.productCode);
        // Product id goes in at index 0 and the brand at index 1; the category, when present,
        // follows at index 2, ahead of all server-provided properties.
        values.add(0, productId);
        // 品牌
        PropsEntity productBrand = new PropsEntity();
        productBrand.propName = StringUtils.getString(R.string.str_goods_detail_brand);
        productBrand.propValue = new ArrayList<>();
        productBrand.propValue.add("YFN");
        values.add(1, productBrand);
        // 大类目 = backCat
        if (entity.backCat != null && !TextUtils.isEmpty(entity.backCat.pullPathEn)) {
            PropsEntity pullPathEn = new PropsEntity();
            pullPathEn.propName = StringUtils.getString(R.string.str_goods_detail_category);
            pullPathEn.propValue = new ArrayList<>();
            // Only the last path segment is used, so a path of "Women/Rings/Bands" gives "Bands".
            String[] split = entity.backCat.pullPathEn.split("/");
            pullPathEn.propValue.add(split[split.length - 1]);
            values.add(2, pullPathEn);
        }
        mHeaderParentBinding.propertiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<PropsEntity, BaseViewHolder> propertiesRecyclerViewAdapter = new BaseQuickAdapter<PropsEntity,
                BaseViewHolder>(R.layout.layout_detail_props_item, values) {
            // One builder is shared by the adapter and cleared on every bind, so each row's values
            // are joined fresh with ", ".
            final StringBuilder stringBuilder = new StringBuilder();

            @Override
            protected void convert(BaseViewHolder helper, PropsEntity item) {
                helper.setText(R.id.name, item.propName);
                stringBuilder.setLength(0);
                CollectionUtils.forAllDo(item.propValue, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int i, String s) {
                        stringBuilder.append(s);
                        if (i < CollectionUtils.size(item.propValue) - 1) {
                            stringBuilder.append(", ");
                        }
                    }
                });
                helper.setText(R.id.value, stringBuilder.toString());
                int adapterPosition = helper.getAdapterPosition();
                // The copy button shows only on the first row, which is the product id; it copies
                // the text currently shown in that row's value view.
                helper.setGone(R.id.copy, adapterPosition != 0);
                helper.getView(R.id.copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardUtils.copyText(((TextView) helper.getView(R.id.value)).getText());
                        showToast(StringUtils.getString(R.string.str_share_copy_link_copied));
                    }
                });
            }
        };
        mHeaderParentBinding.propertiesRecyclerView.setAdapter(propertiesRecyclerViewAdapter);
    }

    /**
     * Stacks full-width detail images, each sized from its own aspect ratio so pictures are not
     * cropped or letterboxed.
     */
    private void setPicsAdapter(RecyclerView recyclerView, List<MediaEntity> mediaEntities) {
        int screenWidth = ScreenUtils.getScreenSize(this)[0];
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<MediaEntity, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<MediaEntity,
                BaseViewHolder>(R.layout.layout_goods_detail_pics_item, mediaEntities) {
            @Override
            protected void convert(BaseViewHolder helper, MediaEntity item) {
                ImageView pic = helper.getView(R.id.pic);
                int width = item.width;
                int height = item.height;
                // Height follows width: a 750 by 1000 image on a 1080 px wide screen gets 1000 /
                // 750 × 1080 = 1440 px.
                float percent = height * 1f / width;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pic.getLayoutParams();
                layoutParams.height = (int) (percent * screenWidth);
                pic.setLayoutParams(layoutParams);
                PubUtils.setImageUrlNotCache(pic, item.url);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * @description: 处理bundling
     */
    private void setBundlingInfo(ResponseGoodsEntity entity, ActivityInfoEntity activityInfo) {
        List<ActivityInfoEntity.BundleGroupVOSEntity> bundleGroupVOS = activityInfo.bundleGroupVOS;
        // The group header row shows only with more than one group; INVISIBLE keeps its space so
        // the pager does not jump up when it hides.
        mHeaderParentBinding.bundleSaleParent.setVisibility(CollectionUtils.size(bundleGroupVOS) > 1 ? View.VISIBLE :
                View.INVISIBLE);
        mHeaderParentBinding.vpBundlingContainer.setAdapter(new PagerAdapter<ActivityInfoEntity.BundleGroupVOSEntity>
                (bundleGroupVOS) {
            // Every group page uses the same layout; the position and entity are not needed to
            // choose it.
            @Override
            public int getPageView(PageViewHolder holder, int position, ActivityInfoEntity.BundleGroupVOSEntity
                    bundleGroupVOSEntity) {
                return R.layout.layout_goods_detail_bundling_view;
            }

            @Override
            public void covert(PageViewHolder holder, int position, ActivityInfoEntity.BundleGroupVOSEntity
                    bundleGroupVOSEntity) {
                FontTextView bundlingDistancePrice = holder.getView(R.id.bundlingDistancePrice);
                bundlingDistancePrice.setText(PubUtils.addCurrency(bundleGroupVOSEntity.displayBundleDiscountPrice));
                holder.getView(R.id.bundlingPriceParent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the bundle price opens the bundle screen for this activity and
                        // the group of this page.
                        showBundlingDialog(activityInfo.activityId, bundleGroupVOSEntity);
                    }
                });
                RecyclerView rvList = holder.getView(R.id.rvList);
                Context context = rvList.getContext();
                List<ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity> bundleAssists =
                        bundleGroupVOSEntity.bundleAssists;
                LinearLayoutManager mBundlingLayoutManager = new LinearLayoutManager(context, LinearLayoutManager
                        .HORIZONTAL, false);
                // Existing decorations are removed before one new decoration is added, so
                // rebinding a page does not stack spacing.
                for (int i = 0, count = rvList.getItemDecorationCount(); i < count; i++) {
                    rvList.removeItemDecorationAt(i);
                }
                UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
                rvList.addItemDecoration(new UniversalItemDecoration() {
                    @Override
                    public UniversalItemDecoration.Decoration getItemOffsets(int position) {
                        // The first item gets 10dp on the left, and every later item gets 10dp on
                        // the right.
                        if (position == 0) {
                            //第一项只设置左边的距离
                            decoration.left = AutoSizeUtils.dp2px(context, 10);
                            decoration.right = AutoSizeUtils.dp2px(context, 0);
                        } else {
                            //其余项只设置右边的距离
                            decoration.left = 0;
                            decoration.right = AutoSizeUtils.dp2px(context, 10);
                        }
                        return decoration;
                    }
                });
                rvList.setLayoutManager(mBundlingLayoutManager);
                BaseQuickAdapter<ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity, QuickViewHolder>
                        mBundlingAdapter = new BaseQuickAdapter<ActivityInfoEntity.BundleGroupVOSEntity
                        .BundleAssistsEntity, QuickViewHolder>
                        (R.layout.layout_goods_detail_bundling_item,
                                bundleAssists) {
                    @Override
                    protected void convert(QuickViewHolder helper, ActivityInfoEntity.BundleGroupVOSEntity
                            .BundleAssistsEntity item) {
                        int adapterPositionEx = helper.getAdapterPositionEx();
                        // The link icon is hidden on the first item, so icons appear only between
                        // products.
                        helper.setGone(R.id.link, adapterPositionEx == 0);
                        ImageView goodsPic = helper.getView(R.id.goodsPic);
                        ImageView link = helper.getView(R.id.link);
                        // Image size and link margins depend on how many products the group has,
                        // matching the pager heights chosen in the page callback.
                        measureItemLayout(context, goodsPic, link, bundleAssists);
                        helper.setImageUrl(goodsPic, item.skuPic);
                        helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
                        helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayOrgPrice));
                        TextView orgPrice = helper.getView(R.id.orgPrice);
                        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // The struck-through original price shows only when
                        // BigDecimalUtils.compare(orgPrice, salePrice) holds.
                        orgPrice.setVisibility(BigDecimalUtils.compare(item.orgPrice, item.salePrice) ? View.VISIBLE :
                                View.GONE);
                    }
                };
                rvList.setAdapter(mBundlingAdapter);
                mBundlingAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        //这里的position是不含addHeader的，跳转
                        if (position > 0) {
                            ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity bundleAssistsEntity =
                                    mBundlingAdapter.getData().get(position);
                            GoodsDetailParams params = new GoodsDetailParams();
                            params.id = bundleAssistsEntity.id;
                            params.lastPageName = AddBagLogModel.PageNameConstants.PRODUCT_DETAIL;
                            GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
                        }
                    }
                });
            }
        });

        if (mBundlingPageCallback != null) {
            mHeaderParentBinding.vpBundlingContainer.unregisterOnPageChangeCallback(mBundlingPageCallback);
        }
        // On each page change: the previous arrow hides on the first page, the next arrow hides on
        // the last page, the label shows the 1-based group number, and the pager height is set
        // from that group's product count.
        mBundlingPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                RecyclerView.Adapter adapter = mHeaderParentBinding.vpBundlingContainer.getAdapter();
                mHeaderParentBinding.bundlingLast.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                mHeaderParentBinding.bundlingNext.setVisibility(adapter == null || position == adapter.getItemCount() -
                        1 ?
                        View.INVISIBLE : View.VISIBLE);
                String bundlingGroupFormat = StringUtils.getString(R.string.str_detail_bundling_group);
                mHeaderParentBinding.bundlingNum.setText(StringUtils.format(bundlingGroupFormat, position + 1));
                if (position < CollectionUtils.size(bundleGroupVOS)) {
                    ActivityInfoEntity.BundleGroupVOSEntity bundleGroupVOSEntity = bundleGroupVOS.get(position);
                    if (bundleGroupVOSEntity != null) {
                        ViewGroup.LayoutParams layoutParams = mHeaderParentBinding.vpBundlingContainer
                                .getLayoutParams();
                        // Two products give a 248dp pager, three give 198dp, and any other count
                        // gives 184dp.
                        if (CollectionUtils.size(bundleGroupVOSEntity.bundleAssists) == 2) {
                            layoutParams.height = AutoSizeUtils.dp2px(getBaseContext(), 248);
                        } else if (CollectionUtils.size(bundleGroupVOSEntity.bundleAssists) == 3) {
                            layoutParams.height = AutoSizeUtils.dp2px(getBaseContext(), 198);
                        } else {
                            layoutParams.height = AutoSizeUtils.dp2px(getBaseContext(), 184);
                        }
                        mHeaderParentBinding.vpBundlingContainer.setLayoutParams(layoutParams);
                    }
                }
            }
        };
        mHeaderParentBinding.vpBundlingContainer.registerOnPageChangeCallback(mBundlingPageCallback);
        mHeaderParentBinding.bundlingLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous arrow moves back one page and does nothing on page 0.
                int mPosition = mHeaderParentBinding.vpBundlingContainer.getCurrentItem();
                int index = mPosition - 1;
                if (index >= 0) {
                    mHeaderParentBinding.vpBundlingContainer.setCurrentItem(index);
                }
            }
        });
        mHeaderParentBinding.bundlingNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next arrow moves forward one page from the current item.
                RecyclerView.Adapter adapter = mHeaderParentBinding.vpBundlingContainer.getAdapter();
                int itemCount = adapter.getItemCount();
                int mPosition = mHeaderParentBinding.vpBundlingContainer.getCurrentItem();
                int index = mPosition + 1;
                if (index <= itemCount) {
                    mHeaderParentBinding.vpBundlingContainer.setCurrentItem(index);
                }
            }
        });
    }

    /**
     * @description: 进入bundling活动界面
     * @return: void
     */
    private void showBundlingDialog(String activityId, ActivityInfoEntity.BundleGroupVOSEntity bundleGroupVOSEntity) {
        BundlingActivity.showBundlingDialog(this, activityId, bundleGroupVOSEntity);
    }

    /**
     * Sizes one bundle item: two products get a 150dp square image with 20dp link margins, three
     * get 100dp with 15dp, and any other count gets 85dp with 15dp.
     */
    private void measureItemLayout(Context context,
                                   ImageView goodsPic,
                                   ImageView link,
                                   List<ActivityInfoEntity.BundleGroupVOSEntity.BundleAssistsEntity> bundleAssists) {
        int size = CollectionUtils.size(bundleAssists);
        if (size == 2) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsPic.getLayoutParams();
            layoutParams.height = AutoSizeUtils.dp2px(context, 150);
            layoutParams.width = layoutParams.height;
            goodsPic.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) link.getLayoutParams();
            int margin = AutoSizeUtils.dp2px(context, 20);
            layoutParams2.leftMargin = margin;
            layoutParams2.rightMargin = margin;
            link.setLayoutParams(layoutParams2);
        } else if (size == 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsPic.getLayoutParams();
            layoutParams.height = AutoSizeUtils.dp2px(context, 100);
            layoutParams.width = layoutParams.height;
            goodsPic.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) link.getLayoutParams();
            int margin = AutoSizeUtils.dp2px(context, 15);
            layoutParams2.leftMargin = margin;
            layoutParams2.rightMargin = margin;
            link.setLayoutParams(layoutParams2);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsPic.getLayoutParams();
            layoutParams.height = AutoSizeUtils.dp2px(context, 85);
            layoutParams.width = layoutParams.height;
            goodsPic.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) link.getLayoutParams();
            int margin = AutoSizeUtils.dp2px(context, 15);
            layoutParams2.leftMargin = margin;
            layoutParams2.rightMargin = margin;
            link.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Price block for flash-sale products: inflates a fresh layout, swaps it into baseDetailInfo,
     * then fills VAT, instalments, rating, prices, activity tag, countdown and discount.
     */
    private void setFlashInfo() {
        ResponseGoodsEntity mResponseGoodsEntity = viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity;
        layoutFlashInfoBinding = LayoutFlashInfoBinding.inflate(getLayoutInflater());
        layoutFlashInfoBinding.setViewModel(viewModel);

        // VAT
        layoutFlashInfoBinding.isIncludeVat.setVisibility(mResponseGoodsEntity.includingTaxShow ? View.VISIBLE : View.GONE);
        layoutFlashInfoBinding.reviewsRatingStarParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterReview(false);
            }
        });
        // Clearing first keeps a single price block in the container, since each render inflates a
        // new layout.
        mHeaderParentBinding.baseDetailInfo.removeAllViews();
        mHeaderParentBinding.baseDetailInfo.addView(layoutFlashInfoBinding.getRoot());

        // With isSupportZip equal to 1 and stages info present, the row gets the instalment text,
        // periods and amount, followed by one 25 by 18dp logo per entry, each with a 1dp left
        // margin.
        layoutFlashInfoBinding.paymentZipParent.setVisibility(mResponseGoodsEntity.isSupportZip == 1 ? View.VISIBLE : View.GONE);
        if (mResponseGoodsEntity.isSupportZip == 1) {
            StagesInfoEntity stagesInfo = mResponseGoodsEntity.stagesInfo;
            if (stagesInfo != null) {
                String interestText = StringUtils.getString(R.string.str_goods_detail_payments_interest);
                String displayInstalmentAmount = PubUtils.addCurrency(stagesInfo.displayInstalmentAmount);
                FontTextView freeInterest = new FontTextView(this);
                freeInterest.setFontTextView(FontTextView.FONT_LIGHT);
                freeInterest.setTextColor(ColorUtils.getColor(R.color.c_1A1A1A));
                freeInterest.setTextSize(12);
                freeInterest.setText(StringUtils.format(interestText, stagesInfo.periods, displayInstalmentAmount));
                layoutFlashInfoBinding.paymentZipParent.removeAllViews();
                layoutFlashInfoBinding.paymentZipParent.addView(freeInterest);
                CollectionUtils.forAllDo(stagesInfo.logos, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int i, String s) {
                        ImageView paymentZip = new ImageView(getBaseContext());

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(getBaseContext(), 25),
                                AutoSizeUtils.dp2px(getBaseContext(), 18));
                        layoutParams.leftMargin = AutoSizeUtils.dp2px(getBaseContext(), 1);
                        paymentZip.setLayoutParams(layoutParams);
                        PubUtils.setImageUrl(paymentZip, s);
                        layoutFlashInfoBinding.paymentZipParent.addView(paymentZip);
                    }
                });
            }
        }

        // The rating bar gets scoreAverage divided by 10000, so 45000 shows 4.5 stars; the rating
        // row hides when scoreAverage is 0 or below.
        layoutFlashInfoBinding.reviewsRatingStar.setRating(mResponseGoodsEntity.scoreAverage / 10000f);
        layoutFlashInfoBinding.reviewsRatingStarParent.setVisibility(mResponseGoodsEntity.scoreAverage > 0 ? View.VISIBLE : View.GONE);
        layoutFlashInfoBinding.commentStarNumber.setText("(" + mResponseGoodsEntity.commentTime + ")");
        layoutFlashInfoBinding.salePrice.setText(PubUtils.addCurrency(mResponseGoodsEntity.displaySalePrice));
        // The original price shows only when BigDecimalUtils.compare(orgPrice, salePrice) holds,
        // drawn struck through with anti-aliasing.
        layoutFlashInfoBinding.orgPrice.setVisibility(BigDecimalUtils.compare(mResponseGoodsEntity.orgPrice, mResponseGoodsEntity.salePrice) ? View.VISIBLE : View.GONE);
        layoutFlashInfoBinding.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        layoutFlashInfoBinding.orgPrice.setText(PubUtils.addCurrency(mResponseGoodsEntity.displayOrgPrice));

        ActivityInfoEntity activityInfo = mResponseGoodsEntity.activityInfo;
        String mTags = "";
        long endsIn = 0;
        if (activityInfo != null) {
            endsIn = activityInfo.endsIn;
        }
        // The tag shows the activity name, or the default flash-sale string when there is no
        // activity or its name is empty.
        if (activityInfo != null && !StringUtils.isEmpty(activityInfo.activityName)) {
            mTags = activityInfo.activityName;   //The activity name
            layoutFlashInfoBinding.tags.setText(mTags);
        } else {
            mTags = StringUtils.getString(R.string.str_goods_detail_flash_sale);
            layoutFlashInfoBinding.tags.setText(mTags);
        }
        // The countdown and its label show only with a positive endsIn; without activity info
        // endsIn stays 0 and both hide.
        if (endsIn > 0) {
            layoutFlashInfoBinding.countdownView.setCountdownTime(endsIn);
            layoutFlashInfoBinding.endsIn.setVisibility(View.VISIBLE);
            layoutFlashInfoBinding.countdownView.setVisibility(View.VISIBLE);
        } else {
            layoutFlashInfoBinding.endsIn.setVisibility(View.GONE);
            layoutFlashInfoBinding.countdownView.setVisibility(View.GONE);
        }
        // The discount reads as a minus sign, the rate from BigDecimalUtils.stripTrailingZeros and
        // a percent sign, and hides when the rate is 0 or below.
        layoutFlashInfoBinding.discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mResponseGoodsEntity.discountRate) + "%");
        layoutFlashInfoBinding.discount.setVisibility(mResponseGoodsEntity.discountRate > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Price block for full-give promotions: same base fields as the flash layout, plus a threshold
     * tag, the free-gift strip and a countdown.
     */
    private void setFullGiveInfo() {
        ResponseGoodsEntity mResponseGoodsEntity = viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity;
        layoutFullGiveInfoBinding = LayoutFullGiveInfoBinding.inflate(getLayoutInflater());
        layoutFullGiveInfoBinding.setViewModel(viewModel);
        // VAT
        layoutFullGiveInfoBinding.isIncludeVat.setVisibility(mResponseGoodsEntity.includingTaxShow ? View.VISIBLE : View.GONE);
        layoutFullGiveInfoBinding.reviewsRatingStarParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterReview(false);
            }
        });
        mHeaderParentBinding.baseDetailInfo.removeAllViews();
        mHeaderParentBinding.baseDetailInfo.addView(layoutFullGiveInfoBinding.getRoot());

        layoutFullGiveInfoBinding.discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mResponseGoodsEntity.discountRate) + "%");
        layoutFullGiveInfoBinding.discount.setVisibility(mResponseGoodsEntity.discountRate > 0 ? View.VISIBLE : View.GONE);

        layoutFullGiveInfoBinding.paymentZipParent.setVisibility(mResponseGoodsEntity.isSupportZip == 1 ? View.VISIBLE : View.GONE);
        if (mResponseGoodsEntity.isSupportZip == 1) {
            StagesInfoEntity stagesInfo = mResponseGoodsEntity.stagesInfo;
            if (stagesInfo != null) {
                String interestText = StringUtils.getString(R.string.str_goods_detail_payments_interest);
                String displayInstalmentAmount = PubUtils.addCurrency(stagesInfo.displayInstalmentAmount);
                FontTextView freeInterest = new FontTextView(this);
                freeInterest.setFontTextView(FontTextView.FONT_LIGHT);
                freeInterest.setTextColor(ColorUtils.getColor(R.color.c_1A1A1A));
                freeInterest.setTextSize(12);
                freeInterest.setText(StringUtils.format(interestText, stagesInfo.periods, displayInstalmentAmount));
                layoutFullGiveInfoBinding.paymentZipParent.removeAllViews();
                layoutFullGiveInfoBinding.paymentZipParent.addView(freeInterest);
                CollectionUtils.forAllDo(stagesInfo.logos, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int i, String s) {
                        ImageView paymentZip = new ImageView(getBaseContext());

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(getBaseContext(), 25),
                                AutoSizeUtils.dp2px(getBaseContext(), 18));
                        layoutParams.leftMargin = AutoSizeUtils.dp2px(getBaseContext(), 1);
                        paymentZip.setLayoutParams(layoutParams);
                        PubUtils.setImageUrl(paymentZip, s);
                        layoutFullGiveInfoBinding.paymentZipParent.addView(paymentZip);
                    }
                });
            }
        }

        layoutFullGiveInfoBinding.reviewsRatingStar.setRating(mResponseGoodsEntity.scoreAverage / 10000f);
        layoutFullGiveInfoBinding.reviewsRatingStarParent.setVisibility(mResponseGoodsEntity.scoreAverage > 0 ? View.VISIBLE : View.GONE);
        layoutFullGiveInfoBinding.commentStarNumber.setText("(" + mResponseGoodsEntity.commentTime + ")");

        layoutFullGiveInfoBinding.salePrice.setText(PubUtils.addCurrency(mResponseGoodsEntity.displaySalePrice));
        layoutFullGiveInfoBinding.orgPrice.setVisibility(BigDecimalUtils.compare(mResponseGoodsEntity.orgPrice, mResponseGoodsEntity.salePrice) ? View.VISIBLE : View.GONE);
        layoutFullGiveInfoBinding.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        layoutFullGiveInfoBinding.orgPrice.setText(PubUtils.addCurrency(mResponseGoodsEntity.displayOrgPrice));

        ActivityInfoEntity activityInfo = mResponseGoodsEntity.activityInfo;
        String mTags = "";
        long endsIn = 0;
        if (activityInfo != null) {
            endsIn = activityInfo.endsIn;
            int activityType = activityInfo.activityType;
            String tags = StringUtils.getString(R.string.str_goods_detail_free_gift_buy_get);
            List<ActivityInfoEntity.ConditionsEntity> conditions = activityInfo.conditions;
            if (CollectionUtils.isNotEmpty(conditions)) {
                ActivityInfoEntity.ConditionsEntity entity = conditions.get(0);
                // activityType 1 puts the first condition's threshold in with a currency sign, any
                // other type puts it in as is; Html.fromHtml(...).toString() then drops any
                // markup, leaving plain text.
                if (activityType == 1) {
                    //满增
                    mTags = Html.fromHtml(StringUtils.format(tags, PubUtils.addCurrency(entity.displayThreshold))).toString();
                } else {
                    //满件
                    mTags = Html.fromHtml(StringUtils.format(tags, entity.displayThreshold)).toString();
                }
            }
            List<ActivityInfoEntity.SelectFreeGiftEntity> selectFreeGift = activityInfo.selectFreeGift;
            RecyclerView fullGiveRecyclerView = layoutFullGiveInfoBinding.fullGiveRecyclerView;
            fullGiveRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            BaseQuickAdapter<ActivityInfoEntity.SelectFreeGiftEntity, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ActivityInfoEntity.SelectFreeGiftEntity, BaseViewHolder>(R.layout.full_give_info_pic_item, selectFreeGift) {
                @Override
                protected void convert(BaseViewHolder helper, ActivityInfoEntity.SelectFreeGiftEntity item) {
                    PubUtils.setImageUrl(helper.getView(R.id.pic), item.pic);
                }
            };
            // Tapping a gift opens that gift's product detail by its spuCode with an empty
            // last-page name.
            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ActivityInfoEntity.SelectFreeGiftEntity item = baseQuickAdapter.getData().get(position);
                    GoodsDetailParams params = new GoodsDetailParams();
                    params.id = item.spuCode;
                    params.lastPageName = "";
                    GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
                }
            });
            fullGiveRecyclerView.setAdapter(baseQuickAdapter);
            // The gift strip hides when the list is empty, and the more button shows only with six
            // or more gifts.
            fullGiveRecyclerView.setVisibility(CollectionUtils.isNotEmpty(selectFreeGift) ? View.VISIBLE : View.GONE);
            layoutFullGiveInfoBinding.moreParent.setVisibility(CollectionUtils.size(selectFreeGift) >= 6 ? View.VISIBLE : View.GONE);
        }
        // Without activity info the tag is set to an empty string and the countdown hides.
        layoutFullGiveInfoBinding.tags.setText(mTags);
        if (endsIn > 0) {
            layoutFullGiveInfoBinding.countdownView.setCountdownTime(endsIn);
            layoutFullGiveInfoBinding.endsInParent.setVisibility(View.VISIBLE);
        } else {
            layoutFullGiveInfoBinding.endsInParent.setVisibility(View.GONE);
        }
    }

    /**
     * Price block for goodsType 5 and 8: base fields like the other blocks, plus a tag built from
     * the first condition and a countdown.
     */
    private void setFullSubInfo() {
        ResponseGoodsEntity mResponseGoodsEntity = viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity;
        layoutFullSubInfoBinding = LayoutFullSubInfoBinding.inflate(getLayoutInflater());
        layoutFullSubInfoBinding.setViewModel(viewModel);
        // VAT
        layoutFullSubInfoBinding.isIncludeVat.setVisibility(mResponseGoodsEntity.includingTaxShow ? View.VISIBLE : View.GONE);
        layoutFullSubInfoBinding.reviewsRatingStarParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterReview(false);
            }
        });
        mHeaderParentBinding.baseDetailInfo.removeAllViews();
        mHeaderParentBinding.baseDetailInfo.addView(layoutFullSubInfoBinding.getRoot());

        layoutFullSubInfoBinding.discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mResponseGoodsEntity.discountRate) + "%");
        layoutFullSubInfoBinding.discount.setVisibility(mResponseGoodsEntity.discountRate > 0 ? View.VISIBLE : View.GONE);


        layoutFullSubInfoBinding.paymentZipParent.setVisibility(mResponseGoodsEntity.isSupportZip == 1 ? View.VISIBLE : View.GONE);
        if (mResponseGoodsEntity.isSupportZip == 1) {
            StagesInfoEntity stagesInfo = mResponseGoodsEntity.stagesInfo;
            if (stagesInfo != null) {
                String interestText = StringUtils.getString(R.string.str_goods_detail_payments_interest);
                String displayInstalmentAmount = PubUtils.addCurrency(stagesInfo.displayInstalmentAmount);
                FontTextView freeInterest = new FontTextView(this);
                freeInterest.setFontTextView(FontTextView.FONT_LIGHT);
                freeInterest.setTextColor(ColorUtils.getColor(R.color.c_1A1A1A));
                freeInterest.setTextSize(12);
                freeInterest.setText(StringUtils.format(interestText, stagesInfo.periods, displayInstalmentAmount));
                layoutFullSubInfoBinding.paymentZipParent.removeAllViews();
                layoutFullSubInfoBinding.paymentZipParent.addView(freeInterest);
                CollectionUtils.forAllDo(stagesInfo.logos, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int i, String s) {
                        ImageView paymentZip = new ImageView(getBaseContext());

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(getBaseContext(), 25),
                                AutoSizeUtils.dp2px(getBaseContext(), 18));
                        layoutParams.leftMargin = AutoSizeUtils.dp2px(getBaseContext(), 1);
                        paymentZip.setLayoutParams(layoutParams);
                        PubUtils.setImageUrl(paymentZip, s);
                        layoutFullSubInfoBinding.paymentZipParent.addView(paymentZip);
                    }
                });
            }
        }
        layoutFullSubInfoBinding.reviewsRatingStar.setRating(mResponseGoodsEntity.scoreAverage / 10000f);
        layoutFullSubInfoBinding.reviewsRatingStarParent.setVisibility(mResponseGoodsEntity.scoreAverage > 0 ? View.VISIBLE : View.GONE);
        layoutFullSubInfoBinding.commentStarNumber.setText("(" + mResponseGoodsEntity.commentTime + ")");
        layoutFullSubInfoBinding.salePrice.setText(PubUtils.addCurrency(mResponseGoodsEntity.displaySalePrice));
        layoutFullSubInfoBinding.orgPrice.setVisibility(BigDecimalUtils.compare(mResponseGoodsEntity.orgPrice, mResponseGoodsEntity.salePrice) ? View.VISIBLE : View.GONE);
        layoutFullSubInfoBinding.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        layoutFullSubInfoBinding.orgPrice.setText(PubUtils.addCurrency(mResponseGoodsEntity.displayOrgPrice));

        ActivityInfoEntity activityInfo = mResponseGoodsEntity.activityInfo;
        String mTags = "";
        long endsIn = 0;
        if (activityInfo != null) {
            endsIn = activityInfo.endsIn;
            int activityType = activityInfo.activityType;
            // goodsType 5 shows the discount as a percentage, and goodsType 8 shows it as a
            // currency amount; within each, activityType 1 puts the threshold in with a currency
            // sign and any other type puts it in as is.
            if (mResponseGoodsEntity.goodsType == 5) {
                String tags = null;

                List<ActivityInfoEntity.ConditionsEntity> conditions = activityInfo.conditions;
                if (CollectionUtils.isNotEmpty(conditions)) {
                    ActivityInfoEntity.ConditionsEntity entity = conditions.get(0);
                    if (activityType == 1) {
                        //满增
                        tags = StringUtils.getString(R.string.str_goods_detail_buy_get);
                        mTags = StringUtils.format(tags, PubUtils.addCurrency(entity.displayThreshold), entity.displayDiscount + "%");
                    } else {
                        //满件
                        tags = StringUtils.getString(R.string.str_goods_detail_buy_items_get);
                        mTags = StringUtils.format(tags, entity.displayThreshold, entity.displayDiscount + "%");
                    }
                }
            } else if (mResponseGoodsEntity.goodsType == 8) {
                String tags = null;

                List<ActivityInfoEntity.ConditionsEntity> conditions = activityInfo.conditions;
                if (CollectionUtils.isNotEmpty(conditions)) {
                    ActivityInfoEntity.ConditionsEntity entity = conditions.get(0);
                    if (activityType == 1) {
                        //满减
                        tags = StringUtils.getString(R.string.str_goods_detail_buy_save);
                        mTags = StringUtils.format(tags, PubUtils.addCurrency(entity.displayThreshold), PubUtils.addCurrency(entity.displayDiscount));
                    } else {
                        //满减件
                        tags = StringUtils.getString(R.string.str_goods_detail_buy_save_items);
                        mTags = StringUtils.format(tags, entity.displayThreshold, PubUtils.addCurrency(entity.displayDiscount));
                    }
                }
            }
        }
        layoutFullSubInfoBinding.tags.setText(mTags);
        if (endsIn > 0) {
            layoutFullSubInfoBinding.countdownView.setCountdownTime(endsIn);
            layoutFullSubInfoBinding.endsIn.setVisibility(View.VISIBLE);
            layoutFullSubInfoBinding.countdownView.setVisibility(View.VISIBLE);
        } else {
            layoutFullSubInfoBinding.endsIn.setVisibility(View.GONE);
            layoutFullSubInfoBinding.countdownView.setVisibility(View.GONE);
        }
    }

    /**
     * Price block for all other goods types; goodsType 11 also shows the new-user tag.
     */
    private void setGeneralInfo() {
        ResponseGoodsEntity mResponseGoodsEntity = viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity;
        int goodsType = mResponseGoodsEntity.goodsType;
        layoutGeneralInfoBinding = LayoutGeneralInfoBinding.inflate(getLayoutInflater());
        layoutGeneralInfoBinding.setViewModel(viewModel);
        layoutGeneralInfoBinding.isIncludeVat.setVisibility(mResponseGoodsEntity.includingTaxShow ? View.VISIBLE : View.GONE);
        layoutGeneralInfoBinding.newUserTag.setVisibility(goodsType == 11 ? View.VISIBLE : View.GONE);

        layoutGeneralInfoBinding.reviewsRatingStarParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterReview(false);
            }
        });
        mHeaderParentBinding.baseDetailInfo.removeAllViews();
        mHeaderParentBinding.baseDetailInfo.addView(layoutGeneralInfoBinding.getRoot());
        layoutGeneralInfoBinding.discount.setText("-" + BigDecimalUtils.stripTrailingZeros(mResponseGoodsEntity.discountRate) + "%");
        layoutGeneralInfoBinding.discount.setVisibility(mResponseGoodsEntity.discountRate > 0 ? View.VISIBLE : View.GONE);

        layoutGeneralInfoBinding.paymentZipParent.setVisibility(mResponseGoodsEntity.isSupportZip == 1 ? View.VISIBLE : View.GONE);
        if (mResponseGoodsEntity.isSupportZip == 1) {
            StagesInfoEntity stagesInfo = mResponseGoodsEntity.stagesInfo;
            if (stagesInfo != null) {
                String interestText = StringUtils.getString(R.string.str_goods_detail_payments_interest);
                String displayInstalmentAmount = PubUtils.addCurrency(stagesInfo.displayInstalmentAmount);
                FontTextView freeInterest = new FontTextView(this);
                freeInterest.setFontTextView(FontTextView.FONT_LIGHT);
                freeInterest.setTextColor(ColorUtils.getColor(R.color.c_1A1A1A));
                freeInterest.setTextSize(12);
                freeInterest.setText(StringUtils.format(interestText, stagesInfo.periods, displayInstalmentAmount));
                layoutGeneralInfoBinding.paymentZipParent.removeAllViews();
                layoutGeneralInfoBinding.paymentZipParent.addView(freeInterest);
                CollectionUtils.forAllDo(stagesInfo.logos, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int i, String s) {
                        ImageView paymentZip = new ImageView(getBaseContext());

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(getBaseContext(), 25),
                                AutoSizeUtils.dp2px(getBaseContext(), 18));
                        layoutParams.leftMargin = AutoSizeUtils.dp2px(getBaseContext(), 1);
                        paymentZip.setLayoutParams(layoutParams);
                        PubUtils.setImageUrl(paymentZip, s);
                        layoutGeneralInfoBinding.paymentZipParent.addView(paymentZip);
                    }
                });
            }
        }

        layoutGeneralInfoBinding.reviewsRatingStar.setRating(mResponseGoodsEntity.scoreAverage / 10000f);
        layoutGeneralInfoBinding.reviewsRatingStarParent.setVisibility(mResponseGoodsEntity.scoreAverage > 0 ? View.VISIBLE : View.GONE);
        layoutGeneralInfoBinding.commentStarNumber.setText("(" + mResponseGoodsEntity.commentTime + ")");
        layoutGeneralInfoBinding.salePrice.setText(PubUtils.addCurrency(mResponseGoodsEntity.displaySalePrice));
        layoutGeneralInfoBinding.orgPrice.setVisibility(BigDecimalUtils.compare(mResponseGoodsEntity.orgPrice, mResponseGoodsEntity.salePrice) ? View.VISIBLE : View.GONE);
        layoutGeneralInfoBinding.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        layoutGeneralInfoBinding.orgPrice.setText(PubUtils.addCurrency(mResponseGoodsEntity.displayOrgPrice));
        // The sale price turns to the highlight colour when the original-price comparison holds,
        // and the neutral colour otherwise.
        boolean compare = BigDecimalUtils.compare(mResponseGoodsEntity.orgPrice, mResponseGoodsEntity.salePrice);
        layoutGeneralInfoBinding.salePrice.setTextColor(ColorUtils.getColor(compare ? R.color.c_ec4e25 : R.color.c_333333));
    }

    /**
     * Builds the top tabs from mHasReview: Goods, Details, optional Reviews, Recommend; a tab tap
     * moves the indicator line and scrolls the header so that section sits under the toolbar.
     */
    private void setTopIndicator() {
        ResponseGoodsReviewEntity mGoodsReviewEntity = viewModel.mGoodsCacheDetailEntity.mGoodsReviewEntity;
        mHasReview = mGoodsReviewEntity != null && BigDecimalUtils.compare(mGoodsReviewEntity.allNum, "0");
        final List<String> locationStr = new ArrayList<>();
        // Goods
        locationStr.add(StringUtils.getString(R.string.str_goods_detail_indicator_goods));
        // Details
        locationStr.add(StringUtils.getString(R.string.str_goods_detail_indicator_detail));
        if (mHasReview) {
            // Reviews
            locationStr.add(StringUtils.getString(R.string.str_goods_detail_indicator_review));
        }
        // Recommend
        locationStr.add(StringUtils.getString(R.string.str_goods_detail_indicator_recommend));
        MagicIndicator topIndicator = binding.topIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        final int colorSelect = ColorUtils.getColor(R.color.c_333333);
        final int colorNormal = ColorUtils.getColor(R.color.c_999999);
        final int indicatorHeight = AutoSizeUtils.dp2px(this, 2.5f);
        final int indicatorWidth = AutoSizeUtils.dp2px(this, 20);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return locationStr.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-SemiBold.ttf")); // 设置文字类型
                simplePagerTitleView.setText(locationStr.get(index));
                simplePagerTitleView.setTextSize(12); //设置文字大小
                simplePagerTitleView.setNormalColor(colorNormal); // 未被选中的颜色
                simplePagerTitleView.setSelectedColor(colorSelect); // 被选中的颜色
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 设置滑动到索引
                        binding.topIndicator.onPageSelected(index);
                        binding.topIndicator.onPageScrolled(index, 0, 0);
                        if (mHasReview) {
                            // Index 0 returns to the top with the transparent toolbar; every other
                            // index makes the toolbar opaque and offsets the header by the
                            // section's top minus the toolbar height.
                            if (index == 0) {
                                changeHeaderStyle(0, 0f);
                                mLayoutManager.scrollToPositionWithOffset(0, 0);
                            } else if (index == 1) {
                                changeHeaderStyle(255, 1f);
                                int mToolbarHeight = binding.toolbar.getHeight();
                                int firstVisibleItemTop = -mHeaderParentBinding.productDetailParent.getTop() + mToolbarHeight;
                                mLayoutManager.scrollToPositionWithOffset(0, firstVisibleItemTop);
                            } else if (index == 2) {
                                changeHeaderStyle(255, 1f);
                                int mToolbarHeight = binding.toolbar.getHeight();
                                int firstVisibleItemTop = -mHeaderParentBinding.reviewsParent.getTop() + mToolbarHeight;
                                mLayoutManager.scrollToPositionWithOffset(0, firstVisibleItemTop);
                            } else if (index == 3) {
                                changeHeaderStyle(255, 1f);
                                int mToolbarHeight = binding.toolbar.getHeight();
                                int firstVisibleItemTop = -mHeaderParentBinding.recommendParent.getTop() + mToolbarHeight;
                                mLayoutManager.scrollToPositionWithOffset(0, firstVisibleItemTop);
                            }
                        } else {
                            if (index == 0) {
                                changeHeaderStyle(0, 0f);
                                mLayoutManager.scrollToPositionWithOffset(0, 0);
                            } else if (index == 1) {
                                changeHeaderStyle(255, 1f);
                                int mToolbarHeight = binding.toolbar.getHeight();
                                int firstVisibleItemTop = -mHeaderParentBinding.productDetailParent.getTop() + mToolbarHeight;
                                mLayoutManager.scrollToPositionWithOffset(0, firstVisibleItemTop);
                            } else if (index == 2) {
                                changeHeaderStyle(255, 1f);
                                int mToolbarHeight = binding.toolbar.getHeight();
                                int firstVisibleItemTop = -mHeaderParentBinding.recommendParent.getTop() + mToolbarHeight;
                                mLayoutManager.scrollToPositionWithOffset(0, firstVisibleItemTop);
                            }
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed width (20dp) and height (2.5dp) under the
                // selected tab; the later setColors call sets the line colour.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(0);
                linePagerIndicator.setColors(colorSelect);
                linePagerIndicator.setLineHeight(indicatorHeight);
                linePagerIndicator.setLineWidth(indicatorWidth);
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.c_96BD2C));
                return linePagerIndicator;
            }
        });
        topIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: leave full-screen banner mode, else close the open review
        // panel, else fall through to the default behaviour.
        if (binding.screenParent.getVisibility() == View.VISIBLE) {
            onClickOutFullScreen(null);
            return;
        }
        if (mGoodsReviewsFragment != null) {
            FragmentUtils.remove(mGoodsReviewsFragment);
            mGoodsReviewsFragment = null;
            return;
        }
        super.onBackPressed();
    }

    /**
     * @description: 全屏后退
     * @param: [view]
     * @return: void
     */
    public void onClickOutFullScreen(View view) {
        // The picture container has to leave its current parent before it can be added elsewhere,
        // so both holders are emptied, the overlay hides and the container goes back into the
        // header.
        binding.goodsPicsOutParent.removeAllViews();
        mHeaderParentBinding.goodsPicsInnerParent.removeAllViews();
        binding.screenParent.setVisibility(View.GONE);
        mHeaderParentBinding.goodsPicsInnerParent.addView(mHeaderParentBinding.goodsPicsParent);
        int currentItem = mHeaderParentBinding.bannerViewPager2.getCurrentItem();
        // After the move, the fragment of the current banner page has its onResume called
        // directly.
        mBaseDiffPagerAdapter.getFragment(currentItem).onResume();
    }

    /**
     * @description: banner 点击全屏
     * @param: [view]
     * @return: void
     */
    public void onClickEnterFullScreen(View view) {
        // Mirror of leaving full screen: the picture container is moved from the header into the
        // full-screen holder, which becomes visible.
        binding.goodsPicsOutParent.removeAllViews();
        mHeaderParentBinding.goodsPicsInnerParent.removeAllViews();
        binding.screenParent.setVisibility(View.VISIBLE);
        binding.goodsPicsOutParent.addView(mHeaderParentBinding.goodsPicsParent);
        int currentItem = mHeaderParentBinding.bannerViewPager2.getCurrentItem();
        mBaseDiffPagerAdapter.getFragment(currentItem).onResume();
    }

    public boolean isFullScreen() {
        // Full-screen state is read from the overlay's visibility; no separate flag is kept.
        return binding.screenParent.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last advert adapter created by setBaseDetailInfo when the screen is
        // destroyed.
        if (mAdvertAdapter != null) {
            mAdvertAdapter.release();
        }
    }
}
