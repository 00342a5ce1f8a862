/*
 * Exercises PagingStateRefreshLayout's page counting and state switching, with a single plain View
 * as its content. The layout helper wires the refresh, load-more and data callbacks to log lines
 * in calls, so each test can compare the exact sequence of requests and deliveries.
 * onFinishInflate is called by hand after the content view is added, since the layout is built in
 * code.
 */
package com.veltavia.coreres.widgets.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The paging rules of the bag, wallet, review and gift lists: the page index the view models
 * request, refresh versus load-more pages, and the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingStateRefreshLayoutTest {
    private final List<String> calls = new ArrayList<>();

    private PagingStateRefreshLayout layout(View content) {
        PagingStateRefreshLayout layout = new PagingStateRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(content);
        layout.onFinishInflate();
        layout.onRefresh(l -> {
            calls.add("refresh " + l.getIndex());
            return Unit.INSTANCE;
        }).onLoadMore(l -> {
            calls.add("more " + l.getIndex());
            return Unit.INSTANCE;
        }).onCallbackData((refresh, data, isEmpty, hasMore) -> {
            // The refresh flag picks set or add: a refresh result replaces the list and a
            // load-more result appends to it.
            calls.add((refresh ? "set " : "add ") + data + " empty=" + isEmpty + " more=" + hasMore);
            return Unit.INSTANCE;
        });
        return layout;
    }

    @Test
    public void refreshStartsAtPageOneAndEachPageMovesTheIndexOn() {
        PagingStateRefreshLayout layout = layout(new View(RuntimeEnvironment.getApplication()));
        // refreshing requests page 1, both here and on the later refresh.
        layout.refreshing();
        layout.addData(Arrays.asList("a", "b"));
        // One delivered page moves the index from 1 to 2.
        assertEquals(2, layout.getIndex());
        assertTrue(layout.getLoaded());
        // A third argument that returns false marks this as the last page, so the log shows
        // more=false.
        layout.addData(Collections.singletonList("c"), null, () -> false);
        // With no suppliers, empty follows the list, and more is true only for a non-empty page,
        // as the logged [] line shows.
        layout.addData(Collections.emptyList());
        // a later refresh replaces the list from page one again
        layout.refreshing();
        // The second supplier overrides empty and the third overrides more.
        layout.addData(Collections.singletonList("d"), () -> false, () -> true);
        assertEquals(Arrays.asList(
                "refresh 1", "set [a, b] empty=false more=true",
                "add [c] empty=false more=false",
                "add [] empty=true more=false",
                "refresh 1", "set [d] empty=false more=true"), calls);
        // After the second refresh and one page the index is 2 again, whatever it had reached
        // before.
        assertEquals(2, layout.getIndex());
    }

    @Test
    public void errorShowsOnlyBeforeContentUnlessForced() {
        View content = new View(RuntimeEnvironment.getApplication());
        PagingStateRefreshLayout layout = layout(content);
        layout.refreshing();
        // Before any content has been shown, showError hides the content view.
        layout.showError();
        assertEquals(View.GONE, content.getVisibility());

        layout.showContent(true);
        assertEquals(View.VISIBLE, content.getVisibility());
        // Once content has shown, a plain showError leaves it visible; passing true forces the
        // error state anyway.
        layout.showError();
        assertEquals(View.VISIBLE, content.getVisibility());
        layout.showError(null, true);
        assertEquals(View.GONE, content.getVisibility());
    }
}
