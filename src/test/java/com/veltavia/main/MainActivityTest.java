package com.veltavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.gson.JsonObject;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResPath;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.DeepLinkParams;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.dialog.FeedbackDialog;
import com.veltavia.coreres.ui.dpLink.DeepLinkActivity;
import com.veltavia.coreres.ui.web.WebViewActivity;
import com.veltavia.coreres.utils.AdvertUtils;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.main.launch.MainActivity;
import com.veltavia.mainservice.events.RepeatClickTabEvent;
import com.veltavia.order.OrderTests;
import com.veltavia.order.placeorder.PlaceOrderActivity1;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.stub.server.MainEndpoints;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** The server's tabs; a tap switches the page, a second tap reports a repeat, the bag tab shows the count, the page extra picks a tab; the splash advert is cached. */
    @Test
    public void tabBarSwitchesRepeatsAndBadgesTheBag() {
        JsonObject navigation = shop.state().feature(MainEndpoints.State.class).data.getAsJsonObject("navigation");
        navigation.getAsJsonArray("titleList").get(0).getAsJsonObject().addProperty("title", "Shop");
        CoreresTests.launcherKeptTabBar();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        List<View> tabs = tabs(main);
        assertEquals(List.of("Shop", "Category", "Community", "Bag", "Me"), titles(tabs));
        assertEquals(0, main.binding.tabNavContainer.getCurrentItem());

        List<Integer> repeats = Collections.synchronizedList(new ArrayList<>());
        Disposable subscription = RxBus.getDefault().toObservable(RepeatClickTabEvent.class).subscribe(e -> repeats.add(e.position));
        tabs.get(1).performClick();
        assertEquals(1, main.binding.tabNavContainer.getCurrentItem());
        tabs.get(1).performClick();
        subscription.dispose();
        assertEquals(List.of(1), repeats);

        CartCountEvent count = new CartCountEvent();
        count.count = 3;
        RxBus.getDefault().post(count);
        CoreresTests.await(() -> !MainTests.texts(tabs.get(3), "3", new ArrayList<>()).isEmpty());

        controller.newIntent(new Intent().putExtra("/main/mainView", "Me"));
        assertEquals(4, main.binding.tabNavContainer.getCurrentItem());

        // the launch advert (place 1) is kept for the next start's splash screen
        CoreresTests.await(() -> AdvertUtils.getSplashAdvert() != null);
        assertEquals("Spring sale", AdvertUtils.getSplashAdvert().title);
    }

    /** When the navigation can't be fetched, the five built-in tabs stand; back twice leaves for the home screen. */
    @Test
    public void failedNavigationCallFallsBackToBuiltInTabs() {
        ServerApi.mHost = "http://127.0.0.1:1/mall/";   // nothing listens there
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> tabs = tabs(main);
        assertEquals(List.of("Home", "Category", "Community", "Bag", "Me"), titles(tabs));
        tabs.get(3).performClick();
        assertEquals(3, main.binding.tabNavContainer.getCurrentItem());

        main.onBackPressed();
        assertFalse(leftForHome(main));
        main.onBackPressed();
        assertTrue(leftForHome(main));
    }

    /** An AppsFlyer deep link reaching the main screen opens its page, and so does a link to the H5 site opened, an advert's or one the app shares; a link to another site opens nothing; opened with no link while the main screen runs, the screen closes. */
    @Test
    public void deepLinkOpensItsPage() throws Exception {
        CoreresTests.launcherKeptTabBar();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeepLink link = DeepLink.valueOf(java.util.Map.of("jumpUrl", "activity/spring-sale", "title", "Spring sale"));
        main.onDeepLinking(new DeepLinkResult(link, null));
        Intent opened = CoreresTests.nextStarted(main);
        while (!WebViewActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = CoreresTests.nextStarted(main);
        }
        WebViewParams page = opened.getParcelableExtra(CorePubResPath.PAGE_WEB_VIEW);
        assertEquals(ServerApi.mHostH5 + "activity/spring-sale", page.url);
        assertEquals("Spring sale", page.title);

        // a link to the shop's H5 site opened elsewhere reaches the deep-link screen, which opens its page
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example/?jumpType=5&spuId=1004"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = main.getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkActivity.class.getName(), handler.activityInfo.name);
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class,
                view.setClassName(main, handler.activityInfo.name)).setup().get();
        Intent product = MainTests.started(deepLink, main);
        assertEquals("1004", ((GoodsDetailParams) product.getParcelableExtra("/goodsDetail/goodsDetail")).id);
        assertTrue(deepLink.isFinishing());

        // a link to another site, started by name, opens nothing: the pages opened next are the shared link's alone
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://elsewhere.example/sign-in")).setClassName(main, handler.activityInfo.name)).setup();

        // a link the app shares names its page in its path, not in the query: it opens as a web page
        Uri shared = Uri.parse("https://m.shop.example/h5/product/1006?ref=android&uid=1001");
        DeepLinkActivity sharedLink = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, shared).setClassName(main, handler.activityInfo.name)).setup().get();
        Intent web = MainTests.started(sharedLink);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(shared.toString(), ((WebViewParams) web.getParcelableExtra(CorePubResPath.PAGE_WEB_VIEW)).url);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(shadowOf(sharedLink).getNextStartedActivity());

        // opened through its route with no link while the main screen runs, it closes
        CorePubResServiceProvider.INSTANCE.startDeepLink(new DeepLinkParams());
        assertTrue(OrderTests.startNext(null, DeepLinkActivity.class).isFinishing());
    }

    /** Back on the main screen after the first order, the rate/feedback prompt shows once. */
    @Test
    public void feedbackPromptAfterTheFirstOrder() {
        AppStore.isFirstBuy = 0;
        CoreresTests.signIn(shop.state());
        shop.state().feature(OrderState.class).verifiedPhones.add("1-5550100");
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 1, "100401"));
        PlaceOrderActivity1 checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);
        OrderTests.clickRowSoon(checkout.binding.paymentMethodRecyclerView, "Cash on delivery");
        OrderTests.await(() -> checkout.viewModel.mSelectedPaymentMethod != null
                && "COD".equals(checkout.viewModel.mSelectedPaymentMethod.payChannel));
        // the amount with the 3.00 cash-on-delivery fee is shown first: placing re-prices and stops at a changed amount
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("34.98"));
        OrderTests.withText(checkout.binding.getRoot(), "Place order").performClick();
        // the order placed, the app asks the account how many orders it has made
        OrderTests.await(() -> AppStore.isFirstBuy != 0);
        CoreresTests.launcherKeptTabBar();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        controller.pause().resume();
        assertEquals(-1, AppStore.isFirstBuy);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** Whether the activities started so far include the home screen. */
    private static boolean leftForHome(MainActivity main) {
        boolean home = false;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            home |= next.hasCategory(Intent.CATEGORY_HOME);
        }
        return home;
    }

    /** The tab items of the bar, once it is built. */
    private static List<View> tabs(MainActivity main) {
        CoreresTests.await(() -> main.binding.tabNavContainer.getAdapter() != null);
        ViewGroup bar = (ViewGroup) main.binding.bottomNavigator.getChildAt(0);
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) tabs.add(bar.getChildAt(i));
        return tabs;
    }

    private static List<String> titles(List<View> tabs) {
        List<String> titles = new ArrayList<>();
        for (View tab : tabs) titles.add(firstText(tab));
        return titles;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
