/*
 * Drives a search-result list: it sets up a grid whose goods cells switch between a two-column and
 * a one-column form, binds four item types with their click actions, and tracks scrolling to
 * switch between a back-to-top view and a position counter. The constructor installs the adapter,
 * a scroll listener and the two-column layout manager. The caller then passes in the optional
 * overlay views through the three setters, and the listener and scrollTop null-check them before
 * use. Scroll distance builds up in mScrollYMount and is compared with one screen height to decide
 * which overlay shows. setMultiColumn swaps the layout manager, rebuilds the models and returns to
 * the first visible position the listener recorded.
 */
package com.veltavia.search.search.persenter.searchlist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.log.UbrConstant
import com.veltavia.coreres.log.UbrSpmLog
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.RxTimerUtils
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.coreres.widgets.listRecommend.GoodsListItemBind
import com.veltavia.coreres.widgets.listRecommend.LittleGoodsListItemBind
import com.veltavia.coreres.widgets.nested.ParentRecyclerView
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import com.veltavia.search.R
import com.veltavia.search.search.vm.SearchList1VM
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * mViewModel supplies the product count and the search params, and receives the add-to-bag
 * requests.
 */
class SearchListPresenter(
    var mFragmentActivity: FragmentActivity,
    var mRecyclerView: ParentRecyclerView,
    var mViewModel: SearchList1VM
) {


    private var mContext: Context
    /**
     * Pending timer that reveals the back-to-top view; delayVisible sets it and cancelDelayVisible
     * disposes it on every scroll-state change.
     */
    private var mDelayVisibleDisposable: Disposable? = null
    private var mLayoutListScrollTop: View? = null
    private var mListCurrentNumber: TextView? = null
    private var mLayoutListNumber: View? = null
    private val mHandler: Handler
    /**
     * Net vertical scroll in pixels: each onScrolled adds its dy, so scrolling 800 down then 300
     * up leaves 500; only scrollTop resets it.
     */
    private var mScrollYMount: Long = 0
    /**
     * One screen height, assigned as the last step of init, and the scroll distance at which the
     * back-to-top view takes over from the counter.
     */
    private var mFirstPageHeight: Long = 0


    /**
     * First visible adapter position from the latest onScrolled, which setMultiColumn scrolls back
     * to after swapping layouts.
     */
    var mCurrentScrollPosition = 0

    init {
        mHandler = Handler(Looper.getMainLooper())
        mContext = mRecyclerView.context
        // The end of init replaces this manager through setMultiColumnLayoutManager, so this
        // lookup only applies until then.
        val layoutManager = HoverGridLayoutManager(mContext, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A negative position such as RecyclerView.NO_POSITION gets the full row without
                // querying the adapter.
                if (position < 0) return 2
                val model = mRecyclerView.bindingAdapter.getModel<Any>(position)
                // Two spans per row, so a GoodsListItemBind takes half a row and two sit side by
                // side; every other model fills the row.
                if (model is GoodsListItemBind) {
                    return 1
                }
                return 2
            }
        }
        mRecyclerView.layoutManager = layoutManager
        val spaceDecoration: GridSpaceItemDecoration = GridSpaceItemDecoration(
            AutoSizeUtils.dp2px(
                mContext, 12f
            ), true, false
        )

        spaceDecoration.setNoShowSpace(0, 0)
        mRecyclerView.addItemDecoration(spaceDecoration)
        mRecyclerView.setup {
            addType<GoodsListItemBind>(R.layout.layout_list_goods_item)
            addType<LittleGoodsListItemBind>(R.layout.layout_list_goods_little_item)
            addType<ListEmptyHeader>(R.layout.layout_list_goods_item_empty)
            addType<ListRecommendFooter>(R.layout.layout_recommend_footer)
            onBind {
                when (val model = getModel<Any>()) {
                    is ListRecommendFooter -> {
                        // Each bind of the footer builds a new pager adapter holding only that
                        // footer model, so the pager shows one GoodsRecommendFragment made from
                        // the search params current at bind time; swiping is turned off.
                        val viewPager2 = findView<ViewPager2>(R.id.viewPager2)
                        viewPager2.offscreenPageLimit = 1
                        viewPager2.isUserInputEnabled = false
                        mFragmentActivity.let {
                            val viewPager2Adapter = object :
                                BaseDiffPagerAdapter<ListRecommendFooter>(it) {
                                override fun createFragment(position: Int, t: ListRecommendFooter): Fragment {
                                    return GoodsRecommendFragment.newInstance(
                                        mViewModel.mSearchResultParams.get())
                                }
                            }
                            viewPager2.adapter = viewPager2Adapter
                            viewPager2Adapter.setNewData(mutableListOf(model))
                        }
                    }

                }
            }
            onClick(R.id.item) {
                // Both goods forms open goods detail with the entity id and HOME as the previous
                // page name; a cell without an entity does nothing.
                when (val model = getModel<Any>(layoutPosition)) {
                    is GoodsListItemBind -> {
                        if (model.mResponseGoodsEntity != null) {
                            val goodsDetailParams = GoodsDetailParams()
                            goodsDetailParams.id = model.mResponseGoodsEntity!!.id
                            goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.HOME
                            GoodsDetailServiceProvider.startGoodsDetail(goodsDetailParams)
                        }
                    }

                    is LittleGoodsListItemBind -> {
                        if (model.mResponseGoodsEntity != null) {
                            val goodsDetailParams = GoodsDetailParams()
                            goodsDetailParams.id = model.mResponseGoodsEntity!!.id
                            goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.HOME
                            GoodsDetailServiceProvider.startGoodsDetail(goodsDetailParams)
                        }
                    }
                }
            }
            onClick(R.id.addToBag) {
                when (val model = getModel<Any>(layoutPosition)) {
                    is GoodsListItemBind -> {
                        if (model.mResponseGoodsEntity != null) {
                            // Add-to-bag only asks the view model to request the goods detail for
                            // this id; the bag step itself is not handled here.
                            mViewModel.requestGoodsDetail(model.mResponseGoodsEntity!!.id)
                        }
                    }

                    is LittleGoodsListItemBind -> {
                        if (model.mResponseGoodsEntity != null) {
                            mViewModel.requestGoodsDetail(model.mResponseGoodsEntity!!.id)
                        }
                    }
                }
            }
        }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollYMount += dy
                mCurrentScrollPosition =
                    (mRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                // The counter shows the last fully visible position plus one, so position 9
                // displays "10"; when no item is fully visible the position is -1 and it displays
                // "0".
                val currentScrollPosition: Int =
                    (mRecyclerView.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
                if (mListCurrentNumber != null) {
                    mListCurrentNumber!!.text = (currentScrollPosition + 1).toString()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state change cancels a pending reveal, so if scrolling resumes within the
                // timer delay the back-to-top view stays hidden.
                cancelDelayVisible()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Clearing pending messages first means that several idle states within 500 ms
                    // trigger only one exposure pass, for the latest one.
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed({
                        ubrHandler(recyclerView)
                    }, 500)
                    // For example, with a 2000 px screen, 2400 px of scrolling schedules the
                    // back-to-top view and hides the counter; at 1500 px the back-to-top view
                    // hides at once.
                    if (mScrollYMount >= mFirstPageHeight) {
                        delayVisible()
                    } else {
                        if (mLayoutListScrollTop != null) {
                            mLayoutListScrollTop!!.visibility = View.GONE
                        }
                        // An empty count is treated as "0" before the comparison, and the counter
                        // shows only when BigDecimalUtils.compare returns true.
                        var productNumber: String? = mViewModel.mAllProductNumber.get()
                        if (StringUtils.isEmpty(productNumber)) {
                            productNumber = "0"
                        }
                        if (BigDecimalUtils.compare(productNumber, "0")) {
                            if (mLayoutListNumber != null) {
                                mLayoutListNumber!!.visibility = View.VISIBLE
                            }
                        } else {
                            if (mLayoutListNumber != null) {
                                mLayoutListNumber!!.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // While dragging or settling, the counter replaces the back-to-top view, under
                    // the same count check.
                    var productNumber: String? = mViewModel.mAllProductNumber.get()
                    if (StringUtils.isEmpty(productNumber)) {
                        productNumber = "0"
                    }
                    if (BigDecimalUtils.compare(productNumber, "0")) {
                        if (mLayoutListScrollTop != null) {
                            mLayoutListScrollTop!!.visibility = View.GONE
                        }
                        if (mLayoutListNumber != null) {
                            mLayoutListNumber!!.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        setMultiColumnLayoutManager()
        mFirstPageHeight = ScreenUtils.getScreenHeight().toLong()
    }


    fun setLayoutListScrollTop(layoutListScrollTop: View) {
        mLayoutListScrollTop = layoutListScrollTop
        if (mLayoutListScrollTop != null) {
            // Tapping the back-to-top view runs scrollTop.
            mLayoutListScrollTop!!.setOnClickListener { scrollTop() }
        }
    }

    fun setListCurrentNumber(listCurrentNumber: TextView) {
        mListCurrentNumber = listCurrentNumber
    }

    fun setLayoutListNumber(layoutListNumber: View) {
        mLayoutListNumber = layoutListNumber
    }

    fun scrollTop() {
        // A jump by scrollToPositionWithOffset is laid out rather than scrolled, so onScrolled
        // adds no distance for it and the sum has to be reset here.
        mScrollYMount = 0
        (mRecyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
        var productNumber: String? = mViewModel.mAllProductNumber.get()
        if (StringUtils.isEmpty(productNumber)) {
            productNumber = "0"
        }
        // After the jump the overlays are set as at the top of the list: back-to-top hidden,
        // counter shown when the count check passes.
        if (BigDecimalUtils.compare(productNumber, "0")) {
            if (mLayoutListScrollTop != null) {
                mLayoutListScrollTop!!.visibility = View.GONE
            }
            if (mLayoutListNumber != null) {
                if (mLayoutListNumber != null) {
                    mLayoutListNumber!!.visibility = View.VISIBLE
                }
            }
        }
    }

    // Logs an exposure event for each visible goods item
    private fun ubrHandler(recyclerView: RecyclerView) {
        // With no layout manager attached there is nothing visible to log.
        val layoutManager = recyclerView.layoutManager ?: return
        val gridLayoutManager = layoutManager as GridLayoutManager
        val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
        val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()
        // Number of visible adapter positions, for example first 4 and last 9 give 6. Children are
        // then read by layout index, and that index i, not the adapter position, is the slot
        // passed to the event.
        val size = lastVisibleItemPosition - firstVisibleItemPosition + 1
        for (i in 0 until size) {
            val viewAt = gridLayoutManager.getChildAt(i)
            if (viewAt != null) {
                // The child's adapter position is used to look up its model, since the layout
                // index and the adapter position differ once the list has scrolled.
                val childAdapterPosition = recyclerView.getChildAdapterPosition(viewAt)
                val resultParams = mViewModel.mSearchResultParams.get()
                when (val model = recyclerView.bindingAdapter.getModel<Any>(childAdapterPosition)) {
                    is GoodsListItemBind -> {
                        if (model.mResponseGoodsEntity != null) {
                            UbrSpmLog.addEvent(UbrConstant.getSearchList(i,
                                resultParams?.mSearchKeyword,
                                model.mResponseGoodsEntity!!.productCode))
                        }
                    }

                    is LittleGoodsListItemBind -> {
                        val littleGoodsListItemBind = model as LittleGoodsListItemBind
                        if (littleGoodsListItemBind.mResponseGoodsEntity != null) {
                            UbrSpmLog.addEvent(UbrConstant.getSearchList(i,
                                resultParams?.mSearchKeyword,
                                littleGoodsListItemBind.mResponseGoodsEntity!!.productCode))
                        }
                    }
                }
            }
        }

    }

    /**
     * Two spans: each goods cell of either form takes one, while the empty header and the
     * recommend footer fill the row.
     */
    private fun setMultiColumnLayoutManager() {
        val layoutManager = HoverGridLayoutManager(mContext, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position < 0) return 2
                val model = mRecyclerView.bindingAdapter.getModel<Any>(position)
                if (model is ListEmptyHeader) return 2
                if (model is ListRecommendFooter) return 2
                return 1
            }
        }
        mRecyclerView.layoutManager = layoutManager
    }

    /**
     * A single span, so every model fills its own row.
     */
    private fun setLittleColumnLayoutManager() {
        val layoutManager = HoverGridLayoutManager(mContext, 1)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position < 0) return 1
                mRecyclerView.bindingAdapter.getModel<Any>(position)
                return 1
            }
        }
        mRecyclerView.layoutManager = layoutManager
    }

    fun setMultiColumn(isMultiColumn: Boolean) {
        if (isMultiColumn) {
            // The layout manager is swapped before the models are converted, so the new span
            // lookup sizes the rebuilt list.
            setMultiColumnLayoutManager()
        } else {
            setLittleColumnLayoutManager()
        }
        // transColumData returns only goods items, so any empty header or recommend footer in the
        // current models is not carried into the new list.
        mRecyclerView.models = transColumData(isMultiColumn, mRecyclerView.models)
        (mRecyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
            mCurrentScrollPosition,
            0
        )
    }

    // Converts each goods item to the form that fits the chosen column mode
    private fun transColumData(isMultiColumn: Boolean, models: List<Any?>?): List<Any?> {
        // Order and entities are kept; an item already in the target form is reused as it is, and
        // any other goods item is wrapped in a new binding that shares its entity.
        val list: MutableList<Any?> = ArrayList()
        if (isMultiColumn) {
            // This branch converts every little item into the two-column goods form.
            CollectionUtils.forAllDo(models) { index, item ->
                if (item is LittleGoodsListItemBind) {
                    val goodsListItemBind: GoodsListItemBind = GoodsListItemBind()
                    goodsListItemBind.mResponseGoodsEntity = item.mResponseGoodsEntity
                    list.add(goodsListItemBind)
                } else if (item is GoodsListItemBind) {
                    list.add(item)
                }
            }
        } else {
            // This branch converts every goods item to its little form.
            CollectionUtils.forAllDo(models) { index, item ->
                if (item is LittleGoodsListItemBind) {
                    list.add(item)
                } else if (item is GoodsListItemBind) {
                    val littleGoodsListItemBind: LittleGoodsListItemBind =
                        LittleGoodsListItemBind()
                    littleGoodsListItemBind.mResponseGoodsEntity = (item.mResponseGoodsEntity)
                    list.add(littleGoodsListItemBind)
                }
            }
        }
        return list
    }

    private fun delayVisible() {
        // The result is observed on the main thread because the callback changes view visibility;
        // cancelDelayVisible runs on every state change before this is called again.
        mDelayVisibleDisposable = RxTimerUtils.timer(300).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(time: Long) {
                    if (mLayoutListScrollTop != null) {
                        // The back-to-top view and the counter are shown one at a time, never
                        // together, here and in the listener.
                        mLayoutListScrollTop!!.visibility = View.VISIBLE
                    }
                    if (mLayoutListNumber != null) {
                        mLayoutListNumber!!.visibility = View.GONE
                    }
                }
            })
    }

    private fun cancelDelayVisible() {
        if (null != mDelayVisibleDisposable) {
            // The field is cleared only when the timer was still live; an already finished timer
            // stays referenced until delayVisible replaces it.
            if (!mDelayVisibleDisposable!!.isDisposed()) {
                mDelayVisibleDisposable!!.dispose()
                mDelayVisibleDisposable = null
            }
        }
    }
}
