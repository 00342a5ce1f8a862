/*
 * Signs in, opens the home tab's second page as a NavigatorWebFragment, and finds its WebView by a
 * depth-first search of the page's container. The JavaScript interface registered as "android" is
 * driven by reflection. getHeaders must carry the stored token, setAddBag must post one
 * CartUpdateEvent, and setShare must open a share dialog only when its JSON holds a url. The third
 * share action copies the title, description and the link with ref and uid added. After the
 * WebView loads another site, getHeaders must answer an empty JSON object.
 */
package com.veltavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.home.home.HomeFragment;
import com.veltavia.home.home.fragment.NavigatorWebFragment;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** A web tab of the home page shows its H5 page, whose bridge reaches the app (bag, share). */
@RunWith(RobolectricTestRunner.class)
public class HomeWebTabTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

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

    /**
     * getMethod finds only public methods taking no arguments. setAccessible lets invoke reach one
     * even when the bridge's own class is not public.
     */
    private static Object call(Object bridge, String name) throws Exception {
        Method method = bridge.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(bridge);
    }

    @Test
    public void webTabRunsItsPage() throws Exception {
        // The returned user's id is the value the shared link's uid must carry.
        ShopState.User user = CoreresTests.signIn(shop.state());
        HomeFragment home = HomeTests.openHome();
        NavigatorWebFragment page = HomeTests.page(home, 1);

        WebView web = webView(page.binding.container);
        // The tab's page is loaded from the server rule's own url plus h5/new-in.
        assertEquals(shop.server().url() + "h5/new-in", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // getHeaders answers JSON text, whose Mall-User-Token must equal the token AppStore holds
        // after sign-in.
        assertEquals(AppStore.getToken(), JSONObject.parseObject((String) call(bridge, "getHeaders")).getString("Mall-User-Token"));

        // the page's own add to bag tells the app's bag to count again
        List<CartUpdateEvent> updates = new ArrayList<>();
        RxBus.getDefault().toObservable(CartUpdateEvent.class).subscribe(updates::add);
        call(bridge, "setAddBag");
        // Checked right after the call with no looper wait, so the event must be posted
        // synchronously by setAddBag.
        assertEquals(1, updates.size());

        // the page's share opens the share sheet with its link, marked as the app's and the shopper's
        Method setShare = bridge.getClass().getMethod("setShare", String.class);
        setShare.setAccessible(true);
        Dialog before = ShadowDialog.getLatestDialog();
        setShare.invoke(bridge, "{\"title\":\"New in\"}");
        // JSON without a url must leave the latest dialog unchanged, which assertSame checks by
        // identity.
        assertSame("a share without a link opens nothing", before, ShadowDialog.getLatestDialog());
        setShare.invoke(bridge, "{\"title\":\"New in\",\"description\":\"Fresh pieces\",\"url\":\"" + shop.server().url() + "h5/new-in?tab=2\"}");
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView actions = share.findViewById(com.veltavia.coreres.R.id.shareRecycleListBottom);
        // The share actions are laid out through the looper, so the test waits for at least three;
        // index 2 is the one whose click fills the clipboard.
        HomeTests.await(() -> actions.getChildCount() > 2);
        actions.getChildAt(2).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // The link already holds ?tab=2, so ref=android and uid are joined with &, giving
        // …new-in?tab=2&ref=android&uid=<id> after the title and description lines.
        assertEquals("New in\nFresh pieces\n" + shop.server().url() + "h5/new-in?tab=2&ref=android&uid=" + user.id,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a page of another site that a link leads to gets none of the shopper's headers
        web.loadUrl("https://elsewhere.example/");
        // Once the WebView is on another host, getHeaders answers the literal "{}" with no token
        // in it.
        assertEquals("{}", call(bridge, "getHeaders"));
    }
}
