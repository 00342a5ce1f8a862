/*
 * Hosts the vertical feed of video pages inside a pull-to-refresh layout. Its view model holds
 * mForumEntities and the page number. On the first resume, or when the forced-refresh flag is set,
 * the list is requested. A refresh event rebuilds the pager adapter from the list, with one
 * ForumVideoContainerFragment per entity. A load-more event notifies the page after the current
 * one. Pull-to-refresh is enabled only on the first page. Playback and the video show type are
 * switched as this fragment resumes and pauses.
 */
package com.veltavia.forum.forumvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.FragmentForumVideoBinding;
import com.veltavia.forum.forumvideo.vm.ForumVideoVM;
import com.veltavia.forumservice.params.VideoDetailParams;

public class ForumVideoFragment extends BaseFragment<FragmentForumVideoBinding, ForumVideoVM> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_forum_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // 设置下拉刷新
        initRefresh();

        // 设置viewpager2
        initViewPager2();

    }

    private void initRefresh(){
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestForumVideoList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down resets the page number to 0 before requesting; load-more keeps the
                // current page number. Both pass false, while loadData passes true.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestForumVideoList(false);
            }
        });
    }

    private void initViewPager2(){
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Two pages on each side stay created, so neighbouring pages build their players and start
        // their cache downloads before they are shown.
        binding.viewPager2.setOffscreenPageLimit(2);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 修改刷新开启
                binding.smartRefresh.setEnableRefresh(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // A call while isFirst is still true does nothing. onResume clears the flag before calling
        // this method, so the first load always comes from there.
        if(!viewModel.isFirst.get()){
            viewModel.requestForumVideoList(true);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The event value is passed on as the success flag to finish the header.
                binding.smartRefresh.finishRefresh(aBoolean);
                onRefreshChanged();
            }
        });
        
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.smartRefresh.finishLoadMore(aBoolean);
                onLoadMoreChanged();
            }
        });

        viewModel.getUCPageStatus().getMPageNotData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                showToast("暂无数据");
            }
        });
    }

    private FragmentStateAdapter mFragmentStateAdapter;

    // ------------------下拉刷新--------------------
    private void onRefreshChanged(){

        // Each refresh installs a new adapter, so every page is recreated from mForumEntities;
        // each page gets its index and a JSON copy of its entity.
        mFragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                VideoDetailParams params = new VideoDetailParams();
                params.position = position;
                params.forumEntityJsonStr = JSONObject.toJSONString(viewModel.mForumEntities.get(position));
                return ForumVideoContainerFragment.getInstance(params);
            }

            @Override
            public int getItemCount() {
                return viewModel.mForumEntities.size();
            }
        };

        binding.viewPager2.setAdapter(mFragmentStateAdapter);
        binding.smartRefresh.closeHeaderOrFooter();
    }

    // ----------------上拉加载--------------------------------
    private void onLoadMoreChanged(){
        if(mFragmentStateAdapter != null){
            // Only the page after the current one is notified; for example, viewing index 3
            // notifies index 4.
            int position = binding.viewPager2.getCurrentItem() + 1;
            mFragmentStateAdapter.notifyItemChanged(position);
        }
        binding.smartRefresh.closeHeaderOrFooter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mFragmentStateAdapter != null){
            int currentItem = binding.viewPager2.getCurrentItem();
            // ViewPager2's FragmentStateAdapter tags its child fragments "f" plus the item id, and
            // the default item id equals the position. The current page is looked up that way so
            // its onResume can be called again and restart its delayed play.
            long itemId = mFragmentStateAdapter.getItemId(currentItem);
            Fragment fragment = getViewPagerFragment(itemId);
            if(fragment != null){
                fragment.onResume();
            }
        }

        // The default show type is used while this feed is visible; onPause switches it to full.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // 首次进入或需要刷新时，主动加载一次数据
        if(viewModel != null){
            boolean focusRefreshData = viewModel.getFocusRefreshData().get();
            if(viewModel.isFirst.get() || focusRefreshData){
                viewModel.isFirst.set(false);
                viewModel.getFocusRefreshData().set(false);
                loadData();
            }
        }
    }

    /**
     * Returns null when the page for that id has not been created yet.
     */
    private Fragment getViewPagerFragment(long id) {
        return getChildFragmentManager().findFragmentByTag("f" + id);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player when the feed leaves the screen, whichever page owns the
        // playback.
        GSYVideoManager.onPause();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        LogUtils.e("-------ForumVideoFragment--onPause");
    }

}
