/*
 * Feeds a list of credit card entities into a banner carousel. Each page inflates the credit item
 * layout into a BannerCreditHolder, loads the card background from the entity's image URL and
 * shows a masked card number built from the account string.
 */
package com.veltavia.pay.stripe.adapter;

import android.view.ViewGroup;

import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.pay.R;
import com.veltavia.pay.stripe.adapter.viewholder.BannerCreditHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerCreditAdapter extends BannerAdapter<ResponseCreditEntity, BannerCreditHolder> {

    public BannerCreditAdapter(List resources) {
        super(resources);
    }

    @Override
    public BannerCreditHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerCreditHolder(BannerUtils.getView(parent, R.layout.layout_banner_credit_item));
    }

    @Override
    public void onBindView(BannerCreditHolder holder, ResponseCreditEntity data, int position, int size) {
        PubUtils.setImageUrl(holder.mBannerBackground, data.cardUrl);
        String desensitizeAccount = data.desensitizeAccount;
        // Keeps the first four and the last four characters of the desensitized account, with
        // fixed masks between them, so "4242424242424242" shows as "4242 **** **** 4242". An
        // account shorter than four characters makes substring throw.
        holder.mCardNumber.setText(desensitizeAccount.substring(0, 4) + " **** **** " + desensitizeAccount.substring(desensitizeAccount.length()-4));
    }
}
