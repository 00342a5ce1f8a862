/*
 * Binds one order goods item to a list row: the title, the quantity as "x" plus the count, sale
 * and original prices formatted with the unit passed to the constructor, a picture, a spec line
 * built from the props JSON, and a customization panel. The struck-through original price shows
 * only when isPreferential holds, and that flag also picks the sale price color. A zero sale price
 * is replaced by the free label. Customize type 2 swaps in the first customization image and can
 * reveal the panel.
 */
package com.veltavia.order.detail1

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.http.entitynew.CustomContentEntity
import com.veltavia.coreres.http.entitynew.ItemPriceEntity
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.CustomsView
import com.veltavia.order.R

/**
 * description:  贺卡 订单商品列表
 */
class GreetingCardAdapter(
  private val unit: String,
  @param:LayoutRes layout: Int
) : BaseQuickAdapter<OrderGoodsItemsEntity, QuickViewHolder>(layout) {

    override fun convert(
      helper: QuickViewHolder,
      item: OrderGoodsItemsEntity
    ) {
        val goodsPic = helper.getView<ImageView>(R.id.goodsPic)
        val salePrice =
            helper.getView<TextView>(
                R.id.salePrice
            )
        val orgPrice =
            helper.getView<TextView>(R.id.orgPrice)
        val number =
            helper.getView<TextView>(R.id.number)
        val name =
            helper.getView<TextView>(R.id.name)
        val spec =
            helper.getView<TextView>(R.id.spec)
        val customsView = helper.getView<CustomsView>(R.id.customsView)
        // Setting flags replaces any earlier paint flags, so anti-aliasing is added back alongside
        // the strike-through.
        orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        name.text = item.title
        val itemPriceEntity: ItemPriceEntity = item.useCurrencyItemPrice
        helper.setText(
            R.id.salePrice,
            PubUtils.addCurrency(itemPriceEntity.displaySalePrice, unit)
        )
        helper.setText(
            R.id.orgPrice,
            PubUtils.addCurrency(itemPriceEntity.displayOrgPrice, unit)
        )
        // isPreferential needs both checks to pass: the sale price compared with the original
        // price, and the original price compared with "0".
        val isPreferential = BigDecimalUtils.compare(
            itemPriceEntity.displaySalePrice,
            itemPriceEntity.displayOrgPrice
        ) && BigDecimalUtils.compare(itemPriceEntity.displayOrgPrice, "0")
        orgPrice.visibility = if (isPreferential) View.VISIBLE else View.GONE
        salePrice.setTextColor(ColorUtils.getColor(if (isPreferential) R.color.c_b12704 else R.color.c_333333))
        number.text = "x" + item.quantityOrdered

        //优惠价格为0时，显示免费
        if (BigDecimalUtils.compareEqualsZero(itemPriceEntity.displaySalePrice)) {
            helper.setText(R.id.salePrice, StringUtils.getString(R.string.str_free))
        }
        var mainPic: String = item.mainPic
        // The !! below relies on this isNotEmpty check; otherwise mainPic stays the plain main
        // picture.
        if (item.customizeType == 2 && CollectionUtils.isNotEmpty(item.customizePath)) {
            mainPic = item.customizePath!![0]
        }
        PubUtils.setImageUrl(goodsPic, mainPic)
        val properties: MutableList<String> = ArrayList()
        val props: String? = item.props
        val jsonObject: JSONObject? = JSONObject.parseObject(item.props)
        // An empty props string, or one that parses to null, hides the spec line and leaves
        // properties empty.
        if (StringUtils.isEmpty(props) || jsonObject == null) {
            spec.visibility = View.GONE
        } else {
            //商品规格
            spec.visibility = View.VISIBLE
            val entries: MutableSet<MutableMap.MutableEntry<String, Any>> =
                jsonObject.entries
            for ((_, entryValue) in entries) {
                // Each value is serialized and parsed again, so it must be a JSON object; for
                // example {"color":{"val":"Red"},"size":{"val":"L"}} yields Red and L.
                val valueObject: JSONObject =
                    JSONObject.parseObject(JSON.toJSONString(entryValue))
                // An entry without "val" is skipped.
                val value = valueObject.getString("val") ?: continue
                properties.add(value)
            }
        }
        // Joins the values in entry order, for example Red/L; an empty list gives an empty string.
        spec.text = java.lang.String.join("/", properties)
        val customsEntityList: List<CustomContentEntity>? =
            item.customizeParams
        customsView.setCustomInfo(customsEntityList)
        // The panel always receives the list, but it shows only for customize type 2 with a
        // non-empty list.
        customsView.visibility =
            if (item.customizeType == 2 && CollectionUtils.isNotEmpty(customsEntityList)) View.VISIBLE else View.GONE
    }
}
