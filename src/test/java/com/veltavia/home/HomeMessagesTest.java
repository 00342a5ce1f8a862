/*
 * Opens the home tab and finds the messages bell by position: the last child of the row two
 * parents above the search banner. It checks the bell by its content description, clicks it, and
 * expects the next started intent to open MessageActivity.
 */
package com.veltavia.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.home.home.HomeFragment;
import com.veltavia.mine.message.MessageActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bell beside the search bar opens the shopper's messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeMessagesTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void bellOpensMessages() {
        HomeFragment home = HomeTests.openHome();
        ViewGroup searchRow = (ViewGroup) home.binding.banner.getParent().getParent();
        // There is no id lookup here, so if the row's children change order another view is
        // picked, and the content-description check then fails.
        View bell = searchRow.getChildAt(searchRow.getChildCount() - 1);
        assertEquals(home.getString(R.string.str_home_messages), bell.getContentDescription());
        bell.performClick();

        Intent messages = CoreresTests.nextStarted(null);
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
    }
}
