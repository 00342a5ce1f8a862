/*
 * The first test opens product 1001 and taps the row holding the shipping address, which opens a
 * dialog whose WebView loads the shipping page. It then taps the returns text in the detail
 * section and expects a web page activity. The second test taps chat in the bottom bar, builds the
 * chat activity from its intent and reads the product code from its URL. It then opens the more
 * menu and checks that search is started with the product's keyword.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.echat.ReamazeActivity;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.ui.web.WebViewActivity;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.searchservice.params.SearchParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The product page's shipping and returns information, its chat and its "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndMenuTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void shippingPolicyAndReturnsOpenTheirPages() {
        GoodsDetailActivity page = ProductPages.open("1001");
        ((View) page.findViewById(R.id.shippingAddress).getParent()).performClick();
        Dialog shipping = ShadowDialog.getLatestDialog();
        WebView web = ProductPages.find(shipping.findViewById(R.id.container), WebView.class);
        assertEquals(ServerApi.mHostH5 + "app/product-shipping", shadowOf(web).getLastLoadedUrl());
        // The shipping dialog is closed before the returns link is tried.
        shipping.dismiss();

        ProductPages.tapText(page.findViewById(R.id.productDetailParent), page.getString(R.string.str_goods_detail_return_exchange));
        Intent returns = ProductPages.nextStarted(page);
        assertEquals(WebViewActivity.class.getName(), returns.getComponent().getClassName());
    }

    @Test
    public void chatCarriesTheProductAndMoreSearchesWithItsKeyword() {
        GoodsDetailActivity page = ProductPages.open("1001");
        ProductPages.tapText(page.findViewById(R.id.bottomCollectServiceParent), page.getString(R.string.str_goods_detail_chat));
        Intent chat = ProductPages.nextStarted(page);
        assertEquals(ReamazeActivity.class.getName(), chat.getComponent().getClassName());
        // Only the chat intent was recorded, so the activity has to be built and set up here; its
        // WebView then holds the loaded URL.
        ReamazeActivity chatPage = Robolectric.buildActivity(ReamazeActivity.class, chat).setup().get();
        Uri loaded = Uri.parse(shadowOf(chatPage.binding.webView).getLastLoadedUrl());
        // The chat link carries the product code SPU1001, not the numeric id 1001.
        assertEquals("SPU1001", loaded.getQueryParameter(EChatManager1.PARAM_PRODUCT_ID));

        page.findViewById(R.id.detailMore).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.detailMoreSearch).performClick();
        Intent search = ProductPages.nextStarted(page);
        SearchParams params = search.getParcelableExtra("/search/search");
        // The raw JSON is the failure message, so a mismatch shows the whole hint.
        assertTrue(params.mHintSearchKeywordJson, JSON.parseObject(params.mHintSearchKeywordJson).getString("keyword").equals("promise ring"));
    }
}
