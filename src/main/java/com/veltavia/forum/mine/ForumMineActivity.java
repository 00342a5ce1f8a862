/*
 * Shows a user's forum profile: a collapsing header with cover, avatars, counts, introduction and
 * follow button, above a tab bar and ViewPager2 holding post, collect and like lists. Route
 * parameters are injected in initParam and copied into the view model in initData. loadData then
 * picks the own-profile or other-user info request. Each refresh status event fills the header
 * from the view model's cached user info and rebuilds the tabs and pages. Meanwhile the app bar
 * offset listener fades the toolbar background and small avatar in as the header collapses.
 */
package com.veltavia.forum.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.banner.indicator.ScaleTransitionPagerTitleView;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityForumMineBinding;
import com.veltavia.forum.mine.fragment.ForumMineListFragment;
import com.veltavia.forum.mine.fragment.ForumMineListParams;
import com.veltavia.forum.mine.vm.ForumMineVM;
import com.veltavia.forumservice.params.ForumMineParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/forum/forumMine")
public class ForumMineActivity extends BaseActivity<ActivityForumMineBinding, ForumMineVM> {

    /**
     * Set by ARouter injection from the intent extra keyed by the route path; stays null when that
     * extra is absent.
     */
    public ForumMineParams forumMineParams;

