// Part of the shop server stand-in (see ShopServer): the test side. As a JUnit rule it gives each test
// the running server with fresh state and points the app's hosts (ServerApi) at it; start() does the
// same for the start command.
package com.veltavia.stub.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltavia.coreres.echat.ReamazeActivity;
import com.veltavia.coreres.http.ServerApi;

import org.junit.rules.ExternalResource;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Dispatcher;
import rxhttp.RxHttpPlugins;

public class ShopServerRule extends ExternalResource {

    /** Rx tasks running now (a request's answer is read and handed on in one after its call ends). */
    private static final AtomicInteger rxTasksRunning = new AtomicInteger();

    static {
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            rxTasksRunning.incrementAndGet();
            try {
                task.run();
            } finally {
                rxTasksRunning.decrementAndGet();
            }
        });
    }

    private ShopServer server;

    @Override
    protected void before() {
        server = start();
    }

    /**
     * Lets the app's requests still under way end within this test, their answers read and handled while
     * its pages live, and drops the Rx timers left running: else they reach the next test's app.
     */
    @Override
    protected void after() {
        Dispatcher dispatcher = RxHttpPlugins.getOkHttpClient().dispatcher();
        for (int i = 0, quiet = 0; i < 500 && quiet < 5; i++) {
            boolean idle = dispatcher.runningCallsCount() == 0 && rxTasksRunning.get() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        Schedulers.shutdown();
        Schedulers.start();
    }

    public ShopServer server() {
        return server;
    }

    public ShopState state() {
        return server.state();
    }

    /** Starts the server (once per class loader), resets its state and points ServerApi and OSS at it. */
    public static ShopServer start() {
        ShopServer server = ShopServer.get();
        server.reset();
        String url = server.url();
        System.setProperty("shop.server", url);
        // ServerApi and the chat page read the setting when they were loaded, maybe before this server ran
        ServerApi.mHost = url + "mall/";
        ServerApi.mHostH5 = url + "h5/";
        ServerApi.mHostH5Custom = url + "h5/custonIndex/";
        ServerApi.mHostExt = url;
        ServerApi.ApiFactory = url;
        ReamazeActivity.CHAT_URL = url + "chat";
        OssEndpoints.use(server);
        return server;
    }
}
