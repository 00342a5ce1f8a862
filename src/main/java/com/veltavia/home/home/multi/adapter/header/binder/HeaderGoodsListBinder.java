/*
 * Binds a home-page header section into a nested RecyclerView of goods cards. convert paints the
 * section background and picks a layout from showType: "1" gives a horizontal list and "2" a
 * two-column grid. It then builds a fresh BaseQuickAdapter, using the recommend list when it has
 * entries and otherwise the plain goods list. Each adapter fills the cards from the section's
 * display flags. A card click opens goods detail and logs an event; the add-to-bag and collect
 * buttons forward to the shared ReHomeVM. An optional footer built by getMoreView routes to the
 * section's target, built from the same ItemDataEntity.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.GridOffsetsItemDecoration;
import com.veltavia.coreres.widgets.decoration.LinearOffsetsItemDecoration;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderGoodsListEntity;
import com.veltavia.home.rehome.ReHomeVM;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Binder for HeaderGoodsListEntity rows. One instance holds a single ReHomeVM, and every adapter
 * it creates sends its button actions there.
 */
public class HeaderGoodsListBinder extends QuickItemBinder<HeaderGoodsListEntity> {

    /**
     * Receives add-to-bag and collect requests from the child-click listeners of both list
     * adapters.
     */
    private ReHomeVM mViewModel;

    public HeaderGoodsListBinder(ReHomeVM mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain rootView, a FrameLayout, and rvGoodsList, a RecyclerView whose
        // layout params are cast to FrameLayout.LayoutParams below.
        return R.layout.layout_header_goods_list;
    }

    @Override
    public void convert(QuickViewHolder holder, HeaderGoodsListEntity item) {
        FrameLayout root = holder.getView(R.id.rootView);
        RecyclerView recyclerView = holder.getView(R.id.rvGoodsList);
        // The list sits inside the home feed, so nested scrolling is turned off so that it does
        // not compete with the outer scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);//让RecyclerView避免重新计算大小
        //设置背景色(如果后台返回为空时,则默认设置为白色)
        String backgroundColor = item.backgroundColor;
        if (StringUtils.isEmpty(backgroundColor)) {
            backgroundColor = "#FFFFFF";
        }
        // The colour string goes straight to ColorUtils.string2Int, so any non-empty value is used
        // as given. Only null or empty falls back to white.
        root.setBackgroundColor(ColorUtils.string2Int(backgroundColor));

        // Configuration (showType and routing fields) read from this entity. When it is null,
        // neither style branch matches and the bind stops after clearing the adapter.
        ItemDataEntity mItemDataEntity = item.mItemDataEntity;

        // A bound holder's RecyclerView keeps the decorations from earlier binds. Removing them
        // first keeps each new decoration from adding its offsets on top of an older one.
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; ++i) {
            recyclerView.removeItemDecorationAt(i);
        }

        // Stays 0 unless a supported showType sets an item layout. The check after the style
        // branches relies on 0 meaning "nothing to show".
        int mLayoutId = 0;

