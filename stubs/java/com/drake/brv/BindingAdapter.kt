// Stand-in for BRV's BindingAdapter (com.drake.brv, not served): a RecyclerView adapter whose item layout
// is chosen by the model's type (addType), with header and footer models around the models, onCreate /
// onBind hooks run on the view holder, click hooks by view id, and ItemBind models that bind themselves.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemBind

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model type to item layout; the layout id is also the item's view type. */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Int>()

    private var onBindBlock: (BindingViewHolder.() -> Unit)? = null
    private var onCreateBlock: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private val clickBlocks = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private val headers = ArrayList<Any?>()
    private val footers = ArrayList<Any?>()
    private var data: MutableList<Any?>? = null

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBindBlock = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreateBlock = block
    }

    /** A click on the view with one of these ids, in any item that has it, runs the block. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickBlocks[it] = block }
    }

    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickBlocks[this] = block
    }

    /** The models between the headers and the footers. Setting copies the list and redraws. */
    var models: List<Any?>?
        get() = data
        set(value) {
            data = value?.toMutableList()
            notifyDataSetChanged()
        }

    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val list = data ?: ArrayList<Any?>().also { data = it }
        val start = headerCount + list.size
        list.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    val headerCount: Int get() = headers.size

    val footerCount: Int get() = footers.size

    val modelCount: Int get() = data?.size ?: 0

    fun addHeader(model: Any?) {
        headers.add(model)
        notifyItemInserted(headers.size - 1)
    }

    fun clearHeader() {
        val count = headers.size
        if (count == 0) return
        headers.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun addFooter(model: Any?) {
        footers.add(model)
        notifyItemInserted(itemCount - 1)
    }

    fun clearFooter() {
        val count = footers.size
        if (count == 0) return
        val start = headerCount + modelCount
        footers.clear()
        notifyItemRangeRemoved(start, count)
    }

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    /** The header, model or footer at this adapter position. */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M {
        return when {
            position < headerCount -> headers[position]
            position < headerCount + modelCount -> data!![position - headerCount]
            else -> footers[position - headerCount - modelCount]
        } as M
    }

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position) ?: throw IllegalStateException("No model at position $position")
        typePool[model.javaClass]?.let { return it }
        for ((type, layout) in typePool) {
            if (type.isInstance(model)) return layout
        }
        throw IllegalStateException("No item layout for ${model.javaClass.name}: call addType<${model.javaClass.simpleName}>(layout)")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        // as the library does: the holder knows its type already in onCreate (itemViewType)
        RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType").apply { isAccessible = true }.setInt(holder, viewType)
        onCreateBlock?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = getModel<Any?>(position)
        holder.model = model
        // click hooks registered at any time reach every bound item
        for ((id, block) in clickBlocks) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) block(holder, id)
            }
        }
        if (model is ItemBind) model.onBind(holder)
        onBindBlock?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        internal var model: Any? = null

        /** The adapter's item count. */
        val itemCount: Int get() = this@BindingAdapter.itemCount

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)
    }
}
