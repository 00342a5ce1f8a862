/*
 * Shows one review in detail, with a two-column feed of further reviews below it. The review's
 * photos, author, date, rating and text sit in a header view added to the feed adapter, along with
 * a horizontal strip of goods. A hidden full-screen overlay repeats the photos, text and goods
 * strip at a larger size and opens when a header photo is tapped. loadData starts the view-model
 * requests, and the events observed in initViewObservable push the results into the header views
 * and adapters. Paging of the feed runs through the refresh layout's load-more callback.
 */
package com.veltavia.goodsdetail.evaluate;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.photoview.PhotoView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.EvaluateEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpecEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.ActivityEvaluateDetailBinding;
import com.veltavia.goodsdetail.databinding.LayoutEvaluateDetailHeaderBinding;
import com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.EvaluateParams;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path also serves as the intent extra key under which the injector reads the launch
 * parameters.
 */
@Route(path = "/goodsDetail/evaluateDetail")
public class EvaluateDetailActivity extends BaseActivity<ActivityEvaluateDetailBinding, EvaluateDetailVM> {
    /**
     * Binding of the header layout inflated in initRecycleList; it is separate from the inherited
     * binding of the activity layout, which holds the feed and the full-screen overlay.
     */
    private LayoutEvaluateDetailHeaderBinding mBinding;
    /**
     * Feed adapter of further reviews; its header view is the layout held in mBinding, so adapter
     * position 0 is the header and reviews start at 1.
     */
    private BaseQuickAdapter<EvaluateEntity, BaseViewHolder> mBaseQuickAdapter;
    private BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> mQuickAdapter;
    private BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> mBigAdapter;

    /**
     * The injector assigns this field directly from the launching intent, so it cannot be private;
     * it stays null if the extra is absent.
     */
    public EvaluateParams mEvaluateParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_evaluate_detail;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initParam() {
        super.initParam();

        // Fills mEvaluateParams from the intent; this has to happen before initData copies the
        // field into the view model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Hands the launch parameters to the view model before loadData starts any request.
        viewModel.mEvaluateParams.set(mEvaluateParams);

        // initRecycleList creates the header binding that the banners and goods strip attach to,
        // so it must run first.
        initRecycleList();

        initSmartRefresh();
    }

