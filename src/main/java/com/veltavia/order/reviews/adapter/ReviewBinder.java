/*
 * Binds one ReviewEntity row: the item's title and picture, a star rating, a free-text review and
 * a three-column grid of attached pictures. Each user edit is written straight back into that
 * entity. Rows are recycled, so convert replaces or detaches the listeners left by the previous
 * binding before pushing the entity's stored values into the views; edits then land in the entity
 * currently shown. The picture grid gets a fresh ReviewPicAdapter per binding. Tapping its add
 * tile opens the picker through selectPics, which inserts the chosen picture at the front of
 * reviewPics, and a close button removes an entry.
 */
package com.veltavia.order.reviews.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.willy.ratingbar.BaseRatingBar;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.coreres.utils.ImageFileCompressEngine;
import com.veltavia.coreres.utils.MeOnMediaEditInterceptListener;
import com.veltavia.coreres.utils.UriToFileSandBoxEngine;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.order.R;
import com.veltavia.order.reviews.entity.ReviewEntity;
import com.veltavia.order.reviews.entity.ReviewPicShowEntity;
import com.veltavia.order.reviews.vm.ReviewsVM;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 商品评价列表
 */
public class ReviewBinder extends QuickItemBinder<ReviewEntity> {
    /**
     * Rating labels, indexed by whole stars minus one.
     */
    private final String[] mReviewStarLevelText;
    private final int mRounded;
    private BaseBinderAdapter mBaseBinderAdapter;
    private ReviewsVM mViewModel;

    public ReviewBinder(BaseBinderAdapter mBaseBinderAdapter, ReviewsVM mViewModel) {
        this.mBaseBinderAdapter = mBaseBinderAdapter;
        this.mViewModel = mViewModel;
        mReviewStarLevelText = StringUtils.getStringArray(R.array.review_star_level_text);
        mRounded = AutoSizeUtils.dp2px(Utils.getApp(), 12f);
    }


