/*
 * Video page of the review preview: the BaseFragment hooks supply the layout, the BR.viewModel
 * variable id and a new PreviewReviewVM. initData then reads the media entity from the arguments
 * and configures the player in binding.videoPlayer with it. Pausing and destroying the view go to
 * GSYVideoManager, the library's shared manager, rather than to this fragment's player alone.
 */
package com.veltavia.order.preview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.imageView.ProductImageView
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.FragmentPreviewReviewVideoBinding
import com.veltavia.order.preview.fragments.vm.PreviewReviewVM
import com.veltavia.order.preview.params.PreviewReviewMediaEntity

/**
 * Shows one review video, taken from the entity passed to newInstance; its thumb is shown until
 * playback starts.
 */
class PreviewReviewVideoFragment : BaseFragment<FragmentPreviewReviewVideoBinding, PreviewReviewVM>() {
    private var mPreviewReviewMediaEntity: PreviewReviewMediaEntity? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_preview_review_video
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): PreviewReviewVM {
        return PreviewReviewVM()
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // Arguments come from newInstance under PARAMS; without them the entity stays null and
            // the run block below is skipped, leaving the player unconfigured.
            mPreviewReviewMediaEntity = it.getParcelable(PARAMS)
        }
        mPreviewReviewMediaEntity?.run {
            val thumbView: ImageView = ProductImageView(requireContext())
            thumbView.scaleType = ImageView.ScaleType.FIT_CENTER
            if (isLocation) {
                PubUtils.setImageUrlNotCache(thumbView, thumb)
            } else {
                PubUtils.setImageUrl(thumbView, thumb)
            }
            // The video path serves as both URL and play tag; touch gestures are off in normal and
            // full-screen mode, and no Wi-Fi tip is shown before playing.
            GSYVideoOptionBuilder()
                .setUrl(path)
                .setThumbImageView(thumbView)
                .setThumbPlay(true)
                .setPlayTag(path)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setNeedShowWifiTip(false)
                .build(binding.videoPlayer)
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // releaseAllVideos frees every video the shared manager holds, not only this fragment's.
        GSYVideoManager.releaseAllVideos()
    }

    companion object {
        private const val PARAMS = "PreviewReviewVideoFragment"

        /**
         * The entity travels in the argument bundle so that a recreated fragment still finds it in
         * initData.
         */
        fun newInstance(previewReviewMediaEntity: PreviewReviewMediaEntity): Fragment {
            val fragment = PreviewReviewVideoFragment()
            val bundle = Bundle()
            bundle.putParcelable(PARAMS, previewReviewMediaEntity)
            fragment.arguments = bundle
            return fragment
        }
    }
}
