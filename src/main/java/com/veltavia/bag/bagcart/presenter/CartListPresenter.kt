/*
 * Builds and drives the cart list on the bag cart screen: a RecyclerView whose BaseBinderAdapter
 * maps each cart group entity class to its binder, plus a hidden shipping-message header and two
 * hidden footers (shopping-safe and advert banner). The IPresenterView passed in supplies the
 * context, layout inflater and BagCartVM, and everything is built during construction.
 * connectViewList then hosts the list as the header of another adapter. Callers push data through
 * refresh, setTopMessage and setAdvert, toggle edit-mode selection with changeSelectedAllEdit, and
 * call release to free the advert adapter; companion helpers derive selection state from the same
 * group entities.
 */
package com.veltavia.bag.bagcart.presenter

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.veltavia.bag.R
import com.veltavia.bag.bagcart.adapter.CartListEmptyBinder
import com.veltavia.bag.bagcart.adapter.CartListExpireGroupBinder
import com.veltavia.bag.bagcart.adapter.CartListFlashSaleGroupBinder
import com.veltavia.bag.bagcart.adapter.CartListFullDiscountGroupBinder
import com.veltavia.bag.bagcart.adapter.CartListFullGiveGroupBinder
import com.veltavia.bag.bagcart.adapter.CartListFullReductionGroupBinder
import com.veltavia.bag.bagcart.adapter.CartListGeneralGroupBinder
import com.veltavia.bag.bagcart.entity.CartListEmptyEntity
import com.veltavia.bag.bagcart.entity.CartListExpireGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFlashSaleGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullDiscountGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullGiveGroupEntity
import com.veltavia.bag.bagcart.entity.CartListFullReductionGroupEntity
import com.veltavia.bag.bagcart.entity.CartListGeneralGroupEntity
import com.veltavia.bag.bagcart.vm.BagCartVM
import com.veltavia.bag.databinding.BagFragmentBagCartBinding
import com.veltavia.bag.databinding.BagLayoutCartListAdvertFooterBinding
import com.veltavia.bag.databinding.BagLayoutCartListShoppingSafeFooterBinding
import com.veltavia.bag.databinding.BagLayoutCartListTopMessageHeaderBinding
import com.veltavia.core.base.IPresenterView
import com.veltavia.coreres.http.entitynew.CartAmountDetailEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.log.SpmConstant
import com.veltavia.coreres.log.UbrSpmLog
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.coreres.widgets.advert.AdvertAdapter
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.searchservice.SearchServiceProvider
import com.veltavia.searchservice.params.SearchResultParams
import com.youth.banner.indicator.RectangleIndicator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the list view and its adapters for the lifetime of one cart screen; all views are created
 * eagerly in init, so every public method can assume the lateinit fields are set.
 */
class CartListPresenter(var mPresenterView: IPresenterView<BagFragmentBagCartBinding, BagCartVM>) {

    private lateinit var mCartListRecycleView: RecyclerView
    private lateinit var mCartListAdapter: BaseBinderAdapter
    lateinit var mTopMessageHeaderBinding: BagLayoutCartListTopMessageHeaderBinding
    private lateinit var mSafeFooterBinding: BagLayoutCartListShoppingSafeFooterBinding
    private lateinit var mAdvertFooterBinding: BagLayoutCartListAdvertFooterBinding
    /**
     * Nullable because it exists only after setAdvert has received a non-empty list; it is
     * replaced on each such call.
     */
    private var mAdvertAdapter: AdvertAdapter? = null

    init {
        setupCartList()
    }

