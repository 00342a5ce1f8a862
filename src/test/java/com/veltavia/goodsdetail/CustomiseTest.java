/*
 * Opens product 1004, taps the customise button in the bottom bar and starts the editor activity
 * from the resulting intent. The editor's WebView must have loaded the custom-editor host with SKU
 * 100401 in the URL. The test then listens on RxBus for cart-update and customisation events and
 * drives the page's JavaScript bridge, registered as android, through reflection. It expects the
 * editor to finish with both events delivered in order.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.goodsdetail.customized.CustomizedActivity;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.goodsdetail.redetail.events.CustomsInfoEvent;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** A customisable product opens the web editor, whose bridge hands the customisation back and adds to the bag. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void editorOpensForTheSkuAndHandsItsWorkBack() throws Exception {
        GoodsDetailActivity page = ProductPages.open("1004");
        CoreresTests.await(() -> page.findViewById(R.id.bottomBtnContainer).findViewById(R.id.customize) != null);
        page.findViewById(R.id.bottomBtnContainer).findViewById(R.id.customize).performClick();

        CustomizedActivity editor = ProductPages.start(CustomizedActivity.class, CoreresTests.nextStarted(page));
        WebView web = ProductPages.find(editor.binding.container, WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ServerApi.mHostH5Custom));
        assertTrue(url, url.contains("100401"));

        List<Object> events = new ArrayList<>();
        // The subscription is made before any bridge call so that the events those calls cause are
        // collected; the filter keeps out all other bus traffic.
        RxBus.getDefault().toObservable(Object.class)
                .filter(event -> event instanceof CartUpdateEvent || event instanceof CustomsInfoEvent).subscribe(events::add);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // The headers come from the region that ProductPages.open saved, hence US.
        assertEquals("US", JSONObject.parseObject((String) call(bridge, "getHeaders")).getString("countryCode"));
        // a page of another site that a link leads to gets none of the app's headers
        web.loadUrl("https://elsewhere.example/");
        assertEquals("{}", call(bridge, "getHeaders"));
        call(bridge, "setAddBag");
        call(bridge, "setCustomsInfo", "{\"spuId\":\"1004\",\"skuId\":\"100401\"}");
        CoreresTests.await(editor::isFinishing);
        assertTrue(events.get(0) instanceof CartUpdateEvent);
        assertEquals("{\"spuId\":\"1004\",\"skuId\":\"100401\"}", ((CustomsInfoEvent) events.get(1)).customsInfoJson);
    }

    /**
     * Picks the first public method, inherited ones included, whose name and parameter count
     * match, and invokes it with args as given; with overloads of equal arity, whichever
     * getMethods lists first is used. setAccessible lets the call go through when the bridge's
     * class itself is not public.
     */
    private static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + name);
    }
}
