/*
 * A centered retention dialog that shows what the user would give up by leaving checkout: free
 * shipping, a discount, or both. initViews looks up the views and wires the close,
 * keep-checking-out and return-to-bag actions. setInfo then fills the title and saved-money text
 * and toggles the two benefit rows. setInfo reads fields that only initViews assigns, so initViews
 * must have run first.
 */
package com.veltavia.order.placeorder;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.mainservice.MainServiceProvider;
import com.veltavia.order.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * retention
 */
public class RetentionDialog extends BaseDialog {
    /**
     * Benefit rows toggled by setInfo: freeShippingLayout follows isFreeShip and discountLayout
     * follows discount > 0.
     */
    private View discountLayout;
    private View freeShippingLayout;
    private TextView mTitle;
    private TextView dialog_content1;
    private TextView dialog_content2;
    private View return_to_bag;
    private View  keep_checking_out;

    public RetentionDialog(@NonNull Context context) {
        super(context, R.layout.layout_retention_dialog);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Close and keep-checking-out only dismiss, so the user stays on the checkout screen.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTitle = findViewById(R.id.dialog_title);
        dialog_content1 = findViewById(R.id.dialog_content1);
        dialog_content2 = findViewById(R.id.dialog_content2);
        freeShippingLayout = findViewById(R.id.freeShippingLayout);
        discountLayout = findViewById(R.id.discountLayout);

        return_to_bag = findViewById(R.id.return_to_bag);
        keep_checking_out = findViewById(R.id.keep_checking_out);
        keep_checking_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return_to_bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main view on its "Bag" tab from whichever activity is on top; the
                // dialog is not dismissed here.
                MainServiceProvider.INSTANCE.startMainView(ActivityUtils.getTopActivity(),"Bag");
            }
        });

        // Back may cancel the dialog, but touches outside the 286dp-wide window do not.
        setCancelable(true);
        setDialogGravity(Gravity.CENTER);
        setDialogSize(AutoSizeUtils.dp2px(getContext(), 286), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Registers the dialog itself as its own dismiss listener.
        setOnDismissListener(this);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns false, leaving the title and saved-money text untouched, when there is neither free
     * shipping nor a positive discount, so the caller can skip showing the dialog. The US locale
     * builds the highlighted phrase in code and inserts it into one shared title string; other
     * locales pick one of three localized titles and highlight only the amount.
     */
    public boolean setInfo(boolean isFreeShip, double discount) {
        if (LocaleUtils.isUs()) {
            String title = "";
            if (isFreeShip) {
                freeShippingLayout.setVisibility(View.VISIBLE);
                if (discount > 0) {
                    discountLayout.setVisibility(View.VISIBLE);
                    // Example: a discount of 5 formats as "5.00", goes through
                    // PubUtils.addCurrency, and is wrapped in the orange font tag for
                    // Html.fromHtml to render.
                    title = String.format("<font color=\"#F59235\">free shipping</font> & a <font color=\"#F59235\">%s discount</font>", PubUtils.addCurrency(String.format("%.2f", discount)));
                } else {
                    discountLayout.setVisibility(View.GONE);
                    title = "<font color=\"#F59235\">free shipping</font>";
                }
            } else {
                freeShippingLayout.setVisibility(View.GONE);
                if (discount > 0) {
                    discountLayout.setVisibility(View.VISIBLE);
                    title = String.format("a <font color=\"#F59235\">%s discount</font>", PubUtils.addCurrency(String.format("%.2f", discount)));
                } else {
                    return false;
                }
            }
            // The legacy HTML mode turns the font tags into coloured spans.
            mTitle.setText(Html.fromHtml(StringUtils.getString(R.string.str_retention_title, title), Html.FROM_HTML_MODE_LEGACY));
        } else {
            if (isFreeShip) {
                freeShippingLayout.setVisibility(View.VISIBLE);
                if (discount > 0) {
                    discountLayout.setVisibility(View.VISIBLE);
                    mTitle.setText(Html.fromHtml(StringUtils.getString(R.string.str_retention_title_freeship_discount, String.format("<font color=\"#F59235\">%s</font>", PubUtils.addCurrency(String.format("%.2f", discount)))), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    discountLayout.setVisibility(View.GONE);
                    mTitle.setText(Html.fromHtml(StringUtils.getString(R.string.str_retention_title_freeship), Html.FROM_HTML_MODE_LEGACY));
                }
            } else {
                freeShippingLayout.setVisibility(View.GONE);
                if (discount > 0) {
                    discountLayout.setVisibility(View.VISIBLE);
                    mTitle.setText(Html.fromHtml(StringUtils.getString(R.string.str_retention_title_discount, String.format("<font color=\"#F59235\">%s</font>", PubUtils.addCurrency(String.format("%.2f", discount)))), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    return false;
                }
            }
        }
        // Runs for every true result, including free shipping with no discount, where the amount
        // formats as "0.00"; %.2f rounds in the default locale, so 3.456 becomes "3.46".
        dialog_content2.setText(StringUtils.getString(R.string.str_saved_money, PubUtils.addCurrency(String.format("%.2f", discount))));
        return true;
    }
}
