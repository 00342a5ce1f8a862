/*
 * Shows filter groups as a vertical list in which each group's arrow expands a flexbox grid of its
 * option strings, and keeps the user's picks per group in mCacheMultiCheckEntities. setMultiList
 * replaces that selection cache and the displayed groups, and puts cached picks that the new data
 * lacks at the front of each group. Tapping an option toggles it in a copy of the cache, hands the
 * copy to FilterLayout.setCacheMultiCheckEntities, refills the cache from it and calls the filter
 * listener's onCategory when one is set. Option cells read the cache each time they are bound to
 * decide whether they look selected.
 */
package com.veltavia.coreres.widgets.filter.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.R;
import com.veltavia.coreres.utils.CusFlexboxLayoutManager;
import com.veltavia.coreres.widgets.filter.FilterLayout;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;

import java.util.ArrayList;
import java.util.List;

public class MultiCheckController {
    private Context mContext;

    private FilterLayout mFilterLayout;

    private RecyclerView mMultiCheckRecycleList;

    private BaseQuickAdapter<MultiCheckEntity, BaseViewHolder> mBaseQuickAdapter;

    /**
     * The outer adapter is built over this same list object, so setMultiList and clearCache change
     * it in place and never replace the reference.
     */
    private List<MultiCheckEntity> mMultiCheckEntities;

    /**
     * Selection cache keyed by group name: each entry's valueOption holds only the picked option
     * strings, not every option the group offers.
     */
    private List<MultiCheckEntity> mCacheMultiCheckEntities;

    /**
     * Scratch list reused by setMultiList; it is cleared for each matched group, so it only ever
     * holds that group's missing picks.
     */
    List<String> mCacheOptions = new ArrayList<>();

    public MultiCheckController(FilterLayout filterLayout) {
        this.mContext = filterLayout.getContext();
        this.mFilterLayout = filterLayout;
        mMultiCheckEntities = new ArrayList<>();
        mCacheMultiCheckEntities = new ArrayList<>();
        // initData must run after both lists exist, because the outer adapter is bound to
        // mMultiCheckEntities there.
        initData();
    }

