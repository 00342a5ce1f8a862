/*
 * Covers the order list screen, where a ViewPager2 holds an OrderListFragment for each tab; each
 * fragment learns its tab type from its Parcelable arguments. tab() finds a tab's fragment by that
 * type, and shows() reports whether an order's originOrderId appears on it. Both are used under
 * OrderTests.await because fragments and rows appear asynchronously. The tests seed orders in the
 * stub server, open the list through OrderServiceProvider, and check the tabs, the detail an order
 * opens, the recommendation page asked for after a pull, and the order-status route.
 */
package com.veltavia.order.status2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.order.OrderTests;
import com.veltavia.order.detail1.OrderDetail1Activity;
import com.veltavia.order.status2.fragments.OrderListFragment;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;
import com.veltavia.orderservice.params.OrderListParams;
import com.veltavia.orderservice.params.OrderStatusParams;
import com.veltavia.stub.server.Call;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import java.util.function.Predicate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders, all of them and by tab; an order opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void listsMyOrdersByTabAndOpensOne() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        OrderState orders = shop.state().feature(OrderState.class);
        // A paid PayPal order and an unpaid cash-on-delivery order, so the tabs can be told apart.
        JsonObject paid = OrderTests.placed(shop.state(), user, "Paypal", "100101");
        OrderTests.paid(orders, paid);
        JsonObject cod = OrderTests.placed(shop.state(), user, "COD", "100102");

        OrderListParams params = new OrderListParams();
        params.setMTabTypeEnums("ALL");
        OrderServiceProvider.INSTANCE.startOrderList(params);
        OrderListActivity list = OrderTests.startNext(null, OrderListActivity.class);

        OrderListFragment all = tab(list, "ALL");
        // getView is checked first because shows calls requireView, which throws rather than
        // returning false before the fragment has a view.
        OrderTests.await(() -> all.getView() != null && shows(all, cod) && shows(all, paid));
        OrderListFragment processing = tab(list, "PROCESSING");
        // Switching to the second page shows the processing tab, which must list the paid order
        // but not the COD one.
        list.binding.viewPager2.setCurrentItem(1);
        OrderTests.await(() -> processing.getView() != null && shows(processing, paid));
        assertEquals(false, shows(processing, cod));

        // Opens the COD order from the all tab; its detail must receive that order's id.
        OrderTests.clickRow(all.requireView(), cod.get("originOrderId").getAsString());
        Intent detail = CoreresTests.nextStarted(null);
        assertEquals(OrderDetail1Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cod.get("id").getAsString(), ((OrderDetailParams) detail.getParcelableExtra("/order/orderDetail")).id);
    }

    /** A pull once the orders are gone starts the recommendations over at page 1 (with the adverts), not page 0. */
    @Test
    public void aPullWithNoOrdersLeftAsksForTheFirstRecommendationPage() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        OrderTests.placed(shop.state(), user, "COD", "100102");
        OrderListParams params = new OrderListParams();
        params.setMTabTypeEnums("ALL");
        OrderServiceProvider.INSTANCE.startOrderList(params);
        OrderListFragment all = tab(OrderTests.startNext(null, OrderListActivity.class), "ALL");
        // Waits until the list has asked for recommendations once, so the later pull is not the
        // first load.
        OrderTests.await(() -> shop.server().lastCall("v5/rmd/rmdSpu") != null);

        // Empties the user's orders on the server, so the next pull finds none.
        shop.state().feature(OrderState.class).orders(user.id).clear();
        // Calls made up to here are skipped later, so only requests caused by the pull count.
        int before = shop.server().calls().size();
        // A pull starts only while the list is settled (SmartRefreshLayout ignores it while loading, and a
        // load-more of the recommendations may start meanwhile), so it is pulled again until it has asked.
        Predicate<Call> firstPages = c -> c.path().equals("v5/rmd/rmdSpu") && Integer.parseInt(c.param("pageNum")) <= 1;
        OrderTests.await(() -> {
            if (all.binding.pageRefreshLayout.getState() == RefreshState.None) {
                all.binding.pageRefreshLayout.autoRefresh();
            }
            // The predicate accepts page 0 as well as page 1, so the assertion below can tell
            // which one the pull asked for.
            return shop.server().calls().stream().skip(before).anyMatch(firstPages);
        });
        // The first matching call after the pull is the one checked, and it must ask for page 1.
        Call asked = shop.server().calls().stream().skip(before).filter(firstPages).findFirst().get();
        assertEquals("1", asked.param("pageNum"));
    }

    /** "Check my orders" (account closed) and a web dialog's order link open the list's first tab. */
    @Test
    public void theOldOrderStatusLinkOpensTheList() {
        CoreresTests.signIn(shop.state());
        OrderServiceProvider.INSTANCE.startOrderStatus(new OrderStatusParams());

        OrderListActivity list = OrderTests.startNext(null, OrderListActivity.class);
        // The screen's own params hold the tab type it opened with.
        assertEquals("ALL", list.mOrderListParams.getMTabTypeEnums());
    }

    /**
     * Polls the fragment manager until an OrderListFragment whose arguments name type exists. The
     * one-slot array carries the result out of the lambda, and if several fragments match, the
     * last one scanned wins.
     */
    private static OrderListFragment tab(OrderListActivity list, String type) {
        OrderListFragment[] found = new OrderListFragment[1];
        OrderTests.await(() -> {
            for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OrderListFragment && type.equals(((OrderListParams) fragment.requireArguments()
                        .getParcelable("/order_list/params_path")).getMTabTypeEnums())) {
                    found[0] = (OrderListFragment) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns false instead of failing when the order's number is not on the tab, so callers can
     * either await it or assert that it is absent. requireView still throws if the fragment has no
     * view yet.
     */
    private static boolean shows(OrderListFragment tab, JsonObject order) {
        try {
            OrderTests.withText(tab.requireView(), order.get("originOrderId").getAsString());
            return true;
        } catch (AssertionError notShown) {
            return false;
        }
    }
}
