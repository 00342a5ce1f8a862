/*
 * Shows product reviews split into categories: a collapsing header with a cover image, a toolbar
 * whose background fades in as the header scrolls away, a tab strip and a ViewPager2 holding one
 * EvaluateFragment per category. initData sets up refresh, scrolling and the tab strip, and
 * loadData asks the view model for the categories. When the view model's refresh-status event
 * fires, the cover is loaded and its dominant color tints the toolbar, the tabs are redrawn and
 * the pager adapter is rebuilt. The view model owns the shared state: the category list, the
 * selected category, fragments cached by position, the toolbar color and the cart badge text.
 */
package com.veltavia.goodsdetail.evaluate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.palette.graphics.Palette;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.florent37.glidepalette.BitmapPalette;
import com.github.florent37.glidepalette.GlidePalette;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.EvaluateNavigatorEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.ActivityEvaluateBinding;
import com.veltavia.goodsdetail.evaluate.fragment.EvaluateFragment;
import com.veltavia.goodsdetail.evaluate.vm.EvaluateVM;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The ARouter path lets other modules open this screen by its path string instead of by class
 * reference.
 */
@Route(path = "/goodsDetail/evaluate")
public class EvaluateActivity extends BaseActivity<ActivityEvaluateBinding, EvaluateVM> {

    /**
     * 数据页面和切换滑块
     */
    private CommonNavigator mCommonNavigator;

    /**
     * Toolbar背景当前透明度
     */
    private int mToolbarAlpha = 0;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The base activity inflates this layout and binds the view model to it through the
        // variable id returned below.
        return R.layout.activity_evaluate;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public EvaluateVM initViewModel() {
        return new EvaluateVM();
    }

    /**
     * The pager gets no adapter here; setNavigatorContentAdapter runs only once category data has
     * arrived through the refresh-status observer.
     */
    @Override
    public void initData() {
        super.initData();
        initRefresh();
        initScroll();
        initNavigator();
    }


