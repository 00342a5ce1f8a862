/*
 * Shows one forum post: a header with a media banner, text, tags and linked products, above a
 * two-column staggered list of recommended posts that pages in with load-more. ARouter injects
 * forumDetailParams in initParam, initData hands it to ForumDetailVM and builds the list, and
 * loadData asks the view model for the post. The view model answers through events:
 * forumEntityEvent fills the header and requests the first recommend page, recommendEvent fills
 * the list, and the load-more events drive the paging footer. The post lives in
 * viewModel.forumEntityCache; the like and collect handlers flip it optimistically and then call
 * the view model. Video playback goes through the shared GSYVideoManager, which is paused and
 * released with scrolling and the activity lifecycle.
 */
package com.veltavia.forum.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.GestureDetectorListener;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.imageView.ProductImageView;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.adapter.ContentProductAdapter;
import com.veltavia.forum.adapter.ContentTagAdapter;
import com.veltavia.forum.databinding.ActivityForumDetailBinding;
import com.veltavia.forum.databinding.LayoutForumDetailHeaderBinding;
import com.veltavia.forum.detail.adapter.ForumDetailAdapter;
import com.veltavia.forum.detail.adapter.ForumDetailDecoration;
import com.veltavia.forum.detail.adapter.VideoHolder;
import com.veltavia.forum.detail.vm.ForumDetailVM;
import com.veltavia.forum.widgets.comment.CommentManger;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BigViewParams;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.ForumTagParams;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The params extra is read under the same key as this route path.
 */
