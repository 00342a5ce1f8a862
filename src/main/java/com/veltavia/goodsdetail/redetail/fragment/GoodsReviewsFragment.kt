/*
 * Shows a product's reviews in a paged list under a header with rating figures and filter tabs,
 * and opens a full-screen viewer for review photos and videos. The product id comes in through the
 * fragment arguments and is pushed into GoodsReviewsVM. The refresh layout then asks the view
 * model for pages and replaces or appends them in a multi-type adapter. Header tabs write query
 * and sort criteria into the view model, and its filter event restarts paging from the first page.
 * Its update event fills the title count and the star breakdown, so the header must already be
 * built by initRecyclerView.
 */
package com.veltavia.goodsdetail.redetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.veltavia.core.base.BaseFragment
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.http.entitynew.ReviewEntity
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.goodsdetail.BR
import com.veltavia.goodsdetail.R
import com.veltavia.goodsdetail.databinding.FragmentGoodsReviewsBinding
import com.veltavia.goodsdetail.databinding.LayoutEvaluateFilterBinding
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity
import com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM
import com.veltavia.goodsdetail.redetail.viewlarge.ViewReviewsLargeMediaActivity
import com.veltavia.goodsdetail.redetail.viewlarge.params.ViewReviewsLargeMediaParams
import com.veltavia.goodsdetail.redetail.viewlarge.params.ViewReviewsMediaEntity

