/*
 * Holds the image view with id imageView from the advert image layout, which AdvertAdapter fills
 * with the entry's picture.
 */
package com.veltavia.coreres.widgets.advert;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.R;

public class AdvertImageVH extends RecyclerView.ViewHolder {
    
    public ImageView mImageView;

    public AdvertImageVH(View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.imageView);
    }
}
