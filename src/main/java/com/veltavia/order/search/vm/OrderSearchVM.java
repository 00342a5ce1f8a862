/*
 * Backs the order search input: clearing empties the bound keyword, and searching opens the result
 * screen with that keyword in OrderSearchParams and then finishes this screen.
 */
package com.veltavia.order.search.vm;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.order.search.model.OrderSearchModel;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderSearchParams;

public class OrderSearchVM extends BaseViewModel {

    private OrderSearchModel mModel = new OrderSearchModel();
    public ObservableParcelable<OrderSearchParams> mOrderSearchParams = new ObservableParcelable<>();
    public ObservableField<String> mInputKeyword = new ObservableField<>();

    public void onClickClear(View view){
        mInputKeyword.set("");
    }

    public void onClickSearch(View view){
        OrderSearchParams orderSearchParams = new OrderSearchParams();
        orderSearchParams.mSearchKeyword = mInputKeyword.get();
        OrderServiceProvider.INSTANCE.startOrderSearchResult(orderSearchParams);
        // Finishing after the launch removes the input screen, so going back from the results
        // skips it.
        finish();
    }
}
