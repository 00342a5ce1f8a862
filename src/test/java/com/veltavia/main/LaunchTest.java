/*
 * Drives the launch flow against a stub shop server: the first-run guide, the cached splash advert
 * with its countdown, and a tap on an advert. Each test builds an activity with Robolectric, then
 * clicks or advances the main looper. It then reads the next started intent through
 * CoreresTests.nextStarted to see which screen follows. The first advert test caches an advert
 * through AdvertUtils so that the launch screen starts AdvertActivity; the others build
 * AdvertActivity directly from parameters that advertParams serialises to JSON. Advert pictures
 * use URLs built from the stub server's base URL.
 */
package com.veltavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.router.service.CorePubResPath;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.web.WebViewActivity;
import com.veltavia.coreres.utils.AdvertUtils;
import com.veltavia.main.launch.AdvertActivity;
import com.veltavia.main.launch.LaunchActivity;
import com.veltavia.main.launch.MainActivity;
import com.veltavia.main.launch.chooselanguage.ChooseLanguageActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The rule supplies the stub server; shop.server().url() gives the base that the advert
     * picture URLs are built on.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** A first install shows four guide pages; the last page's start leads to the region/language choice. */
    @Test
    public void firstRunGuideLeadsToTheChoice() {
        // setup() takes the activity through create, start and resume, so the guide banner is
        // filled before its page count is read.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(4, launch.binding.guideBanner.getRealCount());
        // shown() returns null when no view with this id is found or it is not shown, so this
        // holds while the first page is on screen.
        assertNull("no start before the last page", MainTests.shown(launch.getWindow().getDecorView(), R.id.start));

        // Index 3 is the fourth and last page. Passing false jumps without a smooth scroll, and
        // the idle that follows runs the queued main-looper work so the start view can appear.
        launch.binding.guideBanner.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        MainTests.shown(launch.getWindow().getDecorView(), R.id.start).performClick();

        // The launch screen has to start the choice screen and also be finishing; a started intent
        // alone does not pass.
        Intent next = CoreresTests.nextStarted(launch);
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    /** With the choices saved and a splash advert cached, the advert shows; skip opens main, a tap opens main and then the advert's link. */
    @Test
    public void splashAdvertSkipsOrFollowsItsLink() {
        AppStore.isFistInstall();
        MainTests.saveChoices();
        ResponseAdvertEntity cached = new ResponseAdvertEntity();
        cached.pic = shop.server().url() + "img/splash.png";
        cached.title = "Spring sale";
        cached.jumpUrl = "activity/spring-sale";
        // The advert's window opens 60,000 ms before now and closes 60,000 ms after, so the
        // current time falls inside it while the test runs.
        cached.atsStartDate = System.currentTimeMillis() - 60_000;
        cached.atsEndDate = System.currentTimeMillis() + 60_000;
        AdvertUtils.saveSplashAdvert(cached);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With the choices saved and the advert cached, the launch screen's next start is
        // AdvertActivity; its intent is reused below for two separate advert screens.
        Intent advertIntent = CoreresTests.nextStarted(launch);
        assertEquals(AdvertActivity.class.getName(), advertIntent.getComponent().getClassName());

        AdvertActivity skipped = Robolectric.buildActivity(AdvertActivity.class, advertIntent).setup().get();
        // The countdown starts at 3, so the label reads "Skip 3" right after setup.
        assertEquals("Skip 3", skipped.binding.skip.getText().toString());
        skipped.binding.skip.performClick();
        assertEquals(MainActivity.class.getName(), CoreresTests.nextStarted(skipped).getComponent().getClassName());

        // A second advert screen is built from the same intent, so the tap is checked apart from
        // the skip.
        AdvertActivity tapped = Robolectric.buildActivity(AdvertActivity.class, advertIntent).setup().get();
        tapped.binding.splashPic.performClick();
        Intent link = CoreresTests.nextStarted(tapped);
        java.util.Set<String> opened = new java.util.HashSet<>();
        // The tap can start other screens before the web page, so started intents are drained
        // until the WebViewActivity one, and the others' class names are kept.
        while (!WebViewActivity.class.getName().equals(link.getComponent().getClassName())) {
            opened.add(link.getComponent().getClassName());
            link = CoreresTests.nextStarted(tapped);
        }
        // Main counts as opened if it was started before the web page or is the next start after
        // it, so either order passes.
        assertTrue("main opens with the link", opened.contains(MainActivity.class.getName())
                || MainActivity.class.getName().equals(CoreresTests.nextStarted(tapped).getComponent().getClassName()));
        WebViewParams page = link.getParcelableExtra(CorePubResPath.PAGE_WEB_VIEW);
        // The relative jumpUrl "activity/spring-sale" must come out appended to ServerApi.mHostH5.
        assertEquals(ServerApi.mHostH5 + "activity/spring-sale", page.url);
    }

    /** Untouched, the advert counts down and gives way to main. */
    @Test
    public void splashAdvertTimesOut() {
        ResponseAdvertEntity cached = new ResponseAdvertEntity();
        cached.pic = shop.server().url() + "img/splash.png";
        // The advert carries only a picture, with no dates, title or link, and is passed under the
        // "/main/advert" extra that advertParams fills.
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class,
                new Intent().putExtra("/main/advert", advertParams(cached))).setup().get();
        TextView skip = advert.binding.skip;
        // After 1,500 ms, one second of the count from 3 has passed, so the label reads "Skip 2"
        // and nothing has started. A further 3 s brings the total to 4.5 s, past the end of the
        // count, and main starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Skip 2", skip.getText().toString());
        assertNull(shadowOf(advert).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), CoreresTests.nextStarted(advert).getComponent().getClassName());
    }

    /** A tap on an advert without a link opens main once. */
    @Test
    public void advertTapOpensMainOnce() {
        ResponseAdvertEntity cached = new ResponseAdvertEntity();
        cached.pic = shop.server().url() + "img/splash.png";
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class,
                new Intent().putExtra("/main/advert", advertParams(cached))).setup().get();
        // The advert has no jumpUrl, so the tap leads to main alone.
        advert.binding.splashPic.performClick();
        assertEquals(MainActivity.class.getName(), CoreresTests.nextStarted(advert).getComponent().getClassName());
        // Idling runs any queued work; if the tap or a countdown tick started main again, a second
        // intent would show up here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(advert).getNextStartedActivity());
    }

    /**
     * Serialises the entity with fastjson into advertJsonStr, the form in which these tests hand
     * an advert to AdvertActivity.
     */
    private static com.veltavia.mainservice.params.AdvertParams advertParams(ResponseAdvertEntity entity) {
        com.veltavia.mainservice.params.AdvertParams params = new com.veltavia.mainservice.params.AdvertParams();
        params.advertJsonStr = com.alibaba.fastjson.JSON.toJSONString(entity);
        return params;
    }
}
