/*
 * Shows a swipeable preview of review media, one page per entity, opening on a chosen index.
 * start() puts a PreviewReviewMediaParams into the intent under PARAMS. initData reads it back
 * before it builds the pager, so the params field is set before the adapter is filled. A page
 * whose MIME type has video becomes a video fragment and every other page an image fragment. The
 * title bar follows the selected page as position over count.
 */
package com.veltavia.order.preview

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.veltavia.core.base.BaseActivity
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.ActivityPreviewReviewMediaBinding
import com.veltavia.order.preview.fragments.PreviewReviewImageFragment
import com.veltavia.order.preview.fragments.PreviewReviewVideoFragment
import com.veltavia.order.preview.params.PreviewReviewMediaEntity
import com.veltavia.order.preview.params.PreviewReviewMediaParams

class PreviewReviewMediaActivity :
    BaseActivity<ActivityPreviewReviewMediaBinding, PreviewReviewMediaVM>() {
    /**
     * Set once from the launching intent in initData; it holds the entity list and the start
     * index.
     */
    private var mPreviewReviewMediaParams: PreviewReviewMediaParams? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_preview_review_media
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(R.color.c_white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initToolbar() {
        super.initToolbar()
        mTitleBar?.titleView?.run {
            textSize = 14f
            // Loads the title font from the app's assets folder each time the toolbar is set up.
            typeface = Typeface.createFromAsset(assets, "fonts/roboto_regular.ttf")
        }
    }

    override fun initData() {
        super.initData()
        intent?.let {
            mPreviewReviewMediaParams = it.getParcelableExtra(PARAMS)
        }
        initViewPager2()
    }

    private fun initViewPager2() {
        val adapter = object : BaseDiffPagerAdapter<PreviewReviewMediaEntity>(this) {
            override fun createFragment(position: Int, data: PreviewReviewMediaEntity?): Fragment {
                // PictureMimeType decides by MIME type alone: video types go to the video
                // fragment, and everything else, images included, goes to the image fragment.
                return if (PictureMimeType.isHasVideo(data!!.mimeType)) {
                    PreviewReviewVideoFragment.newInstance(data)
                } else {
                    PreviewReviewImageFragment.newInstance(data)
                }
            }
        }
        binding.viewPager2.adapter = adapter
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The count is one-based, so the third of five pages reads 3/5.
                binding.titleBar.setTitle("${position + 1}/${adapter.itemCount}")
            }
        })
        // The entities are loaded before the jump below so the pager has pages to move to; false
        // makes the jump immediate, without a scroll animation.
        adapter.setNewData(mPreviewReviewMediaParams!!.mPreviewReviewEntities)
        binding.viewPager2.setCurrentItem(mPreviewReviewMediaParams!!.position, false)
    }

    companion object {
        private const val PARAMS = "PreviewReviewMediaActivity"
        /**
         * Starts from ActivityUtils.getTopActivity(), so callers pass no Context; initData reads
         * the params back under the same PARAMS key.
         */
        fun start(previewReviewMediaParams: PreviewReviewMediaParams) {
            ActivityUtils.getTopActivity().apply {
                val intent = Intent(this, PreviewReviewMediaActivity::class.java)
                intent.putExtra(PARAMS, previewReviewMediaParams)
                startActivity(intent)
            }
        }
    }
}
