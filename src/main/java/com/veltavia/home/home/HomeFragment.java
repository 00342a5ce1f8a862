/*
 * Hosts the home page: a collapsing app bar whose search icon fades in, a vertically rotating
 * hot-word banner, and a tab strip over a ViewPager2 whose pages come from HomeVM's navigator
 * list. initData wires the scroll fade, banner and tab strip; initLoadData shows loading and
 * requests the navigator. The refresh-status event then rebuilds the pager adapter from
 * mHomeNavigatorEntities. The tab adapter and the pager adapter read that same observable list, so
 * it must be filled before the event fires. Resume, pause and stop are forwarded to the page on
 * screen, found by the tag the pager adapter gives it.
 */
package com.veltavia.home.home;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.forumservice.events.DarkNavEvent;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.databinding.FragmentHomeBinding;
import com.veltavia.home.home.emums.PageTypeEnum;
import com.veltavia.home.home.vm.HomeVM;
import com.veltavia.homeservice.RouterHomePath;
import com.veltavia.homeservice.params.NativeParams;
import com.veltavia.homeservice.params.WebParams;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 首页的fragment
 */
@Route(path = RouterHomePath.PAGE_HOME)
public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeVM> {

    /**
     * Created once in initNavigator and redrawn from setNavigatorContent when tabs change.
     */
    private CommonNavigator mCommonNavigator;
    /**
     * Null until the first refresh event; the lifecycle forwarding methods return early until
     * then.
     */
    private FragmentStateAdapter mFragmentStateAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initNestedScroll();
        initHotSearch();
        initNavigator();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // notifications off: the prompt asks to turn them on, from the home page the main screen
        // makes (not one restored after a recreate, beside which the main screen makes a new one)
        if (savedInstanceState == null && !NotificationUtils.areNotificationsEnabled()) {
            viewModel.showNotificationEnable(getActivity());
        }
    }

    private void initNestedScroll() {
        binding.persistentLayout.setInnerViewPager2(binding.homeNavigatorContent);
        // The fade runs over the first 60dp of collapse; beyond that the icon stays opaque.
        float distanceY = SizeUtils.dp2px(60);
        // Fully transparent to match an expanded app bar, whose offset is 0.
        binding.search.setImageAlpha(0);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative while collapsing, hence abs; e.g. if 60dp is
                // 180 px, an offset of -90 gives 90 / 180 * 255 = 127 alpha.
                int offset = Math.abs(verticalOffset);
                if (offset < distanceY) {
                    //计算占比
                    binding.search.setImageAlpha((int) ((offset / distanceY) * 255));
                } else {
                    binding.search.setImageAlpha(255);
                }
            }
        });
    }

    @Override
    public void initLoadData() {
        showLoading();
        // The refresh-status event observed in initViewObservable builds the pages once the
        // request answers.
        loadData();
    }


    @Override
    public void loadData() {
        super.loadData();
        //获取导航条
        viewModel.requestHomeNavigator();
    }

    /**
     * 初始化导航条
     */
    private void initNavigator() {
        //导航条
        final ObservableArrayList<ResponseHomeNavigatorEntity> homeNavigatorEntities = viewModel.mHomeNavigatorEntities;

        mCommonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles over the full width.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeNavigatorEntities.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ResponseHomeNavigatorEntity item = homeNavigatorEntities.get(index);
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own icon pair; selection toggles which one shows, and
                // INVISIBLE rather than GONE keeps the tab's size unchanged.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_navigator, null);
                ImageView icon = view.findViewById(R.id.icon);
                ImageView unIcon = view.findViewById(R.id.unIcon);
                PubUtils.setImageUrl(icon, item.selectedPicUrl);
                PubUtils.setImageUrl(unIcon, item.unselectedPicUrl);
                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        icon.setVisibility(View.VISIBLE);
                        unIcon.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        icon.setVisibility(View.INVISIBLE);
                        unIcon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the pager; the page callback below then moves the indicator, so
                        // tab and page stay in step.
                        binding.homeNavigatorContent.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                int lineHeight = SizeUtils.dp2px(2);
                int lineWidth = SizeUtils.dp2px(18);
                int lineColor = ColorUtils.getColor(R.color.c_FF2136);
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 18dp by 2dp line instead of matching the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                indicator.setColors(lineColor);
                return indicator;
            }
        });

        binding.homeNavigator.setNavigator(mCommonNavigator);

        // Forwards each pager scroll, selection and state change to the tab strip so the indicator
        // tracks swipes.
        binding.homeNavigatorContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.homeNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.homeNavigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.homeNavigator.onPageScrollStateChanged(state);
            }
        });

        // raise the touch slop of the ViewPager2's inner RecyclerView
        try {
            // Reads ViewPager2's private mRecyclerView and sets RecyclerView's private mTouchSlop
            // to 200 px, so a sideways drag must travel farther before paging starts; any
            // reflection failure is swallowed and the default slop stays.
            Field mRecyclerView = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerView.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) mRecyclerView.get(binding.homeNavigatorContent);

            Field mTouchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            mTouchSlop.set(recyclerView, 200);
        } catch (Exception ignored) {
        }

    }

    /**
     * 初始化热词
     */
    private void initHotSearch() {
        Banner banner = binding.banner;
        // Rotates every 5 seconds with swiping off, so only the timer changes the word.
        banner.setOrientation(Banner.VERTICAL);
        banner.setLoopTime(5 * 1000);
        banner.setUserInputEnabled(false);
        //banner
        banner.setAdapter(new BannerAdapter<ResponseSearchHotWordEntity, RecyclerView.ViewHolder>(new ArrayList<>()) {
            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // One full-size text view per page; the holder needs no fields because onBindView
                // reads itemView directly.
                FontTextView fontTextView = new FontTextView(parent.getContext());
                fontTextView.setFontTextView(parent.getContext(), FontTextView.FONT_LIGHT);
                fontTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                fontTextView.setGravity(Gravity.CENTER_VERTICAL);
                fontTextView.setTextColor(ColorUtils.getColor(R.color.c_666666));
                fontTextView.setTextSize(12F);
                return new RecyclerView.ViewHolder(fontTextView) {
                };
            }

            @Override
            public void onBindView(RecyclerView.ViewHolder holder, ResponseSearchHotWordEntity data, int position, int pageSize) {
                TextView textView = (TextView) holder.itemView;
                textView.setText(data.words);
            }
        });
        // Ties the banner's looping to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the word now on screen as the view model's current hot word.
                viewModel.mSearchHotWordEntity.set((ResponseSearchHotWordEntity) banner.getAdapter().getData(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Sets the tapped word first because onClickSearchGoods runs right after and is
                // passed no data of its own.
                viewModel.mSearchHotWordEntity.set((ResponseSearchHotWordEntity) data);
                viewModel.onClickSearchGoods(null);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //下拉刷新
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Either Boolean value rebuilds the pager; the value itself is ignored.
                setNavigatorContent();
            }
        });
        //热词
        viewModel.mUc.mSearchHotWordEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Gives the banner the view model's hot word list each time the event fires.
                binding.banner.setDatas(viewModel.mSearchHotWordEntities);
            }
        });
        //操作
        viewModel.mUc.mAutoRefreshOrTopEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Expands with animation; the offset listener then fades the search icon back to
                // transparent.
                binding.appBarLayout.setExpanded(true, true);
            }
        });
    }

    private void setNavigatorContent() {
        //内容绑定
        final ObservableArrayList<ResponseHomeNavigatorEntity> homeNavigatorEntities = viewModel.mHomeNavigatorEntities;
        // The tab strip shows only with two or more tabs; with zero or one it is hidden, yet the
        // pager still gets an adapter.
        if (CollectionUtils.size(homeNavigatorEntities) > 1) {
            mCommonNavigator.notifyDataSetChanged();
            binding.homeNavigator.setVisibility(View.VISIBLE);
        } else {
            binding.homeNavigator.setVisibility(View.GONE);
        }

        // A new adapter on every refresh recreates all pages from the current list.
        binding.homeNavigatorContent.setAdapter(mFragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                ResponseHomeNavigatorEntity entity = homeNavigatorEntities.get(position);
                // WEB tabs build the web page and HOME tabs the native page through ARouter, each
                // passed the entity as JSON under a key equal to its path; any other type gets a
                // blank Fragment.
                PageTypeEnum pageTypeEnum = PageTypeEnum.transType(entity.tabType);
                if (pageTypeEnum == PageTypeEnum.WEB) {
                    WebParams webParams = new WebParams();
                    webParams.jsonStr = JSONObject.toJSONString(entity);
                    return (Fragment) ARouter.getInstance()
                            .build("/home/homeWeb")
                            .withParcelable("/home/homeWeb", webParams)
                            .navigation();
                }
                if (pageTypeEnum == PageTypeEnum.HOME) {
                    NativeParams nativeParams = new NativeParams();
                    nativeParams.nativeJsonStr = JSONObject.toJSONString(entity);
                    return (Fragment) ARouter.getInstance()
                            .build("/home/homeNative")
                            .withParcelable("/home/homeNative", nativeParams)
                            .navigation();
                }
                return new Fragment();
            }

            @Override
            public int getItemCount() {
                return homeNavigatorEntities.size();
            }
        });

        // Keeps every tab's page alive offscreen; Math.max keeps the limit at least 1 when the
        // list is empty, since ViewPager2 rejects 0.
        binding.homeNavigatorContent.setOffscreenPageLimit(Math.max(1, viewModel.mHomeNavigatorEntities.size()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: transparent status bar with dark text, white navigation bar
        // with dark icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.c_white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .init();

        // Posts DarkNavEvent(false) on the bus each time this page resumes.
        RxBus.getDefault().post(new DarkNavEvent(false));

        if (mFragmentStateAdapter == null) {
            return;
        }
        int currentItem = binding.homeNavigatorContent.getCurrentItem();
        // The default getItemId is the position, so page 2 is looked up under tag f2.
        long itemId = mFragmentStateAdapter.getItemId(currentItem);
        // Calls the visible page's onResume directly; other pages are not touched.
        Fragment viewPager2Fragment = getViewPager2Fragment(itemId);
        // Null when the page at this position has not been created yet.
        if (viewPager2Fragment != null) {
            viewPager2Fragment.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFragmentStateAdapter == null) {
            return;
        }
        // Same lookup as onResume, forwarding the pause to the visible page only.
        int currentItem = binding.homeNavigatorContent.getCurrentItem();
        long itemId = mFragmentStateAdapter.getItemId(currentItem);
        Fragment viewPager2Fragment = getViewPager2Fragment(itemId);
        if (viewPager2Fragment != null) {
            viewPager2Fragment.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mFragmentStateAdapter == null) {
            return;
        }
        // Same lookup again, forwarding the stop to the visible page only.
        int currentItem = binding.homeNavigatorContent.getCurrentItem();
        long itemId = mFragmentStateAdapter.getItemId(currentItem);
        Fragment viewPager2Fragment = getViewPager2Fragment(itemId);
        if (viewPager2Fragment != null) {
            viewPager2Fragment.onStop();
        }
    }

    // FragmentStateAdapter tags its fragments as "f" + itemId
    private Fragment getViewPager2Fragment(long fragmentId) {
        return getChildFragmentManager().findFragmentByTag("f" + fragmentId);
    }
}
