/*
 * Shows a tracking page in the shared web view screen. The route parameters arrive as a
 * WebViewParams: its url is loaded, and it is also copied into the view model so that the page's
 * getConfig call can read lastPageName from it. The screen title comes from a fixed string
 * resource.
 */
package com.veltavia.coreres.ui.track;

import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityWebviewBinding;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.web.BaseWebViewActivity;
import com.veltavia.coreres.ui.web.vm.WebVM;

@Route(path = "/base/track")
public class TrackActivity extends BaseWebViewActivity<ActivityWebviewBinding, WebVM> {

    @Autowired(name = "/base/track")
    public WebViewParams mWebViewParams;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // getUrl reads mWebViewParams, so this injection must have run before the base initData
        // loads the page.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        String name = getTitleName();
        if (!StringUtils.isEmpty(name)) {
            // A non-empty resource title also keeps the base chrome client from replacing it with
            // the page's own title, because onReceivedTitle only sets a title when getTitleName is
            // empty.
            setTitle(name);
        }
        viewModel.mWebViewParams.set(mWebViewParams);
    }

    @Override
    protected String getUrl() {
        return mWebViewParams.url;
    }

    @Override
    protected ViewGroup getContainer() {
        return binding.container;
    }

    @Override
    protected String getLastPageName() {
        WebViewParams params = viewModel.mWebViewParams.get();
        if (params == null) return "";
        return params.lastPageName;
    }

    @Override
    protected String getTitleName() {
        return StringUtils.getString(R.string.str_track_title);
    }
}
