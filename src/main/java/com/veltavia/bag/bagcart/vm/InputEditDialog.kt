/*
 * Shows a centred popup for typing a cart item's quantity, with minus and plus buttons. A text
 * watcher rewrites leading zeros and switches the minus icon between enabled and disabled. The
 * buttons only change the text and rely on the watcher for the icon. Confirm compares the typed
 * number with the item's quantity: empty or unchanged just closes, zero asks the view model to
 * confirm removal, and anything else requests a quantity update.
 */
package com.veltavia.bag.bagcart.vm

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.CenterPopupView
import com.veltavia.bag.R
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity

class InputEditDialog(
    activity: Activity,
    private val itemsEntity: ShopCartItemsEntity,
    private val vm: BagCartVM,
) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.bag_layout_bag_cart_change_input_quantity
    override fun onCreate() {
        super.onCreate()

        val sub = findViewById<ImageView>(R.id.sub)
        val input = findViewById<EditText>(R.id.inputContent)
        // The watcher is registered before the initial `setText`, so the item's starting quantity
        // also sets the minus icon.
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Strips leading zeros and toggles the decrement button state
            override fun afterTextChanged(p0: Editable?) {
                // Setting text here runs this watcher again; after the rewrite the text has no
                // leading zero, so the second pass takes the final branch and stops.
                val quantityText = p0.toString()
                if (quantityText.isNotEmpty()) {
                    // Keeps the cursor after the last digit, including after the watcher rewrites
                    // the text.
                    input.setSelection(quantityText.length)
                    val count = quantityText.toInt()
                    // Multi-digit text worth zero collapses to a single zero, e.g. "00" becomes
                    // "0" with the minus disabled.
                    if (quantityText.length > 1 && count <= 0) {
                        input.setText("0")
                        sub.setImageResource(R.mipmap.bag_ic_change_input_sub_disable)
                    } else if (quantityText.length > 1 && quantityText.startsWith("0")) {
                        input.setText(count.toString())
                        sub.setImageResource(R.mipmap.bag_ic_change_input_sub_enable)
                    } else {
                        // A single digit needs no rewrite: "0" disables minus and "1" to "9"
                        // enable it.
                        if (count <= 0) {
                            sub.setImageResource(R.mipmap.bag_ic_change_input_sub_disable)
                        } else {
                            sub.setImageResource(R.mipmap.bag_ic_change_input_sub_enable)
                        }
                    }
                } else {
                    sub.setImageResource(R.mipmap.bag_ic_change_input_sub_disable)
                }
            }

        })
        // The item's quantity is held as a string and goes straight into the field.
        input.setText(itemsEntity.quantity)
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val quantityText = input.text.toString()
            when {
                StringUtils.isEmpty(quantityText) -> {
                    dismiss()
                }
                // Zero hands the item to the view model's remove confirmation and closes this
                // popup.
                quantityText.toInt() <= 0 -> {
                    vm.showRemoveProductItemsConfirm(itemsEntity)
                    dismiss()
                }
                // Compared as numbers, e.g. item quantity "3" and typed "3" closes without a
                // request.
                quantityText.toInt() == itemsEntity.quantity.toInt() -> {
                    dismiss()
                }
                else -> {
                    // This branch does not dismiss; the popup is passed to the view model with the
                    // update request.
                    vm.requestUpdateProductSpec(
                        itemsEntity.id,
                        itemsEntity.spuId,
                        itemsEntity.skuId,
                        quantityText,
                        this@InputEditDialog
                    )
                }
            }
        }
        // Minus turns empty text into "0" and otherwise decrements, never going below zero, e.g.
        // "1" becomes "0" while "0" stays.
        sub.setOnClickListener {
            val quantityText = input.text.toString()
            when {
                StringUtils.isEmpty(quantityText) -> {
                    input.setText("0")
                }
                else -> {
                    var i = quantityText.toInt()
                    i--
                    if (i >= 0) {
                        input.setText(i.toString())
                    }
                }
            }
        }

        // Plus turns empty text into "1" and otherwise increments up to 999, so "999" stays
        // unchanged.
        findViewById<ImageView>(R.id.add).setOnClickListener {
            val quantityText = input.text.toString()
            when {
                StringUtils.isEmpty(quantityText) -> {
                    input.setText("1")
                }
                else -> {
                    var i = quantityText.toInt()
                    i++
                    if (i <= 999) {
                        input.setText(i.toString())
                    }
                }
            }
        }
    }
}
