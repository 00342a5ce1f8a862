/*
 * Builds a filter bar with a sort tab that drops down a list of options over a dimming mask, a
 * sales tab, a list-style toggle and a filter button. The sort options are built from two parallel
 * string arrays, and mDropEntity holds the chosen one, starting at the first entry. Three booleans
 * carry the state: which of sorts or sales is highlighted, whether the list is open, and which
 * list style is active. Each click handler updates these flags and arrow or selection states,
 * calls openMenu or closeMenu, and then reports to the optional IDropDownMenuListener.
 */
package com.veltavia.coreres.widgets.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends FrameLayout {
    /**
     * Rows are matched to this by object identity, so it must be one of the entries in
     * mDropEntities for the list to mark it.
     */
    public  DropEntity mDropEntity;//当前排序内容
    private TextView mDropMenuSorts;
    private ImageView mDropMenuSortsArrow;
    private TextView mDropMenuSales;
    private ImageView mListStyle;
    private ImageView mFilter;
    private View mDropMenuMask;
    private RecyclerView mSortsRecycleList;
    private BaseQuickAdapter<DropEntity, BaseViewHolder> mBaseQuickAdapter;//数据适配器
    private List<DropEntity> mDropEntities;//排序数据list
    private IDropDownMenuListener mDropDownMenuListener;//自定义TAB菜单监听器

    private boolean mIsLittleListStyle = false;//设置列表排布方式
    private boolean mIsSortsExpand = false;//排序下拉状态
    /**
     * Once sales is chosen this turns false, and further sales taps are ignored until sorts is
     * chosen again.
     */
    private boolean mIsSelectedSorts = true;//当前显示排序菜单

    public DropDownMenu(@NonNull Context context) {
        super(context);
        // initTab must come first, because initData writes to the bound views and builds the
        // adapter on them.
        initTab();
        initData();
    }

    public DropDownMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTab();
        initData();
    }

    public DropDownMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTab();
        initData();
    }

    /**
     * Names and values are paired by index, so the value array must be at least as long as the
     * name array or indexing throws. An empty name array makes get(0) throw.
     */
    private void initData() {
        mDropEntities = new ArrayList<>();
        String[] dropSortsArrayName = StringUtils.getStringArray(R.array.str_drop_sorts_array_name);
        String[] dropSortsArrayValue = StringUtils.getStringArray(R.array.str_drop_sorts_array_value);
        for (int i = 0; i < dropSortsArrayName.length; i++) {
            DropEntity dropEntity = new DropEntity();
            dropEntity.name = dropSortsArrayName[i];
            dropEntity.value = dropSortsArrayValue[i];
            mDropEntities.add(dropEntity);
        }

        //默认样式，结果显示的Tab
        mListStyle.setSelected(mIsLittleListStyle);
        mDropEntity = mDropEntities.get(0);
        mDropMenuSorts.setText(mDropEntity.name);
        mDropMenuSorts.setSelected(true);
        mDropMenuSales.setSelected(false);
        //默认隐藏遮罩层和排序列表
        mDropMenuMask.setVisibility(GONE);
        mSortsRecycleList.setVisibility(GONE);
        // Attaches the divider, layout manager, adapter and item click handling to the now-filled
        // entry list.
        setSortsRecycleList(mDropMenuMask, mSortsRecycleList);
    }

    private void initTab() {
        // With a null parent the layout root's layout_ attributes are not applied, so addView
        // gives it FrameLayout's default parameters.
        View dropDown = LayoutInflater.from(getContext()).inflate(R.layout.layout_drop_down, null);
        addView(dropDown);
        mDropMenuSorts = findViewById(R.id.dropMenuSorts);
        mDropMenuSortsArrow = findViewById(R.id.dropMenuSortsArrow);
        mDropMenuSales = findViewById(R.id.dropMenuSales);
        mListStyle = findViewById(R.id.listStyle);
        mFilter = findViewById(R.id.filter);

        mDropMenuMask = findViewById(R.id.dropMenuMask);
        mSortsRecycleList = findViewById(R.id.sortsRecycleList);

        // A tap on the mask closes the list and restores the sorts tab with the current sort name,
        // without calling the listener.
        mDropMenuMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropMenuSorts.setSelected(true);
                mDropMenuSales.setSelected(false);
                mDropMenuSortsArrow.setSelected(false);
                mDropMenuSorts.setText(mDropEntity.name);
                mIsSelectedSorts = true;
                mIsSortsExpand = false;
                closeMenu();
            }
        });
        mDropMenuSorts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortsAndSaleStyle(v);
            }
        });
        mDropMenuSales.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //仅在当前选中排序菜单时响应，已选中销量时重复点击不响应
                if (mIsSelectedSorts) {
                    setSortsAndSaleStyle(v);
                }
            }
        });
        // Flipping the style also collapses the sort list, but it leaves the sorts or sales
        // highlight unchanged.
        mListStyle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsLittleListStyle = !mIsLittleListStyle;
                mListStyle.setSelected(mIsLittleListStyle);
                mIsSortsExpand = false;
                mDropMenuSortsArrow.setSelected(false);
                closeMenu();
                //监听视图改变回调
                if (mDropDownMenuListener != null) {
                    mDropDownMenuListener.onChangeListStyle(mIsLittleListStyle);
                }
            }
        });
        // The list is closed before the listener is told, so a filter screen opened by onFilter
        // never shows above an open list.
        mFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSortsExpand = false;
                mDropMenuSortsArrow.setSelected(false);
                closeMenu();
                if (mDropDownMenuListener != null) {
                    mDropDownMenuListener.onFilter();
                }
            }
        });
    }

    //排序文字列表
    public void setSortsRecycleList(View dropMenuMask, RecyclerView recycleList) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        final UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        decoration.bottom = SizeUtils.dp2px(1);
        decoration.decorationColor = ColorUtils.getColor(R.color.c_E5E5E5);
        recycleList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                //最后一项不加分割线
                if (position < mDropEntities.size() - 1) {
                    return decoration;
                }
                return null;
            }
        });
        recycleList.setLayoutManager(linearLayoutManager);
        mBaseQuickAdapter = new BaseQuickAdapter<DropEntity, BaseViewHolder>(R.layout.layout_drop_list_item, mDropEntities) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, DropEntity dropEntity) {
                TextView name = baseViewHolder.getView(R.id.name);
                ImageView selectStatus = baseViewHolder.getView(R.id.selectStatus);
                // Only the row holding the same object as mDropEntity shows as selected and gets
                // the check icon.
                name.setSelected(mDropEntity == dropEntity);
                selectStatus.setVisibility(mDropEntity == dropEntity ? VISIBLE : GONE);
                name.setText(dropEntity.name);
            }
        };
        recycleList.setAdapter(mBaseQuickAdapter);

        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Picking a row commits it as the current sort, collapses the list and then
                // reports it. The list is not refreshed here, because openMenu refreshes it before
                // it is next shown.
                mDropMenuSorts.setSelected(true);
                mDropMenuSales.setSelected(false);
                mDropMenuSortsArrow.setSelected(false);
                mDropEntity = mBaseQuickAdapter.getData().get(position);
                mDropMenuSorts.setText(mDropEntity.name);
                mIsSelectedSorts = true;
                mIsSortsExpand = false;
                closeMenu();
                if (mDropDownMenuListener != null) {
                    mDropDownMenuListener.onSelectSorts(mDropEntity);
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id, so only the sorts and sales tabs have any effect here.
     */
    private void setSortsAndSaleStyle(View v) {
        int id = v.getId();
        if (id == R.id.dropMenuSorts) {
            mDropMenuSorts.setSelected(true);
            mDropMenuSales.setSelected(false);
            mIsSelectedSorts = true;
            // Each tap on the sorts tab flips the open state, so a first tap opens the list and a
            // second tap closes it, and the arrow follows.
            if (mIsSortsExpand) {
                mIsSortsExpand = false;
                mDropMenuSortsArrow.setSelected(false);
            } else {
                mIsSortsExpand = true;
                mDropMenuSortsArrow.setSelected(true);
            }
            if (mIsSortsExpand) {
                openMenu();
            } else {
                closeMenu();
            }

        } else if (id == R.id.dropMenuSales) {
            // Sales is reached only while sorts is highlighted, because its click handler guards
            // on that. It closes any open list and then notifies the listener.
            mDropMenuSorts.setSelected(false);
            mDropMenuSales.setSelected(true);
            mDropMenuSortsArrow.setSelected(false);
            mIsSelectedSorts = false;
            mIsSortsExpand = false;
            closeMenu();
            //监听"销量最高"tab的回调
            if (mDropDownMenuListener != null) {
                mDropDownMenuListener.onSelectSales();
            }
        }
    }

    //Tab展开列表+遮罩层
    private void openMenu() {
        // The rows are rebound before showing, so the check mark follows any change to mDropEntity
        // since the list was last open.
        mBaseQuickAdapter.notifyDataSetChanged();
        mDropMenuMask.setVisibility(VISIBLE);
        mDropMenuMask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ddm_mask_in));
        mSortsRecycleList.setVisibility(VISIBLE);
        mSortsRecycleList.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ddm_menu_in));
    }

    //Tab关闭列表+遮罩层
    public void closeMenu() {
        // This runs even when the list is already hidden, as from the style or filter buttons, and
        // the out animations are set each time.
        mDropMenuMask.setVisibility(GONE);
        mDropMenuMask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ddm_mask_out));
        mSortsRecycleList.setVisibility(GONE);
        mSortsRecycleList.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ddm_menu_out));
    }

    /**
     * Returns the same object as the public mDropEntity field.
     */
    public DropEntity getDropEntity() {
        return mDropEntity;
    }

    /**
     * A null listener is allowed, since every callback site checks for null first.
     */
    public void setDropDownMenuListener(IDropDownMenuListener dropDownMenuListener) {
        mDropDownMenuListener = dropDownMenuListener;
    }
}
