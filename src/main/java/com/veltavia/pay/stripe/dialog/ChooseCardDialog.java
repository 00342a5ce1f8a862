/*
 * Shows a bottom dialog that lists saved cards and reports the one the user taps. The caller
 * passes the card list and the currently used card to setData, which builds a fresh list adapter,
 * and can register a callback with setChooseCreditListener. A tap hands the chosen entity to that
 * callback, if one is set, and closes the dialog; the close view only dismisses. setData uses the
 * list view found in initViews, so initViews must have run before it.
 */
package com.veltavia.pay.stripe.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.pay.R;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class ChooseCardDialog extends BaseDialog {

    private View mClose;
    private RecyclerView mCardRecycleList;
    private IChooseCreditListener mChooseCreditListener;

    public ChooseCardDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_choose_card);
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initViews() {
        mClose = findViewById(R.id.close);
        mCardRecycleList = findViewById(R.id.cardRecycleList);

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        // Height is six tenths of the screen height, with the integer division done first: 2400 px
        // gives 2400 / 10 * 6 = 1440, while 2345 px gives 234 * 6 = 1404 because the remainder is
        // dropped before multiplying.
        setDialogSize(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenSize(getContext())[1] / 10 * 6);
    }

    @Override
    protected void initListeners() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setData(List<ResponseCreditEntity> data, ResponseCreditEntity credit) {
        mCardRecycleList.setLayoutManager(new LinearLayoutManager(getContext()));
        String cardFormat = StringUtils.getString(R.string.str_stripe_card_number);
        // A new adapter is built on every call, so each call replaces the rows shown with the
        // given list.
        BaseQuickAdapter cardRecycleAdapter = new BaseQuickAdapter<ResponseCreditEntity, QuickViewHolder>(R.layout.layout_choose_card_item, data) {
            @Override
            protected void convert(@NonNull QuickViewHolder viewHolder, ResponseCreditEntity item) {
                // The check mark shows only on the row whose id equals the current card's id; with
                // a null current card no row is marked.
                viewHolder.setVisible(R.id.chooseStatus, (credit != null && StringUtils.equals(credit.id, item.id)) ? true : false);
                // Fills the card number format string with a fixed label and the last four
                // characters of the account, then parses the result as HTML so markup in the
                // format string is rendered.
                viewHolder.setText(R.id.cardNumber, Html.fromHtml(StringUtils.format(cardFormat, "card name", item.desensitizeAccount.substring(item.desensitizeAccount.length() - 4))));
                viewHolder.setImageUrl(R.id.cardSmallPic, item.cardSmallPic, R.mipmap.ic_pay_card_number, R.mipmap.ic_pay_card_number);
            }
        };
        mCardRecycleList.setAdapter(cardRecycleAdapter);
        cardRecycleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The callback is optional; without one a tap only closes the dialog.
                if (mChooseCreditListener != null) {
                    mChooseCreditListener.onChooseCredit((ResponseCreditEntity) cardRecycleAdapter.getItem(position));
                }
                dismiss();
            }
        });
    }

    public void setChooseCreditListener(IChooseCreditListener listener) {
        this.mChooseCreditListener = listener;
    }

    public interface IChooseCreditListener {
        void onChooseCredit(ResponseCreditEntity credit);
    }
}
