/*
 * Shows a product's evaluations in a two-column staggered grid and pages more in on pull-up.
 * getInstance puts the navigator entity into the argument bundle, initParam reads it back, and
 * initData gives it to the view model before it builds the refresh layout and list. The first
 * request runs on the first onResume, guarded by the view model's mIsFirst flag. After that, the
 * view model's refresh, load-more and no-more-data events copy mEvaluateEntities into the adapter
 * and close the footer. Tapping an item opens the detail screen with that item as JSON.
 */
package com.veltavia.goodsdetail.evaluate.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.EvaluateEntity;
import com.veltavia.coreres.http.entitynew.EvaluateNavigatorEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.FragmentEvaluateBinding;
import com.veltavia.goodsdetail.evaluate.vm.EvaluateVM;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.EvaluateParams;

import java.util.List;

/**
 * <p>Description:商品详情评论主页面，--用于展示所以评论列表</p>
 */
public class EvaluateFragment extends BaseFragment<FragmentEvaluateBinding, EvaluateVM> {

    /**
     * Read from the arguments in initParam; it stays null when the fragment was built without
     * arguments, and initData then passes that null on to the view model.
     */
    private EvaluateNavigatorEntity mEvaluateNavigatorEntity;//商品实体类

    private BaseQuickAdapter<EvaluateEntity, BaseViewHolder> mBaseQuickAdapter;

    public EvaluateFragment() {
    }

    /**
     * Stores the entity under its class's simple name, the same key initParam reads back, so both
     * places must change together.
     */
    public static EvaluateFragment getInstance(EvaluateNavigatorEntity evaluateNavigatorEntity) {

        EvaluateFragment evaluateFragment = new EvaluateFragment();
        Bundle data = new Bundle();
        data.putParcelable(EvaluateNavigatorEntity.class.getSimpleName(),
                evaluateNavigatorEntity);
        evaluateFragment.setArguments(data);
        return evaluateFragment;
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_evaluate;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public EvaluateVM initViewModel() {
        return new EvaluateVM();
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mEvaluateNavigatorEntity = arguments.getParcelable(EvaluateNavigatorEntity.class.getSimpleName());
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mEvaluateNavigatorEntity.set(mEvaluateNavigatorEntity);
        initSmartRefresh();
        initEvaluateRecycleList();
    }

    private void initSmartRefresh() {
        // Only load-more is wired here: pulling up asks the view model for another page, and the
        // observers below append the result and close the footer.
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestEvaluateList();
            }
        });
    }

    private void initEvaluateRecycleList() {
        // spacing is an extra outer margin and spacingItemH/V are the gaps between items; each
        // item gets half a gap on each inner side, so two neighbours add up to one full gap.
        int spacing = SizeUtils.dp2px(5f);
        int spacingItemH = SizeUtils.dp2px(15f);
        int spacingItemV = SizeUtils.dp2px(15f);
        binding.evaluateRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int adapterPosition = parent.getChildAdapterPosition(view);

                // 获取item在该行中的位置索引
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // 左右间距
                if (spanIndex == 0) {
                    // Left column: outer margin plus a full gap on the left, half a gap on the
                    // right. At density 2, spacing is 10px and the gap is 30px, so left is 40 and
                    // right is 15; position 0 also gets a 40px top instead of 15.
                    if (adapterPosition == 0) {
                        outRect.set(spacing + spacingItemH, spacing + spacingItemH, spacingItemH / 2, spacingItemV / 2);
                    } else {
                        outRect.set(spacing + spacingItemH, spacingItemV / 2, spacingItemH / 2, spacingItemV / 2);
                    }
                } else {
                    // The right column mirrors the left, and position 1 is treated as the other
                    // top-row item, which assumes the first two items land in different columns.
                    if (adapterPosition == 1) {
                        outRect.set(spacingItemH / 2, spacing + spacingItemH, spacing + spacingItemH, spacingItemV / 2);
                    } else {
                        outRect.set(spacingItemH / 2, spacingItemV / 2, spacing + spacingItemH, spacingItemV / 2);
                    }
                }
            }
        });
        binding.evaluateRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.evaluateRecycleView.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<EvaluateEntity, BaseViewHolder>(R.layout.layout_evaluate_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, EvaluateEntity evaluateEntity) {
                //获取评价图片列表
                List<String> commentPics = evaluateEntity.commentPics;
                // Only the first picture becomes the cover; a null or empty list falls back to the
                // rectangle placeholder, which also serves as the loading and error image in the
                // URL case.
                if (CollectionUtils.isNotEmpty(commentPics)) {
                    //有图片时，展示图片列表的第一个图片
                    PubUtils.setImageUrl(baseViewHolder.getView(R.id.coverPic), commentPics.get(0), R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
                } else {
                    //无图片时，替换为默认图片
                    PubUtils.setImageRes(baseViewHolder.getView(R.id.coverPic), R.drawable.ic_pic_rectangle_placeholder);
                }
                PubUtils.setImageUrl(baseViewHolder.getView(R.id.userPic), evaluateEntity.headImage);
                baseViewHolder.setText(R.id.evaluateContent, evaluateEntity.commentContent);
                baseViewHolder.setText(R.id.userName, evaluateEntity.userName);
                // String.valueOf keeps the score as text; an int passed straight to setText would
                // be looked up as a string resource id.
                baseViewHolder.setText(R.id.score, String.valueOf(evaluateEntity.commentStar));
            }
        });
        //RecyclerView的点击事件
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                EvaluateParams evaluateParams = new EvaluateParams();
                // The tapped row's entity, found by position in the adapter's data, is serialized
                // with fastjson so the detail screen receives it as one JSON string.
                evaluateParams.evaluateJsonStr = JSONObject.toJSONString(mBaseQuickAdapter.getData().get(position));

                //进入评论详情页
                GoodsDetailServiceProvider.INSTANCE.startEvaluateDetail(evaluateParams);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume starts loading; the flag is cleared before loadData so that
        // loadData's own check lets this first request through.
        if (viewModel.mIsFirst.get()) {
            viewModel.mIsFirst.set(false);
            loadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        //懒加载只加载一次，用于刷新
        if (!viewModel.mIsFirst.get()) {
            viewModel.requestEvaluateList();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBaseQuickAdapter.setList(viewModel.mEvaluateEntities);
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // addData appends everything in mEvaluateEntities, so that list must hold only the
                // newly fetched page or earlier rows would appear twice.
                mBaseQuickAdapter.addData(viewModel.mEvaluateEntities);
                // The event's Boolean becomes the footer's load-more success flag.
                binding.smartRefresh.finishLoadMore(aBoolean);
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new androidx.lifecycle.Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Puts the footer into its no-more-data state, which stops further load-more
                // callbacks.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

    }

}
