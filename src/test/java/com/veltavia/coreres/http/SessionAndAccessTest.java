/*
 * Exercises ResponseObserver's error paths. A request answered as access-closed opens
 * AccessCloseActivity instead of calling onFailed, and back does not leave that page. A 401
 * HttpStatusCodeException reaches onFailed and clears the stored token. ServiceErrorException
 * codes reach the caller as ExceptionType codes, one with a toast and one not at all. An
 * IOException reading "Canceled" only calls onCancel. All but the first test call onError
 * directly, with response() supplying the OkHttp Response the exceptions need.
 */
package com.veltavia.coreres.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.parser.ServiceErrorException;
import com.veltavia.coreres.ui.AccessCloseActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/** An expired session and blocked access, and the error paths of ResponseObserver they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndAccessTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Records what the observer hands its caller. */
    private static class Recorder<T> extends ResponseObserver<T> {
        String failed;
        boolean cancelled;

        @Override
        public void onSuccess(T t) {
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            failed = errorCode + " " + errorMsg;
        }

        @Override
        public void onCancel() {
            cancelled = true;
        }
    }

    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message before build(); the
     * URL is only there to complete the request.
     */
    private static Response response(int code, String message) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/mall/v1/cart/userCartCount").build())
                .protocol(Protocol.HTTP_1_1).code(code).message(message).build();
    }

    @Test
    public void blockedAccessShowsTheClosedPageThatBackCannotLeave() {
        // With accessClosed set, the server answers requests with its access-closed reply.
        shop.state().accessClosed = true;
        Recorder<List<ResponseAdvertEntity>> caller = new Recorder<>();
        CoreApis.INSTANCE.requestAdvert(Collections.singletonMap("places", 1))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(caller);

        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(AccessCloseActivity.class.getName(), opened.getComponent().getClassName());
        // The failure is not passed to the caller: the closed page replaces it.
        assertNull(caller.failed);
        ActivityController<AccessCloseActivity> closed = Robolectric.buildActivity(AccessCloseActivity.class, opened).setup();
        closed.get().onBackPressed();
        assertFalse(closed.get().isFinishing());
    }

    @Test
    public void expiredSessionSignsOut() {
        CoreresTests.signIn(shop.state());
        // An activity is running when the 401 is handled.
        Robolectric.buildActivity(android.app.Activity.class).setup();
        Recorder<Object> caller = new Recorder<>();

        caller.onError(new HttpStatusCodeException(response(401, "Unauthorized")));

        assertEquals("401 Unauthorized", caller.failed);
        // The stored token reads empty after the 401.
        assertEquals("", AppStore.getToken());
    }

    @Test
    public void serverErrorCodesReachTheCallerAsTheirTypes() {
        Recorder<Object> currency = new Recorder<>();
        currency.onError(new ServiceErrorException("1004", "Currency not supported", response(200, "OK")));
        assertEquals(ExceptionType.CURRENCY_NOT_SUPPORTED.CODE + " Currency not supported", currency.failed);
        // This code reaches the caller with no toast shown.
        assertNull(ShadowToast.getLatestToast());

        Recorder<Object> password = new Recorder<>();
        password.onError(new ServiceErrorException("PWD_ERROR", "Wrong password", response(200, "OK")));
        assertEquals(ExceptionType.USER_LOGIN_PASS_ERROR.CODE + " Wrong password", password.failed);
        // Unlike the currency code, a password error also shows its message as a toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Wrong password", toast.getText().toString());

        Recorder<Object> noProduct = new Recorder<>();
        noProduct.onError(new ServiceErrorException("SPU_ID_EMPTY", "No product", response(200, "OK")));
        // SPU_ID_EMPTY never reaches onFailed.
        assertNull(noProduct.failed);
    }

    @Test
    public void cancelledRequestOnlyCancels() {
        Recorder<Object> caller = new Recorder<>();
        // "Canceled" is the message OkHttp uses for a cancelled call; it goes to onCancel and not
        // to onFailed.
        caller.onError(new IOException("Canceled"));
        assertTrue(caller.cancelled);
        assertNull(caller.failed);
    }
}
