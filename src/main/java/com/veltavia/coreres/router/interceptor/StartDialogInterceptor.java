/*
 * Route interceptor that may request a start-page dialog before navigation and never blocks it.
 * When the route's extras carry the START_DIALOG key with value 1 and no start page is already
 * loading, the route path is mapped to a PageType and passed to AdvDialogManager. The route then
 * continues either way.
 */
package com.veltavia.coreres.router.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.router.config.ConfigParam;
import com.veltavia.coreres.ui.dialog.AdvDialogManager;
import com.veltavia.coreres.ui.dialog.enums.PageType;

/**
 * 开屏拦截器
 */
@Interceptor(priority = 2, name = "startDialog")
public class StartDialogInterceptor implements IInterceptor {
    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        int p = -1;
        if (postcard != null) {
            Bundle extras = postcard.getExtras();
            if (extras != null) {
                p = extras.getInt(ConfigParam.START_DIALOG.DESCRIBE, -1);
            }
        }
        if (p == ConfigParam.START_DIALOG.TYPE) {
           //判断是否需要弹出开屏，是否为起屏刷新
            if (!AdvDialogManager.getInstance().isStartPageLoading()) {
                String path = postcard.getPath();
                // Example: "/goodsDetail/goodsDetail" gives GOODS_PAGE; any path not listed, or an
                // empty one, stays OTHER_PAGE.
                PageType pageType = PageType.OTHER_PAGE;
                if (!StringUtils.isEmpty(path) && StringUtils.equals("/search/aggregation", path)) { //搜索列表
                    pageType = PageType.CATEGORY_PAGE;
                } else if (!StringUtils.isEmpty(path) && StringUtils.equals("/goodsDetail/goodsDetail", path)) { //商品详情
                    pageType = PageType.GOODS_PAGE;
                } else if (!StringUtils.isEmpty(path) && StringUtils.equals("/main/mainView", path)) { //主页
                    pageType = PageType.HOME_PAGE;
                }//其他页面
                AdvDialogManager.getInstance().requestStartPage(pageType);
            }
        }

        // Called on every path, including a null postcard, which is passed on unchanged.
        if (callback != null) {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
