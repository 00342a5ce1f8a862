package com.veltavia.bag.bagcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltavia.bag.BagTests;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The bag's jobs (B1-B9), each from the bag page as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class BagCartJobsTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** B1: the bag shows its flash-sale group, its ordinary goods, the sold-out ones apart, and the totals. */
    @Test
    public void viewTheBag() {
        BagTests.add("1001", "100101", 1);
        BagTests.add("1002", "100201", 1);
        BagTests.add("1005", "100501", 1);
        shop.state().catalogue.takeStock("100501", 4);

        BagCartFragment bag = BagTests.open();

        CoreresTests.await(() -> BagTests.texts(bag.getView()).contains("Unavailable items"));
        List<String> texts = BagTests.texts(bag.getView());
        assertTrue(texts.contains("Flash Sale"));
        assertTrue(texts.contains("Unavailable items"));
        assertEquals(PubUtils.addCurrency("91.98"), bag.getBinding().totalPrice.getText().toString());
        assertEquals(PubUtils.addCurrency("99.98"), bag.getBinding().totalPriceOriginal.getText().toString());
        assertEquals("Checkout (2)", bag.getBinding().checkout.getText().toString());
    }
}
