/*
 * Shows one review form per item of an order and submits all of them through ReviewsVM. The order
 * arrives as a JSON string inside the injected ReviewsParams. initData parses it and takes the
 * item list from yfnOrderItem, or from the JSON array string orderItems when that is empty, then
 * wraps each item in a ReviewEntity. ReviewBinder writes ratings, text and pictures straight into
 * those entities, so onClickSubmit passes the adapter's live list.
 */
package com.veltavia.order.reviews;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityReviewsBinding;
import com.veltavia.order.reviews.adapter.ReviewBinder;
import com.veltavia.order.reviews.entity.ReviewEntity;
import com.veltavia.order.reviews.vm.ReviewsVM;
import com.veltavia.orderservice.params.ReviewsParams;

import java.util.ArrayList;
import java.util.List;

public class ReviewsActivity extends BaseActivity<ActivityReviewsBinding, ReviewsVM> {

    @Autowired(name = "/order/reviews")
    public ReviewsParams mReviewsParams;
    private BaseBinderAdapter mBaseBinderAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reviews;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // initData dereferences mReviewsParams directly, so the injection below must have run
        // before initData or the field stays null.
        super.initParam();
        //走隐式传参需要下面这行解析Parcelable数据
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mReviewsParams.set(mReviewsParams);
        mBaseBinderAdapter = new BaseBinderAdapter();
        mBaseBinderAdapter.addItemBinder(ReviewEntity.class, new ReviewBinder(mBaseBinderAdapter, viewModel));
        ResponseOrderInfoEntity mOrderInfoEntity = JSONObject.parseObject(mReviewsParams.mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
        List<OrderGoodsItemsEntity> orderItems = mOrderInfoEntity.yfnOrderItem;
        // Fallback when yfnOrderItem is null or empty: orderItems holds the items as a JSON array
        // string, which is parsed here into the same entity type.
        if (CollectionUtils.isEmpty(orderItems)) {
            orderItems = JSONObject.parseArray(mOrderInfoEntity.orderItems, OrderGoodsItemsEntity.class);
        }
        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        decoration.top = SizeUtils.dp2px(12f);
        decoration.decorationColor = ColorUtils.getColor(R.color.c_FAFAFA);
        // A single shared decoration gives every row the same 12dp top gap in c_FAFAFA, whatever
        // its position.
        binding.reviewsRecycleList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                return decoration;
            }
        });
        binding.reviewsRecycleList.setLayoutManager(new LinearLayoutManager(this));
        binding.reviewsRecycleList.setAdapter(mBaseBinderAdapter);

        List<ReviewEntity> data = new ArrayList<>();
        // Row i wraps order item i. Rating, text and pictures are filled into the entity later by
        // ReviewBinder as the user edits.
        for (int i = 0; i < orderItems.size(); i++) {
            ReviewEntity mReviewEntity = new ReviewEntity();
            mReviewEntity.mOrderGoodsItemsEntity = orderItems.get(i);
            data.add(mReviewEntity);
        }
        mBaseBinderAdapter.setList(data);

    }

    public void onClickSubmit(View view) {
        // getData returns the same ReviewEntity objects the binder mutates, so it carries the
        // latest user input.
        viewModel.requestGoodsReview(mBaseBinderAdapter.getData());
    }
}
