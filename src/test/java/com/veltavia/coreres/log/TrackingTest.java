/*
 * Checks that an event added with UbrSpmLog.addEvent reaches the server on the "v2/trace/ubrTrace"
 * path once an activity has gone through pause, stop and destroy. uploaded scans the server's
 * recorded events for that path with a body that contains the event.
 */
package com.veltavia.coreres.log;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

/** Tracking events collected while using a screen reach the server when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private boolean uploaded(String event) {
        // Iterates a copy, so a call recorded during the scan cannot cause a
        // ConcurrentModificationException.
        for (Map<String, String> logged : new ArrayList<>(shop.state().events)) {
            // String.valueOf turns a missing body into "null" instead of throwing.
            if ("v2/trace/ubrTrace".equals(logged.get("path")) && String.valueOf(logged.get("body")).contains(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eventsOfAScreenAreUploadedWhenItCloses() {
        String event = SpmConstant.getBagAdvert();
        UbrSpmLog.addEvent(event);

        // Takes a screen through its whole life to destroy, the point at which the collected
        // events are uploaded.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();

        CoreresTests.await(() -> uploaded(event));
        assertTrue(uploaded(event));
    }
}
