/*
 * Binds one reviewed-order row: product picture, title and joined spec values, share statistics,
 * review date, text, star rating with its label, a commission section and a nested four-column
 * grid of review media. The reused StringBuilder holds state across rows and is cleared before
 * each spec is built. Tapping a grid item turns the row's media into preview entities and opens
 * the preview screen at that index. Taps on the share and product areas go through onChildClick,
 * which asks the view model for comment config or opens goods detail.
 */
package com.veltavia.order.reviewscenter.adapter.binder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.willy.ratingbar.BaseRatingBar
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.coreres.adapter.QuickItemBinder
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.http.entitynew.ResponseOrderReviewedEntity
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import com.veltavia.order.R
import com.veltavia.order.preview.PreviewReviewMediaActivity
import com.veltavia.order.preview.params.PreviewReviewMediaEntity
import com.veltavia.order.preview.params.PreviewReviewMediaParams
import com.veltavia.order.reviewscenter.vm.ReviewedVM
import me.jessyan.autosize.utils.AutoSizeUtils

class ReviewedItemBinder(val viewModel :ReviewedVM) : QuickItemBinder<ResponseOrderReviewedEntity>() {

    /**
     * Shared by every bound row; convert empties it first so the previous row's spec text never
     * carries over.
     */
    val stringBuilder :StringBuilder = StringBuilder()
    /**
     * Read once when the binder is built, so each later bind uses this same format.
     */
    val mDataFormat = LocaleUtils.getDataFormat()

    init {
        // Only views with these ids route their taps to onChildClick.
        addChildClickViewIds(R.id.share, R.id.productParent)
    }

    override fun convert(holder: QuickViewHolder, data: ResponseOrderReviewedEntity) {
        val image = holder.getView<ImageView>(R.id.goodsPic)
        // An empty or null main picture still calls setImageUrl, with an empty string, so the
        // image is set on every bind.
        if (StringUtils.isEmpty(data.orderItem?.mainPic))
            PubUtils.setImageUrl(image, "")
        else
            PubUtils.setImageUrl(image, data.orderItem?.mainPic)

        val ratingBar = holder.getView<BaseRatingBar>(R.id.ratingBar)
        val reviewRatingStarText = holder.getView<FontTextView>(R.id.reviewRatingStarText)
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        holder.setText(R.id.name, data.orderItem?.title.toString())
        stringBuilder.delete(0,stringBuilder.length)
        // Props is a JSON object whose values are JSON objects; join their "val" entries with "/"
        val orderPropsJson = data.orderItem?.props
        if(!StringUtils.isEmpty(orderPropsJson)){
            val orderProps = JSONObject.parseObject(orderPropsJson)
            for (s in orderProps.orEmpty()) {
                val str = s.value.toString()
                if(!StringUtils.isEmpty(str)){
                    // Each prop value is parsed again as an object, e.g.
                    // {"c":{"val":"Red"},"s":{"val":"XL"}} appends "Red/XL/"; entries whose value
                    // is empty are skipped.
                    val parseObject = JSONObject.parseObject(str)
                    val value = parseObject.getString("val")
                    stringBuilder.append(value)
                    stringBuilder.append("/")
                }
            }
        }
        if(stringBuilder.isNotEmpty()){
            // Drops the trailing slash, so "Red/XL/" is shown as "Red/XL".
            holder.setText(R.id.spec, stringBuilder.toString().substring(0, stringBuilder.length - 1))
        }else{
            holder.setText(R.id.spec, "")
        }
        // These three lines require shareTraceStatistics to be non-null; a null value throws
        // during binding.
        holder.setText(R.id.viewsNumber, data.shareTraceStatistics!!.viewCount.toString())
        holder.setText(R.id.purchaseNumber, data.shareTraceStatistics!!.purchaseCount.toString())
        holder.setText(R.id.commissionNumber,data.shareTraceStatistics!!.commissionAmount.toString())

        val commentInfo = data.commentInfo
        var format = StringUtils.getString(R.string.str_date_format)
        // Keep only the date part of a locale format that also contains a time part
        if(!StringUtils.isEmpty(mDataFormat)){
            if(mDataFormat.contains(" ")){
                // For a locale format "yyyy-MM-dd HH:mm" this keeps "yyyy-MM-dd"; an empty locale
                // format keeps the str_date_format resource.
                format = mDataFormat.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            }
        }
        holder.setText(R.id.date, TimeUtils.millis2String(commentInfo.gmtCreate,format))
        holder.setText(R.id.reviewContent, commentInfo.commentContent)
        holder.setGone(R.id.reviewContent, StringUtils.isEmpty(commentInfo.commentContent))
        ratingBar.setRating(commentInfo.commentStar.toFloat())
        val ratingNum: Float = commentInfo.commentStar.toFloat()
        var ratingText = ""
        // Only the exact values 1 to 5 get a label; any other value, such as 0, leaves the label
        // empty.
        if (ratingNum == 1f) {
            ratingText = StringUtils.getString(R.string.str_evaluation_rating1)
        } else if (ratingNum == 2f) {
            ratingText = StringUtils.getString(R.string.str_evaluation_rating2)
        } else if (ratingNum == 3f) {
            ratingText = StringUtils.getString(R.string.str_evaluation_rating3)
        } else if (ratingNum == 4f) {
            ratingText = StringUtils.getString(R.string.str_evaluation_rating4)
        } else if (ratingNum == 5f) {
            ratingText = StringUtils.getString(R.string.str_evaluation_rating5)
        }
        reviewRatingStarText.text = ratingText
        // Shadows the data parameter; videos are added before pictures, so grid positions, and the
        // preview index, follow that order.
        val data = ArrayList<LocalMedia>()

        val videoList = commentInfo.commentVideo
        val picList = commentInfo.commentPics
        CollectionUtils.forAllDo(videoList) { _, value ->
            val localMedia = LocalMedia.generateHttpAsLocalMedia(value.url)
            // Only videos carry width and height; pictures are built from their URL alone.
            localMedia.height = value.height
            localMedia.width = value.width
            data.add(localMedia)
        }
        CollectionUtils.forAllDo(picList) { _, value ->
            val localMedia = LocalMedia.generateHttpAsLocalMedia(value)
            data.add(localMedia)
        }

        // Commission section is shown only for reviews rated 4 stars or more
        if(commentInfo.commentStar.toInt() >= 4){
            holder.setGone(R.id.getCommissionParent, false)
        }else{
            holder.setGone(R.id.getCommissionParent, true)
        }

        // The row view is reused across binds and each bind adds one decoration, so old ones are
        // removed first to keep spacing from stacking.
        while (recyclerView.itemDecorationCount> 0){
            recyclerView.removeItemDecorationAt(0);
        }
        val itemDecoration = GridSpaceItemDecoration(AutoSizeUtils.dp2px(context, 4f), false)

        itemDecoration.setNoShowSpace(0,0)
        recyclerView.addItemDecoration(itemDecoration)
        // The grid is set up again on each bind and its models are replaced by this row's media
        // list.
        recyclerView.grid(4).setup {
            addType<LocalMedia>(R.layout.layout_my_review_pic_item)
            onBind {
                val imageView :ImageView = findView(R.id.pic)
                val videoTag :ImageView = findView(R.id.videoTag)
                val item = getModel<LocalMedia>()
                val pictureType = item.mimeType
                val path = item.availablePath
                // The video tag shows only for items whose mime type is a video.
                if(PictureMimeType.isHasVideo(pictureType)){
                    videoTag.visibility = View.VISIBLE;
                }else{
                    videoTag.visibility = View.GONE;
                }
                PubUtils.setImageUrl(imageView,path);
            }

            R.id.item.onClick {
                // models is the list assigned below, so layoutPosition indexes into the same list
                // that is sent to the preview.
                val data = models as List<LocalMedia>
                startPreview(data, layoutPosition)
            }
        }.models = data;
    }

