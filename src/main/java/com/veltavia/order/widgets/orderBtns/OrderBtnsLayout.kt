/*
 * Shows up to three order action buttons in a horizontal list and moves any further ones behind a
 * "more" icon that opens a bubble popup. The init step builds both child views once. After that,
 * each setData call splits the caller's list into mBtnsList and mMoreList, hands the first to the
 * list adapter and shows the icon only when the second has entries. Taps on a button or on the
 * popup entry pass the chosen entity to mOrderBtnsClickListener.
 */
package com.veltavia.order.widgets.orderBtns

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.veltavia.order.R
import com.veltavia.order.entity.OrderBtnItemEntity
import com.veltavia.order.entity.OrderBtnItemEnum
import com.xujiaji.happybubble.Auto
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import me.jessyan.autosize.utils.AutoSizeUtils

class OrderBtnsLayout  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {



    /**
     * Holds every entry from the fourth one on, after reversal, but the popup only ever shows its
     * first element.
     */
    private  val mMoreList: MutableList<OrderBtnItemEntity> = ArrayList()

    /**
     * This same list instance becomes the adapter's models, so setData clears and refills it
     * instead of replacing it.
     */
    private val mBtnsList: MutableList<OrderBtnItemEntity> = ArrayList()


    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mImageView: ImageView

    /**
     * When this is null, taps on the buttons and on the popup entry do nothing.
     */
    var mOrderBtnsClickListener : OrderBtnsClickListener? = null

    init {
        init(context)

    }

    private fun init(context: Context) {
        // Gravity END pushes the list to the end, and the 35dp start margin leaves the 30dp icon
        // at the start with a 5dp gap before the list.
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            setMarginStart(AutoSizeUtils.dp2px(context, 35f))
        }
        mRecyclerView = RecyclerView(context)
        mImageView = ImageView(context)
        mRecyclerView.layoutParams = params
        // The second argument asks for a reversed horizontal layout, so the first model is drawn
        // at the end side.
        mRecyclerView.linear(RecyclerView.HORIZONTAL, true).setup {
            addType<OrderBtnItemEntity>(R.layout.layout_order_btn_item)
            onBind {
                val model = getModel<OrderBtnItemEntity>()
                val view = findView<TextView>(R.id.text)
                // When isDark is true the button gets white text on the pass background; otherwise
                // it gets dark text on the black border background.
                view.setTextColor(
                    ColorUtils.getColor(
                        if (model.isDark) {
                            R.color.c_white
                        } else {
                            R.color.c_333333
                        }
                    )
                )
                view.setBackgroundResource(
                    if (model.isDark) {
                        R.drawable.btn_pass_background
                    } else {
                        R.drawable.btn_black_border_background
                    }
                )
                view.text = getStatus(model.itemEnum)
            }
            onClick(R.id.item) {
                mOrderBtnsClickListener?.onClick(getModel())
            }
        }
        val imageParams = LayoutParams(
            AutoSizeUtils.dp2px(context, 30f),
            AutoSizeUtils.dp2px(context, 30f),
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        mImageView.setImageResource(R.mipmap.ic_order_btns_more)
        val pd = AutoSizeUtils.dp2px(context, 5f)
        mImageView.setPadding(pd,pd,pd,pd)
        mImageView.layoutParams = imageParams
        // Clearing first means the list is added before the icon, so the icon draws above the list
        // where the two overlap.
        removeAllViews()
        addView(mRecyclerView)
        addView(mImageView)
        // The icon stays hidden until setData finds overflow entries.
        mImageView.visibility =  GONE
        mImageView.setOnClickListener {
            showBtnsPopup(context, mImageView)
        }
    }

    private  fun getStatus(itemEnum: OrderBtnItemEnum): String {
        // A when used as an expression must be exhaustive, so adding a constant to
        // OrderBtnItemEnum won't compile until it gets a label here.
        return when (itemEnum) {
            OrderBtnItemEnum.REPURCHASE -> StringUtils.getString(R.string.str_order_btn_repurchase)
            OrderBtnItemEnum.EDIT_ADDRESS -> StringUtils.getString(R.string.str_order_btn_edit_address)
            OrderBtnItemEnum.CANCEL -> StringUtils.getString(R.string.str_order_btn_cancel_order)
            OrderBtnItemEnum.REFUND -> StringUtils.getString(R.string.str_order_btn_refund)
            OrderBtnItemEnum.RETURN -> StringUtils.getString(R.string.str_order_btn_return)
            OrderBtnItemEnum.TRACK -> StringUtils.getString(R.string.str_order_btn_track)
            OrderBtnItemEnum.REVIEW -> StringUtils.getString(R.string.str_order_btn_review)
            OrderBtnItemEnum.MY_REVIEW -> StringUtils.getString(R.string.str_order_btn_my_review)
        }
    }

    private fun showBtnsPopup(context: Context, view: View) {
        val layout = BubbleLayout(context).apply {
            setLookLength(AutoSizeUtils.dp2px(context, 10f))
            setLookWidth(AutoSizeUtils.dp2px(context, 10f))
            setBubbleRadius(AutoSizeUtils.dp2px(context, 2f))
            setShadowRadius(AutoSizeUtils.dp2px(context, 5f))
            setShadowColor(ColorUtils.string2Int("#1A000000"))
            setBubblePadding(0)
        }
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_btn_more_popup, null)
        val tv = rootView.findViewById<TextView>(R.id.text)
        // This is reached only through the icon, and the icon is visible only when mMoreList has
        // entries, so index 0 exists.
        tv.text = getStatus(mMoreList[0].itemEnum)
        tv.setOnClickListener {
            mOrderBtnsClickListener?.onClick(mMoreList[0])
        }
        // Anchors the bubble to the clicked icon, lets it open above or below, and shifts it 10dp
        // sideways.
        BubbleDialog(context)
            .setBubbleContentView(rootView)
            .setClickedView(view)
            .setTransParentBackground()
            .autoPosition(Auto.UP_AND_DOWN)
            .setBubbleLayout(layout)
            .setOffsetX(AutoSizeUtils.dp2px(context,10f))
            .show()
    }

    fun setData(orderBtnItemEntities: MutableList<OrderBtnItemEntity>) {
        mBtnsList.clear()
        mMoreList.clear()
        if (CollectionUtils.isNotEmpty(orderBtnItemEntities)) {
            // Reverses the caller's list in place, so the caller sees its order flipped. For
            // example, [A,B,C,D,E] becomes [E,D,C,B,A]. E, D and C become buttons, B and A go to
            // mMoreList, and the popup shows B.
            orderBtnItemEntities.reverse()
            orderBtnItemEntities.forEachIndexed { index, orderBtnItemEntity ->
                if (index < 3) {
                    mBtnsList.add(orderBtnItemEntity)
                } else {
                    mMoreList.add(orderBtnItemEntity)
                }
            }
        }
        // This assignment also runs for empty or null input, which clears the earlier buttons and
        // hides the icon.
        mRecyclerView.bindingAdapter.models =mBtnsList
        mImageView.visibility = if (CollectionUtils.isNotEmpty(mMoreList)) VISIBLE else GONE
    }
}
