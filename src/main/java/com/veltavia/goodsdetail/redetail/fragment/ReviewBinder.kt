/*
 * Binds one ReviewEntity into a review row of a multi-type list: name, star rating, expandable
 * review and reply text, buy-again label, helpful count, date, spec summary and a horizontal strip
 * of pictures and videos. The expand or contract state of both text views is kept on the entity
 * itself, so a recycled row shows each review's state again. Like taps go to
 * GoodsReviewsVM.requestGiveLike, buy-again clicks reach onChildClick and then showBuyAgain, and
 * media taps call fragment.viewLarge.
 */
package com.veltavia.goodsdetail.redetail.fragment

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.veltavia.coreres.http.entitynew.MediaEntity
import com.veltavia.coreres.http.entitynew.ReviewEntity
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar
import com.veltavia.coreres.widgets.textview.ExpandTextView
import com.veltavia.goodsdetail.R
import com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM

class ReviewBinder(val fragment: GoodsReviewsFragment, val viewModel: GoodsReviewsVM,
                   val mDataFormat: String) : QuickItemBinder<ReviewEntity>() {



    override fun convert(holder: BaseViewHolder, data: ReviewEntity) {
        val userName = data.userName
        holder.setText(R.id.name, userName)
        val commentStarInt = data.commentStar
        holder.getView<ReviewRatingBar>(R.id.reviewsRatingStar).setRating(commentStarInt)
        val replyTextView: ExpandTextView = holder.getView(R.id.replayText)
        val reviewContent: ExpandTextView = holder.getView(R.id.reviewContent)
        reviewContent.setContent(data.commentContent)

        // The status is restored from the entity before the listener is set, and the listener
        // writes each toggle back, so scrolling away and back keeps what the user chose.
        replyTextView.currStatus = if (data.isReplyExpand) StatusType.STATUS_EXPAND else StatusType.STATUS_CONTRACT
        replyTextView.setExpandOrContractClickListener { type -> data.isReplyExpand = StatusType.STATUS_EXPAND == type }
        reviewContent.currStatus = if (data.isExpand) StatusType.STATUS_EXPAND else StatusType.STATUS_CONTRACT
        reviewContent.setExpandOrContractClickListener { type -> data.isExpand = StatusType.STATUS_EXPAND == type }


        reviewContent.typeface = Typeface.createFromAsset(reviewContent.context.assets, "fonts/Mulish-Regular.ttf")
        replyTextView.typeface = Typeface.createFromAsset(reviewContent.context.assets, "fonts/Mulish-Regular.ttf")

        holder.setGone(R.id.reviewContent, StringUtils.isEmpty(data.commentContent))
        val replay = StringUtils.getString(R.string.str_replay)
        // Bold the reply prefix once the text is laid out
        replyTextView.setOnAfterInterceptListener { builder -> if (builder.length >= replay.length) builder.setSpan(StyleSpan(Typeface.BOLD), 0, replay.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // The prefix and one space come first, so the intercept listener above bolds exactly the
        // first replay.length characters.
        replyTextView.setContent("$replay ${data.replyContent}")
        holder.setGone(R.id.replayTextParent, StringUtils.isEmpty(data.replyContent))
        holder.setGone(R.id.buyAgainParent, StringUtils.isEmpty(data.buyAgainLabel))
        holder.setText(R.id.buyAgain, data.buyAgainLabel)
        val giveLikeImageView = holder.getView<ImageView>(R.id.giveLike)
        val giveLikeParent = holder.getView<View>(R.id.giveLikeParent)
        giveLikeImageView.isSelected = data.likeStatus
        holder.setText(R.id.giveLikeNum, data.helpFul)
        // An empty count is stored back as "0" so the visibility check below parses a number and
        // hides the helpful row.
        if (StringUtils.isEmpty(data.helpFul)) {
            data.helpFul = "0"
        }

        holder.setGone(R.id.helpfulParent, data.helpFul.toInt() <= 0)
        // holder.layoutPosition is read when the click happens, not at bind time, so it matches
        // the row's position at that moment.
        giveLikeParent.setOnClickListener { viewModel.requestGiveLike(adapter, holder.layoutPosition, data) }




        var pattern = StringUtils.getString(R.string.str_date_format_day)
        // Use only the date part of a "date time" format
        if (!StringUtils.isEmpty(mDataFormat)) {
            if (mDataFormat.contains(" ")) {
                val regex = " ".toRegex()
                val items = regex.split(mDataFormat, 0).dropLastWhile { it.isEmpty() }
                // Example: "dd/MM/yyyy HH:mm" splits into "dd/MM/yyyy" and "HH:mm", so only
                // "dd/MM/yyyy" is used; a non-empty format without a space leaves the resource
                // pattern in place.
                pattern = items.toTypedArray()[0]
            }
        }

        val contentBuilder = StringBuilder()
        val specList = data.specList
        if (specList != null) {
            // Example: specs Color=Red and Size=M give "Color:Red / Size:M"; the separator is
            // skipped after the last entry.
            for (i in specList.indices) {
                val specEntity = specList[i]
                contentBuilder.append(specEntity.specName + ":" + specEntity.specVal)
                if (i < specList.size - 1) {
                    contentBuilder.append(" / ")
                }
            }
        }
        holder.setText(R.id.data, TimeUtils.millis2String(data.gmtCreate, pattern))
        holder.setText(R.id.spec, contentBuilder.toString())
        // The spec line is hidden when specList is null or empty, even though its text was set
        // above.
        holder.setGone(R.id.spec, CollectionUtils.isEmpty(data.specList))


        val media = ArrayList<LocalMedia>()
        val commentVideo = data.commentVideo
        val commentPics = data.commentPics
        // Videos are added before pictures, so they lead the strip; each video keeps its thumbnail
        // URL for the preview.
        CollectionUtils.forAllDo(commentVideo) { _, s: MediaEntity ->
            val localMedia = LocalMedia.generateHttpAsLocalMedia(s.url)
            localMedia.videoThumbnailPath = s.imageUrl
            media.add(localMedia)
        }
        CollectionUtils.forAllDo(commentPics) { _, s: String? ->
            val localMedia = LocalMedia.generateHttpAsLocalMedia(s)
            media.add(localMedia)
        }

        holder.setGone(R.id.reviewPicRecycleList, CollectionUtils.isEmpty(media))
        val reviewPicList = holder.getView<RecyclerView>(R.id.reviewPicRecycleList)
        reviewPicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A new layout manager and adapter are built on every bind, holding only this review's
        // media list.
        val reviewPicAdapter = object : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.layout_detail_review_pic_item, media) {
            override fun convert(holder: BaseViewHolder, item: LocalMedia) {
                if (PictureMimeType.isHasVideo(item.mimeType)) {
                    holder.setGone(R.id.videoTag, false)
                    // For a video the thumbnail is shown, falling back to the video URL itself
                    // when no thumbnail path exists.
                    PubUtils.setImageUrl(holder.getView(R.id.pic), if (StringUtils.isEmpty(item.videoThumbnailPath)) item.path else item.videoThumbnailPath)
                } else {
                    holder.setGone(R.id.videoTag, true)
                    PubUtils.setImageUrl(holder.getView(R.id.pic), item.path)
                }
            }
        }
        // The position indexes the media list built above, so videos and pictures both open by
        // their path.
        reviewPicAdapter.setOnItemClickListener { adapter, view, position ->
            val path = reviewPicAdapter.data[position].path
            fragment.viewLarge(path)
        }
        reviewPicList.adapter = reviewPicAdapter


    }



    override fun getLayoutId(): Int {
        return R.layout.layout_review_item2
    }


    override fun onChildClick(holder: BaseViewHolder, view: View, data: ReviewEntity, position: Int) {
        super.onChildClick(holder, view, data, position)
        // Only a buy-again click with a non-empty description opens the explanation through the
        // view model.
        if (view.id ==R.id.buyAgainParent) {
            if (!StringUtils.isEmpty(data.buyAgainDescribe)){
                viewModel.showBuyAgain(view,data.buyAgainDescribe)
            }
        }
    }
}
