/*
 * Builds the order review screen from order detail JSON passed in the route params. The JSON is
 * split into one review item per package, each with a goods row for every matched order item.
 * Rating bars, text inputs, media pickers and logistics tags write straight into those item
 * entities, and the same list goes to the view model on submit and when upload progress is
 * recomputed. ARouter injection in initParam must come before initData, because initData reads
 * mReviewsParams. The activity also hides the keyboard on taps outside the focused EditText and
 * shows a masked nickname next to the anonymous option.
 */
package com.veltavia.order.reviews1

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.willy.ratingbar.BaseRatingBar
import com.veltavia.core.base.BaseActivity
import com.veltavia.core.db.AppDatabase
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity
import com.veltavia.coreres.http.entitynew.PackageItemEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.picture.PictureSelectorActivity
import com.veltavia.coreres.widgets.picture.params.PictureSelectorParams
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.ActivityReviews1Binding
import com.veltavia.order.preview.PreviewReviewMediaActivity
import com.veltavia.order.preview.params.PreviewReviewMediaEntity
import com.veltavia.order.preview.params.PreviewReviewMediaParams
import com.veltavia.order.reviews1.adapter.PictureItemAdapter
import com.veltavia.order.reviews1.entity.GoodsInfoReviewsEntity
import com.veltavia.order.reviews1.entity.ReviewItemEntity
import com.veltavia.order.reviews1.vm.ReviewsVM
import com.veltavia.orderservice.params.ReviewsParams

@Route(path = "/order/reviews")
class Reviews1Activity : BaseActivity<ActivityReviews1Binding, ReviewsVM>() {

    @JvmField
    var mReviewsParams: ReviewsParams? = null

    /**
     * The order parsed from mReviewsParams. The same object is also handed to the view model and
     * to every ReviewItemEntity.
     */
    private var mResponseOrderInfoEntity: ResponseOrderInfoEntity? = null
    /**
     * Holds one entry per package, built in getReviewsItems. Listeners in the inflated views
     * mutate these entities in place, and the list is what onClickSubmit and the delete-picture
     * callback pass to the view model.
     */
    var mReviewsItemData: MutableList<ReviewItemEntity>? = null

    override fun initContentView(bundle: Bundle?): Int {
        return R.layout.activity_reviews1
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // Fills the @JvmField route fields, including mReviewsParams, which the later initData
        // step needs.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        super.initData()
        // Applies the utilcode keyboard workarounds before any review views are built.
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)

