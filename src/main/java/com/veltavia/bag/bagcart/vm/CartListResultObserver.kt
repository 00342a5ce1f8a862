package com.veltavia.bag.bagcart.vm

import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Receives a cart list rebuilt by BagCartVM from a cart response: hands it to the screen, refreshes
 * the select-all boxes and marks the cart as fresh. On a pulled refresh it then loads the first
 * recommendation page, which ends the refresh; a conversion error ends it with the error state.
 */
open class CartListResultObserver(
    private val vm: BagCartVM,
    private val pagingRefreshLayout: PagingStateRefreshLayout? = null,
) : Observer<List<Any>> {

    override fun onSubscribe(d: Disposable) {
        vm.addSubscribe(d)
    }

    override fun onNext(list: List<Any>) {
        vm.mNeedRefresh.set(false)
        vm.mUc.mRefreshCartListEvent.setValue(list)
        vm.mUc.mUpdateSelectAllUIEvent.call()
        pagingRefreshLayout?.let { vm.requestRecommendList(it) }
    }

    override fun onError(e: Throwable) {
        pagingRefreshLayout?.showError()
    }

    override fun onComplete() = Unit
}

/** The list after a cart item's selection changed. */
class UpdateCartItemSelectResultObserver(vm: BagCartVM) : CartListResultObserver(vm)

/** The list after items were removed. */
class RemoveProductItemsResultObserver(vm: BagCartVM) : CartListResultObserver(vm)

/** The list after another new-user item was chosen. */
class ChangeNewUserZoneGoodsResultObserver(vm: BagCartVM) : CartListResultObserver(vm)

/** The list after a quantity or spec change from a row. */
class UpdateProductSpecResultObserver(vm: BagCartVM) : CartListResultObserver(vm)

/** The list after a quantity change from the quantity popup. */
class UpdateProductSpecPopupResultObserver(vm: BagCartVM) : CartListResultObserver(vm)

/** The list after a VIP service was dropped. */
class DeleteVipServiceResultObserver(vm: BagCartVM) : CartListResultObserver(vm)

/** The list after the free gifts were saved. */
class SaveGiftResultObserver(vm: BagCartVM) : CartListResultObserver(vm)

/** The list reloaded without a pulled refresh (after an add, or on return to the tab). */
class RefreshBagCartResultObserver(vm: BagCartVM) : CartListResultObserver(vm)

/** The list after items were moved to the wishlist. */
class MoveToWishlistResultObserver(vm: BagCartVM) : CartListResultObserver(vm)
