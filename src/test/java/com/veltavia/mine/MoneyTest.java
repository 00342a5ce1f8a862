/*
 * Tests the saved cards page and the wallet page. Cards and wallet movements are seeded on the
 * stub server through `mine`, the page is started through MineServiceProvider and followed, and
 * the test then reads visible texts or, for paging, the history list's adapter data directly.
 */
package com.veltavia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.http.entitynew.ResponseWalletHistoryEntity;
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout;

import com.veltavia.mine.credit.CreditCardActivity;
import com.veltavia.mine.wallet.WalletActivity;
import com.veltavia.mineservice.MineServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends MineTestSupport {

    /** The saved cards are listed masked; one is deleted. */
    @Test
    public void savedCardsAreListedAndDeleted() {
        // The card is seeded with its full number; the page is expected to show "4242" as a text
        // of its own.
        mine.addCard(user.id, "4242 4242 4242 4242", "12", "2030");
        MineServiceProvider.INSTANCE.startCreditCard();
        View cards = followTo(CreditCardActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(cards, "4242") != null);
        // No confirmation dialog is clicked here, so the delete request starts from this one
        // click.
        click(cards, "Delete");
        waitFor(() -> mine.cards(user.id).isEmpty());
    }

    /** The wallet shows the balance of each currency and the history of movements, 20 a page. */
    @Test
    public void walletShowsBalanceAndHistory() {
        // Twenty small movements fill exactly one page of 20; balance trace: 20 × 0.10 = 2.00,
        // plus 20.00, minus 7.50 gives 14.50.
        for (int i = 1; i <= 20; i++) mine.walletMove(user.id, "USD", "$", new BigDecimal("0.10"), "Cashback " + i, "Refund", null, 0);
        mine.walletMove(user.id, "USD", "$", new BigDecimal("20.00"), "Refund of order O7", "Refund", "O7", 0);
        mine.walletMove(user.id, "USD", "$", new BigDecimal("-7.50"), "Paid order O8", "Order Pay", "O8", 0);
        MineServiceProvider.INSTANCE.startWallet();
        WalletActivity page = followTo(WalletActivity.class);
        View wallet = page.getWindow().getDecorView();
        // "USD:14.50" is the balance traced above, shown per currency.
        waitFor(() -> withText(wallet, "USD:14.50") != null && withText(wallet, "Refund of order O7") != null);
        assertTrue(texts(wallet).contains("-$7.50"));

        // the second page (the two oldest movements) follows the first
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.walletHistoryList)).getAdapter();
        // 22 movements exist, so only the first 20 are loaded until more are asked for.
        assertEquals(20, rows.getData().size());
        ((PagingStateRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> rows.getData().size() == 22);
        // Index 21 is the last row; Cashback 1 was added first, so the oldest movement comes last
        // and the list runs newest first.
        assertEquals("Cashback 1", ((ResponseWalletHistoryEntity) rows.getData().get(21)).title);
    }
}