    @Override
    public void convert(QuickViewHolder helper, ReviewEntity reviewEntity) {
        OrderGoodsItemsEntity mOrderGoodsItemsEntity = reviewEntity.mOrderGoodsItemsEntity;
        helper.setText(R.id.name, mOrderGoodsItemsEntity.title);
        String mainPic = mOrderGoodsItemsEntity.mainPic;
        helper.setImageUrl(R.id.goodsPic, mainPic, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);

        //星级评分
        BaseRatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setTag(helper.getLayoutPositionEx());
        // The listener is replaced before the setRating call below, so the rating pushed into a
        // recycled bar is written back to this row's entity, not to the one the bar showed before.
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                reviewEntity.reviewRatingStarNumber = rating;
                // The index is the truncated rating minus one: 4.0 gives index 3, and 3.5
                // truncates to 3, giving index 2.
                helper.setText(R.id.reviewRatingStarText, mReviewStarLevelText[(int) reviewEntity.reviewRatingStarNumber - 1]);
            }
        });
        ratingBar.setRating(reviewEntity.reviewRatingStarNumber);
        helper.setText(R.id.reviewRatingStarText, mReviewStarLevelText[(int) reviewEntity.reviewRatingStarNumber - 1]);

        //文本评价
        EditText reviewInput = helper.getView(R.id.reviewInput);
        String format = StringUtils.getString(R.string.str_reviews_the_number_of_words_is_limited);
        helper.setText(R.id.reviewCharacterCount, StringUtils.format(format, reviewEntity.reviewInputText.length()));
        // The previous binding's watcher is kept in the tag. Removing it before setText stops the
        // stored text from being written into another entity, and stops watchers piling up on a
        // recycled field.
        if (reviewInput.getTag() instanceof TextWatcher) {
            reviewInput.removeTextChangedListener((TextWatcher) reviewInput.getTag());
        }
        reviewInput.setText(reviewEntity.reviewInputText);
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is stored trimmed and the counter counts the trimmed text, so typing "  ab
                // " stores "ab" and shows 2.
                reviewEntity.reviewInputText = s.toString().trim();
                helper.setText(R.id.reviewCharacterCount, StringUtils.format(format, reviewEntity.reviewInputText.length()));
            }
        };
        // The watcher is added only after setText, so loading the stored text does not trigger it;
        // the tag keeps it for the next binding to remove.
        reviewInput.addTextChangedListener(mTextWatcher);
        reviewInput.setTag(mTextWatcher);

        //晒图
        RecyclerView reviewsPicList = helper.getView(R.id.reviewsPicList);
        GridLayoutManager layoutManage = new GridLayoutManager(reviewsPicList.getContext(), 3);
        reviewsPicList.setLayoutManager(layoutManage);
        GridSpaceItemDecoration mGridSpaceItemDecoration = new GridSpaceItemDecoration(SizeUtils.dp2px(10f), false);
        mGridSpaceItemDecoration.setNoShowSpace(0, 0);
        // Decorations from earlier bindings are removed first, so the 10dp spacing is not stacked
        // again each time this view is rebound.
        int itemDecorationCount = reviewsPicList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            reviewsPicList.removeItemDecorationAt(i);
        }
        reviewsPicList.addItemDecoration(mGridSpaceItemDecoration);
        ReviewPicAdapter reviewPicAdapter = new ReviewPicAdapter();
        reviewsPicList.setAdapter(reviewPicAdapter);
        // When reviewPics is non-null, setListData edits that very list, so the list also holds
        // the trailing add tile. When it is null, the adapter gets its own list and the entity
        // stays null until a picture is picked.
        reviewPicAdapter.setListData(reviewEntity.reviewPics);
        reviewPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getData().get(position);
                // Tapping a picture only toasts its path; any other entry is the add tile, which
                // opens the picker.
                if (multiItemEntity instanceof ReviewPicShowEntity) {
                    ToastUtils.showShort(((ReviewPicShowEntity) multiItemEntity).pic);
                } else {
                    selectPics(reviewEntity, reviewPicAdapter);
                }

            }
        });

        reviewPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final int id = view.getId();
                if (id == R.id.feedback_close) {
                    // The close button shows only on pictures, which sit before the add tile in
                    // the same order as reviewPics, so position indexes the right entry.
                    // setListData then re-adds the tile if there is room.
                    reviewEntity.reviewPics.remove(position);
                    reviewPicAdapter.setListData(reviewEntity.reviewPics);
                }
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_reviews_item;
    }

    /**
     * Opens a single-image gallery with a camera entry from the current top activity, with video
     * turned off. The chosen picture goes into this row's entity and its picture adapter.
     */
    private void selectPics(ReviewEntity reviewEntity, ReviewPicAdapter reviewPicAdapter) {
        Activity mActivity = ActivityUtils.getTopActivity();
        PictureSelector.create(mActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new UriToFileSandBoxEngine())
                .setEditMediaInterceptListener(new MeOnMediaEditInterceptListener(mActivity))
                .setCompressEngine(new ImageFileCompressEngine())
                .isDisplayCamera(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isWithSelectVideoImage(false)
                .setLanguage(2)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is used, matching single selection; a cancel or an
                        // empty result changes nothing.
                        if (result != null && result.size() > 0) {
                            String availablePath = result.get(0).getAvailablePath();

                            ReviewPicShowEntity mReviewPicShowEntity = new ReviewPicShowEntity();
                            mReviewPicShowEntity.pic = availablePath;
                            // A null or empty list is replaced by a new one, so from here on the
                            // entity owns a list.
                            if (CollectionUtils.isEmpty(reviewEntity.reviewPics)) {
                                reviewEntity.reviewPics = new ArrayList<>();
                            }
                            // Newer pictures go first. setListData then strips the add tile and
                            // appends a fresh one only while fewer than five pictures are present.
                            reviewEntity.reviewPics.add(0, mReviewPicShowEntity);
                            reviewPicAdapter.setListData(reviewEntity.reviewPics);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

}