    private void initRecycleList() {
        // Pixel sizes for the grid's outer margin and gutters; dp2px scales by screen density, so
        // at density 3 these are 15, 45 and 45 px.
        int decorationSize = SizeUtils.dp2px(5);
        int horizontalSpacingSize = SizeUtils.dp2px(15);
        int verticalSpacingSize = SizeUtils.dp2px(15);

        binding.recycleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Offsets depend on adapter position and column; position 0 is the header and gets
                // no offset.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) { // 头布局
                    return;
                }

                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span 0 is the left column: its outer left edge gets margin plus spacing and its
                // right edge gets half a gutter, and the right column mirrors this. At density 3
                // the outer edges get 60 px, and the two halves of the middle gutter add up to 22
                // + 22 = 44 px because 45 / 2 truncates to 22.
                if(params.getSpanIndex() == 0) {
                    // Position 1 is the first item after the header, so its top gets the full
                    // outer margin instead of half a gutter; position 2 gets the same treatment in
                    // the right column.
                    if (pos == 1) {
                        outRect.set(decorationSize + horizontalSpacingSize, decorationSize + horizontalSpacingSize,
                                horizontalSpacingSize / 2, verticalSpacingSize / 2);
                    } else {
                        outRect.set(decorationSize + horizontalSpacingSize, verticalSpacingSize / 2,
                                horizontalSpacingSize / 2, verticalSpacingSize / 2);
                    }
                } else {
                    if( pos == 2){
                        outRect.set(horizontalSpacingSize / 2, decorationSize + horizontalSpacingSize,
                                decorationSize + horizontalSpacingSize, verticalSpacingSize / 2);
                    } else {
                        outRect.set(horizontalSpacingSize / 2, verticalSpacingSize / 2,
                                decorationSize + horizontalSpacingSize, verticalSpacingSize / 2);
                    }
                }
            }
        });

        // Two columns of varying height; the decoration above casts to
        // StaggeredGridLayoutManager.LayoutParams, so it depends on this layout manager.
        binding.recycleList.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        mBaseQuickAdapter = new BaseQuickAdapter<EvaluateEntity, BaseViewHolder>(R.layout.layout_evaluate_item) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, EvaluateEntity evaluateEntity) {
                // The cover shows only the first review photo and falls back to the placeholder
                // when the list is null or empty.
                List<String> pictures = evaluateEntity.commentPics;
                if (CollectionUtils.isNotEmpty(pictures)) {
                    PubUtils.setImageUrl(baseViewHolder.getView(com.veltavia.goodsdetail.R.id.coverPic), pictures.get(0),
                            R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                } else {
                    PubUtils.setImageRes(baseViewHolder.getView(com.veltavia.goodsdetail.R.id.coverPic),
                            com.veltavia.goodsdetail.R.drawable.ic_pic_rectangle_placeholder);
                }

                PubUtils.setImageUrl(baseViewHolder.getView(com.veltavia.goodsdetail.R.id.userPic), evaluateEntity.headImage);

                baseViewHolder.setText(R.id.evaluateContent, evaluateEntity.commentContent);
                baseViewHolder.setText(R.id.userName, evaluateEntity.userName);
                baseViewHolder.setText(R.id.score, String.valueOf(evaluateEntity.commentStar));
            }
        };

        // The header is inflated here and bound to the same view model, so its data-binding
        // expressions share the activity's state.
        mBinding = LayoutEvaluateDetailHeaderBinding.inflate(getLayoutInflater());
        mBinding.setViewModel(viewModel);
        // Adding the header shifts every review one adapter position down, and the item decoration
        // accounts for this.
        mBaseQuickAdapter.addHeaderView(mBinding.getRoot());

        // Both init calls read mBinding, so they must stay after the inflate above.
        initBanner();
        initGoodsRecycleList();

        binding.recycleList.setAdapter(mBaseQuickAdapter);

        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                EvaluateParams evaluateParams = new EvaluateParams();
                // Serializes the tapped review to JSON and opens another instance of this page for
                // it, recording this page as the previous one.
                evaluateParams.evaluateJsonStr = JSONObject.toJSONString(mBaseQuickAdapter.getData().get(position));
                evaluateParams.lastPageName = AddBagLogModel.PageNameConstants.EVALUATE_DETAIL;
                GoodsDetailServiceProvider.INSTANCE.startEvaluateDetail(evaluateParams);
            }
        });
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more, including the delayed one started in loadData, asks the view
                // model for the next batch of reviews; the results arrive through the refresh and
                // load-more observers.
                viewModel.requestRecommendEvaluateList();
            }
        });
    }

    private void initBanner() {
        // Small photo pager in the header; bigBanner below is its full-screen copy in the overlay,
        // and each pager forwards its page changes to the other.
        Banner banner = mBinding.banner;
        // The banner starts with an empty list; setEvaluateDetail later supplies the review's
        // photo URLs.
        banner.setAdapter(new BannerImageAdapter<String>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                PubUtils.setImageUrl(holder.imageView, data, R.drawable.ic_pic_horizontal_placeholder,
                        R.drawable.ic_pic_horizontal_placeholder);
            }
        }, false);
        // The number indicator lives in the header layout, not inside the banner.
        banner.setIndicator(mBinding.numberIndicator, false);
        banner.addBannerLifecycleObserver(this);
        // Auto loop is off on both banners, so pages change only by swiping, and the listeners
        // keep the two pagers in step.
        banner.isAutoLoop(false);

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors the selection onto the overlay pager without animation and updates the
                // overlay's indicator.
                binding.bigBanner.setCurrentItem(position,false);
                binding.bigNumberIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        banner.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                // Tapping a header photo only reveals the overlay, which the page listener above
                // has already moved to the same photo.
                binding.bigParent.setVisibility(View.VISIBLE);
            }
        });

        Banner bigBanner = binding.bigBanner;
        bigBanner.setAdapter(new BannerAdapter<String, BannerImageHolder>(new ArrayList<>()) {
            @NonNull
            @Override
            public BannerImageHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
                // Each overlay page is a PhotoView that fills the pager, so the photo can be
                // zoomed.
                PhotoView view = new PhotoView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                return new BannerImageHolder(view);
            }

            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                PubUtils.setImageUrl(holder.imageView, data, R.drawable.ic_pic_rectangle_placeholder,
                        R.drawable.ic_pic_rectangle_placeholder);
            }
        },false);
        bigBanner.setIndicator(binding.bigNumberIndicator, false);
        bigBanner.addBannerLifecycleObserver(this);
        bigBanner.isAutoLoop(false);
        bigBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the reverse direction of the sync: swiping in the overlay moves the
                // header banner and its indicator.
                mBinding.banner.setCurrentItem(position, false);
                mBinding.numberIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initGoodsRecycleList() {
        // Goods strip in the header; mBigAdapter below binds the same item layout in the same way
        // for the overlay.
        mQuickAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_evaluate_detail_goods_item) {
            @Override
            protected void convert(@NonNull QuickViewHolder quickViewHolder, ResponseGoodsEntity responseGoodsEntity) {
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.pics)) {
                    quickViewHolder.setImageUrl(R.id.goodsPic, responseGoodsEntity.pics.get(0).url,
                            R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                } else {
                    quickViewHolder.setImageRes(R.id.goodsPic, R.drawable.ic_pic_rectangle_placeholder);
                }

                quickViewHolder.setText(R.id.goodsName, responseGoodsEntity.productName);
                quickViewHolder.setText(R.id.salePrice, PubUtils.addCurrency(responseGoodsEntity.displaySalePrice));
                // A null or empty sale count is written back into the entity as "0", so the sold
                // label never shows an empty value.
                if (StringUtils.isEmpty(responseGoodsEntity.saleCount)) {
                    responseGoodsEntity.saleCount = "0";
                }
                quickViewHolder.setText(R.id.soldNumber, StringUtils.format(StringUtils.getString(R.string.str_sold),
                        responseGoodsEntity.saleCount));

                // The bag icon opens spec selection through the view model. The listener is set
                // again on every bind, so it always refers to the item now shown in that holder.
                quickViewHolder.getView(R.id.ivAddToBag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.showSpec(responseGoodsEntity);
                    }
                });
            }
        };

        // A one-row horizontal grid, which makes a strip that scrolls sideways.
        mBinding.recycleList.setLayoutManager(new GridLayoutManager(this, 1,
                RecyclerView.HORIZONTAL, false));
        mBinding.recycleList.setAdapter(mQuickAdapter);

        mQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                // Opens goods detail for the tapped item's spuId and records this page as the
                // source.
                goodsDetailParams.id = mQuickAdapter.getData().get(i).spuId;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.EVALUATE_DETAIL;

                EvaluateParams evaluateParams = viewModel.mEvaluateParams.get();

                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.EVALUATE_DETAIL;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });

        mBigAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_evaluate_detail_goods_item) {
            @Override
            protected void convert(@NonNull QuickViewHolder quickViewHolder, ResponseGoodsEntity responseGoodsEntity) {
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.pics)) {
                    quickViewHolder.setImageUrl(R.id.goodsPic, responseGoodsEntity.pics.get(0).url,
                            R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                } else {
                    quickViewHolder.setImageRes(R.id.goodsPic, R.drawable.ic_pic_rectangle_placeholder);
                }

                quickViewHolder.setText(R.id.goodsName, responseGoodsEntity.productName);
                quickViewHolder.setText(R.id.salePrice, PubUtils.addCurrency(responseGoodsEntity.displaySalePrice));
                if (StringUtils.isEmpty(responseGoodsEntity.saleCount)) {
                    responseGoodsEntity.saleCount = "0";
                }
                quickViewHolder.setText(R.id.soldNumber, StringUtils.format(StringUtils.getString(R.string.str_sold),
                        responseGoodsEntity.saleCount));

                quickViewHolder.getView(R.id.ivAddToBag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.showSpec(responseGoodsEntity);
                    }
                });
            }
        };

        // Overlay copy of the goods strip, fed the same list in the mGoodsDetailEvent observer.
        binding.bigRecycleList.setLayoutManager(new GridLayoutManager(this, 1,
                RecyclerView.HORIZONTAL, false));
        binding.bigRecycleList.setAdapter(mBigAdapter);

        mBigAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = mBigAdapter.getData().get(position).spuId;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.EVALUATE_DETAIL;

                EvaluateParams evaluateParams = viewModel.mEvaluateParams.get();

                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        // Loads the review itself and the recommended goods.
        viewModel.requestEvaluate();
        viewModel.requestRecommendGoods();

        // Triggers a load-more after a 500 ms delay; this fires onLoadMore, which fetches the
        // first page of the review feed.
        binding.smartRefresh.autoLoadMore(500);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires once the view model has the review detail; setEvaluateDetail reads it from
        // mEvaluateDetail.
        viewModel.mUc.mEvaluateDetailEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                setEvaluateDetail();
            }
        });

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean finish) {
                // finishLoadMore takes the success flag delivered by the view model.
                binding.smartRefresh.finishLoadMore(finish);

                // A refresh replaces the whole feed with the view model's list.
                mBaseQuickAdapter.setList(viewModel.mEvaluateEntities);
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean finish) {
                binding.smartRefresh.finishLoadMore(finish);

                // A load-more appends the view model's list, so at this point that list must hold
                // only the newly fetched page, or earlier reviews appear twice.
                mBaseQuickAdapter.addData(viewModel.mEvaluateEntities);
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Marks the feed as exhausted, so the layout stops asking for more.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        viewModel.mUc.mGoodsDetailEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The goods result fills both strips, the header one and the overlay one.
                mQuickAdapter.setList(viewModel.mGoodsEntities);
                mBigAdapter.setList(viewModel.mGoodsEntities);
            }
        });

        viewModel.mUc.mGoodsRecommendDetailEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Recommended goods update only the header strip; the overlay strip keeps what
                // mGoodsDetailEvent last set.
                mQuickAdapter.setList(viewModel.mGoodsEntities);
            }
        });

        viewModel.mUc.mCartCountEvent.observe(this, new Observer<CartCountEvent>() {
            @Override
            public void onChanged(CartCountEvent cartCountEvent) {
                // Badge text: zero or below shows nothing, above 99 is capped, and anything else
                // shows the count. For example, 120 shows "99+" and 7 shows "7".
                if (cartCountEvent.count <= 0) {
                    viewModel.mBagNumber.set("");
                } else {
                    if (cartCountEvent.count > 99) {
                        viewModel.mBagNumber.set("99+");
                    } else {
                        viewModel.mBagNumber.set(String.valueOf(cartCountEvent.count));
                    }
                }
            }
        });
    }

    private void setEvaluateDetail() {
        // mEvaluateDetail must be set when the event fires; a null value would throw on the next
        // line.
        EvaluateEntity evaluateDetail = viewModel.mEvaluateDetail.get();
        List<String> icons = evaluateDetail.commentPics;
        // The same photo list feeds both pagers, so their page counts match and the synced page
        // indexes line up.
        mBinding.banner.setDatas(icons);
        binding.bigBanner.setDatas(icons);

        // The avatar is cropped to a circle.
        PubUtils.setImageUrl(mBinding.userIcon, evaluateDetail.headImage,
                RequestOptions.bitmapTransform(new MultiTransformation<>(new CircleCrop())));

        mBinding.userName.setText(evaluateDetail.userName);
        binding.bigUserName.setText(evaluateDetail.userName);

        // gmtCreate is in epoch milliseconds and is formatted with the pattern from string
        // resources.
        String format = StringUtils.getString(R.string.str_date_format);
        mBinding.date.setText(TimeUtils.millis2String(evaluateDetail.gmtCreate, format));

        // The overlay line joins the date and every spec pair, each followed by two spaces, for
        // example the date, then "Color : Red  Size : M  ".
        StringBuilder dateAndSpec = new StringBuilder();
        dateAndSpec.append(TimeUtils.millis2String(evaluateDetail.gmtCreate, format) + "  ");

        List<SpecEntity> specEntities = evaluateDetail.specList;
        if (CollectionUtils.isNotEmpty(specEntities)) {
            for (int i = 0; i < specEntities.size(); i++) {
                SpecEntity specEntity = specEntities.get(i);
                dateAndSpec.append(specEntity.specName + " : " + specEntity.specVal + "  ");
            }
        }

        binding.bigDateAndSpec.setText(dateAndSpec.toString());

        mBinding.reviewContent.setText(evaluateDetail.commentContent);
        binding.bigReviewContent.setText(evaluateDetail.commentContent);
        // Lets long review text scroll inside the overlay's text view.
        binding.bigReviewContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        mBinding.ratingStar.setRating(evaluateDetail.commentStar);
        mBinding.starNum.setText(String.valueOf(evaluateDetail.commentStar));
        mBinding.giveLikeNum.setText(String.valueOf(evaluateDetail.helpFul));
        // The like count's selected state shows the review's likeStatus flag.
        mBinding.giveLikeNum.setSelected(evaluateDetail.likeStatus);
    }

    /**
     * Hides the overlay; it reads nothing from its argument, so onBackPressed can pass null.
     */
    public void onClickClose(View v) {
        binding.bigParent.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes the overlay first when it is showing, and leaves the page only when the
        // overlay is hidden.
        if(binding.bigParent.getVisibility() != View.VISIBLE){
            super.onBackPressed();
        }else{
            onClickClose(null);
        }
    }
}
