/*
 * Configures shared libraries when the module starts, in two phases. onInitAhead sets up the HTTP
 * helper, preloads the chat page in a WebView, picks the video player and cache managers, sets the
 * page-state layouts and pull-to-refresh defaults, and initializes emoji support. onInitLow sets
 * the default load-more view for list adapters and starts the tracking manager. Most steps write
 * static defaults held by each library, so they affect only components created after these calls.
 * Both phases return false.
 */
package com.veltavia.coreres;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.drake.statelayout.StateConfig;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.core.config.IModuleInit;
import com.veltavia.coreres.echat.ReamazeActivity;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.coreres.widgets.emoji.AndroidEmoji;
import com.veltavia.coreres.widgets.loadmore.LoadMoreView;
import com.veltavia.coreres.widgets.smartrefresh.YfnFooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class CorePubResLibInit implements IModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        RxHttpHelper.init(application);
        initEChat(application);
        initGSVideo(application);
        initSmart(application);
        initAndroidEmoji(application);
        return false;
    }

    /**
     * Sets the layouts and callbacks StateConfig uses for empty, error and loading states, then
     * the defaults every SmartRefreshLayout starts from.
     */
    private void initSmart(Application application) {
        StateConfig.setEmptyLayout(R.layout.loading_layout_empty);
        StateConfig.setErrorLayout(R.layout.loading_layout_error);
        StateConfig.setLoadingLayout(R.layout.loading_layout_loading);
        // These ids are looked up inside the state layouts to find the views that trigger a retry.
        StateConfig.setRetryIds(R.id.retry_button, R.id.retry_parent);
        // Runs each time the empty state is shown; the null checks let an empty layout that lacks
        // empty_text or empty_image still display without a crash.
        StateConfig.onEmpty(new Function2<View, Object, Unit>() {
            @Override
            public Unit invoke(View view, Object o) {
                TextView emptyText = view.findViewById(R.id.empty_text);
                ImageView emptyImage = view.findViewById(R.id.empty_image);
                if (emptyText != null) {
                    emptyText.setText(StringUtils.getString(R.string.str_no_data_empty));
                }
                if (emptyImage != null) {
                    emptyImage.setImageResource(R.mipmap.ic_no_data_empty);
                }
                return null;
            }
        });
        // Same pattern as the empty callback, but it sets the no-network text and the retry label,
        // and reuses the empty-state image.
        StateConfig.onError(new Function2<View, Object, Unit>() {
            @Override
            public Unit invoke(View view, Object o) {
                TextView errorText = view.findViewById(R.id.error_text);
                TextView retryButton = view.findViewById(R.id.retry_button);
                ImageView errorImage = view.findViewById(R.id.error_image);
                if (errorText != null) {
                    errorText.setText(StringUtils.getString(R.string.str_no_network));
                }
                if (retryButton != null) {
                    retryButton.setText(StringUtils.getString(R.string.str_try_again));
                }
                if (errorImage != null) {
                    errorImage.setImageResource(R.mipmap.ic_no_data_empty);
                }
                return null;
            }
        });
        // Called for each refresh layout as it is created; the footer height is given in dp.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setFooterHeight(60f);
            }
        });

        // Header and footer creators supply defaults only for layouts that do not set their own
        // header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new YfnFooter(context);

            }
        });
    }

    @Override
    public boolean onInitLow(Application application) {
        LoadMoreModuleConfig.setDefLoadMoreView(new LoadMoreView());
        // tracking events are saved and uploaded as each screen is destroyed
        com.veltavia.coreres.log.UbrSpmManager.getInstance().init(application);
        initFlutterBoost(application);
        return false;
    }

    private void initGSVideo(Application application) {
        // Chooses ExoPlayer as the playback engine and a proxy-based cache manager for video data.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        GSYVideoType.setShowType(4);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
    }

    private void initAndroidEmoji(Application application) {
        AndroidEmoji.init(application);
    }

    private void initFlutterBoost(Application application) {
    }


    /**
     * The WebView is built with the application context and kept in no field; its settings come
     * from ReamazeActivity.webViewSetting before loadUrl runs, so they apply to this load. WebView
     * calls must stay on the thread that created it.
     */
    private void initEChat(Application application) {
        // Preloads the chat page in a configured WebView
        WebView webView = new WebView(application);
        ReamazeActivity.webViewSetting(webView.getSettings());
        webView.loadUrl(ReamazeActivity.CHAT_URL);
    }
}
