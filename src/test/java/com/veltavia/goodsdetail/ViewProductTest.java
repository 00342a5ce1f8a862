/*
 * Opens product 1001 and reads the page's text: the name, a sale price ending in 59.99, a -33%
 * label anywhere in the window, two shipping options with the first one's fee and free-shipping
 * threshold, and a review count of four. Recommendations arrive later, so their block is awaited
 * before its list is checked for more than one item.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product page shows the product: name, price and discount, shipping fees, reviews and recommendations. */
@RunWith(RobolectricTestRunner.class)
public class ViewProductTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void productPageShowsTheProduct() {
        GoodsDetailActivity page = ProductPages.open("1001");

        assertTrue(text(page, R.id.goodsName).contains("Solitaire Promise Ring"));
        assertTrue(text(page, R.id.salePrice).endsWith("59.99"));
        assertTrue(ProductPages.findText(page.getWindow().getDecorView(), "-33%") != null);
        RecyclerView shipping = page.findViewById(R.id.shippingAddressRecyclerView);
        assertEquals(2, shipping.getAdapter().getItemCount());
        String standard = ((TextView) shipping.getChildAt(0).findViewById(R.id.shippingMethod)).getText().toString();
        // Only the middle of the line is matched, so the method's name and any text after the
        // threshold are free to change.
        assertTrue(standard, standard.contains(": US$4.99, free over US$49.00,"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.reviewsParent).getVisibility());
        assertEquals("Reviews (4)", text(page, R.id.reviewNumber));
        CoreresTests.await(() -> page.findViewById(R.id.recommendParent).getVisibility() == View.VISIBLE);
        assertTrue(((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1);
    }

    /**
     * Throws a ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(GoodsDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
