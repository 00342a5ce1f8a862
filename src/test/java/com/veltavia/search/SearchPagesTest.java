/*
 * Opens each search page in Robolectric with the Intent extras it is started with, against the
 * stub shop server. Tests check what the page shows and which parameters it sent, read back
 * through the server's lastCall. find locates a TextView by its exact text anywhere in a view
 * tree, and shown turns a BindingAdapter's models into goods ids. searchEntry starts the entry
 * page from the intent that the app's own start call produced, so routing and entry page are
 * exercised together. Data arrives asynchronously, so assertions follow CoreresTests.await or an
 * explicit idling of the main looper.
 */
package com.veltavia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.drake.brv.BindingAdapter;
import com.veltavia.core.db.RecentlyStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.db.SearchProductStore;
import com.veltavia.coreres.widgets.listRecommend.GoodsListItemBind;
import com.veltavia.coreres.widgets.listRecommend.LittleGoodsListItemBind;
import com.veltavia.forum.edits.searchresult.SelectSearchResultActivity;
import com.veltavia.forumservice.RouterForumPath;
import com.veltavia.forumservice.params.ForumSelectSearchResultParams;
import com.veltavia.search.list.AggregationActivity;
import com.veltavia.search.search.SearchListKotlinActivity;
import com.veltavia.search.search.SearchPreviewActivity;
import com.veltavia.search.search.persenter.searchlist.ListEmptyHeader;
import com.veltavia.search.search.result.adapter.RecycleListAdapter;
import com.veltavia.search.search.search.SearchActivity;
import com.veltavia.searchservice.RouterSearchPath;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.AggregationParams;
import com.veltavia.searchservice.params.SearchParams;
import com.veltavia.searchservice.params.SearchResultParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The search pages, from where the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class SearchPagesTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Depth-first, children in index order, returning the first match or null. contentEquals
     * compares the characters of any CharSequence, so styled text matches its plain string.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The ids of the goods a result list shows, in order. */
    static List<String> shown(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // getModels may be null before the first load, so it is treated as empty.
        List<Object> models = ((BindingAdapter) list.getAdapter()).getModels();
        for (Object model : models == null ? new ArrayList<>() : models) {
            // Only the two goods item types contribute ids; header, empty and footer models are
            // skipped, so the result is the goods in adapter order.
            if (model instanceof GoodsListItemBind) ids.add(((GoodsListItemBind) model).getMResponseGoodsEntity().id);
            if (model instanceof LittleGoodsListItemBind) ids.add(((LittleGoodsListItemBind) model).getMResponseGoodsEntity().id);
        }
        return ids;
    }

    @Test
    public void productSearchPage() {
        // hot words and recently viewed on show; a typed word is suggested, searched and kept
        RecentlyStore.saveRecentlyViewedProductId("1003");
        SearchParams params = new SearchParams();
        params.searchTypeEnum = SearchTypeEnum.SEARCH_PRODUCT;
        ActivityController<SearchPreviewActivity> page = Robolectric.buildActivity(SearchPreviewActivity.class,
                new Intent().putExtra(RouterSearchPath.PAGE_SEARCH, params)).setup();
        SearchPreviewActivity preview = page.get();
        // Waits for the list to fill before checking that the hot-word section is visible.
        CoreresTests.await(() -> preview.binding.rvSearchList.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, preview.binding.hotSearchRecycleListParent.getVisibility());
        assertEquals("1003", shop.server().lastCall("v3/spu/deviceHistory").param("ids"));

        preview.binding.etSearchKeyword.setText("silver");
        // Waits for the typed word's suggestions before searching. The next case searches without
        // waiting.
        CoreresTests.await(() -> preview.binding.rvFeatureWords.getAdapter().getItemCount() > 0);
        preview.binding.btnSearch.performClick();
        // The search button starts SearchListKotlinActivity with the typed word in its
        // SearchResultParams.
        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(SearchListKotlinActivity.class.getName(), opened.getComponent().getClassName());
        SearchResultParams result = opened.getParcelableExtra(RouterSearchPath.PAGE_SEARCH_RESULT);
        assertEquals("silver", result.mSearchKeyword);

        // Pausing and resuming the page brings the stored word into the history list, awaited as
        // exactly one entry.
        page.pause().resume();
        CoreresTests.await(() -> preview.binding.rvHistorySearchList.getAdapter().getItemCount() == 1);
        assertEquals("silver", SearchProductStore.getAllSearchProductHistory().get(0).keyword);

        // a word searched at once, before its suggestions are asked for, is the word searched
        preview.binding.etSearchKeyword.setText("rings");
        // Clicked right after setText, with no wait for suggestions; the started result must still
        // carry "rings".
        preview.binding.btnSearch.performClick();
        result = CoreresTests.nextStarted(null).getParcelableExtra(RouterSearchPath.PAGE_SEARCH_RESULT);
        assertEquals("rings", result.mSearchKeyword);
    }

    @Test
    public void keywordResultsSortAndSwitchColumns() {
        // the goods a keyword finds, with their discounts; by sales; one column
        SearchResultParams params = new SearchResultParams();
        params.mSearchKeyword = "silver";
        SearchListKotlinActivity list = Robolectric.buildActivity(SearchListKotlinActivity.class,
                new Intent().putExtra(RouterSearchPath.PAGE_SEARCH_RESULT, params)).setup().get();
        // Six silver goods are expected both in the list and in the count the view model shows.
        CoreresTests.await(() -> shown(list.binding.rvProductList).size() == 6);
        assertEquals("6", list.viewModel.mAllProductNumber.get());

        // Tapping tvSales in the drop menu re-sorts the list. Waiting for 1004 on top before
        // comparing the full order avoids reading the list before it reloads.
        list.binding.dropMenuLayout.findViewById(com.veltavia.coreres.R.id.tvSales).performClick();
        CoreresTests.await(() -> "1004".equals(shown(list.binding.rvProductList).get(0)));
        assertEquals(List.of("1004", "1001", "1003", "1002", "1006", "1008"), shown(list.binding.rvProductList));
        // At least one row must render the "-40%" discount label.
        CoreresTests.await(() -> find(list.binding.rvProductList, "-40%") != null);

        // After the style switch, the first model becomes the small goods item.
        list.binding.changeListStyle.performClick();
        assertTrue(((BindingAdapter) list.binding.rvProductList.getAdapter()).getModels().get(0) instanceof LittleGoodsListItemBind);
    }

    @Test
    public void noResultsShowRecommendations() {
        // nothing found: the empty header and the recommendations below it
        SearchResultParams params = new SearchResultParams();
        // The stub finds nothing for "platinum", so the list shows only a header and a footer.
        params.mSearchKeyword = "platinum";
        SearchListKotlinActivity list = Robolectric.buildActivity(SearchListKotlinActivity.class,
                new Intent().putExtra(RouterSearchPath.PAGE_SEARCH_RESULT, params)).setup().get();
        BindingAdapter adapter = (BindingAdapter) list.binding.rvProductList.getAdapter();
        // One header and one footer are expected, with the empty header at position 0.
        CoreresTests.await(() -> adapter.getHeaderCount() == 1 && adapter.getFooterCount() == 1);
        assertTrue(adapter.getModel(0) instanceof ListEmptyHeader);
        // The recommendations below the empty header are requested from v5/rmd/rmdSpu.
        CoreresTests.await(() -> shop.server().lastCall("v5/rmd/rmdSpu") != null);
    }

    @Test
    public void categoryGoodsList() {
        // a category's goods, with its sub-categories in the filter, one of them picked
        AggregationParams params = new AggregationParams();
        params.title = "Necklaces";
        params.categoryId = "c2";
        AggregationActivity page = Robolectric.buildActivity(AggregationActivity.class,
                new Intent().putExtra(RouterSearchPath.PAGE_AGGREGATION, params)).setup().get();
        // Opening category c2 loads three goods. The search call carries categoryId c2, and the
        // page shows the title and the Pendants option in its filter.
        CoreresTests.await(() -> page.binding.recycleList.getAdapter().getItemCount() == 3);
        assertEquals("c2", shop.server().lastCall("v3/spu/search").param("categoryId"));
        assertEquals("3", page.binding.productAllNum.getText().toString());
        assertNotNull(find(page.binding.getRoot(), "Necklaces"));
        assertNotNull(find(page.binding.filterLayout, "Pendants"));

        // picking a sub-category in the filter counts its goods
        View chains = find(page.binding.filterLayout, "Chains");
        while (!chains.hasOnClickListeners()) chains = (View) chains.getParent();
        // The loop above climbs from the "Chains" label to the nearest ancestor with a click
        // listener, since the label itself may have none.
        chains.performClick();
        // Picking the sub-category brings the count to one, and the property list is requested for
        // c22.
        CoreresTests.await(() -> "1".equals(page.binding.productAllNum.getText().toString()));
        assertEquals("c22", shop.server().lastCall("v1/setting/prop/getPropList").param("categoryId"));

        // a header over the goods still spans both columns after switching to one column and back
        ((RecycleListAdapter) page.binding.recycleList.getAdapter()).showSearchEmptyHeader();
        View listStyle = page.binding.dropDownMenu.findViewById(com.veltavia.coreres.R.id.listStyle);
        listStyle.performClick();
        listStyle.performClick();
        // Span size 2 at position 0 means the header spans the full two-column row again.
        assertEquals(2, ((GridLayoutManager) page.binding.recycleList.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
    }

    /**
     * Runs the app's start call and checks that the intent it produced targets SearchActivity with
     * the same search type. It then builds the page from that intent, types "rings" and presses
     * the button whose text is the localized search string. It consumes one started intent, so a
     * caller's later nextStarted sees what the entry page starts.
     */
    private static SearchActivity searchEntry(SearchParams params, Runnable start) {
        start.run();
        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        SearchParams sent = opened.getParcelableExtra(RouterSearchPath.PAGE_SEARCH_PREVIEW);
        assertEquals(params.searchTypeEnum, sent.searchTypeEnum);
        SearchActivity entry = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        entry.binding.searchInput.setText("rings");
        find(entry.binding.getRoot(), entry.getString(R.string.str_search_search)).performClick();
        return entry;
    }

    @Test
    public void communitySearchInput() {
        // the community tab's search opens the search entry for posts, which keeps the word
        SearchParams params = new SearchParams();
        params.searchTypeEnum = SearchTypeEnum.SEARCH_FORUM;
        params.mSearchKeyword = "";
        // The keyword is empty; afterwards the forum history holds exactly "rings".
        searchEntry(params, () -> SearchServiceProvider.INSTANCE.startSearch(params));
        assertEquals(List.of("rings"), RecentlyStore.getForumRecentlySearchWords());
    }

    @Test
    public void findGoodsToTagInAPost() {
        // the post editor's goods search opens the search entry for goods to tag (posting needs a shopper)
        CoreresTests.signIn(shop.state());
        SearchParams params = new SearchParams();
        params.searchTypeEnum = SearchTypeEnum.SEARCH_FORUM_PRODUCT;
        params.mSearchKeyword = "";
        // A bare Activity serves as the calling context for the navigation; onArrival sets the
        // flag that is asserted after the route completes.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] arrived = new boolean[1];
        searchEntry(params, () -> SearchServiceProvider.INSTANCE.startSearch(editor, params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                arrived[0] = true;
            }
        }));
        assertTrue(arrived[0]);
        assertEquals(List.of("rings"), RecentlyStore.getForumProductRecentlySearchWords());

        // the word opens the goods picker's results, which search the goods with it
        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(SelectSearchResultActivity.class.getName(), opened.getComponent().getClassName());
        ForumSelectSearchResultParams sent = opened.getParcelableExtra(RouterForumPath.PAGE_FORUM_EDIT_SEARCH_SELECT_PRODUCT);
        assertEquals("rings", sent.mSearchKeyword);
        SelectSearchResultActivity results = Robolectric.buildActivity(SelectSearchResultActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's refresh starts after a delay
        // Waits until the adapter holds data, then checks that the search call sent the keyword.
        CoreresTests.await(() -> ((BaseBinderAdapter) results.binding.recycleList.getAdapter()).getData().size() > 0);
        assertEquals("rings", shop.server().lastCall("v3/spu/search").param("keyword"));

        // the load-more row still spans both columns after switching to one column and back
        View listStyle = results.binding.dropDownMenu.findViewById(com.veltavia.coreres.R.id.listStyle);
        listStyle.performClick();
        listStyle.performClick();
        RecyclerView list = results.binding.recycleList;
        // The last adapter position is the load-more row. Span 2 means it still fills the row
        // after the style was toggled twice.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(list.getAdapter().getItemCount() - 1));
    }

    @Test
    public void blankWordFindsNoGoodsToTag() {
        // a word of spaces is neither kept nor searched
        CoreresTests.signIn(shop.state());
        SearchParams params = new SearchParams();
        params.searchTypeEnum = SearchTypeEnum.SEARCH_FORUM_PRODUCT;
        // Built directly from an Intent, not through the service, because this case checks only
        // the entry page.
        SearchActivity entry = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(RouterSearchPath.PAGE_SEARCH_PREVIEW, params)).setup().get();
        entry.binding.searchInput.setText("   ");
        find(entry.binding.getRoot(), entry.getString(R.string.str_search_search)).performClick();
        // Idling the main looper runs any posted work before the test checks that nothing was
        // stored and nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RecentlyStore.getForumProductRecentlySearchWords().isEmpty());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