class GoodsReviewsFragment :
    BaseFragment<FragmentGoodsReviewsBinding, GoodsReviewsVM>() {
    companion object {
        private const val PARAMS = "spuId"
        /**
         * Builds the fragment with the product id stored under the same key that initData reads
         * back.
         */
        fun newInstance(spuId: String): GoodsReviewsFragment {
            val fragment = GoodsReviewsFragment()
            val bundle = Bundle()
            bundle.putString(PARAMS, spuId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds a mixed list of ReviewEntity and String items, each drawn by the binder registered for
     * its class, plus the filter header added in initRecyclerView.
     */
    val adapter = BaseBinderAdapter()

    private lateinit var spuId: String
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_goods_reviews
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The id must reach the view model before initRefreshLayout starts the first request, which is
     * why the steps run in this order.
     */
    override fun initData() {
        super.initData()
        arguments?.run {
            spuId = getString(PARAMS).toString()
        }
        viewModel.mSpuId.set(spuId)
        initRefreshLayout()
        initRecyclerView()
    }


    /**
     * Refresh and load-more both hand the request to the view model; the callback's isReset flag
     * decides whether a page replaces the list or is appended to it.
     */
    private fun initRefreshLayout() {
        binding.pagingStateRefreshLayout
            .onRefresh {
                viewModel.requestData(false, this)
            }
            .onLoadMore {
                viewModel.requestData(false, this)
            }
            .onCallbackData { isReset, list, _, _ ->
                if (list != null) if (isReset) adapter.setList(list) else adapter.addData(list)
            }

        // Starts the first load as soon as the listeners are in place.
        binding.pagingStateRefreshLayout.refreshing()
    }

    /**
     * Read once when the fragment is constructed and handed to every ReviewBinder.
     */
    private val mDataFormat = LocaleUtils.getDataFormat()
    private fun initRecyclerView() {
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.addItemBinder(ReviewEntity::class.java, ReviewBinder(this, viewModel, mDataFormat))
        adapter.addItemBinder(String::class.java, ReviewEmptyBinder())

        headerBinding =
            LayoutEvaluateFilterBinding.inflate(layoutInflater)
        headerBinding?.run {
            viewModel = this@GoodsReviewsFragment.viewModel
            adapter.addHeaderView(root)
            // Starts on the "all" tab, which clears any query type and sort column in the view
            // model.
            onFilter(all)
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Flattens the media of every loaded review into one list for the viewer, with each review's
     * videos before its pictures. position is the index of the last entry whose URL equals path.
     * For example, review A has one video and two pictures and review B has one picture: clicking
     * B's picture gives indices 0 to 3 and position 3.
     */
    fun viewLarge(path: String) {
        adapter.apply {
            val params = ViewReviewsLargeMediaParams()
            // The layout's index is one past the last page loaded, so this passes the page the
            // viewer should continue from.
            params.pageNum = binding.pagingStateRefreshLayout.index - 1
            params.spuId = viewModel.mSpuId.get()
            params.queryType = viewModel.mQueryType
            params.sortColumn = viewModel.mSortColumn
            params.mViewReviewsMediaEntities = mutableListOf()

            CollectionUtils.forAllDo(data) { _, item ->
                if (item is ReviewEntity) {
                    CollectionUtils.forAllDo(item.commentVideo) { _, video ->
                        val viewReviewsMediaEntity = ViewReviewsMediaEntity()
                        viewReviewsMediaEntity.mReviewEntity = item
                        val mLocalMedia = LocalMedia.generateHttpAsLocalMedia(video.url)
                        //把视频缩略图修改
                        mLocalMedia.videoThumbnailPath = video.imageUrl
                        // With no thumbnail URL, the video's own path is used as the thumbnail.
                        if (StringUtils.isEmpty(mLocalMedia.videoThumbnailPath)) mLocalMedia.videoThumbnailPath =
                            mLocalMedia.path
                        mLocalMedia.width = video.width
                        mLocalMedia.height = video.height
                        viewReviewsMediaEntity.mLocalMedia = mLocalMedia
                        params.mViewReviewsMediaEntities.add(viewReviewsMediaEntity)
                        if (StringUtils.equals(path, video.url)) {
                            params.position = params.mViewReviewsMediaEntities.size - 1
                        }
                    }

                    CollectionUtils.forAllDo(item.commentPics) { _, pic ->
                        val viewReviewsMediaEntity = ViewReviewsMediaEntity()
                        viewReviewsMediaEntity.mReviewEntity = item
                        val mLocalMedia = LocalMedia.generateHttpAsLocalMedia(pic)
                        mLocalMedia.videoThumbnailPath = pic

                        viewReviewsMediaEntity.mLocalMedia = mLocalMedia
                        params.mViewReviewsMediaEntities.add(viewReviewsMediaEntity)
                        if (StringUtils.equals(path, pic)) {
                            params.position = params.mViewReviewsMediaEntities.size - 1
                        }
                    }


                }
            }
            ViewReviewsLargeMediaActivity.viewLargeImage(params)
        }
    }


    /**
     * Stays null until initRecyclerView inflates the header; setGoodsReview and onFilter
     * dereference it with !!.
     */
    var headerBinding: LayoutEvaluateFilterBinding? = null


    override fun initViewObservable() {
        super.initViewObservable()
        // Runs after review stats arrive: an empty total is shown as 0 in the title, and then the
        // header figures are refreshed.
        viewModel.mUc.mUpdateUIEvent.observe(this) {
            if (StringUtils.isEmpty(viewModel.mAllNum)) viewModel.mAllNum = "0"
            mTitleBar?.title = StringUtils.format(
                StringUtils.getString(R.string.str_goods_reviews_title),
                viewModel.mAllNum
            )
            setGoodsReview()
        }


        // Applies the chosen tab, clears the loaded flag so load-more works again, and reloads
        // from the first page.
        viewModel.mUc.mFilterUIEvent.observe(this) {
            onFilter(it)
            binding.pagingStateRefreshLayout.setLoaded(false)
            binding.pagingStateRefreshLayout.refreshing()
        }
    }


    // Fills the header with the average score and the per-star percentages (index 0 is one star).
    private fun setGoodsReview() {
        // The stored average is scaled by 10000, so this default of 50000 shows as 5.0.
        if (StringUtils.isEmpty(viewModel.mScoreAverage)) viewModel.mScoreAverage = "50000"
        if (StringUtils.isEmpty(viewModel.mAllNum)) viewModel.mScoreAverage = "0"
        val starList = viewModel.mStarList
        // Divides to one decimal place; for example, 45000 becomes "4.5", which also drives the
        // star bar.
        var score = BigDecimalUtils.div(viewModel.mScoreAverage, "10000", 1)
        headerBinding!!.run {
            reviewsRatingStarNumber.text = score
            reviewsRatingStar.rating = score.toFloat()

            // starList needs at least five entries, ordered from one star upward, so element 4
            // fills the five-star row.
            var entity = starList[4]
            percent5.setPercent(entity.starPercent)
            percentNumber5.text = "${entity.starPercent}%"
            entity = starList[3]
            percent4.setPercent(entity.starPercent)
            percentNumber4.text = "${entity.starPercent}%"
            entity = starList[2]
            percent3.setPercent(entity.starPercent)
            percentNumber3.text = "${entity.starPercent}%"
            entity = starList[1]
            percent2.setPercent(entity.starPercent)
            percentNumber2.text = "${entity.starPercent}%"
            entity = starList[0]
            percent1.setPercent(entity.starPercent)
            percentNumber1.text = "${entity.starPercent}%"
        }

    }


    /**
     * Selects exactly one tab and resets both the query type and sort lists before adding that
     * tab's single criterion. A null view or an unknown id changes nothing.
     */
    private fun onFilter(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.all -> {
                headerBinding!!.all.isSelected = true
                headerBinding!!.photos.isSelected = false
                headerBinding!!.recent.isSelected = false
                headerBinding!!.helpful.isSelected = false
                headerBinding!!.critical.isSelected = false
                viewModel.mQueryType.clear()
                viewModel.mSortColumn.clear()
            }

            R.id.photos -> {
                headerBinding!!.all.isSelected = false
                headerBinding!!.photos.isSelected = true
                headerBinding!!.recent.isSelected = false
                headerBinding!!.helpful.isSelected = false
                headerBinding!!.critical.isSelected = false
                viewModel.mQueryType.clear()
                viewModel.mSortColumn.clear()
                // The photos tab filters by query type "1" and adds no sort column.
                viewModel.mQueryType.add("1")

            }

            R.id.recent -> {
                headerBinding!!.all.isSelected = false
                headerBinding!!.photos.isSelected = false
                headerBinding!!.recent.isSelected = true
                headerBinding!!.helpful.isSelected = false
                headerBinding!!.critical.isSelected = false
                viewModel.mQueryType.clear()
                viewModel.mSortColumn.clear()
                viewModel.mSortColumn.add("gmtCreate:DESC")
            }

            R.id.helpful -> {
                headerBinding!!.all.isSelected = false
                headerBinding!!.photos.isSelected = false
                headerBinding!!.recent.isSelected = false
                headerBinding!!.helpful.isSelected = true
                headerBinding!!.critical.isSelected = false
                viewModel.mQueryType.clear()
                viewModel.mSortColumn.clear()
                viewModel.mSortColumn.add("helpFul:DESC")

            }

            R.id.critical -> {
                headerBinding!!.all.isSelected = false
                headerBinding!!.photos.isSelected = false
                headerBinding!!.recent.isSelected = false
                headerBinding!!.helpful.isSelected = false
                headerBinding!!.critical.isSelected = true
                viewModel.mQueryType.clear()
                viewModel.mSortColumn.clear()
                // Sorts by star count ascending, so the lowest-rated reviews come first.
                viewModel.mSortColumn.add("commentStar:ASC")
            }
        }

    }

    /**
     * Casts the host to GoodsDetailActivity, so this throws if the fragment is placed in any other
     * activity.
     */
    override fun onClickBack() {
        (requireActivity() as GoodsDetailActivity).onBackPressed()
    }

}
