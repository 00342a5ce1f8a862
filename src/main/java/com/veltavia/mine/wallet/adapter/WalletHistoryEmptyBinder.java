/*
 * Supplies the fixed empty-history layout. convert leaves it untouched, so the string item's value
 * is never displayed.
 */
package com.veltavia.mine.wallet.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.mine.R;

public class WalletHistoryEmptyBinder extends QuickItemBinder<String> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_wallet_history_empty;
    }

    @Override
    public void convert(QuickViewHolder holder, String data) {

    }
}