    /**
     * Kept so a later rebuild of the tabs can unregister the previous callback before adding a new
     * one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forum_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        //当沉浸式设置到状态栏后,状态栏会有占位
        View view = findViewById(R.id.emptyToolbar);
        // Padding the placeholder by the status bar height keeps toolbar content below the status
        // bar when the layout is drawn under it.
        if (view != null) {
            view.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills forumMineParams through the generated injector, before initData copies it into the
        // view model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public ForumMineVM initViewModel() {
        return new ForumMineVM();
    }

    @Override
    public void initData() {
        super.initData();
        // loadData and initMagicIndicator read the parameters from the view model, not from this
        // field.
        viewModel.forumMineParams.set(forumMineParams);//保存参数
        initScroll();
    }

    /**
     * 初始化可滚动的
     */
    private void initScroll() {
        binding.coordinator.setInnerViewPager2(binding.viewPager2);
        // mutate gives this toolbar its own drawable state, so changing its alpha does not affect
        // other users of the same drawable.
        binding.toolbar.getBackground().mutate().setAlpha(0);
        binding.userIcon.setAlpha(0f);
        setBlackHeader();
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The offset is zero or negative while collapsing, so the absolute value is the
            // distance scrolled.
            verticalOffset = Math.abs(verticalOffset);
            // progress first holds the scroll distance at which the info block meets the toolbar
            // bottom. For example, an info top of 400 and a toolbar of 150 give 250. An offset of
            // 100 then gives 0.4 and alpha 102 with the avatar hidden. An offset of 200 gives 0.8
            // and alpha 204 with the avatar at 0.8.
            float progress = binding.infoParent.getTop() - binding.toolbar.getHeight();
            if (verticalOffset < progress) {
                progress = verticalOffset / progress;
                binding.toolbar.getBackground().mutate().setAlpha((int) (255 * progress));
                //半透明,显示头像
                if (progress > 0.5) {
                    //userIcon
                    binding.userIcon.setAlpha(progress);
                } else {
                    binding.userIcon.setAlpha(0f);
                }
                //未全透明,黑色图标,黑色更多
                setBlackHeader();
            } else {
                //不透明,显示头像
                binding.toolbar.getBackground().mutate().setAlpha(255);
                // Once the offset reaches the threshold, the toolbar is fully opaque and the small
                // avatar fully shown.
                binding.userIcon.setAlpha(1f);
                //白色图标,白色更多
                setWhiteHeader();
            }
        });
    }

    /**
     * 设置黑色的标题
     */
    private void setBlackHeader() {
        binding.toolbarBackImage.setImageResource(R.mipmap.ic_black_back_background);
        binding.detailMore.setImageResource(R.mipmap.ic_black_more_background);
    }

    /**
     * 设置白色的标题
     */
    private void setWhiteHeader() {
        binding.toolbarBackImage.setImageResource(R.mipmap.ic_black_back);
        binding.detailMore.setImageResource(R.mipmap.ic_black_more);
    }

    /**
     * 初始化magicIndicator
     */
    private void initMagicIndicator() {
        // List order fixes the tab positions 0 to 2 that are passed to each page as
        // ForumMineListParams.position.
        final List<String> topNavigators = new ArrayList<>();
        topNavigators.add(StringUtils.getString(R.string.str_forum_mine_post));
        topNavigators.add(StringUtils.getString(R.string.str_forum_mine_collect));
        topNavigators.add(StringUtils.getString(R.string.str_forum_mine_like));
        //magicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the three titles share the navigator width.
        commonNavigator.setAdjustMode(true);
        final int selectedColor = ColorUtils.getColor(R.color.c_333333);
        final int normalColor = ColorUtils.getColor(R.color.c_999999);
        final int colorSelect = ColorUtils.getColor(R.color.c_FF2136);
        // Indicator line sizes are given in dp and converted to pixels here.
        final int lineHeight = AutoSizeUtils.dp2px(this, 2);
        final int lineWidth = AutoSizeUtils.dp2px(this, 18);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topNavigators.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView linePagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // The selected title is bold and deselected ones return to the default
                        // typeface, on top of the color and scale change.
                        setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.DEFAULT);
                    }
                };
                linePagerTitleView.setSelectedColor(selectedColor);
                linePagerTitleView.setNormalColor(normalColor);
                linePagerTitleView.setTextSize(17);
                linePagerTitleView.setMinScale(0.85f);
                // Only the first tab appends the post count from cached user info, falling back to
                // 0, for example "Posts 12".
                if (index == 0){
                    UserInfoEntity value = viewModel.cacheUserInfo.get();
                    int postsNum = 0;
                    if (value != null) {
                        postsNum = value.postsNum;
                    }
                    linePagerTitleView.setText(topNavigators.get(index) + " " + postsNum);
                } else {
                    linePagerTitleView.setText(topNavigators.get(index));
                }
                linePagerTitleView.setOnClickListener(v -> {
                    // Tapping a title moves the pager; the page change callback then moves the
                    // indicator.
                    binding.viewPager2.setCurrentItem(index);
                });
                return linePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed lineWidth rather than the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(0);
                indicator.setColors(colorSelect);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        //adapter
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Each page's parameters are built from the view model's state at the moment the
                // adapter creates that fragment.
                ForumMineListParams forumMineListParams = new ForumMineListParams();//跳转参数
                forumMineListParams.position = position;//目标位置
                // Defaults of self true and an empty user id stand until cached user info and
                // route parameters override them.
                forumMineListParams.self = true;//默认是自己
                forumMineListParams.userId = "";
                UserInfoEntity value = viewModel.cacheUserInfo.get();
                if (value != null) {//如果缓存中有值的话, 根据缓存赋值
                    forumMineListParams.self = value.self;
                }
                ForumMineParams forumMineParams = viewModel.forumMineParams.get();
                if (forumMineParams != null) {
                    forumMineListParams.userId = forumMineParams.userId;
                }
                return ForumMineListFragment.getInstance(forumMineListParams);
            }

            @Override
            public int getItemCount() {
                return topNavigators.size();
            }
        });
        // A limit equal to the tab count keeps every page alive once created.
        binding.viewPager2.setOffscreenPageLimit(topNavigators.size());
        //需要更新indicator
        if (pageChangeCallback != null) {
            // This method runs on every refresh status event, so the old callback is removed to
            // avoid forwarding each pager event twice.
            binding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        // Forwards swipe progress, selection and scroll state to the indicator so the tab line
        // follows the pager.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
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
        };
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        ForumMineParams forumMineParams = viewModel.forumMineParams.get();
        // The tab bar is shown and swiping allowed only for one's own profile; otherwise the page
        // is fixed by showPosition.
        binding.magicIndicatorParent.setVisibility(forumMineParams != null && forumMineParams.self ? View.VISIBLE : View.GONE);
        binding.viewPager2.setUserInputEnabled(forumMineParams != null && forumMineParams.self);
        binding.viewPager2.setCurrentItem(forumMineParams.showPosition, false);
    }

    @Override
    public void loadData() {
        super.loadData();
        ForumMineParams forumMineParams = viewModel.forumMineParams.get();
        // Without route parameters no request is made and the error page is shown instead.
        if (forumMineParams != null) {
            if (forumMineParams.self) {
                viewModel.requestForumMineInfoSelf();
            } else {
                viewModel.requestForumMineInfo();
            }
        } else {
            viewModel.getUCPageStatus().getMPageErrorEvent().call();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //根据显示调整
        viewModel.uc.changeFollow.observe(this, unused -> {
            UserInfoEntity value = viewModel.cacheUserInfo.get();
            if (value == null) {
                return;
            }
            // The selected state mirrors followingFlag, and the button is hidden on one's own
            // profile.
            binding.followBtn.setSelected(value.followingFlag);
            if (value.self) {
                binding.followBtn.setVisibility(View.GONE);
            } else {
                binding.followBtn.setVisibility(View.VISIBLE);
                binding.followBtn.setText(StringUtils.getString(value.followingFlag ? R.string.str_following : R.string.str_follow));
            }
        });
        viewModel.uc.changeCover.observe(this, unused -> {
            UserInfoEntity value = viewModel.cacheUserInfo.get();
            if (value == null) {
                return;
            }
            PubUtils.setImageUrl(binding.thumbBg, value.coverImage);
        });
        //显示主体
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, bool -> {
            UserInfoEntity value = viewModel.cacheUserInfo.get();
            if (value == null) {
                return;
            }
            PubUtils.setImageUrl(binding.thumbBg, value.coverImage);
            PubUtils.setImageUrl(binding.userIcon, value.headImage);
            PubUtils.setImageUrl(binding.userIconBig, value.headImage);
            // Appending an empty string turns the numeric counts into text.
            binding.followNum.setText(value.following + "");
            binding.fansNum.setText(value.fans + "");
            binding.likesNum.setText(value.likes + "");
            binding.userName.setText(value.nickName);
            if (StringUtils.isEmpty(value.introduction)) {
                // An empty introduction is replaced by a placeholder string written back into the
                // cached entity, so the visibility check below only hides it if that string is
                // empty too.
                value.introduction = StringUtils.getString(R.string.str_bio);
            }
            binding.introduction.setContent(value.introduction);
            binding.introduction.setVisibility(StringUtils.isEmpty(value.introduction) ? View.GONE : View.VISIBLE);
            // The font is loaded from assets again on every refresh event.
            binding.introduction.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf"));
            binding.followBtn.setSelected(value.followingFlag);
            if (value.self) {
                binding.followBtn.setVisibility(View.GONE);
            } else {
                binding.followBtn.setVisibility(View.VISIBLE);
                binding.followBtn.setText(StringUtils.getString(value.followingFlag ? R.string.str_following : R.string.str_follow));
            }
            // Rebuilding here makes the post count in the first title and each fragment's
            // parameters reflect the latest cached user info.
            initMagicIndicator();
        });
    }
}
