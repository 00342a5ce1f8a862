package com.veltavia.order.reviews1

import android.annotation.SuppressLint
import com.blankj.utilcode.util.StringUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.veltavia.order.reviews1.adapter.PictureItemAdapter
import com.veltavia.order.reviews1.vm.httpUrl

/**
 * Takes the picker's selection for one goods item: the adapter's list becomes the selection,
 * media not uploaded yet go to the upload, and the rewards progress is recounted.
 */
class PictureResultCallback(
    private val activity: Reviews1Activity,
    private val adapter: PictureItemAdapter
) : OnResultCallbackListener<LocalMedia> {

    @SuppressLint("NotifyDataSetChanged")
    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result == null) {
            return
        }
        // The adapter holds the entity's own list, so it is refilled in place.
        val data = adapter.getData()
        data.clear()
        data.addAll(result)
        adapter.notifyDataSetChanged()
        for (media in result) {
            if (StringUtils.isEmpty(media.httpUrl)) {
                activity.viewModel.onUpload(activity, media.availablePath, media)
            }
        }
        activity.viewModel.preUploadProgress(activity.mReviewsItemData)
    }

    override fun onCancel() {}
}
