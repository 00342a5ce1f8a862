/*
 * Shows a wallet screen in which a header holding a grid of balances sits above a paged history
 * list inside one RecyclerView. The balance header must be built before the history list, because
 * the history adapter attaches it as its header view. Both adapters pick a binder by item class:
 * entity rows use the data binders, and a String placeholder uses the empty binder. The refresh
 * layout asks the view model for pages and returns them through onCallbackData, while balances
 * arrive separately through mWalletBalanceEvent.
 */
package com.veltavia.mine.wallet

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.veltavia.core.base.BaseActivity
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.http.entitynew.ResponseWalletBalanceEntity
import com.veltavia.coreres.http.entitynew.ResponseWalletHistoryEntity
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebViewParams
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.mine.BR
import com.veltavia.mine.R
import com.veltavia.mine.databinding.ActivityWalletBinding
import com.veltavia.mine.databinding.LayoutWalletBalanceHeaderBinding
import com.veltavia.mine.wallet.adapter.WalletBalanceBinder
import com.veltavia.mine.wallet.adapter.WalletBalanceEmptyBinder
import com.veltavia.mine.wallet.adapter.WalletHistoryBinder
import com.veltavia.mine.wallet.adapter.WalletHistoryEmptyBinder
import com.veltavia.mine.wallet.vm.WalletVM
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/mine/wallet")
class WalletActivity : BaseActivity<ActivityWalletBinding, WalletVM>() {

    /**
     * 钱包余额头部
     */
    private lateinit var mBalanceHeaderBinding: LayoutWalletBalanceHeaderBinding

    /**
     * 钱包余额列表
     */
    private lateinit var mBalanceAdapter: BaseBinderAdapter

    /**
     * 钱包明细列表
     */
    private lateinit var mWalletHistoryAdapter: BaseBinderAdapter

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_wallet
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * setupWalletBalance must run first: it initializes the lateinit header binding that
     * setupWalletHistory reads, and running them in the other order would throw
     * UninitializedPropertyAccessException.
     */
    override fun initData() {
        super.initData()
        setupWalletBalance()
        setupWalletHistory()
        setupRefreshLayout()
    }

    override fun onClickRightText(view: View) {
        super.onClickRightText(view)
        // Opens the wallet policy page in the shared web view, titled with the wallet string and
        // addressed on the ServerApi.mHostH5 host.
        val params = WebViewParams()
        val pOlicyHref: String =
            ServerApi.mHostH5 + "policy?id=1687860357743cCwhTwH3"
        params.url = pOlicyHref
        params.title = StringUtils.getString(R.string.str_mine_wallet)
        CorePubResServiceProvider.startWebView(params)
    }

    /**
     * 设置下拉刷新
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout.onRefresh {
            //下拉刷新，刷新所有数据
            viewModel.requestRefreshData(binding.refreshLayout)
        }.onLoading {
            //加载更多数据
            viewModel.requestWalletHistoryList(binding.refreshLayout)
        }.onCallbackData { refresh, datas, noMore, noData ->
            val result = datas as MutableList<Any>
            //无数据时放入占位项以显示空视图
            if (refresh && CollectionUtils.isEmpty(result)) {
                // The empty string matches the String binder on the history adapter, so an empty
                // first page shows WalletHistoryEmptyBinder rather than a blank area. An empty
                // load-more page adds nothing.
                result.add("")
            }
            // A refresh replaces the whole history list, and load-more appends to it.
            if (refresh) {
                mWalletHistoryAdapter.setList(result)
            } else {
                mWalletHistoryAdapter.addData(result)
            }
        }
    }


    /**
     * 设置钱包明细历史记录列表
     */
    private fun setupWalletHistory() {
        binding.walletHistoryList.layoutManager = LinearLayoutManager(this)
        // No initial data is given. Each item's class decides which registered binder draws it.
        mWalletHistoryAdapter = BaseBinderAdapter(null)
        mWalletHistoryAdapter.addItemBinder(
            ResponseWalletHistoryEntity::class.java,
            WalletHistoryBinder(), null
        )
        mWalletHistoryAdapter.addItemBinder(String::class.java, WalletHistoryEmptyBinder(), null)
        binding.walletHistoryList.adapter = mWalletHistoryAdapter
        mWalletHistoryAdapter.addHeaderView(mBalanceHeaderBinding.root)
        // Starts with one placeholder, so the empty view shows under the header until the first
        // refresh returns.
        mWalletHistoryAdapter.setList(mutableListOf(""))
    }

    /**
     * 设置钱包余额数据
     */
    private fun setupWalletBalance() {
        //初始化余额头部
        mBalanceHeaderBinding = LayoutWalletBalanceHeaderBinding.inflate(layoutInflater)
        // A span count of 1 stacks the balances in a single column, and the decoration below adds
        // 8dp of spacing between them.
        mBalanceHeaderBinding.balanceList.layoutManager = GridLayoutManager(this, 1)
        val decoration = GridSpaceItemDecoration(AutoSizeUtils.dp2px(this, 8f), false)
        decoration.setNoShowSpace(0, 0)
        mBalanceHeaderBinding.balanceList.addItemDecoration(decoration)
        mBalanceAdapter = BaseBinderAdapter(null)
        mBalanceAdapter.addItemBinder(
            ResponseWalletBalanceEntity::class.java,
            WalletBalanceBinder(), null
        )
        mBalanceAdapter.addItemBinder(
            String::class.java,
            WalletBalanceEmptyBinder(), null
        )
        mBalanceHeaderBinding.balanceList.adapter = mBalanceAdapter
        // Until server balances arrive, the list holds the currency name as a String, which
        // WalletBalanceEmptyBinder renders.
        mBalanceAdapter.setList(mutableListOf(LocaleUtils.getCurrencyName()))
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on each resume until refreshLayout reports loaded, so a screen that has
        // already loaded is not fetched again on return.
        if (!binding.refreshLayout.loaded) {
            binding.refreshLayout.refresh()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.getmUc().mWalletBalanceEvent.observe(this, Observer { data ->
            if (CollectionUtils.isNotEmpty(data)) {
                // A null or empty result leaves the current rows, including the currency
                // placeholder, in place, so the header never goes blank.
                mBalanceAdapter.setList(data)
            }
        })
    }
}
