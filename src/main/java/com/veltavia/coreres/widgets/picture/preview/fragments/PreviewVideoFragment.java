/*
 * Shows one video in the preview pager. initData reads PicturePreviewParams from the arguments,
 * sizes the player to the video's shape, builds a thumbnail from the same path and configures the
 * GSY player on the bound view. Playback is muted once the player is prepared, and pausing the
 * fragment pauses it; ReviewVideoPlayerManager handles both steps.
 */
package com.veltavia.coreres.widgets.picture.preview.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.FragmentPicturePreviewVideoBinding;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.imageView.ProductImageView;
import com.veltavia.coreres.widgets.picture.params.PicturePreviewParams;
import com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayerManager;
import com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewVideoVM;

import java.io.File;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * <pre>
 *     desc  : 预览视频页
 * </pre>
 */
public class PreviewVideoFragment extends BaseFragment<FragmentPicturePreviewVideoBinding, PreviewVideoVM> {
    /**
     * Same key string used by newInstance; changing one without the other leaves initData reading
     * null.
     */
    private static final String PARAMS = "AlbumListFragment";
    private PicturePreviewParams mParams;
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> mAlbumListAdapter;

    public static PreviewVideoFragment newInstance(PicturePreviewParams params) {
        Bundle args = new Bundle();
        args.putParcelable(PARAMS, params);
        PreviewVideoFragment fragment = new PreviewVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_picture_preview_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PreviewVideoVM initViewModel() {
        return new PreviewVideoVM();
    }

    @Override
    public void initData() {
        super.initData();
        mParams = getArguments().getParcelable(PARAMS);

        // The cast needs the player's parent to be a FrameLayout; only the height is changed
        // below, and the width stays as the layout sets it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.videoPlayer.getLayoutParams();
        LocalMedia media = mParams.mLocalMedia;
        String mimeType = media.getMimeType();
        // Missing dimensions are read from the file itself and written back into the LocalMedia,
        // so later users of the same object see them too.
        if (media.getHeight() == 0 || (media.getWidth() == 0 && PictureMimeType.isHasVideo(mimeType))) {
            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(requireContext(), media.getPath());
            media.setWidth(mediaExtraInfo.getWidth());
            media.setHeight(mediaExtraInfo.getHeight());
        }
        float width = media.getWidth();
        float height = media.getHeight();
        // If either side is still 0, the layout height is left unchanged, which also avoids
        // dividing by zero.
        if (width != 0 && height != 0) {
            float videoHWRatio = 0;
            // The ratio is always height over width. For example,
            // 1080x1920 gives 1.78, so the height is 1.78 × 375dp.
            if (width > height) {
                videoHWRatio = height / width;
            } else {
                videoHWRatio = height / width;
            }

            // The 375dp design width is scaled by the ratio, then capped at the screen height. For
            // example, a ratio of 1.78 where 375dp is 1080px gives 1922px; on a screen 1800px tall
            // it is cut to 1800.
            layoutParams.height = (int) (videoHWRatio * AutoSizeUtils.dp2px(requireContext(), 375));
            int[] screenSize = ScreenUtils.getScreenSize(requireContext());
            if (layoutParams.height > screenSize[1]) {
                layoutParams.height = screenSize[1];
            }
        }

        // The thumbnail is stretched to fill the player (FIT_XY) and is loaded from the same
        // resolved path the player uses.
        ImageView imageView = new ProductImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        String path = media.getAvailablePath();

        // As in the image preview, a content URI of an unedited file is turned into a file path
        // when possible; otherwise the URI string is used.
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            File file = UriUtils.uri2File(Uri.parse(path));
            if (file != null) {
                path = file.getPath();
            }
        }
        PubUtils.setImageUrl(imageView, path);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The path serves as both URL and play tag. Touch gestures and the Wi-Fi prompt are turned
        // off, and tapping the thumbnail starts playback.
        gsyVideoOption
                .setUrl(path)
                .setThumbImageView(imageView)
                .setThumbPlay(true)
                .setPlayTag(path)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setNeedShowWifiTip(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Muting is requested each time the player reports prepared, so each
                        // playback of this player starts silent.
                        ReviewVideoPlayerManager.instance().setNeedMute(true);
                    }
                })
                .build(binding.videoPlayer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the fragment is paused, so it does not keep playing off screen.
        ReviewVideoPlayerManager.onPause();
    }

}
