/*
 * View model that keeps WebAppParams in an observable parcelable field so bound views update when
 * it changes.
 */
package com.veltavia.coreres.ui.web.vm;

import androidx.databinding.ObservableParcelable;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.router.service.params.WebAppParams;

public class WebAppVM extends BaseViewModel {
    public ObservableParcelable<WebAppParams> mWebAppParams = new ObservableParcelable<>();
}
