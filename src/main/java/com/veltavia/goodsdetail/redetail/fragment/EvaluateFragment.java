/*
 * Shows the paged list of reviews for one goods item, with a header holding the average rating,
 * the per-star percentage bars and five filter tabs. initData copies the spuId argument into
 * EvaluateVM and builds the refresh layout and the list, and loadData asks the view model for the
 * first page. After that the view model drives the screen through events. A filter event reselects
 * a tab, rewrites the query and sort lists, resets the page counter and requests again. An update
 * event redraws the title and header and then replaces or extends the list, and the
 * refresh-status, no-more-data and load-more events close the matching SmartRefresh states.
 */
package com.veltavia.goodsdetail.redetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ReviewEntity;
import com.veltavia.coreres.http.entitynew.SpecEntity;
import com.veltavia.coreres.http.entitynew.StarEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BigViewParams;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.FragmentReviewEvaluateBinding;
import com.veltavia.goodsdetail.databinding.LayoutEvaluateFilterBinding;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.goodsdetail.redetail.vm.EvaluateVM;

import java.util.List;

/**
 * desc   :评价
 */
public class EvaluateFragment extends BaseFragment<FragmentReviewEvaluateBinding, EvaluateVM> {

    /**
     * Header view holding the rating summary and the filter tabs; inflated in initRecyclerView and
     * needed by onFilter and setGoodsReview.
     */
    private LayoutEvaluateFilterBinding mFilterBinding;
    private BaseQuickAdapter<ReviewEntity, QuickViewHolder> mBaseQuickAdapter;
    /**
     * Locale date-time pattern read once when the fragment is constructed; each bound row derives
     * its date pattern from it.
     */
    private String mDataFormat;

