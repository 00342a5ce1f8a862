/*
 * Tests the account tab's shortcut rows and the native feedback form. accountTab hosts the
 * fragment MineServiceProvider supplies inside ContainerActivity, which is named by the "fragment"
 * extra. Rows are clicked by visible text, and the started intent or the opened page is checked.
 * For feedback, PhoneMedia puts a photo into the phone's media and drives the picture picker, and
 * the server's recorded feedback is checked afterwards.
 */
package com.veltavia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.veltavia.core.base.ContainerActivity;
import com.veltavia.coreres.router.service.params.WebAppParams;
import com.veltavia.coreres.widgets.picture.PhoneMedia;
import com.veltavia.mine.community.CommunityActivity;
import com.veltavia.mine.feedback.FeedbackActivity;
import com.veltavia.mine.message.MessageActivity;
import com.veltavia.mineservice.MineServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest extends MineTestSupport {

    /**
     * Each call starts a new tab through start, so closePages tears it down after the test.
     */
    private View accountTab() {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", MineServiceProvider.INSTANCE.getMineFragment().getClass().getName());
        return start(ContainerActivity.class, tab).getWindow().getDecorView();
    }

    /** Contact us and feedback open their web pages in the app's web view. */
    @Test
    public void contactUsAndFeedbackOpenTheirWebPages() {
        View tab = accountTab();
        click(tab, "Contact us");
        // The web page is checked by class name as a string, and its address is read from the
        // "/base/webApp" parcelable extra.
        Intent contact = nextStarted();
        assertEquals("com.veltavia.coreres.ui.web.WebAppActivity", contact.getComponent().getClassName());
        WebAppParams contactPage = contact.getParcelableExtra("/base/webApp");
        assertTrue(contactPage.url.endsWith("policy/contact-us"));
        // The same tab is reused; this nextStarted picks up the intent that follows the contact
        // one.
        click(tab, "Feedback");
        WebAppParams feedbackPage = nextStarted().getParcelableExtra("/base/webApp");
        assertTrue(feedbackPage.url.endsWith("feedback"));
    }

    /** The native feedback form sends the type, the text and a photo, then shows the status page. */
    @Test
    public void nativeFeedbackIsSent() throws Exception {
        FeedbackActivity form = start(FeedbackActivity.class);
        waitFor(() -> withText(form.getWindow().getDecorView(), "Suggestion") != null);
        // Picking "Suggestion" makes the form send type "2", as asserted below.
        click(form.getWindow().getDecorView(), "Suggestion");
        ((EditText) form.findViewById(R.id.feedbackInput)).setText("Please add gift wrapping.");
        PhoneMedia.open();
        File clasp = new File(form.getFilesDir(), "clasp.jpg");
        // 4096 zero bytes, written so the file exists with content before it is added as a JPEG.
        Files.write(clasp.toPath(), new byte[4096]);
        PhoneMedia.add(clasp, "image/jpeg");
        ((RecyclerView) form.findViewById(R.id.feedbackPicList)).getChildAt(0).performClick();
        Activity picker = PhoneMedia.picker(form, PictureSelectorSupporterActivity.class);
        PhoneMedia.tick(picker, 1);
        picker.findViewById(R.id.ps_complete_select).performClick();
        // After one photo is picked, the list holds two items.
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.feedbackPicList)).getAdapter().getItemCount() == 2);
        click(form.getWindow().getDecorView(), "Submit");
        // Upload and send answer on other threads, so the server's feedback list is polled.
        waitFor(() -> mine.feedback.size() == 1);
        Map<String, String> sent = mine.feedback.get(0);
        assertEquals("2", sent.get("type"));
        assertEquals("Please add gift wrapping.", sent.get("content"));
        // The regex accepts a JSON array holding exactly one quoted http address with no comma, so
        // one uploaded photo's address was sent; the message shows the actual value on failure.
        assertTrue(sent.get("pics"), sent.get("pics").matches("\\[\"http[^,]+\"]"));
        // A status page is started once the feedback is sent.
        assertEquals("com.veltavia.coreres.ui.status.StatusActivity", nextStarted().getComponent().getClassName());
    }

    /** My community opens from the account tab and shows the community's page. */
    @Test
    public void myCommunityOpens() {
        // click climbs from the "Community" text to its nearest clickable ancestor, the row.
        click(accountTab(), "Community");
        View page = followTo(CommunityActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(page).contains("My community") && texts(page).contains("Popular"));
    }

    /** The bell opens the messages page. */
    @Test
    public void messagesOpen() {
        // The "Messages" text sits under the clickable bell, which click reaches by climbing
        // parents.
        click(accountTab(), "Messages");
        View page = followTo(MessageActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(page).contains("Messages"));
    }
}
