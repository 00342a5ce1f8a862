/*
 * Checks the JavaScript bridge of two more H5 screens, WebViewActivity for links and
 * WebPageActivity for promotions, with one shared set of assertions. Each test signs in, starts
 * its screen through CorePubResServiceProvider and builds the activity from the started intent. It
 * then hands the activity to bridgeAnswers, which reuses WebAppPageTest's reflection and
 * view-search helpers.
 */
package com.veltavia.coreres.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;

/** The H5 pages opened from links and promotions: the shopper's headers and the page's title through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesBridgeTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Only url is set, as the H5 host followed by the given path; every other field keeps its
     * default.
     */
    private static WebViewParams page(String path) {
        WebViewParams params = new WebViewParams();
        params.url = ServerApi.mHostH5 + path;
        return params;
    }

    /**
     * The shown page gets the shopper's headers, a page of another site that a link leads to gets none,
     * and a title the page names on the bridge's own thread shows in the title bar.
     */
    private static void bridgeAnswers(Activity page) throws Exception {
        WebView web = WebAppPageTest.webView(page.findViewById(R.id.container));
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        assertEquals(AppStore.getToken(), JSONObject.parseObject((String) WebAppPageTest.call(bridge, "getHeaders")).getString("Mall-User-Token"));

        // A one-slot array lets the thread's lambda hand back a failure, since a lambda can
        // capture only effectively final locals.
        Throwable[] failed = new Throwable[1];
        // titleChanged runs on a thread of its own, not the main thread, so the page has to move
        // the title change onto the main thread itself.
        Thread js = new Thread(() -> {
            try {
                WebAppPageTest.call(bridge, "titleChanged", "{\"title\":\"Spring sale\"}");
            } catch (Exception e) {
                // Method.invoke wraps what the bridge throws in InvocationTargetException;
                // unwrapping it keeps the real cause in the failure.
                failed[0] = e instanceof InvocationTargetException ? e.getCause() : e;
            }
        });
        js.start();
        // join ensures the call has ended before failed is read, and it also makes the other
        // thread's write visible here.
        js.join();
        assertNull(failed[0]);
        TextView title = page.findViewById(R.id.toolbar_title);
        // The title lands on the main looper later, so the test polls until the text appears
        // instead of asserting at once.
        CoreresTests.await(() -> "Spring sale".equals(title.getText().toString()));

        web.loadUrl("https://elsewhere.example/");
        assertEquals("{}", WebAppPageTest.call(bridge, "getHeaders"));
    }

    @Test
    public void linkedPageBridgeAnswers() throws Exception {
        CoreresTests.signIn(shop.state());
        CorePubResServiceProvider.INSTANCE.startWebView(page("activity/spring-sale"));
        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Both tests differ only in the start method and the screen class they expect.
        bridgeAnswers(Robolectric.buildActivity(WebViewActivity.class, opened).setup().get());
    }

    @Test
    public void promotionPageBridgeAnswers() throws Exception {
        CoreresTests.signIn(shop.state());
        CorePubResServiceProvider.INSTANCE.startWebPageView(page("activity/flash-sale?app=ture&activityId=flash1"));
        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
        bridgeAnswers(Robolectric.buildActivity(WebPageActivity.class, opened).setup().get());
    }
}
