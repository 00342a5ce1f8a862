/*
 * Supplies BaseWebViewActivity with a page URL, the container view and the previous page's name,
 * all taken from WebViewParams. ARouter injects those params from the launching Intent in
 * initParam, and initData then copies them into the view model.
 */
package com.veltavia.coreres.ui.web;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.coreres.router.service.CorePubResPath;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityWebPageBinding;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.web.vm.WebVM;

/**
 * 层级：UI层级
 * 注释：web
 */
@Route(path = CorePubResPath.PAGE_WEB_PAGE_VIEW)
public class WebPageActivity extends BaseWebViewActivity<ActivityWebPageBinding, WebVM> {
    public WebViewParams mWebViewParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_page;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection happens here so that mWebViewParams is set before initData and getUrl read it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mWebViewParams.set(mWebViewParams);
    }


    @Override
    protected String getUrl() {
        // Reads the injected activity field directly, unlike getLastPageName, which reads the
        // view-model copy.
        return mWebViewParams.url;
    }

    @Override
    protected ViewGroup getContainer() {
        return binding.container;
    }

    @Override
    protected String getLastPageName() {
        WebViewParams webViewParams = viewModel.mWebViewParams.get();
        // Returns "" when the view model holds no params.
        if (webViewParams == null) return "";
        return webViewParams.lastPageName;
    }
}
