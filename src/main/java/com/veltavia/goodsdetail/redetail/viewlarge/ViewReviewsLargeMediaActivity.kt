/*
 * Shows review photos and videos full screen, one per page, with the review behind the current
 * page shown below: author, rating, text, specs, date and a like count. The companion launcher
 * passes the params as an Intent extra. initData stores that extra in a field and in the view
 * model before it builds the pager, so the pager setup relies on that order. Selecting a page
 * updates the "n/total" title and the review info, and reaching the last page asks the view model
 * for more. The view model's update event then hands new data to the adapter. A like tap changes
 * the count at once, copies it to every page of the same review, and sends a request whose
 * callback can revert it through undoLike.
 */
package com.veltavia.goodsdetail.redetail.viewlarge

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.veltavia.core.base.BaseActivity
import com.veltavia.core.db.AppStore
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter
import com.veltavia.goodsdetail.BR
import com.veltavia.goodsdetail.R
import com.veltavia.goodsdetail.databinding.ActivityViewReviewsLargeMediaBinding
import com.veltavia.goodsdetail.redetail.viewlarge.fragments.ViewReviewLargeImageFragment
import com.veltavia.goodsdetail.redetail.viewlarge.fragments.ViewReviewLargeVideoFragment
import com.veltavia.goodsdetail.redetail.viewlarge.params.ViewReviewsLargeMediaParams
import com.veltavia.goodsdetail.redetail.viewlarge.params.ViewReviewsMediaEntity
import com.veltavia.goodsdetail.redetail.viewlarge.player.ReviewViewLargePlayerManager
import com.veltavia.goodsdetail.redetail.viewlarge.vm.ViewReviewsLargeMediaVM
import com.veltavia.loginservice.LoginServiceProvider

class ViewReviewsLargeMediaActivity : BaseActivity<ActivityViewReviewsLargeMediaBinding, ViewReviewsLargeMediaVM>() {

