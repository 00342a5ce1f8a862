/*
 * Binds one wallet history entry: the date (formatted with the locale pattern read once at
 * construction), the title, the running balance and a signed amount. A type of 1 is shown as a
 * credit with "+", and any other type as a debit with "-". The English typeDesc then decides
 * whether the row also shows a valid-until date, an order id, or neither.
 */
package com.veltavia.mine.wallet.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseWalletHistoryEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.mine.R;

public class WalletHistoryBinder extends QuickItemBinder<ResponseWalletHistoryEntity> {

    private String mDataFormat = "";

    public WalletHistoryBinder() {
        // The pattern is fetched once per binder, so a locale change reaches only binders created
        // afterwards.
        mDataFormat = LocaleUtils.getDataFormat();
    }

    @Override
    public void convert(QuickViewHolder holder, ResponseWalletHistoryEntity historyEntity) {
        int position = holder.getLayoutPositionEx();
        int size = getAdapter().getItemCount();
        // The divider is hidden only on the adapter's last row; with 5 items, position 4 hides it
        // and positions 0 to 3 show it.
        holder.setVisible(R.id.line, position != size - 1);
        holder.setText(R.id.time, TimeUtils.millis2String(historyEntity.takeStamp,mDataFormat));
        holder.setText(R.id.title, historyEntity.title);
        holder.setText(R.id.balanceAmount, PubUtils.addCurrency(historyEntity.displayBalance, historyEntity.symbol));
        if (historyEntity.type == 1) {
            holder.setText(R.id.amount,
                    "+" + PubUtils.addCurrency(historyEntity.displayAmount, historyEntity.symbol));
            // Every branch sets both amountValidToTime and orderId, so a row's visibility never
            // depends on what it showed before. StringUtils.equals accepts a null typeDesc, which
            // falls through to the else branch.
            if (StringUtils.equals("System Send", historyEntity.typeDesc)) {
                holder.setVisible(R.id.amountValidToTime, true);
                holder.setGone(R.id.orderId, true);

                // expireDate is formatted with the same pattern as takeStamp.
                String validToTime = TimeUtils.millis2String(historyEntity.expireDate, mDataFormat);
                holder.setText(R.id.amountValidToTime,
                        StringUtils.getString(R.string.str_wallet_history_valid_before) +" " +validToTime);

            } else if (StringUtils.equals("Refund", historyEntity.typeDesc)) {
                holder.setGone(R.id.amountValidToTime, true);
                holder.setVisible(R.id.orderId, true);
                holder.setText(R.id.orderId, "ID:" + historyEntity.id);
            } else {
                holder.setGone(R.id.amountValidToTime, true);
                holder.setGone(R.id.orderId, true);
            }
        } else {
            holder.setText(R.id.amount,
                    "-" +
                            "" + PubUtils.addCurrency(historyEntity.displayAmount, historyEntity.symbol));
            // Debits show the id only for "Order Pay"; "Expired" and any other description hide
            // both extra views.
            if (StringUtils.equals("Order Pay", historyEntity.typeDesc)) {
                holder.setGone(R.id.amountValidToTime, true);
                holder.setVisible(R.id.orderId, true);
                holder.setText(R.id.orderId, "ID:" + historyEntity.id);
            } else if (StringUtils.equals("Expired", historyEntity.typeDesc)) {
                holder.setGone(R.id.amountValidToTime, true);
                holder.setGone(R.id.orderId, true);
            } else {
                holder.setGone(R.id.amountValidToTime, true);
                holder.setGone(R.id.orderId, true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wallet_history_item;
    }
}
