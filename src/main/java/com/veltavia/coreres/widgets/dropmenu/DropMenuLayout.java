/*
 * A filter bar that inflates a layout with three tap targets: a pull-down sort menu, a sales
 * button and a filter button. It reports taps through ClickCallback. The sort options come from
 * two parallel string arrays, and the current choice is kept in mDropMenuEntity, which the popup
 * list reads to mark the selected row. Tapping the menu builds an overlay, adds it to the top
 * activity's decor view just below this bar, and animates it in. A second menu tap, an item tap, a
 * tap on the backdrop, or the sales or filter button animates it out, and removal at animation end
 * clears mPopupViewParent so the next tap builds it afresh.
 */
package com.veltavia.coreres.widgets.dropmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 筛选控件（下拉菜单，销量，筛选按钮）
 */
public class DropMenuLayout extends FrameLayout implements View.OnClickListener {


    private FontTextView mTvPullDownMenu;
    /**
     * Its selected state marks the popup as open: set true on show and false on every dismiss.
     */
    private ImageView mIvPullDownMenuArrow;

    private FontTextView mTvSales;

    private FontTextView mTvFilter;
    /**
     * Count badge set by setTvFilterNumber, hidden when the count is zero or less.
     */
    private TextView mTvFilterNumber;

    /**
     * The popup's list, recreated on each popup build; the enter and exit animations slide this
     * view.
     */
    private RecyclerView mRecyclerView;

    private ClickCallback mClickCallback;

    /**
     * Current sort choice. It starts as the first option, and a sales tap replaces it with a
     * nameless entity.
     */
    private DropMenuEntity mDropMenuEntity;
    /**
     * Filled once in initView and handed to the adapter as its data, so list positions index this
     * list.
     */
    private final List<DropMenuEntity> mDropEntities = new ArrayList<>();

    /**
     * Non-null from show until the exit animation ends; showPopupView treats null as closed.
     */
    private LinearLayout mPopupViewParent = null;

    public void setClickCallback(ClickCallback clickCallback) {
        mClickCallback = clickCallback;
    }

    /**
     * Updates only the field, not the menu label or an open list.
     */
    public void setDropMenuEntity(DropMenuEntity dropMenuEntity) {
        mDropMenuEntity = dropMenuEntity;
    }


    public DropMenuLayout(Context context) {
        this(context,null);
    }

