/*
 * Opens the H5 feedback page through the service provider as a signed-in shopper. It then calls
 * the page's JavaScript bridge straight from Java, by reflection, to check the headers it hands
 * out, closing the page, and opening the customer-service chat. openFeedbackPage signs in first
 * and stores the user, so a test must call it before reading user. The static helpers call and
 * webView are shared with WebPagesBridgeTest.
 */
package com.veltavia.coreres.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.echat.ReamazeActivity;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResPath;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebAppParams;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** An H5 page in the app with its JS bridge, and customer-service chat opened from it. */
@RunWith(RobolectricTestRunner.class)
public class WebAppPageTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Set by openFeedbackPage; it stays null until a test opens the page.
     */
    private ShopState.User user;

    /** Opens the H5 feedback page the way the feedback dialog does. */
    private WebAppActivity openFeedbackPage() {
        user = CoreresTests.signIn(shop.state());
        WebAppParams params = new WebAppParams();
        params.url = ServerApi.mHostH5 + "feedback";
        params.title = "Feedback";
        CorePubResServiceProvider.INSTANCE.startWebAppView(params);
        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(WebAppActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(WebAppActivity.class, opened).setup().get();
    }

    /**
     * Invokes a public bridge method whose name and argument count match, so overloads with the
     * same count can't be told apart. The varargs are passed through as the call's arguments. If
     * no method matches, the test fails with an AssertionError instead of a reflection exception,
     * and exceptions the bridge throws come back wrapped by Method.invoke.
     */
    static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /**
     * Depth-first search of the view tree for the first WebView, returning null when there is
     * none. The WebView may sit at any depth under the starting view.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The search starts at the page's R.id.container view rather than at the window root.
     */
    private static WebView webView(WebAppActivity page) {
        return webView(page.findViewById(R.id.container));
    }

    @Test
    public void pageLoadsAndItsBridgeAnswers() throws Exception {
        WebAppActivity page = openFeedbackPage();
        WebView web = webView(page);
        // The shadow records the last url given to loadUrl, so this shows the params url reached
        // the WebView unchanged.
        assertEquals(ServerApi.mHostH5 + "feedback", shadowOf(web).getLastLoadedUrl());

        Object bridge = shadowOf(web).getJavascriptInterface("android");
        JSONObject headers = JSONObject.parseObject((String) call(bridge, "getHeaders"));
        assertEquals(AppStore.getToken(), headers.getString("Mall-User-Token"));
        assertEquals(user.id, headers.getString("userId"));
        assertEquals("US", headers.getString("countryCode"));
        // a page of another site that a link leads to gets none of them
        web.loadUrl("https://elsewhere.example/");
        // The same bridge object now answers the exact text {}, so the comparison is on the
        // string, not on a parsed object.
        assertEquals("{}", call(bridge, "getHeaders"));

        call(bridge, "handleClose");
        // handleClose may finish the activity on a later main-thread pass, hence the wait.
        CoreresTests.await(page::isFinishing);
    }

    @Test
    public void bridgeOpensTheChatWithTheShopper() throws Exception {
        WebAppActivity page = openFeedbackPage();
        call(shadowOf(webView(page)).getJavascriptInterface("android"), "openEchat");

        Intent chat = CoreresTests.nextStarted(null);
        assertEquals(ReamazeActivity.class.getName(), chat.getComponent().getClassName());
        ReamazeActivity activity = Robolectric.buildActivity(ReamazeActivity.class, chat).setup().get();
        // activity.binding.webView is the chat screen's WebView; its last loaded url carries the
        // shopper details as query parameters.
        Uri loaded = Uri.parse(shadowOf(activity.binding.webView).getLastLoadedUrl());
        // The chat url is built on the stub server's base url followed by chat and a query string.
        assertTrue(loaded.toString().startsWith(shop.server().url() + "chat?"));
        // The name is checked as a fixed value, so it depends on the user signIn creates; the
        // email is read back from that user.
        assertEquals("Ann", loaded.getQueryParameter(EChatManager1.PARAM_NAME));
        assertEquals(user.email, loaded.getQueryParameter(EChatManager1.PARAM_EMAIL));
    }
}
