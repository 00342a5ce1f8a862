/*
 * Screen for picking goods to attach to a forum edit: it seeds the SelectedCacheProductManger
 * singleton with the selection saved in EditsManger, shows the chosen goods in a horizontal strip,
 * and hosts three GoodsListFragment pages behind a tab indicator. The activity registers as that
 * singleton's listener, so each addGoodsEntities or removeGoodEntities call triggers updateSelect,
 * which also runs on every resume. Leaving through the back arrow or system back copies the
 * working map back to EditsManger, and onDestroy then empties the working set and unregisters the
 * listener.
 */
package com.veltavia.forum.edits.selectproduct;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.banner.indicator.ScaleTransitionPagerTitleView;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivitySelectProductBinding;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.edits.selectproduct.adapter.SelectedProductAdapter;
import com.veltavia.forum.edits.selectproduct.fargment.GoodsListFragment;
import com.veltavia.forum.edits.selectproduct.vm.SelectProductVM;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/forum/forumEditSelectProduct")
public class SelectProductActivity extends BaseActivity<ActivitySelectProductBinding, SelectProductVM>
        implements SelectedCacheProductManger.ISelectListener {

    /**
     * Null until initRecycleView runs; updateSelect dereferences it, so it must be built before
     * any refresh.
     */
    private SelectedProductAdapter selectedProductAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_product;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Seed the working set from the saved selection; setSelectGoods ignores a null map and
        // otherwise replaces whatever an earlier screen left in the singleton.
        Map<String, ResponseGoodsEntity> cacheSelectedGoods = EditsManger.getEditsManger()
                .getCacheSelectedGoods();
        SelectedCacheProductManger.getEditsManger().setSelectGoods(cacheSelectedGoods);
        initRecycleView();
        initMagicIndicator();
        // From here on every add or remove on the singleton calls onSelectNotify; onDestroy
        // removes the registration again.
        SelectedCacheProductManger.registerSelectListener(this);
    }

    private void initRecycleView() {
        // Horizontal, non-reversed list so selected goods run left to right in a single row.
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedProductAdapter = new SelectedProductAdapter();

        UniversalItemDecoration.ColorDecoration first = new UniversalItemDecoration.ColorDecoration();
        first.left = AutoSizeUtils.dp2px(this, 20);
        first.right = AutoSizeUtils.dp2px(this, 4);
        UniversalItemDecoration.ColorDecoration end = new UniversalItemDecoration.ColorDecoration();
        end.left = AutoSizeUtils.dp2px(this, 4);
        end.right = AutoSizeUtils.dp2px(this, 20);
        UniversalItemDecoration.ColorDecoration middle = new UniversalItemDecoration.ColorDecoration();
        middle.left = AutoSizeUtils.dp2px(this, 4);
        middle.right = AutoSizeUtils.dp2px(this, 4);
        // Outer items get a 20dp edge margin and inner gaps are 4dp on each side; with three
        // items, positions 0, 1, 2 get first, middle, end, so neighbours sit 4+4 = 8dp apart.
        binding.recycleView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position == 0) {
                    return first;
                }
                // With a single item, position 0 is also the last, but the first check wins, so it
                // gets 20dp left and 4dp right.
                if (position == selectedProductAdapter.getItemCount() - 1) {
                    return end;
                }
                return middle;
            }
        });
        binding.recycleView.setAdapter(selectedProductAdapter);

    }


    /**
     * Tabs and pages are both sized from this one list, so a tab index and a page position are the
     * same number, which is passed to GoodsListFragment.getInstance.
     */
    private void initMagicIndicator() {
        List<String> navigators = new ArrayList<String>();
        navigators.add(StringUtils.getString(R.string.str_forum_edit_select_product_order));
        navigators.add(StringUtils.getString(R.string.str_forum_edit_select_product_wishlist));
        navigators.add(StringUtils.getString(R.string.str_forum_edit_select_product_viewed));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        int selectedColor = ColorUtils.getColor(R.color.c_333333);
        int normalColor = ColorUtils.getColor(R.color.c_666666);
        int colorSelect = ColorUtils.getColor(R.color.c_FF2136);
        int offsetY = SizeUtils.dp2px(7);
        int lineHeight = SizeUtils.dp2px(2);
        int lineWidth = SizeUtils.dp2px(18);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigators.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The selected title switches to bold and back to the default typeface on
                // deselection, on top of the colour change from the base view.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context) {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.DEFAULT);
                    }
                };
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setMinScale(1);
                simplePagerTitleView.setText(navigators.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //登录
                        if (index == 0) {
                            if (!AppStore.isLogin()) {
                                LoginServiceProvider.INSTANCE.auth();
                                return;
                            }
                        }
                        binding.viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws the underline at the fixed 18dp width and 2dp height set below,
                // offset 7dp in Y, rather than matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(offsetY);
                indicator.setColors(colorSelect);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                return indicator;
            }

        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Each page gets a new GoodsListFragment for its position; the state adapter is tied to
        // this activity's lifecycle.
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return GoodsListFragment.getInstance(position);
            }

            @Override
            public int getItemCount() {
                return navigators.size();
            }
        });
        // A limit equal to the page count (3) keeps all three fragments created and retained while
        // the user swipes between them.
        binding.viewPager2.setOffscreenPageLimit(navigators.size());
        // Each pager callback is forwarded to the indicator so the underline and title styles
        // follow swipes as well as tab clicks.
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh on every resume so the strip reflects changes made while another screen was on
        // top.
        updateSelect();
    }

    /**
     * Rebuilds the strip, the confirm button and the count from the singleton; all three are shown
     * only when at least one goods is selected and hidden otherwise.
     */
    private void updateSelect() {
        // getCacheSelectedGoods refills and returns the same list object each time, and the
        // adapter is handed that object.
        List<ResponseGoodsEntity> cacheSelectedGoods = SelectedCacheProductManger
                .getEditsManger().getCacheSelectedGoods();
        selectedProductAdapter.setList(cacheSelectedGoods);
        binding.recycleView
                .setVisibility(CollectionUtils.isNotEmpty(cacheSelectedGoods)
                        ? View.VISIBLE : View.GONE);

        binding.confirm
                .setVisibility(CollectionUtils.isNotEmpty(cacheSelectedGoods)
                        ? View.VISIBLE : View.GONE);

        binding.selectProductNum
                .setVisibility(CollectionUtils.isNotEmpty(cacheSelectedGoods)
                        ? View.VISIBLE : View.GONE);

        // With two goods selected the hint is formatted with 2; with none the text is still set,
        // but the view was hidden just above.
        binding.selectProductNum
                .setText(StringUtils.format(StringUtils.getString(R.string.str_forum_edit_select_product_hint),
                        cacheSelectedGoods.size()));

    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        // Opens the search service in forum-product mode with an empty keyword; the navigation
        // callback does nothing on arrival.
        SearchParams searchParams = new SearchParams();
        searchParams.searchTypeEnum = SearchTypeEnum.SEARCH_FORUM_PRODUCT;
        searchParams.mSearchKeyword = "";
        SearchServiceProvider.INSTANCE.startSearch(this, searchParams, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after the back handlers have already copied the map to EditsManger, so the
        // next opening starts again from that saved copy.
        SelectedCacheProductManger.getEditsManger().clear();
        SelectedCacheProductManger.removeSelectListener(this);
    }

    @Override
    public void onClickBack(View view) {
        super.onClickBack(view);
        // Back arrow path: hand the working selection to EditsManger as the result of this screen.
        EditsManger.getEditsManger().setSelectGoods(SelectedCacheProductManger.getEditsManger()
                .getCacheSelectGoodsMap());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same write-back for the system back key, so both exits save the selection.
        EditsManger.getEditsManger().setSelectGoods(SelectedCacheProductManger.getEditsManger()
                .getCacheSelectGoodsMap());
    }

    @Override
    public void onSelectNotify() {
        // Invoked by the singleton after each add or remove.
        updateSelect();
    }
}
