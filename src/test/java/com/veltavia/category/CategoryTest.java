/*
 * Drives the category tab under Robolectric against the ShopServerRule server. The fragment comes
 * from the category service and is hosted in a bare activity. The tests wait on the main looper
 * until its view model and container fill, then click rows, adverts and the search bar and check
 * the intents those clicks start. The row and find helpers lay a RecyclerView out at a fixed 1080
 * by 1920 size and search its view tree for a TextView by text, since rows exist only after
 * layout. One test changes the server's category style from three to four levels and opens a
 * second fragment to see the other layout.
 */
package com.veltavia.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.veltavia.category.category.CategoryFragment;
import com.veltavia.category.databinding.LayoutCategoryFourStyleBinding;
import com.veltavia.category.databinding.LayoutCategoryThirdStyleBinding;
import com.veltavia.categoryservice.CategoryServiceProvider;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.search.list.AggregationActivity;
import com.veltavia.search.search.SearchPreviewActivity;
import com.veltavia.searchservice.RouterSearchPath;
import com.veltavia.searchservice.params.AggregationParams;
import com.veltavia.searchservice.params.SearchParams;
import com.veltavia.stub.server.CategoryEndpoints;
import com.veltavia.stub.server.ShopServerRule;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category tab as the main screen gets it from the category service. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * shop.state() and its features let a test change what the server answers, as the style switch
     * further down does.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Asserts the service's fragment type before casting, so a wrong binding fails as an assertion
     * rather than a ClassCastException.
     */
    private CategoryFragment open() {
        Fragment fragment = CategoryServiceProvider.INSTANCE.getCategoryFragment();
        assertTrue(fragment instanceof CategoryFragment);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist on return; its data still
        // loads afterwards, which is why callers await.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (CategoryFragment) fragment;
    }

    /** The view of a list's row that shows {@code text}, once the list has laid it out. */
    private static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand back the view it found, since a lambda can
        // capture only effectively final locals.
        View[] found = new View[1];
        // Each poll measures and lays out the list again, because new adapter data becomes rows
        // only in a layout pass; await fails at its deadline if the text never shows.
        CoreresTests.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Assigns and tests in one step, so the view from the successful search is the one
            // returned.
            return (found[0] = find(list, text)) != null;
        });
        return found[0];
    }

    /**
     * Depth-first, in child order, so the first matching TextView wins; contentEquals compares the
     * text whatever CharSequence type it is.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when no TextView at or below view shows exactly text.
        return null;
    }

    @Test
    public void browseBothStylesAndOpenACategorysGoods() {
        // three levels: top categories on the left, the first one's groups beside them
        CategoryFragment fragment = open();
        // Needs both conditions: the container child is the inflated style layout that the binding
        // read needs, and three categories are what the count assert checks.
        CoreresTests.await(() -> fragment.binding.container.getChildCount() > 0
                && fragment.viewModel.mCategoryEntities.size() == 3);
        LayoutCategoryThirdStyleBinding third = DataBindingUtil.getBinding(fragment.binding.container.getChildAt(0));
        assertEquals(3, third.categoryNameRecycleList.getAdapter().getItemCount());
        // Only the wait matters here: the row appearing proves the top names were laid out.
        row(third.categoryNameRecycleList, "Necklaces");

        // the first category's advert opens its goods under the advert's title, as it names no category
        RecyclerView groups = fragment.getActivity().findViewById(R.id.multiRecycleList);
        // Waiting for a group row means the list has laid out the first category's page, including
        // the header that holds the banner.
        row(groups, "Engagement Rings");
        Banner<?, ?> adverts = groups.findViewWithTag("header").findViewById(R.id.banner);
        // A ViewPager2's first child is its internal RecyclerView; the wait lasts until it holds a
        // page, which is then clicked.
        CoreresTests.await(() -> ((RecyclerView) adverts.getViewPager2().getChildAt(0)).getChildCount() > 0);
        ((RecyclerView) adverts.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        // With null the start is read from the application, where this click's start is recorded.
        Intent advert = CoreresTests.nextStarted(null);
        assertEquals("Rings under $60", advert.<AggregationParams>getParcelableExtra(RouterSearchPath.PAGE_AGGREGATION).title);
        // Starting AggregationActivity with the same intent checks that the page reads the params
        // and shows their title.
        AggregationActivity goods = Robolectric.buildActivity(AggregationActivity.class, advert).setup().get();
        CoreresTests.await(() -> find(goods.getWindow().getDecorView(), "Rings under $60") != null);

        // a group of the first page opens the goods of its category
        View group = row(fragment.getActivity().findViewById(R.id.multiRecycleList), "Engagement Rings");
        group.performClick();
        // nextStarted consumes starts in order; the advert's start was taken above, so this is the
        // group's.
        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(AggregationActivity.class.getName(), opened.getComponent().getClassName());
        AggregationParams params = opened.getParcelableExtra(RouterSearchPath.PAGE_AGGREGATION);
        assertEquals("Engagement Rings", params.title);
        assertEquals("c11", params.categoryId);

        // four levels: top categories as tabs over their pages
        shop.state().feature(CategoryEndpoints.State.class).style = 4;
        CategoryFragment tabs = open();
        CoreresTests.await(() -> tabs.binding.container.getChildCount() > 0
                && tabs.viewModel.mCategoryEntities.size() == 3);
        LayoutCategoryFourStyleBinding four = DataBindingUtil.getBinding(tabs.binding.container.getChildAt(0));
        // The four-level layout's content adapter holds one page per top category, three here.
        assertEquals(3, four.categoryContent.getAdapter().getItemCount());
    }

    @Test
    public void searchBarOpensSearchWithTheHotWord() {
        // the bar shows the hot words; a tap opens product search with the word on show as hint
        CategoryFragment fragment = open();
        // The hot word read next is set only once the list has arrived.
        CoreresTests.await(() -> !fragment.viewModel.mSearchHotWordEntities.isEmpty());
        // mSearchHotWordEntity holds the word currently shown in the bar.
        String shown = fragment.viewModel.mSearchHotWordEntity.get().words;
        ((View) fragment.binding.banner.getParent()).performClick();

        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(SearchPreviewActivity.class.getName(), opened.getComponent().getClassName());
        SearchParams params = opened.getParcelableExtra(RouterSearchPath.PAGE_SEARCH);
        // The hint travels as a fastjson string in SearchParams; parsing it back must give the
        // word that was on show.
        assertEquals(shown, JSON.parseObject(params.mHintSearchKeywordJson, ResponseSearchHotWordEntity.class).words);
    }
}