        //设置样式:1 表示横向展示商品 2 表示纵向展示商品
        if (mItemDataEntity != null && StringUtils.equals("1", mItemDataEntity.showType)) {
//            注意:
//            1、该类型的排版为了体现更多商品，将控制商品之间的间距。

//            2、该排版上 下左右 需要设置12的外边距，且上下需要10间距

            FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            // Horizontal style: margins of 12dp on the left and right and 10dp on the top and
            // bottom, with the right and bottom values copied from the left and top.
            rl.leftMargin = AutoSizeUtils.dp2px(getContext(), 12);
            rl.rightMargin = rl.leftMargin;
            rl.topMargin = AutoSizeUtils.dp2px(getContext(), 10);
            rl.bottomMargin = rl.topMargin;

            LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration(LinearLayoutManager.HORIZONTAL);
            // 8dp between neighbouring cards. There is no offset after the last card and none on
            // the outer edges, so the margins above alone set the outer spacing.
            decoration.setItemOffsets(AutoSizeUtils.dp2px(getContext(), 8));
            decoration.setOffsetLast(false);
            decoration.setOffsetEdge(false);
            recyclerView.addItemDecoration(decoration);

            // 设置横向布局
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The horizontal item layout is inflated per card. Both layouts must provide every
            // view id the adapters touch, such as goodsPic, salePrice, orgPrice, ivCollect and
            // ivAddToBag.
            mLayoutId = R.layout.layout_header_goods_list_horizontal_item;
        } else if (mItemDataEntity != null && StringUtils.equals("2", mItemDataEntity.showType)) {

//            2、该排版布局 上下 不需要设置边距，左右需要设置固定的边距12，且商品两边的间距为12、行与行之间的间距为24

            FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            // Vertical style: only the top and bottom margins are reset here. The left and right
            // margins keep whatever value the params already hold.
            rl.topMargin = 0;
            rl.bottomMargin = 0;

            GridOffsetsItemDecoration decoration = new GridOffsetsItemDecoration(GridLayoutManager.VERTICAL);
            // In the two-column grid, cards are 12dp apart side by side and rows are 24dp apart,
            // with no offset on the outer edges.
            decoration.setHorizontalItemOffsets(AutoSizeUtils.dp2px(getContext(), 12));
            decoration.setVerticalItemOffsets(AutoSizeUtils.dp2px(getContext(), 24));
            decoration.setOffsetEdge(false);//不加边
            recyclerView.addItemDecoration(decoration);

            // Two columns, so cards fill rows left to right: positions 0 and 1 form the first row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mLayoutId = R.layout.layout_header_goods_list_vertical_item;
        }

        // mLayoutId stays 0 for an unknown showType. The previous adapter is cleared first, so
        // returning here leaves the RecyclerView with no adapter.
        recyclerView.setAdapter(null);
        if (mLayoutId == 0) {
            return;
        }
        //是否展示更多入口, 优先展示推荐商品设置数据
        if (CollectionUtils.isNotEmpty(item.mRecommendGoodsList)) {
            // The recommend list takes priority. For example, a section holding 6 recommend goods
            // and 10 plain goods shows only the 6 recommend goods through datasource 2. If both
            // lists are empty, the RecyclerView is left with no adapter.
            setGoodsListByDatasource2(item.isShowMore, mItemDataEntity, recyclerView, mLayoutId, item.mRecommendGoodsList, item);
            return;
        }

