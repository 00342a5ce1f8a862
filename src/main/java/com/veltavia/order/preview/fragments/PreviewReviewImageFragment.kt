/*
 * Shows one review image inside the preview pager. newInstance stores the entity in the fragment's
 * arguments under PARAMS, and the framework keeps those arguments when it recreates the fragment.
 * initData reads the entity back and passes its path to PubUtils to load into previewImage. The
 * isLocation flag chooses between the non-caching loader and the default one.
 */
package com.veltavia.order.preview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.FragmentPreviewReviewImageBinding
import com.veltavia.order.preview.fragments.vm.PreviewReviewVM
import com.veltavia.order.preview.params.PreviewReviewMediaEntity

class PreviewReviewImageFragment : BaseFragment<FragmentPreviewReviewImageBinding, PreviewReviewVM>() {
    private var mPreviewReviewMediaEntity: PreviewReviewMediaEntity? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_preview_review_image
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
            mPreviewReviewMediaEntity = it.getParcelable(PARAMS)
        }
        // Nothing is loaded when the arguments are missing or hold no entity under PARAMS.
        mPreviewReviewMediaEntity?.run {
            if (isLocation) {
                PubUtils.setImageUrlNotCache(binding.previewImage, path)
            } else {
                PubUtils.setImageUrl(binding.previewImage, path)
            }
        }
    }

    companion object {
        private const val PARAMS = "PreviewReviewImageFragment"
        fun newInstance(previewReviewMediaEntity: PreviewReviewMediaEntity): Fragment {
            val fragment = PreviewReviewImageFragment()
            val bundle = Bundle()
            bundle.putParcelable(PARAMS, previewReviewMediaEntity)
            fragment.arguments = bundle
            return fragment
        }
    }
}
