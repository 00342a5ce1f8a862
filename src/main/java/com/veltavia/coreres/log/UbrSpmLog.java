/*
 * Buffers tracking events in memory and uploads them in batches. addEvent appends to mEventsCache
 * under its lock. When the buffer reaches 50 events or the size estimate reaches 2 MB, or when
 * onPause runs, the buffer is saved as a new named batch in the SPUtils JSON map under
 * UBR_LOG_KEY, and uploadEvents is called. uploadEvents sends each stored batch that is not
 * already in flight as newline-joined text, drops it from storage on success and keeps it for
 * later on failure. A main-looper Handler repeats the save-and-upload step every three minutes
 * once any upload has been triggered.
 */
package com.veltavia.coreres.log;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.SPUtils;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

//UBR日志 埋点功能
public class UbrSpmLog {
    private static final String UBR_LOG_KEY = "ubr_log_key";
    /**
     * Three minutes in milliseconds.
     */
    private static final int UPLOAD_INTERVAL = 3 * 60 * 1000;
    private static final int UPLOAD_BATCH_SIZE = 50;
    /**
     * Compared with the getCacheSize byte estimate: 2 MB.
     */
    private static final int MAX_CACHE_SIZE = 2 * 1024 * 1024;

    /**
     * Bound to the main looper, so the periodic task runs on the UI thread, the same thread that
     * receives the upload callbacks.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Also serves as the lock for the buffer and for the read-modify-write of the stored map in
     * clearCache.
     */
    private static final List<String> mEventsCache = new LinkedList<>();

    /**
     * Names of batches whose request has subscribed but not finished; uploadEvents skips them, so
     * a batch is not sent twice at the same time.
     */
    private static final List<String> mUploadingEventName = new ArrayList<>();

    private UbrSpmLog() {
    }

    /**
     * Sums each event's byte length in the default charset, plus 4 bytes per entry; for example,
     * two 10-byte events give 28.
     */
    private static long getCacheSize(List<String> events) {
        long cacheSize = 0;
        if (events != null && events.size() > 0) {
            for (var event : events) {
                if (event != null) {
                    cacheSize += event.getBytes().length;
                }
            }
        }
        return cacheSize + events.size() * 4;
    }

    /**
     * Stores the batch under a new name, alongside whatever was saved under UBR_LOG_KEY.
     */
    private static void saveEventsToCache(List<String> events) {
        // Each call adds a new key from getEventGeneratorName, so batches never overwrite each
        // other; the stored map is reread and merged before the whole map is written back.
        if (CollectionUtils.isNotEmpty(events)) {
            log("saveEventsToCache:保存事件到本地");
            String eventGeneratorName = getEventGeneratorName();
            HashMap<String, List<String>> cache = new HashMap<>();
            Map stored = JSON.parseObject(SPUtils.getInstance().getString(UBR_LOG_KEY), Map.class);
            if (stored != null) {
                cache.putAll(stored);
            }
            // The list is serialized on the next line before callers clear mEventsCache, so
            // clearing it afterwards does not empty the saved batch.
            cache.put(eventGeneratorName, events);
            SPUtils.getInstance().put(UBR_LOG_KEY, JSON.toJSONString(cache));
        } else {
            log("saveEventsToCache:内存缓存为空，跳过保存");
        }
    }

    /**
     * Rewrites storage without the uploaded batch.
     */
    private static void clearCache(String eventName, final Map<String, List<String>> SRCCache) {
        // SRCCache is the snapshot that uploadEvents parsed, and removing the key keeps that
        // snapshot in step; storage is reread here, so batches saved since the snapshot survive
        // the rewrite.
        log("clearCache:清除缓存");
        SRCCache.remove(eventName);
        synchronized (mEventsCache) {
            Map current = JSON.parseObject(SPUtils.getInstance().getString(UBR_LOG_KEY), Map.class);
            if (current == null) {
                return;
            }
            current.remove(eventName);
            SPUtils.getInstance().put(UBR_LOG_KEY, JSON.toJSONString(current));
        }
    }