        if (CollectionUtils.isNotEmpty(item.mGoodsEntities)) {
            setGoodsListByDatasource1(item.isShowMore, mItemDataEntity, recyclerView, mLayoutId, item.mGoodsEntities, item);
        }
    }

    /**
     * 设置商品列表(数据源1)
     *
     * @param isShowMore             是否展示更多
     * @param itemDataEntity         itemDataEntity
     * @param recyclerView           recyclerView
     * @param mLayoutId              mLayoutId
     * @param mGoodsList             mGoodsList
     * @param headerGoodsListEntity headerGoodsListEntity
     */
    private void setGoodsListByDatasource1(boolean isShowMore, ItemDataEntity itemDataEntity,
                                           RecyclerView recyclerView, int mLayoutId, List<ResponseGoodsEntity> mGoodsList, HeaderGoodsListEntity headerGoodsListEntity) {
        // A new anonymous adapter is built on every bind, closing over headerGoodsListEntity and
        // itemDataEntity. Its card rendering and listeners therefore always use the section data
        // from this bind.
        BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> baseQuickAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(mLayoutId, mGoodsList) {
            @Override
            protected void convert(@NonNull QuickViewHolder holder, ResponseGoodsEntity entity) {
                // 4 表示商品Top销售榜
                int addGoodsType = headerGoodsListEntity.addGoodsType;
                // The position is read from the holder and not passed in. It drives the top-three
                // ranking badges below.
                int position = holder.getAdapterPositionEx();
                //设置商品图
                List<GoodsPicsEntity> pics = entity.pics;
                if (CollectionUtils.isNotEmpty(pics)) {
                    // Only the first picture is shown. Without pictures, resource 0 is passed so
                    // that the image from a recycled card is replaced.
                    holder.setImageUrl(R.id.goodsPic, pics.get(0).url);
                } else {
                    holder.setImageRes(R.id.goodsPic, 0);
                }
                //设置商品名
                holder.setText(R.id.productName, entity.productName);
                //设置售价
                holder.setText(R.id.salePrice, PubUtils.addCurrency(entity.displaySalePrice));
                //设置原价
                holder.setText(R.id.orgPrice, PubUtils.addCurrency(entity.displayOrgPrice));
                //原价添加中划线
                FontTextView mTvWasPrice = holder.getView(R.id.orgPrice);
                // setFlags replaces every paint flag with strike-through plus anti-aliasing, and
                // this is set again on each bind.
                mTvWasPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //判断首页是否需要展示原价
                if (StringUtils.isEmpty(entity.salePrice)) {
                    // Empty prices are written back into the entity as "0" before the comparison,
                    // so the entity itself is changed and later binds see "0".
                    entity.salePrice = "0";
                }
                if (StringUtils.isEmpty(entity.orgPrice)) {
                    entity.orgPrice = "0";
                }
                // The crossed-out original price shows only when BigDecimalUtils.compare(orgPrice,
                // salePrice) is true and the section enables it. The sale price colour follows the
                // same result: c_ec4e25 when shown, c_333333 otherwise.
                boolean showCrossedPrice = BigDecimalUtils.compare(entity.orgPrice, entity.salePrice) && headerGoodsListEntity.isShowCrossedPrice;
                holder.setGone(R.id.orgPrice, !showCrossedPrice);
                holder.setTextColor(R.id.salePrice, ColorUtils.getColor(showCrossedPrice ? R.color.c_ec4e25 : R.color.c_333333));
                //标签(展示营销标签, 优先产品标签,其次活动标签),排行榜标签不展示
                List<ProductLabelEntity> productLabelEntity = entity.productLabel;
                // Only the first product label is used, and only when the section allows marketing
                // tags.
                if (CollectionUtils.isNotEmpty(productLabelEntity) && headerGoodsListEntity.isShowMarketingTag) {
                    holder.setGone(R.id.productLabel, false);
                    ProductLabelEntity mProductLabelEntity = productLabelEntity.get(0);
                    if (mProductLabelEntity != null) {
                        holder.setText(R.id.productLabel, mProductLabelEntity.name);
                        //设置标签字体颜色
                        String color = mProductLabelEntity.color;
                        // A label colour is applied only when it starts with "#". Otherwise the
                        // view gets the layout's colours.
                        if (color != null && color.startsWith("#")) {
                            holder.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                        } else {
                            // Any colour that does not start with "#", null included, falls back
                            // to the c_white resource. The background below likewise falls back to
                            // c_333333.
                            holder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                        }
                        //设置标签背景色
                        String backgroundColor = mProductLabelEntity.backgroundColor;
                        if (backgroundColor != null && backgroundColor.startsWith("#")) {
                            holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                        } else {
                            holder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                        }
                    }
                } else {
                    holder.setGone(R.id.productLabel, true);
                }

                //设置折扣
                String discount = entity.discountRate + "";
                if (!StringUtils.isEmpty(discount) && discount.contains(".")) {
                    discount = discount.split("\\.")[0];
                }
                holder.setText(R.id.discountRate, "-" + discount + "%");
                // The discount badge stays visible only while BigDecimalUtils.compare(discount,
                // "0") is true, and is gone otherwise.
                holder.setGone(R.id.discountRate, !BigDecimalUtils.compare(discount, "0"));

                //展示top销售榜
                holder.setVisible(R.id.rankingLabel, addGoodsType == 4 && position < 3);

                // For a top-seller section (type 4), product labels are always hidden. This
                // overrides the label shown above, and positions 0, 1 and 2 get the first, second
                // and third badge images.
                if (addGoodsType == 4) {
                    holder.setGone(R.id.productLabel, true);
                    //设置排行榜
                    if (position == 0) {
                        holder.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_first);
                    } else if (position == 1) {
                        holder.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_second);
                    } else if (position == 2) {
                        holder.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_third);
                    }
                }
                //设置活动标签
                List<ActivityLabelEntity> activityLabel = entity.activityLabel;
                // The activity label uses the first entry's tagText under the same marketing-tag
                // flag. When it is hidden, its text is also cleared so that a recycled card does
                // not keep an old tag.
                if (CollectionUtils.isNotEmpty(activityLabel) && headerGoodsListEntity.isShowMarketingTag) {
                    holder.setVisible(R.id.label, true);
                    holder.setText(R.id.label, activityLabel.get(0).tagText);
                } else {
                    holder.setText(R.id.label, "");
                    holder.setGone(R.id.label, true);
                }

                //设置商品名
                boolean isShowTitle = headerGoodsListEntity.isShowTitle;
                holder.setGone(R.id.productName, !isShowTitle);

                // 是否展示"加入购物车"按钮
                boolean isShowAddCartButton = headerGoodsListEntity.isShowAddCartButton;
                holder.setGone(R.id.ivAddToBag, !isShowAddCartButton);

                //设置收藏按钮
                boolean isShowCollectionButton = headerGoodsListEntity.isShowCollectionButton;
                holder.setGone(R.id.ivCollect, !isShowCollectionButton);

                //横向滑动时,展示默认效果(横向时,不展示:活动标签,不展示商品名)
                if (StringUtils.equals("1", itemDataEntity.showType)) {
                    holder.setGone(R.id.label, true);
                    holder.setGone(R.id.productName, true);
                }

                ImageView collectIv = holder.getView(R.id.ivCollect);
                // The collect button's selected state mirrors isCollect. The child-click handler
                // flips that field and rebinds the card.
                collectIv.setSelected(entity.isCollect);
            }
        };

        // The adapter is attached before the footer and listeners are added. Each bind replaces
        // the whole adapter, so earlier listeners and footers go with the old one.
        recyclerView.setAdapter(baseQuickAdapter);
        if (isShowMore) {
            if (baseQuickAdapter.hasFooterLayout()) {
                baseQuickAdapter.removeAllFooterView();
            }
            // The "more" footer is added only when the section asks for it, at index 0 with a
            // horizontal orientation.
            baseQuickAdapter.addFooterView(getMoreView(itemDataEntity), 0, RecyclerView.HORIZONTAL);
        }
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked goods item is looked up by position in the adapter's data list,
                // which is the same list the section entity holds.
                ResponseGoodsEntity item = baseQuickAdapter.getData().get(position);
                //跳转详情
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = item.id;
                goodsDetailParams.productCode = item.productCode;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.HOME;
                // Datasource 1 passes both id and productCode to goods detail.
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
                //埋点
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerGoodsListEntity.spmUbrId, item.productCode, ""));
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                ResponseGoodsEntity item = baseQuickAdapter.getData().get(position);
                // Datasource 1 identifies goods by productCode for both add-to-bag and collect
                // requests.
                if (id == R.id.ivAddToBag) {
                    //添加到购物车
                    mViewModel.requestGoodsDetail(item.productCode);
                } else if (id == R.id.ivCollect) {
                    //收藏
                    item.isCollect = !item.isCollect;
                    // The local flag is flipped and the card rebound before the collect request is
                    // sent, so the button updates at once. The request is passed the productCode.
                    baseQuickAdapter.notifyItemChanged(position);
                    mViewModel.requestCollect(item.productCode);
                }
            }
        });
        // These ids must be registered, or the child-click listener above is never called for the
        // two buttons.
        baseQuickAdapter.addChildClickViewIds(R.id.ivAddToBag, R.id.ivCollect);
    }

    /**
     * 设置商品列表(数据源2)
     *
     * @param isShowMore            是否展示更多
     * @param itemDataEntity        itemDataEntity
     * @param recyclerView          recyclerView
     * @param mLayoutId             mLayoutId
     * @param entityList            entityList
     * @param headerGoodsListEntity headerGoodsListEntity
     */
    private void setGoodsListByDatasource2(boolean isShowMore, ItemDataEntity itemDataEntity,
                                           RecyclerView recyclerView, int mLayoutId, List<ResponseGoodsEntity> entityList,
                                           HeaderGoodsListEntity headerGoodsListEntity) {
        // Same card rendering as datasource 1, with these differences: prices may be null, the
        // collect flag is collectStatus, and goods are identified by id.
        BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> baseQuickAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(mLayoutId, entityList) {
            @Override
            protected void convert(@NonNull QuickViewHolder holder, ResponseGoodsEntity entity) {
                // 4 表示商品Top销售榜
                int addGoodsType = headerGoodsListEntity.addGoodsType;
                int position = holder.getAdapterPositionEx();
                //设置商品图
                List<GoodsPicsEntity> pics = entity.pics;
                if (CollectionUtils.isNotEmpty(pics)) {
                    holder.setImageUrl(R.id.goodsPic, pics.get(0).url);
                } else {
                    holder.setImageRes(R.id.goodsPic, 0);
                }
                //设置商品名
                holder.setText(R.id.productName, entity.productName);
                //设置售价
                if (entity.displaySalePrice != null) {
                    // A null display price gives empty text instead of a currency-prefixed value.
                    holder.setText(R.id.salePrice, PubUtils.addCurrency(entity.displaySalePrice));
                } else {
                    holder.setText(R.id.salePrice, "");
                }
                holder.setText(R.id.orgPrice, entity.displayOrgPrice != null ? PubUtils.addCurrency(entity.displayOrgPrice) : "");
                FontTextView mTvWasPrice = holder.getView(R.id.orgPrice);
                mTvWasPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Unlike datasource 1, empty salePrice or orgPrice are passed to the comparison as
                // they are and are not replaced with "0".
                boolean showCrossedPrice = BigDecimalUtils.compare(entity.orgPrice, entity.salePrice) && headerGoodsListEntity.isShowCrossedPrice;
                holder.setGone(R.id.orgPrice, !showCrossedPrice);
                holder.setTextColor(R.id.salePrice, ColorUtils.getColor(showCrossedPrice ? R.color.c_ec4e25 : R.color.c_333333));
                //标签(展示营销标签, 优先产品标签,其次活动标签),排行榜标签不展示
                List<ProductLabelEntity> productLabelEntity = entity.productLabel;
                if (CollectionUtils.isNotEmpty(productLabelEntity) && headerGoodsListEntity.isShowMarketingTag) {
                    holder.setGone(R.id.productLabel, false);
                    ProductLabelEntity mProductLabelEntity = productLabelEntity.get(0);
                    if (mProductLabelEntity != null) {
                        holder.setText(R.id.productLabel, mProductLabelEntity.name);
                        //设置标签字体颜色
                        String color = mProductLabelEntity.color;
                        if (color != null && color.startsWith("#")) {
                            holder.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                        } else {
                            holder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                        }
                        //设置标签背景色
                        String backgroundColor = mProductLabelEntity.backgroundColor;
                        if (backgroundColor != null && backgroundColor.startsWith("#")) {
                            holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                        } else {
                            holder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                        }
                    }
                } else {
                    holder.setGone(R.id.productLabel, true);
                }

                //设置折扣
                String discount = entity.discountRate + "";
                if (!StringUtils.isEmpty(discount) && discount.contains(".")) {
                    discount = discount.split("\\.")[0];
                }
                holder.setText(R.id.discountRate, "-" + discount + "%");
                // The discount is hidden with the same "-N%" rule and the same comparison against
                // "0" as datasource 1.
                holder.setGone(R.id.discountRate, !BigDecimalUtils.compare(discount, "0"));

                //展示top销售榜
                holder.setVisible(R.id.rankingLabel, addGoodsType == 4 && position < 3);

                if (addGoodsType == 4) {
                    holder.setGone(R.id.productLabel, true);
                    //设置排行榜
                    if (position == 0) {
                        holder.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_first);
                    } else if (position == 1) {
                        holder.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_second);
                    } else if (position == 2) {
                        holder.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_third);
                    }
                }

                //设置活动标签
                List<ActivityLabelEntity> activityLabel = entity.activityLabel;
                if (CollectionUtils.isNotEmpty(activityLabel) && headerGoodsListEntity.isShowMarketingTag) {
                    holder.setVisible(R.id.label, true);
                    holder.setText(R.id.label, activityLabel.get(0).tagText);
                } else {
                    holder.setText(R.id.label, "");
                    holder.setGone(R.id.label, true);
                }

                //设置商品名
                boolean isShowTitle = headerGoodsListEntity.isShowTitle;
                holder.setGone(R.id.productName, !isShowTitle);

                // 是否展示"加入购物车"按钮
                boolean isShowAddCartButton = headerGoodsListEntity.isShowAddCartButton;
                holder.setGone(R.id.ivAddToBag, !isShowAddCartButton);

                //设置收藏按钮
                boolean isShowCollectionButton = headerGoodsListEntity.isShowCollectionButton;
                holder.setGone(R.id.ivCollect, !isShowCollectionButton);

                //横向滑动时,展示默认效果(横向时,不展示:活动标签,不展示商品名)
                if (StringUtils.equals("1", itemDataEntity.showType)) {
                    holder.setGone(R.id.label, true);
                    holder.setGone(R.id.productName, true);
                }
                ImageView collectIv = holder.getView(R.id.ivCollect);
                // Selection mirrors collectStatus, which is the field the collect click handler
                // toggles here.
                collectIv.setSelected(entity.collectStatus);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        if (isShowMore) {
            if (baseQuickAdapter.hasFooterLayout()) {
                baseQuickAdapter.removeAllFooterView();
            }
            baseQuickAdapter.addFooterView(getMoreView(itemDataEntity), 0, RecyclerView.HORIZONTAL);
        }
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the id is passed to goods detail here, and no productCode.
                ResponseGoodsEntity item = baseQuickAdapter.getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = item.id;
                goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.HOME;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
                // Datasource 2 logs the item's algo value, where datasource 1 logs an empty
                // string.
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerGoodsListEntity.spmUbrId, item.productCode, item.algo));
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                ResponseGoodsEntity item = baseQuickAdapter.getData().get(position);
                //加入购物车
                if (id == R.id.ivAddToBag) {
                    // Add-to-bag asks the view model using the goods id, not the productCode.
                    mViewModel.requestGoodsDetail(item.id);
                } else if (id == R.id.ivCollect) {
                    // 收藏
                    item.collectStatus = !item.collectStatus;
                    // The flag is toggled and the card refreshed locally before the view model's
                    // collect request is sent with the goods id.
                    baseQuickAdapter.notifyItemChanged(position);
                    mViewModel.requestCollect(item.id);
                }
            }
        });
        // Registering both ids lets the child-click listener above receive taps on these two
        // buttons.
        baseQuickAdapter.addChildClickViewIds(R.id.ivAddToBag, R.id.ivCollect);
    }

    /**
     * Builds the "more" footer for one bind. The ItemDataEntity passed in is captured by the click
     * listener.
     */
    private View getMoreView(ItemDataEntity mItemDataEntity) {
        // The view is inflated with a null parent. The adapter's footer container gives it its
        // layout params once it is added there.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_goods_list_more, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ItemDataEntity is serialised to JSON and parsed back as TransModeEntity. Fields
                // with matching names carry over to the routing model this way, so both classes
                // must keep the same field names.
                TransModeEntity transModeEntity = JSONObject.parseObject(JSON.toJSONString(mItemDataEntity), TransModeEntity.class);
                // Routes with the home page name constant and the "homepage" source string, on
                // every tap of the footer.
                RouterUtils.router(transModeEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        return view;
    }
}
