/*
 * Runs the shopping bag screen, which shows a cart list and a recommendation list inside one
 * paging refresh layout and is driven by events from BagCartVM. A pull to refresh reloads the cart
 * and the advert, while load more pages in recommendations only. The observers in
 * initViewObservable pass view model results to CartListPresenter for cart groups, the advert, the
 * top message and edit selection. The fragment itself fills the bottom bar with totals, the coupon
 * row and the checkout label. onResume starts the first load and later asks for a scroll to top or
 * a refresh when mNeedRefresh is set.
 */
package com.veltavia.bag.bagcart

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.hjq.bar.TitleBar
import com.veltavia.bag.BR
import com.veltavia.bag.R
import com.veltavia.bag.bagcart.entity.CartListFlashSaleGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullDiscountGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullGiveGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullReductionGroupEntity
import com.veltavia.bag.bagcart.entity.CartListGeneralGroupEntity
import com.veltavia.bag.bagcart.presenter.CartListPresenter
import com.veltavia.bag.bagcart.presenter.RecommendListPresenter
import com.veltavia.bag.bagcart.vm.BagCartVM
import com.veltavia.bag.databinding.BagFragmentBagCartBinding
import com.veltavia.bagservice.RouterBagPath
import com.veltavia.core.base.BaseFragment
import com.veltavia.core.base.IPresenterView
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils

