/*
 * Shows one newcomer category's goods in a two-column grid, with pull-to-refresh and paging, plus
 * full-width header rows for a spacer, an empty state or an error state. The category entity comes
 * in through the fragment arguments and is handed to ZoneListVM in initData. The first load waits
 * for onResume, which checks the focusRefreshData flag. Refresh and load-more call
 * requestActivityList with a page number, and the view model replies through observed events that
 * either finish the refresh layout or append rows. Each time a new header is added, the old header
 * is cleared first.
 */
package com.veltavia.goodsdetail.newuserzone.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.getBindingAdapter
import com.drake.brv.utils.setup
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.http.entitynew.NewcomerCateEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.listRecommend.GoodsListItemBind
import com.veltavia.goodsdetail.BR
import com.veltavia.goodsdetail.R
import com.veltavia.goodsdetail.databinding.FragmentNewUserZoneListBinding
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import me.jessyan.autosize.utils.AutoSizeUtils

class ZoneListFragment : BaseFragment<FragmentNewUserZoneListBinding, ZoneListVM>() {
    companion object {
        /**
         * The Bundle key "ZoneListFragment" must match the key that initData reads back, or the
         * view model receives null.
         */
        fun newInstance(newcomerCateEntity: NewcomerCateEntity): ZoneListFragment {
            val args = Bundle()
            args.putParcelable("ZoneListFragment", newcomerCateEntity)
            val fragment = ZoneListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_new_user_zone_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ZoneListVM {
        return ZoneListVM()
    }

    override fun initData() {
        super.initData()
        // This is null when the fragment was created without newInstance; the null is stored in
        // the view model unchanged.
        val mNewcomerCateEntity: NewcomerCateEntity? = arguments?.getParcelable("ZoneListFragment")
        viewModel.mNewcomerCateEntity.set(mNewcomerCateEntity)
        // Raising the flag here makes the next onResume start the first refresh, instead of
        // loading from initData directly.
        viewModel.focusRefreshData.set(true)
        initRefresh()
        initRecyclerView()
    }

    private fun initRefresh() {
        binding.pageRefreshLayout.onRefresh {
            // A pull-to-refresh always restarts from page 1.
            viewModel.requestActivityList(1)
        }.onLoadMore {
            // Load-more passes the page counter kept by the refresh layout, so the fragment tracks
            // no page number of its own.
            viewModel.requestActivityList(binding.pageRefreshLayout.index)
        }
    }

    private fun initRecyclerView() {
        val layoutManager = HoverGridLayoutManager(requireContext(), 2)
        // Goods items take one column, headers span the full width
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A negative position has no model to look up, so it falls back to the full width
                // of 2 columns.
                return if (position < 0) {
                    2
                } else {
                    // Only goods cells take one column. For example, the "" header at position 0
                    // spans both columns, and goods at positions 1 and 2 share the next row.
                    binding.recyclerView.getBindingAdapter().getModel<Any>(position).let {
                        if (it is GoodsListItemBind) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.divider {
            startVisible = false
            endVisible = true
            orientation = DividerOrientation.GRID
            // Sets a 12 dp gap; the true argument makes the 12 read as dp.
            setDivider(12, true)
            // Dividers are drawn only around goods cells, so the spacer, empty and error headers
            // sit flush.
            onEnabled {
                getModel<Any>() is GoodsListItemBind
            }
        }.setup {
            addType<GoodsListItemBind>(R.layout.layout_list_goods_item)
            // The String header uses the platform's single-line item as a blank spacer, and onBind
            // shrinks it to 10 dp.
            addType<String>(android.R.layout.simple_list_item_1)
            addType<NoDataHeader>(R.layout.loading_layout_empty)
            addType<ErrorHeader>(R.layout.loading_layout_error)
            onBind {
                // The model is looked up by layoutPosition, so the type checks below decide which
                // header layout gets styled.
                val model = this@setup.getModel<Any>(layoutPosition)
                if (model is String) {
                    val text1 = findView<TextView>(android.R.id.text1)
                    val layoutParams = text1.layoutParams
                    layoutParams.height = AutoSizeUtils.dp2px(this@ZoneListFragment.context, 10f)
                    text1.layoutParams = layoutParams
                } else if (model is NoDataHeader) {
                    val empty_image = findView<ImageView>(R.id.empty_image)
                    val empty_text = findView<TextView>(R.id.empty_text)

                    PubUtils.setImageResNotCache(empty_image, R.mipmap.ic_no_data_empty)
                    empty_text.text = StringUtils.getString(R.string.str_no_data_empty)
                    empty_text.setTextColor(ColorUtils.getColor(R.color.c_C1C1C1))
                    empty_text.textSize = 15f
                } else if (model is ErrorHeader) {
                    val error_image = findView<ImageView>(R.id.error_image)
                    val error_text = findView<TextView>(R.id.error_text)
                    val retry_button = findView<TextView>(R.id.retry_button)

                    PubUtils.setImageResNotCache(error_image, R.mipmap.ic_no_data_empty)
                    error_text.text = StringUtils.getString(R.string.str_no_network)
                    retry_button.text = StringUtils.getString(R.string.str_try_again)

                    error_text.setTextColor(ColorUtils.getColor(R.color.c_C1C1C1))
                    retry_button.setTextColor(ColorUtils.getColor(R.color.c_C1C1C1))
                    error_text.textSize = 15f
                    retry_button.textSize = 16f
                }
            }
            R.id.retry_button.onClick {
                // Retry runs a full refresh after 200 ms, so it reloads from page 1.
                binding.pageRefreshLayout.autoRefresh(200)
            }
            R.id.item.onClick {
                val model = this@setup.getModel<Any>(layoutPosition)
                if (model is GoodsListItemBind) {
                    // A goods row without an entity ignores the tap.
                    model.mResponseGoodsEntity?.let {
                        val goodsDetailParams = GoodsDetailParams()
                        goodsDetailParams.id = it.id
                        // The detail screen is told the previous page was HOME.
                        goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.HOME
                        GoodsDetailServiceProvider.startGoodsDetail(goodsDetailParams)
                    }
                }
            }
            R.id.addToBag.onClick {
                val model = this@setup.getModel<Any>(layoutPosition)
                if (model is GoodsListItemBind) {
                    model.mResponseGoodsEntity?.let {
                        // Add-to-bag fetches the goods detail by id through the view model and
                        // does not change the list itself.
                        viewModel.requestGoodsDetail(it.id)
                    }
                }
            }
        }
        binding.recyclerView.getBindingAdapter().addHeader("")
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every resume, but the flag is cleared here, so only the first resume
        // after initData shows loading and refreshes.
        if (viewModel.focusRefreshData.get()) {
            showLoading()
            viewModel.focusRefreshData.set(false)
            binding.pageRefreshLayout.autoRefresh(200)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uCRefresh.mRefreshStatusEvent.observe(this) {
            // Passes the view model's refresh result straight to the refresh layout to end the
            // refresh animation.
            binding.pageRefreshLayout.finish(it)
        }
        viewModel.uCRefresh.mLoadMoreStatusEvent.observe(this) {
            binding.pageRefreshLayout.finishLoadMore(it)
        }
        viewModel.uCRefresh.mNoMoreDataEvent.observe(this) {
            // Tells the layout there are no further pages to load.
            binding.pageRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        viewModel.mUc.mUpdateListEntitiesEvent.observe(this) {
            // Any empty or error header is swapped back to the spacer before new rows are
            // appended.
            binding.recyclerView.getBindingAdapter().clearHeader()
            binding.recyclerView.getBindingAdapter().addHeader("")
            binding.pageRefreshLayout.addData(it)
        }
    }

    override fun showEmpty() {
        // The empty state is shown as a list header rather than as a separate screen, so content
        // stays visible and only the header is replaced.
        showContent()
        binding.recyclerView.getBindingAdapter().clearHeader()
        binding.recyclerView.getBindingAdapter().addHeader(NoDataHeader())
    }

    override fun showError() {
        // Like showEmpty, but it adds the error header, whose retry button triggers a refresh.
        showContent()
        binding.recyclerView.getBindingAdapter().clearHeader()
        binding.recyclerView.getBindingAdapter().addHeader(ErrorHeader())
    }
}