        // The review items must exist before initInfoHide, and both rely on the view model already
        // being available from the base class.
        this.initReviewsItemRecyclerView()
        this.initInfoHide()
    }

    override fun onClickRightText(view: View) {
        super.onClickRightText(view)
        // The right-hand title action is forwarded to the view model with no view argument.
        viewModel.onClickMore(null)
    }

    private fun initReviewsItemRecyclerView() {
        this.mReviewsItemData = this.getReviewsItems()
        // Clearing first means a second call rebuilds the package views instead of appending
        // duplicates.
        this.binding.reviewsItemParent.removeAllViews()
        CollectionUtils.forAllDo(this.mReviewsItemData) { i, reviewItemEntity ->
            this.binding.reviewsItemParent.addView(
                this.addReviewsItemView(
                    i,
                    CollectionUtils.size(this.mReviewsItemData),
                    reviewItemEntity!!
                )
            )
        }
    }

    private fun getReviewsItems(): MutableList<ReviewItemEntity> {
        // Parses the route JSON into the order. A null mReviewsParams throws here through the !!.
        this.mResponseOrderInfoEntity = JSONObject.parseObject(
            mReviewsParams!!.mOrderDetailJsonStr,
            ResponseOrderInfoEntity::class.java
        )
        // Shares the parsed order with the view model, which uses it alongside the items on
        // submit.
        this.viewModel.mResponseOrderInfoEntity = this.mResponseOrderInfoEntity

        val mList: MutableList<ReviewItemEntity> = ArrayList()
        val mPackageList: List<PackageItemEntity>? = this.mResponseOrderInfoEntity?.packageList
        // A null or empty package list yields an empty list, so no review sections are inflated.
        if (CollectionUtils.isNotEmpty(mPackageList)) {
            for (packageItemEntity in mPackageList!!) {
                val mReviewItemEntity = ReviewItemEntity()
                mReviewItemEntity.responseOrderInfoEntity = this.mResponseOrderInfoEntity
                mReviewItemEntity.packageItemEntity = packageItemEntity
                // A package's orderItemId lists the order items it contains, and these are
                // resolved against the order's full item list.
                mReviewItemEntity.mGoodsInfoReviewsEntities =
                    this.getGoodsInfoReviewsEntities(
                        packageItemEntity.orderItemId,
                        this.mResponseOrderInfoEntity?.yfnOrderItem
                    )
                mList.add(mReviewItemEntity)
            }
        }
        return mList
    }

    private fun addReviewsItemView(
        i: Int,
        size: Int,
        reviewItemEntity: ReviewItemEntity
    ): View {
        // Inflated without a parent, so the layout params come from the later addView into
        // reviewsItemParent.
        val mView =
            LayoutInflater.from(this).inflate(R.layout.layout_review_item11, null, false)

        val mPackageIndex: TextView = mView.findViewById(R.id.packageIndex)
        val mPackageIndexParent: View = mView.findViewById(R.id.packageIndexParent)
        // Shows a 1-based package number, so i = 0 displays "1".
        mPackageIndex.text = "${i + 1}"
        // The package badge only appears when there are two or more packages. A single package
        // hides it.
        mPackageIndexParent.visibility = if (size <= 1) View.GONE else View.VISIBLE

        this.setGoodsInfoReviewsList(mView, reviewItemEntity)

        this.setLogisticService(mView, reviewItemEntity)

        return mView
    }

    private fun getGoodsInfoReviewsEntities(
        orderItemId: String,
        mYfnOrderItem: List<OrderGoodsItemsEntity>?
    ): MutableList<GoodsInfoReviewsEntity> {
        val mList: MutableList<GoodsInfoReviewsEntity> = ArrayList()
        // The ids are comma-separated, for example "a,b". Each id is compared with every order
        // item, so the result follows the id order, unmatched ids add nothing, and a repeated id
        // adds the same item twice.
        val mIdList = orderItemId.split(",")
        CollectionUtils.forAllDo(mIdList) { _, s ->
            CollectionUtils.forAllDo(mYfnOrderItem) { _, item ->
                if (StringUtils.equals(s, item.id)) {
                    val mGoodsInfoReviewsEntity = GoodsInfoReviewsEntity()
                    mGoodsInfoReviewsEntity.mOrderGoodsItemsEntity = item
                    mList.add(mGoodsInfoReviewsEntity)
                }
            }
        }
        return mList
    }

    private fun setGoodsInfoReviewsList(
        mView: View,
        reviewItemEntity: ReviewItemEntity
    ) {
        val goodsInfoReviewsItem = mView.findViewById<LinearLayout>(R.id.goodsInfoReviewsItem)
        // Emptied before filling, so each package view holds exactly the goods of its own entity.
        goodsInfoReviewsItem.removeAllViews()

        CollectionUtils.forAllDo(reviewItemEntity.mGoodsInfoReviewsEntities) { _, goodsInfoReviewsEntity ->
            goodsInfoReviewsItem.addView(this.addGoodsInfoReviewsItem(goodsInfoReviewsEntity!!))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addGoodsInfoReviewsItem(goodsInfoReviewsEntity: GoodsInfoReviewsEntity): View {
        // Builds one goods row: image, title and quantity, plus a rating bar, review text box and
        // media grid, all bound to the given entity.
        val mView = LayoutInflater.from(this)
            .inflate(R.layout.layout_goods_info_reviews_item, null, false)

        val goodsPic = mView.findViewById<ImageView>(R.id.goodsPic)
        val ratingBar: BaseRatingBar = mView.findViewById(R.id.ratingBar)
        val reviewRatingStarText: FontTextView = mView.findViewById(R.id.reviewRatingStarText)
        val reviewInput: EditText = mView.findViewById(R.id.reviewInput)
        val recyclerView: RecyclerView = mView.findViewById(R.id.recyclerView)
        val goodsName: TextView = mView.findViewById(R.id.name)
        val goodsQuantity: TextView = mView.findViewById(R.id.quantity)

        val mOrderGoodsItemsEntity = goodsInfoReviewsEntity.mOrderGoodsItemsEntity
        PubUtils.setImageUrl(goodsPic, mOrderGoodsItemsEntity.mainPic)
        goodsName.text = mOrderGoodsItemsEntity.title
        goodsQuantity.text = "x${mOrderGoodsItemsEntity.quantityOrdered}"

        // Always stores the raw rating. Only the whole values 0 to 5 map to a description string
        // and a text colour, so a value such as 3.5 updates evaluationRating but leaves
        // evaluationDesc and the label as they were. Zero uses the grey colour and 1 to 5 use the
        // orange one.
        val mRatingChangeListener = BaseRatingBar.OnRatingChangeListener { _, rating, _ ->
            goodsInfoReviewsEntity.evaluationRating = rating
            if (rating == 0F) {
                goodsInfoReviewsEntity.evaluationDesc =
                    StringUtils.getString(R.string.str_evaluation_rating0)
                reviewRatingStarText.setTextColor(ColorUtils.getColor(R.color.c_999999))
                reviewRatingStarText.text =
                    StringUtils.getString(R.string.str_evaluation_rating0)
            } else if (rating == 1F) {
                goodsInfoReviewsEntity.evaluationDesc =
                    StringUtils.getString(R.string.str_evaluation_rating1)
                reviewRatingStarText.setTextColor(ColorUtils.getColor(R.color.c_F8981C))
                reviewRatingStarText.text =
                    StringUtils.getString(R.string.str_evaluation_rating1)
            } else if (rating == 2F) {
                goodsInfoReviewsEntity.evaluationDesc =
                    StringUtils.getString(R.string.str_evaluation_rating2)
                reviewRatingStarText.setTextColor(ColorUtils.getColor(R.color.c_F8981C))
                reviewRatingStarText.text =
                    StringUtils.getString(R.string.str_evaluation_rating2)
            } else if (rating == 3F) {
                goodsInfoReviewsEntity.evaluationDesc =
                    StringUtils.getString(R.string.str_evaluation_rating3)
                reviewRatingStarText.setTextColor(ColorUtils.getColor(R.color.c_F8981C))
                reviewRatingStarText.text =
                    StringUtils.getString(R.string.str_evaluation_rating3)
            } else if (rating == 4F) {
                goodsInfoReviewsEntity.evaluationDesc =
                    StringUtils.getString(R.string.str_evaluation_rating4)
                reviewRatingStarText.setTextColor(ColorUtils.getColor(R.color.c_F8981C))
                reviewRatingStarText.text =
                    StringUtils.getString(R.string.str_evaluation_rating4)
            } else if (rating == 5F) {
                goodsInfoReviewsEntity.evaluationDesc =
                    StringUtils.getString(R.string.str_evaluation_rating5)
                reviewRatingStarText.setTextColor(ColorUtils.getColor(R.color.c_F8981C))
                reviewRatingStarText.text =
                    StringUtils.getString(R.string.str_evaluation_rating5)
            }
        }
        ratingBar.setOnRatingChangeListener(mRatingChangeListener)
        // Start every item at five stars
        mRatingChangeListener.onRatingChange(ratingBar, 5F, true)

        // Review text typed here is written into this goods entity by the watcher.
        reviewInput.addTextChangedListener(ReviewTextWatcher(goodsInfoReviewsEntity))

        val mData = goodsInfoReviewsEntity.mLocalMedia
        // The adapter is given the entity's own mLocalMedia list, so pictures chosen in this grid
        // belong to this goods item.
        val mAdapter = PictureItemAdapter(this, mData)
        // Caps the grid at 9 media items.
        mAdapter.selectMax = 9
        mAdapter.setOnItemClickListener(object : PictureItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                startPreview(mAdapter, position)
            }

            override fun openPicture() {
                requestPermission(mAdapter)
            }

            // After a removal, upload progress is recomputed by the view model over every
            // package's items, not just this one.
            override fun deletePicture() {
                viewModel.preUploadProgress(mReviewsItemData)
            }
        })
        // Shows the media grid four cells per row.
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = mAdapter

        return mView
    }

    /**
     * Asks for storage, camera, audio and the media read permissions together. The picker opens
     * only when all of them are granted. On a partial grant the denied ones are collected and
     * checked for permanent denial, and the picker stays closed.
     */
    private fun requestPermission(mAdapter: PictureItemAdapter) {
        XXPermissions.with(this@Reviews1Activity)
            .permission(
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.CAMERA,
                Permission.RECORD_AUDIO,
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_AUDIO,
                Permission.READ_MEDIA_VIDEO
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        openPicture(mAdapter)
                        return
                    }
                    val deniedList: MutableList<String> = XXPermissions.getDenied(baseContext, permissions)
                    XXPermissions.isPermanentDenied(this@Reviews1Activity, deniedList)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                }
            })
    }

    private fun startPreview(
        mAdapter: PictureItemAdapter,
        position: Int
    ) {
        // The preview list is built in the adapter's own order, so the tapped position indexes the
        // same item in the preview.
        val data = mAdapter.getData()
        val mList: MutableList<PreviewReviewMediaEntity> = ArrayList()
        CollectionUtils.forAllDo(data) { _, localMedia ->
            var path = localMedia.availablePath
            if (PictureMimeType.isContent(path) && !localMedia.isCut && !localMedia.isCompressed) {
                path = UriUtils.uri2File(Uri.parse(path))?.path ?: path
            }

            val mPreviewReviewEntity = PreviewReviewMediaEntity()
            val videoThumbnailPath = localMedia.videoThumbnailPath
            // Videos with a thumbnail preview that thumbnail. Everything else previews its own
            // path.
            mPreviewReviewEntity.thumb = if (StringUtils.isEmpty(videoThumbnailPath)) path else videoThumbnailPath
            // Marks the entries as local media rather than remote URLs.
            mPreviewReviewEntity.isLocation = true
            mPreviewReviewEntity.mimeType = localMedia.mimeType
            mPreviewReviewEntity.path = path
            mPreviewReviewEntity.width = localMedia.width
            mPreviewReviewEntity.height = localMedia.height
            mList.add(mPreviewReviewEntity)
        }
        PreviewReviewMediaActivity.start(
            PreviewReviewMediaParams().apply {
                this.position = position
                this.mPreviewReviewEntities = mList
            }
        )
    }

    /**
     * Wires the logistics satisfaction toggle, its tag list and the "other" free-text box for one
     * package, storing the results on the package's ReviewItemEntity.
     */
    private fun setLogisticService(
        mView: View,
        reviewItemEntity: ReviewItemEntity
    ) {
        val logisticSatisfied = mView.findViewById<TextView>(R.id.logisticSatisfied)
        val logisticUnsatisfied = mView.findViewById<TextView>(R.id.logisticUnsatisfied)
        val logisticRecyclerView = mView.findViewById<RecyclerView>(R.id.logisticRecyclerView)
        val logisticOtherParent = mView.findViewById<View>(R.id.logisticOtherParent)
        val logisticOtherText = mView.findViewById<EditText>(R.id.logisticOtherText)
        val logisticInputTextNumber = mView.findViewById<TextView>(R.id.logisticInputTextNumber)

        // The watcher writes the "other" text into the entity and updates the character counter
        // view.
        logisticOtherText.addTextChangedListener(
            ReviewLogisticTextWatcher(
                reviewItemEntity,
                logisticInputTextNumber
            )
        )

        val mLogisticAdapter = LogisticAdapter(reviewItemEntity, R.layout.layout_order_logistic_text_item)
        // Tapping a tag toggles its string in logisticServiceInfo, then redraws only that cell.
        mLogisticAdapter.setOnItemClickListener { adapter, _, position ->
            val item: String = mLogisticAdapter.data[position]
            if (reviewItemEntity.logisticServiceInfo.contains(item)) {
                reviewItemEntity.logisticServiceInfo.remove(item)
            } else {
                reviewItemEntity.logisticServiceInfo.add(item)
            }
            mLogisticAdapter.notifyItemChanged(position)

            // The last tag is "other" and toggles the free-text input
            if (position == adapter.itemCount - 1) {
                // Both branches empty the text box and logisticServiceInfoOther. The only
                // difference is whether the input is shown, so re-selecting "other" always starts
                // blank.
                if (reviewItemEntity.logisticServiceInfo.contains(item)) {
                    logisticOtherParent.visibility = View.VISIBLE
                    logisticOtherText.setText("")
                    reviewItemEntity.logisticServiceInfoOther = ""
                } else {
                    logisticOtherParent.visibility = View.GONE
                    logisticOtherText.setText("")
                    reviewItemEntity.logisticServiceInfoOther = ""
                }
            }
        }
        logisticRecyclerView.layoutManager = FlexboxLayoutManager(this@Reviews1Activity)
        logisticRecyclerView.adapter = mLogisticAdapter

        logisticSatisfied.setOnClickListener {
            // Tapping the option that is already selected returns early, so it does not wipe the
            // tags the user has chosen.
            if (logisticSatisfied.isSelected) {
                return@setOnClickListener
            }
            logisticSatisfied.isSelected = true
            logisticUnsatisfied.isSelected = false
            // Switching sides clears the chosen tags and the "other" text, then swaps in the
            // satisfied tag set and records isSatisfied = 1.
            logisticOtherText.setText("")
            reviewItemEntity.logisticServiceInfoOther = ""
            reviewItemEntity.logisticServiceInfo.clear()
            mLogisticAdapter.setList(getLogisticStr(true))
            reviewItemEntity.isSatisfied = 1
        }
        logisticUnsatisfied.setOnClickListener {
            if (logisticUnsatisfied.isSelected) {
                return@setOnClickListener
            }
            logisticSatisfied.isSelected = false
            // The mirror of the satisfied branch: it loads the unsatisfied tags and records
            // isSatisfied = 0.
            logisticUnsatisfied.isSelected = true
            logisticOtherText.setText("")
            reviewItemEntity.logisticServiceInfoOther = ""
            reviewItemEntity.logisticServiceInfo.clear()
            mLogisticAdapter.setList(getLogisticStr(false))
            reviewItemEntity.isSatisfied = 0
        }
    }

    /**
     * Returns five satisfied tags or six unsatisfied ones. The tag-click handler treats whichever
     * tag comes last in this list as "other".
     */
    private fun getLogisticStr(isSatisfied: Boolean): MutableList<String> {
        val mList: MutableList<String> = ArrayList()
        if (isSatisfied) {
            mList.add(StringUtils.getString(R.string.str_logistics_satisfied1))
            mList.add(StringUtils.getString(R.string.str_logistics_satisfied2))
            mList.add(StringUtils.getString(R.string.str_logistics_satisfied3))
            mList.add(StringUtils.getString(R.string.str_logistics_satisfied4))
            mList.add(StringUtils.getString(R.string.str_logistics_satisfied5))
        } else {
            mList.add(StringUtils.getString(R.string.str_logistics_unsatisfied1))
            mList.add(StringUtils.getString(R.string.str_logistics_unsatisfied2))
            mList.add(StringUtils.getString(R.string.str_logistics_unsatisfied3))
            mList.add(StringUtils.getString(R.string.str_logistics_unsatisfied4))
            mList.add(StringUtils.getString(R.string.str_logistics_unsatisfied5))
            mList.add(StringUtils.getString(R.string.str_logistics_unsatisfied6))
        }
        return mList
    }

    fun onClickSubmit(view: View) {
        val mReviewsItemData = this.mReviewsItemData
        // Does nothing until initData has built the items. The container and scroll view are
        // passed along so the view model can work with the on-screen sections.
        if (mReviewsItemData != null) {
            viewModel.onClickSubmit(
                this.mResponseOrderInfoEntity,
                mReviewsItemData,
                binding.reviewsItemParent,
                binding.nestedScrollView
            )
        }
    }

    fun openPicture(mAdapter: PictureItemAdapter) {
        // Copies the adapter's current media into a new list, which is handed to the picker as its
        // starting selection. The picker's result reaches the adapter through
        // PictureResultCallback.
        val mSelectList = ArrayList<LocalMedia>()
        mSelectList.addAll(mAdapter.getData())

        PictureSelectorActivity.openReviews(
            ActivityUtils.getTopActivity(),
            PictureSelectorParams().apply {
                this.mIsReview = true
            },
            mSelectList,
            PictureResultCallback(this@Reviews1Activity, mAdapter)
        )
    }

    /**
     * Only ACTION_DOWN is checked, so the keyboard hides once per tap. The event is still passed
     * to super so the tapped view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val mCurrentFocus = this.currentFocus
            if (this.isShouldHideKeyboard(mCurrentFocus, ev)) {
                KeyboardUtils.hideSoftInput(this)
                // Clearing focus stops the EditText from keeping the cursor after its keyboard is
                // hidden.
                if (mCurrentFocus != null) {
                    mCurrentFocus.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the raw screen coordinates of the touch with the focused EditText's on-screen
     * rectangle. The checks are strict, so a touch on an edge counts as outside. For example, left
     * = 100 and width = 200 give right = 300, and rawX = 300 returns true. A focus that is not an
     * EditText, or null, returns false.
     */
    private fun isShouldHideKeyboard(
        v: View?,
        event: MotionEvent
    ): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    /**
     * super is not called, so back never closes the screen directly and the view model's dialog
     * decides what happens.
     */
    override fun onBackPressed() {
        viewModel.showBackPressedDialog()
    }

    /**
     * The toolbar back button takes the same dialog path as the system back button.
     */
    override fun onClickBack(view: View) {
        this.onBackPressed()
    }

    /**
     * Builds the anonymity label as the info text, then a 14dp icon, then the masked nickname,
     * separated by spaces.
     */
    private fun initInfoHide() {
        val drawable =
            ResourceUtils.getDrawable(R.mipmap.order_ic_reviews_hide)
        val size = SizeUtils.dp2px(14F)
        // An image span needs explicit bounds. Without them the drawable would have no size.
        drawable.setBounds(0, 0, size, size)

        val info = StringUtils.getString(R.string.str_order_info_hide)
        var nickName = ""
        // With no stored user info, or a null nickname, the label ends with an empty name.
        val mUserInfoData = AppDatabase.getInstance().userInfoDao.getUserInfo()
        if (mUserInfoData != null) {
            nickName = mUserInfoData.nickName ?: ""
            // Mask the nickname, keeping only its first and last characters
            if (!StringUtils.isEmpty(nickName) && nickName.length > 1) {
                // For example, "Alice" becomes "A****e". A one-character name is shown unmasked
                // because of the length check above.
                val start = nickName.substring(0, 1)
                val end = nickName.substring(nickName.length - 1, nickName.length)
                nickName = "${start}****${end}"
            }
        }

        SpanUtils.with(binding.infoHide)
            .append(info)
            .append(" ")
            .appendImage(drawable, SpanUtils.ALIGN_CENTER)
            .append(" ")
            .append(nickName)
            .create()
    }

    fun onClickInfoHide(v: View) {
        // The checkbox's selected state is the source of truth, and each tap flips it and copies
        // it into the view model's isAnonymous.
        binding.checkbox.isSelected = !binding.checkbox.isSelected
        viewModel.isAnonymous.set(binding.checkbox.isSelected)
    }

}