    /**
     * Flushes the buffer, uploads, then reschedules itself, removing all pending callbacks first
     * so only one queued copy remains.
     */
    private static final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (mEventsCache) {
                log("postDelayed:saveEventsToCache-start");
                saveEventsToCache(mEventsCache);
                mEventsCache.clear();

                uploadEvents();

                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(this, UPLOAD_INTERVAL);
            }
        }
    };

    /**
     * 把UBR日志上传到服务器
     */
    private static void uploadEvents() {
        log("uploadEvents:上传事件");
        // Every upload restarts the three-minute timer, so an upload forced by addEvent or onPause
        // delays the next periodic run.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mRunnable, UPLOAD_INTERVAL);

        String str = SPUtils.getInstance().getString(UBR_LOG_KEY);
        var ubrLog = JSON.parseObject(str, Map.class);

        // Empty or missing storage stops here, after the timer has already been rescheduled.
        if (MapUtils.isEmpty(ubrLog)) {
            log("uploadEvents:无本地缓存，跳过上传事件");
            return;
        }

        MapUtils.forAllDo(ubrLog, new MapUtils.Closure<String, List<String>>() {
            @Override
            public void execute(String key, List<String> value) {
                if (mUploadingEventName.contains(key)) {
                    return;
                }
                // Joins the batch into one request body with CRLF after every event, including the
                // last.
                StringBuffer sb = new StringBuffer();
                CollectionUtils.forAllDo(value, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int index, String input) {
                        sb.append(input);
                        sb.append("\r\n");
                    }
                });

                CoreApis.INSTANCE.requestUbrSpm(sb.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // The key is marked in flight at subscribe time, before any
                                // response, so an upload triggered in the meantime skips this
                                // batch.
                                mUploadingEventName.add(key);
                            }

                            @Override
                            public void onSuccess(String data) {
                                mUploadingEventName.remove(key);
                                // Storage changes only on success, so a failed batch stays stored
                                // and is resent by the next uploadEvents.
                                clearCache(key, ubrLog);
                                log("uploadEvents:上传事件完成");
                            }

                            @Override
                            public void onFailed(int code, String errorMessage) {
                                // 失败后允许下次重新上传
                                mUploadingEventName.remove(key);
                                log("uploadEvents:上传事件失败原因->" + errorMessage);
                            }
                        });
            }
        });
    }


    /**
     * 保存内存中的事件并上传本地缓存
     */
    public static void onPause() {
        // Holding the buffer lock through the save and the upload stops addEvent from appending to
        // a buffer while it is being saved.
        synchronized (mEventsCache) {
            log("onPause:saveEventsToCache-start");
            saveEventsToCache(mEventsCache);
            mEventsCache.clear();
            log("onPause:saveEventsToCache-end");
            log("onPause:uploadEvents-start");
            uploadEvents();
            log("onPause:uploadEvents-end");
        }
    }


    /**
     * A random UUID with the current time in milliseconds appended, used as the key of one stored
     * batch.
     */
    private static String getEventGeneratorName() {
        String uuid = UUID.randomUUID().toString();
        String timestamp = System.currentTimeMillis() + "";
        return uuid + timestamp;
    }

    private static void log(String msg) {
        LogUtils.e("------", msg);
    }

    public static void addEvent(String event) {


        synchronized (mEventsCache) {
            log("addEvent=" + event);
            mEventsCache.add(event);
            long cacheSize = getCacheSize(mEventsCache);
            // Either limit triggers a flush: the 50th buffered event, or any event that brings the
            // estimate to 2 MB; the triggering event is part of the saved batch.
            if (cacheSize >= MAX_CACHE_SIZE || mEventsCache.size() >= UPLOAD_BATCH_SIZE) {
                log("addEvent:saveEventsToCache-start");
                saveEventsToCache(mEventsCache);
                mEventsCache.clear();
                log("addEvent:saveEventsToCache-end");
                log("addEvent:uploadEvents-start");
                uploadEvents();
                log("addEvent:uploadEvents-end");
            }
        }
    }
}
