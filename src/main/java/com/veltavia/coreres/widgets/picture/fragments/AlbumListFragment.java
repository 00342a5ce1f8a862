/*
 * Shows one mime-filtered grid of local media and lets the user toggle items into the picture
 * selector's shared selection. ListParams arrives through the arguments set in newInstance and is
 * read in initParam. Loading is lazy: onResume shows StateLayout's loading state, whose refresh
 * callback runs requestData to query albums and fill the adapter. Check taps change the selection
 * held by SelectorProviders, renumber it and post bus events. Each AlbumListFragment stays
 * subscribed from onViewCreated to onDestroyView and repaints the affected rows, so sibling pages
 * stay in step. Item taps open PicturePreviewActivity over the whole list.
 */
package com.veltavia.coreres.widgets.picture.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drake.statelayout.StateLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnQueryDataSourceListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.ValueOf;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.FragmentAlbumListBinding;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.coreres.widgets.picture.event.AlbumListEvent;
import com.veltavia.coreres.widgets.picture.event.AlbumListSelectEvent;
import com.veltavia.coreres.widgets.picture.event.PictureSelectEvent;
import com.veltavia.coreres.widgets.picture.fragments.vm.AlbumListVM;
import com.veltavia.coreres.widgets.picture.preview.PicturePreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AlbumListFragment extends BaseFragment<FragmentAlbumListBinding, AlbumListVM> {

    /**
     * Bundle key shared by newInstance and initParam; both must use it for the parameters to
     * round-trip.
     */
    private final static String PARAMS = AlbumListFragment.class.getSimpleName();
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> mAlbumListAdapter;
    private RxBusSubscriber<AlbumListEvent> mAlbumListEventRxBusSubscriber;
    private RxBusSubscriber<AlbumListSelectEvent> mAlbumListSelectEventRxBusSubscriber;
    /**
     * Set in initParam and read by the refresh callback; it holds the mime type this page filters
     * on.
     */
    private ListParams mListParams;

    public AlbumListFragment() {

    }

    public static AlbumListFragment newInstance(ListParams param_param) {
        Bundle bundle = new Bundle();
        // Stored as a Parcelable argument so the filter survives when the system recreates the
        // fragment.
        bundle.putParcelable(PARAMS, param_param);
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_album_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AlbumListVM initViewModel() {
        return new AlbumListVM();
    }

    @Override
    public void initParam() {
        super.initParam();
        // Assumes the fragment was built through newInstance; without arguments, getArguments()
        // returns null and this line throws.
        mListParams = getArguments().getParcelable(PARAMS);
    }

    @Override
    public void initData() {
        super.initData();
        setupRecyclerView();
        initSmartRefreshLayout();
    }

    //初始化StateLayout刷新事件
    private void initSmartRefreshLayout() {
        binding.stateLayout.onRefresh(new Function2<StateLayout, Object, Unit>() {
            @Override
            public Unit invoke(StateLayout stateLayout, Object o) {
                // A refresh always reloads with this page's mime type; it runs when showLoading is
                // called with refresh enabled.
                requestData(mListParams.selectMimeType);
                return null;
            }
        });
    }

    private void setupRecyclerView() {
        // Three columns, laid out in reverse so rows fill from the bottom edge upward with the
        // first item at the bottom; change animations are turned off below so the
        // notifyItemChanged calls after a check toggle repaint rows without a cross-fade.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setReverseLayout(true);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(AutoSizeUtils.dp2px(requireContext(), 3), false);
        decoration.setNoShowSpace(0, 0);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mAlbumListAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.layout_album_list_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, LocalMedia localMedia) {

                ImageView ivPic = baseViewHolder.getView(R.id.pic);
                TextView tvCheck = baseViewHolder.getView(R.id.tvCheck);
                String mimeType = localMedia.getMimeType();
                String path = localMedia.getAvailablePath();
                // Selection state and number are recomputed on every bind from the shared
                // selection, because rows are recycled and other pages change the selection too.
                tvCheck.setSelected(isSelected(localMedia));
                notifySelectNumberStyle(tvCheck, localMedia);
                // 如果是视频
                if (PictureMimeType.isHasVideo(mimeType)) {
                    baseViewHolder.setText(R.id.duration, DateUtils.formatDurationTime(localMedia.getDuration()));
                    baseViewHolder.setGone(R.id.duration, false);
                } else {
                    if (PictureMimeType.isHasImage(mimeType)) {
                        baseViewHolder.setGone(R.id.duration, true);
                        baseViewHolder.setText(R.id.duration, "");
                    }
                }
                // A content path that was neither cut nor compressed is converted to a file path
                // for loading; if the conversion yields null, or the media was cut or compressed,
                // the available path is used as it is.
                boolean isContent = PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed();
                File file = isContent ? UriUtils.uri2File(Uri.parse(path)) : null;
                String url = file != null ? file.getPath() : path;
                PubUtils.setImageUrl(ivPic, url);
            }
        });
        //填充一个footerview垫高列表底部
        TextView footerView = new TextView(requireContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(requireContext(), 100));
        footerView.setLayoutParams(layoutParams);
        mAlbumListAdapter.addFooterView(footerView);
        //点击事件
        mAlbumListAdapter.addChildClickViewIds(R.id.btnCheck);
        // Only btnCheck is registered as a child click view, so this handler handles selection
        // toggles alone, while taps elsewhere in the cell go to the item click listener below.
        mAlbumListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.btnCheck) {
                    LocalMedia data = mAlbumListAdapter.getData().get(position);
                    data.setPosition(position);
                    // Deselecting needs no validation, but selecting must first pass the video and
                    // count limits; a rejected tap returns before renumbering or posting any
                    // event.
                    if (isSelected(data)) {
                        SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().remove(data);
                    } else {
                        //验证选中有效性
                        if (!isCheckSelectValidity(data)) {
                            return;
                        }
                        SelectorProviders.getInstance().getSelectorConfig().addSelectResult(data);
                    }
                    //重新设置选中序号
                    CollectionUtils.forAllDo(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult(), new CollectionUtils.Closure<LocalMedia>() {
                        @Override
                        public void execute(int index, LocalMedia localMedia) {
                            // Numbers follow list order: after the second of three selected items
                            // is removed, the former third becomes 2.
                            localMedia.setNum(index + 1);
                        }
                    });
                    // PictureSelectEvent tells other listeners that the selection changed;
                    // AlbumListSelectEvent reaches every subscribed AlbumListFragment, this one
                    // included, which then repaints the rows.
                    RxBus.getDefault().post(new PictureSelectEvent());
                    RxBus.getDefault().post(new AlbumListSelectEvent(data));
                }
            }
        });
        mAlbumListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                List<LocalMedia> data = mAlbumListAdapter.getData();
                // The whole page list becomes the preview source and the tapped index its starting
                // point; the cast requires getData to return an ArrayList.
                SelectorProviders.getInstance().getSelectorConfig().addSelectedPreviewResult((ArrayList<LocalMedia>) data);
                PicturePreviewActivity.openPreview(AlbumListFragment.this.requireActivity(), i);
            }
        });
    }

    /**
     * 数据选择有效性
     *
     * @param media
     * @return 有效true 无效false
     */
    public boolean isCheckSelectValidity(LocalMedia media) {
        List<LocalMedia> selectedData = SelectorProviders.getInstance().getSelectorConfig().getSelectedResult();
        // Selected videos are counted only when the candidate is a video, so images never trip the
        // video limit; with one video selected, a second video is refused while an image passes
        // this check.
        int selectVideoSize = 0;
        for (int i = 0; i < selectedData.size(); i++) {
            LocalMedia selectMedia = selectedData.get(i);
            boolean isHasVideo = PictureMimeType.isHasVideo(selectMedia.getMimeType());
            if (isHasVideo && PictureMimeType.isHasVideo(media.getMimeType())) {
                selectVideoSize++;
            }
        }
        if (selectVideoSize >= 1) {
            showToast(StringUtils.getString(R.string.str_max_select_video));
            return false;
        }
        // The total cap of 9 covers images and the video together: with 9 items selected, a tenth
        // item of any type is refused.
        if (SelectorProviders.getInstance().getSelectorConfig().getSelectCount() >= 9) {
            showToast(StringUtils.getString(R.string.str_max_select_image));
            return false;
        }
        return true;
    }

    /**
     * 刷新数字序号
     *
     * @param tvNumber
     * @param data
     */
    private void notifySelectNumberStyle(TextView tvNumber, LocalMedia data) {
        // Cleared first so that a recycled row showing an unselected item carries no stale number.
        tvNumber.setText("");
        for (int i = 0, j = SelectorProviders.getInstance().getSelectorConfig().getSelectCount(); i < j; i++) {
            LocalMedia media = SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().get(i);
            // Matches by path or by id rather than by equals, and copies the stored number onto
            // the bound media; when several entries match, the last one wins.
            if (TextUtils.equals(media.getPath(), data.getPath()) || media.getId() == data.getId()) {
                data.setNum(media.getNum());
                tvNumber.setText(ValueOf.toString(data.getNum()));
            }
        }
    }

    /**
     * 是否已选中
     *
     * @param image
     * @return
     */
    public boolean isSelected(LocalMedia image) {
        // Membership is decided by LocalMedia equality against the shared selection list.
        boolean contains = SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().contains(image);
        if (contains) {
            // When the compare media is an edited image, its cut path, cut flag (true only for a
            // non-empty path) and editor flag are copied onto this item, so the row shows the
            // edited state.
            LocalMedia media = image.getCompareLocalMedia();
            if (media != null && media.isEditorImage()) {
                image.setCutPath(media.getCutPath());
                image.setCut(!TextUtils.isEmpty(media.getCutPath()));
                image.setEditorImage(media.isEditorImage());
            }
        }
        return contains;
    }

    /**
     * 获取该媒体对象在列表中的索引
     *
     * @param media
     * @return
     */
    public int getSelectedPosition(LocalMedia media, List<LocalMedia> data) {
        // Returns -1 when the media is not in this page's list, for example a video selected on
        // another tab while this page shows images only.
        return data.indexOf(media);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the layout is not marked loaded, showing loading with refresh enabled fires the
        // onRefresh callback and so requestData; an AlbumListEvent clears the flag to force this
        // again.
        if (!binding.stateLayout.getLoaded()) {
            binding.stateLayout.showLoading("", false, true);
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    public void requestData(int selectMIneType) {
        // Queries folders without paging and keeps only videos between 5 and 30 seconds long; the
        // results arrive in onComplete.
        PictureSelector.create(this)
                .dataSource(selectMIneType)
                .isPageStrategy(false)
                .setFilterVideoMinSecond(5)
                .setFilterVideoMaxSecond(30)
                .obtainAlbumData(new OnQueryDataSourceListener<LocalMediaFolder>() {
                    @Override
                    public void onComplete(List<LocalMediaFolder> data) {

                        // An empty folder list shows the empty state.
                        if (CollectionUtils.isNotEmpty(data)) {
                            List<LocalMedia> localMedias = null;
                            // A folder already chosen in the selector is looked up by bucket id in
                            // the fresh results; if it no longer exists, localMedias stays null
                            // and the empty state shows.
                            LocalMediaFolder currentFolder = SelectorProviders.getInstance().getSelectorConfig().currentLocalMediaFolder;
                            //判断是否有文件夹切换
                            if (currentFolder != null) {
                                long currentBucketId = currentFolder.getBucketId();
                                LocalMediaFolder localMediaFolder = CollectionUtils.find(data, new CollectionUtils.Predicate<LocalMediaFolder>() {
                                    @Override
                                    public boolean evaluate(LocalMediaFolder object) {
                                        return currentBucketId == object.getBucketId();
                                    }
                                });
                                if (localMediaFolder != null) {
                                    localMedias = localMediaFolder.getData();
                                }
                            } else {
                                // 默认取第一个文件夹
                                localMedias = data.get(0).getData();
                            }

                            // This covers both a folder that was not found and a folder with no
                            // media.
                            if (CollectionUtils.isNotEmpty(localMedias)) {
                                mAlbumListAdapter.setList(localMedias);
                                binding.stateLayout.showContent("");
                            } else {
                                binding.stateLayout.showEmpty("");
                            }
                        } else {
                            binding.stateLayout.showEmpty("");
                        }
                    }
                });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribing here and unsubscribing in onDestroyView keeps the handlers, which touch
        // binding, from running while there is no view.
        registerRxBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeRxBus();
    }

    /**
     * 注册RxBus
     */
    public void registerRxBus() {
        // The subscriber is kept in a field as well as in RxSubscriptions, so removeRxBus can
        // remove the same instance later.
        RxSubscriptions.add(mAlbumListEventRxBusSubscriber = new RxBusSubscriber<AlbumListEvent>() {
            @Override
            protected void onEvent(AlbumListEvent o) {
                // Marking the page unloaded on its own defers the reload to the next onResume,
                // while a page that is already resumed reloads at once.
                binding.stateLayout.setLoaded(false);
                if (AlbumListFragment.this.isResumed()) {
                    binding.stateLayout.showLoading("", false, true);
                }
            }
        });
        RxBus.getDefault().toObservable(AlbumListEvent.class).subscribe(mAlbumListEventRxBusSubscriber);

        RxSubscriptions.add(mAlbumListSelectEventRxBusSubscriber = new RxBusSubscriber<AlbumListSelectEvent>() {
            @Override
            protected void onEvent(AlbumListSelectEvent o) {
                // Repaints every selected row on this page so renumbered badges update, then
                // repaints the toggled row, which the loop misses when that item has just left the
                // selection.
                CollectionUtils.forAllDo(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult(), new CollectionUtils.Closure<LocalMedia>() {
                    @Override
                    public void execute(int index, LocalMedia localMedia) {
                        int position = getSelectedPosition(localMedia, mAlbumListAdapter.getData());
                        mAlbumListAdapter.notifyItemChanged(position);
                    }
                });
                int position = getSelectedPosition(o.mLocalMedia, mAlbumListAdapter.getData());
                mAlbumListAdapter.notifyItemChanged(position);
            }
        });
        RxBus.getDefault().toObservable(AlbumListSelectEvent.class).subscribe(mAlbumListSelectEventRxBusSubscriber);
    }

    public void removeRxBus() {
        // Both subscribers must be removed, because each registerRxBus call creates a new pair.
        RxSubscriptions.remove(mAlbumListEventRxBusSubscriber);
        RxSubscriptions.remove(mAlbumListSelectEventRxBusSubscriber);
    }

}
