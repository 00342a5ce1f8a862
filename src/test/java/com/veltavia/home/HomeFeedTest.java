package com.veltavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.veltavia.bag.BagTests;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResPath;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.home.home.HomeFragment;
import com.veltavia.home.home.fragment.NativeFragment;
import com.veltavia.stub.server.Call;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.style.adapter.MultiStyleAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab lists its tabs; the first tab's page shows its floors, whose links open, and pages the feed below. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private static List<Integer> types(List<? extends MultiItemEntity> items) {
        List<Integer> types = new ArrayList<>();
        for (MultiItemEntity item : items) types.add(item.getItemType());
        return types;
    }

    @Test
    public void browseTheFeed() {
        HomeFragment home = HomeTests.openHome();
        assertEquals(2, home.viewModel.mHomeNavigatorEntities.size());
        assertEquals(View.VISIBLE, home.binding.homeNavigator.getVisibility());

        NativeFragment page = HomeTests.page(home, 0);
        MultiStyleAdapter list = (MultiStyleAdapter) page.binding.recycleList.getAdapter();
        RecyclerView floors = (RecyclerView) list.getHeaderLayout().getChildAt(0);
        HomeTests.await(() -> list.getData().size() == 10 && floors.getAdapter().getItemCount() > 9);
        // the nine header floors (styles 0-8) above the feed: goods cards (14), posts (11), adverts and rankings
        assertEquals(Arrays.asList(10000, 10001, 10002, 10003, 10004, 10005, 10006, 10007, 10008),
                types(((MultiStyleAdapter) floors.getAdapter()).getData()));
        assertEquals(Arrays.asList(20005, 20002, 20005, 20000, 20005, 20004, 20005, 20001, 20005, 20006),
                types(list.getData()));
        // the category floor lists the catalogue's categories
        RecyclerView categories = floors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycleList);
        assertEquals("Rings", ((TextView) categories.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // the text floor's link, a path without a scheme, opens that page of the H5 site
        View notice = BagTests.withText(floors.findViewHolderForAdapterPosition(2).itemView, "Free shipping on orders over $49");
        while (!notice.hasOnClickListeners()) notice = (View) notice.getParent();
        notice.performClick();
        WebViewParams web = CoreresTests.nextStarted(null).getParcelableExtra(CorePubResPath.PAGE_WEB_VIEW);
        assertEquals(ServerApi.mHostH5 + "shipping", web.url);
        // every floor of the feed shows (each style binds its card)
        for (int i = list.getData().size(); i >= 1; i--) {
            int position = i;
            page.binding.recycleList.scrollToPosition(position);
            HomeTests.await(() -> page.binding.recycleList.findViewHolderForAdapterPosition(position) != null);
        }
        View card = page.binding.recycleList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Solitaire Promise Ring", ((TextView) card.findViewById(R.id.name)).getText().toString());

        // the next page is appended; past the last one paging ends
        list.getLoadMoreModule().loadMoreToLoading();
        HomeTests.await(() -> list.getData().size() == 14);
        list.getLoadMoreModule().loadMoreToLoading();
        HomeTests.await(() -> list.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);

        // pulling down starts over from the first page
        page.binding.smartRefresh.autoRefresh();
        HomeTests.await(() -> list.getData().size() == 10);

        // a post's card opens the post: the page asks for it by the card's blog id
        int post = list.getHeaderLayoutCount() + types(list.getData()).indexOf(20002);
        page.binding.recycleList.scrollToPosition(post);
        HomeTests.await(() -> page.binding.recycleList.findViewHolderForAdapterPosition(post) != null);
        page.binding.recycleList.findViewHolderForAdapterPosition(post).itemView.performClick();
        HomeTests.await(() -> shop.server().lastCall("v1/module/community/v1/posts/getPost") != null);
        Call asked = shop.server().lastCall("v1/module/community/v1/posts/getPost");
        assertEquals("501", JSONObject.parseObject(asked.param("data")).getString("id"));
    }
}
