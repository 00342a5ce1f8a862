/*
 * Both tests share one set-up: a region is chosen, a guest user is saved whose offline address is
 * a JSON string, and the older product page for 1003 is started directly with its params under the
 * route key. The page is then awaited until its view model's cached-detail event holds a value.
 * Tapping buy now opens a spec dialog, picking Gold selects a SKU, and the dialog's addToBag
 * button confirms. The first test checks the stock check and the place-order params; the second
 * checks that the guest's saved address is carried into them.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.goodsdetail.detail.GoodsDetailActivity1;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.order.placeorder.PlaceOrderActivity1;
import com.veltavia.orderservice.params.PlaceOrderParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buy now on the older product page: spec picked, stock checked, on to placing the order. */
@RunWith(RobolectricTestRunner.class)
public class BuyNowTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void buyNowChecksStockAndOpensPlaceOrder() {
        ProductPages.chooseRegion();
        ShippingAddressEntity address = new ShippingAddressEntity();
        address.firstName = "Ann";
        address.countryCode = "US";
        UserInfoData guest = new UserInfoData();
        // The address is stored as fastjson text so that the place-order step can parse it back
        // into a ShippingAddressEntity, as the second test does.
        guest.offLineAddressJsonStr = JSON.toJSONString(address);
        AppDatabase.getInstance().getUserInfoDao().saveUserInfo(guest);
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = "1003";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity1.class);
        intent.putExtra("/goodsDetail/goodsDetail", params);
        GoodsDetailActivity1 page = ProductPages.start(GoodsDetailActivity1.class, intent);
        // The buy-now tap needs the product loaded, so the test awaits the cached detail event
        // rather than relying on the activity's setup alone.
        CoreresTests.await(() -> page.viewModel.mUc.mGoodsCacheDetailEvent.getValue() != null);

        ProductPages.tapText(page.getWindow().getDecorView(), page.getString(R.string.str_goods_detail_buy_now));
        // The spec picker is taken as the newest dialog shown after the buy-now tap.
        Dialog spec = ShadowDialog.getLatestDialog();
        ProductPages.tapText(spec.findViewById(R.id.skuSelectScrollView), "Gold");
        CoreresTests.await(() -> spec.findViewById(R.id.bottomBtnContainer).findViewById(R.id.addToBag) != null);
        // In the buy-now flow the dialog's confirm button still carries the addToBag id; clicking
        // it is what this test expects to trigger the stock check and the order screen.
        View buy = spec.findViewById(R.id.bottomBtnContainer).findViewById(R.id.addToBag);
        buy.performClick();

        Intent order = CoreresTests.nextStarted(null);
        // Picking Gold resolves to SKU 100302, and the stock check is asserted to have been sent
        // for that SKU before the order screen's intent is inspected.
        assertEquals("100302", shop.server().lastCall("v2/stock/mallCheckStock").param("skuId"));
        assertEquals(PlaceOrderActivity1.class.getName(), order.getComponent().getClassName());
        PlaceOrderParams placed = order.getParcelableExtra("/order/placeOrder");
        assertEquals("100302", placed.mSkuParams.get(0).id);
        // No quantity was changed in the dialog, so one unit goes through.
        assertEquals(1, placed.mSkuParams.get(0).quantity);
    }

    @Test
    public void guestsSavedAddressGoesToPlaceOrder() {
        ProductPages.chooseRegion();
        ShippingAddressEntity address = new ShippingAddressEntity();
        address.firstName = "Ann";
        address.countryCode = "US";
        UserInfoData guest = new UserInfoData();
        guest.offLineAddressJsonStr = JSON.toJSONString(address);
        AppDatabase.getInstance().getUserInfoDao().saveUserInfo(guest);
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = "1003";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity1.class);
        intent.putExtra("/goodsDetail/goodsDetail", params);
        GoodsDetailActivity1 page = ProductPages.start(GoodsDetailActivity1.class, intent);
        CoreresTests.await(() -> page.viewModel.mUc.mGoodsCacheDetailEvent.getValue() != null);

        ProductPages.tapText(page.getWindow().getDecorView(), page.getString(R.string.str_goods_detail_buy_now));
        Dialog spec = ShadowDialog.getLatestDialog();
        ProductPages.tapText(spec.findViewById(R.id.skuSelectScrollView), "Gold");
        CoreresTests.await(() -> spec.findViewById(R.id.bottomBtnContainer).findViewById(R.id.addToBag) != null);
        spec.findViewById(R.id.bottomBtnContainer).findViewById(R.id.addToBag).performClick();

        PlaceOrderParams placed = CoreresTests.nextStarted(null).getParcelableExtra("/order/placeOrder");
        // Only the first name is compared after the JSON round trip.
        assertEquals("Ann", JSON.parseObject(placed.mShippingAddressJsonStr, ShippingAddressEntity.class).firstName);
    }
}
