/*
 * Edits the server's advert list so the place-5 advert has an empty jumpType, a relative jumpUrl
 * and its own title. It then opens StatusActivity with a payment result and waits until its view
 * model publishes the advert. Clicking the advert image must start WebViewActivity with the URL
 * ServerApi.mHostH5 plus the path, and with the advert's title.
 */
package com.veltavia.coreres.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResPath;
import com.veltavia.coreres.router.service.params.StatusParams;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.status.StatusActivity;
import com.veltavia.coreres.ui.web.WebViewActivity;
import com.veltavia.stub.server.MainEndpoints;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A CMS link (here the advert under a payment result) leads where it says. */
@RunWith(RobolectricTestRunner.class)
public class CmsLinkTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void advertOpensItsPage() {
        // the status page's advert (place 5) links to a page of the shop's site
        for (var element : shop.state().feature(MainEndpoints.State.class).adverts) {
            JsonObject advert = element.getAsJsonObject();
            if (advert.get("place").getAsInt() == 5) {
                advert.addProperty("jumpType", "");
                advert.addProperty("jumpUrl", "activity/spring-sale");
                advert.addProperty("title", "Spring sale");
            }
        }
        StatusParams params = new StatusParams();
        params.mStatusInformation = "Payment successful";
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class,
                new Intent().putExtra(CorePubResPath.PAGE_STATUS, params)).setup().get();
        // The advert event has a value only once the advert has loaded; a click before that would
        // find no link.
        CoreresTests.await(() -> status.viewModel.mUc.mUpdateAdvertEvent.getValue() != null);

        View advert = status.findViewById(R.id.advertImage);
        advert.performClick();

        // The start is read from status, the activity it was made from, not from the application.
        Intent opened = CoreresTests.nextStarted(status);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewParams page = opened.getParcelableExtra(CorePubResPath.PAGE_WEB_VIEW);
        // The relative jumpUrl is resolved against mHostH5: "activity/spring-sale" becomes mHostH5
        // followed by that path.
        assertEquals(ServerApi.mHostH5 + "activity/spring-sale", page.url);
        assertEquals("Spring sale", page.title);
    }
}
