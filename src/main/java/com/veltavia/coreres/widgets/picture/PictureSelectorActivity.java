/*
 * Runs a media picker screen with two pages in a ViewPager2: an album page and a camera page. A
 * three-tab bottom indicator drives the pages, a dropdown lists media folders, and a horizontal
 * strip shows the items already chosen. Shared state lives in the PictureSelector library's global
 * selector config: the selected-result list and the current folder. This activity reads and writes
 * that state and posts RxBus events when it changes. openReviews seeds the state, starts the
 * activity and registers the result callback. initData then reads the params from the intent and
 * builds each view part. Selection changes reach the bottom strip through the view model's
 * mSelectEvent observer.
 */
package com.veltavia.coreres.widgets.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnQueryDataSourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.otaliastudios.cameraview.controls.Mode;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityPictureSelectorBinding;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.picture.event.AlbumListEvent;
import com.veltavia.coreres.widgets.picture.event.AlbumListSelectEvent;
import com.veltavia.coreres.widgets.picture.event.PictureSelectEvent;
import com.veltavia.coreres.widgets.picture.fragments.AlbumFragment;
import com.veltavia.coreres.widgets.picture.fragments.CameraFragment;
import com.veltavia.coreres.widgets.picture.params.PictureSelectorParams;
import com.veltavia.coreres.widgets.picture.share.PictureToggleModeListener;
import com.veltavia.coreres.widgets.picture.vm.PictureSelectorVM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PictureSelectorActivity extends BaseActivity<ActivityPictureSelectorBinding, PictureSelectorVM> {
    /**
     * Bundle key for the PictureSelectorParams parcelable; openReviews writes it and initData
     * reads it.
     */
    private static final String PARAMS = PictureSelectorActivity.class.getSimpleName();

    private BaseQuickAdapter<LocalMediaFolder, BaseViewHolder> mMediaFolderAdapter;
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> mSelectMediaAdapter;
    private LinearLayoutManager mLayoutManagerSelectMediaList;
    /**
     * Only tracks which indicator tab is highlighted; the ViewPager2 page is switched separately
     * in each tab's click handler.
     */
    private final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private PictureSelectorParams mPictureSelectorParams;
    /**
     * Holds at most one listener, notified when the photo or video tab is tapped; null when
     * nothing is registered.
     */
    private PictureToggleModeListener mPictureToggleModeListener;
    /**
     * Capture mode exposed through getMode; starts as PICTURE and becomes VIDEO only when the
     * third tab is tapped.
     */
    private Mode mMode = Mode.PICTURE;

    public static void openReviews(Activity targetActivity, PictureSelectorParams params, ArrayList<LocalMedia> selects,
                                   OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        // A non-empty list replaces the global selection's contents rather than adding to them; a
        // null or empty list just clears it, so a new session never inherits earlier choices.
        if (CollectionUtils.isNotEmpty(selects)) {
            SelectorProviders.getInstance().getSelectorConfig().selectedResult.clear();
            SelectorProviders.getInstance().getSelectorConfig().addAllSelectResult(selects);
        } else {
            SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().clear();
        }

        // Renumbers the selection 1-based in list order, e.g. three passed items get numbers 1, 2
        // and 3.
        CollectionUtils.forAllDo(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult(), new CollectionUtils.Closure<LocalMedia>() {
            @Override
            public void execute(int i, LocalMedia localMedia) {
                localMedia.setNum(i + 1);
            }
        });
        // Resetting the current folder makes setupSelectWindow fall back to the first folder the
        // query returns.
        SelectorProviders.getInstance().getSelectorConfig().currentLocalMediaFolder = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAMS, params);
        Intent intent = new Intent(targetActivity, PictureSelectorActivity.class);
        intent.putExtras(bundle);
        targetActivity.startActivity(intent);
        // startActivity only schedules the launch, so the callback is in place before the new
        // activity runs.
        PictureSelectorManager.getInstance().setOnResultCallbackListener(onResultCallbackListener);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_picture_selector;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.c_black)
                .navigationBarDarkIcon(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {
        super.initData();

        // Assumes the activity was started through openReviews, which always puts an extras bundle
        // holding the params.
        mPictureSelectorParams = getIntent().getExtras().getParcelable(PARAMS);
        // Highlights the first tab so the indicator matches page 0, which the ViewPager2 shows
        // first.
        mFragmentContainerHelper.handlePageSelected(0);

        // The folder button toggles the dropdown and re-queries the folder list each time, so
        // counts and labels are fresh.
        binding.leftBtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleBar();
                setupSelectWindow();
            }
        });

        // setupMediaLoader must run before setupSelectWindow, because the query callback fills
        // mMediaFolderAdapter. setupBottomSelectMediaList creates the adapter and layout manager
        // that the mSelectEvent observer uses.
        setupMediaLoader();
        setupViewPager2();
        setupBottomIndicator();
        setupSelectWindow();
        setupBottomSelectMediaList();
    }

    private void setupBottomSelectMediaList() {
        mLayoutManagerSelectMediaList = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.selectMediaList.setLayoutManager(mLayoutManagerSelectMediaList);
        binding.selectMediaList.setAdapter(mSelectMediaAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.layout_picture_select_media_item) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, LocalMedia localMedia) {

                // The connector views show only at the ends of the strip. With three items,
                // position 0 shows line, position 2 shows line1, and position 1 shows neither. A
                // single item shows both.
                int adapterPosition = holder.getAdapterPosition();
                holder.setGone(R.id.line, adapterPosition != 0);
                holder.setGone(R.id.line1, adapterPosition != mSelectMediaAdapter.getItemCount() - 1);

                ImageView pic = holder.getView(R.id.pic);

                String mimeType = localMedia.getMimeType();
                String availablePath = localMedia.getAvailablePath();
                // Videos show their formatted duration; images hide the duration label and blank
                // it.
                if (PictureMimeType.isHasVideo(mimeType)) {
                    holder.setText(R.id.duration, DateUtils.formatDurationTime(localMedia.getDuration()));
                    holder.setGone(R.id.duration, false);
                } else if (PictureMimeType.isHasImage(mimeType)) {
                    holder.setGone(R.id.duration, true);
                    holder.setText(R.id.duration, "");
                }

                // content:// URIs of untouched media are resolved to a file path before loading
                File file = PictureMimeType.isContent(availablePath) && !localMedia.isCut() && !localMedia.isCompressed() ?
                        UriUtils.uri2File(Uri.parse(availablePath)) : null;
                // Falls back to the raw available path when the path is not a content URI, when
                // the media was cut or compressed, or when no file could be resolved.
                String url = file != null ? file.getPath() : availablePath;
                PubUtils.setImageUrl(pic, url);
            }
        });
        // Only the delete view on each strip item reports child clicks.
        mSelectMediaAdapter.addChildClickViewIds(R.id.delete);
        mSelectMediaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the item from the global selection and renumbers what remains, so
                // numbers stay contiguous. Deleting item 2 of 3 turns the old number 3 into 2.
                LocalMedia localMedia = mSelectMediaAdapter.getData().get(position);
                SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().remove(localMedia);
                CollectionUtils.forAllDo(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult(), new CollectionUtils.Closure<LocalMedia>() {
                    @Override
                    public void execute(int i, LocalMedia localMedia) {
                        localMedia.setNum(i + 1);
                    }
                });
                // Both events are posted after the global list is updated, so receivers see the
                // new selection; the second event carries the removed item.
                RxBus.getDefault().post(new PictureSelectEvent());
                RxBus.getDefault().post(new AlbumListSelectEvent(localMedia));
            }
        });
    }

    /**
     * Toggles on the dropdown's current visibility. If it was visible, it is hidden, the close
     * view shows and the arrow points down. Otherwise it opens, close hides and the arrow points
     * up.
     */
    private void setTitleBar() {
        int visible = binding.mediaLoaderParent.getVisibility();
        binding.mediaLoaderParent.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.close.setVisibility(visible == View.VISIBLE ? View.VISIBLE : View.GONE);
        binding.arrow.setImageResource(visible == View.VISIBLE ? R.mipmap.ic_picture_arrow_down : R.mipmap.ic_picture_arrow_up);
    }

    /**
     * Queries folders for every media type in one pass without paging; the callback restores the
     * folder label and refills the dropdown.
     */
    private void setupSelectWindow() {
        PictureSelector.create(this)
                .dataSource(SelectMimeType.ofAll())
                .isPageStrategy(false)
                .obtainAlbumData(new OnQueryDataSourceListener<LocalMediaFolder>() {
                    @Override
                    public void onComplete(List<LocalMediaFolder> data) {
                        LocalMediaFolder localMediaFolder = SelectorProviders.getInstance().getSelectorConfig().currentLocalMediaFolder;
                        // With no stored folder and no results, the list is only cleared and the
                        // label stays as it was.
                        if (localMediaFolder == null && CollectionUtils.isEmpty(data)) {
                            mMediaFolderAdapter.setList(data);
                            return;
                        }
                        // On the first load the first returned folder becomes the current one and
                        // is stored globally, so later loads and row rendering can match it.
                        if (localMediaFolder == null) {
                            localMediaFolder = data.get(0);
                            binding.mediaLoaderText.setText(localMediaFolder.getFolderName());
                            SelectorProviders.getInstance().getSelectorConfig().currentLocalMediaFolder = localMediaFolder;
                        } else {
                            // Matches by bucket id because each query returns new folder objects.
                            // If the stored folder is gone, the label shows the camera-roll string
                            // while the stored folder is kept.
                            long bucketId = localMediaFolder.getBucketId();
                            LocalMediaFolder find = CollectionUtils.find(data, new CollectionUtils.Predicate<LocalMediaFolder>() {
                                @Override
                                public boolean evaluate(LocalMediaFolder object) {
                                    return bucketId == object.getBucketId();
                                }
                            });
                            if (find != null) {
                                binding.mediaLoaderText.setText(find.getFolderName());
                            } else {
                                String cameraRoot = StringUtils.getString(R.string.ps_camera_roll);
                                binding.mediaLoaderText.setText(cameraRoot);
                            }
                        }
                        mMediaFolderAdapter.setList(data);
                    }
                });
    }

    private void setupMediaLoader() {
        binding.mediaLoaderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mediaLoaderRecyclerView.setAdapter(mMediaFolderAdapter = new BaseQuickAdapter<LocalMediaFolder, BaseViewHolder>(R.layout.layout_media_folder) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LocalMediaFolder localMediaFolder) {

                String folderName = localMediaFolder.getFolderName();
                int folderCount = localMediaFolder.getFolderTotalNum();
                String firstImagePath = localMediaFolder.getFirstImagePath();

                PubUtils.setImageUrl(holder.getView(R.id.firstImage), firstImagePath);
                holder.setText(R.id.folderName, folderName);
                holder.setText(R.id.folderCount, String.valueOf(folderCount));

                // The select tag shows only on the row whose bucket id equals the current
                // folder's; with no current folder, every tag is hidden.
                LocalMediaFolder currentLocalMediaFolder = SelectorProviders.getInstance().getSelectorConfig().currentLocalMediaFolder;
                if (currentLocalMediaFolder != null) {
                    long bucketId = currentLocalMediaFolder.getBucketId();
                    holder.setGone(R.id.selectTag, localMediaFolder.getBucketId() != bucketId);
                } else {
                    holder.setGone(R.id.selectTag, true);
                }
            }
        });
        mMediaFolderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows can only be tapped while the dropdown is open, so this toggle closes it.
                setTitleBar();

                LocalMediaFolder item = mMediaFolderAdapter.getData().get(position);
                // The chosen folder is stored before AlbumListEvent is posted, so receivers
                // reading the global config see the new folder.
                SelectorProviders.getInstance().getSelectorConfig().currentLocalMediaFolder = item;
                binding.mediaLoaderText.setText(item.getFolderName());

                RxBus.getDefault().post(new AlbumListEvent());
            }
        });
    }

    private void setupViewPager2() {
        ViewPager2 viewPager2 = binding.viewPager2;
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 is the album and page 1 the camera; the blank fragment is never reached
                // because the count is 2.
                if (position == 0) {
                    return AlbumFragment.newInstance();
                } else if (position == 1) {
                    return CameraFragment.newInstance();
                }
                return new Fragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        // A limit above the page count keeps both pages created once the pager has laid them out.
        viewPager2.setOffscreenPageLimit(5);
        // Swiping is off, so pages change only through the indicator tabs.
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The folder button shows only on the album page, since folders mean nothing on
                // the camera page.
                binding.leftBtns.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setupBottomIndicator() {
        ViewPager2 viewPager2 = binding.viewPager2;
        MagicIndicator magicIndicator = binding.indicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Three tabs map onto two pages: the photo and video tabs both open page 1 and
                // differ only in capture mode.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Indexes outside 0..2 would get an empty title.
                String title = "";
                if (index == 0) {
                    title = StringUtils.getString(R.string.str_picutre_nav_album);
                } else if (index == 1) {
                    title = StringUtils.getString(R.string.str_picutre_nav_photo);
                } else if (index == 2) {
                    title = StringUtils.getString(R.string.str_picutre_nav_video);
                }
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(title);
                titleView.setTextSize(14);
                titleView.setNormalColor(ColorUtils.getColor(R.color.c_translucent_white_60));
                titleView.setSelectedColor(Color.WHITE);

                // photo and video tabs share the camera page and only switch the capture mode
                ClickUtils.applySingleDebouncing(titleView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab index and page index differ. Tapping the video tab (index 2)
                        // highlights tab 2, shows page 1 and sets VIDEO. The mode is set before
                        // onToggleMode, so a listener calling getMode sees the new value.
                        // Debouncing drops rapid repeat taps on the same tab.
                        magicIndicator.onPageSelected(index);
                        if (index == 0) {
                            mFragmentContainerHelper.handlePageSelected(0);
                            viewPager2.setCurrentItem(0);
                        } else if (index == 1) {
                            mFragmentContainerHelper.handlePageSelected(1);
                            viewPager2.setCurrentItem(1);
                            mMode = Mode.PICTURE;
                            if (mPictureToggleModeListener != null) {
                                mPictureToggleModeListener.onToggleMode();
                            }
                        } else if (index == 2) {
                            mFragmentContainerHelper.handlePageSelected(2);
                            viewPager2.setCurrentItem(1);
                            mMode = Mode.VIDEO;
                            if (mPictureToggleModeListener != null) {
                                mPictureToggleModeListener.onToggleMode();
                            }
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width white line of 20dp by 2dp, offset 10dp, marks the selected tab;
                // sizes are converted from dp for the device.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 20));
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 2));
                indicator.setYOffset(AutoSizeUtils.dp2px(context, 10));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Attaching here lets the handlePageSelected calls in the click handler move the
        // indicator.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    public void initLoadData() {
        // Posts one PictureSelectEvent so subscribers handle the selection seeded by openReviews
        // from the first show.
        RxBus.getDefault().post(new PictureSelectEvent());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mSelectEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Hides the strip when nothing is selected and otherwise scrolls to the last item,
                // e.g. with 4 selected it scrolls to position 3 so the newest choice is visible.
                int selectCount = SelectorProviders.getInstance().getSelectorConfig().getSelectCount();
                binding.bottomSelectMediaParent.setVisibility(selectCount > 0 ? View.VISIBLE : View.GONE);
                binding.chooseNumber.setText(String.valueOf(selectCount));
                mSelectMediaAdapter.setList(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult());
                if (selectCount > 0) {
                    mLayoutManagerSelectMediaList.scrollToPosition(selectCount - 1);
                }
            }
        });
    }

    /**
     * Current capture mode chosen by the tabs; PICTURE until the video tab is tapped.
     */
    public Mode getMode() {
        return mMode;
    }

    /**
     * Registering replaces any earlier listener, since only one is held.
     */
    public void registerToggleModeListener(PictureToggleModeListener listener) {
        mPictureToggleModeListener = listener;
    }

    /**
     * After this, tab taps still change mMode but notify no one.
     */
    public void removeToggleModeListener() {
        mPictureToggleModeListener = null;
    }
}
