/*
 * Supplies the fragment for each tab page of a pager adapter whose items are NetItemView entries,
 * choosing the fragment from the item's mTabType string. Each known tab type is served by a lazily
 * filled field. The first request asks the matching service provider for its fragment, and later
 * requests return that same cached instance. Any other tab type gets a new, empty Fragment on
 * every call.
 */
package com.veltavia.main.launch.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.categoryservice.CategoryServiceProvider;
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.homeservice.HomeServiceProvider;
import com.veltavia.main.launch.view.NetItemView;
import com.veltavia.mineservice.MineServiceProvider;

public class MainNavigatorAdapter1 extends BaseDiffPagerAdapter<NetItemView> {

    /**
     * Cached fragments, one per known tab type; each stays null until its getter first runs.
     */
    private Fragment mHomeFragment, mCategoryFragment, mForumFragment, mBagFragment, mMineFragment;

    public MainNavigatorAdapter1(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position, NetItemView item) {
        // Matching is exact and case-sensitive: "Only" maps to the forum fragment, but "only"
        // falls through to the empty Fragment.
        String tabType = item.mTabType;
        if (StringUtils.equals(tabType, "YFN")) {
            return getHomeFragment();
        } else if (StringUtils.equals(tabType, "Category")) {
            return getCategoryFragment();
        } else if (StringUtils.equals(tabType, "Only")) {
            return getForumFragment();
        } else if (StringUtils.equals(tabType, "Bag")) {
            return getBagFragment();
        } else if (StringUtils.equals(tabType, "Me")) {
            return getMineFragment();
        } else {
            // Not cached, so every call for an unknown tab type builds a fresh instance.
            return new Fragment();
        }
    }

    private Fragment getHomeFragment() {
        if (mHomeFragment == null) {
            mHomeFragment = HomeServiceProvider.INSTANCE.getHomeFragment();
        }
        return mHomeFragment;
    }

    private Fragment getCategoryFragment() {
        if (mCategoryFragment == null) {
            mCategoryFragment = CategoryServiceProvider.INSTANCE.getCategoryFragment();
        }
        return mCategoryFragment;
    }

    private Fragment getForumFragment() {
        if (mForumFragment == null) {
            mForumFragment = ForumServiceProvider.INSTANCE.getForumFragment();
        }
        return mForumFragment;
    }

    private Fragment getBagFragment() {
        if (mBagFragment == null) {
            mBagFragment = BagServiceProvider.INSTANCE.getBagFragment(false);
        }
        return mBagFragment;
    }

    private Fragment getMineFragment() {
        if (mMineFragment == null) {
            mMineFragment = MineServiceProvider.INSTANCE.getMineFragment();
        }
        return mMineFragment;
    }
}