    /**
     * 初始化滑动组件
     */
    private void initScroll() {
        //Toolbar滑动设置
        binding.persistentLayout.setInnerViewPager2(binding.navigatorContent);
        //顶部设置
        binding.toolbar.setBackgroundColor(Color.WHITE);
        // The header starts expanded at offset 0, so the toolbar starts fully transparent over the
        // cover image.
        binding.toolbar.getBackground().setAlpha(0);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and grows negative while collapsing, so its
                // absolute value is the distance scrolled.
                int offset = Math.abs(verticalOffset);
                float maxScrollDistance = binding.appBarLayout.getTotalScrollRange();
                // The alpha grows in proportion to how far the header has collapsed; with a scroll
                // range of 300 and an offset of 150 it is 0.5 × 255 = 127.5, truncated to 127. At
                // or past the full range, and also when the range is 0, the else branch makes it
                // opaque.
                if (offset < maxScrollDistance) {
                    //滚动的同时设置Toolbar背景透明度渐变
                    mToolbarAlpha = (int) (offset / maxScrollDistance * 255F);
                    binding.toolbar.getBackground().setAlpha(mToolbarAlpha);
                } else {
                    //设置Toolbar背景不透明
                    mToolbarAlpha = 255;
                    binding.toolbar.getBackground().setAlpha(mToolbarAlpha);
                }
            }
        });
    }

    /**
     * 刷新设置
     */
    private void initRefresh() {
        // Pull-to-refresh is switched off. The listener below still re-requests the categories if
        // a refresh does run.
        binding.smartRefresh.finishRefreshWithNoMoreData();
        binding.smartRefresh.setEnableRefresh(false);
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestEvaluateCategory();
            }
        });
    }

    /**
     * 设置切换Tab
     */
    private void initNavigator() {
        //IndicatorTab
        ObservableArrayList<EvaluateNavigatorEntity> evaluateNavigatorEntities = viewModel.mEvaluateNavigatorEntities;
        // The adapter reads the view model's list on every call instead of a copy, so
        // notifyDataSetChanged alone shows the new categories.
        mCommonNavigator = new CommonNavigator(this);
        final int lineHeight = SizeUtils.dp2px(3);
        final int lineWidth = SizeUtils.dp2px(24);
        final int lineColor = ColorUtils.getColor(R.color.c_212121);
        final int colorNormal = ColorUtils.getColor(R.color.c_979797);
        final int colorSelect = ColorUtils.getColor(R.color.c_212121);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return evaluateNavigatorEntities.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // The anonymous subclass bolds the selected title and sets deselected titles back
                // to normal weight, on top of the color change the base class already does.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                };
                simplePagerTitleView.setText(evaluateNavigatorEntities.get(i).nameEn);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(colorNormal);
                simplePagerTitleView.setSelectedColor(colorSelect);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title only moves the pager; the page-change callback below
                        // then moves the indicator and records the selection, so tabs and pages
                        // stay in step.
                        binding.navigatorContent.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the indicator at the fixed 24dp lineWidth under every tab,
                // whatever the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                indicator.setColors(lineColor);
                return indicator;
            }
        });
        binding.navigator.setNavigator(mCommonNavigator);
        // Pager events are forwarded to the navigator so the indicator follows a swipe as it
        // happens and not only when the swipe ends.
        binding.navigatorContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mCommonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected category is saved in the view model so setNavigatorContentAdapter
                // can restore it by name after the next rebuild.
                mCommonNavigator.onPageSelected(position);
                //记录当前选择的Navigator
                viewModel.mCurrentSelectNavigator.set(evaluateNavigatorEntities.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mCommonNavigator.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * 设置navigatorContent适配器
     */
    private void setNavigatorContentAdapter() {
        ObservableArrayList<EvaluateNavigatorEntity> evaluateNavigatorEntities = viewModel.mEvaluateNavigatorEntities;
        binding.navigatorContent.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Fragments are cached by position in the view model. The cache is cleared just
                // before each rebuild, so a new category list never gets fragments created for an
                // old position.
                EvaluateFragment fragment = viewModel.mFragmentObservableArrayMap.get(position);
                if (fragment == null) {
                    fragment = EvaluateFragment.getInstance(evaluateNavigatorEntities.get(position));
                    viewModel.mFragmentObservableArrayMap.put(position, fragment);
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                // An empty category list gives zero pages.
                return evaluateNavigatorEntities.size();
            }
        });
        //设置当前页面数量保持
        binding.navigatorContent.setOffscreenPageLimit(Math.max(1, evaluateNavigatorEntities.size()));
        //选中Tab
        int currentSelectPosition = 0;
        EvaluateNavigatorEntity currentNavigator = viewModel.mCurrentSelectNavigator.get();
        // The earlier selection is found again by matching nameEn in the new list; for example, if
        // the saved category now sits at index 2 the pager opens there. With nothing saved or no
        // match, the first page is used.
        if (currentNavigator != null) {
            for (int i = 0; i < evaluateNavigatorEntities.size(); i++) {
                EvaluateNavigatorEntity evaluateNavigatorEntity = evaluateNavigatorEntities.get(i);
                if (StringUtils.equals(currentNavigator.nameEn, evaluateNavigatorEntity.nameEn)) {
                    currentSelectPosition = i;
                    break;
                }
            }
        }
        // The jump is not animated, and it fires onPageSelected, which records the selection
        // again.
        binding.navigatorContent.setCurrentItem(currentSelectPosition, false);
        binding.navigatorContent.setOffscreenPageLimit(Math.max(1, viewModel.mEvaluateNavigatorEntities.size()));
    }


    @Override
    public void loadData() {
        super.loadData();
        // The category request reports back through the refresh-status event watched in
        // initViewObservable, which then rebuilds the pages.
        viewModel.requestEvaluateCategory();
    }

    /**
     * 页面设置更新
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                // The observed Boolean is passed straight to finishRefresh as its success flag.
                binding.smartRefresh.finishRefresh(bool);
                // The cover is loaded with palette extraction. When a dominant swatch exists, its
                // color is stored in the view model and painted on the toolbar; otherwise the
                // toolbar keeps its current color.
                PubUtils.setImageUrlPalette(binding.coverPic, viewModel.mEvaluateCoverPic.get(), GlidePalette.with(viewModel.mEvaluateCoverPic.get()).use(4).intoCallBack(new BitmapPalette.CallBack() {
                    @Override
                    public void onPaletteLoaded(@Nullable Palette palette) {
                        if (palette != null) {
                            Palette.Swatch vibrant = palette.getDominantSwatch();
                            if (vibrant != null) {
                                int rgb = vibrant.getRgb();
                                viewModel.mToolbarBg.set(rgb);
                                binding.toolbar.setBackgroundColor(rgb);
                                // setBackgroundColor replaces the color and drops the earlier
                                // alpha, so the scroll-based alpha last set by the offset listener
                                // is applied again.
                                binding.toolbar.getBackground().setAlpha(mToolbarAlpha);
                            }
                        }
                    }
                }), R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
                //刷新Navigator相关
                mCommonNavigator.notifyDataSetChanged();
                //重新设置ViewPager2数据
                viewModel.mFragmentObservableArrayMap.clear();
                // The fragment cache was cleared just above, so every page of the new adapter is
                // created from the current category list.
                setNavigatorContentAdapter();
            }
        });

        //更新购物车
        viewModel.mUc.mCartCountEvent.observe(this, new Observer<CartCountEvent>() {
            @Override
            public void onChanged(CartCountEvent cartCountEvent) {
                // The badge is empty for zero or negative counts, capped as "99+" above 99 (150
                // shows "99+"), and shows the exact number otherwise (42 shows "42").
                if (cartCountEvent.count <= 0) {
                    viewModel.mBagNumber.set("");
                } else if (cartCountEvent.count > 99) {
                    viewModel.mBagNumber.set("99+");
                } else {
                    viewModel.mBagNumber.set(String.valueOf(cartCountEvent.count));
                }
            }
        });
    }

    /**
     * 点击购物车
     */
    public void onClickBagNumber(View view) {
        // Handling the tap is left to the view model, which receives the clicked view.
        viewModel.onClickBagNumber(view);
    }
}
