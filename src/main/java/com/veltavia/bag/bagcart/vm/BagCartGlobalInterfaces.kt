/*
 * Three GlobalDialog.IGlobalInterface handlers tie a bag confirm dialog to a BagCartVM request.
 * Each holds the data captured when its dialog was built and passes it on only from the right
 * button, while the centre and left buttons do nothing. The single-item remove and the list remove
 * both end in vm.requestRemoveProductItems with an id string, a sku list and a category list; the
 * wishlist move hands its params to vm.requestMoveToWishlist unchanged.
 */
package com.veltavia.bag.bagcart.vm

import com.blankj.utilcode.util.StringUtils
import com.veltavia.bag.bagcart.model.entity.RequestCollectStatusParams
import com.veltavia.core.widgets.dialog.GlobalDialog
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity

/**
 * The bag's confirm dialogs: the right button ("yes") does the action, the left one ("no") only
 * closes the dialog (GlobalDialog closes itself after each click).
 */
class RemoveProductItemsGlobalInterface(
    private val globalDialog: GlobalDialog,
    private val itemsEntity: ShopCartItemsEntity,
    private val vm: BagCartVM,
) : GlobalDialog.IGlobalInterface {
    override fun onClickBtn() = Unit

    override fun onClickLeftBtn() = Unit

    override fun onClickRightBtn() {
        // The category list gets the item's back-category path only when that path is non-empty,
        // so a missing path sends an empty list rather than a blank entry.
        val category = ArrayList<String>()
        val path = itemsEntity.backCat?.path
        if (!StringUtils.isEmpty(path)) {
            // The !! holds because StringUtils.isEmpty is true for null as well as for "".
            category.add(path!!)
        }
        vm.requestRemoveProductItems(itemsEntity.id, listOf(itemsEntity.skuId), category)
    }
}

class DeleteListItemsGlobalInterface(
    private val globalDialog: GlobalDialog,
    private val vm: BagCartVM,
    private val ids: List<String>,
    private val skuIds: List<String>,
    private val productCategory: List<String>,
) : GlobalDialog.IGlobalInterface {
    override fun onClickBtn() = Unit

    override fun onClickLeftBtn() = Unit

    override fun onClickRightBtn() {
        // Several ids go as one comma-joined string (ids [a, b] become "a,b") while skus and
        // categories stay lists, the same shape the single-item remove sends.
        vm.requestRemoveProductItems(ids.joinToString(","), skuIds, productCategory)
    }
}

class MoveToWishlistGlobalInterface(
    private val globalDialog: GlobalDialog,
    private val vm: BagCartVM,
    private val collectStatusParams: RequestCollectStatusParams,
) : GlobalDialog.IGlobalInterface {
    override fun onClickBtn() = Unit

    override fun onClickLeftBtn() = Unit

    override fun onClickRightBtn() {
        vm.requestMoveToWishlist(collectStatusParams)
    }
}
