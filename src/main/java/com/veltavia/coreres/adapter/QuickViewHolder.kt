/*
 * Adds public position, view-type and item-view getters to the list view holder, along with
 * image-loading helpers. Every image method hands its work to PubUtils. It passes either a view
 * found by id through getView or a view the caller supplies, so loading, fallback images and
 * request options are all decided there.
 */
package com.veltavia.coreres.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.utils.PubUtils

open class QuickViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * 获取真实位置
     */
    fun getAdapterPositionEx(): Int {
        // Position in the adapter's data; RecyclerView reports NO_POSITION while the holder is
        // unbound or an update is still pending.
        return adapterPosition
    }

    /**
     * 获取当前界面位置
     */
    fun getLayoutPositionEx(): Int {
        // Position from the last layout pass, which can differ from the adapter position until
        // pending changes are laid out.
        return layoutPosition
    }

    /**
     * Convenience method to expose [ViewHolder.getItemViewType].
     */
    fun getItemViewTypeEx(): Int {
        return itemViewType
    }

    /**
     * Convenience method to expose [ViewHolder.itemView].
     */
    fun getItemViewEx(): View {
        return itemView
    }

    fun setImageUrl(
            viewId:Int,
            url: String?,
            @DrawableRes errorImage: Int,
            @DrawableRes placeholderImage: Int) {
        // Overload with error and placeholder drawables but no request options.
        PubUtils.setImageUrl(getView(viewId),url,errorImage,placeholderImage)
    }

    fun setImageUrl(viewId:Int, url:String?) {
        PubUtils.setImageUrl(getView(viewId),url)
    }

    fun setImageUrl(view: ImageView, url: String?) {
        PubUtils.setImageUrl(view,url)
    }


    /**
     * 加载图片
     * @param viewId
     * @param url 地址
     * @param options 设置
     * @param errorImage 错误时图片
     * @param placeholderImage 空图片预留位置
     */
    fun setImageUrl(
            viewId:Int,
            url: String?,
            options: RequestOptions?,
            @DrawableRes errorImage: Int,
            @DrawableRes placeholderImage: Int
    ) {
        PubUtils.setImageUrl(getView(viewId),url,options,errorImage,placeholderImage)
    }

    fun setImageUrl(
            view: ImageView?,
            url: String?,
            options: RequestOptions?,
            @DrawableRes errorImage: Int,
            @DrawableRes placeholderImage: Int
    ) {
        // Takes the view itself, possibly null, for views not looked up by id, and passes it on
        // without a check.
        PubUtils.setImageUrl(view,url,options,errorImage,placeholderImage)
    }

    fun setImageRes(
            viewId: Int,
            @DrawableRes drawableRes: Int,
            requestOptions: RequestOptions?
    ) {
        PubUtils.setImageRes(getView(viewId),drawableRes,requestOptions)
    }

    fun setImageRes(
            viewId: Int,
            @DrawableRes drawableRes: Int
    ) {
        PubUtils.setImageRes(getView(viewId),drawableRes)
    }

}
