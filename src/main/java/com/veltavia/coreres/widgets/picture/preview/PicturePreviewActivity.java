/*
 * Shows the selector's preview list as a swipeable pager with one image or video fragment per
 * item. It also shows a check badge for selecting the current page and a bottom strip of already
 * selected media. Both lists live in the shared SelectorProviders config: selectedPreviewResult
 * feeds the pager, and getSelectedResult holds the selection. initData reads the start index, sets
 * the badge, builds the strip and then the pager, while the strip and count are refreshed whenever
 * the view model's mSelectEvent fires. Toggling a selection renumbers every selected item and
 * posts RxBus events so other listeners can resync.
 */
package com.veltavia.coreres.widgets.picture.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityPicturePreviewBinding;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.picture.event.AlbumListSelectEvent;
import com.veltavia.coreres.widgets.picture.event.PictureSelectEvent;
import com.veltavia.coreres.widgets.picture.event.PictureSelectPreviewEvent;
import com.veltavia.coreres.widgets.picture.params.PicturePreviewParams;
import com.veltavia.coreres.widgets.picture.preview.fragments.PreviewImageFragment;
import com.veltavia.coreres.widgets.picture.preview.fragments.PreviewVideoFragment;
import com.veltavia.coreres.widgets.picture.preview.vm.PicturePreviewVM;
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseActivity<ActivityPicturePreviewBinding, PicturePreviewVM> {

    /**
     * Intent extra key for the start index; the class name doubles as the key.
     */
    private static final String PARAMS = "PicturePreviewActivity";

    /**
     * Only the index is passed, so selectedPreviewResult must already hold the preview list in the
     * selector config before this is called.
     */
    public static void openPreview(Activity activity, int position) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putExtra(PARAMS, position);
        activity.startActivity(intent);
    }

    private int mPosition;
    private BaseDiffPagerAdapter<LocalMedia> mVpPhotoViewAdapter;
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> mSelectMediaAdapter;
    private LinearLayoutManager mLayoutManagerSelectMediaList;
    /**
     * Media on the current page. The strip's convert compares each item against it with equals to
     * decide which one is highlighted.
     */
    private LocalMedia mCurrentPageMedia;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_picture_preview;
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
        mPosition = getIntent().getIntExtra(PARAMS, -1);
        // Runs before the strip adapter exists. setCheck only posts its notify to the view queue,
        // so by the time that runs, setupBottomSelectMediaList has assigned mSelectMediaAdapter.
        setCheck(mPosition);
        setupBottomSelectMediaList();
        setupVpPhotoView();

    }

    @Override
    public void initLoadData() {
        RxBus.getDefault().post(new PictureSelectPreviewEvent());
    }

    public void setupVpPhotoView() {
        // Every page change, including the setCurrentItem jump below and jumps from strip taps,
        // refreshes the badge and strip highlight through setCheck.
        binding.vpPhotoView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCheck(position);
            }
        });
        binding.vpPhotoView.setAdapter(mVpPhotoViewAdapter = new BaseDiffPagerAdapter<LocalMedia>(this) {
            @Override
            public Fragment createFragment(int position, LocalMedia item) {
                // Any item whose mime type is not an image, including unknown types, gets the
                // video fragment.
                if (PictureMimeType.isHasImage(item.getMimeType())) {
                    // 图片
                    return PreviewImageFragment.newInstance(new PicturePreviewParams(item));
                } else {
                    // 视频
                    return PreviewVideoFragment.newInstance(new PicturePreviewParams(item));
                }

            }
        });

        // Pages come straight from the shared preview list, so a page index is a list index.
        // setCheck, onClickSelect and the strip click all rely on that.
        List<LocalMedia> selectedPreviewResult = SelectorProviders.getInstance()
                .getSelectorConfig().selectedPreviewResult;
        mVpPhotoViewAdapter.setNewData(selectedPreviewResult);
        // Jumps to the start page without a smooth scroll. The page callback registered above then
        // fires for it.
        binding.vpPhotoView.setCurrentItem(mPosition, false);
    }

    /**
     * Sets the check badge for the page at position. If that item is selected, the badge shows its
     * 1-based selection number, so the second selected item shows 2; otherwise the text is empty
     * and the badge is unselected. Positions not below the list size clear the badge and leave
     * mCurrentPageMedia as it was.
     */
    public void setCheck(int position) {
        ArrayList<LocalMedia> selectedPreviewResult = SelectorProviders.getInstance()
                .getSelectorConfig().selectedPreviewResult;
        if (position < CollectionUtils.size(selectedPreviewResult)) {
            mCurrentPageMedia = selectedPreviewResult.get(position);
            // isSelected may first copy edited crop data onto the item, before its number is read.
            if (isSelected(mCurrentPageMedia)) {
                binding.tvCheck.setText(String.valueOf(mCurrentPageMedia.getNum()));
                binding.tvCheck.setSelected(true);
            } else {
                binding.tvCheck.setText("");
                binding.tvCheck.setSelected(false);
            }
        } else {
            binding.tvCheck.setText("");
            binding.tvCheck.setSelected(false);
        }
        // Posted to the RecyclerView's queue so the rebind runs after the current work. The full
        // rebind moves the highlight and scrolls the strip to the current item.
        binding.selectMediaList.post(() -> {
            if (mSelectMediaAdapter != null) {
                mSelectMediaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the horizontal strip of selected media. The adapter starts empty and gets its data
     * only from the mSelectEvent observer.
     */
    private void setupBottomSelectMediaList() {
        mLayoutManagerSelectMediaList = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.selectMediaList.setLayoutManager(mLayoutManagerSelectMediaList);

        binding.selectMediaList.setAdapter(mSelectMediaAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.layout_picture_preview_select_media_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LocalMedia item) {
                // The edge spacer lines depend on adapter position and item count, so they are
                // only correct after a full rebind once items are added or removed.
                int position = holder.getAdapterPosition();

                holder.setGone(R.id.line, position != 0); // 仅第一项显示
                holder.setGone(R.id.line1, position != mSelectMediaAdapter.getItemCount() - 1); // 仅最后一项显示

                boolean isCheck = false;
                if (mCurrentPageMedia != null) {
                    isCheck = mCurrentPageMedia.equals(item);
                }

                holder.setGone(R.id.selected, !isCheck);
                if (isCheck) {
                    // Binding the highlighted item scrolls the strip to it, which keeps the
                    // current page's item in view after each page change.
                    mLayoutManagerSelectMediaList.scrollToPosition(position);
                }

                ImageView pic = holder.getView(R.id.pic);
                String mimeType = item.getMimeType();
                String availablePath = item.getAvailablePath();
                if (PictureMimeType.isHasVideo(mimeType)) { // 视频

                    holder.setText(R.id.duration, DateUtils.formatDurationTime(item.getDuration())); // 视频持续时间
                    holder.setGone(R.id.duration, false);
                } else if (PictureMimeType.isHasImage(mimeType)) { // 图片
                    holder.setGone(R.id.duration, true);
                    holder.setText(R.id.duration, "");
                }

                // Content URIs of untouched originals are turned into a file path when UriUtils
                // can map them. Cut or compressed items keep their path, and a URI that cannot be
                // mapped is loaded as it is.
                if (PictureMimeType.isContent(availablePath)) {
                    if (!item.isCut() && !item.isCompressed()) { // 不是裁剪 不是压缩图片
                        File file = UriUtils.uri2File(Uri.parse(availablePath));
                        if (file != null) {
                            availablePath = file.getPath();
                        }
                    }
                }

                PubUtils.setImageUrl(pic, availablePath);

            }
        });
        // A strip tap looks up the same item in the preview list and jumps the pager there. A
        // selected item that is not in the preview list gives -1 and is ignored.
        mSelectMediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LocalMedia item = mSelectMediaAdapter.getData().get(position);
                List<LocalMedia> localMedias = SelectorProviders.getInstance().getSelectorConfig().selectedPreviewResult;
                int indexOf = localMedias.indexOf(item);
                if (indexOf >= 0) {
                    binding.vpPhotoView.setCurrentItem(indexOf, false);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // This observer is the only place that fills the strip. It hides the strip when nothing is
        // selected, shows the count, replaces the data with the current selection and scrolls to
        // the newest entry; with 3 selected, it scrolls to index 2.
        viewModel.mUc.mSelectEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                int selectCount = SelectorProviders.getInstance().getSelectorConfig().getSelectCount();
                binding.bottomSelectMediaParent.setVisibility(selectCount > 0 ? View.VISIBLE : View.GONE);
                binding.chooseNumber.setText(String.valueOf(selectCount));

                mSelectMediaAdapter.setList(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult());

                if (selectCount > 0)
                    mLayoutManagerSelectMediaList.scrollToPosition(selectCount - 1);
            }
        });
    }

    /**
     * Toggles the selection of the current page. A selected item is removed. Any other item is
     * added only if isCheckSelectValidity passes; otherwise nothing changes and no events are
     * posted.
     */
    public void onClickSelect(View v) {
        int position = binding.vpPhotoView.getCurrentItem();
        ArrayList<LocalMedia> selectedPreviewResult = SelectorProviders.getInstance()
                .getSelectorConfig().selectedPreviewResult;
        if (position < CollectionUtils.size(selectedPreviewResult)) {
            LocalMedia item = selectedPreviewResult.get(position);
            if (isSelected(item)) {
                SelectorProviders.getInstance()
                        .getSelectorConfig().getSelectedResult().remove(item);
            } else {
                if (isCheckSelectValidity(item))
                    SelectorProviders.getInstance()
                            .getSelectorConfig().addSelectResult(item);
                else return;
            }

            // Renumbers after every change so the numbers stay 1..n in list order. Removing the
            // first of three items leaves the other two as 1 and 2.
            CollectionUtils.forAllDo(SelectorProviders.getInstance()
                            .getSelectorConfig().getSelectedResult(),
                    new CollectionUtils.Closure<LocalMedia>() {
                        @Override
                        public void execute(int index, LocalMedia input) {
                            input.setNum(index + 1);
                        }
                    });
            // Updates the badge and strip first, then posts three RxBus events. The last event
            // carries the toggled item.
            setCheck(position);
            RxBus.getDefault().post(new PictureSelectEvent());
            RxBus.getDefault().post(new PictureSelectPreviewEvent());
            RxBus.getDefault().post(new AlbumListSelectEvent(item));
        }

    }

    /**
     * 检查已选视频数量及总选择数量来决定是否还能选择
     *
     * @param media media
     * @return true 检查通过，否则 false
     */
    public boolean isCheckSelectValidity(LocalMedia media) {
        List<LocalMedia> list = SelectorProviders.getInstance().getSelectorConfig().getSelectedResult();
        int result = 0;
        // result counts selected videos only when media is itself a video. For an image it stays
        // 0, and only the total limit below applies.
        for (int i = 0; i < list.size(); i++) {
            boolean hasVideo = PictureMimeType.isHasVideo(list.get(i).getMimeType());
            if (hasVideo && PictureMimeType.isHasVideo(media.getMimeType())) {
                ++result;
            }
        }

        // 已选过视频时不能再选视频
        if (result >= 1) {
            showToast(StringUtils.getString(R.string.str_max_select_video));
            return false;
        } else {
            // The total cap counts items of any type: with 9 already selected, a tenth is refused
            // with a toast.
            if (SelectorProviders.getInstance().getSelectorConfig().getSelectCount() >= 9) {
                showToast(StringUtils.getString(R.string.str_max_select_image));
                return false;
            }
        }
        return true;
    }


    /**
     * 是否已选中，选中时同步编辑后的裁剪信息
     *
     * @param currentLocalMedia currentLocalMedia
     * @return true 已选中
     */
    public boolean isSelected(LocalMedia currentLocalMedia) {
        // Membership is decided by LocalMedia.equals through contains.
        boolean flag = SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().contains(currentLocalMedia);
        if (flag) {
            // This check changes the item itself. When the compare copy was edited, its cut path
            // and editor flag are copied over, and isCut becomes true only for a non-empty cut
            // path.
            LocalMedia compareLocalMedia = currentLocalMedia.getCompareLocalMedia();
            if (compareLocalMedia != null && compareLocalMedia.isEditorImage()) {
                currentLocalMedia.setCutPath(compareLocalMedia.getCutPath());
                currentLocalMedia.setCut(!TextUtils.isEmpty(compareLocalMedia.getCutPath()));
                currentLocalMedia.setEditorImage(compareLocalMedia.isEditorImage());
            }
        }
        return flag;
    }
}