    public DropMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run after this addView, because its findViewById lookups search the
        // inflated children.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_drop_menu, null));
        initView();
    }

    private void initView() {
        View pullDownMenuParentView = findViewById(R.id.pullDownMenuParent);
        mTvPullDownMenu = findViewById(R.id.tvPullDownMenu);
        mIvPullDownMenuArrow = findViewById(R.id.ivPullDownMenuArrow);

        mTvSales = findViewById(R.id.tvSales);

        View filterParentView = findViewById(R.id.filterParent);
        mTvFilter = findViewById(R.id.tvFilter);
        mTvFilterNumber = findViewById(R.id.tvFilterNumber);

        // All three targets route to onClick, which tells them apart by view id.
        pullDownMenuParentView.setOnClickListener(this);
        mTvSales.setOnClickListener(this);
        filterParentView.setOnClickListener(this);

        mDropEntities.clear();
        // The loop runs over the name array, so the value array must be at least as long; with
        // four names and three values, valuesArray[3] throws.
        String[] stringArray = StringUtils.getStringArray(R.array.str_drop_sorts_array_name);
        String[] valuesArray = StringUtils.getStringArray(R.array.str_drop_sorts_array_value);
        for (int i = 0; i < stringArray.length; i++) {
            DropMenuEntity dropMenuEntity = new DropMenuEntity();
            dropMenuEntity.name = stringArray[i];
            dropMenuEntity.value = valuesArray[i];
            mDropEntities.add(dropMenuEntity);
        }

        // Defaults to the first option, so an empty name array makes get(0) throw.
        setDropMenuEntity(mDropEntities.get(0));
        mTvPullDownMenu.setText(mDropMenuEntity.name);
    }


    /**
     * Builds a new overlay on every call: a divider line, then the white list, on a translucent
     * black backdrop. It assigns mPopupViewParent itself as well as returning it.
     */
    private LinearLayout getPopupView() {
        mPopupViewParent = new LinearLayout(getContext());
        mPopupViewParent.setOrientation(LinearLayout.VERTICAL);

        View view = new View(getContext());
        view.setBackgroundColor(ColorUtils.getColor(R.color.c_E6E6E6));
        // Height is 1 pixel, not 1 dp.
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mPopupViewParent.addView(view, p1);


        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecyclerView.setLayoutParams(p2);


        // Extra 10 dp below the last row, converted to pixels.
        mRecyclerView.setPadding(0, 0, 0, SizeUtils.dp2px(10));

        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<DropMenuEntity, BaseViewHolder>(R.layout.layout_drop_menu_pull_down_layout,mDropEntities) {
            @Override
            protected void convert(BaseViewHolder helper, DropMenuEntity item) {
                // The check mark shows when the row's name equals the current choice's name.
                // Options sharing a name would both show as selected.
                boolean selectStatus = false;
                if (mDropMenuEntity != null) {
                    selectStatus = StringUtils.equals(mDropMenuEntity.name,item.name);
                }

                FontTextView mTvPullDown =  helper.getView(R.id.text);
                mTvPullDown.setText(item.name);
                helper.setVisible(R.id.selectStatus,selectStatus);
            }
        };
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Closes first, then records the choice, updates the label and notifies. The rows
                // are not re-bound, since the popup is discarded after its exit animation.
                dismissPopupView();
                mDropMenuEntity = (DropMenuEntity) baseQuickAdapter.getData().get(position);
                mTvPullDownMenu.setText(mDropMenuEntity.name);
                if (mClickCallback != null) {
                    mClickCallback.onClickPullDownMenu(mDropMenuEntity);
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(baseQuickAdapter);

        mPopupViewParent.addView(mRecyclerView);
        // The backdrop is the whole overlay, so a tap below the list or on the divider closes the
        // popup.
        mPopupViewParent.setBackgroundColor(ColorUtils.getColor(R.color.c_translucent_black_50));
        mPopupViewParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupView();
            }
        });
        return mPopupViewParent;
    }

    /**
     * 显示弹出窗口
     */
    private void showPopupView() {
        // Acts as a toggle: builds and shows when closed, otherwise dismisses.
        if (mPopupViewParent == null) {
            mPopupViewParent = getPopupView();
            int[] location = new int[2];
            getLocationOnScreen(location);

            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) p).topMargin = location[1] + getHeight();
            decorView.addView(mPopupViewParent, p);

            startEnterAnimation(mPopupViewParent,mRecyclerView);

            mIvPullDownMenuArrow.setSelected(true);
        } else {
            dismissPopupView();
        }
    }

    /**
     * 隐藏弹出窗口
     */
    private void dismissPopupView() {
        // The arrow is reset even when no popup exists, as when the sales or filter button is
        // tapped.
        mIvPullDownMenuArrow.setSelected(false);
        if (mPopupViewParent != null) {
            closeExitAnimation(mPopupViewParent,mRecyclerView);
        }
    }

    /**
     * 显示内容动画界面
     *
     * @param viewParent          遮罩View
     * @param viewMessageTypeList 显示内容View
     */
    private void startEnterAnimation(View viewParent, View viewMessageTypeList) {
        // The list slides from one of its own heights above into place over 200 ms, while the
        // backdrop fades from transparent to opaque.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        viewMessageTypeList.startAnimation(animation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        viewParent.startAnimation(alphaAnimation);
    }

    /**
     * 隐藏内容动画界面
     *
     * @param viewParent          遮罩View
     * @param viewMessageTypeList 显示内容View
     */
    private void closeExitAnimation(View viewParent, View viewMessageTypeList) {
        // Reverses the enter motion: the list slides up by its own height while the backdrop fades
        // out.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay is detached only when the slide ends. For those 200 ms
                // mPopupViewParent stays set, so another menu tap dismisses again instead of
                // showing.
                ViewGroup decorView = (ViewGroup) viewParent.getParent();
                if (decorView != null) {
                    decorView.removeView(viewParent);
                }
                // Clearing this lets the next menu tap rebuild the overlay.
                mPopupViewParent = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewMessageTypeList.startAnimation(animation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        viewParent.startAnimation(alphaAnimation);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.pullDownMenuParent) {
            showPopupView();
        } else if (i == R.id.tvSales) {
            dismissPopupView();
            // The sales tap replaces the choice with an empty name and the value "saleCount:desc".
            // The menu label keeps the last option's name, while the next popup marks no row
            // unless an option's name is also empty.
            setDropMenuEntity(new DropMenuEntity("", "saleCount:desc"));

            if (mClickCallback != null) {
                mClickCallback.onClickSales(mDropMenuEntity);
            }
        } else if (i == R.id.filterParent) {
            dismissPopupView();

            if (mClickCallback != null) {
                mClickCallback.onClickFilter();
            }
        }
    }

    private Activity getActivity(){
        // Uses the top activity from ActivityUtils, not this view's context, to find the window
        // for the overlay.
        return ActivityUtils.getTopActivity();
    }

    /**
     * 设置筛选数量
     */
    public void setTvFilterNumber(int value){
        // Zero or negative values hide the badge; 3 shows "3" and calls setFilterStyle.
        if(mTvFilterNumber != null){
            mTvFilterNumber.setText(value+"");
            mTvFilterNumber.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
            if(value > 0){
                setFilterStyle();
            }else{
                removeFilterStyle();
            }
        }
    }


    /**
     * Called by setTvFilterNumber when the count is positive; the body is empty here.
     */
    public void setFilterStyle() {

    }

    /**
     * Called by setTvFilterNumber when the count is zero or less; the body is empty here.
     */
    public void removeFilterStyle() {

    }

}
