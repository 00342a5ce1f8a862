/*
 * Shows one review image full size. newInstance stores a ViewReviewsMediaEntity in the fragment's
 * arguments bundle under PARAMS. initData reads it back and passes its mLocalMedia.path to
 * PubUtils.setImageUrl for the binding's previewImage. BaseFragment calls initContentView,
 * initVariableId and initViewModel to get the layout, the binding variable and a
 * ViewReviewLargeVM.
 */
package com.veltavia.goodsdetail.redetail.viewlarge.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.goodsdetail.BR
import com.veltavia.goodsdetail.R
import com.veltavia.goodsdetail.databinding.FragmentViewReviewLargeImageBinding
import com.veltavia.goodsdetail.redetail.viewlarge.fragments.vm.ViewReviewLargeVM
import com.veltavia.goodsdetail.redetail.viewlarge.params.ViewReviewsMediaEntity

class ViewReviewLargeImageFragment :
    BaseFragment<FragmentViewReviewLargeImageBinding, ViewReviewLargeVM>() {

    companion object {
        /**
         * newInstance and initData both use this key, so changing it on only one side means the
         * image never loads.
         */
        private const val PARAMS = "ViewReviewLargeImageFragment"

        /**
         * The entity goes in the arguments bundle, so it survives fragment recreation.
         */
        fun newInstance(viewReviewsMediaEntity: ViewReviewsMediaEntity): Fragment {
            val fragment = ViewReviewLargeImageFragment()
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
        return R.layout.fragment_view_review_large_image
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ViewReviewLargeVM {
        return ViewReviewLargeVM()
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            // If no entity was stored, the field stays null and the null check below skips
            // loading.
            mViewReviewsMediaEntity = arguments?.getParcelable(PARAMS)
        }

        if (mViewReviewsMediaEntity != null) {
            mViewReviewsMediaEntity?.apply {
                // Inside apply, mLocalMedia is the entity's own field.
                PubUtils.setImageUrl(binding.previewImage, mLocalMedia.path)
            }
        }
    }
}
