/*
 * Bottom sheet that asks for a card's security code before payment. The constructor sets the
 * layout, finds the views and attaches the listeners in that order, so the views exist as soon as
 * the sheet is built. setData then shows the first and last four characters of the chosen card's
 * account. The help view opens a CvvDialog on top, and the confirm button passes the entered code
 * to the listener and closes the sheet.
 */
package com.veltavia.pay.stripe.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.pay.R;

public class SecurityCvvDialog extends BottomSheetDialog {

    private View mClose;
    private TextView mCardNumberPrefix;
    private TextView mCardNumberSuffix;
    private EditText mCvv;
    private TextView mConfirmPayment;
    private View mCvvHelp;
    private ISecurityCvvListener mSecurityCvvListener;

    public SecurityCvvDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        // The content must be set before initViews, because findViewById searches this layout.
        setContentView(R.layout.layout_security_cvv_dialog);
        initViews();
        initListeners();
    }

    protected void initViews() {
        mClose = findViewById(R.id.close);
        mCardNumberPrefix = findViewById(R.id.cardNumberPrefix);
        mCardNumberSuffix = findViewById(R.id.cardNumberSuffix);
        mCvv = findViewById(R.id.cvv);
        mCvvHelp = findViewById(R.id.cvvHelp);
        mConfirmPayment = findViewById(R.id.confirmPayment);
    }

    protected void initListeners() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mCvvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CvvDialog dialog = new CvvDialog(getContext());
                dialog.show();
            }
        });
        mConfirmPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are stripped, so "1 2 3" becomes "123" and input made only of spaces
                // counts as empty.
                String cvv = mCvv.getText().toString().replaceAll(" ", "");
                // With no listener or an empty code the tap does nothing and the sheet stays open.
                if (mSecurityCvvListener != null && !StringUtils.isEmpty(cvv)) {
                    mSecurityCvvListener.onSecurityCvv(cvv);
                    dismiss();
                }
            }
        });
    }

    public void setData(ResponseCreditEntity credit) {
        // The account needs at least four characters; its two ends go into separate text views
        // around the masked middle in the layout.
        String number = credit.desensitizeAccount;
        mCardNumberPrefix.setText(number.substring(0, 4));
        mCardNumberSuffix.setText(number.substring(number.length() - 4));
    }

    public void setSecurityCvvListener(ISecurityCvvListener listener) {
        this.mSecurityCvvListener = listener;
    }

    public interface ISecurityCvvListener {
        void onSecurityCvv(String cardCvv);
    }
}
