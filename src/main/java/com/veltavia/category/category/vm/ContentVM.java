/*
 * Holds one category entry as an observable field for a content screen; it has no requests or
 * logic.
 */
package com.veltavia.category.category.vm;

import androidx.databinding.ObservableParcelable;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity;

public class ContentVM extends BaseViewModel {

    public ObservableParcelable<ResponseCategoryEntity> mCategoryEntity = new ObservableParcelable<>();

}
