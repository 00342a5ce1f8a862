/*
 * Exercises reviews of delivered orders against the stub server: writing a review, the review
 * centre's two tabs, the my-review page, and the share notice shown from both. The @Before method
 * signs in and keeps the OrderState feature in a field. delivered() moves a placed order through
 * paid, shipped and received, in that order. Screens fill from the server asynchronously, so
 * checks on shown text go through awaitShown, which retries until every text is found.
 */
package com.veltavia.order.reviews1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.utils.ReviewsShareUtils;
import com.veltavia.order.OrderTests;
import com.veltavia.order.myreview.MyReviewActivity1;
import com.veltavia.order.reviewscenter.ReviewsCenterActivity;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.MyReviewParams;
import com.veltavia.orderservice.params.ReviewsCenterParams;
import com.veltavia.orderservice.params.ReviewsParams;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reviewing a delivered order, and the review centre with my reviews, shared from their cards and the review page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private ShopState.User user;
    private OrderState orders;

    @Before
    public void signIn() {
        user = CoreresTests.signIn(shop.state());
        orders = shop.state().feature(OrderState.class);
    }

    /** An order of one ring, paid, shipped and received. */
    private JsonObject delivered() {
        JsonObject order = OrderTests.placed(shop.state(), user, "Paypal", "100101");
        OrderTests.paid(orders, order);
        orders.ship(order);
        orders.confirm(order);
        return order;
    }

    @Test
    public void aReviewWithStarsTextAndLogisticsIsSent() {
        JsonObject order = delivered();
        ReviewsParams params = new ReviewsParams();
        // The review page takes the whole order as a JSON string rather than an id, so the string
        // is built from the order the stub server holds.
        params.mOrderDetailJsonStr = order.toString();
        OrderServiceProvider.INSTANCE.startReview(params);
        Reviews1Activity review = OrderTests.startNext(null, Reviews1Activity.class);

        ((EditText) review.findViewById(com.veltavia.shop.R.id.reviewInput)).setText("Lovely ring");
        // Marks the delivery as satisfactory before a logistics keyword is picked.
        review.findViewById(com.veltavia.shop.R.id.logisticSatisfied).performClick();
        // The keyword rows appear asynchronously. clickRow is retried until it finds the row, and
        // its AssertionError counts as not yet shown.
        OrderTests.await(() -> {
            try {
                OrderTests.clickRow(review.binding.reviewsItemParent, "Fast delivery");
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        OrderTests.withText(review.binding.getRoot(), "Submit").performClick();

        Intent status = CoreresTests.nextStarted(null);
        assertEquals(ReviewStatusActivity.class.getName(), status.getComponent().getClassName());
        // The stub server updates the same JsonObject the test holds, so the flag and the review
        // that Submit wrote can be read from order directly.
        assertTrue(order.get("yfnComm").getAsBoolean());
        JsonObject pack = order.getAsJsonObject("review").getAsJsonArray("packageList").get(0).getAsJsonObject();
        assertEquals("Fast delivery", pack.getAsJsonObject("packageComment").get("logisticsKeyword").getAsString());
        JsonObject comment = pack.getAsJsonArray("orderItemCommentList").get(0).getAsJsonObject().getAsJsonObject("commentInfo");
        // The test taps no star, so the expected 5 is the rating the page starts with.
        assertEquals(5, comment.get("commentStar").getAsInt());
        assertEquals("Lovely ring", comment.get("commentContent").getAsString());
    }

    @Test
    public void theCentreListsOrdersToReviewAndMyReviewShowsWhatIWrote() {
        JsonObject waiting = delivered();
        JsonObject reviewed = delivered();
        // Stores a finished review on the second order. Its package and item ids are built from
        // the order id, and it supplies the texts looked for later: the 4-star "Shiny and small"
        // comment and the "Well packed" keyword.
        orders.review(reviewed, JsonParser.parseString("{\"anonymous\":false,\"gmtCreate\":1,\"packageList\":[{\"packageId\":\""
                + reviewed.get("id").getAsString() + "-p1\",\"packageComment\":{\"logisticsSatisfied\":true,\"logisticsKeyword\":\"Well packed\"},"
                + "\"orderItemCommentList\":[{\"orderItemId\":\"" + reviewed.get("id").getAsString() + "1\",\"commentInfo\":{\"commentStar\":4,"
                + "\"commentContent\":\"Shiny and small\",\"commentPics\":[],\"commentVideo\":[]}}]}]}").getAsJsonObject());

        // The callback does nothing; the screen is picked up through startNext below.
        OrderServiceProvider.INSTANCE.startReviewCenter(null, new ReviewsCenterParams(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }
        });
        ReviewsCenterActivity centre = OrderTests.startNext(null, ReviewsCenterActivity.class);
        // The to-review tab is shown first and lists the unreviewed order by its originOrderId.
        awaitShown(centre.binding.viewPager2, waiting.get("originOrderId").getAsString());
        // the reviewed tab lists what I wrote
        OrderTests.withText(centre.binding.getRoot(), "Reviewed").performClick();
        awaitShown(centre.binding.viewPager2, "Shiny and small");
        // its card shares it too, offering the shop's commission
        centre.binding.viewPager2.findViewById(com.veltavia.shop.R.id.share).performClick();
        // Builds the expected notice with the same masking helper the app uses, so the check holds
        // whatever form the masked email takes.
        String notice = "Once your review is shared, a 10% off coupon is sent to " + ReviewsShareUtils.maskEmail(user.email) + ".";
        // The notice is searched for in the whole window's decor view, not inside the pager.
        awaitShown(centre.getWindow().getDecorView(), notice);

        MyReviewParams mine = new MyReviewParams();
        mine.orderId = reviewed.get("id").getAsString();
        mine.orderSeq = reviewed.get("originOrderId").getAsString();
        // The my-review page is given both the order id and the originOrderId.
        OrderServiceProvider.INSTANCE.startMyReview(mine);
        MyReviewActivity1 myReview = OrderTests.startNext(null, MyReviewActivity1.class);
        awaitShown(myReview.binding.reviewRecycleList, "Shiny and small", "Well packed");

        // sharing it offers the shop's commission in the share sheet
        myReview.binding.reviewRecycleList.findViewById(com.veltavia.shop.R.id.share).performClick();
        awaitShown(myReview.getWindow().getDecorView(), notice);
    }

    /** Waits until every text shows under root. */
    private static void awaitShown(View root, String... texts) {
        // withText throws AssertionError when a text is missing. That error is caught as not yet
        // shown so await polls again, and true is returned only when a full pass finds every text.
        OrderTests.await(() -> {
            try {
                for (String text : texts) OrderTests.withText(root, text);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

}
