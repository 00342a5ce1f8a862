/*
 * Binds a header item made of a row of tab titles above a horizontal product list whose contents
 * change with the tapped tab. convert styles the container, builds a MagicIndicator navigator from
 * the entity's tab list and loads tab 0 through setListData. Each title tap moves the navigator's
 * selection by hand and calls setListData for that tab. setListData takes the tab's recommendList
 * if it has items, else its productList, and hands it to one of two near-identical adapter
 * builders. Item taps open goods detail and log an event, add-to-bag and collect taps go to the
 * shared ReHomeVM, and an optional footer routes onward from the item's own data.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.veltavia.coreres.http.entitynew.HeaderTabGoodsEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.LinearOffsetsItemDecoration;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderTabGoodsListEntity;
import com.veltavia.home.rehome.ReHomeVM;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HeaderTabGoodsListBinder extends QuickItemBinder<HeaderTabGoodsListEntity> {

    /**
     * View model shared by every list this binder builds; add-to-bag and collect taps from both
     * adapter variants call into it.
     */
    private ReHomeVM mViewModel;

    public HeaderTabGoodsListBinder(ReHomeVM viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_tabs_goods_list;
    }

    @Override
    public void convert(QuickViewHolder helper, HeaderTabGoodsListEntity headerGoodsListEntity) {
        LinearLayout rootView = helper.getView(R.id.rootView);
        MagicIndicator indicator = helper.getView(R.id.indicator);
        //有下划线时指示器高度40dp,否则自适应
        LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        // With selectedUnderline true the indicator is fixed at 40dp, leaving room for the line
        // drawn by getIndicator; with it false the height follows the titles.
        indicatorParams.height = headerGoodsListEntity.selectedUnderline ? AutoSizeUtils.dp2px(getContext(), 40) : LinearLayout.LayoutParams.WRAP_CONTENT;
        indicator.setLayoutParams(indicatorParams);

        RecyclerView rvGoodsList = helper.getView(R.id.rvGoodsList);

        // Nested scrolling is turned off so this horizontal list does not join the parent's nested
        // scroll handling.
        rvGoodsList.setNestedScrollingEnabled(false);
        rvGoodsList.setHasFixedSize(true);

        String background = headerGoodsListEntity.backgroundColor;
        // A null or empty backgroundColor falls back to white; any other value is parsed as a
        // color string.
        rootView.setBackgroundColor(ColorUtils.string2Int(StringUtils.isEmpty(background) ? "#FFFFFF" : background));

        //清除RecycleView的DecorationItem
        int itemDecoration = rvGoodsList.getItemDecorationCount();
        for (int i = 0; i < itemDecoration; i++) {
            rvGoodsList.removeItemDecorationAt(i);
        }
        // The existing layout params object is edited in place: 12dp left and right, 10dp top and
        // bottom.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvGoodsList.getLayoutParams();
        params.leftMargin = AutoSizeUtils.dp2px(getContext(), 12);
        params.rightMargin = params.leftMargin;
        params.topMargin = AutoSizeUtils.dp2px(getContext(), 10);
        params.bottomMargin = params.topMargin;
        // A new horizontal offset decoration is added on each bind, with an 8dp item offset and
        // the last-item and edge offsets switched off.
        LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration(LinearLayoutManager.HORIZONTAL);
        decoration.setItemOffsets(AutoSizeUtils.dp2px(getContext(), 8));
        decoration.setOffsetLast(false);
        decoration.setOffsetEdge(false);
        rvGoodsList.addItemDecoration(decoration);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Both values are captured by the click listeners below, so a later tap reads the entity
        // held at bind time.
        List<HeaderTabGoodsEntity> headerTabGoodsEntities = headerGoodsListEntity.mHeaderTabGoodsEntities;
        final ItemDataEntity itemDataEntity = headerGoodsListEntity.mItemDataEntity;

        // With a null or empty tab list nothing below runs: no navigator is set and the
        // RecyclerView keeps whatever adapter it already had.
        if (CollectionUtils.isNotEmpty(headerTabGoodsEntities)) {
            final int colorSelect = ColorUtils.string2Int(headerGoodsListEntity.selectedTitleColor);
            final int colorNormal = ColorUtils.string2Int(headerGoodsListEntity.titleColor);
            // The underline color is a fixed resource, not taken from the entity; the line sits
            // 1dp from its edge and is 2.5dp thick.
            final int lineColor = ColorUtils.getColor(R.color.c_96BD2C);
            final int lineYOffset = AutoSizeUtils.dp2px(getContext(), 1);
            final int lineHeight = AutoSizeUtils.dp2px(getContext(), 2.5f);

            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return headerTabGoodsEntities.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // Selected titles are fake-bolded only when selectedBold is set, while
                    // deselected titles always drop the bold; anti-aliasing is set again on each
                    // change.
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            super.onSelected(index, totalCount);
                            TextPaint paint = getPaint();
                            paint.setFakeBoldText(headerGoodsListEntity.selectedBold);
                            paint.setAntiAlias(true);
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            super.onDeselected(index, totalCount);
                            TextPaint paint = getPaint();
                            paint.setFakeBoldText(false);
                            paint.setAntiAlias(true);
                        }
                    };
                    // The font is loaded from assets once for every title view created, on every
                    // bind.
                    simplePagerTitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-SemiBold.ttf"));
                    simplePagerTitleView.setText(headerTabGoodsEntities.get(index).tabTitle);

                    // titleFontSize goes to TextView.setTextSize(float), so it is read as sp.
                    simplePagerTitleView.setTextSize(headerGoodsListEntity.titleFontSize);

                    simplePagerTitleView.setNormalColor(colorNormal);
                    simplePagerTitleView.setSelectedColor(colorSelect);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // No ViewPager drives this navigator, so a tap calls onPageSelected
                            // and then onPageScrolled with zero offset to recolor the titles and
                            // move the underline, before the list is reloaded for that tab.
                            commonNavigator.onPageSelected(index);
                            commonNavigator.onPageScrolled(index, 0, 0);

                            setListData(index, headerGoodsListEntity, itemDataEntity, rvGoodsList);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // When underlines are off no indicator is returned, so only the title colors
                    // and bold mark the selection.
                    if (headerGoodsListEntity.selectedUnderline) {
                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                        linePagerIndicator.setYOffset(lineYOffset);
                        linePagerIndicator.setColors(lineColor);
                        linePagerIndicator.setLineHeight(lineHeight);
                        return linePagerIndicator;
                    }
                    return null;
                }
            });
            indicator.setNavigator(commonNavigator);
            // Tab 0 is loaded right after the navigator is attached, so a bind always starts on
            // the first tab's goods.
            setListData(0, headerGoodsListEntity, itemDataEntity, rvGoodsList);
        }

    }

    /**
     * Replaces the list's adapter with one built for the tab at index, then scrolls back to the
     * start. index always comes from the navigator, so it is within mHeaderTabGoodsEntities.
     */
    private void setListData(int index, HeaderTabGoodsListEntity headerGoodsListEntity, ItemDataEntity itemDataEntity, RecyclerView rvGoodsList) {
        HeaderTabGoodsEntity headerTabGoodsEntity = headerGoodsListEntity.mHeaderTabGoodsEntities.get(index);
        // recommendList wins when it has items; productList is used only if recommendList is null
        // or empty. If both are empty no adapter is set and the previous tab's goods stay on
        // screen, though the scroll reset below still runs.
        if (CollectionUtils.isNotEmpty(headerTabGoodsEntity.recommendList)) {
            setGoodsListByDatasource2(headerGoodsListEntity.isShowMore, itemDataEntity, rvGoodsList, R.layout.layout_header_goods_list_horizontal_item, headerTabGoodsEntity.recommendList, headerGoodsListEntity);
        } else if (CollectionUtils.isNotEmpty(headerTabGoodsEntity.productList)) {
            setGoodsListByDatasource1(headerGoodsListEntity.isShowMore, itemDataEntity, rvGoodsList, R.layout.layout_header_goods_list_horizontal_item, headerTabGoodsEntity.productList, headerGoodsListEntity);
        }

        // Reset to the first item so switching tabs does not keep the horizontal offset of the
        // list shown before.
        final RecyclerView.LayoutManager layoutManager = rvGoodsList.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Builds and attaches an adapter for productList items. Collect state is read from isCollect,
     * view model requests carry productCode, and the click log sends an empty algo value.
     */
    private void setGoodsListByDatasource1(boolean isShowMore, ItemDataEntity itemDataEntity, RecyclerView goodsRv, int layoutId, List<ResponseGoodsEntity> list, final HeaderTabGoodsListEntity headerGoodsListEntity) {
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(layoutId, list) {
            @Override
            protected void convert(QuickViewHolder helper, ResponseGoodsEntity item) {
                // addGoodsType comes from the header entity, so every row in the list shares it; 4
                // turns on the ranking badges below.
                final int addGoodsType = headerGoodsListEntity.addGoodsType;
                int adapterPositionEx = helper.getAdapterPositionEx();
                List<GoodsPicsEntity> pics = item.pics;
                if (CollectionUtils.isNotEmpty(pics)) {
                    // Only the first picture is shown; with none, image resource 0 is passed in
                    // its place.
                    helper.setImageUrl(R.id.goodsPic, pics.get(0).url);
                } else {
                    helper.setImageRes(R.id.goodsPic, 0);
                }
                helper.setText(R.id.productName, item.productName);

                // Display prices are written unconditionally here; the raw salePrice and orgPrice
                // are only used for the comparison below.
                helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
                helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayOrgPrice));
                ((FontTextView) helper.getView(R.id.orgPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Empty raw prices are replaced with "0" on the item itself before the comparison,
                // so the check always gets non-empty strings.
                if (StringUtils.isEmpty(item.salePrice)) {
                    item.salePrice = "0";
                }
                if (StringUtils.isEmpty(item.orgPrice)) {
                    item.orgPrice = "0";
                }
                //是否显示划线价
                boolean isShowOrgPrice = false;
                // The struck-through price is shown only when BigDecimalUtils.compare(orgPrice,
                // salePrice) returns true and isShowCrossedPrice is set; the sale price then takes
                // c_ec4e25, otherwise c_333333.
                if (BigDecimalUtils.compare(item.orgPrice, item.salePrice) && headerGoodsListEntity.isShowCrossedPrice) {
                    isShowOrgPrice = true;
                }
                helper.setGone(R.id.orgPrice, !isShowOrgPrice);
                helper.setTextColor(R.id.salePrice, ColorUtils.getColor(isShowOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));

                List<ProductLabelEntity> tags = item.productLabel;
                // Only the first product label is used, and only when marketing tags are on. A
                // color is applied only if it starts with "#"; otherwise the text falls back to
                // white and the background to c_333333.
                if (CollectionUtils.isNotEmpty(tags) && headerGoodsListEntity.isShowMarketingTag) {
                    helper.setGone(R.id.productLabel, false);
                    ProductLabelEntity tagsBean = tags.get(0);
                    if (tagsBean != null) {
                        helper.setText(R.id.productLabel, tagsBean.name);
                        String tagsColor = tagsBean.color;
                        if (tagsColor != null && tagsColor.startsWith("#")) {
                            helper.setTextColor(R.id.productLabel, ColorUtils.string2Int(tagsColor));
                        } else {
                            helper.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                        }
                        String tagsBackColor = tagsBean.backgroundColor;
                        if (tagsBackColor != null && tagsBackColor.startsWith("#")) {
                            helper.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(tagsBackColor));
                        } else {
                            helper.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                        }
                    }
                } else {
                    helper.setGone(R.id.productLabel, true);
                }
                // The rate is turned into a string and cut at the first dot, so a value printing
                // as "15.5" becomes "15" and shows "-15%". The badge stays hidden unless
                // BigDecimalUtils.compare(discountRate, "0") returns true.
                String discountRate = item.discountRate + "";
                if (!StringUtils.isEmpty(discountRate) && discountRate.contains(".")) {
                    discountRate = discountRate.split("\\.")[0];
                }
                helper.setText(R.id.discountRate, "-" + discountRate + "%");
                helper.setGone(R.id.discountRate, !BigDecimalUtils.compare(discountRate, "0"));

                // Badges appear only for addGoodsType 4 and the first three positions, e.g.
                // position 1 gets the second-place image; position 3 and later have the badge view
                // hidden.
                helper.setVisible(R.id.rankingLabel, addGoodsType == 4 && adapterPositionEx < 3);
                if (addGoodsType == 4) {
                    // This runs after the product label block, so for type 4 the label is hidden
                    // even when tags and isShowMarketingTag would show it.
                    helper.setGone(R.id.productLabel, true);
                    if (adapterPositionEx == 0) {
                        helper.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_first);
                    } else if (adapterPositionEx == 1) {
                        helper.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_second);
                    } else if (adapterPositionEx == 2) {
                        helper.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_third);
                    }
                }
                List<ActivityLabelEntity> activityLabels = item.activityLabel;
                // The activity label shows the first entry's tagText; otherwise its text is
                // cleared before it is hidden, so a recycled row keeps no old text.
                if (CollectionUtils.isNotEmpty(activityLabels) && headerGoodsListEntity.isShowMarketingTag) {
                    helper.setVisible(R.id.label, true);
                    helper.setText(R.id.label, activityLabels.get(0).tagText);
                } else {
                    helper.setText(R.id.label, "");
                    helper.setGone(R.id.label, true);
                }
                boolean isShowTitle = headerGoodsListEntity.isShowTitle;
                helper.setGone(R.id.productName, !isShowTitle);

                boolean isShowAddToCartBtn = headerGoodsListEntity.isShowAddCartButton;
                helper.setGone(R.id.ivAddToBag, !isShowAddToCartBtn);
                boolean isShowCollectionBtn = headerGoodsListEntity.isShowCollectionButton;
                helper.setGone(R.id.ivCollect, !isShowCollectionBtn);

                // showType "1" is checked after the visibility flags, so it hides the label and
                // name even when isShowTitle or the tag settings would show them.
                if (StringUtils.equals("1", itemDataEntity.showType)) {
                    helper.setGone(R.id.label, true);
                    helper.setGone(R.id.productName, true);
                }

                ((ImageView) helper.getView(R.id.ivCollect)).setSelected(item.isCollect);
            }
        };

        goodsRv.setAdapter(baseQuickAdapter);

        // The "more" footer is added only when isShowMore is set; it is placed at index 0 of the
        // footer area with horizontal orientation to fit the sideways list.
        if (isShowMore) {
            if (baseQuickAdapter.hasFooterLayout()) {
                baseQuickAdapter.removeAllFooterView();
            }
            baseQuickAdapter.addFooterView(getMoreView(itemDataEntity), 0, LinearLayout.HORIZONTAL);
        }

        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes getData(), the backing list passed in, so the entity read here
                // is the one the tapped row was bound from.
                ResponseGoodsEntity data = (ResponseGoodsEntity) baseQuickAdapter.getData().get(position);
                final GoodsDetailParams params = new GoodsDetailParams();
                params.id = data.id;
                params.productCode = data.productCode;
                params.lastPageName = AddBagLogModel.PageNameConstants.HOME;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);

                // This variant logs an empty algo, while the recommendList variant passes the
                // item's algo.
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerGoodsListEntity.spmUbrId, data.productCode, ""));
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                ResponseGoodsEntity data = (ResponseGoodsEntity) baseQuickAdapter.getData().get(position);
                // Only the two ids registered through addChildClickViewIds below reach this
                // listener; any other id does nothing.
                if (id == R.id.ivAddToBag) {
                    mViewModel.requestGoodsDetail(data.productCode);
                } else if (id == R.id.ivCollect) {
                    // The flag is flipped and the row redrawn before the request is sent, so the
                    // icon changes at once; nothing in this listener sets it back if the request
                    // fails.
                    data.isCollect = !data.isCollect;
                    baseQuickAdapter.notifyItemChanged(position);

                    mViewModel.requestCollect(data.productCode);
                }
            }
        });
        // Registers which child views send child clicks; without it the listener above would never
        // fire for these buttons.
        baseQuickAdapter.addChildClickViewIds(R.id.ivAddToBag, R.id.ivCollect);
    }


    /**
     * Builds and attaches an adapter for recommendList items, laid out like the productList
     * variant. It differs in guarding null display prices, not defaulting raw prices to "0",
     * reading collectStatus, passing the item id to the view model and logging the item's algo.
     */
    private void setGoodsListByDatasource2(boolean isShowMore, ItemDataEntity itemDataEntity, RecyclerView goodsRv, int layoutId, List<ResponseGoodsEntity> list, final HeaderTabGoodsListEntity headerGoodsListEntity) {
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(layoutId, list) {
            @Override
            protected void convert(QuickViewHolder helper, ResponseGoodsEntity item) {
                final int addGoodsType = headerGoodsListEntity.addGoodsType;
                final int adapterPositionEx = helper.getAdapterPositionEx();
                List<GoodsPicsEntity> pics = item.pics;
                if (CollectionUtils.isNotEmpty(pics)) {
                    helper.setImageUrl(R.id.goodsPic, pics.get(0).url);
                } else {
                    helper.setImageRes(R.id.goodsPic, 0);
                }
                helper.setText(R.id.productName, item.productName);

                // A null display price gives empty text instead of being handed to addCurrency.
                if (item.displaySalePrice != null) {
                    helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
                } else {
                    helper.setText(R.id.salePrice, "");
                }
                if (item.displayOrgPrice != null) {
                    helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayOrgPrice));
                } else {
                    helper.setText(R.id.orgPrice, "");
                }
                ((FontTextView) helper.getView(R.id.orgPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //是否显示划线价
                boolean isShowOrgPrice = false;
                // Unlike the productList variant, empty raw prices are not replaced with "0" here,
                // so they reach the comparison as they arrive.
                if (BigDecimalUtils.compare(item.orgPrice, item.salePrice) && headerGoodsListEntity.isShowCrossedPrice) {
                    isShowOrgPrice = true;
                }
                helper.setGone(R.id.orgPrice, !isShowOrgPrice);
                helper.setTextColor(R.id.salePrice, ColorUtils.getColor(isShowOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));

                List<ProductLabelEntity> tags = item.productLabel;
                if (CollectionUtils.isNotEmpty(tags) && headerGoodsListEntity.isShowMarketingTag) {
                    helper.setGone(R.id.productLabel, false);
                    ProductLabelEntity tagsBean = tags.get(0);
                    if (tagsBean != null) {
                        helper.setText(R.id.productLabel, tagsBean.name);
                        String tagsColor = tagsBean.color;
                        if (tagsColor != null && tagsColor.startsWith("#")) {
                            helper.setTextColor(R.id.productLabel, ColorUtils.string2Int(tagsColor));
                        } else {
                            helper.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                        }
                        String tagsBackColor = tagsBean.backgroundColor;
                        if (tagsBackColor != null && tagsBackColor.startsWith("#")) {
                            helper.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(tagsBackColor));
                        } else {
                            helper.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                        }
                    }
                } else {
                    helper.setGone(R.id.productLabel, true);
                }
                String discountRate = item.discountRate + "";
                if (!StringUtils.isEmpty(discountRate) && discountRate.contains(".")) {
                    discountRate = discountRate.split("\\.")[0];
                }
                helper.setText(R.id.discountRate, "-" + discountRate + "%");
                helper.setGone(R.id.discountRate, !BigDecimalUtils.compare(discountRate, "0"));

                // Same ranking rule as the productList variant: type 4 and the first three
                // positions get badges.
                helper.setVisible(R.id.rankingLabel, addGoodsType == 4 && adapterPositionEx < 3);
                if (addGoodsType == 4) {
                    helper.setGone(R.id.productLabel, true);
                    if (adapterPositionEx == 0) {
                        helper.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_first);
                    } else if (adapterPositionEx == 1) {
                        helper.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_second);
                    } else if (adapterPositionEx == 2) {
                        helper.setImageRes(R.id.rankingLabel, R.mipmap.ic_top_seller_third);
                    }
                }

                // As in the productList variant, label text is cleared before hiding so recycled
                // rows show nothing stale.
                List<ActivityLabelEntity> activityLabels = item.activityLabel;
                if (CollectionUtils.isNotEmpty(activityLabels) && headerGoodsListEntity.isShowMarketingTag) {
                    helper.setVisible(R.id.label, true);
                    helper.setText(R.id.label, activityLabels.get(0).tagText);
                } else {
                    helper.setText(R.id.label, "");
                    helper.setGone(R.id.label, true);
                }
                boolean isShowTitle = headerGoodsListEntity.isShowTitle;
                helper.setGone(R.id.productName, !isShowTitle);

                boolean isShowAddToCartBtn = headerGoodsListEntity.isShowAddCartButton;
                helper.setGone(R.id.ivAddToBag, !isShowAddToCartBtn);
                boolean isShowCollectionBtn = headerGoodsListEntity.isShowCollectionButton;
                helper.setGone(R.id.ivCollect, !isShowCollectionBtn);

                // Checked after the visibility flags, so showType "1" overrides them here as well.
                if (StringUtils.equals("1", itemDataEntity.showType)) {
                    helper.setGone(R.id.label, true);
                    helper.setGone(R.id.productName, true);
                }

                ((ImageView) helper.getView(R.id.ivCollect)).setSelected(item.collectStatus);
            }
        };

        goodsRv.setAdapter(baseQuickAdapter);

        // Same footer handling as the productList variant, attached only when isShowMore is set.
        if (isShowMore) {
            if (baseQuickAdapter.hasFooterLayout()) {
                baseQuickAdapter.removeAllFooterView();
            }
            baseQuickAdapter.addFooterView(getMoreView(itemDataEntity), 0, LinearLayout.HORIZONTAL);
        }

        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ResponseGoodsEntity data = (ResponseGoodsEntity) baseQuickAdapter.getData().get(position);
                final GoodsDetailParams params = new GoodsDetailParams();
                params.id = data.id;
                params.productCode = data.productCode;
                params.lastPageName = AddBagLogModel.PageNameConstants.HOME;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);

                // Passes the item's algo with the position, spmUbrId and productCode.
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerGoodsListEntity.spmUbrId, data.productCode, data.algo));
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                ResponseGoodsEntity data = (ResponseGoodsEntity) baseQuickAdapter.getData().get(position);
                if (id == R.id.ivAddToBag) {
                    // This variant passes the item id where the productList variant passes
                    // productCode.
                    mViewModel.requestGoodsDetail(data.id);
                } else if (id == R.id.ivCollect) {
                    // Toggles collectStatus, the field this adapter reads for the icon state, then
                    // redraws the row before the request goes out.
                    data.collectStatus = !data.collectStatus;
                    baseQuickAdapter.notifyItemChanged(position);
                    mViewModel.requestCollect(data.id);
                }
            }
        });
        // Registers the two buttons for child clicks, as in the productList variant.
        baseQuickAdapter.addChildClickViewIds(R.id.ivAddToBag, R.id.ivCollect);
    }

    /**
     * Builds the footer view for a list; one is built for each adapter that shows it, and its
     * click routes using the item data captured at bind time.
     */
    private View getMoreView(final ItemDataEntity itemDataEntity) {
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied by the inflater.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_goods_list_more, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is serialized to JSON and parsed as TransModeEntity, copying every
                // field whose name matches so the router gets its own type; fields without a match
                // are dropped.
                TransModeEntity transModeEntity = JSONObject.parseObject(JSON.toJSONString(itemDataEntity), TransModeEntity.class);
                RouterUtils.router(transModeEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
        return view;
    }
}
