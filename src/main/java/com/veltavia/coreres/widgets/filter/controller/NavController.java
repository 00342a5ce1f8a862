/*
 * Drives a category navigation area made of a horizontal breadcrumb row of chosen levels with an
 * "All" header, and a flexbox grid of one level's children that is cut to six entries with a "···"
 * footer. Taps in either list edit the ordered path in mCacheNavMap, pass its deepest entry, or
 * null, to FilterLayout.setNavEntity and call the filter listener's onCategory. setNavContent
 * takes the checked entity and a child list and rebuilds the breadcrumb and the grid from that
 * path. mNavName's selected state also acts as the "expanded" flag shared by the footer, the arrow
 * and setNavContent.
 */
package com.veltavia.coreres.widgets.filter.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.R;
import com.veltavia.coreres.utils.CusFlexboxLayoutManager;
import com.veltavia.coreres.widgets.filter.FilterLayout;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NavController {
    private Context mContext;

    private FilterLayout mFilterLayout;

    private LinearLayout mNavLayout;

    private RecyclerView mNameRecycleList;

    private ImageView mNavArrow;

    private TextView mNavName;

    private BaseQuickAdapter<NavEntity, BaseViewHolder> mNavAdapter;

    private BaseQuickAdapter<NavEntity, BaseViewHolder> mNavContentAdapter;

    private RecyclerView mNavContentRecycleList;

    /**
     * Breadcrumb data; the name adapter is built over this same list, so it is refilled in place.
     */
    private List<NavEntity> mNavEntities;

    /**
     * The full child list for the grid; showMore gives the content adapter either a copy of its
     * first six entries or this list itself.
     */
    private List<NavEntity> mNavContentEntities;

    /**
     * A LinkedHashMap keeps insertion order, so its last value is the deepest chosen level; keying
     * by id stops one category appearing twice.
     */
    private Map<String, NavEntity> mCacheNavMap;

    /**
     * Set only by setNavContent; cells in both lists whose id matches it are drawn selected.
     */
    private NavEntity mCacheCheckNavEntity;

    /**
     * Built once by getFooter, so showMore toggles the same footer view that was added to the
     * content adapter.
     */
    private TextView mFooterMore;

    public NavController(FilterLayout filterLayout) {
        this.mContext = filterLayout.getContext();
        this.mFilterLayout = filterLayout;
        mNavEntities = new ArrayList<>();
        mNavContentEntities = new ArrayList<>();
        mCacheNavMap = new LinkedHashMap<>();
        initData();
    }

    private void initData() {
        mNavLayout = mFilterLayout.findViewById(R.id.navLayout);
        mNavName = mFilterLayout.findViewById(R.id.navName);
        mNameRecycleList = mFilterLayout.findViewById(R.id.nameRecycleList);
        mNavArrow = mFilterLayout.findViewById(R.id.navArrow);
        mNavContentRecycleList = mFilterLayout.findViewById(R.id.navContentRecycleList);
        // Everything starts hidden; setNavContent decides what to show once data arrives.
        mNavLayout.setVisibility(View.GONE);
        mNavName.setVisibility(View.GONE);
        mNavName.setSelected(false);
        mNameRecycleList.setVisibility(View.GONE);
        if (mNavContentRecycleList.getVisibility() == View.VISIBLE) {
            mNavArrow.setSelected(true);
        } else {
            mNavArrow.setSelected(false);
        }
        mNavArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNavContentRecycleList.getVisibility() == View.VISIBLE) {
                    mNavContentRecycleList.setVisibility(View.GONE);
                    mNavArrow.setSelected(false);
                    // Closing the grid while it holds more than six children also clears the
                    // expanded flag and re-truncates, so reopening starts collapsed.
                    if (mNavContentEntities.size() > 6) {
                        mNavName.setSelected(false);
                        showMore(true);
                    }
                } else {
                    mNavContentRecycleList.setVisibility(View.VISIBLE);
                    mNavArrow.setSelected(true);
                }
            }
        });

        mNameRecycleList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        mNameRecycleList.setAdapter(mNavAdapter = new BaseQuickAdapter<NavEntity, BaseViewHolder>(R.layout.layout_filter_content_item, mNavEntities) {
            @Override
            protected void convert(BaseViewHolder holder, NavEntity item) {
                TextView v1 = holder.<TextView>getView(R.id.text1);
                v1.setText(item.categoryName);
                v1.setSelected(null != mCacheCheckNavEntity && StringUtils.equals(item.id, mCacheCheckNavEntity.id));
            }
        });

        mNavAdapter.removeAllHeaderView();
        mNavAdapter.addHeaderView(getHeader(), 0, 0);

        mNavAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<NavEntity> navs = mNavAdapter.getData();
                NavEntity item = navs.get(position);
                // Tapping the already checked level drops it from the path; any other tap keeps
                // the path through that index. For example, breadcrumb [A, B, C] and a tap on B
                // give the path {A, B} with B as deepest.
                if (null != mCacheCheckNavEntity && StringUtils.equals(mCacheCheckNavEntity.id, item.id)) {
                    mCacheNavMap.remove(item.id);
                } else {
                    // Keep the path up to and including the tapped level
                    mCacheNavMap.clear();
                    for (int i = 0; i < position + 1; i++) {
                        NavEntity navEntity = navs.get(i);
                        mCacheNavMap.put(navEntity.id, navEntity);
                    }
                }
                if (MapUtils.isNotEmpty(mCacheNavMap)) {
                    // Taking the last element of the values array yields the most recently
                    // inserted, deepest entry of the path.
                    NavEntity navEntity = (NavEntity) mCacheNavMap.values().toArray()[mCacheNavMap.size() - 1];
                    mFilterLayout.setNavEntity(navEntity);
                    mFilterLayout.getFilterListener().onCategory();
                }else {
                    mFilterLayout.setNavEntity(null);
                    mFilterLayout.getFilterListener().onCategory();
                }

            }
        });


        mNavContentRecycleList.setLayoutManager(new CusFlexboxLayoutManager(mContext));

        mNavContentRecycleList.setAdapter(mNavContentAdapter = new BaseQuickAdapter<NavEntity, BaseViewHolder>(R.layout.layout_filter_content_item, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, NavEntity item) {
                TextView v1 = holder.<TextView>getView(R.id.text1);
                v1.setText(item.categoryName);
                v1.setSelected(null != mCacheCheckNavEntity && StringUtils.equals(item.id, mCacheCheckNavEntity.id));
            }
        });

        mNavContentAdapter.removeAllFooterView();
        mNavContentAdapter.addFooterView(getFooter(), 0, 0);

        mNavContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NavEntity navEntity = mNavContentAdapter.getData().get(position);
                // A child already on the path is removed; otherwise it is appended as the new
                // deepest level.
                if (mCacheNavMap.containsKey(navEntity.id)) {
                    mCacheNavMap.remove(navEntity.id);
                } else {
                    // A sibling replaces the currently checked entry
                    if (null != mCacheCheckNavEntity && StringUtils.equals(mCacheCheckNavEntity.parentId, navEntity.parentId)) {
                        mCacheNavMap.remove(mCacheCheckNavEntity.id);
                    }
                    // For example, path {A, B1} with B1 checked: a tap on its sibling B2 gives {A,
                    // B2}, while a tap on C, whose parent is B1, gives {A, B1, C}.
                    mCacheNavMap.put(navEntity.id, navEntity);
                }
                if (MapUtils.isNotEmpty(mCacheNavMap)) {
                    NavEntity deepestEntity = (NavEntity) mCacheNavMap.values().toArray()[mCacheNavMap.size() - 1];
                    mFilterLayout.setNavEntity(deepestEntity);
                    mFilterLayout.getFilterListener().onCategory();
                } else {
                    mFilterLayout.setNavEntity(null);
                    mFilterLayout.getFilterListener().onCategory();
                }
            }
        });
    }

    private View getHeader() {
        TextView mHeaderAll = new TextView(mContext);
        mHeaderAll.setText("All");
        mHeaderAll.setGravity(Gravity.CENTER);
        mHeaderAll.setTextColor(ColorUtils.getColor(R.color.c_333333));
        mHeaderAll.setTextSize(12);
        mHeaderAll.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
        mHeaderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "All" drops the whole path and reports no category.
                mCacheNavMap.clear();
                mFilterLayout.setNavEntity(null);
                mFilterLayout.getFilterListener().onCategory();
            }
        });
        mHeaderAll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mHeaderAll;
    }

    private View getFooter() {
        // Later calls return the cached view, keeping footer visibility tied to the single
        // instance inside the adapter.
        if (null != mFooterMore) {
            return mFooterMore;
        }
        mFooterMore = new TextView(mContext);
        mFooterMore.setText("\u00b7\u00b7\u00b7");
        mFooterMore.setGravity(Gravity.CENTER);
        mFooterMore.setTextColor(ColorUtils.getColor(R.color.c_666666));
        mFooterMore.setTextSize(20);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(42), SizeUtils.dp2px(26));
        layoutParams.setMargins(0, SizeUtils.dp2px(5), 0, 0);
        mFooterMore.setLayoutParams(layoutParams);
        mFooterMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the grid as expanded so that a following setNavContent keeps showing all
                // children.
                mNavName.setSelected(true);
                showMore(false);
            }
        });
        return mFooterMore;
    }

    public void setNavContent(NavEntity navEntity, List<NavEntity> navEntities) {
        // Children whose id matches this entity are drawn selected in both adapters.
        mCacheCheckNavEntity = navEntity;
        mNavEntities.clear();

        mNavContentEntities.clear();

        // With a path, the breadcrumb shows the path and the grid shows the given children.
        if (MapUtils.isNotEmpty(mCacheNavMap)) {
            Collection<NavEntity> values = mCacheNavMap.values();
            mNavEntities.addAll(values);
            if (CollectionUtils.isNotEmpty(navEntities)) {
                mNavContentEntities.addAll(navEntities);
            } else {
                // Leaf selected: drop it from the path and show its parent's children
                List<NavEntity> subList = mNavEntities.subList(0, mNavEntities.size() - 1);
                // The subList is a view over mNavEntities, so it is copied before mNavEntities is
                // cleared; without the copy the view would read from the cleared list.
                List<NavEntity> navPathEntities = new ArrayList<>();
                navPathEntities.addAll(subList);
                mNavEntities.clear();
                mNavEntities.addAll(navPathEntities);
                // For example, path {A, B, C} with no children gives breadcrumb [A, B] and B's
                // children in the grid. A one-level path leaves both the breadcrumb and the grid
                // empty.
                if (CollectionUtils.isNotEmpty(mNavEntities)) {
                    NavEntity deepestEntity = mNavEntities.get(mNavEntities.size() - 1);
                    mNavContentEntities.addAll(deepestEntity.children);
                }
            }
        } else {
            mNavContentEntities.addAll(navEntities);
        }
        // The area is hidden only when there is neither a path nor any children.
        if (MapUtils.isEmpty(mCacheNavMap) && CollectionUtils.isEmpty(navEntities)) {
            mNavLayout.setVisibility(View.GONE);
        } else {
            mNavLayout.setVisibility(View.VISIBLE);
        }
        setNavStyle();
        // With more than six children the grid collapses unless the user has expanded it. For
        // example, nine children show six plus the footer.
        if (mNavContentEntities.size() > 6 && !mNavName.isSelected()) {
            showMore(true);
        } else {
            showMore(false);
        }
        // Only the breadcrumb adapter needs a notify; showMore already refreshes the grid through
        // setList.
        mNavAdapter.notifyDataSetChanged();
    }

    private void setNavStyle() {
        // The breadcrumb row replaces the single mNavName label once any level is on the path.
        if (CollectionUtils.isNotEmpty(mNavEntities)) {
            mNavName.setVisibility(View.GONE);
            mNameRecycleList.setVisibility(View.VISIBLE);
        }else {
            mNavName.setVisibility(View.VISIBLE);
            mNameRecycleList.setVisibility(View.GONE);
        }
    }

    private void showMore(boolean show) {
        if (show) {
            // Collapsed: only the first 6 entries, with the "more" footer
            List<NavEntity> navEntities = new ArrayList<>();
            // The loop copies at most six entries, so the adapter never receives
            // mNavContentEntities itself while collapsed.
            for (int i = 0; i < mNavContentEntities.size(); i++) {
                if (i < 6) {
                    navEntities.add(mNavContentEntities.get(i));
                }
            }
            mNavContentAdapter.setList(navEntities);
            getFooter().setVisibility(View.VISIBLE);
        } else {
            mNavContentAdapter.setList(mNavContentEntities);
            getFooter().setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the path; the checked entity and the displayed lists stay as they are until the
     * next setNavContent.
     */
    public void clearCache() {
        this.mCacheNavMap.clear();
    }
}