    /**
     * The adapter must be created before the header and footer setup calls below, because they add
     * views to mCartListAdapter and would throw on an uninitialized lateinit otherwise.
     */
    private fun setupCartList() {
        mCartListRecycleView = RecyclerView(mPresenterView.viewContext)
        mCartListRecycleView.tag = "header"
        mCartListRecycleView.setBackgroundColor(ColorUtils.getColor(R.color.c_app_background1))
        // A span count of 1 makes the grid behave as a single column of group cards.
        mCartListRecycleView.layoutManager = GridLayoutManager(mPresenterView.viewContext, 1)
        val gridSpaceItemDecoration = GridSpaceItemDecoration(SizeUtils.dp2px(10f), false)
        gridSpaceItemDecoration.setNoShowSpace(1, 1)
        mCartListRecycleView.addItemDecoration(gridSpaceItemDecoration)

        mCartListAdapter = BaseBinderAdapter()
        // Each entity class gets its own binder, so the class of an object put into the list
        // decides its layout; group binders share the screen's view model.
        mCartListAdapter.addItemBinder(CartListEmptyEntity::class.java, CartListEmptyBinder())
        mCartListAdapter.addItemBinder(CartListExpireGroupEntity::class.java, CartListExpireGroupBinder(mPresenterView.viewModel))
        mCartListAdapter.addItemBinder(CartListFlashSaleGroupEntity::class.java, CartListFlashSaleGroupBinder(mPresenterView.viewModel))
        mCartListAdapter.addItemBinder(CartListFullDiscountGroupEntity::class.java, CartListFullDiscountGroupBinder(mPresenterView.viewModel))
        mCartListAdapter.addItemBinder(CartListFullGiveGroupEntity::class.java, CartListFullGiveGroupBinder(mPresenterView.viewModel))
        mCartListAdapter.addItemBinder(CartListFullReductionGroupEntity::class.java, CartListFullReductionGroupBinder(mPresenterView.viewModel))
        mCartListAdapter.addItemBinder(CartListGeneralGroupEntity::class.java, CartListGeneralGroupBinder(mPresenterView.viewModel))

        mCartListRecycleView.adapter = mCartListAdapter
        // Starts with one empty placeholder so the empty-cart binder is shown before the first
        // refresh arrives.
        mCartListAdapter.setList(mutableListOf(CartListEmptyEntity()))
        setupTopActivityShipping()
        setupSafeFooter()
        setupAdvertFooter()
    }

    private fun setupTopActivityShipping() {

        mTopMessageHeaderBinding = BagLayoutCartListTopMessageHeaderBinding.inflate(mPresenterView.viewLayoutInflater)
        // Clearing first guarantees this message view is the only header even if setup runs again.
        mCartListAdapter.removeAllHeaderView()
        mCartListAdapter.addHeaderView(mTopMessageHeaderBinding.root)
        // Stays hidden until setTopMessage receives a non-null amount detail.
        mTopMessageHeaderBinding.root.visibility = View.GONE
        // Tapping the banner opens search results with an empty keyword, marks the cart as the
        // previous page and logs the top-activity event.
        mTopMessageHeaderBinding.root.setOnClickListener {
            val searchParams = SearchResultParams()
            searchParams.mSearchKeyword = ""
            searchParams.lastPageName = AddBagLogModel.PageNameConstants.CART
            SearchServiceProvider.startSearchResult(searchParams)
            UbrSpmLog.addEvent(SpmConstant.getBagTopActivity())
        }
    }

    private fun setupSafeFooter() {
        mSafeFooterBinding = BagLayoutCartListShoppingSafeFooterBinding.inflate(mPresenterView.viewLayoutInflater)
        // Added before the advert footer, so it sits above the advert banner at the end of the
        // list.
        mCartListAdapter.addFooterView(mSafeFooterBinding.root)
        mSafeFooterBinding.root.visibility = View.GONE
    }

    private fun hideSafeFooter() {
        mSafeFooterBinding.root.visibility = View.GONE
    }

    private fun showSafeFooter() {
        mSafeFooterBinding.root.visibility = View.VISIBLE
    }

    private fun setupAdvertFooter() {
        mAdvertFooterBinding = BagLayoutCartListAdvertFooterBinding.inflate(mPresenterView.viewLayoutInflater)
        mCartListAdapter.addFooterView(mAdvertFooterBinding.root)
        mAdvertFooterBinding.root.visibility = View.GONE
    }

    /**
     * Puts this presenter's whole RecyclerView into another adapter as its only header; removing
     * existing headers first keeps repeated calls from stacking copies.
     */
    fun connectViewList(baseBinderAdapter: BaseBinderAdapter) {
        baseBinderAdapter.removeAllHeaderView()
        baseBinderAdapter.addHeaderView(mCartListRecycleView)
    }

