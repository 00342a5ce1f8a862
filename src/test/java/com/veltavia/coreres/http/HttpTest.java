/*
 * Sends requests through CoreApis, RxHttp and the app's parsers to the ShopServerRule server and
 * checks both sides. On the request side it checks the headers every request carries. On the
 * answer side it checks parsing into entities, how server and I/O failures reach
 * ResponseObserver's onFailed, and paging of the recommend list. get subscribes on the main thread
 * as the app does and idles the main looper until a result lands. The server's recorded calls
 * (lastCall) show what was actually sent.
 */
package com.veltavia.coreres.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseBottomNavEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.stub.server.Call;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/** Requests through RxHttp and the app's parsers to the shop server stand-in, and back. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Subscribes as the app does (callbacks on the main thread): the value, or "code message" on failure. */
    @SuppressWarnings("unchecked")
    private static <T> T get(Observable<T> request) throws InterruptedException {
        // Holds either the value or the failure string, whichever callback runs first; null means
        // no result yet.
        AtomicReference<Object> outcome = new AtomicReference<>();
        // With observeOn the main thread, callbacks run only when the main looper is idled, hence
        // the loop below.
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T value) {
                outcome.set(value);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                outcome.set(errorCode + " " + errorMsg);
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        // Unlike CoreresTests.await, running out of time does not fail here: get returns null, and
        // the caller's assert fails instead.
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Unchecked: on failure this is the "code message" String, which is why failure tests take
        // the result as Object.
        return (T) outcome.get();
    }

    @Test
    public void everyRequestCarriesTheStartsHeaders() throws Exception {
        // signed in as the app records it after a login
        ShopState.User user = shop.state().addUser("ann@example.com", "secret1");
        UserInfoData signedIn = new UserInfoData();
        signedIn.userId = user.id;
        signedIn.email = user.email;
        signedIn.loginName = user.email;
        signedIn.token = shop.state().signIn(user);
        AppDatabase.getInstance().getUserInfoDao().login(signedIn);

        get(CoreApis.INSTANCE.requestBottomNavigator());

        // lastCall gives the latest recorded request on that path; call.user() is the user whose
        // token the request carried.
        Call call = shop.server().lastCall("module/homepage/v1/homepage/getBottomNavigation");
        assertEquals(user, call.user());
        assertEquals(user.id, call.header("userId"));
        assertEquals("Android", call.header("loginTerminal"));
        assertEquals(LocaleUtils.getLanguageCode(), call.header("language"));
        assertEquals(LocaleUtils.getCurrencyName(), call.header("useCurrencyCode"));
        // traceId must equal RxHttpHelper.mCacheNextTime written as a decimal string.
        assertEquals(String.valueOf(RxHttpHelper.mCacheNextTime), call.header("traceId"));
        // Client-Info is Base64 text; it is decoded as UTF-8 and searched for the channel field.
        String clientInfo = new String(Base64.getDecoder().decode(call.header("Client-Info")), StandardCharsets.UTF_8);
        assertTrue(clientInfo, clientInfo.contains("\"channel\":\"Android\""));
    }

    @Test
    public void answerArrivesParsedIntoItsEntity() throws Exception {
        ResponseBottomNavEntity navigation = get(CoreApis.INSTANCE.requestBottomNavigator());

        assertEquals(5, navigation.titleList.size());
        assertEquals("YFN", navigation.titleList.get(0).jumpType);
        // The expected URL is built with shop.server().abs from the picture's path.
        assertEquals(shop.server().abs("img/nav-home-on.png"), navigation.titleList.get(0).selectedPicUrl);
    }

    @Test
    public void serverErrorReachesCallerWithItsMessage() throws Exception {
        // With no files the server answers with an error; onFailed gets UNKNOWN_ERROR's code with
        // the server's message, and a toast shows that message too.
        Object failure = get(CoreApis.INSTANCE.uploadFile(Collections.emptyList(), Collections.emptyList(), progress -> {
        }));

        assertEquals(ExceptionType.UNKNOWN_ERROR.CODE + " No file uploaded", failure);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("No file uploaded", toast.getText().toString());
    }

    @Test
    public void uploadOfAFileGoneBeforeItIsSentReachesCallerAsFailure() throws Exception {
        // a picked picture removed before its upload: the request ends in an IOException while its body is written
        File gone = new File(System.getProperty("java.io.tmpdir"), "picked-" + System.nanoTime() + ".jpg");

        Object failure = get(CoreApis.INSTANCE.uploadFile(Collections.singletonList(gone), Collections.emptyList(), progress -> {
        }));

        // The IOException is reported with BAD_NETWORK's code and fixed message, not the
        // exception's own text.
        assertEquals(ExceptionType.BAD_NETWORK.CODE + " " + ExceptionType.BAD_NETWORK.MESSAGE, failure);
    }

    @Test
    public void pagedListPages() throws Exception {
        List<String> seen = new ArrayList<>();
        // Two pages of four: 4 + 3 = 7 products, and each page reports totalPage 2.
        for (int pageNum = 1; pageNum <= 2; pageNum++) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageNum", pageNum);
            params.put("pageSize", 4);
            PageList<ResponseGoodsEntity> page = get(CoreApis.INSTANCE.requestRecommendList(params));
            assertEquals(2, page.totalPage);
            for (ResponseGoodsEntity goods : page.list) seen.add(goods.spuId);
        }
        // seven products in stock, each once; the sold-out one is not recommended
        assertEquals(7, seen.size());
        assertEquals(7, seen.stream().distinct().count());
        assertFalse(seen.contains("1008"));
    }
}
