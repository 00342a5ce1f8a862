package com.veltavia.goodsdetail.redetail.viewlarge.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.imageView.ProductImageView
import com.veltavia.goodsdetail.BR
import com.veltavia.goodsdetail.R
import com.veltavia.goodsdetail.databinding.FragmentViewReviewLargeVideoBinding
import com.veltavia.goodsdetail.redetail.viewlarge.fragments.vm.ViewReviewLargeVM
import com.veltavia.goodsdetail.redetail.viewlarge.params.ViewReviewsMediaEntity
import com.veltavia.goodsdetail.redetail.viewlarge.player.ReviewViewLargePlayerManager

/**
 * One review video of the large media pager: the video of the entity passed to newInstance, its
 * thumbnail shown until it plays. The pages play through ReviewViewLargePlayerManager; a page
 * pauses its video when it leaves the screen, and the activity releases the slot at the end.
 */
class ViewReviewLargeVideoFragment :
    BaseFragment<FragmentViewReviewLargeVideoBinding, ViewReviewLargeVM>() {

    companion object {
        private const val PARAMS = "ViewReviewLargeVideoFragment"

        fun newInstance(viewReviewsMediaEntity: ViewReviewsMediaEntity): Fragment {
            val fragment = ViewReviewLargeVideoFragment()
            val bundle = Bundle()
            bundle.putParcelable(PARAMS, viewReviewsMediaEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mViewReviewsMediaEntity: ViewReviewsMediaEntity? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_view_review_large_video
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ViewReviewLargeVM {
        return ViewReviewLargeVM()
    }

    override fun initData() {
        super.initData()
        mViewReviewsMediaEntity = arguments?.getParcelable(PARAMS)
        mViewReviewsMediaEntity?.mLocalMedia?.let { localMedia ->
            val thumbView: ImageView = ProductImageView(requireContext())
            thumbView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Review videos carry their cover as the thumbnail path; without one the video's own
            // address is given to the image loader.
            val thumb = localMedia.videoThumbnailPath
            PubUtils.setImageUrl(thumbView, if (StringUtils.isEmpty(thumb)) localMedia.path else thumb)
            GSYVideoOptionBuilder()
                .setUrl(localMedia.path)
                .setThumbImageView(thumbView)
                .setThumbPlay(true)
                .setPlayTag(localMedia.path)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setNeedShowWifiTip(false)
                .build(binding.videoPlayer)
        }
    }

    override fun onPause() {
        super.onPause()
        ReviewViewLargePlayerManager.onPause()
    }
}
