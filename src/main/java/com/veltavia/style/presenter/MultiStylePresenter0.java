/*
 * Binds a banner block. The item's list entries become carousel pages showing each entry's picUrl,
 * with a rectangle indicator taken from the layout. A tap routes that entry with the home page
 * name and the "category_list" label. Each call builds a new BannerImageAdapter and click
 * listener, replacing whatever an earlier bind of the same holder set. The item must be a
 * MultiStyleEntity, since it is cast without a check.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

/**
 * banner 样式
 */
public class MultiStylePresenter0 {

    public static void convert(MultiStyleAdapter multiStyleAdapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        int margin20 = SizeUtils.dp2px(20);
        int margin20x2 = SizeUtils.dp2px(20);
        int round16 = SizeUtils.dp2px(16);
        MultiStyleEntity multiStyleEntity = (MultiStyleEntity) item;
        Banner banner = holder.getView(R.id.banner);
        // Nested scrolling is turned off on the banner and on ViewPager2's inner RecyclerView. The
        // cast on the next line depends on that RecyclerView being ViewPager2's first child.
        banner.setNestedScrollingEnabled(false);
        RecyclerView recyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        RectangleIndicator rectangleIndicator = holder.getView(R.id.rectangleIndicator);

        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter<TransModeEntity>(multiStyleEntity.list) {
            @Override
            public void onBindView(BannerImageHolder holder, TransModeEntity data, int position, int size) {
                // FIT_XY stretches each picture to fill the page, ignoring its aspect ratio. The
                // same placeholder drawable is passed for both image fallback arguments.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                PubUtils.setImageUrl(holder.imageView, data.picUrl, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
            }
        };
        banner.setAdapter(bannerImageAdapter);
        // The false flag keeps the indicator as the separate view declared in the layout instead
        // of attaching it onto the banner.
        banner.setIndicator(rectangleIndicator, false);
        banner.setIndicatorSpace(SizeUtils.dp2px(5));
        banner.setIndicatorHeight(SizeUtils.dp2px(6));
        // Unselected marks are 6dp wide and the selected one is 12dp wide; all are 6dp high with
        // 5dp between them.
        banner.setIndicatorWidth(SizeUtils.dp2px(6), SizeUtils.dp2px(12));
        banner.setIndicatorNormalColor(ColorUtils.getColor(R.color.c_translucent_white_60));
        banner.setIndicatorSelectedColor(ColorUtils.getColor(R.color.c_white));
        banner.setOnBannerListener(new OnBannerListener<TransModeEntity>() {
            @Override
            public void OnBannerClick(TransModeEntity transModeEntity, int position) {
                RouterUtils.router(transModeEntity, AddBagLogModel.PageNameConstants.HOME, "category_list");
            }
        });
    }
}