@Route(path = RouterBagPath.PAGE_BAG)
class BagCartFragment : BaseFragment<BagFragmentBagCartBinding, BagCartVM>(),
    IPresenterView<BagFragmentBagCartBinding, BagCartVM> {

    /**
     * Filled from the route arguments by ARouter.inject in initParam; when true, initData puts a
     * back icon on the title bar, and it defaults to false.
     */
    @Autowired(name = "/bag/bag")
    @JvmField
    var mShowBack = false

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.bag_fragment_bag_cart
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): BagCartVM {
        return BagCartVM()
    }

    override fun initParam() {
        super.initParam()
        ARouter.getInstance().inject(this)
    }

    override fun onClickRightText(view: View) {
        super.onClickRightText(view)
        // The right title text toggles edit mode; the mUpdateEditUIEvent observer flips the mode
        // and swaps the Edit/Done label.
        viewModel.mUc.mUpdateEditUIEvent.call()
    }

    override fun initData() {
        super.initData()
        if (mShowBack) {
            mTitleBar?.setLeftIcon(R.mipmap.ic_black_back)
        }
        initCouponsDialog()
        setupPagingRefreshLayout()
        setupCartList()
        // Must run after setupCartList, because the recommendation presenter is built with
        // mCartListPresenter, and reading a lateinit field before it is assigned throws.
        setupRecommendList()
    }

    private lateinit var mCartListPresenter: CartListPresenter
    private lateinit var mRecommendListPresenter: RecommendListPresenter

    private fun initCouponsDialog() {
        // mCartListPresenter is only read when the click happens, so it does not matter that
        // setupCartList assigns it after this listener is set.
        binding.optimumCouponParent.setOnClickListener {
            viewModel.onClickOptimumCoupon(
                binding.optimumCouponParent,
                mCartListPresenter.data
            )
        }
    }

    private fun setupPagingRefreshLayout() {
        // A refresh reloads the cart and the advert; a load more only asks for the next page of
        // recommendations.
        binding.pagingRefreshLayout.onRefresh {
            viewModel.requestCartList(this)
            viewModel.requestAdvert()
        }.onLoadMore {
            viewModel.requestRecommendList(this)
        }.onCallbackData { refresh, list, _, _ ->
            val mutableList = list as MutableList<Any>
            // A refresh page replaces the recommendation rows, and any later page is appended
            // after the rows already shown.
            if (refresh) mRecommendListPresenter.setList(mutableList) else mRecommendListPresenter.addData(
                mutableList
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mUc.mRefreshCartListEvent.observe(this) {
            // The presenter receives a mutable copy of the emitted list instead of the list
            // itself.
            mCartListPresenter.refresh(it.toMutableList())
        }
        viewModel.mUc.mRefreshAdvertEvent.observe(this) {
            mCartListPresenter.setAdvert(it)
        }
        viewModel.mUc.mUpdateSelectAllUIEvent.observe(this) {
            binding.isCheckAllCheckout.isSelected = viewModel.mIsSelectedAllCheckout.get()
            binding.isCheckAllEdit.isSelected = viewModel.mIsSelectedAllEdit.get()
        }
        // Select all works differently in each mode: in edit mode it flips mIsSelectedAllEdit
        // locally and applies it to the presenter, while in checkout mode it sends every item id
        // to the view model with the flipped checkout flag and leaves the local flag alone.
        viewModel.mUc.mSelectedAllEvent.observe(this) {
            if (viewModel.mIsEditStatus.get()) {
                viewModel.mIsSelectedAllEdit.set(!viewModel.mIsSelectedAllEdit.get())
                mCartListPresenter.changeSelectedAllEdit(true, viewModel.mIsSelectedAllEdit.get())
                binding.isCheckAllEdit.isSelected = viewModel.mIsSelectedAllEdit.get()
            } else {
                val selectedCheckout = !viewModel.mIsSelectedAllCheckout.get()
                val data = mCartListPresenter.data
                // Collect the ids of every cart item across all groups
                val ids = ArrayList<String>()
                // Rows that are not one of the five group types, such as the advert or top
                // message, are skipped. For example, groups holding items a, b and then c produce
                // the list a, b, c.
                CollectionUtils.forAllDo(
                    data
                ) { index: Int, item: Any? ->
                    if (item is CartListGeneralGroupEntity) {
                        val shopCartItemsEntityList = item.mShopCartEntity.cartItems
                        setupIds(ids, shopCartItemsEntityList)
                    } else if (item is CartListFullGiveGroupEntity) {
                        val shopCartItemsEntityList = item.mShopCartEntity.cartItems
                        setupIds(ids, shopCartItemsEntityList)
                    } else if (item is CartListFlashSaleGroupEntity) {
                        val shopCartItemsEntityList = item.mShopCartEntity.cartItems
                        setupIds(ids, shopCartItemsEntityList)
                    } else if (item is CartListFullDiscountGroupEntity) {
                        val shopCartItemsEntityList = item.mShopCartEntity.cartItems
                        setupIds(ids, shopCartItemsEntityList)
                    } else if (item is CartListFullReductionGroupEntity) {
                        val shopCartItemsEntityList = item.mShopCartEntity.cartItems
                        setupIds(ids, shopCartItemsEntityList)
                    }
                }
                // The ids are sent as one comma-joined string, for example "a,b,c"; when there are
                // no groups the string is empty.
                viewModel.updateCartItemSelectState(ids.joinToString(","), selectedCheckout)
            }
        }
        viewModel.mUc.mUpdateEditUIEvent.observe(this) {
            // Each event toggles the mode. Entering or leaving edit mode clears the edit
            // selection, both in the view model and on the checkbox.
            val isEdit = !viewModel.mIsEditStatus.get()
            viewModel.mIsEditStatus.set(isEdit)
            if (isEdit) {
                mTitleBar?.setRightTitle(getString(R.string.str_bag_done))
            } else {
                mTitleBar?.setRightTitle(getString(R.string.str_bag_edit))
            }
            viewModel.mIsSelectedAllEdit.set(false)
            binding.isCheckAllEdit.isSelected = false
            mCartListPresenter.changeSelectedAllEdit(isEdit, false)
        }
        viewModel.mUc.mUpdateCartAmount.observe(this) {
            // The top message in the list and the bottom bar both read the same
            // mCartAmountDetailEntity.
            mCartListPresenter.setTopMessage(viewModel.mCartAmountDetailEntity)
            setCartAmountInfo()
        }
        viewModel.mUc.mDeleteListItemsEvent.observe(this) {
            viewModel.deleteListItems(mCartListPresenter.data)
        }
        viewModel.mUc.mMoveToWishlistEvent.observe(this) {
            viewModel.moveToWishlist(mCartListPresenter.data)
        }
        viewModel.mUc.mShowErrorContentEvent.observe(this) {
            binding.pagingRefreshLayout.showError(null, true)
        }
        viewModel.mUc.mCheckoutEvent.observe(this) {
            viewModel.startCheckout(mCartListPresenter.data)
        }
        viewModel.mUc.mAutoRefreshOrTopEvent.observe(this) {
            // If the list was not yet at the top, this event only scrolls it there; the cart is
            // refreshed only when no scroll was needed.
            val scrollToTop = mRecommendListPresenter.scrollToTop(binding.bagCartList)
            if (scrollToTop) return@observe
            viewModel.refreshBagCart(true)
        }
    }

    private fun setCartAmountInfo() {
        // Draws the subtotal with a strike-through so it reads as the price before discounts.
        binding.totalPriceOriginal.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        val entity = viewModel.mCartAmountDetailEntity
        if (entity != null) {
            // Empty amounts are replaced with "0" on the view model's entity itself, so the
            // currency text and the comparison below always get a number.
            if (StringUtils.isEmpty(entity.displayCartTotalAmt)) {
                entity.displayCartTotalAmt = "0"
            }
            if (StringUtils.isEmpty(entity.displaySubTotalAmt)) {
                entity.displaySubTotalAmt = "0"
            }
            binding.totalPrice.text = PubUtils.addCurrency(entity.displayCartTotalAmt)
            binding.totalPriceOriginal.text = PubUtils.addCurrency(entity.displaySubTotalAmt)
            // The struck-through subtotal, the discount arrow and the red total colour appear
            // together, and only when compare returns true for the subtotal against the total.
            val isShowOriginPrice =
                BigDecimalUtils.compare(entity.displaySubTotalAmt, entity.displayCartTotalAmt)
            binding.totalPriceOriginal.visibility = if (isShowOriginPrice) View.VISIBLE else View.GONE
            binding.discountArrow.visibility = if (isShowOriginPrice) View.VISIBLE else View.GONE
            binding.totalPrice.setTextColor(
                ColorUtils.getColor(if (isShowOriginPrice) R.color.c_ec4e25 else R.color.c_333333)
            )
            binding.checkout.text = StringUtils.format(
                getString(R.string.str_bag_checkout), entity.itemsQuantity
            )
            // The coupon row is visible only for a positive couponDiscountAmount, but its text is
            // filled in either way.
            binding.optimumCouponPriceParent.visibility =
                if (entity.couponDiscountAmount > 0L) View.VISIBLE else View.GONE
            binding.optimumCouponPrice.text =
                PubUtils.addCurrency(entity.displayCouponDiscountAmount)
            val coupon =
                viewModel.mBagOptimumCouponEntity
            // When the current coupon has type 3, the uppercased free-shipping string replaces the
            // discount amount written just above.
            if (coupon?.currentCouponsData != null && coupon.currentCouponsData.type == 3) {
                binding.optimumCouponPrice.text = StringUtils.getString(
                    R.string.str_free_shipping
                ).uppercase()
            }
        } else {
            // With no amount entity, the bar is cleared, and the checkout label is formatted with
            // an empty quantity.
            binding.totalPrice.text = ""
            binding.totalPriceOriginal.text = ""
            binding.discountArrow.visibility = View.GONE
            binding.checkout.text = StringUtils.format(getString(R.string.str_bag_checkout), "")
            binding.optimumCouponPriceParent.visibility = View.GONE
            binding.optimumCouponPrice.text = ""
        }
    }

    /**
     * Appends each item id in list order and keeps duplicates; ids that are already in the list
     * are not removed.
     */
    private fun setupIds(ids: MutableList<String>, shopCartItemsEntityList: List<ShopCartItemsEntity>) {
        CollectionUtils.forAllDo(
            shopCartItemsEntityList
        ) { i: Int, shopCartItemsEntity: ShopCartItemsEntity ->
            ids.add(
                shopCartItemsEntity.id
            )
        }
    }

    private fun setupCartList() {
        mCartListPresenter = CartListPresenter(this)
    }

    private fun setupRecommendList() {
        mRecommendListPresenter = RecommendListPresenter(this, mCartListPresenter)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the layout has not loaded yet, so a refresh starts. On later
        // resumes, work happens only when the view model sets mNeedRefresh, and it goes through
        // the scroll-or-refresh event.
        if (!binding.pagingRefreshLayout.loaded) {
            binding.pagingRefreshLayout.refreshing()
        }
        if (viewModel.mNeedRefresh.get() && binding.pagingRefreshLayout.loaded) {
            viewModel.mUc.mAutoRefreshOrTopEvent.call()
        }
    }

    /**
     * Used by the presenters through IPresenterView to reach the title bar, the context and the
     * inflater of this fragment.
     */
    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun getViewContext(): Context {
        return requireContext()
    }

    override fun getViewLayoutInflater(): LayoutInflater {
        return layoutInflater
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the cart presenter together with the view, because it was built with this
        // fragment as its view.
        mCartListPresenter.release()
    }
}