    /**
     * Three cases: a positive remaining amount shows the formatted "spend more" text, a non-null
     * detail with 0 or less shows the free-shipping text, and null hides the header. Example:
     * subShippingAmt 5 shows the limit string filled with displaySubShippingAmt plus currency;
     * subShippingAmt 0 shows the free-shipping string.
     */
    fun setTopMessage(cartAmountDetail: CartAmountDetailEntity?) {
        mTopMessageHeaderBinding.topMessage.text = ""
        if (cartAmountDetail != null && cartAmountDetail.subShippingAmt > 0) {
            mTopMessageHeaderBinding.root.visibility = View.VISIBLE
            val format = mPresenterView.viewContext.getString(R.string.str_cart_shipping_free_limit)
            // The display amount, not the numeric field used in the test, is what gets formatted;
            // the string resource is parsed as HTML so it can carry markup.
            mTopMessageHeaderBinding.topMessage.text =
                Html.fromHtml(StringUtils.format(format, PubUtils.addCurrency(cartAmountDetail.displaySubShippingAmt)))
        }
        else {
            if (cartAmountDetail != null) {
                mTopMessageHeaderBinding.root.visibility = View.VISIBLE
                mTopMessageHeaderBinding.topMessage.text = mPresenterView.viewContext.getString(R.string.str_cart_free_shipping)
            }
            else {
                mTopMessageHeaderBinding.topMessage.text = ""
                mTopMessageHeaderBinding.root.visibility = View.GONE
            }
        }
    }

    /**
     * An empty list hides the whole footer; a non-empty one shows it as a banner. Example: three
     * adverts enable looping, auto-looping and a rectangle indicator, while a single advert gets
     * none of these.
     */
    fun setAdvert(advertEntities: List<ResponseAdvertEntity>) {
        if (CollectionUtils.isNotEmpty(advertEntities)) {
            mAdvertFooterBinding.root.visibility = View.VISIBLE
            // The click target captures this call's list and routes to its first entry.
            mAdvertFooterBinding.advert.setOnClickListener {
                UbrSpmLog.addEvent(SpmConstant.getBagAdvert())
                if (CollectionUtils.isNotEmpty(advertEntities)) {
                    RouterUtils.router(advertEntities[0], AddBagLogModel.PageNameConstants.CART, "category_list")
                }
            }
            mAdvertFooterBinding.advert.visibility = View.GONE
            mAdvertFooterBinding.banner.visibility = View.VISIBLE
            // The previous adapter is released before a new one replaces it, so each call owns
            // exactly one live adapter.
            mAdvertAdapter?.release()
            mAdvertAdapter = AdvertAdapter(advertEntities)
            // The boolean passed with the adapter turns on infinite looping, which is only wanted
            // when there is more than one page.
            mAdvertFooterBinding.banner.setAdapter(mAdvertAdapter, CollectionUtils.size(advertEntities) > 1)
            mAdvertFooterBinding.banner.isAutoLoop(CollectionUtils.size(advertEntities) > 1)
            if (CollectionUtils.size(advertEntities) > 1) {
                mAdvertFooterBinding.banner.setIndicator(RectangleIndicator(mAdvertFooterBinding.root.context))
            }
            // Banner taps route using the advert bound to the tapped page rather than always the
            // first one.
            mAdvertFooterBinding.banner.setOnBannerListener { data, position ->
                RouterUtils.router(data, AddBagLogModel.PageNameConstants.CART, "category_list")
            }
        }
        else {
            // The reference is kept after release, so a later non-empty call or release() will
            // call release on it again.
            mAdvertAdapter?.release()
            mAdvertFooterBinding.root.visibility = View.GONE
        }
    }

    /**
     * An empty input gets a placeholder added to the caller's own list before it is shown, so the
     * caller sees that extra element afterwards; the safe footer is shown only when real groups
     * exist.
     */
    fun refresh(cartList: MutableList<Any>) {
        if (CollectionUtils.isEmpty(cartList)) {
            cartList.add(CartListEmptyEntity())
            hideSafeFooter()
        }
        else {
            showSafeFooter()
        }
        mCartListAdapter.setList(cartList)
    }

    /**
     * Exposes the adapter's live list, so changes made through it are seen by the adapter but need
     * a notify call to be redrawn.
     */
    val data: MutableList<Any>
        get() = mCartListAdapter.data

