/*
 * Adds to BaseViewModel only an onClickSelector view handler whose body is empty.
 */
package com.veltavia.coreres.widgets.picture.fragments.vm;

import android.view.View;

import com.veltavia.core.base.BaseViewModel;

public class AlbumVM extends BaseViewModel {

    public void onClickSelector(View v) {

    }
}
