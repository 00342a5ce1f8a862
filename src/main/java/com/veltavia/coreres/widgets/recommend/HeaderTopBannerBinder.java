/*
 * Fills the top header with an image banner over the entity's list, using a rectangle indicator
 * taken from the card's layout. Images are stretched to fill each page, and the indicator's sizes
 * and colours are set after the adapter. A tap routes with the tapped entity under a
 * "category_list" source rather than the "homepage" source used by the other header cards.
 */
package com.veltavia.coreres.widgets.recommend;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.recommend.entity.HeaderTopBannerEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

public class HeaderTopBannerBinder extends QuickItemBinder<HeaderTopBannerEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_header_top_banner;
    }

    @Override
    public void convert(QuickViewHolder holder, HeaderTopBannerEntity data) {
        Banner banner = holder.getView(R.id.banner);
        banner.setNestedScrollingEnabled(false);
        // ViewPager2 holds its RecyclerView as child 0; taking it lets nested scrolling be turned
        // off on the inner list as well as on the banner.
        RecyclerView mRecyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        RectangleIndicator rectangleIndicator = holder.getView(R.id.rectangleIndicator);
        banner.setAdapter(new BannerImageAdapter<TransModeEntity>(data.mTypeStyleEntity.list) {
            @Override
            public void onBindView(BannerImageHolder holder, TransModeEntity data, int position, int size) {
                // FIT_XY stretches each picture to the page's bounds without keeping its aspect
                // ratio.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                PubUtils.setImageUrl(holder.imageView, data.picUrl, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
            }
        });
        // false keeps the indicator from being attached inside the banner, so the indicator
        // already in the card's layout is used where it stands.
        banner.setIndicator(rectangleIndicator, false);
        banner.setIndicatorSpace(SizeUtils.dp2px(5));
        banner.setIndicatorHeight(SizeUtils.dp2px(6));
        // Unselected dots are 6 dp wide and the selected one 12 dp, with both 6 dp high.
        banner.setIndicatorWidth(SizeUtils.dp2px(6), SizeUtils.dp2px(12));
        banner.setIndicatorNormalColor(ColorUtils.getColor(R.color.c_translucent_white_60));
        banner.setIndicatorSelectedColor(ColorUtils.getColor(R.color.c_white));
        banner.setOnBannerListener(new OnBannerListener<TransModeEntity>() {
            @Override
            public void OnBannerClick(TransModeEntity data, int position) {
                // Routes with the tapped slide's entity, tagged "category_list" instead of
                // "homepage".
                RouterUtils.router(data, AddBagLogModel.PageNameConstants.HOME, "category_list");
            }
        });
    }
}