    override fun getLayoutId(): Int {
        return R.layout.order_layout_reviewed_item
    }

    /**
     * Maps each media item to a preview entity, keeping its order, and starts the preview at the
     * given position.
     */
    private fun startPreview(data : List<LocalMedia> ,position :Int){
        val imageEntityList = ArrayList<PreviewReviewMediaEntity>()
        CollectionUtils.forAllDo(data) { _, media ->
            var path: String = media.availablePath
            // A content URI that was neither cut nor compressed is resolved to a file path; if
            // that resolution yields null, the original path is kept.
            if (PictureMimeType.isContent(path) && !media.isCut && !media.isCompressed) {
                path = UriUtils.uri2File(Uri.parse(path))?.path ?: path
            }
            val item = PreviewReviewMediaEntity()
            // Uses the video thumbnail path when one exists, otherwise the media path itself
            // serves as the thumbnail.
            item.thumb = if(StringUtils.isEmpty(media.videoThumbnailPath)) path else media.videoThumbnailPath
            item.isLocation = true
            item.mimeType = media.mimeType
            item.path = path
            item.width = media.width
            item.height = media.height
            imageEntityList.add(item)
        }
        PreviewReviewMediaActivity.start(PreviewReviewMediaParams().apply {
            this.position = position
            mPreviewReviewEntities = imageEntityList
        })
    }

    /**
     * Share asks the view model for the comment config of this row; the product area opens goods
     * detail by the row's yfnSpuId, which is null when orderItem is null.
     */
    override fun onChildClick(
        holder: QuickViewHolder,
        view: View,
        data: ResponseOrderReviewedEntity,
        position: Int,
    ) {
        super.onChildClick(holder, view, data, position)
        if(R.id.share == view.id){
            viewModel.requestCommentConfig(data)
        }else if(R.id.productParent == view.id){
            GoodsDetailServiceProvider.startGoodsDetail(GoodsDetailParams().apply {
                id = data.orderItem?.yfnSpuId
            })
        }
    }

}
