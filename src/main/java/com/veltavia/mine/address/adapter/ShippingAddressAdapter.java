/*
 * Shows a list of saved shipping addresses and handles taps on them, driven by the view model's
 * mShippingAddressParams, which is read again on every bind and every tap. In choosing mode each
 * row shows a checkbox that is selected when the row's id matches mAddressId, and the set-default
 * and delete buttons are hidden. A row tap in choosing mode turns the entity into JSON, posts one
 * of three RxBus events and finishes the view model. The child buttons open the editor, delete
 * after a confirm dialog, or make an address the default.
 */
package com.veltavia.mine.address.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.mine.R;
import com.veltavia.mine.address.vm.ShippingAddressMangerVM;
import com.veltavia.mineservice.events.ChooseAddressEvent;
import com.veltavia.mineservice.events.OrderDetailModifyShippingAddressEvent;
import com.veltavia.mineservice.events.PlaceOrderChooseShippingAddressEvent;
import com.veltavia.mineservice.params.ShippingAddressMangerParams;

public class ShippingAddressAdapter extends BaseQuickAdapter<ShippingAddressEntity, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {

    /**
     * Shared view model that supplies the mode params and does every edit, delete and default
     * request, so this adapter sends no network calls itself.
     */
    protected ShippingAddressMangerVM mViewModel;