@Route(path = "/forum/forumDetail")
public class ForumDetailActivity extends BaseActivity<ActivityForumDetailBinding, ForumDetailVM> {
    /**
     * Its data mixes one RecommendTitleEntity row with ForumEntity rows, so lookups by position
     * have to allow for the title row.
     */
    private ForumDetailAdapter forumDetailAdapter;
    /**
     * Header binding inflated once in addHeaderView; setForumDetail and the banner, tag and
     * product setters all write into it.
     */
    private LayoutForumDetailHeaderBinding forumDetail;
    /**
     * Rebuilt on every setForumDetail call; onPageSelected reads its current holder to find a
     * video player.
     */
    private BannerAdapter<MediaEntity, RecyclerView.ViewHolder> bannerAdapter;
    /**
     * Banner player made active by the last page selection, kept so the next selection can pause
     * it; null while the current page is an image.
     */
    private VideoDetailBannerPlayer videoDetailBannerPlayer;
    /**
     * Taken from forumDetailAdapter; stays disabled until the first recommend page arrives.
     */
    private BaseLoadMoreModule loadMoreModule;
    /**
     * Two spans; the scroll listener reads index 0 and 1 of the per-span visible positions, so it
     * relies on exactly two spans.
     */
    private StaggeredGridLayoutManager layoutManager;
    // Injected by ARouter from the "/forum/forumDetail" extra
    public ForumDetailParams forumDetailParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forum_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Must run before initData, which copies forumDetailParams into the view model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.forumDetailParams.set(forumDetailParams);
        initRecycleView();
    }

    private void initRecycleView() {
        ((SimpleItemAnimator) binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new ForumDetailDecoration());
        forumDetailAdapter = new ForumDetailAdapter();
        // The header is added before the adapter is attached, so it becomes the first row ahead of
        // every data row.
        addHeaderView(forumDetailAdapter);
        forumDetailAdapter.setOnItemChildClickListener(this::onItemChildClickListener);
        forumDetailAdapter.setOnItemClickListener(this::onItemClickListener);
        loadMoreModule = forumDetailAdapter.getLoadMoreModule();
        // Enabled again in the recommendEvent observer, so the footer cannot ask for more before
        // the first page loads.
        loadMoreModule.setEnableLoadMore(false);
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same request the forumEntityEvent observer makes; load-more reuses it, so the
                // view model decides which page is fetched.
                viewModel.requestForumRecommend();
            }
        });
        binding.recycleView.setAdapter(forumDetailAdapter);

        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The adapter picks a video to play only once scrolling stops, not on every
                // scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    forumDetailAdapter.playVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing null lets the layout manager allocate the array, one entry per span.
                int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
                // A negative play position means the manager holds no tracked playback.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only playback tagged "PopularAdapter" is handled here; a player started
                    // under another tag is left alone.
                    if (GSYVideoManager.instance().getPlayTag().equals("PopularAdapter")) {
                        // Releases when the playing row lies outside the union of both spans'
                        // visible ranges. Example: first visible [4, 5], last visible [9, 10],
                        // playing at 3: 3 < min(4, 5) = 4, so all videos are released and row 3 is
                        // rebound.
                        if ((position < Math.min(firstVisibleItems[0], firstVisibleItems[1])) || position > Math.max(lastVisibleItems[0], lastVisibleItems[1])) {
                            GSYVideoManager.releaseAllVideos();
                            forumDetailAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Whole-row tap. The title row is not a ForumEntity and is ignored; a type 2 post opens video
     * detail with the full entity serialized as JSON, any other type opens another copy of this
     * screen by id.
     */
    private void onItemClickListener(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Object item = forumDetailAdapter.getData().get(position);
        if (item instanceof ForumEntity) {
            ForumEntity forumEntity = ((ForumEntity) item);
            if (forumEntity.type == 2) {
                VideoDetailParams videoDetailParams = new VideoDetailParams();
                videoDetailParams.forumEntityJsonStr = JSON.toJSONString(forumEntity);
                ForumServiceProvider.INSTANCE.startVideoDetail(ForumDetailActivity.this, videoDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            } else {
                ForumDetailParams forumDetailParams = new ForumDetailParams();
                forumDetailParams.id = forumEntity.id;
                ForumServiceProvider.INSTANCE.startForumDetail(this, forumDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        }
    }

    /**
     * Casts the row to ForumEntity without a type check, so the listed child ids are expected only
     * on post rows, not on the title row.
     */
    private void onItemChildClickListener(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        if (i == R.id.likeParent) {
            ForumEntity forumEntity = ((ForumEntity) forumDetailAdapter.getData().get(position));
            // like gets position + 1 rather than the data index; the one header view sits before
            // the data rows, so the two differ by one.
            viewModel.like(forumDetailAdapter, forumEntity, position + 1);
        } else if (i == R.id.userIcon || i == R.id.thumbImage) {
            ForumEntity forumEntity = ((ForumEntity) forumDetailAdapter.getData().get(position));
            if (forumEntity.type == 2) {
                VideoDetailParams videoDetailParams = new VideoDetailParams();
                videoDetailParams.forumEntityJsonStr = JSON.toJSONString(forumEntity);
                ForumServiceProvider.INSTANCE.startVideoDetail(ForumDetailActivity.this, videoDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            } else {
                ForumDetailParams forumDetailParams = new ForumDetailParams();
                forumDetailParams.id = forumEntity.id;
                ForumServiceProvider.INSTANCE.startForumDetail(this, forumDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        } else if (i == R.id.surface_container) {
            // A tap on the video surface opens video detail whatever the post type.
            ForumEntity forumEntity = ((ForumEntity) forumDetailAdapter.getData().get(position));
            VideoDetailParams videoDetailParams = new VideoDetailParams();
            videoDetailParams.forumEntityJsonStr = JSON.toJSONString(forumEntity);
            ForumServiceProvider.INSTANCE.startVideoDetail(ForumDetailActivity.this, videoDetailParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        }
    }

    private void addHeaderView(ForumDetailAdapter forumDetailAdapter) {
        // Inflated without a parent; the adapter supplies the container when it adds the header.
        forumDetail = LayoutForumDetailHeaderBinding.inflate(getLayoutInflater());
        forumDetailAdapter.addHeaderView(forumDetail.getRoot());
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts the post fetch; its result reaches setForumDetail through the forumEntityEvent
        // observer.
        viewModel.requestForumDetail();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Redraws only the follow button after a follow change, with the same rules as
        // setForumDetail: hidden when the post is the viewer's own, otherwise selected and
        // labelled by followingFlag.
        viewModel.uc.changeFollow.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void result) {
                ForumEntity forumEntity = viewModel.forumEntityCache.get();
                if (forumEntity == null) {
                    return;
                }
                if (forumEntity.self) {
                    binding.followBtn.setVisibility(View.GONE);
                    return;
                }
                binding.followBtn.setSelected(forumEntity.followingFlag);
                binding.followBtn.setVisibility(View.VISIBLE);
                binding.followBtn.setText(StringUtils.getString(forumEntity.followingFlag ? R.string.str_following : R.string.str_follow));
            }
        });
        viewModel.uc.forumEntityEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void result) {
                // The recommend request goes out before the header is filled; both run each time
                // the event fires, including after a comment through onClickComment.
                viewModel.requestForumRecommend();
                setForumDetail();
            }
        });
        viewModel.uc.recommendEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer index) {
                // A missing index is treated as the first page.
                if (index == null) {
                    index = 1;
                }
                loadMoreModule.setEnableLoadMore(true);
                List<ForumEntity> forumEntities = viewModel.getForumEntities(index);
                // Page 1 replaces the whole list with a single title row before appending, so a
                // refetch starts over; later pages only append.
                if (index == 1) {
                    List multiItemEntityList = new ArrayList<>();
                    multiItemEntityList.add(new RecommendTitleEntity());
                    forumDetailAdapter.setList(multiItemEntityList);
                }
                // A page that came back empty has no entities (null).
                if (forumEntities != null) {
                    forumDetailAdapter.addData(forumEntities);
                }
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isComplete) {
                // true marks the page loaded so the footer can trigger the next one; false puts
                // the footer into its failed state.
                if (isComplete) {
                    loadMoreModule.loadMoreComplete();
                } else {
                    loadMoreModule.loadMoreFail();
                }
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void val) {
                // No more pages: the footer shows its end state and stops triggering onLoadMore.
                loadMoreModule.loadMoreEnd();
            }
        });
    }


    /**
     * Fills the header and the bottom bar from the cached post; a null cache leaves both
     * untouched.
     */
    private void setForumDetail() {
        ForumEntity forumEntity = viewModel.forumEntityCache.get();
        if (forumEntity == null) {
            return;
        }
        // dp converted to pixels: 375 is the reference width, and 262.5 and 500 bound the banner
        // height at 0.7 and 4/3 of it.
        int defaultSize = AutoSizeUtils.dp2px(Utils.getApp(), 375);
        int gallery_aspect_ratio_min = AutoSizeUtils.dp2px(Utils.getApp(), 262.5f);
        int gallery_aspect_ratio_max = AutoSizeUtils.dp2px(Utils.getApp(), 500);
        ViewGroup bannerParent = forumDetail.bannerParent;
        List<MediaEntity> media = forumEntity.media;
        // Banner height follows the first media item's aspect ratio scaled to the 375dp width,
        // clamped to that range. Example: 1080 x 1920 gives 1920 / 1080 * 375 ≈ 667dp, clamped to
        // 500dp; 1920 x 1080 gives ≈ 211dp, raised to 262.5dp; 1000 x 1000 stays 375dp.
        if (CollectionUtils.isNotEmpty(media)) {
            MediaEntity mediaEntityFirst = media.get(0);
            float width = mediaEntityFirst.width * 1.0f;
            float height = mediaEntityFirst.height * 1.0f;
            // A zero dimension falls back to the reference size, so the division never uses a zero
            // width and 0 x 0 comes out square.
            if (width == 0) {
                width = defaultSize;
            }
            if (height == 0) {
                height = defaultSize;
            }
            ViewGroup.LayoutParams layoutParams = bannerParent.getLayoutParams();
            int computeHeight = (int) ((height / width) * defaultSize);
            if (computeHeight < gallery_aspect_ratio_min) {
                layoutParams.height = gallery_aspect_ratio_min;
            } else if (computeHeight > gallery_aspect_ratio_max) {
                layoutParams.height = gallery_aspect_ratio_max;
            } else {
                layoutParams.height = computeHeight;
            }
            bannerParent.setLayoutParams(layoutParams);
        } else {
            // Without media the banner keeps the reference height, a square.
            ViewGroup.LayoutParams layoutParams = bannerParent.getLayoutParams();
            layoutParams.height = defaultSize;
            bannerParent.setLayoutParams(layoutParams);
        }
        forumDetail.time.setText(TimeUtils.millis2String(forumEntity.postsDate, "yyyy-MM-dd"));
        ExpandableTextView exp = forumDetail.content;
        // A null content becomes "", so setContent never receives null and the view is hidden.
        if (StringUtils.isEmpty(forumEntity.content)) {
            forumEntity.content = "";
        }
        exp.setContent(forumEntity.content);
        exp.setVisibility(StringUtils.isEmpty(forumEntity.content) ? View.GONE : View.VISIBLE);
        PubUtils.setImageUrl(binding.userIcon, forumEntity.headImage);
        setTitle(forumEntity.publisher);
        // Prefixing "" turns the count into text; passing the int to setText would look it up as a
        // string resource id.
        binding.likeNum.setText("" + forumEntity.likes);
        binding.isLike.setSelected(forumEntity.likeFlag);
        binding.collectNum.setText("" + forumEntity.collect);
        binding.isCollect.setSelected(forumEntity.collectFlag);
        binding.commentNum.setText("" + forumEntity.comment);
        if (forumEntity.self) {
            binding.followBtn.setVisibility(View.GONE);
        } else {
            binding.followBtn.setSelected(forumEntity.followingFlag);
            binding.followBtn.setVisibility(View.VISIBLE);
            binding.followBtn.setText(StringUtils.getString(forumEntity.followingFlag ? R.string.str_following : R.string.str_follow));
        }
        // The banner, tags and products are rebuilt on each call, each with a new adapter.
        setBanner(forumEntity);
        setContentTag(forumEntity);
        setContentProduct(forumEntity);
    }


    /**
     * Shows the post's tags in a wrapping flexbox list; a tap opens that tag's post list with its
     * id and name.
     */
    private void setContentTag(ForumEntity forumEntity) {
        RecyclerView contentTagRecycleView = forumDetail.contentTagRecycleView;
        // Disabled so the inner list does not take scroll gestures from the outer recommend list.
        contentTagRecycleView.setNestedScrollingEnabled(false);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        contentTagRecycleView.setLayoutManager(flexboxLayoutManager);
        ContentTagAdapter contentTagAdapter = new ContentTagAdapter(forumEntity.tag);
        contentTagRecycleView.setAdapter(contentTagAdapter);
        contentTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ContentTagEntity contentTagEntity = contentTagAdapter.getData().get(position);
                Activity topActivity = ActivityUtils.getTopActivity();
                ForumTagParams forumTagParams = new ForumTagParams();
                forumTagParams.name = contentTagEntity.name;
                forumTagParams.id = contentTagEntity.id;
                ForumServiceProvider.INSTANCE.startForumTagList(topActivity, forumTagParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            }
        });
        // CollectionUtils.isEmpty counts null as empty, so a post with no tag list hides the row.
        contentTagRecycleView.setVisibility(CollectionUtils.isEmpty(forumEntity.tag) ? View.GONE : View.VISIBLE);
    }


    /**
     * Horizontal row of linked products: a row tap opens goods detail marked with the post-detail
     * page name, a child tap asks the view model for that product's details.
     */
    private void setContentProduct(ForumEntity forumEntity) {
        RecyclerView productRecycleView = forumDetail.productRecycleView;
        productRecycleView.setNestedScrollingEnabled(false);
        LinearLayoutManager productManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        productRecycleView.setLayoutManager(productManager);
        ContentProductAdapter contentProductAdapter = new ContentProductAdapter(forumEntity.product);
        productRecycleView.setAdapter(contentProductAdapter);
        contentProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ResponseGoodsEntity responseGoodsEntity = contentProductAdapter.getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = responseGoodsEntity.id;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.POST_DETAIL;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });
        contentProductAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ResponseGoodsEntity responseGoodsEntity = contentProductAdapter.getData().get(position);
                // Child taps on an item without a product id do nothing.
                if (responseGoodsEntity != null) {
                    if (!StringUtils.isEmpty(responseGoodsEntity.id)) {
                        viewModel.requestGoodsDetail(responseGoodsEntity.id);
                    }
                }
            }
        });
        productRecycleView.setVisibility(CollectionUtils.isEmpty(forumEntity.product) ? View.GONE : View.VISIBLE);
    }


    /**
     * Builds the banner over the post's media: type 2 items get a video player, the rest an image
     * view, and every page forwards its touches to gestureDetector for tap and double-tap
     * handling.
     */
    private void setBanner(ForumEntity forumEntity) {
        RectangleIndicator rectangleIndicator = forumDetail.rectangleIndicator;
        Banner banner = forumDetail.banner;
        banner.setNestedScrollingEnabled(false);
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).setNestedScrollingEnabled(false);
        // Null media becomes an empty list, so the counter reads "1" and "/0" and the adapter
        // still gets a list.
        List<MediaEntity> media = forumEntity.media != null ? forumEntity.media : new ArrayList<>();
        forumDetail.currentIndicator.setText("" + 1);
        forumDetail.totalIndicator.setText("/" + media.size());
        // The number counter shows only with two or more items.
        forumDetail.numIndicator.setVisibility(media.size() > 1 ? View.VISIBLE : View.GONE);
        bannerAdapter = new BannerAdapter<MediaEntity, RecyclerView.ViewHolder>(media) {

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // viewType comes from getItemViewType, the media item's type; 2 creates a
                // full-size video player holder.
                if (viewType == 2) {
                    VideoDetailBannerPlayer player = new VideoDetailBannerPlayer(parent.getContext());
                    player.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    return new VideoHolder(player);
                } else {
                    ProductImageView imageView = new ProductImageView(parent.getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    return new BannerImageHolder(imageView);
                }
            }

            @Override
            public int getItemViewType(int position) {
                // getRealData maps the adapter position back to a media item before its type is
                // read.
                return Integer.valueOf(getRealData(position).type);
            }

            @Override
            public void onBindView(RecyclerView.ViewHolder holder, MediaEntity data, int position, int size) {
                int itemViewType = holder.getItemViewType();
                // Type 1 loads the image; type 2 sizes and configures the player.
                if (itemViewType == 1) {
                    BannerImageHolder bannerImageHolder = (BannerImageHolder) holder;
                    PubUtils.setImageUrl(bannerImageHolder.imageView, data.imageUrl);
                } else if (itemViewType == 2) {
                    VideoHolder videoHolder = (VideoHolder) holder;
                    VideoDetailBannerPlayer videoDetailBannerPlayer = videoHolder.videoDetailBannerPlayer;
                    RelativeLayout textureViewContainer = (RelativeLayout) videoDetailBannerPlayer.getTextureViewContainer();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textureViewContainer.getLayoutParams();
                    //-----自适应视频宽高比
                    int videoWidth = data.width;
                    int videoHeight = data.height;
                    //缩放视频宽度
                    int sWidth = AutoSizeUtils.dp2px(Utils.getApp(), 375);
                    //最多缩放到 375 * 0.7f
                    int gallery_aspect_ratio_min = AutoSizeUtils.dp2px(Utils.getApp(), 262.5f);
                    //最多缩放到 375 / 0.75f
                    int gallery_aspect_ratio_max = AutoSizeUtils.dp2px(Utils.getApp(), 500);
                    int sHeight;
                    // Portrait or square video: the height is capped at the maximum and the width
                    // follows the source ratio. Example: 1080 x 1920 with a 1500px cap becomes
                    // 1500 tall and 1500 * 0.5625 = 843 wide; a source shorter than the cap keeps
                    // its own pixel size.
                    if (videoHeight >= videoWidth) {
                        //sWidth / sHeight = vWidth / vHeight
                        float videoWidthAspectRatio = (videoWidth * 1.0f / videoHeight);
                        if (videoHeight > gallery_aspect_ratio_max) {
                            videoHeight = gallery_aspect_ratio_max;
                        }
                        sHeight = videoHeight;
                        //最终效果
                        sWidth = (int) (sHeight * videoWidthAspectRatio);
                    } else {
                        // Landscape video: the width stays at 375dp and the height follows the
                        // ratio, e.g. 1920 x 1080 at a 1125px width gives 1125 * 0.5625 = 632px.
                        sHeight = (int) (sWidth * (1.0f * videoHeight / videoWidth));
                    }
                    layoutParams.height = sHeight;
                    layoutParams.width = sWidth;
                    textureViewContainer.setLayoutParams(layoutParams);

                    // Back and fullscreen controls are hidden inside the banner.
                    videoDetailBannerPlayer.getBackButton().setVisibility(View.GONE);
                    videoDetailBannerPlayer.getFullscreenButton().setVisibility(View.GONE);
                    //增加封面
                    ImageView imageView = new ProductImageView(getBaseContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    PubUtils.setImageUrl(imageView, data.imageUrl);
                    GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                    // build applies the options to this player; cacheWithPlay caches the stream
                    // while it plays and thumbPlay lets a tap on the cover start playback.
                    gsyVideoOption.setUrl(data.videoUrl)
                            .setVideoTitle(null)
                            .setThumbImageView(imageView)
                            .setCacheWithPlay(true)
                            .setThumbPlay(true)
                            .setSeekRatio(10)
                            .build(videoDetailBannerPlayer);
                    // Mute is set on the shared manager, so it holds for whatever the manager
                    // plays next.
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
                // The super call binds the item first; the touch listener is attached afterwards,
                // anew on every bind.
                super.onBindViewHolder(holder, position, payloads);
                // Captured per bind so the gesture handler knows which media index was touched.
                int realPosition = getRealPosition(position);
                holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Hands the view, the post and the media index to gestureDetector, which
                        // keeps them for its tap callbacks; returning false leaves the event to
                        // the banner so swiping still works.
                        gestureDetector.onTouchEvent(v, event, forumEntity, realPosition);
                        return false;
                    }
                });
            }
        };
        // false turns off infinite looping, so pages run once from first to last.
        banner.setAdapter(bannerAdapter, false);
        // The indicator from the header layout is used in place rather than attached to the
        // banner.
        banner.setIndicator(rectangleIndicator, false);
        banner.setIndicatorNormalColor(ColorUtils.getColor(R.color.c_translucent_white_60));
        banner.setIndicatorSelectedColor(ColorUtils.getColor(R.color.c_white));
        banner.setIndicatorHeight(AutoSizeUtils.dp2px(this, 6));
        banner.setIndicatorRadius(AutoSizeUtils.dp2px(this, 4));
        banner.setIndicatorSpace(AutoSizeUtils.dp2px(this, 5));
        // Normal dots are 6dp wide, the selected one 12dp.
        banner.setIndicatorWidth(
                AutoSizeUtils.dp2px(this, 6), AutoSizeUtils.dp2px(this, 12));
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previously active video is paused before the new page is handled, so only
                // one banner video plays at a time.
                if (videoDetailBannerPlayer != null) {
                    videoDetailBannerPlayer.onVideoPause();
                    videoDetailBannerPlayer = null;
                }
                // position is zero-based; the counter shows it from 1.
                forumDetail.currentIndicator.setText("" + (position + 1));
                // getViewHolder gives the holder of the page now shown; only a video page makes
                // its player the active one.
                if (bannerAdapter.getViewHolder() instanceof VideoHolder) {
                    VideoHolder videoHolder = (VideoHolder) bannerAdapter.getViewHolder();
                    videoDetailBannerPlayer = videoHolder.videoDetailBannerPlayer;
                    int currentState = videoDetailBannerPlayer.getCurrentState();
                    // 5: player is paused
                    if (currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                        // A paused video resumes where it stopped; any other state starts playback
                        // from the beginning.
                        videoDetailBannerPlayer.onVideoResume();
                    } else {
                        videoDetailBannerPlayer.firstStartPlayLogic();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The button is not touched here; the changeFollow observer redraws it.
     */
    public void onClickFollow(View view) {
        viewModel.follow();
    }

    /**
     * Guests are sent to login and nothing changes. Otherwise the flag and count flip before the
     * request: a count of 10, not collected, becomes 11 and collected; another tap returns it to
     * 10.
     */
    public void onClickCollect(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = viewModel.forumEntityCache.get();
        if (forumEntity == null) {
            return;
        }
        forumEntity.collectFlag = !forumEntity.collectFlag;
        if (forumEntity.collectFlag) {
            forumEntity.collect++;
        } else {
            forumEntity.collect--;
        }
        binding.collectNum.setText("" + forumEntity.collect);
        binding.isCollect.setSelected(forumEntity.collectFlag);
        viewModel.forumEntityCache.set(forumEntity);
        viewModel.collect(forumEntity);
    }

    public void onClickComment(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = viewModel.forumEntityCache.get();
        if (forumEntity == null) {
            return;
        }
        // When a comment changes the post, the updated entity replaces the cache and
        // forumEntityEvent reruns setForumDetail and the first recommend request.
        CommentManger.getInstance().showComment(forumEntity, updatedEntity -> {
            viewModel.forumEntityCache.set(updatedEntity);
            viewModel.uc.forumEntityEvent.call();
        });
    }

    /**
     * Same flow as collect; the animations play only on the change to liked, never on unlike.
     */
    public void onClickLike(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = viewModel.forumEntityCache.get();
        if (forumEntity == null) {
            return;
        }
        forumEntity.likeFlag = !forumEntity.likeFlag;
        if (forumEntity.likeFlag) {
            forumEntity.likes++;
        } else {
            forumEntity.likes--;
        }
        binding.likeNum.setText("" + forumEntity.likes);
        binding.isLike.setSelected(forumEntity.likeFlag);
        viewModel.forumEntityCache.set(forumEntity);
        if (forumEntity.likeFlag) {
            handlerLikeAnim(view);
            // center true places the big heart in the middle of the screen, so no touch event is
            // needed.
            handlerDoubleLikeAnim(view, null, true);
        }
        viewModel.like(forumEntity);
    }

    /**
     * Expects the clicked view to be a LinearLayout whose first child is the heart ImageView; the
     * icon scales 0.5 → 1 → 1.3 → 1 over 500 ms while it rocks ±15° over 1000 ms.
     */
    private void handlerLikeAnim(View mImageView) {
        ImageView imageView = (ImageView) ((LinearLayout) mImageView).getChildAt(0);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f, 1f, 1.3f, 1f);//像X轴放大动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f, 1f, 1.3f, 1f);//像y轴放大动画
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 15f, 0f, -15f, 0f, 15f, 0f);
        rotation.setDuration(1000);
        animatorSet.playTogether(scaleX, scaleY, rotation); //同时执行
        animatorSet.start();
    }

    /**
     * Drops a 360 x 360 px heart over the activity's content frame. Centred on a 1080 x 1920 frame
     * the margins are 540 - 180 = 360 and 960 - 180 = 780. Otherwise e must be non-null: the heart
     * is centred horizontally on the touch x, and its bottom sits at the touch y moved down by the
     * view's y in the window.
     */
    private void handlerDoubleLikeAnim(View view, MotionEvent e, boolean center) {
        final ImageView iv = new ImageView(getApplicationContext());
        iv.setImageResource(R.mipmap.ic_double_click_like);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(360, 360);
        //这里强转有风险
        final FrameLayout rootContent = ActivityUtils.getTopActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (center) {
            params.leftMargin = rootContent.getWidth() / 2 - params.width / 2;
            params.topMargin = rootContent.getHeight() / 2 - params.height / 2;
        } else {
            int[] info = new int[2];
            view.getLocationInWindow(info);
            params.leftMargin = (int) (e.getX() - params.width * 0.5f);
            params.topMargin = (int) (e.getY() + info[1] - params.height * 1f);
        }
        iv.setLayoutParams(params);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.5f, 1f, 1.3f, 1f);//像X轴放大动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.5f, 1f, 1.3f, 1f);//像y轴放大动画
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(iv, "rotation", 0f, 15f, 0f, -15f, 0f, 15f, 0f);
        rotation.setDuration(1000);
        animatorSet.playTogether(scaleX, scaleY, rotation); //同时执行
        animatorSet.start();
        rootContent.addView(iv);
        // The set ends only after its 1000 ms rotation, so the listener added after start still
        // fires and removes the heart.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rootContent.removeView(iv);
            }
        });
    }

    /**
     * Shared by every banner page: each touch first stores the view, post and media index in it,
     * and the callbacks below read them back through its getters.
     */
    protected GestureDetectorListener gestureDetector = new GestureDetectorListener(Utils.getApp(), new GestureDetector.SimpleOnGestureListener() {
        //准确无误的单击  只执行一次  双击的时候不触发
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Opens the big-image viewer with every media item's imageUrl, videos included,
            // starting at the touched index.
            List<MediaEntity> media = gestureDetector.getForumEntity().media;
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < media.size(); i++) {
                imageUrls.add(media.get(i).imageUrl);
            }
            BigViewParams bigViewParams = new BigViewParams();
            bigViewParams.strings = imageUrls;
            bigViewParams.position = gestureDetector.getRealPosition();
            ForumServiceProvider.INSTANCE.startBigView(ForumDetailActivity.this, bigViewParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });

            return super.onSingleTapConfirmed(e);
        }

        //双击 双击时候多次快速点击 但是执行一次
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The heart animates at the touch point on every double tap; the like state changes
            // only when the post is not liked yet, so a double tap never unlikes.
            handlerDoubleLikeAnim(gestureDetector.getView(), e, false);
            ForumEntity forumEntity = gestureDetector.getForumEntity();
            if (forumEntity.likeFlag) return super.onDoubleTap(e);
            // Unlike onClickLike there is no login check here, and the change is reported through
            // onDoubleClickLike.
            forumEntity.likeFlag = true;
            forumEntity.likes++;
            binding.likeNum.setText("" + forumEntity.likes);
            binding.isLike.setSelected(forumEntity.likeFlag);
            viewModel.forumEntityCache.set(forumEntity);
            viewModel.onDoubleClickLike(forumEntity);
            return super.onDoubleTap(e);
        }
    });

    //自动播放设置
    @Override
    public void onResume() {
        super.onResume();
        // SCREEN_MATCH_FULL is a global player setting, applied again on each resume.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        // Pauses whatever the shared manager holds before the list picks its own video; the null
        // check covers a resume before initRecycleView has built the adapter.
        GSYVideoManager.onPause();
        if (forumDetailAdapter != null) {
            forumDetailAdapter.playVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared player so no video keeps playing after this screen is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
