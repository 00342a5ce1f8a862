/*
 * Handles buttons on the screen shown after an account is deactivated. They return to the main
 * activity, open the order list, switch the main navigation to its first tab, or open the contact
 * page. `MainActivity` is looked up by class name at runtime, so a missing class is only logged.
 */
package com.veltavia.mine.account.vm;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.mainservice.events.ChangeNavEvent;
import com.veltavia.mine.account.model.UnregisterStatusModel;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderStatusParams;

public class UnregisterStatusVM extends BaseViewModel {

    private UnregisterStatusModel mModel = new UnregisterStatusModel();

    public void onClickSuccess(View view) {
        try {
            // `false` to `finishToActivity` keeps `MainActivity` open and closes the activities
            // stacked above it.
            ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.veltavia.main.launch.MainActivity"), false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onClickCheckMyOrder(View view) {
        OrderStatusParams orderStatusParams = new OrderStatusParams();
        // Position 0 asks the order status screen to open on its first tab.
        orderStatusParams.showPosition = 0;
        OrderServiceProvider.INSTANCE.startOrderStatus(orderStatusParams);
    }

    public void onClickBackHome(View view) {
        ChangeNavEvent event = new ChangeNavEvent();
        // The event is posted before the activities above `MainActivity` are closed, so the main
        // screen can switch to tab 0 as it comes back.
        event.position = 0;
        RxBus.getDefault().post(event);

        try {
            ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.veltavia.main.launch.MainActivity"), false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onClickContactUs(View view) {
        MineServiceProvider.INSTANCE.startContactUs();
    }

}