    /**
     * In edit mode, group flags are changed on the main thread and the redraw runs on the main thread
     * from onComplete. Outside edit mode, the current data is only redrawn.
     */
    fun changeSelectedAllEdit(isEditStatus: Boolean, isSelectedAll: Boolean) {
        if (isEditStatus) {
            // Only the five group types with selection flags are touched; empty and expired
            // entries are left alone. Each matching group gets its edit flag and every item's
            // onSelectEdit set to the same value.
            Observable.create<Boolean> {
                CollectionUtils.forAllDo(mCartListAdapter.data) { _, pObj ->
                    if (pObj is CartListGeneralGroupEntity) {
                        pObj.mIsSelectedAllEdit = isSelectedAll
                        setCartItemSelectedStatus(isSelectedAll, pObj.mShopCartEntity.cartItems)
                    }
                    else if (pObj is CartListFullGiveGroupEntity) {
                        pObj.mIsSelectedAllEdit = isSelectedAll
                        setCartItemSelectedStatus(isSelectedAll, pObj.mShopCartEntity.cartItems)
                    }
                    else if (pObj is CartListFlashSaleGroupEntity) {
                        pObj.mIsSelectedAllEdit = isSelectedAll
                        setCartItemSelectedStatus(isSelectedAll, pObj.mShopCartEntity.cartItems)
                    }
                    else if (pObj is CartListFullDiscountGroupEntity) {
                        pObj.mIsSelectedAllEdit = isSelectedAll
                        setCartItemSelectedStatus(isSelectedAll, pObj.mShopCartEntity.cartItems)
                    }
                    else if (pObj is CartListFullReductionGroupEntity) {
                        pObj.mIsSelectedAllEdit = isSelectedAll
                        setCartItemSelectedStatus(isSelectedAll, pObj.mShopCartEntity.cartItems)
                    }
                }
                it.onComplete()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(isSelectedAllEdit: Any) {
                }

                // A failure part-way still redraws, so whatever flags were already changed become
                // visible.
                override fun onError(e: Throwable) {
                    mCartListAdapter.notifyDataSetChanged()
                }

                override fun onComplete() {
                    mCartListAdapter.notifyDataSetChanged()
                }
            })
        }
        else {
            // No flag changes are made here; the redraw lets binders re-read the current edit
            // state.
            mCartListAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Returns true only when every item has onSelect set; an empty list returns true because
         * the loop never runs.
         */
        fun checkGroupSelectedAll(cartItems: List<ShopCartItemsEntity>): Boolean {
            for (item in cartItems) {
                if (!item.onSelect) {
                    return false
                }
            }
            return true
        }

        /**
         * Returns on the first selected item; an empty list returns false.
         */
        fun checkHasSelected(cartItems: List<ShopCartItemsEntity>): Boolean {
            for (item in cartItems) {
                if (item.onSelect) {
                    return true
                }
            }
            return false
        }

        /**
         * Reads the non-edit group flag mIsSelectedAll, not the mIsSelectedAllEdit flag written by
         * changeSelectedAllEdit. Entities of other classes, such as the empty placeholder or
         * expired groups, are skipped, so a list holding only those returns true.
         */
        fun checkSelectedAll(cartItems: List<Any>): Boolean {
            for (pObj in cartItems) {
                if (pObj is CartListGeneralGroupEntity) {
                    if (!pObj.mIsSelectedAll) {
                        return false
                    }
                }
                else if (pObj is CartListFullGiveGroupEntity) {
                    if (!pObj.mIsSelectedAll) {
                        return false
                    }
                }
                else if (pObj is CartListFlashSaleGroupEntity) {
                    if (!pObj.mIsSelectedAll) {
                        return false
                    }
                }
                else if (pObj is CartListFullDiscountGroupEntity) {
                    if (!pObj.mIsSelectedAll) {
                        return false
                    }
                }
                else if (pObj is CartListFullReductionGroupEntity) {
                    if (!pObj.mIsSelectedAll) {
                        return false
                    }
                }
            }
            return true
        }

    }

    /**
     * Writes only the edit-mode flag onSelectEdit; the onSelect value read by the companion checks
     * is left unchanged.
     */
    private fun setCartItemSelectedStatus(isSelected: Boolean, cartItems: List<ShopCartItemsEntity>) {
        CollectionUtils.forAllDo(cartItems) { _, pObj ->
            pObj.onSelectEdit = isSelected
        }
    }

    /**
     * Only the advert adapter is freed here; the list views and bindings are left as they are.
     */
    fun release() {
        mAdvertAdapter?.release()
    }

}
