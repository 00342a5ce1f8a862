/*
 * Checks that a signed-in shopper's tap on the product page's heart sends an add-or-delete collect
 * call naming product 1001, its SKU 100101 and status true, and marks the loaded detail as
 * collected. It then checks that a second page opened for the same product loads it already
 * collected. The ShopServerRule holds the signed-in user and records each call, which the test
 * reads back by path.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.stub.server.Call;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in shopper puts the product on the wishlist from its page, which shows it so when opened again. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void heartAsksToCollectTheProduct() {
        CoreresTests.signIn(shop.state());
        GoodsDetailActivity page = ProductPages.open("1001");

        page.findViewById(R.id.goodsCollect).performClick();
        // The collect call is answered off the click, so the test waits until the server has
        // recorded it before reading it.
        CoreresTests.await(() -> shop.server().lastCall("v1/collect/addOrDelCollect") != null);
        Call collect = shop.server().lastCall("v1/collect/addOrDelCollect");
        assertEquals("1001", collect.param("spuId"));
        assertEquals("100101", collect.param("skuId"));
        assertEquals("true", collect.param("status"));
        assertEquals(true, page.viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity.isCollect);

        // opened again, the page shows it wishlisted
        GoodsDetailActivity again = ProductPages.open("1001");
        assertEquals(true, again.viewModel.mGoodsCacheDetailEntity.mResponseGoodsEntity.isCollect);
    }
}
