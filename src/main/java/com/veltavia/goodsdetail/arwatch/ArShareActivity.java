/*
 * Screen that shows a captured try-on picture and lets the user share it through installed apps or
 * save it. Launch parameters arrive by ARouter injection, are copied into the view model in
 * initData, and then the picture is cropped once laid out and a horizontal list of share channels
 * is built. Back navigation reopens the AR try-on screen with the goods JSON, and onDestroy evicts
 * the cached bitmap named by mCacheSharePath.
 */
package com.veltavia.goodsdetail.arwatch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.widgets.share.AppInstallEntity;
import com.veltavia.coreres.widgets.share.ShareChannelEnum;
import com.veltavia.coreres.widgets.share.ShareUtils;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.arwatch.vm.ArShareVM;
import com.veltavia.goodsdetail.databinding.ActivityArShareBinding;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.ArShareParams;
import com.veltavia.goodsdetailservice.params.ArWatchParams;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/goodsDetail/arShare")
public class ArShareActivity extends BaseActivity<ActivityArShareBinding, ArShareVM> {
    @Autowired(name = "/goodsDetail/arShare")
    public ArShareParams mArShareParams;
    private BaseQuickAdapter<AppInstallEntity, BaseViewHolder> mBaseQuickAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ar_share;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // initData reads the field this fills from the intent extra, so injection has to happen
        // before it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.c_white).navigationBarDarkIcon(false).statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        super.initData();
        // Copied into the view model so later steps, back navigation and onDestroy, read the
        // params from there rather than the field.
        viewModel.mArShareParams.set(mArShareParams);
        initBitmap();
        initShareableRecycleList();
    }

    private void initBitmap() {
        binding.sharePic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the crop run once, on the first layout pass
                // when sharePic has its size; later layout passes would otherwise crop again.
                binding.sharePic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewModel.cropBitmap(binding.sharePic);
            }
        });
    }

    private void initShareableRecycleList() {
        List<AppInstallEntity> appInstallEntityList = new ArrayList<>();
        List<String> shareablePackageNames = ShareUtils.getShareablePackageNames();
        for (int i = 0; i < shareablePackageNames.size(); i++) {
            AppInstallEntity appInstall = ShareChannelEnum.getAppInstall(shareablePackageNames.get(i));
            appInstallEntityList.add(appInstall);
        }
        // Message and More are always appended after the installed apps with an empty third
        // argument, so the list holds at least these two entries even when no shareable app is
        // found.
        appInstallEntityList.add(new AppInstallEntity(R.mipmap.ic_share_message, R.string.str_share_message, ""));
        appInstallEntityList.add(new AppInstallEntity(R.mipmap.ic_share_more, R.string.str_share_more, ""));

        binding.shareableRecycleList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.shareableRecycleList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<AppInstallEntity, BaseViewHolder>(R.layout.layout_ar_share_item, appInstallEntityList) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, AppInstallEntity appInstallEntity) {
                holder.setImageResource(R.id.icon, appInstallEntity.icon);
                holder.setText(R.id.name, StringUtils.getString(appInstallEntity.name));
            }
        });
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes the adapter's own data, which is the list built above in the
                // same order.
                AppInstallEntity appInstallEntity = mBaseQuickAdapter.getData().get(position);
                // The parent view is passed, so the shared image is the whole composed area rather
                // than sharePic alone.
                viewModel.requestPermission(appInstallEntity, binding.sharePicParent);
            }
        });
    }

    @Override
    public void onClickBack(View view) {
        // Back reopens the AR try-on screen rather than just finishing, carrying only the goods
        // JSON; the final true is passed through to startArWatch.
        ArWatchParams arWatchParams = new ArWatchParams();
        arWatchParams.mGoodsDetailJsonStr = viewModel.mArShareParams.get().mGoodsDetailJsonStr;
        GoodsDetailServiceProvider.INSTANCE.startArWatch(ActivityUtils.getTopActivity(), arWatchParams, true);
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the back button; null is passed because onClickBack
        // never reads its view.
        onClickBack(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ArShareParams arShareParams = viewModel.mArShareParams.get();
        if (arShareParams != null) {
            // Evicts the bitmap FaceDetectorActivity cached before opening this screen; both cache
            // name and key are mCacheSharePath, which the capture side sets to the route path.
            CacheMemoryUtils.getInstance(arShareParams.mCacheSharePath, 1).remove(arShareParams.mCacheSharePath);
        }
    }

    public void onClickSave(View view) {
        // Saves the whole sharePicParent view, the same view that sharing uses.
        viewModel.saveArShareToLocation(binding.sharePicParent);
    }
}
