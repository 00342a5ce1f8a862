/*
 * Shows a product detail screen. A header view sits above a two-column grid of recommended
 * products, and holds a media banner, the name and price block, ranking, shipping, reviews, the
 * buyers' show, an advert and an HTML description web view. Route parameters are injected in
 * initParam, initData wires the header style, scroll handling, load-more and the list, and
 * loadData asks the view model for the detail, recommendations, advert and buyers' show. Each
 * result comes back through a LiveData event observed in initViewObservable, which fills the
 * matching header section. A tab indicator in the toolbar follows the scroll position, and tapping
 * a tab scrolls to that section; the banner can be moved into a full-screen container and back.
 */
package com.veltavia.goodsdetail.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.just.agentweb.AgentWebUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.RecentlyStore;
import com.veltavia.coreres.adapter.GoodsGeneralBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.banner.adapter.MultiBannerAdapter;
import com.veltavia.coreres.banner.entity.MultiBannerEntity;
import com.veltavia.coreres.banner.entity.VideoEntity;
import com.veltavia.coreres.banner.entity.ZoomImageViewEntity;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.FlashInfoEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.RankingRangEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;
import com.veltavia.coreres.http.entitynew.ReviewEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.SpecEntity;
import com.veltavia.coreres.http.entitynew.StarEntity;
import com.veltavia.coreres.http.entitynew.ZipInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.AlignImageSpan;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.coreres.widgets.flash.CountdownMsView;
import com.veltavia.coreres.widgets.percentView.ReviewData;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.coreres.widgets.video.GoodsDetailListener;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.ActivityGoodsDetail1Binding;
import com.veltavia.goodsdetail.databinding.LayoutBaseDetailViewstubBinding;
import com.veltavia.goodsdetail.databinding.LayoutBuyersShow6Binding;
import com.veltavia.goodsdetail.databinding.LayoutDetailLabelBinding;
import com.veltavia.goodsdetail.databinding.LayoutFlashViewstubBinding;
import com.veltavia.goodsdetail.databinding.LayoutGoodsDetailHeaderBinding;
import com.veltavia.goodsdetail.detail.adapter.RecommendDecoration;
import com.veltavia.goodsdetail.detail.entity.GoodsCacheDetailEntity;
import com.veltavia.goodsdetail.detail.vm.GoodsDetailVM;
import com.veltavia.goodsdetail.utils.GoodsDetailUtils;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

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
 * The binding and viewModel fields used throughout come from BaseActivity: binding covers the
 * activity layout, with its toolbar, full-screen container and list, and viewModel is the
 * GoodsDetailVM that every request and event goes through.
 */
