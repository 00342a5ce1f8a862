/*
 * Shows one post above a feed of recommended posts. ARouter injection in initParam fills
 * mPostDetailParams, initData hands it to the view model and builds the views, and loadData asks
 * the view model for the post. The page is a two-column staggered list whose header, a separately
 * inflated LayoutPostDetailHeaderBinding kept in mBinding, holds a media banner, the post text and
 * a sideways row of linked goods. View-model events drive the UI afterwards: the post event fills
 * header and banner, the refresh and load-more events fill the feed, and the like event updates
 * the like count. Tapping the banner moves that same banner view into a full-screen container of
 * the activity layout, and back or onClickOutFullScreen moves it home again.
 */
package com.veltavia.goodsdetail.post;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.banner.adapter.MultiBannerAdapter;
import com.veltavia.coreres.banner.entity.MultiBannerEntity;
import com.veltavia.coreres.banner.entity.PostVideoEntity;
import com.veltavia.coreres.banner.entity.ZoomImageViewEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.http.entitynew.PostDetailEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.video.GoodsDetailListener;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.ActivityPostDetailBinding;
import com.veltavia.goodsdetail.databinding.LayoutPostDetailHeaderBinding;
import com.veltavia.goodsdetail.post.vm.PostDetailVM;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.goodsdetailservice.params.PostDetailParams;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The same path string is the intent extra key the injector reads, so callers must store the
 * PostDetailParams under it.
 */
