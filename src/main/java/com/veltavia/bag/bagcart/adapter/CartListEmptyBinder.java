/*
 * Binds the empty-cart row with two buttons. Shop-now logs an event, posts a nav change to
 * position 0 on RxBus and closes activities above the main activity. Sign-in, shown only when
 * logged out, starts the login flow.
 */
package com.veltavia.bag.bagcart.adapter;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.CartListEmptyEntity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.mainservice.events.ChangeNavEvent;

/**
 * description：购物袋为空Binder
 */
public class CartListEmptyBinder extends QuickItemBinder<CartListEmptyEntity> {

    public CartListEmptyBinder() {
        // Both ids must be registered for onChildClick to receive them.
        addChildClickViewIds(R.id.showNow);
        addChildClickViewIds(R.id.signRegister);
    }

    @Override
    public void convert(QuickViewHolder holder, CartListEmptyEntity data) {
        boolean loginStatus = AppStore.isLogin();
        // Login state is read per bind, so the button hides only after the row is rebound
        // following login.
        holder.setGone(R.id.signRegister, loginStatus);

    }

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_cart_list_empty_item;
    }

    @Override
    public void onChildClick(QuickViewHolder holder, View view, CartListEmptyEntity data, int position) {
        super.onChildClick(holder, view, data, position);
        final int viewId = view.getId();
        if (R.id.showNow == viewId) {
            UbrSpmLog.addEvent(SpmConstant.getBagEmptyBtn());
            ChangeNavEvent changeNavEvent = new ChangeNavEvent();
            // Position 0 is posted on RxBus; subscribers decide what it selects.
            changeNavEvent.position = 0;
            RxBus.getDefault().post(changeNavEvent);
            //关闭MainActivity之上的页面
            Class currentClazz = null;
            try {
                // Looked up by name; if the class is missing the exception is printed and nothing
                // is finished, though the nav event has already been posted. finishToActivity with
                // false keeps the main activity itself.
                currentClazz = Class.forName("com.veltavia.main.launch.MainActivity");
                ActivityUtils.finishToActivity(currentClazz, false);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (R.id.signRegister == viewId) {
            LoginServiceProvider.INSTANCE.auth();
        }
    }
}
