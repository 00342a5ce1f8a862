/*
 * Opens the home tab, waits for the banner to hold three hot words, and reads the view model's
 * current word before and after moving the looper's clock by 5.2 seconds. Clicking the banner's
 * parent must start SearchPreviewActivity. Its SearchParams, stored under "/search/search", must
 * carry the word then shown and homepage as the last page.
 */
package com.veltavia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.home.home.HomeFragment;
import com.veltavia.search.search.SearchPreviewActivity;
import com.veltavia.searchservice.params.SearchParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The search bar rolls through the hot words and opens the search page with the word it shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void searchBarSearchesTheWordShown() {
        HomeFragment home = HomeTests.openHome();
        HomeTests.await(() -> home.binding.banner.getRealCount() == 3);
        assertEquals("promise ring", home.viewModel.mSearchHotWordEntity.get().words);
        // the next word shows after five seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_200));
        assertEquals("name necklace", home.viewModel.mSearchHotWordEntity.get().words);

        ((View) home.binding.banner.getParent()).performClick();
        Intent search = CoreresTests.nextStarted(null);
        assertEquals(SearchPreviewActivity.class.getName(), search.getComponent().getClassName());
        SearchParams params = search.getParcelableExtra("/search/search");
        // The hint keyword travels as JSON text and is parsed to read words. Matching the second
        // word proves the search takes the word shown, not the first one loaded.
        assertEquals("name necklace", JSONObject.parseObject(params.mHintSearchKeywordJson).getString("words"));
        assertEquals("homepage", params.arLastPageName);
    }
}
