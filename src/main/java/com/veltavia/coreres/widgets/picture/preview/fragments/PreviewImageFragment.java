/*
 * Shows one picture full screen in the preview pager. The fragment is built by newInstance, which
 * stores a PicturePreviewParams in its arguments. initData reads it back, picks a displayable path
 * for its LocalMedia and loads that path into the bound image view. The view model carries no
 * behaviour of its own.
 */
package com.veltavia.coreres.widgets.picture.preview.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.FragmentPicturePreviewImageBinding;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.picture.params.PicturePreviewParams;
import com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewImageVM;

import java.io.File;

/**
 * <pre>
 *     desc  : 预览图片页
 * </pre>
 */
public class PreviewImageFragment extends BaseFragment<FragmentPicturePreviewImageBinding, PreviewImageVM> {
    /**
     * Bundle key shared by newInstance and initData; both must use the same string for the params
     * to make the round trip.
     */
    private static final String PARAMS = "AlbumListFragment";
    private PicturePreviewParams mParams;
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> mAlbumListAdapter;

    /**
     * The only place arguments are set, so getArguments() in initData is non-null only for
     * fragments created here.
     */
    public static PreviewImageFragment newInstance(PicturePreviewParams params) {
        Bundle args = new Bundle();
        args.putParcelable(PARAMS, params);
        PreviewImageFragment fragment = new PreviewImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_picture_preview_image;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PreviewImageVM initViewModel() {
        return new PreviewImageVM();
    }

    @Override
    public void initData() {
        super.initData();
        mParams = getArguments().getParcelable(PARAMS);
        LocalMedia media = mParams.mLocalMedia;

        String path = media.getAvailablePath();
        // A content URI of a file that is neither cut nor compressed is swapped for its file path
        // when UriUtils can resolve it; if uri2File returns null, the URI string is kept and
        // loaded as is.
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            File file = UriUtils.uri2File(Uri.parse(path));
            if (file != null) {
                path = file.getPath();
            }
        }
        PubUtils.setImageUrl(binding.imagePhoto, path);
    }

}
