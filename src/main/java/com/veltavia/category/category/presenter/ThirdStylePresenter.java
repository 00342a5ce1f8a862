/*
 * Builds and refreshes a side-menu category view: a vertical list of category names and icons
 * beside a vertical pager with one MultiContentFragment page per entry. The constructor inflates
 * the layout. loadData attaches the layout and requests categories from the view model, and
 * setData receives the list. The first non-empty list builds both adapters. Each later list bumps
 * a version that renews every page id, then redraws the menu. The highlighted menu row is tracked
 * by name, and page selection updates that name.
 */
package com.veltavia.category.category.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.category.R;
import com.veltavia.category.category.fragment.MultiContentFragment;
import com.veltavia.category.category.vm.CategoryVM;
import com.veltavia.category.databinding.LayoutCategoryThirdStyleBinding;
import com.veltavia.category.layoutmanger.CenterLayoutManager;
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.PubUtils;

import java.util.ArrayList;
import java.util.List;

public class ThirdStylePresenter {
    private CategoryVM mViewModel;
    private FrameLayout mContainer;
    private Context mContext;
    private LayoutCategoryThirdStyleBinding mBinding;//其他三级标签界面样式布局
    private final List<ResponseCategoryEntity> mCategoryEntities;
    private FragmentStateAdapter mCategoryContentAdapter;
    private BaseQuickAdapter<ResponseCategoryEntity, BaseViewHolder> mLeftNameAdapter;
    /**
     * Name of the entry on the shown page; menu rows whose name equals it are drawn as selected.
     */
    private String mCurrentCategoryName;
    /**
     * Stays 0 through the first build and grows on each later non-empty setData; it forms the high
     * 32 bits of page ids.
     */
    private long mDataVersion;

    public ThirdStylePresenter(CategoryVM viewModel, FrameLayout container) {
        this.mViewModel = viewModel;
        this.mContainer = container;
        this.mContext = container.getContext();
        this.mCategoryEntities = new ArrayList<>();
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mBinding = LayoutCategoryThirdStyleBinding.inflate(inflater);
        mBinding.setViewModel(mViewModel);
    }

    private void loadStyle() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            if (mBinding != null) {
                mContainer.addView(mBinding.getRoot());
            }
        }
    }

    public void loadData() {
        loadStyle();
        mViewModel.requestCategoryList();
    }

    public void setData(List<ResponseCategoryEntity> categoryEntities) {
        mCategoryEntities.clear();
        if (CollectionUtils.isNotEmpty(categoryEntities)) {
            mCategoryEntities.addAll(categoryEntities);
        }
        if (CollectionUtils.isEmpty(mCategoryEntities)) {
            // An empty list returns here without notifying either adapter and without bumping the
            // version.
            return;
        }
        // Every setData highlights the entry of the page the pager shows. Because rows are matched by name,
        // rows with duplicate names are highlighted together.
        mCurrentCategoryName = mCategoryEntities.get(Math.min(mBinding.categoryContent.getCurrentItem(), mCategoryEntities.size() - 1)).menuName;
        if (mLeftNameAdapter == null) {
            mBinding.categoryContent.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            // The cast requires the container's context to be a FragmentActivity.
            mCategoryContentAdapter = new FragmentStateAdapter((FragmentActivity) mContext) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    ResponseCategoryEntity categoryEntity = mCategoryEntities.get(position);
                    return MultiContentFragment.getInstance(categoryEntity,position);
                }
                @Override
                public int getItemCount() {
                    return mCategoryEntities.size();
                }
                @Override
                public long getItemId(int position) {
                    // Same id scheme that containsItem checks: version 1 and position 2 give
                    // 0x0000000100000002.
                    return (mDataVersion << 32) + position;
                }
                @Override
                public boolean containsItem(long itemId) {
                    // The mask takes the low 32 bits as the position. Ids from an older version,
                    // or past the end of the list, are dropped, so a refresh recreates every page.
                    return (itemId >>> 32) == mDataVersion && (itemId & 0xFFFFFFFFL) < mCategoryEntities.size();
                }
            };
            mBinding.categoryContent.setAdapter(mCategoryContentAdapter);
            // This limit is set from the first non-empty list only, and later lists keep it.
            mBinding.categoryContent.setOffscreenPageLimit(categoryEntities.size());
            // Held in a local so the page callback below can scroll the menu through it.
            CenterLayoutManager centerLayoutManager = new CenterLayoutManager(mContext);
            mBinding.categoryNameRecycleList.setLayoutManager(centerLayoutManager);
            // The menu adapter is given the presenter's own list, the same one setData fills.
            mLeftNameAdapter = new BaseQuickAdapter<ResponseCategoryEntity, BaseViewHolder>(R.layout.layout_category_left_name, mCategoryEntities) {
                @Override
                protected void convert(BaseViewHolder holder, ResponseCategoryEntity categoryEntity) {
                    holder.setText(R.id.name, categoryEntity.menuName);
                    TextView textView = holder.getView(R.id.name);
                    PubUtils.setImageUrl(holder.getView(R.id.pic), categoryEntity.menuIcon);
                    // Because rows are matched by name, a new mCurrentCategoryName shows only
                    // after a redraw; onPageSelected triggers that redraw.
                    boolean isCurrentClick = StringUtils.equals(categoryEntity.menuName, mCurrentCategoryName);
                    holder.setBackgroundColor(R.id.contentParent, ColorUtils.getColor(isCurrentClick ? R.color.c_white : R.color.c_F4F5F8));
                    holder.setVisible(R.id.leftLine, isCurrentClick);
                }
            };
            mBinding.categoryNameRecycleList.setAdapter(mLeftNameAdapter);
            mLeftNameAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // A tap only moves the pager; the highlight, menu scroll and log all happen in
                    // onPageSelected.
                    mBinding.categoryContent.setCurrentItem(position,false);
                }
            });
            mBinding.categoryContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Reads the menu adapter's data at the pager position, which relies on both
                    // showing the same list in the same order.
                    ResponseCategoryEntity categoryEntity = mLeftNameAdapter.getData().get(position);
                    mCurrentCategoryName = categoryEntity.menuName;
                    // Redraws every row because both the previously highlighted row and the new
                    // one need rebinding.
                    mLeftNameAdapter.notifyDataSetChanged();
                    centerLayoutManager.smoothScrollToPosition(mBinding.categoryNameRecycleList, position);
                    // Logs the position and category id on every page selection, whether it comes
                    // from a tap or a swipe.
                    UbrSpmLog.addEvent(SpmConstant.getCategoryThirdStyleLeftMenu(position, categoryEntity.id));
                }
            });
        } else {
            // Bumping the version before notifying makes every old page id fail containsItem, so
            // all pages are rebuilt from the new list.
            mDataVersion++;
            mLeftNameAdapter.notifyDataSetChanged();
            mCategoryContentAdapter.notifyDataSetChanged();
        }

    }
}