    public ShippingAddressAdapter(ShippingAddressMangerVM viewModel) {
        super(R.layout.layout_item_shipping_address);
        mViewModel = viewModel;
        // Only these four ids reach onItemChildClick, so any new tappable view in the row layout
        // must be added here.
        addChildClickViewIds(
                R.id.edit, R.id.delete, R.id.isSetDefault, R.id.infoParent
        );
        // The adapter is its own listener, which lets onItemChildClick forward an infoParent tap
        // to onItemClick.
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(final @NonNull BaseViewHolder holder, final ShippingAddressEntity entity) {
        // Each part gets a trailing space only when it is non-empty, so a missing middle name
        // gives "Ann Lee" ("Ann " + "" + "Lee") and not a double space.
        String firstName = !StringUtils.isEmpty(entity.firstName) ? entity.firstName + " " : "";
        String middleName = !StringUtils.isEmpty(entity.middleName) ? entity.middleName + " " : "";
        String lastName = !StringUtils.isEmpty(entity.lastName) ? entity.lastName : "";
        holder.setText(R.id.name, firstName + middleName + lastName);
        holder.setText(R.id.mobile, entity.phone);
        // The local names are shifted by one: addressLine1 holds street, addressLine2 holds
        // entity.addressLine1, and addressLine3 holds entity.addressLine2.
        String addressLine1 = !StringUtils.isEmpty(entity.street) ? entity.street + " " : "";
        String addressLine2 = !StringUtils.isEmpty(entity.addressLine1) ? entity.addressLine1 + " " : "";
        String addressLine3 = !StringUtils.isEmpty(entity.addressLine2) ? entity.addressLine2 : "";
        holder.setText(R.id.address, addressLine1 + addressLine2 + addressLine3);
        String city = !StringUtils.isEmpty(entity.city) ? entity.city + " " : "";
        String state = !StringUtils.isEmpty(entity.state) ? entity.state + " " : "";
        String englishName = !StringUtils.isEmpty(entity.englishName) ? entity.englishName + " " : "";
        String postCode = !StringUtils.isEmpty(entity.postCode) ? entity.postCode : "";
        holder.setText(R.id.provinceCityDistrict, city + state + englishName + postCode);
        // The default badge shows only on the row whose def flag is true.
        holder.setGone(R.id.isDefault, !entity.def);
        ShippingAddressMangerParams entityValue = mViewModel.mShippingAddressParams.get();
        // When the params are null, none of the mode-specific views below is touched, so they keep
        // whatever visibility the layout or an earlier bind gave them.
        if (entityValue != null) {
            if (entityValue.isChooseShippingAddress) {
                holder.setGone(R.id.isSetDefault, true);
                holder.setGone(R.id.delete, true);
                // In choosing mode the checkbox is marked selected for the row whose id equals the
                // params' mAddressId.
                holder.setGone(R.id.checkbox, false);
                holder.setGone(R.id.checkbox, false);
                ((ImageView) holder.getView(R.id.checkbox)).setSelected(StringUtils.equals(entityValue.mAddressId, entity
                        .id));
            } else {
                // In manage mode, set-default is hidden on the address that is already the
                // default.
                holder.setGone(R.id.isSetDefault, entity.def);
                holder.setGone(R.id.checkbox, true);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The entity is read by adapter position, so the position must still index getData() when
        // the tap arrives.
        final ShippingAddressEntity entity = getData().get(position);
        ShippingAddressMangerParams entityValue = mViewModel.mShippingAddressParams.get();
        // Order matters: a modify-order request also has isChooseShippingAddress set, so that test
        // must come before the plain place-order branch, or the wrong event would be posted.
        if (entityValue != null && entityValue.isChooseAddress) {
            ChooseAddressEvent event = new ChooseAddressEvent();
            event.mAddressJson = JSONObject.toJSONString(entity);
            event.mPageCode = entityValue.mPageCode;
            RxBus.getDefault().post(event);
            // Finishing after the post closes the picker once the listener has the chosen address.
            mViewModel.finish();
        } else if (entityValue != null && entityValue.isChooseShippingAddress && entityValue.isModifyOrderShippingAddress) {
            OrderDetailModifyShippingAddressEvent event = new OrderDetailModifyShippingAddressEvent();
            event.mShippingAddressJson = JSONObject.toJSONString(entity);
            RxBus.getDefault().post(event);
            mViewModel.finish();
        } else if (entityValue != null && entityValue.isChooseShippingAddress) {
            PlaceOrderChooseShippingAddressEvent event = new PlaceOrderChooseShippingAddressEvent();
            event.mShippingAddressJson = JSONObject.toJSONString(entity);
            RxBus.getDefault().post(event);
            mViewModel.finish();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        final int viewId = view.getId();
        // A tap on the info area acts as a selection in either choosing mode and opens the editor
        // otherwise, just like the edit button.
        if (viewId == R.id.infoParent) {
            final ShippingAddressEntity entity = getData().get(position);
            ShippingAddressMangerParams entityValue = mViewModel.mShippingAddressParams.get();
            if (entityValue != null && entityValue.isChooseAddress) {
                onItemClick(adapter, view, position);
            } else if (entityValue != null && entityValue.isChooseShippingAddress) {
                onItemClick(adapter, view, position);
            } else {
                mViewModel.updateAddress(entity);
            }
        } else if (viewId == R.id.edit) {
            final ShippingAddressEntity entity = getData().get(position);
            mViewModel.updateAddress(entity);
        } else if (viewId == R.id.delete) {
            final ShippingAddressEntity entity = getData().get(position);
            // The dialog is built on the top activity taken from ActivityUtils, not on the
            // adapter's own context.
            Activity activity = ActivityUtils.getTopActivity();
            GlobalDialog dialog = new GlobalDialog(activity);
            // The left button cancels and the right one confirms. Only onClickRightBtn sends a
            // request.
            dialog.setDoubleBtnMode();
            dialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
            dialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_delete));
            dialog.setTitleVisibility(View.GONE);
            dialog.setContent(StringUtils.getString(R.string.str_shipping_address_delete_address_dialog));
            dialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                @Override
                public void onClickBtn() {

                }

                @Override
                public void onClickLeftBtn() {

                }

                @Override
                public void onClickRightBtn() {
                    // The entity is the one taken when delete was tapped, so a reload while the
                    // dialog is open does not change which address is deleted.
                    mViewModel.requestShippingAddressDelete(entity);
                }
            });
            dialog.show();
        } else if (viewId == R.id.isSetDefault) {
            final ShippingAddressEntity entity = getData().get(position);
            mViewModel.requestUpdateShippingAddress(entity);
        }
    }
}
