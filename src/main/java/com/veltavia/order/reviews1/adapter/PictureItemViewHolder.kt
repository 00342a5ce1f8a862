/*
 * Caches the thumbnail, delete button, video badge, two container views and count label from one
 * item layout, so the adapter can toggle them without repeated lookups. Each field is null when
 * the inflated layout lacks its id.
 */
package com.veltavia.order.reviews1.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavia.order.R

class PictureItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var mPic: ImageView? = view.findViewById(R.id.pic)
    var mDel: ImageView? = view.findViewById(R.id.del)
    var mVideoTag: ImageView? = view.findViewById(R.id.videoTag)
    var mCameraParent: View? = view.findViewById(R.id.cameraParent)
    var mPictureParent: View? = view.findViewById(R.id.pictureParent)
    var mPictureText: TextView? = view.findViewById(R.id.pictureText)
}
