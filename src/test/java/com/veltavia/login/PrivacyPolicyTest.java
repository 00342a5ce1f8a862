/*
 * Opens the two links under the sign-in form, finds the WebView each puts in its sheet, checks the
 * loaded page address, then calls the page's JavaScript bridge by reflection. The bridge is read
 * as the object registered under the name "android", and its jumpLogin, getHeaders and setBack
 * methods are invoked as the web page would call them. Each call's effect is checked: the sign-in
 * page is started, headers are sent or withheld depending on the loaded site, and the sheet is
 * closed.
 */
package com.veltavia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.login.auth.AuthActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy policy and terms under the sign-in form, shown in a sheet with the H5 site's page, which can ask for sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Depth-first search that returns the first WebView at or under view, or null when there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void policyAndTermsOpenInASheet() throws Exception {
        LoginTests.region();
        AuthActivity auth = LoginTests.open(AuthActivity.class, "-", null);
        Spanned rules = (Spanned) auth.binding.protocolRules.getText();
        ClickableSpan[] links = rules.getSpans(0, rules.length(), ClickableSpan.class);
        // Exactly two links are expected; the code below treats the second as the terms and the
        // first as the policy.
        assertEquals(2, links.length);

        links[1].onClick(auth.binding.protocolRules);
        Dialog terms = ShadowDialog.getLatestDialog();
        WebView page = webView(terms.findViewById(R.id.container));
        assertNotNull(page);
        assertEquals(ServerApi.mHostH5 + "policy?id=167936955283278Vtn7Mz", shadowOf(page).getLastLoadedUrl());
        // the H5 site serves it: the policy asked for
        java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        assertEquals(200, served.getResponseCode());
        String html = new String(served.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h1>Policy</h1>") && html.contains("id = 167936955283278Vtn7Mz"));

        // the page's sign-in link opens the sign-in page
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // getMethod finds only public methods, and setAccessible lets them be invoked even when
        // the bridge's own class cannot be reached from this package.
        java.lang.reflect.Method jumpLogin = bridge.getClass().getMethod("jumpLogin");
        jumpLogin.setAccessible(true);
        jumpLogin.invoke(bridge);
        LoginTests.started(AuthActivity.class);
        java.lang.reflect.Method getHeaders = bridge.getClass().getMethod("getHeaders");
        getHeaders.setAccessible(true);
        // getHeaders returns a JSON string, and its countryCode comes from the region saved by
        // LoginTests.region.
        assertEquals("US", JSONObject.parseObject((String) getHeaders.invoke(bridge)).getString("countryCode"));
        // a page of another site that a link leads to gets none of the app's headers
        page.loadUrl("https://elsewhere.example/");
        // After the load, the same bridge object answers with an empty JSON object.
        assertEquals("{}", getHeaders.invoke(bridge));

        // The terms sheet is closed first, so the latest dialog read next is the policy's.
        terms.findViewById(R.id.iv_private_protocol_close).performClick();
        links[0].onClick(auth.binding.protocolRules);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals(ServerApi.mHostH5 + "policy?id=16793696198020vLSBIcB",
                shadowOf(webView(policy.findViewById(R.id.container))).getLastLoadedUrl());

        // the page's back link, called on the bridge's own thread, closes the sheet
        Object policyBridge = shadowOf(webView(policy.findViewById(R.id.container))).getJavascriptInterface("android");
        java.lang.reflect.Method setBack = policyBridge.getClass().getMethod("setBack");
        setBack.setAccessible(true);
        // An exception thrown on the other thread would not fail the test, so it is stored here,
        // unwrapping InvocationTargetException to keep the real cause.
        Throwable[] failed = new Throwable[1];
        Thread js = new Thread(() -> {
            try {
                setBack.invoke(policyBridge);
            } catch (Exception e) {
                failed[0] = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            }
        });
        js.start();
        // join makes sure setBack has returned before failed is read.
        js.join();
        assertNull(failed[0]);
        // The sheet is checked only after the main looper has run its queued tasks, so work that
        // setBack hands to the main thread is included.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(policy.isShowing());
    }
}