    public EvaluateFragment() {
        mDataFormat = LocaleUtils.getDataFormat();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_review_evaluate;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing bundle or an empty spuId leaves viewModel.mSpuId unchanged, so the request
        // uses whatever value it already held.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String spuId = bundle.getString("spuId");
            if (!StringUtils.isEmpty(spuId)) {
                viewModel.mSpuId.set(spuId);
            }
        }
        initRefresh();
        initRecyclerView();
    }

    private void initRefresh() {
        //取消下拉刷新功能
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh resets the page counter to 0 before requesting, so the view
                // model starts over instead of continuing from the last page.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestData(false);
            }
        });
        // Both gestures start disabled; the first refresh-status event from the view model turns
        // them on in initViewObservable.
        binding.smartRefresh.setEnableRefresh(false);
        binding.smartRefresh.setEnableLoadMore(false);
    }


    private void initRecyclerView() {

        binding.evaluateRecycleView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Binds one review row: author, star rating, text, like button and count, a line of specs
        // followed by the date, and a horizontal strip of comment pictures.
        mBaseQuickAdapter = new BaseQuickAdapter<ReviewEntity, QuickViewHolder>(R.layout.layout_review_item2) {
            @Override
            protected void convert(QuickViewHolder baseViewHolder, ReviewEntity reviewEntity) {
                baseViewHolder.setText(R.id.name, reviewEntity.userName);//评论人name
                //星星总数
                ((ReviewRatingBar) baseViewHolder.getView(R.id.reviewsRatingStar)).setRating(reviewEntity.commentStar);
                baseViewHolder.setText(R.id.reviewContent, reviewEntity.commentContent);
                //评论内容为空隐藏点赞
                baseViewHolder.setGone(R.id.reviewContent, StringUtils.isEmpty(reviewEntity.commentContent));
                baseViewHolder.setGone(R.id.giveLike, StringUtils.isEmpty(reviewEntity.commentContent));
                final ImageView mGiveLike = baseViewHolder.getView(R.id.giveLike);
                mGiveLike.setSelected(reviewEntity.likeStatus);
                baseViewHolder.setText(R.id.giveLikeNum, reviewEntity.helpFul);
                mGiveLike.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read inside the click handler, so it is the
                                // row's position at tap time rather than when the row was bound.
                                EvaluateFragment.this.viewModel.requestGiveLike(mBaseQuickAdapter, baseViewHolder.getLayoutPositionEx(), reviewEntity);
                            }
                        });
                // Starts from the day-format string resource; when the locale pattern has a space,
                // only the part before the first space is kept, for example "yyyy-MM-dd HH:mm"
                // becomes "yyyy-MM-dd", which drops the time.
                String dateFormat = StringUtils.getString(R.string.str_date_format_day);
                if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
                    dateFormat = mDataFormat.split(" ")[0];
                }
                StringBuilder specAll = new StringBuilder();
                //展示型号文案 -> 型号名称:型号值
                List<SpecEntity> mReviewItemSpecification = reviewEntity.specList;
                if (CollectionUtils.isNotEmpty(mReviewItemSpecification)) {
                    for (int i = 0; i < mReviewItemSpecification.size(); i++) {
                        SpecEntity spec = mReviewItemSpecification.get(i);
                        specAll.append(spec.specName + ":" + spec.specVal + " ");
                    }
                }
                // Gives text such as "Color:Red Size:M | " followed by the date; with no specs the
                // line starts directly with "| ".
                specAll.append("| ").append(TimeUtils.millis2String(reviewEntity.gmtCreate, dateFormat));
                baseViewHolder.setText(R.id.dataAndSpec, specAll.toString());

                List<String> commentPics = reviewEntity.commentPics;
                // The strip is hidden when the review has no pictures.
                baseViewHolder.setGone(R.id.reviewPicRecycleList, CollectionUtils.isEmpty(commentPics));
                RecyclerView mRecyclerView = baseViewHolder.getView(R.id.reviewPicRecycleList);
                // A new layout manager and adapter are created on every bind, so a recycled row
                // does not keep the previous review's pictures.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
                BaseQuickAdapter<String, BaseViewHolder> picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_detail_review_pic_item, commentPics) {
                    @Override
                    protected void convert(BaseViewHolder holder, String url) {
                        ImageView imageView = holder.getView(R.id.pic);
                        PubUtils.setImageUrl(imageView, url);

                    }
                };
                picAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // 跳转大图浏览
                        BigViewParams params = new BigViewParams();
                        // Hands over the whole picture list together with the tapped index, so the
                        // big-image view receives every picture of this review and the one to
                        // open.
                        params.strings = commentPics;
                        params.position = position;
                        ForumServiceProvider.INSTANCE.startBigView(requireActivity(), params,new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    }
                });
                mRecyclerView.setAdapter(picAdapter);
            }
        };
        // The header must be inflated before onFilter runs, because onFilter writes the selected
        // state into this binding.
        mFilterBinding = LayoutEvaluateFilterBinding.inflate(getLayoutInflater());
        // Selecting "all" up front marks that tab and clears mQueryType before the first request,
        // so the first load is unfiltered.
        onFilter(mFilterBinding.all);
        mBaseQuickAdapter.addHeaderView(mFilterBinding.getRoot());
        binding.evaluateRecycleView.setAdapter(mBaseQuickAdapter);

    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestData(false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //刷新UI
        viewModel.mUc.mFilterUIEvent.observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                onFilter(view);
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestData(true);
            }
        });
        //结束刷新
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // Refresh and load-more stay off until this first status event, which keeps the
                // user from paging before any data has arrived.
                binding.smartRefresh.setEnableRefresh(true);
                binding.smartRefresh.setEnableLoadMore(true);
                binding.smartRefresh.finishRefresh(b);//结束刷新,传入的bool:true成功,false失败
            }
        });
        //加载完毕
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });
        //结束加载更多
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                binding.smartRefresh.finishLoadMore(b);//传入false表示加载失败
            }
        });
        //刷新UI
        viewModel.mUc.mUpdateUIEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {

                // An empty total is forced to "0" so the formatted title shows a number rather
                // than an empty slot.
                if (StringUtils.isEmpty(viewModel.mAllNum)) {
                    viewModel.mAllNum = "0";
                }
                setTitle(StringUtils.format(StringUtils.getString(R.string.str_goods_reviews_title), viewModel.mAllNum));
                setGoodsReview();
                int pageNum = 1;
                if (integer != null) {
                    pageNum = integer;
                }
                // The page's reviews are looked up in mReviewEntities with pageNum.
                List<ReviewEntity> reviewEntities = viewModel.mReviewEntities.get(pageNum);
                if (pageNum == 1) {
                    mBaseQuickAdapter.setList(reviewEntities);
                } else {
                    mBaseQuickAdapter.addData(reviewEntities);
                }
            }
        });

    }

    /**
     * Fills the header from the view model. The average score is stored scaled by 10000, so an
     * empty value defaults to "50000", which shows as a rating of 5.
     */
    private void setGoodsReview() {
        if (StringUtils.isEmpty(viewModel.mScoreAverage)) {
            viewModel.mScoreAverage = "50000";
        }
        if (StringUtils.isEmpty(viewModel.mAllNum)) {
            viewModel.mScoreAverage = "0";
        }
        // Index 4 feeds the five-star row down to index 0 for the one-star row, so mStarList must
        // hold at least five entries or get throws IndexOutOfBoundsException.
        List<StarEntity> starEntities = viewModel.mStarList;
        //评分
        String rating = BigDecimalUtils.div(viewModel.mScoreAverage, "10000", 1);
        mFilterBinding.reviewsRatingStarNumber.setText(rating);
        mFilterBinding.reviewsRatingStar.setRating(Float.parseFloat(rating));
        //评价占比
        StarEntity starEntity5 = starEntities.get(4);
        //First->5星
        mFilterBinding.percent5.setPercent(starEntity5.starPercent);
        mFilterBinding.percentNumber5.setText(starEntity5.starPercent + "%");
        StarEntity starEntity4 = starEntities.get(3);
        //First->4星
        mFilterBinding.percent4.setPercent(starEntity4.starPercent);
        mFilterBinding.percentNumber4.setText(starEntity4.starPercent + "%");
        StarEntity starEntity3 = starEntities.get(2);
        //First->3星
        mFilterBinding.percent3.setPercent(starEntity3.starPercent);
        mFilterBinding.percentNumber3.setText(starEntity3.starPercent + "%");
        StarEntity starEntity2 = starEntities.get(1);
        //First->2星
        mFilterBinding.percent2.setPercent(starEntity2.starPercent);
        mFilterBinding.percentNumber2.setText(starEntity2.starPercent + "%");
        StarEntity starEntity1 = starEntities.get(0);
        //First->1星
        mFilterBinding.percent1.setPercent(starEntity1.starPercent);
        mFilterBinding.percentNumber1.setText(starEntity1.starPercent + "%");
    }

    /**
     * Marks exactly one of the five tabs as selected and rewrites the view model's filter lists. A
     * null view, or any id other than the five tabs, changes nothing.
     */
    private void onFilter(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.all) {
                mFilterBinding.all.setSelected(true);
                mFilterBinding.photos.setSelected(false);
                mFilterBinding.recent.setSelected(false);
                mFilterBinding.helpful.setSelected(false);
                mFilterBinding.critical.setSelected(false);
                viewModel.mQueryType.clear();
            } else if (id == R.id.photos) {
                mFilterBinding.all.setSelected(false);
                mFilterBinding.photos.setSelected(true);
                mFilterBinding.recent.setSelected(false);
                mFilterBinding.helpful.setSelected(false);
                mFilterBinding.critical.setSelected(false);
                viewModel.mQueryType.clear();
                // "Photos" filters through the query type, with the single value "1".
                viewModel.mQueryType.add("1");
            } else if (id == R.id.recent) {
                mFilterBinding.all.setSelected(false);
                mFilterBinding.photos.setSelected(false);
                mFilterBinding.recent.setSelected(true);
                mFilterBinding.helpful.setSelected(false);
                mFilterBinding.critical.setSelected(false);
                // The recent, helpful and critical tabs clear the query type and replace the sort
                // list with one "field:ORDER" entry: newest first, most helpful first, or lowest
                // stars first.
                viewModel.mQueryType.clear();
                viewModel.mSortColumn.clear();
                viewModel.mSortColumn.add("gmtCreate:DESC");
            } else if (id == R.id.helpful) {
                mFilterBinding.all.setSelected(false);
                mFilterBinding.photos.setSelected(false);
                mFilterBinding.recent.setSelected(false);
                mFilterBinding.helpful.setSelected(true);
                mFilterBinding.critical.setSelected(false);
                viewModel.mQueryType.clear();
                viewModel.mSortColumn.clear();
                viewModel.mSortColumn.add("helpFul:DESC");
            } else if (id == R.id.critical) {
                mFilterBinding.all.setSelected(false);
                mFilterBinding.photos.setSelected(false);
                mFilterBinding.recent.setSelected(false);
                mFilterBinding.helpful.setSelected(false);
                mFilterBinding.critical.setSelected(true);
                viewModel.mQueryType.clear();
                viewModel.mSortColumn.clear();
                viewModel.mSortColumn.add("commentStar:ASC");
            }
        }
    }

    @Override
    public void onClickBack() {
        // Assumes the host is GoodsDetailActivity; any other host makes the cast throw
        // ClassCastException. A detached fragment gets null and does nothing.
        GoodsDetailActivity mGoodsDetailActivity = (GoodsDetailActivity) getActivity();
        if (mGoodsDetailActivity != null) {
            mGoodsDetailActivity.onBackPressed();
        }
    }

}