public class GoodsDetailActivity1 extends BaseActivity<ActivityGoodsDetail1Binding, GoodsDetailVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_goods_detail1;
    }

    /**
     * Names the data-binding variable, viewModel, under which the GoodsDetailVM is bound into the
     * activity layout.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    /**
     * Binding of the header view that is added to the list adapter as its header; it is inflated
     * separately from binding, which is the activity layout.
     */
    private LayoutGoodsDetailHeaderBinding mBinding;
    /**
     * Adapter of the recommendation grid; its single header is mBinding's root, so adapter
     * position 0 is the whole header and recommendation cards start at position 1.
     */
    private BaseBinderAdapter mBinderAdapter;
    /**
     * Set by setLocationIndicator; true means the toolbar tabs are goods, review, detail and
     * recommend (four), false drops the review tab (three), and the scroll listener picks tab
     * indices by the matching rule.
     */
    private boolean mHasReview;
    /**
     * Two-column grid used both to read the first visible position in the scroll listener and to
     * jump to sections when a tab is tapped.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * Scroll distance in pixels, set to 241dp in initScroll, over which the toolbar goes from
     * transparent to opaque white.
     */
    private float mScrollYRang = 0;
    /**
     * Price block for products without flash-sale info; a new one is inflated on every detail
     * event that takes that branch.
     */
    private LayoutBaseDetailViewstubBinding mBaseDetailViewstubBinding;
    /**
     * Price block for flash-sale products; kept as a field so onDestroy can clear its countdown
     * timer.
     */
    private LayoutFlashViewstubBinding mFlashViewstubBinding;
    /**
     * Filled by ARouter.inject in initParam from the intent extra with the same key; null when the
     * extra is missing, which initData checks before saving the id.
     */
    @Autowired(name = "/goodsDetail/goodsDetail")
    public GoodsDetailParams mGoodsDetailParams;
    /**
     * Created anew by setGoodsBanner on each detail event and null until the first one arrives,
     * which is why onPause, onResume, onDestroy and the click handlers check it.
     */
    private MultiBannerAdapter mMultiBannerAdapter;

    @Override
    public void initParam() {
        super.initParam();
        // Injection fills mGoodsDetailParams, which initData and loadGoodsDetailWeb read.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        FrameLayout frameLayout = findViewById(R.id.loadingToolbar);
        // Pads the loading toolbar by the status-bar height so its content sits below the status
        // bar.
        frameLayout.setPadding(0, ScreenUtils.getStatusBarHeight(),0,0);
    }

    @Override
    public void initData() {
        super.initData();
        // The view model receives the params object as it is, even when it is null.
        viewModel.mGoodsDetailParams.set(mGoodsDetailParams);

        // Only a non-null params object with a non-empty id is recorded as recently viewed.
        if (mGoodsDetailParams != null && !StringUtils.isEmpty(mGoodsDetailParams.id)) {
            RecentlyStore.saveRecentlyViewedProductId(mGoodsDetailParams.id);
        }
        // The scroll listener registered by initScroll reads mLayoutManager, which initRecycleList
        // only assigns later; this works because the listener runs only when a scroll event
        // arrives, after initData has finished.
        initHeader();
        initScroll();
        initSmartRefresh();
        initRecycleList();
    }

    /**
     * Load-more stays disabled until the first recommendation page arrives through the refresh
     * event; each load-more then asks the view model for the next page, whose result comes back
     * through the load-more or no-more-data events.
     */
    private void initSmartRefresh() {
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.requestRecommendList();
            }
        });
    }

    private void initRecycleList() {
        // The header binding shares the activity's view model, so header bindings and the
        // observers below read and write the same observable fields.
        mBinding = LayoutGoodsDetailHeaderBinding.inflate(getLayoutInflater());
        mBinding.setViewModel(viewModel);
        mBinderAdapter = new BaseBinderAdapter();
        GoodsGeneralBinder goodsGeneralBinder = new GoodsGeneralBinder();
        // Tags add-to-bag actions from these recommendation cards with the product-detail page
        // name; the add action itself opens the view model's spec chooser for the tapped product.
        goodsGeneralBinder.setLastPageName(AddBagLogModel.PageNameConstants.PRODUCT_DETAIL);
        goodsGeneralBinder.setAddBagInterface(new GoodsGeneralBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity bean) {
                viewModel.showSpec(bean);
            }
        });
        // Only ResponseGoodsEntity items have a binder, so the recommendation list must hold only
        // that type.
        mBinderAdapter.addItemBinder(ResponseGoodsEntity.class, goodsGeneralBinder);
        mBinderAdapter.addHeaderView(mBinding.getRoot());
        binding.recycleList.addItemDecoration(new RecommendDecoration());
        mLayoutManager = new GridLayoutManager(this, 2);
        binding.recycleList.setLayoutManager(mLayoutManager);
        binding.recycleList.setAdapter(mBinderAdapter);
        // The web view lives inside the header, so it can only be set up once mBinding has been
        // inflated above.
        loadGoodsDetailWeb();
    }

    /**
     * Configures the header's web view and loads the product description page: the H5 host
     * followed by spu/detail.php?id= and the product id, so id 123 becomes host +
     * "spu/detail.php?id=123".
     */
    private void loadGoodsDetailWeb() {
        WebView webView = mBinding.productWebView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启JavaScript支持
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(false);//不使用内置缩放控件
        webSettings.setSavePassword(false);//不保存密码
        // Online, pages load with normal cache rules; offline, cached content is used even if
        // stale, and the network only when nothing is cached.
        if (AgentWebUtils.checkNetwork(webView.getContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容https、http混合内容
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // A fixed 100 percent text zoom keeps page text size independent of the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setSupportMultipleWindows(false);
        webSettings.setBlockNetworkImage(false);
        // Local file access is turned off for this page, including access from file URLs to other
        // files or origins.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);//不使用html标签的viewport属性
        webSettings.setDomStorageEnabled(true);//开启DOM storage
        webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDefaultFontSize(16);
        webSettings.setMinimumFontSize(12);
        webSettings.setGeolocationEnabled(true);//开启定位服务
        // The WebViewClient below is attached right after loadUrl, so it governs the links
        // followed from this page.
        webView.loadUrl(ServerApi.mHostH5+"spu/detail.php?id="+mGoodsDetailParams.id);
        // Every navigation the page requests is loaded in this same web view instead of being
        // handed to another app; returning true tells WebView the request has been handled.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
    }

    private void initHeader() {
        // Starts fully transparent, matching what the scroll listener sets at offset 0.
        changeHeaderStyle(0,0);
    }
    /**
     * Adapter position of the first visible row; 0 means at least part of the header is still on
     * screen.
     */
    public int getFirstVisibleItemPosition() {
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * Drives toolbar fading and the tab indicator from the list's vertical scroll offset. Both are
     * updated only while the header is visible, so once it scrolls fully away the last state is
     * kept.
     */
    private void initScroll() {
        // With a density of 3 this is 723px.
        mScrollYRang = SizeUtils.dp2px(241);
        binding.recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the header is fully scrolled off, the offset no longer changes the header
                // style or the selected tab.
                if (getFirstVisibleItemPosition()!=0) {
                    return;
                }
                int computeVerticalScrollOffset = binding.recycleList.computeVerticalScrollOffset();
                if (computeVerticalScrollOffset <= 0) {//ScrollY为0时，即View初始位置，此时背景透明
                    changeHeaderStyle(0,0);
                    // While the toolbar is transparent, the icon variants with a background are
                    // used; the plain icons take over once it starts to fill.
                    binding.toolbarLeft.setImageResource(R.mipmap.ic_black_back_background);
                    binding.detailShare.setImageResource(R.mipmap.ic_black_share_background);
                    binding.detailMore.setImageResource(R.mipmap.ic_black_more_background);
                } else if (computeVerticalScrollOffset <= mScrollYRang) {
                    binding.toolbarLeft.setImageResource(R.mipmap.ic_black_back);
                    binding.detailShare.setImageResource(R.mipmap.ic_black_share);
                    binding.detailMore.setImageResource(R.mipmap.ic_black_more);
                    float scale = computeVerticalScrollOffset / mScrollYRang;//算出滚动屏幕高度与扭转的距离的比例
                    // With mScrollYRang 723px and an offset of 361px, scale is about 0.499 and
                    // alpha is (int)(0.499 * 255) = 127.
                    int alpha = (int) (scale * 255);
                    changeHeaderStyle(alpha,scale);
                } else {
                    // Beyond the fade range the toolbar stays fully opaque; the icons keep what
                    // the middle branch last set.
                    changeHeaderStyle(255,1f);
                }


                // Each threshold is a section's top inside the header minus the toolbar height, so
                // a section counts as reached when its top meets the toolbar's bottom edge. The
                // last tab is reached when the header's end passes under the toolbar.
                // onPageSelected plus onPageScrolled with offset 0 moves the indicator directly,
                // with no pager behind it.
                if (mHasReview) {
                    if (computeVerticalScrollOffset < mBinding.goodsEvaluateLayout.getTop()-binding.toolbar.getHeight()) {
                        binding.topIndicator.onPageSelected(0);
                        binding.topIndicator.onPageScrolled(0,0,0);
                    } else if (computeVerticalScrollOffset < mBinding.goodsDetailViewLayout.getTop()-binding.toolbar.getHeight()) {
                        binding.topIndicator.onPageSelected(1);
                        binding.topIndicator.onPageScrolled(1,0,0);
                    } else if (computeVerticalScrollOffset < mBinding.getRoot().getHeight()-binding.toolbar.getHeight()) {
                        binding.topIndicator.onPageSelected(2);
                        binding.topIndicator.onPageScrolled(2,0,0);
                    } else {
                        binding.topIndicator.onPageSelected(3);
                        binding.topIndicator.onPageScrolled(3,0,0);
                    }
                } else {
                    if (computeVerticalScrollOffset < mBinding.goodsDetailViewLayout.getTop()-binding.toolbar.getHeight()) {
                        binding.topIndicator.onPageSelected(0);
                        binding.topIndicator.onPageScrolled(0,0,0);
                    } else if (computeVerticalScrollOffset < mBinding.getRoot().getHeight()-binding.toolbar.getHeight()) {
                        binding.topIndicator.onPageSelected(1);
                        binding.topIndicator.onPageScrolled(1,0,0);
                    } else {
                        binding.topIndicator.onPageSelected(2);
                        binding.topIndicator.onPageScrolled(2,0,0);
                    }
                }
            }
        });

    }

    /**
     * alpha 透明度
     * percent 百分比
     */
    private void changeHeaderStyle(int alpha, float percent) {
        // alpha, 0 to 255, sets the opacity of the cover image and of the toolbar's white
        // background; percent, 0 to 1, sets the indicator's alpha. Callers pass matching pairs
        // such as (0, 0) and (255, 1f).
        binding.goodsCover.setImageAlpha(alpha);
        binding.topIndicator.setAlpha(percent);
        binding.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));//透明度
    }
    @Override
    public void loadData() {
        super.loadData();

        // Each result is handled by its own observer in initViewObservable. onResume also calls
        // loadData when the view model's focus-refresh flag is set.
        viewModel.requestGoodsDetail();
        viewModel.requestRecommendList();
        viewModel.requestAdvert();
        viewModel.requestBuyersShow();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // One detail event fills every header section from the same cached entity. setGoodsReview
        // also rebuilds the tab indicator with three or four tabs, depending on whether reviews
        // exist.
        viewModel.mUc.mGoodsCacheDetailEvent.observe(this, new Observer<GoodsCacheDetailEntity>() {
            @Override
            public void onChanged(GoodsCacheDetailEntity goodsCacheDetailEntity) {
                setGoodsBanner(goodsCacheDetailEntity);
                setGoodsOtherBaseInfo(goodsCacheDetailEntity);
                setRankingView(goodsCacheDetailEntity);
                setShippingMethod(goodsCacheDetailEntity);
                setShippingAddress(goodsCacheDetailEntity);
                setGoodsReview(goodsCacheDetailEntity);
            }
        });
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                // A refresh replaces the grid with the view model's recommendation list and
                // enables load-more from then on. It hides the recommendation title block when the
                // list is empty.
                ObservableArrayList<ResponseGoodsEntity> recommend = viewModel.mRecommendGoodsEntities;
                mBinderAdapter.setList(recommend);
                binding.smartRefresh.setEnableLoadMore(true);
                mBinding.recommendParent.setVisibility(CollectionUtils.isNotEmpty(recommend)?View.VISIBLE:View.GONE);
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasMore) {
                // Appends whatever the view model's recommendation list holds when the event
                // fires, then passes the event's flag straight to finishLoadMore.
                mBinderAdapter.addData(viewModel.mRecommendGoodsEntities);
                binding.smartRefresh.finishLoadMore(hasMore);
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });
        viewModel.mUc.mCartCountEvent.observe(this, new Observer<CartCountEvent>() {
            @Override
            public void onChanged(CartCountEvent cartCountEntity) {
                // Bag badge: zero or a negative count clears the text, 1 to 99 shows the number,
                // and anything larger shows "99+", so 150 becomes "99+".
                if (cartCountEntity.count <= 0) {
                    viewModel.mBagNumber.set("");
                } else {
                    if (cartCountEntity.count > 99) {
                        viewModel.mBagNumber.set("99+");
                    } else {
                        viewModel.mBagNumber.set(String.valueOf(cartCountEntity.count));
                    }
                }
            }
        });
        viewModel.mUc.mCollectStatusEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCollect) {
                // The like icon follows the collect state each time the view model posts it.
                binding.goodsCollect.setImageResource(isCollect?R.mipmap.ic_collected_like:R.mipmap.ic_uncollect_like);
            }
        });

        viewModel.mUc.mAdvertEvent.observe(this, new Observer<List<ResponseAdvertEntity>>() {
            @Override
            public void onChanged(List<ResponseAdvertEntity> advertEntities) {
                // The advert block shows only with at least one entry, and only the first entry's
                // picture is used.
                mBinding.advertParent.setVisibility(CollectionUtils.isNotEmpty(advertEntities)?View.VISIBLE:View.GONE);
                if (CollectionUtils.isNotEmpty(advertEntities)) {
                    PubUtils.setImageUrl(mBinding.advert, advertEntities.get(0).pic,
                            R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
                }
            }
        });
        viewModel.mUc.mBuyersShowEntities.observe(this, new Observer<List<ForumEntity>>() {
            @Override
            public void onChanged(List<ForumEntity> buyersShowEntities) {
                setBuyersShow(buyersShowEntities);
            }
        });
    }

    /**
     * Renders the buyers' show block. Six or more entries, with media on each of the first six, use
     * the fixed six-tile layout with the first six; otherwise a three-column grid shows at most the
     * first three. In both cases, type 1
     * hides the play icon and any other type shows it.
     */
    private void setBuyersShow(List<ForumEntity> buyersShowEntities) {

        // The bracketed count comes from the view model's buyers' show total, not from the list
        // size, so 37 shows as "(37)" even when fewer entries arrived.
        mBinding.buyersShowNumber.setText("("+viewModel.mBuyersShowNum.get()+")");
        // The block is made visible on every event, before the layout choice.
        mBinding.buyersShowParent.setVisibility(View.VISIBLE);
        // Old content is cleared so that repeated events replace the block rather than stacking
        // views.
        mBinding.buyersShowContainer.removeAllViews();
        View view = null;
        // && short-circuits, so firstSixHaveMedia only runs once at least six entries exist, which
        // keeps its get(0) to get(5) calls in range.
        if (CollectionUtils.size(buyersShowEntities) >= 6 && firstSixHaveMedia(buyersShowEntities)) {
            LayoutBuyersShow6Binding layoutBuyersShow6Binding = LayoutBuyersShow6Binding.inflate(getLayoutInflater());
            view = layoutBuyersShow6Binding.getRoot();
            // In this branch every one of the first six entries has at least one media item; only
            // the first media image is shown.
            PubUtils.setImageUrl(layoutBuyersShow6Binding.buyerShow1, buyersShowEntities.get(0).media.get(0).imageUrl);
            layoutBuyersShow6Binding.icPlay1.setVisibility(buyersShowEntities.get(0).type == 1?View.GONE:View.VISIBLE);
            PubUtils.setImageUrl(layoutBuyersShow6Binding.buyerShow2, buyersShowEntities.get(1).media.get(0).imageUrl);
            layoutBuyersShow6Binding.icPlay2.setVisibility(buyersShowEntities.get(1).type == 1?View.GONE:View.VISIBLE);
            PubUtils.setImageUrl(layoutBuyersShow6Binding.buyerShow3, buyersShowEntities.get(2).media.get(0).imageUrl);
            layoutBuyersShow6Binding.icPlay3.setVisibility(buyersShowEntities.get(2).type == 1?View.GONE:View.VISIBLE);
            PubUtils.setImageUrl(layoutBuyersShow6Binding.buyerShow4, buyersShowEntities.get(3).media.get(0).imageUrl);
            layoutBuyersShow6Binding.icPlay4.setVisibility(buyersShowEntities.get(3).type == 1?View.GONE:View.VISIBLE);
            PubUtils.setImageUrl(layoutBuyersShow6Binding.buyerShow5, buyersShowEntities.get(4).media.get(0).imageUrl);
            layoutBuyersShow6Binding.icPlay5.setVisibility(buyersShowEntities.get(4).type == 1?View.GONE:View.VISIBLE);
            PubUtils.setImageUrl(layoutBuyersShow6Binding.buyerShow6, buyersShowEntities.get(5).media.get(0).imageUrl);
            layoutBuyersShow6Binding.icPlay6.setVisibility(buyersShowEntities.get(5).type == 1?View.GONE:View.VISIBLE);
        } else {
            // Fallback grid. Nested scrolling is off so that drags are handled by the outer list.
            RecyclerView recyclerView = new RecyclerView(this);
            view = recyclerView;
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(this,3));
            int space = AutoSizeUtils.dp2px(this, 10);
            GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(space, false);
            gridSpaceItemDecoration.setNoShowSpace(0,0);
            recyclerView.addItemDecoration(gridSpaceItemDecoration);
            // Up to three entries are shown as they are; longer lists are cut to the first three
            // through subList, so five entries without full media show entries 0, 1 and 2.
            BaseQuickAdapter<ForumEntity, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ForumEntity, BaseViewHolder>(R.layout.layout_buyers_show_header_item, buyersShowEntities.size()>3?buyersShowEntities.subList(0,3):buyersShowEntities) {
                @Override
                protected void convert(@NonNull BaseViewHolder baseViewHolder, ForumEntity forumEntity) {
                    // Type 1 hides the play icon; an entry with no media gets an empty URL instead
                    // of reading its first media item.
                    baseViewHolder.setGone(R.id.icPlay, forumEntity.type == 1);
                    if (CollectionUtils.isNotEmpty(forumEntity.media)) {
                        PubUtils.setImageUrl(baseViewHolder.getView(R.id.buyerShow), forumEntity.media.get(0).imageUrl);
                    } else {
                        PubUtils.setImageUrl(baseViewHolder.getView(R.id.buyerShow), "");
                    }
                }
            };
            recyclerView.setAdapter(baseQuickAdapter);
            // Every cell click goes to the same view-model handler with the clicked view; the
            // position is not passed on.
            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    viewModel.onClickBuyersShow(view);
                }
            });
        }
        mBinding.buyersShowContainer.addView(view);

    }

    /**
     * Precondition: at least six entries. It checks indices 0 to 5 for a non-empty media list and
     * returns false at the first empty one.
     */
    private boolean firstSixHaveMedia(List<ForumEntity> entities) {
        for (int i = 0; i < 6; i++) {
            if (CollectionUtils.isEmpty(entities.get(i).media)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Builds the banner items: the first main video, if any, comes first, then one image per
     * picture, so position 0 is the video when one exists. The first picture also becomes the
     * toolbar cover image that fades in on scroll. A new adapter and new listeners are set on
     * every detail event.
     */
    private void setGoodsBanner(GoodsCacheDetailEntity goodsCacheDetailEntity) {
        ResponseGoodsEntity entity = goodsCacheDetailEntity.mResponseGoodsEntity;
        List<GoodsPicsEntity> pics = entity.pics;
        List<GoodsVideoEntity> mainVideos = entity.mainVideos;
        List<MultiBannerEntity> mediaDatas = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mainVideos)) {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.mGoodsVideoEntity = mainVideos.get(0);
            mediaDatas.add(videoEntity);
        }
        if (CollectionUtils.isNotEmpty(pics)) {
            for (int i = 0; i < pics.size(); i++) {
                ZoomImageViewEntity zoomImageViewEntity = new ZoomImageViewEntity();
                zoomImageViewEntity.pic = pics.get(i).url;
                // Zoom is off while the banner is inline; the full-screen paths turn it on.
                zoomImageViewEntity.mZoomEnabled = false;
                mediaDatas.add(zoomImageViewEntity);
            }
            PubUtils.setImageUrl(binding.goodsCover, pics.get(0).url,
                    R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
        }
        mMultiBannerAdapter = new MultiBannerAdapter(mediaDatas);
        // When the video asks for full screen, the banner container moves from the header into the
        // activity's full-screen parent, which is then shown. The zoom flags and the adapter's
        // full-screen flag are not changed on this path.
        mMultiBannerAdapter.setGoodsDetailListener(new GoodsDetailListener() {
            @Override
            public void onFullScreen() {
                // Both parents are emptied before addView because a view can have only one parent,
                // and adding one that is still attached throws.
                binding.goodsPicsOutParent.removeAllViews();
                mBinding.goodsPicsInnerParent.removeAllViews();
                binding.screenParent.setVisibility(View.VISIBLE);
                binding.goodsPicsOutParent.addView(mBinding.goodsPicsParent);
            }
        });
        // Manual paging only, with the header's number indicator; the lifecycle observer ties the
        // banner to this activity.
        mBinding.picsBanner.setAdapter(mMultiBannerAdapter,false);
        mBinding.picsBanner.addBannerLifecycleObserver(this);
        mBinding.picsBanner.isAutoLoop(false);
        mBinding.picsBanner.setIndicator(mBinding.numberIndicator,false);
        mBinding.picsBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Playback follows page 0: leaving it pauses the video and returning resumes it.
                // The calls are made even when page 0 is a picture.
                if (position != 0) {
                    mMultiBannerAdapter.onVideoPause();
                } else {
                    mMultiBannerAdapter.onVideoResume();
                }
                // getRealData maps the banner position to the data index; a selected image's zoom
                // is enabled only while the full-screen parent is showing.
                MultiBannerEntity multiBannerEntity = mMultiBannerAdapter.getRealData(position);
                if (multiBannerEntity instanceof ZoomImageViewEntity) {
                    ZoomImageViewEntity zoomImageViewEntity = (ZoomImageViewEntity) multiBannerEntity;
                    if (binding.screenParent.getVisibility() == View.VISIBLE) {
                        zoomImageViewEntity.mZoomEnabled = true;
                    } else {
                        zoomImageViewEntity.mZoomEnabled = false;
                    }
                    mMultiBannerAdapter.notifyItemChanged(position, zoomImageViewEntity);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.picsBanner.setOnBannerListener(new OnBannerListener<MultiBannerEntity>() {
            @Override
            public void OnBannerClick(MultiBannerEntity data, int position) {
                // A tap while inline switches to full screen. It marks the adapter, moves the
                // container as onFullScreen does, and enables zoom on every image item, notifying
                // each with the entity as the payload. Taps while already full screen do nothing.
                if (binding.screenParent.getVisibility() != View.VISIBLE) {
                    if (mMultiBannerAdapter != null) {
                        mMultiBannerAdapter.setFullScreen(true);
                    }
                    binding.goodsPicsOutParent.removeAllViews();
                    mBinding.goodsPicsInnerParent.removeAllViews();
                    binding.screenParent.setVisibility(View.VISIBLE);
                    binding.goodsPicsOutParent.addView(mBinding.goodsPicsParent);
                    for (int i = 0; i < mMultiBannerAdapter.getRealCount(); i++) {
                        MultiBannerEntity multiBannerEntity = mMultiBannerAdapter.getRealData(i);
                        if (multiBannerEntity instanceof ZoomImageViewEntity) {
                            ZoomImageViewEntity zoomImageViewEntity = (ZoomImageViewEntity) multiBannerEntity;
                            zoomImageViewEntity.mZoomEnabled = true;
                            mMultiBannerAdapter.notifyItemChanged(i, zoomImageViewEntity);
                        }
                    }
                }
            }
        });

    }

    /**
     * Reverses the full-screen switch: it clears the adapter flag, moves the banner container back
     * into the header's inner parent, hides the full-screen parent and disables zoom on every
     * image. The View argument is not read, so onBackPressed passes null.
     */
    public void onClickOutFullScreen(View view) {
        if (mMultiBannerAdapter != null) {
            mMultiBannerAdapter.setFullScreen(false);
        }
        binding.goodsPicsOutParent.removeAllViews();
        mBinding.goodsPicsInnerParent.removeAllViews();
        binding.screenParent.setVisibility(View.GONE);
        mBinding.goodsPicsInnerParent.addView(mBinding.goodsPicsParent);
        for (int i = 0; i < mMultiBannerAdapter.getRealCount(); i++) {
            MultiBannerEntity multiBannerEntity = mMultiBannerAdapter.getRealData(i);
            if (multiBannerEntity instanceof ZoomImageViewEntity) {
                ZoomImageViewEntity zoomImageViewEntity = (ZoomImageViewEntity) multiBannerEntity;
                zoomImageViewEntity.mZoomEnabled = false;
                mMultiBannerAdapter.notifyItemChanged(i, zoomImageViewEntity);
            }
        }
    }

    /**
     * Fills the name and price block. Products with flash-sale info get the flash layout with a
     * countdown; others get the base layout with an optional label image and a sales count. In
     * both cases the previous block is removed first, and the labels and instalment line follow
     * the same rules.
     */
    private void setGoodsOtherBaseInfo(GoodsCacheDetailEntity goodsCacheDetailEntity) {
        final ResponseGoodsEntity entity = goodsCacheDetailEntity.mResponseGoodsEntity;

        // The AR entry shows only when AR data exists, the Android flag is on, an Android picture
        // is set and the device is not a tablet. The try-on view also needs
        // GoodsDetailUtils.showArTryView() to return true.
        boolean isAr = entity.mallAr != null && entity.mallAr.arFlagAndroid && !StringUtils.isEmpty(entity.mallAr.arPicAndroid);

        isAr = isAr && !DeviceUtils.isTablet();//关掉平板
        mBinding.arWatch.setVisibility(isAr?View.VISIBLE:View.GONE);
        mBinding.arTryView.setVisibility(isAr && GoodsDetailUtils.showArTryView()?View.VISIBLE:View.GONE);
        // The sold-out overlay is hidden only for a product that is on shelf and not sold out.
        if (entity.onShelf && !entity.soldOut) {
            binding.soldOut.setVisibility(View.GONE);
        } else{
            binding.soldOut.setVisibility(View.VISIBLE);
        }
        FlashInfoEntity flashInfo = entity.flashInfo;

        // Clearing first keeps a single block when several detail events arrive.
        mBinding.baseDetailInfo.removeAllViews();
        if (flashInfo != null) {
            mFlashViewstubBinding = LayoutFlashViewstubBinding.inflate(getLayoutInflater());
            mBinding.baseDetailInfo.addView(mFlashViewstubBinding.getRoot());
            mFlashViewstubBinding.setViewModel(viewModel);

            // The flash label icon replaces the first of two leading spaces, so the second space
            // separates it from the name; the span covers index 0 only.
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.ic_flash_label);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            AlignImageSpan imageSpan = new AlignImageSpan(drawable, 4);
            SpannableString spannableString = new SpannableString("  "+entity.productName);
            spannableString.setSpan(imageSpan,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mFlashViewstubBinding.goodsName.setText(spannableString);
            mFlashViewstubBinding.salePrice.setText(PubUtils.addCurrency(flashInfo.displayFlashPrice));
            mFlashViewstubBinding.orgPrice.setText(PubUtils.addCurrency(flashInfo.displayOrgPrice));

            // setFlags replaces all of the paint's flags, leaving only strike-through and
            // anti-alias on the original price.
            mFlashViewstubBinding.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mFlashViewstubBinding.orgPrice.setVisibility(BigDecimalUtils.compare(flashInfo.orgPrice,flashInfo.flashPrice)? View.VISIBLE: View.GONE);


            // The label row shows when either label applies, free shipping (isFreeShipping 1) or
            // goodsType 5, and each label inside it then follows its own flag.
            mFlashViewstubBinding.labelParent.setVisibility(entity.isFreeShipping == 1 || entity.goodsType == 5? View.VISIBLE: View.GONE);

            mFlashViewstubBinding.labelFreeShipping.setVisibility(entity.isFreeShipping == 1? View.VISIBLE: View.GONE);
            mFlashViewstubBinding.labelBuyMoreSaveMore.setVisibility(entity.goodsType == 5? View.VISIBLE: View.GONE );


            // The instalment row's visibility depends only on isSupportZip, but its text is filled
            // only when zipInfo also exists. The periods and the instalment amount with currency
            // are passed, in that order, to the format string.
            mFlashViewstubBinding.paymentZipParent.setVisibility(entity.isSupportZip == 1? View.VISIBLE: View.GONE);
            if (entity.isSupportZip == 1 && entity.zipInfo != null) {
                ZipInfoEntity zipInfoEntity = entity.zipInfo;
                String paymentsFormat = StringUtils.getString(R.string.str_goods_detail_payments_interest);
                String amount = PubUtils.addCurrency(zipInfoEntity.displayInstalmentAmount);
                mFlashViewstubBinding.paymentZip.setText(StringUtils.format(paymentsFormat,zipInfoEntity.periods, amount));
            }
            // A positive endsIn shows the countdown and sets its time, clears any running count
            // and registers a listener that hides the view when the countdown succeeds. Zero or a
            // negative value hides the countdown.
            if (flashInfo.endsIn > 0) {
                mFlashViewstubBinding.countdownMsView.setVisibility(View.VISIBLE);
                mFlashViewstubBinding.countdownMsView.setCountdownTime(flashInfo.endsIn);
                mFlashViewstubBinding.countdownMsView.clearCountDown();
                mFlashViewstubBinding.countdownMsView.setCountDownListener(new CountdownMsView.ICountDownMsListener() {
                    @Override
                    public void onCountDownSuccess() {
                        mFlashViewstubBinding.countdownMsView.setVisibility(View.GONE);
                    }
                });
            } else {
                mFlashViewstubBinding.countdownMsView.setVisibility(View.GONE);
            }
        } else {
            mBaseDetailViewstubBinding = LayoutBaseDetailViewstubBinding.inflate(getLayoutInflater());
            mBinding.baseDetailInfo.addView(mBaseDetailViewstubBinding.getRoot());
            mBaseDetailViewstubBinding.setViewModel(viewModel);

            // Only the first product label is drawn. Each colour is used only when non-empty and
            // starting with "#"; otherwise white is used for that colour.
            if (CollectionUtils.isNotEmpty(entity.productLabel)) {
                ProductLabelEntity labelEntity = entity.productLabel.get(0);
                if (labelEntity != null) {
                    String bgColor;
                    if (!StringUtils.isEmpty(labelEntity.backgroundColor) && labelEntity.backgroundColor.startsWith("#")) {
                        bgColor = labelEntity.backgroundColor;
                    } else {
                        bgColor = "#FFFFFF";
                    }
                    String textColor;
                    if (!StringUtils.isEmpty(labelEntity.color) && labelEntity.color.startsWith("#")) {
                        textColor = labelEntity.color;
                    } else {
                        textColor = "#FFFFFF";
                    }
                    // The label layout is rendered to a bitmap and placed as an inline image
                    // before the product name in one span, so it sits in the name's line of text.
                    LayoutDetailLabelBinding layoutDetailLabelBinding = LayoutDetailLabelBinding.inflate(getLayoutInflater());
                    layoutDetailLabelBinding.productLabel.setText(labelEntity.name);
                    layoutDetailLabelBinding.productLabel.setTextColor(ColorUtils.string2Int(textColor));
                    layoutDetailLabelBinding.productLabel.setBackgroundColor(ColorUtils.string2Int(bgColor));
                    Bitmap bitmap = ImageUtils.view2Bitmap(layoutDetailLabelBinding.getRoot());
                    SpanUtils.with(mBaseDetailViewstubBinding.goodsName).appendImage(bitmap).append(entity.productName).create();
                }


            } else {
                // Without labels the name is shown as plain text.
                mBaseDetailViewstubBinding.goodsName.setText(entity.productName);

            }

            mBaseDetailViewstubBinding.salePrice.setText(PubUtils.addCurrency(entity.displaySalePrice));
            mBaseDetailViewstubBinding.orgPrice.setText(PubUtils.addCurrency(entity.displayOrgPrice));


            // setFlags replaces all of the paint's flags, as in the flash branch.
            mBaseDetailViewstubBinding.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mBaseDetailViewstubBinding.orgPrice.setVisibility(BigDecimalUtils.compare(entity.orgPrice,entity.salePrice)? View.VISIBLE: View.GONE);

            String formatString = StringUtils.getString(R.string.str_sold);
            // The sales text is always set, but shown only when saleCount is non-empty and
            // BigDecimalUtils.compare(saleCount, "0") is true.
            mBaseDetailViewstubBinding.sales.setText(StringUtils.format(formatString,entity.saleCount));
            mBaseDetailViewstubBinding.sales.setVisibility(!StringUtils.isEmpty(entity.saleCount) && BigDecimalUtils.compare(entity.saleCount,"0")? View.VISIBLE: View.GONE);
            mBaseDetailViewstubBinding.labelParent.setVisibility(entity.isFreeShipping == 1 || entity.goodsType == 5? View.VISIBLE: View.GONE);
            mBaseDetailViewstubBinding.labelFreeShipping.setVisibility(entity.isFreeShipping == 1? View.VISIBLE: View.GONE);
            mBaseDetailViewstubBinding.labelBuyMoreSaveMore.setVisibility(entity.goodsType == 5? View.VISIBLE: View.GONE );
            mBaseDetailViewstubBinding.paymentZipParent.setVisibility(entity.isSupportZip == 1? View.VISIBLE: View.GONE);
            if (entity.isSupportZip == 1 && entity.zipInfo != null) {
                ZipInfoEntity zipInfoEntity = entity.zipInfo;
                String paymentsFormat = StringUtils.getString(R.string.str_goods_detail_payments_interest);
                String amount = PubUtils.addCurrency(zipInfoEntity.displayInstalmentAmount);
                mBaseDetailViewstubBinding.paymentZip.setText(StringUtils.format(paymentsFormat,zipInfoEntity.periods, amount));
            }
        }
    }


    /**
     * Hides the ranking row when the product or its topRange is missing; otherwise it formats the
     * rank number and the category title into their string resources.
     */
    private void setRankingView(GoodsCacheDetailEntity goodsCacheDetailEntity) {
        ResponseGoodsEntity responseGoodsEntity = goodsCacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity == null || responseGoodsEntity.topRange == null) {
            mBinding.rankParent.setVisibility(View.GONE);
        } else {
            mBinding.rankParent.setVisibility(View.VISIBLE);
            RankingRangEntity topRange = responseGoodsEntity.topRange;
            String rankNumberFormat = StringUtils.getString(R.string.str_goods_detail_ranking_number);
            String rankTypeFormat = StringUtils.getString(R.string.str_goods_detail_ranking_type);
            mBinding.rankNumber.setText(StringUtils.format(rankNumberFormat,topRange.inNum));
            mBinding.rankType.setText(StringUtils.format(rankTypeFormat,topRange.cateTitle));
        }
    }

    /**
     * Delivery time is shown as min-max, so minDayStr "7" and maxDayStr "15" give "7-15". The
     * free-shipping line formats the method name and the threshold with currency. The shipping
     * method entity is read without a null check, so it must be present.
     */
    private void setShippingMethod(GoodsCacheDetailEntity goodsCacheDetailEntity) {
        ResponseShippingMethodEntity shippingMethodEntity = goodsCacheDetailEntity.mShippingMethodEntity;
        mBinding.shippingTime.setText(shippingMethodEntity.minDayStr+"-"+shippingMethodEntity.maxDayStr);
        String freeShippingFormat = StringUtils.getString(R.string.str_goods_detail_free_shipping);
        String freeLimit = PubUtils.addCurrency(shippingMethodEntity.displayFreeLimit);
        mBinding.shippingAmount.setText(StringUtils.format(freeShippingFormat, shippingMethodEntity.name,freeLimit));
    }

    /**
     * With an address, the shipping-to resource is formatted with the "to" resource and the
     * address's English name; without one, both arguments are empty strings.
     */
    private void setShippingAddress(GoodsCacheDetailEntity goodsCacheDetailEntity) {
        ShippingAddressEntity entity = goodsCacheDetailEntity.mShippingAddressEntity;
        String shippingTo = StringUtils.getString(R.string.str_goods_detail_shipping_address);
        String shippingAddress = StringUtils.getString(R.string.str_goods_detail_shipping_address_to);
        if (entity != null) {

            mBinding.shippingAddress.setText(StringUtils.format(shippingTo,shippingAddress,entity.englishName));
        } else {
            mBinding.shippingAddress.setText(StringUtils.format(shippingTo,"",""));
        }
    }

    /**
     * No review entity or an empty list hides the review section and builds the three-tab
     * indicator. Otherwise it shows the section, builds four tabs, and fills the summary and the
     * review list.
     */
    private void setGoodsReview(GoodsCacheDetailEntity goodsCacheDetailEntity) {
        ResponseGoodsReviewEntity responseGoodsReviewEntity = goodsCacheDetailEntity.mGoodsReviewEntity;
        if (responseGoodsReviewEntity == null || CollectionUtils.isEmpty(responseGoodsReviewEntity.list)) {
            mBinding.goodsEvaluateLayout.setVisibility(View.GONE);
            setLocationIndicator(false);
            return;
        } else {
            mBinding.goodsEvaluateLayout.setVisibility(View.VISIBLE);
            setLocationIndicator(true);
        }
        mBinding.reviewNumber.setText("("+responseGoodsReviewEntity.allNum+")");
        ReviewData reviewData = new ReviewData();
        // The score is divided by 10000 to one decimal place, so 45000 becomes "4.5", and that
        // string is also parsed as the rating.
        reviewData.scoreAverage = BigDecimalUtils.div(responseGoodsReviewEntity.scoreAverage,"10000", 1);
        reviewData.rating = Float.parseFloat(reviewData.scoreAverage);
        // starList must hold at least five entries; indices 0 to 4 fill percent1 to percent5 and
        // commentStar1 to commentStar5 in order.
        List<StarEntity> starList = responseGoodsReviewEntity.starList;
        reviewData.percent1 = starList.get(0).starPercent;
        reviewData.percent2 = starList.get(1).starPercent;
        reviewData.percent3 = starList.get(2).starPercent;
        reviewData.percent4 = starList.get(3).starPercent;
        reviewData.percent5 = starList.get(4).starPercent;
        reviewData.commentStar1 =starList.get(0).commentStar;
        reviewData.commentStar2 =starList.get(1).commentStar;
        reviewData.commentStar3 =starList.get(2).commentStar;
        reviewData.commentStar4 =starList.get(3).commentStar;
        reviewData.commentStar5 =starList.get(4).commentStar;
        viewModel.mReviewData.set(reviewData);
        BaseQuickAdapter<ReviewEntity, QuickViewHolder> baseQuickAdapter = new BaseQuickAdapter<ReviewEntity, QuickViewHolder>(R.layout.layout_review_item, responseGoodsReviewEntity.list) {

            @Override
            protected void convert(@NonNull QuickViewHolder quickViewHolder, ReviewEntity reviewEntity) {
                quickViewHolder.setImageUrl(R.id.userIcon,reviewEntity.headImage, RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CircleCrop())),
                        R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                quickViewHolder.setText(R.id.name, reviewEntity.userName);
                String dateFormat = StringUtils.getString(R.string.str_date_format);
                StringBuilder specText = new StringBuilder();
                // The line starts with the creation time formatted by the date string resource,
                // then "name : value" for each spec, each followed by two spaces, for example date
                // + "  Color : Red  Size : M  ".
                specText.append(TimeUtils.millis2String(reviewEntity.gmtCreate,dateFormat)+"  ");
                List<SpecEntity> specList = reviewEntity.specList;
                if (CollectionUtils.isNotEmpty(specList)) {
                    for (int i = 0; i < specList.size(); i++) {
                        SpecEntity specEntity = specList.get(i);
                        specText.append(specEntity.specName+" : "+specEntity.specVal+"  ");
                    }
                }
                quickViewHolder.setText(R.id.dataAndSpec, specText.toString());
                quickViewHolder.setText(R.id.reviewContent, reviewEntity.commentContent);
                ReviewRatingBar reviewRatingBar = quickViewHolder.getView(R.id.reviewsRatingStar);
                reviewRatingBar.setRating(reviewEntity.commentStar);
                RecyclerView recyclerView = quickViewHolder.getView(R.id.reviewPicRecycleList);
                List<String> picList = reviewEntity.commentPics;
                // Holders are reused across reviews, so earlier decorations are removed before a
                // new one is added.
                int count = recyclerView.getItemDecorationCount();
                for (int i = 0; i < count; i++) {
                    recyclerView.removeItemDecorationAt(i);
                }
                // No pictures hides the picture grid and ends binding for this item; the text and
                // rating are already set by then.
                if (!CollectionUtils.isNotEmpty(picList)) {
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                int space = SizeUtils.dp2px(10);

                GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(space, false);
                gridSpaceItemDecoration.setNoShowSpace(0,0);
                recyclerView.addItemDecoration(gridSpaceItemDecoration);
                // Review pictures are laid out four to a row with a 10dp gap.
                recyclerView.setLayoutManager(new GridLayoutManager(GoodsDetailActivity1.this,4));
                BaseQuickAdapter<String, QuickViewHolder> picAdapter = new BaseQuickAdapter<String, QuickViewHolder>(R.layout.layout_review_pic_item, picList) {
                    @Override
                    protected void convert(@NonNull QuickViewHolder quickViewHolder, String picUrl) {
                        quickViewHolder.setImageUrl(R.id.reviewPic, picUrl);
                    }
                };
                picAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        // A picture tap goes to the same handler as a tap on the review itself.
                        viewModel.onClickReviews(view);
                    }
                });
                recyclerView.setAdapter(picAdapter);
            }
        };
        // The 12dp spacing is added only when the list has no decoration yet, so repeated detail
        // events do not stack spacing.
        int space = SizeUtils.dp2px(12);
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(space);
        gridSpaceItemDecoration.setNoShowSpace(0,0);
        if (mBinding.goodsEvaluateRecycleList.getItemDecorationCount() == 0) {
            mBinding.goodsEvaluateRecycleList.addItemDecoration(gridSpaceItemDecoration);
        }
        mBinding.goodsEvaluateRecycleList.setLayoutManager(new GridLayoutManager(this,1));
        mBinding.goodsEvaluateRecycleList.setAdapter(baseQuickAdapter);


        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                viewModel.onClickReviews(view);
            }
        });
    }

    /**
     * Stores hasReview for the scroll listener and rebuilds the toolbar tabs: goods, review when
     * present, detail and recommend. Each title click selects its tab, sets the header style and
     * scrolls the list so that the section's top sits under the toolbar.
     */
    private void setLocationIndicator(boolean hasReview) {
        mHasReview = hasReview;
        List<String> locationStr = new ArrayList<>();
        locationStr.add(StringUtils.getString(R.string.str_goods_detail_indicator_goods));
        if (hasReview) {
            locationStr.add(StringUtils.getString(R.string.str_goods_detail_indicator_review));
        }
        locationStr.add(StringUtils.getString(R.string.str_goods_detail_indicator_detail));
        locationStr.add(StringUtils.getString(R.string.str_goods_detail_indicator_recommend));
        MagicIndicator magicIndicator = binding.topIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        final int colorSelect = ColorUtils.getColor(R.color.c_333333);
        final int colorNormal = ColorUtils.getColor(R.color.c_999999);
        int lineHeight = AutoSizeUtils.dp2px(this, 2);
        int lineWidth = AutoSizeUtils.dp2px(this, 18);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return locationStr.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(locationStr.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(colorNormal);
                simplePagerTitleView.setSelectedColor(colorSelect);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.topIndicator.onPageSelected(index);
                        binding.topIndicator.onPageScrolled(index,0,0);
                        // Offsets are the negative section top plus the toolbar height, scrolling
                        // position 0, the header, up until that section meets the toolbar. A
                        // review section at 900px with a 150px toolbar gives -750. The last tab
                        // jumps to the first recommendation, position 1, placed one toolbar height
                        // down.
                        if (hasReview) {
                            if (index == 0) {
                                changeHeaderStyle(0,0);
                                mLayoutManager.scrollToPositionWithOffset(0, 0);
                            } else if (index == 1) {
                                changeHeaderStyle(255,1f);
                                int offset = - (mBinding.goodsEvaluateLayout.getTop()-binding.toolbar.getHeight());
                                mLayoutManager.scrollToPositionWithOffset(0, offset);

                            } else if (index == 2) {
                                changeHeaderStyle(255,1f);
                                int offset = - (mBinding.goodsDetailViewLayout.getTop()-binding.toolbar.getHeight());
                                mLayoutManager.scrollToPositionWithOffset(0, offset);

                            } else if (index == 3) {
                                changeHeaderStyle(255,1f);
                                int offset = binding.toolbar.getHeight();
                                mLayoutManager.scrollToPositionWithOffset(1, offset);

                            }
                        } else {
                            if (index == 0) {
                                changeHeaderStyle(0,0);
                                mLayoutManager.scrollToPositionWithOffset(0, 0);
                            } else if (index == 1) {
                                changeHeaderStyle(255,1f);
                                int offset = - (mBinding.goodsDetailViewLayout.getTop()-binding.toolbar.getHeight());
                                mLayoutManager.scrollToPositionWithOffset(0, offset);

                            } else if (index == 2) {
                                changeHeaderStyle(255,1f);
                                int offset = binding.toolbar.getHeight();
                                mLayoutManager.scrollToPositionWithOffset(1, offset);

                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line is 18dp wide and 2dp tall; the later setColors call is the one in
                // effect.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(0);
                indicator.setColors(colorSelect);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                indicator.setColors(ColorUtils.getColor(R.color.c_FF2136));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses banner video when the screen leaves the foreground.
        if (mMultiBannerAdapter != null) {
            mMultiBannerAdapter.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The focus-refresh flag is cleared before reloading, so one flag set triggers exactly one
        // reload.
        if (viewModel.getFocusRefreshData().get()) {
            viewModel.getFocusRefreshData().set(false);
            loadData();
        }
        if (mMultiBannerAdapter != null) {
            mMultiBannerAdapter.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed and the countdown cleared before super.onDestroy; the banner
        // adapter is released after it.
        mBinding.productWebView.destroy();
        if (mFlashViewstubBinding != null) {
            mFlashViewstubBinding.countdownMsView.clearCountDown();
        }
        super.onDestroy();
        if (mMultiBannerAdapter != null) {
            mMultiBannerAdapter.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen. Otherwise viewModel.close() may consume it by returning
        // true, and only a false return lets the activity close.
        if (binding.screenParent.getVisibility() == View.VISIBLE) {
            onClickOutFullScreen(null);
        } else if (!viewModel.close()) {
            super.onBackPressed();
        }
    }
}
