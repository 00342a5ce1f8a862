/*
 * Holds the two views of one credit banner page. They are looked up once by id from the inflated
 * item view, so the adapter can set the card image and number on every bind without searching
 * again.
 */
package com.veltavia.pay.stripe.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.pay.R;

public class BannerCreditHolder extends RecyclerView.ViewHolder {

    public ImageView mBannerBackground;
    public TextView mCardNumber;

    public BannerCreditHolder(@NonNull View itemView) {
        super(itemView);
        mBannerBackground = itemView.findViewById(R.id.bannerBackground);
        mCardNumber = itemView.findViewById(R.id.cardNumber);
    }
}
