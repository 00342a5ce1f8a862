/*
 * Shows one image SKU option as an ImageView inside the item frame. Glide fills it from the
 * attribute's URL once updateSelectValue runs after setAttribute, and a selector drawable set as
 * foreground draws the selection state over the picture.
 */
package com.veltavia.coreres.widgets.spec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.spec.utils.ScreenUtils;

/**
 * 说明:图片SKU view
 *
 */
public class ImageItemView extends ItemView {
    private ImageView mImageView;

    public ImageItemView(Context context, boolean isListMainSkus) {
        super(context, isListMainSkus);
        init(context);
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * isListMainSkus is read after the ItemView constructor has set it, giving a 30 image for the
     * main-SKU list and 44 otherwise. The 2 padding on every side leaves a gap between the frame
     * edge and the image.
     */
    private void init(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new FrameLayout.LayoutParams(ScreenUtils.dp2PxInt(context, isListMainSkus ? 30 : 44), ScreenUtils.dp2PxInt(context, isListMainSkus ? 30 : 44)));
        int padding = ScreenUtils.dp2PxInt(context, 2);
        setPadding(padding, padding, padding, padding);
        setForeground(getResources().getDrawable(R.drawable.ic_sku_image_item_selector, null));
    }


    @Override
    public void updateSelectValue() {
        // Glide loads the image asynchronously, using mContext as its lifecycle scope.
        Glide.with(mContext).load(getUrl()).into(mImageView);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

}
