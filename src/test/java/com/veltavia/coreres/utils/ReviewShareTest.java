package com.veltavia.coreres.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Map;

/** C5, a review: the share sheet's "copy link" copies the review's link and logs the share. */
@RunWith(RobolectricTestRunner.class)
public class ReviewShareTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReviewsShareUtils.showShareDialog(activity, "o1", "c7", "u2", "ann@example.com", "10", false, (url, popup) -> {
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView channels = activity.getWindow().getDecorView().findViewById(R.id.recyclerView);
        View copyLink = null;
        for (int i = 0; i < channels.getChildCount(); i++) {
            TextView name = channels.getChildAt(i).findViewById(R.id.name);
            if (name.getText().toString().equals(activity.getString(R.string.str_share_copy_link))) {
                copyLink = channels.getChildAt(i);
            }
        }
        copyLink.performClick();

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("https://www.shop.example/comment/share?shareOrderId=o1&shareCommentId=c7"));
        CoreresTests.await(() -> shareLog() != null);
        Map<String, String> log = shareLog();
        assertEquals("o1", log.get("shareOrderId"));
        assertEquals("CopyLink", log.get("shareChannel"));
        assertEquals("true", log.get("result"));
    }
}
