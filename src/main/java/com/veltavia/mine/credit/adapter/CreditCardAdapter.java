/*
 * Binds each credit card entity to one row of layout_item_credit_card, showing the first and last
 * four characters of its masked account. The row's delete button goes to the view model, which
 * removes the row from this adapter once the server confirms.
 */
package com.veltavia.mine.credit.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.coreres.widgets.swipelayout.SwipeMenuLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.credit.vm.CreditCardVM;

/**
 * 信用卡 adapter
 */
public class CreditCardAdapter extends BaseQuickAdapter<ResponseCreditEntity, QuickViewHolder> {
    private CreditCardVM mViewModel;

    public CreditCardAdapter(CreditCardVM viewModel) {
        super(R.layout.layout_item_credit_card);
        this.mViewModel = viewModel;
    }

    @Override
    protected void convert(QuickViewHolder holder, final ResponseCreditEntity responseCreditEntity) {
        // Every row gets the same background image; nothing in the entity selects it.
        holder.setBackgroundResource(R.id.creditCardBackground, R.mipmap.ic_credit_visa);
        // 前四位，到最后四位
        holder.setText(R.id.creditCardNumberStart, responseCreditEntity.desensitizeAccount.substring(0, 4));
        // desensitizeAccount needs at least four characters or substring throws; for
        // "ABCD****WXYZ" the two fields show "ABCD" and "WXYZ".
        holder.setText(R.id.creditCardNumberEnd, responseCreditEntity.desensitizeAccount.substring(responseCreditEntity.desensitizeAccount.length() - 4));

        final SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipeMenuLayout);
        //删除信用卡
        View delete = holder.getView(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swiped menu first, so the row does not stay open while the request
                // runs.
                swipeMenuLayout.smoothClose();
                mViewModel.requestDeleteCredit(CreditCardAdapter.this, responseCreditEntity);
            }
        });
    }
}
