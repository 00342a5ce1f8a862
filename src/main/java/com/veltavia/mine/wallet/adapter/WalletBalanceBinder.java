/*
 * Fills one wallet balance row from a balance entity. It shows the spendable balance prefixed by
 * the currency code, the soon-expiring amount with its symbol, and the frozen amount as given.
 * Whether the frozen and expiring sections are visible is decided from the raw amounts, not the
 * display strings.
 */
package com.veltavia.mine.wallet.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseWalletBalanceEntity;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.mine.R;

public class WalletBalanceBinder extends QuickItemBinder<ResponseWalletBalanceEntity> {
    @Override
    public void convert(QuickViewHolder holder, ResponseWalletBalanceEntity entity) {
        holder.setText(R.id.expiresSoonAmount,
                PubUtils.addCurrency(entity.displayExpireAmount, entity.symbol));
        holder.setText(R.id.frozenAmount, entity.displayFrozenAmount);
        holder.setText(R.id.balanceAmount, entity.currency+":" + entity.displayCanUseBalanceAmount);
        // Hidden when compareEqualsZero is true for the raw frozenAmount, while the text above
        // comes from displayFrozenAmount.
        holder.setGone(R.id.frozenAmountParent, BigDecimalUtils.compareEqualsZero(entity.frozenAmount));
        holder.setGone(R.id.expiresParent, BigDecimalUtils.compareEqualsZero(entity.expireAmount));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wallet_balance_item;
    }
}