@Route(path = "/goodsDetail/postDetail")
public class PostDetailActivity extends BaseActivity<ActivityPostDetailBinding, PostDetailVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_post_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Filled by the ARouter injection in initParam; null when the launching intent carries no
     * extra under the route path.
     */
    public PostDetailParams mPostDetailParams;

    @Override
    public void initParam() {
        super.initParam();
        // Must run before initData, which copies mPostDetailParams into the view model; injecting
        // later would pass null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters here: initSmartRefresh wires load-more, and initPostDetailHeader creates
        // mBinding, both adapters and the banner adapter, all of which setPostDetail and the
        // observers in initViewObservable use without null checks.
        viewModel.mPostDetailParams.set(mPostDetailParams);
        initSmartRefresh();
        initPostDetailHeader();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Only the post itself is requested here; the view model answers through the events
        // observed in initViewObservable.
        viewModel.requestPostDetail();
    }

    private void initSmartRefresh() {
        // Both gestures start off; load-more is switched on only when the refresh-status event
        // reports true.
        binding.smartRefresh.setEnableRefresh(false);
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetched recommendations come back through the load-more status event, which
                // appends them to the feed adapter.
                viewModel.requestRecommendPost();
            }
        });
    }

    private void initPostDetailHeader() {
        // Inflated without a parent because it becomes the feed adapter's header view further
        // down, so it sits at adapter position 0.
        mBinding = LayoutPostDetailHeaderBinding.inflate(getLayoutInflater());
        mBinding.setViewModel(viewModel);

        // Pixel sizes: space is the extra outer margin, the other two are the gaps between cards;
        // each inner gap is split in half between neighbours.
        int space = SizeUtils.dp2px(5);
        int itemSpaceHorizontal = SizeUtils.dp2px(15);
        int itemSpaceVertical = SizeUtils.dp2px(15);
        // Position 0 is the header view; the first row gets extra top spacing
        binding.recycleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 is the header view added below, so it gets no offsets.
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {
                    return;
                }
                // A span index of 0 means the left column; any other value is the right column,
                // since the grid has two spans.
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // Left cards get the outer margin on the left and half a gap on the right; right
                // cards mirror that. At density 3, space is 15px and a gap 45px, so a left card
                // gets left 60, right 22 (integer halving), top and bottom 22.
                if (spanIndex == 0) {
                    // Index 1 on the left and index 2 on the right form the first row and take the
                    // full outer margin on top (60px in the example) instead of half a gap; an
                    // item at either index that lands in the other column keeps the half-gap top.
                    if (index == 1) {
                        outRect.set(space + itemSpaceHorizontal, space + itemSpaceHorizontal,
                                itemSpaceHorizontal / 2, itemSpaceVertical / 2);
                    } else {
                        outRect.set(space + itemSpaceHorizontal, itemSpaceVertical / 2,
                                itemSpaceHorizontal / 2, itemSpaceVertical / 2);
                    }
                } else {
                    if (index == 2) {
                        outRect.set(itemSpaceHorizontal / 2, space + itemSpaceHorizontal,
                                space + itemSpaceHorizontal, itemSpaceVertical / 2);
                    } else {
                        outRect.set(itemSpaceHorizontal / 2, itemSpaceVertical / 2,
                                space + itemSpaceHorizontal, itemSpaceVertical / 2);
                    }
                }
            }
        });
        binding.recycleList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Each card shows a single cover: the first video's thumbnail with the player icon shown,
        // otherwise the first picture with the icon hidden, otherwise the placeholder.
        binding.recycleList.setAdapter(mRecommendQuickAdapter = new BaseQuickAdapter<PostDetailEntity, QuickViewHolder>(R.layout.layout_post_recommend_item) {
            @Override
            protected void convert(@NonNull QuickViewHolder holder, PostDetailEntity entity) {
                holder.setText(R.id.userName, entity.userName);
                holder.setText(R.id.evaluateContent, entity.content);
                holder.setImageUrl(R.id.userPic, entity.headImage, R.drawable.ic_pic_rectangle_placeholder,
                        R.drawable.ic_pic_rectangle_placeholder);
                List<String> list = entity.blogPics;
                List<GoodsVideoEntity> videos = entity.videos;
                if (CollectionUtils.isNotEmpty(videos)) {
                    holder.setImageUrl(R.id.coverPic, videos.get(0).imageUrl,
                            R.drawable.ic_pic_rectangle_placeholder,
                            R.drawable.ic_pic_rectangle_placeholder);
                    holder.setGone(R.id.player, false);
                } else if (CollectionUtils.isNotEmpty(list)) {
                    holder.setImageUrl(R.id.coverPic, list.get(0),
                            R.drawable.ic_pic_rectangle_placeholder,
                            R.drawable.ic_pic_rectangle_placeholder);
                    holder.setGone(R.id.player, true);
                } else {
                    holder.setImageRes(R.id.coverPic,  R.drawable.ic_pic_rectangle_placeholder);
                    holder.setGone(R.id.player, true);
                }
                // The count is converted to a String before display; both the count and its icon
                // take their selected state from isAgree.
                holder.setText(R.id.likeNumber, entity.likes + "");
                TextView likeNumber = holder.getView(R.id.likeNumber);
                ImageView likeNumberPic = holder.getView(R.id.likeNumberPic);
                likeNumber.setSelected(entity.isAgree);
                likeNumberPic.setSelected(entity.isAgree);
            }
        });
        // Added after setAdapter; this header is the position 0 the item decoration skips.
        mRecommendQuickAdapter.addHeaderView(mBinding.getRoot());
        mRecommendQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked post opens another post-detail page for its id, naming this page as
                // the one it came from.
                PostDetailEntity entity = mRecommendQuickAdapter.getData().get(position);
                PostDetailParams postDetailParams = new PostDetailParams();
                postDetailParams.blogId = entity.id;
                postDetailParams.lastPageName = AddBagLogModel.PageNameConstants.POST_DETAIL;
                GoodsDetailServiceProvider.INSTANCE.startPostDetail(postDetailParams);
            }
        });
        // Both of these fill views inside mBinding, so they need the header binding created above.
        initBanner();
        initPostGoods();
    }

    private void initPostGoods() {

        mGoodQuickAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_post_detail_goods_item) {

            @Override
            protected void convert(@NonNull QuickViewHolder holder, ResponseGoodsEntity responseGoodsEntity) {
                // Shows the first goods picture, or falls back to image resource 0 when the goods
                // item has none.
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.pics)) {
                    holder.setImageUrl(R.id.goodsPic, responseGoodsEntity.pics.get(0).url);
                } else {
                    holder.setImageRes(R.id.goodsPic, 0);
                }
                holder.setText(R.id.goodsName, responseGoodsEntity.productName);
                holder.setText(R.id.salePrice, PubUtils.addCurrency(responseGoodsEntity.displaySalePrice));
                // An empty sale count is replaced by "0" on the entity itself, so the sold label
                // always gets a number and the change stays on the list item.
                if (StringUtils.isEmpty(responseGoodsEntity.saleCount)) {
                    responseGoodsEntity.saleCount = "0";
                }
                holder.setText(R.id.soldNumber, StringUtils.format(StringUtils.getString(R.string.str_sold), responseGoodsEntity.saleCount));
                // The listener is set again on every bind so it captures the goods item currently
                // bound; the tap asks the view model to show that item's specs.
                holder.getView(R.id.ivAddToBag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.showSpec(responseGoodsEntity);
                    }
                });
            }
        };
        // A one-row horizontal grid, so the linked goods scroll sideways inside the header.
        mBinding.recycleList.setLayoutManager(new GridLayoutManager(PostDetailActivity.this, 1,
                GridLayoutManager.HORIZONTAL, false));
        mBinding.recycleList.setAdapter(mGoodQuickAdapter);
        mGoodQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GoodsDetailParams params = new GoodsDetailParams();
                ResponseGoodsEntity responseGoodsEntity = mGoodQuickAdapter.getData().get(position);
                // Goods detail is opened by the goods item's spuId, again naming this page as the
                // source.
                params.id = responseGoodsEntity.spuId;
                params.lastPageName = AddBagLogModel.PageNameConstants.POST_DETAIL;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
            }
        });
    }

    private void initBanner() {
        // The banner view lives in the header binding; the full-screen mode moves this same view
        // rather than a copy.
        Banner banner = mBinding.banner;
        mMultiBannerAdapter = new MultiBannerAdapter(new ArrayList<>());
        // This adapter callback moves the banner into the full-screen container like a banner tap
        // does, but unlike the tap path it neither calls setFullScreen(true) nor enables image
        // zoom.
        mMultiBannerAdapter.setGoodsDetailListener(new GoodsDetailListener() {
            @Override
            public void onFullScreen() {
                // A view may have only one parent, so both containers are cleared before the
                // banner is added to the outer one.
                binding.bannerOuterParent.removeAllViews();
                mBinding.bannerInnerParent.removeAllViews();
                binding.screenParent.setVisibility(View.VISIBLE);
                binding.bannerOuterParent.addView(mBinding.banner);
            }
        });
        // Infinite looping is off, so page positions equal real data indices and page 0 is the
        // first entity.
        banner.setAdapter(mMultiBannerAdapter, false);
        banner.setIndicator(mBinding.numberIndicator, false);
        banner.addBannerLifecycleObserver(this);
        // With auto loop off, pages change only when the user swipes.
        banner.isAutoLoop(false);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both the header indicator and the full-screen indicator are redrawn so each
                // shows the new page number.
                mBinding.numberIndicator.postInvalidate();
                binding.bigNumberIndicator.postInvalidate();
                // setPostDetail only ever puts a video at index 0, so playback resumes on that
                // page and pauses on every other page.
                if (position != 0) {
                    mMultiBannerAdapter.onVideoPause();
                } else {
                    mMultiBannerAdapter.onVideoResume();
                }
                MultiBannerEntity multiBannerEntity = mMultiBannerAdapter.getRealData(position);
                // An image page's zoom follows whether full-screen mode is showing;
                // notifyItemChanged with the entity as payload rebinds only that page.
                if (multiBannerEntity instanceof ZoomImageViewEntity) {
                    ZoomImageViewEntity imageViewEntity = (ZoomImageViewEntity) multiBannerEntity;
                    if (binding.screenParent.getVisibility() == View.VISIBLE) {
                        imageViewEntity.mZoomEnabled = true;
                    } else {
                        imageViewEntity.mZoomEnabled = false;
                    }
                    mMultiBannerAdapter.notifyItemChanged(position, imageViewEntity);
                }
            }
        });
        banner.setOnBannerListener(new OnBannerListener<MultiBannerEntity>() {
            @Override
            public void OnBannerClick(MultiBannerEntity data, int position) {
                // Only acts when not already full screen: it switches the adapter to full screen,
                // moves the banner out of the header and enables zoom on every image page.
                if (binding.screenParent.getVisibility() != View.VISIBLE) {
                    if (mMultiBannerAdapter != null) {
                        mMultiBannerAdapter.setFullScreen(true);
                    }
                    binding.bannerOuterParent.removeAllViews();
                    mBinding.bannerInnerParent.removeAllViews();
                    binding.screenParent.setVisibility(View.VISIBLE);
                    binding.bannerOuterParent.addView(mBinding.banner);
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

    private BaseQuickAdapter<PostDetailEntity, QuickViewHolder> mRecommendQuickAdapter;
    /**
     * Header binding, separate from the activity's own binding; null until initPostDetailHeader
     * runs.
     */
    private LayoutPostDetailHeaderBinding mBinding;

    /**
     * Null until initBanner, which is why the lifecycle methods check it.
     */
    private MultiBannerAdapter mMultiBannerAdapter;

    private BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> mGoodQuickAdapter;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The post event rebuilds header, banner, goods row and full-screen text from
        // viewModel.mPostDetailEntity.
        viewModel.mUc.mPostDetailEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                setPostDetail();
            }
        });
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loadMore) {
                // Ends the load-more state, enables load-more once the event reports true, and
                // replaces the whole feed with the view model's list.
                binding.smartRefresh.finishLoadMore(loadMore);
                if (loadMore) {
                    binding.smartRefresh.setEnableLoadMore(true);
                }
                mRecommendQuickAdapter.setList(viewModel.mPostDetailEntities);
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                binding.smartRefresh.finishLoadMore(data);
                // addData appends all of viewModel.mPostDetailEntities, so posts already shown
                // would appear twice if that list still held them.
                mRecommendQuickAdapter.addData(viewModel.mPostDetailEntities);
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });
        // Likes change only the like count and its selected state, not the rest of the header.
        viewModel.mUc.mPostGiveLikeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                setGiveLike();
            }
        });
    }

    private void setPostDetail() {
        // A null entity shows the empty view and hides the header content.
        PostDetailEntity postDetailEntity = viewModel.mPostDetailEntity.get();
        if (postDetailEntity != null) {
            mBinding.postDetailHeaderParent.setVisibility(View.VISIBLE);
            mBinding.postDetailEmptyParent.setVisibility(View.GONE);
            List<GoodsVideoEntity> goodsVideoEntityList = postDetailEntity.videos;
            List<String> imageList = postDetailEntity.blogPics;
            // Banner pages are at most one video, taken from the first entry of videos, followed
            // by every picture in order; 2 videos and 3 pictures give 4 pages: video, picture 1,
            // picture 2, picture 3.
            List<MultiBannerEntity> multiBannerEntities = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(goodsVideoEntityList)) {
                GoodsVideoEntity videoEntity = goodsVideoEntityList.get(0);
                PostVideoEntity postVideoEntity = new PostVideoEntity();
                postVideoEntity.mGoodsVideoEntity = videoEntity;
                multiBannerEntities.add(postVideoEntity);
            }
            if (CollectionUtils.isNotEmpty(imageList)) {
                for (int i = 0; i < imageList.size(); i++) {
                    String url = imageList.get(i);
                    ZoomImageViewEntity zoomImageViewEntity = new ZoomImageViewEntity();
                    zoomImageViewEntity.pic = url;
                    // Zoom starts off and is switched on only while full screen is showing.
                    zoomImageViewEntity.mZoomEnabled = false;
                    multiBannerEntities.add(zoomImageViewEntity);
                }
            }
            mBinding.banner.setDatas(multiBannerEntities);
            mBinding.postContent.setText(postDetailEntity.content);
            // Needs mGoodQuickAdapter, which initPostGoods creates during initData.
            mGoodQuickAdapter.setList(postDetailEntity.mallGoodsDTO);
            // The content also goes to the full-screen text, made scrollable by
            // ScrollingMovementMethod.
            binding.bigPostContent.setText(postDetailEntity.content);
            binding.bigPostContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            binding.userName.setText(postDetailEntity.publisher);
            PubUtils.setImageUrl(binding.userIcon, postDetailEntity.headImage,
                    R.drawable.ic_pic_rectangle_placeholder,
                    R.drawable.ic_pic_rectangle_placeholder);
            // Shares the like rendering with the like event so both paths show the same state.
            setGiveLike();
        } else {
            mBinding.postDetailHeaderParent.setVisibility(View.GONE);
            mBinding.postDetailEmptyParent.setVisibility(View.VISIBLE);
        }
    }

    private void setGiveLike() {
        // Does nothing while no post has been loaded.
        PostDetailEntity postDetailEntity = viewModel.mPostDetailEntity.get();
        if (postDetailEntity != null) {
            mBinding.giveLikeNum.setSelected(postDetailEntity.isAgree);
            mBinding.giveLikeNum.setText(postDetailEntity.likes + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when page 0, the only slot that can hold a video, is showing.
        if (mMultiBannerAdapter != null && mBinding.banner.getCurrentItem() == 0) {
            mMultiBannerAdapter.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMultiBannerAdapter != null) {
            mMultiBannerAdapter.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMultiBannerAdapter != null) {
            // The banner adapter is released when the page is destroyed.
            mMultiBannerAdapter.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen mode instead of closing the page.
        if (binding.screenParent.getVisibility() == View.VISIBLE) {
            onClickOutFullScreen(null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Undoes the banner-tap path: leaves full screen in the adapter, moves the banner back into
     * the header container, hides the full-screen container and turns zoom off on every image
     * page.
     */
    public void onClickOutFullScreen(View view) {
        if (mMultiBannerAdapter != null) {
            mMultiBannerAdapter.setFullScreen(false);
        }

        binding.bannerOuterParent.removeAllViews();
        mBinding.bannerInnerParent.removeAllViews();
        binding.screenParent.setVisibility(View.GONE);
        mBinding.bannerInnerParent.addView(mBinding.banner);
        for (int i = 0; i < mMultiBannerAdapter.getRealCount(); i++) {
            MultiBannerEntity multiBannerEntity = mMultiBannerAdapter.getRealData(i);
            if (multiBannerEntity instanceof ZoomImageViewEntity) {
                ZoomImageViewEntity zoomImageViewEntity = (ZoomImageViewEntity) multiBannerEntity;
                zoomImageViewEntity.mZoomEnabled = false;
                mMultiBannerAdapter.notifyItemChanged(i, zoomImageViewEntity);
            }
        }
    }
}