    private void initData() {
        mMultiCheckRecycleList = mFilterLayout.findViewById(R.id.multiCheckRecycleList);
        mMultiCheckRecycleList.setLayoutManager(new LinearLayoutManager(mContext));
        mMultiCheckRecycleList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<MultiCheckEntity, BaseViewHolder>(R.layout.layout_multi_check_item, mMultiCheckEntities) {
            @Override
            protected void convert(BaseViewHolder holder, MultiCheckEntity item) {
                holder.<TextView>getView(R.id.name).setText(item.name);

                ImageView multiArrow = holder.getView(R.id.multiArrow);

                RecyclerView optionRecycleList = holder.getView(R.id.optionRecycleList);

                // Row views are recycled, so the arrow state is re-synced with whatever visibility
                // this row's option grid currently has.
                if (optionRecycleList.getVisibility() == View.GONE) {
                    multiArrow.setSelected(false);
                } else {
                    multiArrow.setSelected(true);
                }

                // The arrow opens or closes the option grid and keeps its selected state matching
                // the grid's visibility.
                multiArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionRecycleList.getVisibility() == View.GONE) {
                            optionRecycleList.setVisibility(View.VISIBLE);
                            multiArrow.setSelected(true);
                        } else {
                            multiArrow.setSelected(false);
                            optionRecycleList.setVisibility(View.GONE);
                        }
                    }
                });

                // Each bind gives the grid a new layout manager and a new adapter over this
                // group's own valueOption list.
                optionRecycleList.setLayoutManager(new CusFlexboxLayoutManager(mContext));

                BaseQuickAdapter<String, BaseViewHolder> optionAdapter = getOptionAdapter(item, item.valueOption);

                optionRecycleList.setAdapter(optionAdapter);

                optionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                        String optionName = optionAdapter.getData().get(pos);
                        // The copy is shallow, so toggling valueOption on a matched group changes
                        // the same entity object the cache holds; only newly added groups exist
                        // solely in the copy.
                        List<MultiCheckEntity> multiCheckEntities = new ArrayList<>(mCacheMultiCheckEntities);
                        MultiCheckEntity groupEntity = null;
                        // Groups are matched by name. For example, with cache [Color: Red] a tap
                        // on Red leaves Color with no picks, while a tap on Blue gives Color: Red,
                        // Blue.
                        for (int i = 0; i < multiCheckEntities.size(); i++) {
                            groupEntity = multiCheckEntities.get(i);
                            if (StringUtils.equals(groupEntity.name, item.name)) {
                                if (groupEntity.valueOption.contains(optionName)) {
                                    groupEntity.valueOption.remove(optionName);
                                } else {
                                    groupEntity.valueOption.add(optionName);
                                }
                                break;
                            }
                            // Reset after each non-matching group, so a non-null value after the
                            // loop means the break fired on a match.
                            groupEntity = null;
                        }
                        // No cached entry for this group yet: start one with the tapped option
                        if (null == groupEntity) {
                            groupEntity = new MultiCheckEntity();
                            groupEntity.name = item.name;
                            groupEntity.valueOption = new ArrayList<>();
                            groupEntity.valueOption.add(optionName);
                            multiCheckEntities.add(groupEntity);
                        }
                        // The new selection is handed to FilterLayout and kept in this
                        // controller's cache as well.
                        mFilterLayout.setCacheMultiCheckEntities(multiCheckEntities);
                        mCacheMultiCheckEntities.clear();
                        mCacheMultiCheckEntities.addAll(multiCheckEntities);
                        if (mFilterLayout.getFilterListener() != null) {
                            mFilterLayout.getFilterListener().onCategory();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a "···" label 42dp wide and 26dp tall with a 5dp top margin.
     */
    private View getFooter() {
        TextView mFooterMore = new TextView(mContext);
        mFooterMore.setText("\u00b7\u00b7\u00b7");
        mFooterMore.setGravity(Gravity.CENTER);
        mFooterMore.setTextColor(ColorUtils.getColor(R.color.c_666666));
        mFooterMore.setTextSize(20);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(42), SizeUtils.dp2px(26));
        layoutParams.setMargins(0, SizeUtils.dp2px(5), 0, 0);
        mFooterMore.setLayoutParams(layoutParams);
        return mFooterMore;
    }

    /**
     * Option cells for one group; the group is captured so that each bind can look up that group's
     * picks in the cache.
     */
    private BaseQuickAdapter<String, BaseViewHolder> getOptionAdapter(MultiCheckEntity multiCheckEntity, List<String> optionEntities) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_filter_content_item, optionEntities) {
            @Override
            protected void convert(BaseViewHolder holder, String optionName) {
                TextView v1 = holder.getView(R.id.text1);
                v1.setText(optionName);
                boolean selected = false;
                // An option is shown selected when any cached entry with the same group name lists
                // it; with no cache entry it stays unselected.
                for (int i = 0; i < mCacheMultiCheckEntities.size(); i++) {
                    MultiCheckEntity cachedEntity = mCacheMultiCheckEntities.get(i);
                    if (StringUtils.equals(cachedEntity.name, multiCheckEntity.name)) {
                        if (cachedEntity.valueOption.contains(optionName)) {
                            selected = true;
                            break;
                        }
                    }
                }

                v1.setSelected(selected);
            }
        };
    }

    /**
     * The cache is filled from cacheList first, so option cells bound after notifyDataSetChanged
     * reflect these picks.
     */
    public void setMultiList(List<MultiCheckEntity> cacheList, List<MultiCheckEntity> dataList) {
        this.mCacheMultiCheckEntities.clear();
        this.mCacheMultiCheckEntities.addAll(cacheList);
        for (int i = 0; i < cacheList.size(); i++) {
            MultiCheckEntity cachedEntity = cacheList.get(i);
            for (int j = 0; j < dataList.size(); j++) {
                MultiCheckEntity dataEntity = dataList.get(j);
                if (StringUtils.equals(dataEntity.name, cachedEntity.name)) {
                    // Collects the cached picks this group's fresh data lacks. For example, cache
                    // Color [Red, Teal] and data Color [Red, Blue] collect Teal, and the data
                    // becomes [Teal, Red, Blue].
                    mCacheOptions.clear();
                    for (int k = 0; k < cachedEntity.valueOption.size(); k++) {
                        String option = cachedEntity.valueOption.get(k);
                        if (!dataEntity.valueOption.contains(option)) {
                            mCacheOptions.add(option);
                        }
                    }
                    // This mutates the caller's dataList entities directly; the missing picks go
                    // first, in cache order.
                    dataEntity.valueOption.addAll(0, mCacheOptions);
                }
            }
        }

        // With no fresh groups at all, the cached groups themselves are displayed, so earlier
        // picks can still be seen and toggled.
        if (CollectionUtils.isEmpty(dataList)) {
            dataList.addAll(cacheList);
        }

        // The display list is refilled in place because the adapter holds this exact list.
        this.mMultiCheckEntities.clear();
        this.mMultiCheckEntities.addAll(dataList);
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the displayed groups and the selection cache.
     */
    public void clearCache() {
        this.mMultiCheckEntities.clear();
        this.mCacheMultiCheckEntities.clear();
    }
}
