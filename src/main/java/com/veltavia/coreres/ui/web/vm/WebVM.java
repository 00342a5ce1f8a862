/*
 * View model that keeps WebViewParams in an observable parcelable field so bound views update when
 * it changes.
 */
package com.veltavia.coreres.ui.web.vm;

import androidx.databinding.ObservableParcelable;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.router.service.params.WebViewParams;

public class WebVM extends BaseViewModel {
    public ObservableParcelable<WebViewParams> mWebViewParams = new ObservableParcelable<>();
}
