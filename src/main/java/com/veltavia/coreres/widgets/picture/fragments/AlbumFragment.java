/*
 * Hosts three swipeable album pages (all media, video only and images only) under a tab strip.
 * setupTopIndicator builds the MagicIndicator tabs and forwards every ViewPager2 scroll and
 * selection callback to it, while a tab click moves the pager, so the two stay in step whichever
 * one the user touches. setupViewPager2 creates one AlbumListFragment per page and passes that
 * page's mime type through ListParams. Tab index and page position must map to the same filter,
 * and both adapters report three items.
 */
package com.veltavia.coreres.widgets.picture.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.FragmentAlbumBinding;
import com.veltavia.coreres.widgets.picture.fragments.vm.AlbumVM;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AlbumFragment extends BaseFragment<FragmentAlbumBinding, AlbumVM> {

    private BaseQuickAdapter<LocalMediaFolder, BaseViewHolder> mMediaFolderAdapter;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_album;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The tab strip reads binding.viewPager2 and registers its page callback before
        // setupViewPager2 installs the adapter; the callback only forwards events, so it needs no
        // adapter when it is registered.
        setupTopIndicator();
        setupViewPager2();
    }

    private void setupTopIndicator() {
        ViewPager2 viewPager2 = binding.viewPager2;
        MagicIndicator magicIndicator = binding.indicator;
        magicIndicator.setBackgroundResource(R.drawable.album_round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal the pager adapter's getItemCount (3), because tab index i stands for
                // page i.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The index-to-title mapping mirrors createFragment: 0 is all, 1 is video and 2 is
                // photo; any other index would leave the title empty.
                String title = "";
                if (index == 0) {
                    title = StringUtils.getString(R.string.str_picutre_album_nav_all);
                } else if (index == 1) {
                    title = StringUtils.getString(R.string.str_picutre_album_nav_video);
                } else if (index == 2) {
                    title = StringUtils.getString(R.string.str_picutre_album_nav_photo);
                }
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(title);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.c_666666));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click jumps the pager to the same index, and the highlight then
                        // follows through the page callback registered below.
                        viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A 27dp-high line with a radius of half its height (13.5dp) draws as a rounded
                // pill rather than a thin underline.
                float lineHeight = UIUtil.dip2px(context, 27);
                linePagerIndicator.setLineHeight(lineHeight);
                linePagerIndicator.setRoundRadius(lineHeight / 2F);
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.c_A6FFFFFF));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // MagicIndicator does not watch the pager by itself, so forwarding these three callbacks
        // is what keeps the highlight moving with swipes.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void setupViewPager2() {
        ViewPager2 viewPager2 = binding.viewPager2;
        // Passing this fragment places the page fragments in this fragment's child fragment
        // manager and ties them to its lifecycle.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 3;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 keeps the all-media default; page 1 narrows to video and page 2 to
                // images, matching the tab titles.
                int selectedMimeType = SelectMimeType.ofAll();
                if (position == 1) {
                    selectedMimeType = SelectMimeType.ofVideo();
                } else if (position == 2) {
                    selectedMimeType = SelectMimeType.ofImage();
                }
                // The filter travels in the fragment arguments, so a recreated page keeps its mime
                // type.
                return AlbumListFragment.newInstance(new ListParams(selectedMimeType));
            }
        });
        // A limit of 5 is more than the two neighbours any of the three pages can have, so all
        // page fragments are created with the current one and none is dropped while swiping.
        viewPager2.setOffscreenPageLimit(5);
    }
}
