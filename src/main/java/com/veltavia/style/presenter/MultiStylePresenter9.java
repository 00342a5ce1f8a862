/*
 * Binds one multi-style list row from the item's otherModel JSON. It sizes the cover card from the
 * JSON's width and height and loads the background image. When the JSON carries a non-empty goods
 * list, it also fills a banner that cycles through goods pictures and prices. A banner click or a
 * click on the whole row routes to the JSON's "router" object under the home page name. The JSON
 * object is parsed once and captured by both click listeners, which read it only when clicked.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.RouterEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MultiStylePresenter9 {

    /**
     * The item must be a MultiStyleEntity, since it is cast without a check.
     */
    public static void convert(MultiStyleAdapter adapter, Context mContext, QuickViewHolder holder, MultiItemEntity item) {
        int maxWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171);
        int defaultHeight = AutoSizeUtils.dp2px(Utils.getApp(), 128);
        final JSONObject jsonObject = JSONObject.parseObject(((MultiStyleEntity) item).otherModel);
        if (jsonObject != null) {
            Integer picWidth = jsonObject.getInteger("width");
            Integer picHeight = jsonObject.getInteger("height");
            final CardView coverParent = holder.getView(R.id.coverParent);
            ViewGroup.LayoutParams layoutParams = coverParent.getLayoutParams();
            if (picWidth != null && picHeight != null) {
                // Keeps the picture's aspect ratio at the fixed 171dp width; multiplying by 1F
                // makes the division floating-point, so width 342 and height 256 give about 0.75 ×
                // maxWidth instead of 256 / 342 truncating to 0.
                layoutParams.height = (int) (maxWidth * (picHeight.intValue() * 1F / picWidth.intValue()));
            } else {
                // Falls back to 128dp when either dimension is absent from the JSON.
                layoutParams.height = defaultHeight;
            }
            coverParent.setLayoutParams(layoutParams);
            String imageUrl = jsonObject.getString("imageUrl");
            holder.setImageUrl(R.id.bigBackground, imageUrl);
            List<ResponseGoodsEntity> goodsEntityList = JSON.parseArray(jsonObject.getString("list"), ResponseGoodsEntity.class);
            if (CollectionUtils.isNotEmpty(goodsEntityList)) {
                Banner banner = holder.getView(R.id.banner);
                // Swiping is disabled, so pages change only on the loop timer.
                banner.setUserInputEnabled(false);
                banner.setAdapter(new BannerAdapter<ResponseGoodsEntity, RecyclerView.ViewHolder>(goodsEntityList) {

                    @Override
                    public void onBindView(RecyclerView.ViewHolder holder, ResponseGoodsEntity data, int position, int size) {
                        ImageView goodsPic = holder.itemView.findViewById(R.id.goodsPic);
                        TextView salePrice = holder.itemView.findViewById(R.id.salePrice);
                        if (CollectionUtils.isNotEmpty(data.pics)) {
                            PubUtils.setImageUrl(goodsPic, data.pics.get(0).url);
                        } else {
                            // Goods with no pictures get setImageRes with 0, so a recycled view
                            // does not keep another item's picture.
                            PubUtils.setImageRes(goodsPic, 0);
                        }
                        salePrice.setText(PubUtils.addCurrency(data.displaySalePrice));
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                        // The empty body is needed because RecyclerView.ViewHolder is abstract.
                        return new RecyclerView.ViewHolder(BannerUtils.getView(parent, R.layout.layout_multi_style9_item)) {
                        };
                    }
                });
                banner.setOnBannerListener(new OnBannerListener<ResponseGoodsEntity>() {
                    @Override
                    public void OnBannerClick(ResponseGoodsEntity data, int position) {
                        // The tapped goods entry and position are ignored; every page routes to
                        // the same target as the row itself.
                        RouterUtils.router(jsonObject.getObject("router", RouterEntity.class), AddBagLogModel.PageNameConstants.HOME, "homepage");
                    }
                });
                // Each page stays for 5000 ms before the banner advances.
                banner.setLoopTime(5000);
                banner.removeIndicator();
            }
        }
        // The listener is set even when the JSON failed to parse, which is why the click handler
        // checks for null before routing.
        holder.getView(R.id.style9Parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonObject != null) {
                    RouterUtils.router(jsonObject.getObject("router", RouterEntity.class), AddBagLogModel.PageNameConstants.HOME, "homepage");
                }
            }
        });
    }
}
