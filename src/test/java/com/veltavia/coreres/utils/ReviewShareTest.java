/*
 * Runs the share flow of a posted review from order to clipboard. The test walks a stub order
 * through placement, payment, shipping, confirmation and review, then opens My Review for it. From
 * there it opens the share sheet and taps copy link. It finally checks both the copied text and
 * the share-log request the stub server recorded.
 */
package com.veltavia.coreres.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.order.OrderTests;
import com.veltavia.order.myreview.MyReviewActivity1;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.MyReviewParams;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

/** My review: the review page's share sheet's "copy link" copies the review's link and logs the share. */
@RunWith(RobolectricTestRunner.class)
public class ReviewShareTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Scans a copy of the recorded events, so the list can grow while it is read. It returns the
     * first event whose path is the share-log endpoint, or null until one has arrived.
     */
    private Map<String, String> shareLog() {
        for (Map<String, String> event : new ArrayList<>(shop.state().events)) {
            if ("v1/yfn/comment/v1/share/log".equals(event.get("path"))) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void copyLinkCopiesTheReviewLinkAndLogsTheShare() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        OrderState orders = shop.state().feature(OrderState.class);
        JsonObject order = OrderTests.placed(shop.state(), user, "Paypal", "100101");
        OrderTests.paid(orders, order);
        orders.ship(order);
        orders.confirm(order);
        // One package p1 with a five-star text comment and no pictures or video. Its order item id
        // is the order id with "1" appended.
        orders.review(order, JsonParser.parseString("{\"anonymous\":false,\"gmtCreate\":1,\"packageList\":[{\"packageId\":\"p1\",\"packageComment\":{\"logisticsSatisfied\":true},"
                + "\"orderItemCommentList\":[{\"orderItemId\":\"" + order.get("id").getAsString() + "1\",\"commentInfo\":{\"commentStar\":5,"
                + "\"commentContent\":\"Bright\",\"commentPics\":[],\"commentVideo\":[]}}]}]}").getAsJsonObject());
        MyReviewParams mine = new MyReviewParams();
        mine.orderId = order.get("id").getAsString();
        mine.orderSeq = order.get("originOrderId").getAsString();
        OrderServiceProvider.INSTANCE.startMyReview(mine);
        MyReviewActivity1 page = OrderTests.startNext(null, MyReviewActivity1.class);
        // The review list fills in after the page loads, so the test waits until a share view
        // exists before clicking it.
        OrderTests.await(() -> page.binding.reviewRecycleList.findViewById(com.veltavia.shop.R.id.share) != null);

        page.binding.reviewRecycleList.findViewById(com.veltavia.shop.R.id.share).performClick();
        View window = page.getWindow().getDecorView();
        // The row is looked up by the same string resource the sheet shows, so the test follows
        // whatever that text is.
        String copyLink = page.getString(R.string.str_share_copy_link);
        // withText throws AssertionError until the copy-link row is on screen; the lambda turns
        // that into false so await keeps polling.
        OrderTests.await(() -> {
            try {
                OrderTests.withText(window, copyLink);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        OrderTests.clickRow(window, copyLink);

        ClipboardManager clipboard = page.getSystemService(ClipboardManager.class);
        // The first clip item holds the copied link.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        JsonObject review = order.getAsJsonObject("review").getAsJsonArray("packageList").get(0).getAsJsonObject()
                .getAsJsonArray("orderItemCommentList").get(0).getAsJsonObject().getAsJsonObject("commentInfo");
        // The comment id comes from the stored review when it has one, and is empty otherwise; the
        // trailing & requires further parameters after it. The copied text is the assertion
        // message, so a mismatch prints it.
        assertTrue(copied, copied.startsWith("https://www.shop.example/comment/share?shareOrderId=" + mine.orderSeq
                + "&shareCommentId=" + (review.has("id") ? review.get("id").getAsString() : "") + "&"));
        // The log request follows the copy, so the test waits until the stub server has recorded
        // it.
        CoreresTests.await(() -> shareLog() != null);
        Map<String, String> log = shareLog();
        assertEquals(mine.orderSeq, log.get("shareOrderId"));
        assertEquals("CopyLink", log.get("shareChannel"));
        // Event values are strings, so the result is compared as the text true.
        assertEquals("true", log.get("result"));
    }
}
