/*
 * Renders the balance row for a currency with no balance entity. The string item takes the place
 * of entity.currency, so "EUR" shows as "EUR:0.00".
 */
package com.veltavia.mine.wallet.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.mine.R;

public class WalletBalanceEmptyBinder extends QuickItemBinder<String> {
    @Override
    public void convert(QuickViewHolder holder, String data) {
        holder.setText(R.id.balanceAmount, data + ":0.00");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wallet_balance_empty;
    }
}
