/*
 * Hosts a forum tag's page. The title bar shows the tag name and a share button, and a ViewPager2
 * holds two ForumTagFragment tabs with a MagicIndicator tab strip. Params injected by ARouter go
 * into ForumTagListVM in initData, and each tab's fragment gets its own copy of them, carrying its
 * tab index. Selecting a tab fires the view model's notifyTagNum event, and its observer shows the
 * post count stored for the current tab.
 */
package com.veltavia.forum.forumtag;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.banner.indicator.ScaleTransitionPagerTitleView;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityForumTagListBinding;
import com.veltavia.forum.forumtag.vm.ForumTagListVM;
import com.veltavia.forumservice.params.ForumTagParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/forum/forumTag")
public class ForumTagListActivity extends BaseActivity<ActivityForumTagListBinding, ForumTagListVM> {

    /**
     * The name doubles as the Intent extra key read during injection, and it matches the route
     * path.
     */
    @Autowired(name = "/forum/forumTag")
    public ForumTagParams forumTagParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forum_tag_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // initData reads forumTagParams, so the field has to be filled here first.
        super.initParam();
        // 获取参数
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The view model holds this same object, so a later change such as the empty-name default
        // in setHeaderLayout is also seen by the share action and the tab fragments.
        viewModel.forumTagParams.set(forumTagParams);

        setHeaderLayout();
        // 设置tag类型
        initTagType();
    }

    // 初始化头部
    private void setHeaderLayout() {
        if (forumTagParams != null) {
            // A missing or empty name becomes "", so the title and the share title are never null.
            if (StringUtils.isEmpty(forumTagParams.name)) {
                forumTagParams.name = "";
            }
            // 设置标题
            setTitle(forumTagParams.name);
        }
        setRightTitleDrawable(R.mipmap.ic_black_share); // 分享按钮
    }

    /**
     * Shares the tag's page on the shop's H5 site, with the ref and uid a post's share link carries.
     */
    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        ForumTagParams params = viewModel.forumTagParams.get();
        // For example, tag id 42 gives mHostH5 + "community/tag/42?ref=android", and a logged-in
        // user then adds "&uid=" and the user's id.
        String shareUrl = ServerApi.mHostH5 + "community/tag/" + params.id + "?ref=android";
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if (userInfoData != null && !StringUtils.isEmpty(userInfoData.userId)) {
            shareUrl = shareUrl + "&uid=" + userInfoData.userId;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = params.name;
        // The share description is whatever post-count text is on screen, which depends on the
        // current tab.
        shareEntity.description = binding.tagsNum.getText().toString();
        shareEntity.url = shareUrl;
        ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(this);
        shareGoodsDialog.setUMShareData(shareEntity);
        shareGoodsDialog.show();
    }

    private void initTagType() {
        // The two titles fix the tab count at two. Both adapters and the offscreen limit read
        // navigators.size().
        List<String> navigators = new ArrayList<>();
        navigators.add(StringUtils.getString(R.string.str_follow_tag_recommend));
        navigators.add(StringUtils.getString(R.string.str_follow_tag_latest));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        final int selectedColor = ColorUtils.getColor(R.color.c_333333);
        final int normalColor =  ColorUtils.getColor(R.color.c_666666);
        final int colorSelect = ColorUtils.getColor(R.color.c_FF2136);
        final int offsetY = SizeUtils.dp2px(2f);
        final int lineHeight = SizeUtils.dp2px(2f);
        // The indicator line is 18 dp wide and 2 dp tall, drawn 2 dp up from the bottom.
        // MODE_EXACTLY keeps that width whatever the title's width.
        final int lineWidth = SizeUtils.dp2px(18f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigators.size();
            }

            @NonNull
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context) {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // The selected title is drawn bold and the others normal, on top of the
                        // color and scale change.
                        setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.DEFAULT);
                    }
                };
                commonPagerTitleView.setSelectedColor(selectedColor);
                commonPagerTitleView.setNormalColor(normalColor);
                commonPagerTitleView.setTextSize(15f);
                commonPagerTitleView.setMinScale(0.85f);
                commonPagerTitleView.setText(navigators.get(index));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap only moves the pager. The indicator then follows through the
                        // page-change callback below.
                        binding.container.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(offsetY);
                indicator.setColors(colorSelect);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        binding.container.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                ForumTagParams tagListParams = viewModel.forumTagParams.get();
                // Each fragment gets a fresh params object with the tag's id and name plus its tab
                // index (0 or 1) as position. Sharing one object would give both tabs the same
                // position.
                ForumTagParams forumTagParams = new ForumTagParams();
                forumTagParams.id = tagListParams.id;
                forumTagParams.name = tagListParams.name;
                forumTagParams.position = position;
                return ForumTagFragment.getInstance(forumTagParams);
            }

            @Override
            public int getItemCount() {
                return navigators.size();
            }
        });
        // A limit equal to the tab count keeps both fragments alive, so switching tabs does not
        // rebuild a list.
        binding.container.setOffscreenPageLimit(navigators.size());
        binding.container.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The pager's scroll callbacks are passed on to the indicator, so it tracks swipes
                // as well as taps.
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.magicIndicator.onPageSelected(position);
                // Fires notifyTagNum, so the post count is refreshed for the newly selected tab.
                viewModel.uc.notifyTagNum.call();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // 调大 ViewPager2 内部 RecyclerView 的滑动阈值
        try {
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(binding.container);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            // Through reflection, the pager's inner RecyclerView gets a touch slop of 100 pixels.
            // A swipe must then travel further before paging starts, which leaves short horizontal
            // moves to the grid's vertical scrolling. Any reflection failure is ignored, and the
            // default slop stays.
            touchSlopField.set(recyclerView, 100);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.notifyTagNum.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // tabNumMap is keyed by tab index. A tab with no entry counts as 0, and a count of
                // 0 hides the label. For example, 12 posts on tab 1 shows the formatted string.
                Integer num = viewModel.tabNumMap.get(binding.container.getCurrentItem());
                if (num == null) {
                    num = 0;
                }
                String titleL = StringUtils.getString(R.string.str_follow_tag_posts);
                binding.tagsNum.setText(StringUtils.format(titleL, num));
                binding.tagsNum.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets GSY's video display type to full-screen scaling each time the activity resumes.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
    }

}
