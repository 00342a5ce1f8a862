/*
 * Backs the shipping address list screen: it loads the user's addresses into
 * mShippingAddressEntities, deletes one, makes one the default, and opens the add or edit address
 * screen with parameters built from mShippingAddressParams. Each request registers its disposable
 * with addSubscribe and dismisses the dialog when it ends. On success it signals the view through
 * getUCRefresh: a refresh event when the list has entries, and a no-data event when it is empty.
 * ShippingAddressAddEvent and ShippingAddressUpdateEvent from RxBus each trigger a full reload, so
 * the list follows changes made elsewhere.
 */
package com.veltavia.mine.address.vm;

import android.view.View;

import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.mine.address.model.ShippingAddressMangerModel;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.ShippingAddressAddEvent;
import com.veltavia.mineservice.events.ShippingAddressUpdateEvent;
import com.veltavia.mineservice.params.AddressUpdateParams;
import com.veltavia.mineservice.params.ShippingAddressMangerParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressMangerVM extends BaseViewModel {

    private RxBusSubscriber<ShippingAddressAddEvent> mShippingAddressAddSubscriber;
    private RxBusSubscriber<ShippingAddressUpdateEvent> mShippingAddressUpdateSubscriber;

    private ShippingAddressMangerModel mModel = new ShippingAddressMangerModel();

    /**
     * Read by requestShippingAddress, updateAddress and onClickAddAddress, which each take fields
     * straight from get(), so it must hold a value before any of them runs.
     */
    public ObservableParcelable<ShippingAddressMangerParams> mShippingAddressParams = new ObservableParcelable();


    /**
     * Requests change this list's contents in place and never replace the list object, so anything
     * holding this reference sees the new contents.
     */
    public List<ShippingAddressEntity> mShippingAddressEntities = new ArrayList<>();

    public ShippingAddressMangerVM.UIChangeObservable mUc = new ShippingAddressMangerVM.UIChangeObservable();

    public static class UIChangeObservable {
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mShippingAddressAddSubscriber = new RxBusSubscriber<ShippingAddressAddEvent>() {
            @Override
            protected void onEvent(ShippingAddressAddEvent shippingAddressAddEvent) {
                // Setting the progress flag first makes onSubscribe in requestShippingAddress show
                // the dialog for this reload.
                getMIsShowProgress().set(true);
                requestShippingAddress();
            }
        };
        // Each subscriber is added here and handed to RxSubscriptions.remove in removeRxBus, so
        // the two calls must stay paired.
        RxSubscriptions.add(mShippingAddressAddSubscriber);
        RxBus.getDefault().toObservable(ShippingAddressAddEvent.class).subscribe(mShippingAddressAddSubscriber);

        // Update events take the same path as add events: turn on progress and reload the whole
        // list.
        mShippingAddressUpdateSubscriber = new RxBusSubscriber<ShippingAddressUpdateEvent>() {
            @Override
            protected void onEvent(ShippingAddressUpdateEvent shippingAddressUpdateEvent) {
                getMIsShowProgress().set(true);
                requestShippingAddress();
            }
        };
        RxSubscriptions.add(mShippingAddressUpdateSubscriber);
        RxBus.getDefault().toObservable(ShippingAddressUpdateEvent.class).subscribe(mShippingAddressUpdateSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mShippingAddressAddSubscriber);
        RxSubscriptions.remove(mShippingAddressUpdateSubscriber);

    }

    /**
     * Deletes by the entity's id on the server and then mirrors the change locally without
     * reloading. A failed delete only dismisses the dialog and leaves the list as it was.
     */
    public void requestShippingAddressDelete(ShippingAddressEntity shippingAddressEntity) {
        mModel.requestShippingAddressDelete(shippingAddressEntity.id, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // Removes the first entry with the argument's id, which still matches after a reload
                // has replaced the entries. If nothing matches, the list is unchanged but is still
                // redrawn.
                for (int i = 0; i < mShippingAddressEntities.size(); i++) {
                    if (StringUtils.equals(mShippingAddressEntities.get(i).id, shippingAddressEntity.id)) {
                        mShippingAddressEntities.remove(i);
                        break;
                    }
                }
                // Example: deleting the only address leaves the list empty, so the no-data event
                // fires instead of a refresh.
                if (CollectionUtils.isNotEmpty(mShippingAddressEntities)) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMNoDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }


    public void requestShippingAddress() {
        // The country code comes from the params when an order's address is being modified.
        // Otherwise it comes from the current country region stored in the local database.
        ShippingAddressMangerParams addressMangerParams = mShippingAddressParams.get();
        String countryCode = "";
        if (addressMangerParams.isModifyOrderShippingAddress) {
            countryCode = addressMangerParams.countryCode;
        } else {
            countryCode = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode;
        }
        // The country is locked when the params say it cannot be modified, and the model receives
        // this flag along with the code.
        boolean mIsLockedCountry = !addressMangerParams.mIsCanModifyCountry;
        mModel.requestShippingAddress(mIsLockedCountry, countryCode, new ResponseObserver<List<ShippingAddressEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The dialog appears only when the progress flag is set, as the RxBus handlers do
                // before calling here.
                if (getMIsShowProgress().get()) {
                    showDialog();
                }
            }

            @Override
            public void onSuccess(List<ShippingAddressEntity> shippingAddressEntities) {
                dismissDialog();
                // Using clear plus addAll swaps the contents but keeps the same list object. An
                // empty result sends the no-data event instead of a refresh.
                mShippingAddressEntities.clear();
                mShippingAddressEntities.addAll(shippingAddressEntities);
                if (CollectionUtils.isNotEmpty(mShippingAddressEntities)) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMNoDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
                // A failed load shows the no-data state, even if the list still holds entries from
                // an earlier load.
                getUCRefresh().getMNoDataEvent().call();
            }
        });
    }

    /**
     * 修改地址
     */
    public void requestUpdateShippingAddress(ShippingAddressEntity address) {
        //如果默认地址不允许修改
        if(address.def){
            return;
        }
        // Every field of the address is sent back unchanged except def, which is forced to true,
        // so the request makes this address the default. An address that is already the default
        // returns above and sends no request.
        String id = address.id;
        String email = address.email;
        String firstName = address.firstName;
        String lastName = address.lastName;
        String phone = address.phone;
        String addressLine1 = address.addressLine1;
        String addressLine2 = address.addressLine2;
        String postCode = address.postCode;
        String state = address.state;
        String city = address.city;
        String country = address.country;
        String englishName = address.englishName;
        //默认地址
        boolean def = true;
        mModel.updateShippingAddress(id, country, englishName,
                firstName, lastName, phone, email,
                addressLine1, addressLine2,
                postCode, state, city, def,
                address.middleName, address.street, address.vatNumber, address.nationalId, address.alternatePhone,
                new ResponseObserver<ShippingAddressEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ShippingAddressEntity shippingAddressEntity) {
                        dismissDialog();
                        // Rebuilds the list from a copy: the entry with the matching id moves to
                        // the front with def true, and every other entry gets def false. Example:
                        // for [A default, B, C] with C updated, A is appended, then B, then C is
                        // inserted at index 0, giving [C default, A, B].
                        List<ShippingAddressEntity> tempShippingAddressEntities = new ArrayList<>(mShippingAddressEntities);
                        mShippingAddressEntities.clear();
                        for (int i = 0; i < tempShippingAddressEntities.size(); i++) {
                            ShippingAddressEntity tempShippingAddressEntity = tempShippingAddressEntities.get(i);
                            if (StringUtils.equals(tempShippingAddressEntity.id, id)) {
                                tempShippingAddressEntity.def = true;
                                mShippingAddressEntities.add(0, tempShippingAddressEntity);
                            } else {
                                tempShippingAddressEntity.def = false;
                                mShippingAddressEntities.add(tempShippingAddressEntity);
                            }
                        }
                        if (CollectionUtils.isNotEmpty(mShippingAddressEntities)) {
                            getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        } else {
                            getUCRefresh().getMNoDataEvent().call();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failed update leaves the list and every def flag unchanged.
                        dismissDialog();

                    }
                });
    }

    public void updateAddress(ShippingAddressEntity item) {

        ShippingAddressMangerParams addressMangerParams = mShippingAddressParams.get();

        // Builds the edit screen's params from the tapped item. Its country becomes countryCode,
        // the whole item is serialized to JSON with fastjson as cacheAddressInfoJson, and its id
        // is used as addressId.
        AddressUpdateParams addressUpdateParams = new AddressUpdateParams();
        addressUpdateParams.countryCode = item.country;
        addressUpdateParams.englishName = item.englishName;
        addressUpdateParams.type = "updateUserAddress";
        addressUpdateParams.cacheAddressInfoJson = JSON.toJSONString(item);
        addressUpdateParams.addressId = item.id;

        addressUpdateParams.afEnterFrom = "address_list";

        // type1 is set only when the list was opened to choose a shipping address. It then tells
        // changing an order detail's address apart from adding an address for an order, and is
        // left unset otherwise.
        if (addressMangerParams.isChooseShippingAddress) {
            if (addressMangerParams.isModifyOrderShippingAddress) {
                addressUpdateParams.type1 = "changeOrderDetailShippingAddress";
            } else {
                addressUpdateParams.type1 = "addOrderShippingAddress";
            }
        }
        MineServiceProvider.INSTANCE.startUserAddressUpdate(addressUpdateParams);

    }

    //新增地址
    public void onClickAddAddress(View view) {
        // Unlike updateAddress, the country and English name come from the screen params, since
        // there is no item yet. No cached address JSON or id is set.
        ShippingAddressMangerParams addressMangerParams = mShippingAddressParams.get();
        AddressUpdateParams addressUpdateParams = new AddressUpdateParams();
        addressUpdateParams.countryCode = addressMangerParams.countryCode;
        addressUpdateParams.englishName = addressMangerParams.englishName;
        addressUpdateParams.type = "addUserAddress";

        addressUpdateParams.afEnterFrom = "address_list";

        // Same type1 rule as updateAddress.
        if (addressMangerParams.isChooseShippingAddress) {
            if (addressMangerParams.isModifyOrderShippingAddress) {
                addressUpdateParams.type1 = "changeOrderDetailShippingAddress";
            } else {
                addressUpdateParams.type1 = "addOrderShippingAddress";
            }
        }
        MineServiceProvider.INSTANCE.startUserAddressUpdate(addressUpdateParams);
    }
}
