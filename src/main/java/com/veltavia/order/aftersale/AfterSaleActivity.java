/*
 * Screen for filing an after-sale request on one ordered item. ARouter injects the parameters
 * first; the item's JSON is then parsed to fill the header and to show only the allowed request
 * types. Up to three proof photos are shown in a grid. The view model keeps the uploaded paths,
 * and its events redraw the grid and fill in the chosen reason. The type chosen on screen and the
 * parameters are handed to the view model through its observable fields.
 */
package com.veltavia.order.aftersale;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entity.OrderDetailGoodsEntity;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.coreres.utils.ImageFileCompressEngine;
import com.veltavia.coreres.utils.UriToFileSandBoxEngine;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.aftersale.vm.AfterSaleVM;
import com.veltavia.order.databinding.ActivityAfterSaleBinding;
import com.veltavia.orderservice.params.AfterSaleParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/order/afterSale")
public class AfterSaleActivity extends BaseActivity<ActivityAfterSaleBinding, AfterSaleVM> {

    /**
     * Holds the photo grid items: uploaded paths plus, while fewer than three exist, one empty
     * string that acts as the add cell.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mBaseQuickAdapter;
    /**
     * Left public so the ARouter injector can assign it directly; it is set only by the inject
     * call in initParam.
     */
    public AfterSaleParams mAfterSaleParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_after_sale;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // initData and initRefundGoodsDetail read mAfterSaleParams, so this injection has to
        // happen before them.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The params go to the view model before the views are built, so it has them for later
        // requests.
        viewModel.mAfterSaleParams.set(mAfterSaleParams);
        initRefundGoodsDetail();
        initAfterSalePic();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The reason text comes only from the view model's event, and the label shows whatever
        // string it emits.
        viewModel.mUc.mAfterSaleReasonEvent.observe(this, reason ->
                binding.afterSaleReason.setText(reason)
        );
        // Each upload status event rebuilds the grid from the view model's cached path list.
        viewModel.mUc.mUploadPicStatusEvent.observe(this, aVoid -> setAfterSalePic());
    }

    private void initRefundGoodsDetail() {
        // goodsDetailJson is parsed fresh with fastjson. The refund amount shown is the item's
        // amount string, unchanged.
        final OrderDetailGoodsEntity orderDetailGoodsEntity = JSONObject.parseObject(mAfterSaleParams.goodsDetailJson, OrderDetailGoodsEntity.class);
        Glide.with(this).load(orderDetailGoodsEntity.pic)
                .placeholder(R.drawable.ic_pic_rectangle_placeholder)
                .error(R.drawable.ic_pic_rectangle_placeholder)
                .into(binding.pic);
        binding.name.setText(orderDetailGoodsEntity.goodsName);
        binding.salePrice.setText(orderDetailGoodsEntity.amount);
        binding.quantity.setText("" + orderDetailGoodsEntity.number);
        binding.refundAmount.setText(orderDetailGoodsEntity.amount);
        // afterSale is checked by substring, so "1,3" shows only-refund and exchange and hides
        // refund-with-return; an empty string hides all three options.
        binding.onlyRefundParent.setVisibility(orderDetailGoodsEntity.afterSale.contains("1") ? View.VISIBLE : View.GONE);
        binding.refundAndGoodsParent.setVisibility(orderDetailGoodsEntity.afterSale.contains("2") ? View.VISIBLE : View.GONE);
        binding.exchangeGoodsParent.setVisibility(orderDetailGoodsEntity.afterSale.contains("3") ? View.VISIBLE : View.GONE);
    }

    private void initAfterSalePic() {
        binding.afterSaleReplenish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String s = editable.toString();
                // The counter only shows the length, such as "(12/200)" after twelve characters;
                // this watcher enforces no limit.
                binding.replenishLength.setText("(" + s.length() + "/200)");

            }
        });
        final int gridSpacing = AutoSizeUtils.dp2px(this, 5);
        final GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(gridSpacing, true);
        gridSpaceItemDecoration.setNoShowSpace(0, 0);
        binding.replenishRecycleList.addItemDecoration(gridSpaceItemDecoration);
        // Three columns match the three-photo cap, so a full set fills exactly one row.
        binding.replenishRecycleList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.replenishRecycleList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_after_sale_pic) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                final ImageView pic = baseViewHolder.getView(R.id.pic);
                Glide.with(getContext()).load(s)
                        .placeholder(R.drawable.ic_pic_rectangle_placeholder)
                        .error(R.drawable.ic_pic_rectangle_placeholder)
                        .into(pic);
            }
        });

        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                final String source = mBaseQuickAdapter.getData().get(i);
                // Only the empty add cell opens the picker; taps on uploaded photos do nothing.
                if (StringUtils.isEmpty(source)) {
                    selectPics();
                }
            }
        });
        // Draws the initial grid, which is just the add cell when the cache is empty.
        setAfterSalePic();

    }

    private void setAfterSalePic() {
        // Copies the cache so the add cell is never written into the view model's list. With two
        // paths the grid gets [p1, p2, ""]; with three, no add cell.
        final List<String> source = new ArrayList<String>(viewModel.mCacheAfterSalePath);
        if (viewModel.mCacheAfterSalePath.size() < 3) {
            source.add("");
        }
        mBaseQuickAdapter.setList(source);
    }

    private void selectPics() {
        // Single mode with images only means at most one photo per pick, so the callback reads
        // only index 0.
        PictureSelector.create(ActivityUtils.getTopActivity()).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new UriToFileSandBoxEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)//单选
                .isWithSelectVideoImage(false)//是否可以同时选择图片和视频
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            final String compressPath = result.get(0).getCompressPath();
                            final String filePath = result.get(0).getOriginalPath();
                            // The compressed file is uploaded when compression produced one;
                            // otherwise the original path is uploaded.
                            if (!TextUtils.isEmpty(compressPath)) {
                                viewModel.uploadFile(compressPath);
                            } else {
                                viewModel.uploadFile(filePath);
                            }

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Maps the three option views to types 0, 1 and 2 in the view model.
     */
    public void onClickAfterSaleType(final View view) {
        final int viewId = view.getId();
        if (viewId == R.id.onlyRefundParent) {
            viewModel.mAfterSaleType.set(0);
        } else if (viewId == R.id.refundAndGoodsParent) {
            viewModel.mAfterSaleType.set(1);
        } else if (viewId == R.id.exchangeGoodsParent) {
            viewModel.mAfterSaleType.set(2);
        }
        // The selection marks are always recomputed so exactly the tapped option is marked. A view
        // with another id clears all three marks but leaves the stored type unchanged.
        binding.onlyRefundPic.setSelected(viewId == R.id.onlyRefundParent);
        binding.refundAndGoodsPic.setSelected(viewId == R.id.refundAndGoodsParent);
        binding.exchangeGoodsPic.setSelected(viewId == R.id.exchangeGoodsParent);
    }
}
