/*
 * Tests card payment for an order created with the Stripe method, both on the saved-card page and
 * on the new-card tab, against the stub server's PayState. params() must run first in each test,
 * because it signs in, creates the order, and fills the user and order fields the rest of the test
 * reads. PayState.cardNetwork decides whether a charge goes through. cardsGoThrough() sets it to
 * mark the charged order paid, and the declined test never calls it. Assertions read the order's
 * status, the charges the stub recorded and the requests the server received.
 */
package com.veltavia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.login.LoginTests;
import com.veltavia.order.OrderTests;
import com.veltavia.pay.stripe.StripeActivity;
import com.veltavia.pay.stripe.StripeActivity1;
import com.veltavia.pay.stripe.fragments.NewCardFragment;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.params.PaymentRouterEnums;
import com.veltavia.payservice.params.StripePaymentParams;
import com.veltavia.stub.server.MineState;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.PayState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying an order by card, saved or new, and the card checks and the declined (unpaid) path. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Both are set by params() and stay null until it runs.
     */
    private ShopState.User user;
    private JsonObject order;

    private StripePaymentParams params() {
        user = CoreresTests.signIn(shop.state());
        order = PayTests.order(shop.state(), user, "Stripe");
        StripePaymentParams params = new StripePaymentParams();
        // Marks the payment as coming from placing an order; the order's detail travels with it as
        // a JSON string.
        params.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
        params.mOrderId = order.get("id").getAsString();
        params.mOrderDetailJsonStr = PayTests.detailJson(order);
        return params;
    }

    private PayState pay() {
        return PayTests.pay(shop.state());
    }

    /** The card network lets charges through (the test stands in for it): the order charged is paid. */
    private void cardsGoThrough() {
        OrderState orders = shop.state().feature(OrderState.class);
        // Each charge is matched by its orderId to the server's order, which is marked paid; the
        // tests then expect PROCESSING.
        pay().cardNetwork = charge -> OrderTests.paid(orders, orders.anyOrder(charge.orderId));
    }

    /** The new-card tab of /payment/addNewCard, the page "add a card" opens. */
    private NewCardFragment newCard(StripePaymentParams params) {
        // Opens the add-a-card page with the same params the saved-card path uses.
        PaymentServiceProvider.INSTANCE.startCreditAddPayment(params);
        StripeActivity1 page = OrderTests.startNext(null, StripeActivity1.class);
        NewCardFragment[] found = new NewCardFragment[1];
        // The tab is accepted only once it is resumed and its BIN rules have loaded, so
        // cardChecksStopWhatCantBePaid can read the rule for prefix 4.
        CoreresTests.await(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NewCardFragment && fragment.isResumed()) found[0] = (NewCardFragment) fragment;
            }
            return found[0] != null && !found[0].viewModel.mCacheCardRule.isEmpty();
        });
        return found[0];
    }

    private void fill(NewCardFragment card, String number, String expiry, String cvv) {
        card.binding.cardNumber.setText(number);
        // The expiry is written straight into the view model's observable instead of a view.
        // executePendingBindings then flushes data binding, so views and model agree before Pay
        // now is clicked.
        card.viewModel.mExpireDate.set(expiry);
        card.binding.cvv.setText(cvv);
        card.binding.executePendingBindings();
    }

    private static void purchase(NewCardFragment card) {
        OrderTests.withText(card.binding.getRoot(), "Pay now").performClick();
    }

    @Test
    public void savedCardPaysWithItsCvvSentEncrypted() {
        StripePaymentParams params = params();
        // Stores a card ending 4242 that expires 12/2099, which the page is expected to show as
        // the chosen card.
        shop.state().feature(MineState.class).addCard(user.id, "4242424242424242", "12", "2099");
        cardsGoThrough();
        PaymentServiceProvider.INSTANCE.startCreditPayment(params);
        StripeActivity page = OrderTests.startNext(null, StripeActivity.class);
        CoreresTests.await(() -> page.binding.chooseCardParent.getVisibility() == View.VISIBLE);
        assertTrue(page.binding.cardNumber.getText().toString().endsWith("4242"));

        OrderTests.withText(page.binding.getRoot(), "Pay now").performClick();
        // Pay now on a saved card asks for the CVV in a dialog, and ShadowDialog returns the most
        // recent dialog shown.
        Dialog cvv = ShadowDialog.getLatestDialog();
        ((EditText) cvv.findViewById(R.id.cvv)).setText("123");
        cvv.findViewById(R.id.confirmPayment).performClick();

        CoreresTests.await(page::isFinishing);
        assertEquals(OrderState.PROCESSING, PayTests.status(order));
        // The charge receives the plain 123 while the request's cvc differs, so the CVV reaches
        // the server in another form.
        assertEquals("123", pay().charges.get(0).cvc);
        assertNotEquals("123", shop.server().lastCall("v1/pay/stripePayment").param("cvc"));
    }

    @Test
    public void newCardPaysAndIsRememberedWhenAsked() {
        NewCardFragment card = newCard(params());
        // the billing box shows the order's billing address, which it may change
        assertEquals("Ann Lee", card.binding.name.getText().toString());
        assertEquals("Austin TX United States 73301", card.binding.provinceCityDistrict.getText().toString().trim());
        cardsGoThrough();
        fill(card, "4242 4242 4242 4242", "12/2099", "123");
        // Both the switch and the view model's flag are set, so the remember choice holds
        // whichever one the payment reads.
        card.binding.switchButton.setChecked(true);
        card.viewModel.mIsRemember.set(true);
        purchase(card);

        // the server marks the order paid, then saves the card
        CoreresTests.await(() -> OrderState.PROCESSING.equals(PayTests.status(order))
                && !shop.state().feature(MineState.class).cards(user.id).isEmpty());
        // The number reaches the charge without spaces, and the saved card keeps only a masked
        // form that shows the first and last four digits.
        assertEquals("4242424242424242", pay().charges.get(0).account);
        assertEquals("4242 **** **** 4242", shop.state().feature(MineState.class).cards(user.id).get(0).desensitizeAccount);
    }

    @Test
    public void cardChecksStopWhatCantBePaid() {
        NewCardFragment card = newCard(params());
        cardsGoThrough();
        // the BIN rule reached the page: a Visa prefix names its picture
        assertTrue(card.viewModel.mCacheCardRule.get("4").endsWith("card-visa.png"));

        // Three attempts the page itself must refuse: an empty number, a number that differs from
        // the valid one only in its last digit, and an empty CVV.
        fill(card, "", "12/2099", "123");
        purchase(card);
        assertEquals("Please enter the card number.", card.binding.cardNumberErrorText.getText().toString());
        fill(card, "4242 4242 4242 4241", "12/2099", "123");
        purchase(card);
        assertEquals("This card number is not valid.", card.binding.cardNumberErrorText.getText().toString());
        fill(card, "4242 4242 4242 4242", "12/2099", "");
        purchase(card);
        assertEquals(View.VISIBLE, card.binding.cvvErrorText.getVisibility());
        CoreresTests.await(() -> true);
        // None of the three refused attempts may have reached the payment endpoint.
        assertNull(shop.server().lastCall("v1/pay/stripePayment"));

        // what only the gateway can tell: an expired card, a short CVV
        fill(card, "4242 4242 4242 4242", "01/2020", "123");
        purchase(card);
        // Each gateway refusal shows as a toast, which is awaited because it arrives only after
        // the server replies.
        CoreresTests.await(() -> "This card has expired".equals(LoginTests.toast()));
        fill(card, "4242 4242 4242 4242", "12/2099", "12");
        purchase(card);
        CoreresTests.await(() -> "The CVV is not valid".equals(LoginTests.toast()));
        // No attempt was charged, so the order must still be unpaid.
        assertEquals(OrderState.UNPAID, PayTests.status(order));
    }

    @Test
    public void declinedPaymentLeavesTheOrderUnpaid() {
        NewCardFragment card = newCard(params());
        // cardNetwork is left unset in this test, and the stub declines the charge.
        fill(card, "4242 4242 4242 4242", "12/2099", "123");
        purchase(card);

        CoreresTests.await(() -> "Your card was declined".equals(LoginTests.toast()));
        assertEquals(OrderState.UNPAID, PayTests.status(order));
        // After a decline the page stays open and no card is saved.
        assertFalse(card.requireActivity().isFinishing());
        assertTrue(shop.state().feature(MineState.class).cards(user.id).isEmpty());
    }
}
