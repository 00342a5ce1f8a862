/*
 * Process-wide startup that sets up SDKs once per process, returning early in any process whose
 * name ends with ":chat", so none of the setup below runs there. Otherwise it stores itself in
 * app, initializes WorkManager with INFO logging and gives WebView a per-process data directory on
 * Android P and later. It then starts the Facebook SDK and Places and runs the module lifecycle
 * hooks, the ahead phase before the low phase.
 */
package com.veltavia.core.base

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.StringUtils
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.libraries.places.api.Places
import com.veltavia.core.config.ModuleLifecycleConfig

open class BaseApplication: Application(), Configuration.Provider {
    companion object {
        /**
         * Assigned only in onCreate of processes that pass the ":chat" check; reading it in a
         * ":chat" process throws UninitializedPropertyAccessException.
         */
        lateinit var app: BaseApplication
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
    override fun onCreate() {
        super.onCreate()
        val currentProcessName = ProcessUtils.getCurrentProcessName()
        // 聊天进程不做初始化
        if (!StringUtils.isEmpty(currentProcessName)) {
            if (currentProcessName.endsWith(":chat")) {
                return
            }
        }
        app = this

        WorkManager.initialize(this, Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P and later do not let processes share one WebView data directory, so each
            // process uses its own name as the suffix.
            WebView.setDataDirectorySuffix(ProcessUtils.getCurrentProcessName());
        }

        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
        Places.initialize(this, "YOUR_PLACES_API_KEY")

        ModuleLifecycleConfig.getInstance().initModuleAhead(this)
        // The ahead phase finishes for every module before any low phase starts.
        ModuleLifecycleConfig.getInstance().initModuleLow(this)
    }


    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
    }

}
