package com.veltavia.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.veltavia.mine.credit.CreditCardActivity;
import com.veltavia.mine.wallet.WalletActivity;
import com.veltavia.mineservice.MineServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends MineTestSupport {

    /** Me15: the saved cards are listed masked; one is deleted. */
    @Test
    public void savedCardsAreListedAndDeleted() {
        mine.addCard(user.id, "4242 4242 4242 4242", "12", "2030");
        MineServiceProvider.INSTANCE.startCreditCard();
        View cards = followTo(CreditCardActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(cards, "4242") != null);
        click(cards, "Delete");
        waitFor(() -> mine.cards(user.id).isEmpty());
    }

    /** Me16: the wallet shows the balance of each currency and the history of movements. */
}
