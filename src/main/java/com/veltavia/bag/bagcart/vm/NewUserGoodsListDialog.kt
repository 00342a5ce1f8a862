/*
 * Shows a bottom sheet of new-user-zone goods, one of which is currently selected, so the user can
 * pick another. The BRV setup binds each row from its `NewUserZoneGoodsEntity` and ticks the row
 * whose id equals `mCurrentSelectedId`. A row tap moves that selection and remembers the tapped
 * entity in `newUserZoneGoodsEntity`. Confirm sends that entity to `requestChangeNewUserZoneGoods`
 * and closes, but only after a row was tapped whose id differs from `activityId`.
 */
package com.veltavia.bag.bagcart.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.veltavia.bag.R
import com.veltavia.coreres.http.entitynew.NewUserZoneGoodsEntity
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.CustomsView

class NewUserGoodsListDialog(
    private val activityId: String,
    activity: Activity,
    private val newUserZoneGoodsEntities: List<NewUserZoneGoodsEntity>,
    private val vm: BagCartVM,
) : BottomPopupView(activity) {
    /**
     * Selection starts at `activityId`, so the row with that id is ticked when the sheet opens.
     */
    private var mCurrentSelectedId: String? = activityId
    /**
     * Stays null until a different row is tapped; Confirm does nothing while it is null.
     */
    private var newUserZoneGoodsEntity: NewUserZoneGoodsEntity? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.recyclerview).linear().setup {
            addType<NewUserZoneGoodsEntity>(R.layout.bag_layout_new_user_zone_goods_list_item)
            onBind {
                val entity = getModel<NewUserZoneGoodsEntity>()
                val line = findView<View>(R.id.line)
                val goodsPic = findView<ImageView>(R.id.goodsPic)
                val checkbox: ImageView = findView(R.id.checkbox)
                val name: TextView = findView(R.id.name)
                val specParent: View = findView(R.id.specParent)
                val spec: TextView = findView(R.id.spec)
                val customsView: CustomsView = findView(R.id.customsView)
                val salePrice: TextView = findView(R.id.salePrice)
                val orgPrice: TextView = findView(R.id.orgPrice)
                orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                val discountPrice: TextView = findView(R.id.discountPrice)
                // Hides the divider above the first row but keeps its space.
                line.visibility = if (layoutPosition == 0) View.INVISIBLE else View.VISIBLE
                PubUtils.setImageUrl(goodsPic, entity.skuPic)
                name.text = entity.productName
                checkbox.isSelected = StringUtils.equals(mCurrentSelectedId, entity.id)
                // Empty prices are replaced with "0" on the model itself, so the entities in the
                // passed list are changed by binding.
                if (StringUtils.isEmpty(entity.salePrice)) {
                    entity.salePrice = "0"
                }
                if (StringUtils.isEmpty(entity.orgPrice)) {
                    entity.orgPrice = "0"
                }
                salePrice.text = PubUtils.addCurrency(entity.displaySalePrice)
                orgPrice.text = PubUtils.addCurrency(entity.displayOrgPrice)
                orgPrice.visibility =
                    if (BigDecimalUtils.compare(entity.orgPrice, entity.salePrice)) {
                        View.INVISIBLE

                    } else {
                        View.VISIBLE
                    }
                // Fills the save-amount string resource with the currency-formatted discount.
                discountPrice.text =
                    StringUtils.format(
                        StringUtils.getString(R.string.str_bag_new_user_zone_save),
                        PubUtils.addCurrency(entity.displayDiscountPrice)
                    )
                // With no specs the text is hidden but keeps its space.
                spec.visibility =
                    if (CollectionUtils.isNotEmpty(entity.simpleSpec)) View.VISIBLE else View.INVISIBLE
                // A reused row may still hold another row's specs, so the text is cleared before
                // the spec values are appended, each after the first following a ";".
                spec.text = ""
                // Specs "Red" and "L", for example, give "Red;L".
                CollectionUtils.forAllDo(entity.simpleSpec) { index, item ->
                    spec.text = if (index == 0) item.specVal else "${spec.text};${item.specVal}"
                }
                val customizeParams = entity.customizeParams
                customsView.setCustomInfo(customizeParams)
                // The custom-info view is removed from layout entirely when there are no
                // parameters.
                customsView.visibility =
                    if (CollectionUtils.isNotEmpty(customizeParams)) View.VISIBLE else View.GONE
            }
            onClick(R.id.item) {
                val entity = getModel<NewUserZoneGoodsEntity>()
                // Tapping the row that is already selected changes nothing.
                if (StringUtils.equals(mCurrentSelectedId, entity.id)) {
                    return@onClick
                }
                // The old position is found in the list given to the dialog; it is -1 when no
                // entity has the selected id, and then only the tapped row is rebound.
                val oldPosition = newUserZoneGoodsEntities.indexOfFirst { StringUtils.equals(it.id, mCurrentSelectedId) }
                mCurrentSelectedId = entity.id
                newUserZoneGoodsEntity = entity
                // The previously selected row and the tapped row are rebound.
                if (oldPosition >= 0) {
                    notifyItemChanged(oldPosition)
                }
                notifyItemChanged(layoutPosition)
            }
        }.models = newUserZoneGoodsEntities

        // When nothing was tapped, or the tapped id equals `activityId`, Confirm leaves the sheet
        // open and sends nothing.
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            if (newUserZoneGoodsEntity != null && !StringUtils.equals(
                    newUserZoneGoodsEntity?.id,
                    activityId
                )
            ) {
                vm.requestChangeNewUserZoneGoods(newUserZoneGoodsEntity!!)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.bag_layout_new_user_zone_goods_list_dialog
    }
}
