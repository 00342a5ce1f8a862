/*
 * Binds a grid of picked photos and videos, followed by one add tile while fewer than selectMax
 * are chosen. The list passed in is kept by reference and also returned by getData, so outside
 * changes show up without any notification. The position equal to data.size is the add tile, which
 * shows a count or a placeholder and calls openPicture. Every other position shows a thumbnail, a
 * video badge and a delete button that removes the item in place and calls deletePicture.
 */
package com.veltavia.order.reviews1.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.order.R

class PictureItemAdapter(
    context: Context,
    result: MutableList<LocalMedia>
) : RecyclerView.Adapter<PictureItemViewHolder>() {

    companion object {
        const val TYPE_CAMERA = 1 // 列表项是相机
        const val TYPE_PICTURE = 2 // 列表项是图片
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Upper limit on items; once data.size reaches it, getItemCount drops the add tile.
     */
    var selectMax = 9

    private var data: MutableList<LocalMedia> = result

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)

        fun openPicture()

        fun deletePicture()
    }

    fun getData(): MutableList<LocalMedia> {
        return data
    }

    /**
     * Replaces the list reference without any notify call, so nothing redraws until the caller
     * notifies the adapter.
     */
    fun setData(data: MutableList<LocalMedia>) {
        this.data = data
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureItemViewHolder {
        // Both view types inflate this one layout; onBindViewHolder shows or hides its parts by
        // type.
        val view: View = mInflater.inflate(R.layout.layout_picture_filter_item, parent, false)
        return PictureItemViewHolder(view)
    }

    /**
     * 设置值
     */
    override fun onBindViewHolder(viewHolder: PictureItemViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mPictureParent?.visibility = View.VISIBLE
            viewHolder.mCameraParent?.visibility = View.GONE
            viewHolder.mDel?.visibility = View.GONE
            if (CollectionUtils.size(data) > 0) {
                // With 4 items and selectMax 9 the tile reads 4/9.
                viewHolder.mPictureText?.text = "${CollectionUtils.size(data)}/$selectMax"
            } else {
                viewHolder.mPictureText?.text = StringUtils.getString(R.string.str_reviews_photo_video)
            }
            viewHolder.mPictureParent?.setOnClickListener {
                mItemClickListener?.openPicture()
            }
        } else {
            viewHolder.mPictureParent?.visibility = View.GONE
            viewHolder.mCameraParent?.visibility = View.VISIBLE
            viewHolder.mDel?.visibility = View.VISIBLE
            viewHolder.mDel?.setOnClickListener {
                // Reads the position at click time, because earlier deletions can shift items
                // after this holder was bound.
                val absoluteAdapterPosition = viewHolder.absoluteAdapterPosition
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION && data.size > absoluteAdapterPosition) {
                    data.removeAt(absoluteAdapterPosition)
                    notifyItemRemoved(absoluteAdapterPosition)
                    // A full list had no add tile, so it comes back after the last media item.
                    if (data.size == selectMax - 1) {
                        notifyItemInserted(data.size)
                    }
                    // Rebinds from the removed index onward, so later thumbnails and the add
                    // tile's count match the new positions.
                    notifyItemRangeChanged(absoluteAdapterPosition, data.size + 1)
                }
                // Runs on every delete click, even when the position check above skipped the
                // removal.
                mItemClickListener?.deletePicture()

            }
            val media = data[position]

            val mimeType: String = media.mimeType
            val path: String = media.availablePath
            if (PictureMimeType.isHasVideo(mimeType)) {
                viewHolder.mVideoTag?.visibility = View.VISIBLE
            } else {
                viewHolder.mVideoTag?.visibility = View.GONE
            }
            // For media that was neither cut nor compressed, a content URI becomes a file path
            // when UriUtils can resolve one; otherwise the original path string is used.
            val mPath = if (PictureMimeType.isContent(path) && !media.isCut && !media.isCompressed) {
                UriUtils.uri2File(Uri.parse(path))?.path ?: path
            } else {
                path
            }
            PubUtils.setImageUrlNotCache(viewHolder.mPic, mPath)
            // The click listener is attached only if one was set before this bind, so holders
            // bound earlier get none.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener { v: View ->
                    val absoluteAdapterPosition =
                        viewHolder.absoluteAdapterPosition
                    mItemClickListener!!.onItemClick(
                        v,
                        absoluteAdapterPosition
                    )
                }
            }
        }
    }

    /**
     * 获取数量
     */
    override fun getItemCount(): Int {
        // selectMax 9 with 4 items gives 5 positions, the last being the add tile; 9 items give 9
        // positions and no add tile.
        return if (data.size < selectMax) {
            data.size + 1
        } else {
            data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    /**
     * 需要显示加号
     */
    private fun isShowAddItem(position: Int): Boolean {
        return position == data.size
    }

    private var mItemClickListener: OnItemClickListener? = null

    /**
     * Does the same removal and add-tile return as the delete button, without the range rebind or
     * the deletePicture callback.
     */
    fun remove(position: Int) {
        if (position < data.size) {
            data.removeAt(position)
            notifyItemRemoved(position)
            if (data.size == selectMax - 1) {
                notifyItemInserted(data.size)
            }
        }
    }

    //提供set方法
    fun setOnItemClickListener(l: OnItemClickListener) {
        mItemClickListener = l
    }

}
