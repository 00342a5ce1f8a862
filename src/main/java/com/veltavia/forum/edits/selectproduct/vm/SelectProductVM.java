/*
 * On confirm, hands the selection from SelectedCacheProductManger's temporary map to EditsManger,
 * then closes the screen.
 */
package com.veltavia.forum.edits.selectproduct.vm;

import android.view.View;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.edits.selectproduct.SelectedCacheProductManger;
import com.veltavia.forum.edits.selectproduct.model.SelectProductModel;

public class SelectProductVM extends BaseViewModel {
    private SelectProductModel model = new SelectProductModel();

    public void onClickConfirm(View view){
        // 在临时缓存数据取出来放到manage中
        EditsManger.getEditsManger().setSelectGoods(SelectedCacheProductManger.getEditsManger().getCacheSelectGoodsMap());
        // finish runs after the hand-off, so the selection is already in EditsManger when the
        // screen closes.
        finish();
    }
}