    companion object {

        private const val PARAMS = "ViewReviewsLargeMediaActivity"

        /**
         * The top activity returned by ActivityUtils is both the Intent's context and the one that
         * starts the screen.
         */
        fun viewLargeImage(params: ViewReviewsLargeMediaParams) {
            val activity = ActivityUtils.getTopActivity()
            val intent = Intent(activity, ViewReviewsLargeMediaActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    var mViewReviewsLargeMediaParams: ViewReviewsLargeMediaParams? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_view_reviews_large_media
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
        mTitleBar?.titleView?.let {
            it.textSize = 14f
            it.typeface = Typeface.createFromAsset(assets, "fonts/roboto_regular.ttf")
        }
    }

    override fun initData() {
        super.initData()
        intent?.let {
            // initViewPager2 dereferences this field with !!, so the extra must be present
            // whenever the Intent is.
            mViewReviewsLargeMediaParams = it.getParcelableExtra(PARAMS)
            viewModel.mViewReviewsLargeMediaParams.set(mViewReviewsLargeMediaParams)
        }
        initViewPager2()
    }

    private fun initViewPager2() {
        val viewPager2 = binding.viewPager2

        val pagerAdapter = object : BaseDiffPagerAdapter<ViewReviewsMediaEntity>(this) {

            override fun createFragment(position: Int, data: ViewReviewsMediaEntity?): Fragment {
                // The fragment type is chosen per entry from its mime type: a video mime gives the
                // video fragment, and anything else gives the image fragment. Entries are assumed
                // non-null.
                return if (PictureMimeType.isHasVideo(data!!.mLocalMedia.mimeType)) {
                    ViewReviewLargeVideoFragment.newInstance(data)
                } else {
                    ViewReviewLargeImageFragment.newInstance(data)
                }
            }
        }
        pagerAdapter.setNewData(mViewReviewsLargeMediaParams!!.mViewReviewsMediaEntities)
        viewPager2.adapter = pagerAdapter
        // Keeps up to five pages on each side of the current one alive.
        binding.viewPager2.offscreenPageLimit = 5
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position is zero-based, so with ten pages the third page shows "3/10".
                binding.titleBar.title = "${position + 1}/${binding.viewPager2.adapter!!.itemCount}"

                val adapter = binding.viewPager2.adapter as BaseDiffPagerAdapter<*>
                adapter.getData(position)?.let { viewReviewsMediaEntity ->

                    setReviewInfo(adapter.currentDatas, viewReviewsMediaEntity as ViewReviewsMediaEntity)
                }
                // Only the last index triggers loading, and each time that page is selected again
                // it asks again.
                if (adapter.itemCount - 1 == position) {
                    //如果是最后一页再次请求加载更多图片
                    viewModel.requestData()
                }
            }
        })
        // Jumps without animation to the start page given in the params. The callback is
        // registered first, so a page change here goes through onPageSelected.
        viewPager2.setCurrentItem(mViewReviewsLargeMediaParams!!.position, false)
    }

    /**
     * Runs on every page selection and rebinds both like listeners, so each listener captures only
     * the selected entry's review. The datas list is the adapter's full list, used to sync other
     * pages of the same review.
     */
    private fun setReviewInfo(datas: List<Any?>, viewReviewsMediaEntity: ViewReviewsMediaEntity) {
        val mReviewEntity = viewReviewsMediaEntity.mReviewEntity

        binding.name.text = mReviewEntity.userName

        binding.reviewsRatingStar.rating = mReviewEntity.commentStar

        binding.reviewContent.text = mReviewEntity.commentContent
        binding.reviewContent.visibility =
            if (StringUtils.isEmpty(mReviewEntity.commentContent)) View.GONE else View.VISIBLE

        binding.giveLike.setOnClickListener {
            if (!AppStore.isLogin()) {
                LoginServiceProvider.auth()
                return@setOnClickListener
            }
            // An empty count is treated as "0" so toInt can parse it. For example, "5" while liked
            // becomes "4" with likeStatus false, and "5" while not liked becomes "6" with
            // likeStatus true.
            if (StringUtils.isEmpty(mReviewEntity.helpFul)) {
                mReviewEntity.helpFul = "0"
            }
            if (mReviewEntity.likeStatus) {
                mReviewEntity.helpFul = ((mReviewEntity.helpFul.toInt() - 1)).toString()
                mReviewEntity.likeStatus = false
            } else {
                mReviewEntity.helpFul = ((mReviewEntity.helpFul.toInt() + 1)).toString()
                mReviewEntity.likeStatus = true
            }

            binding.giveLike.isSelected = mReviewEntity.likeStatus
            binding.giveLikeNum.text = mReviewEntity.helpFul

            // The count is synced to all pages of this review before the request is sent. The
            // lambda passed to requestGiveLike reverts the change through undoLike if the view
            // model invokes it.
            notifyChangeData(datas, viewReviewsMediaEntity)
            viewModel.requestGiveLike(mReviewEntity) { undoLike(datas, viewReviewsMediaEntity) }
        }

        // Tapping the number behaves exactly like tapping the like icon.
        binding.giveLikeNum.setOnClickListener {
            if (!AppStore.isLogin()) {
                LoginServiceProvider.auth()
                return@setOnClickListener
            }

            if (StringUtils.isEmpty(mReviewEntity.helpFul)) {
                mReviewEntity.helpFul = "0"
            }
            if (mReviewEntity.likeStatus) {
                mReviewEntity.helpFul = ((mReviewEntity.helpFul.toInt() - 1)).toString()
                mReviewEntity.likeStatus = false
            } else {
                mReviewEntity.helpFul = ((mReviewEntity.helpFul.toInt() + 1)).toString()
                mReviewEntity.likeStatus = true
            }

            binding.giveLike.isSelected = mReviewEntity.likeStatus
            binding.giveLikeNum.text = mReviewEntity.helpFul
            notifyChangeData(datas, viewReviewsMediaEntity)
            viewModel.requestGiveLike(mReviewEntity) { undoLike(datas, viewReviewsMediaEntity) }
        }

        binding.giveLike.isSelected = mReviewEntity.likeStatus
        binding.giveLikeNum.text = mReviewEntity.helpFul

        // Builds "name:val name:val | date". For example, specs Color:Red and Size:M give
        // "Color:Red Size:M | " followed by gmtCreate formatted with the resource pattern. With no
        // specs, only the "| date" part remains.
        val dateFormat = StringUtils.getString(R.string.str_date_format_day)
        val builder = StringBuilder()
        mReviewEntity.specList?.let {
            for (i in 0 until it.size) {
                // Each spec item is assumed non-null.
                val entity = it[i]!!
                builder.append(entity.specName + ":" + entity.specVal + " ")
            }
        }
        builder.append("| ${TimeUtils.millis2String(mReviewEntity.gmtCreate, dateFormat)}")
        binding.dataAndSpec.text = builder.toString()
    }

    /**
     * Flips the status back and moves the count in the new direction: liked at 6 becomes unliked
     * at 5, and unliked at 5 becomes liked at 6. The like views are redrawn only if the current
     * page still belongs to this review, because the user may have swiped away since the tap.
     */
    private fun undoLike(datas: List<Any?>, viewReviewsMediaEntity: ViewReviewsMediaEntity) {
        val review = viewReviewsMediaEntity.mReviewEntity
        review.likeStatus = !review.likeStatus
        review.helpFul = (review.helpFul.toInt() + if (review.likeStatus) 1 else -1).toString()
        notifyChangeData(datas, viewReviewsMediaEntity)
        val shown = (binding.viewPager2.adapter as BaseDiffPagerAdapter<*>).getData(binding.viewPager2.currentItem)
        if ((shown as? ViewReviewsMediaEntity)?.mReviewEntity?.id == review.id) {
            binding.giveLike.isSelected = review.likeStatus
            binding.giveLikeNum.text = review.helpFul
        }
    }

    /**
     * Copies count and status onto every entry whose review id matches. A review with three photos
     * fills three pages, and all three stay consistent. Every item is cast to
     * ViewReviewsMediaEntity.
     */
    private fun notifyChangeData(datas: List<Any?>, viewReviewsMediaEntity: ViewReviewsMediaEntity) {
        CollectionUtils.forAllDo(datas) { _, item ->
            val entity = item as ViewReviewsMediaEntity

            if (StringUtils.equals(entity.mReviewEntity.id, viewReviewsMediaEntity.mReviewEntity.id)) {
                entity.mReviewEntity.helpFul = viewReviewsMediaEntity.mReviewEntity.helpFul
                entity.mReviewEntity.likeStatus = viewReviewsMediaEntity.mReviewEntity.likeStatus
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Passes the event's data to the adapter's addFragment. Once that completes, the title is
        // recomputed with the new item count while the current position stays the same.
        viewModel.mUc.mUpdateUIEvent.observe(this, Observer {
            (binding.viewPager2.adapter as BaseDiffPagerAdapter<ViewReviewsMediaEntity>).let { adapter ->
                adapter.addFragment(it) {
                    binding.titleBar.title = "${binding.viewPager2.currentItem + 1}/${adapter.itemCount}"
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by ReviewViewLargePlayerManager when the screen is destroyed.
        ReviewViewLargePlayerManager.releaseAllVideos()
    }
}
