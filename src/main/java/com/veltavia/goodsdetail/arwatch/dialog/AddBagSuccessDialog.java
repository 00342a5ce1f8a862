/*
 * Shows a bottom-anchored, cancelable sheet confirming goods were added to the bag, with name,
 * spec, price, image and quantity filled in by setData. initViews finds every view by id and each
 * of the three buttons only dismisses the sheet, so setData must run after initViews or the view
 * fields are still null.
 */
package com.veltavia.goodsdetail.arwatch.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetail.R;

/**
 * 加购提醒
 */
public class AddBagSuccessDialog extends BaseDialog {

    private ImageView mClose;
    private TextView mQuantityItem;
    private ImageView mGoodsPic;
    private TextView mProductName;
    private TextView mSpec;
    private TextView mSalePrice;
    private TextView mQuantityCount;
    private TextView mViewBag;
    private TextView mKeepShopping;

    public AddBagSuccessDialog(Context context) {
        // Hands the bottom-sheet style and the layout to the base dialog; initViews later looks up
        // its views by id inside that layout.
        super(context, R.style.BottomDialog, R.layout.layout_add_bag_success_dialg);
    }

    @Override
    protected void initViews() {
        mClose = findViewById(R.id.close);
        mQuantityItem = findViewById(R.id.quantityItem);
        mGoodsPic = findViewById(R.id.goodsPic);
        mProductName = findViewById(R.id.productName);
        mSpec = findViewById(R.id.spec);
        mSalePrice = findViewById(R.id.salePrice);
        mQuantityCount = findViewById(R.id.quantityCount);
        mViewBag = findViewById(R.id.viewBag);
        mKeepShopping = findViewById(R.id.keepShopping);

        // Back press can close the sheet, and it is pinned to the bottom edge at full width with a
        // height set by its content.
        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        // The close, view-bag and keep-shopping buttons all just dismiss; none of them navigates
        // or changes the bag here.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mViewBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mKeepShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setData(String productName, int quantityCount, String goodsPic, String spec, String salePrice) {

        mProductName.setText(productName);
        // The quantity goes into the localized template through format, so quantityCount 2 fills
        // the template's placeholder with 2.
        mQuantityItem.setText(StringUtils.format(StringUtils.getString(R.string.str_ar_watch_successfully), quantityCount));
        mSpec.setText(spec);
        // The price stays a string; it is not parsed here, only given a currency mark by
        // addCurrency.
        mSalePrice.setText(PubUtils.addCurrency(salePrice));
        // The plain count is shown with a leading x, so 3 becomes "x3".
        mQuantityCount.setText("x" + quantityCount);
        PubUtils.setImageUrl(mGoodsPic, goodsPic);
    }
}
