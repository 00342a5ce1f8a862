/*
 * Add-address view model that reuses the form fields and pickers of ShippingAddressUpdateVM. Every
 * request reads the country code from mShippingAddressAddParams. The address-condition request
 * loads the country's rules, including whether a VAT number is required. The state/province and
 * city requests feed entries into the picker, each entry indexed by its first letter.
 * onClickSaveAddress validates fields in a fixed order and then calls requestShippingAddressAdd.
 * That method posts the form, keeps a local copy of the address when no one is logged in, and
 * opens the place-order screen with the new address, finishing this screen once the route arrives.
 * Each request registers its Disposable through addSubscribe, shows a loading dialog when it
 * subscribes, and dismisses it on success or failure.
 */
package com.veltavia.mine.address.vm;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.citypicker.entity.PickerEntity;
import com.veltavia.citypicker.interfaces.CityDataCallBack;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseAddressConditionEntity;
import com.veltavia.coreres.http.entitynew.ResponseCityTransEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.mine.R;
import com.veltavia.mineservice.events.PlaceOrderChooseShippingAddressEvent;
import com.veltavia.mineservice.params.ShippingAddressAddParams;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.PlaceOrderParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the parent's request and picker hooks so that each one reads the country from
 * mShippingAddressAddParams instead of from an existing address.
 */
public class ShippingAddressAddVM extends ShippingAddressUpdateVM {
    /**
     * Carries the country code and the serialized place-order params. Every request calls get() on
     * it, so it must be set before any request or picker runs.
     */
    public ObservableParcelable<ShippingAddressAddParams> mShippingAddressAddParams = new ObservableParcelable<>();

    @Override
    protected void requestCity() {
        String stateProvince = mStateProvince.get();
        if (StringUtils.isEmpty(stateProvince)) {
            requestStateProvince();
            return;
        }
        String countryCode = mShippingAddressAddParams.get().countryCode;
        mModel.requestCityByStateProvince(countryCode, stateProvince, new ResponseObserver<ResponseCityTransEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseCityTransEntity entity) {
                dismissDialog();
                // A null body changes nothing apart from closing the dialog.
                if (entity != null) {
                    List<ResponseCityTransEntity.CityEntity> city = entity.city;
                    if (CollectionUtils.isNotEmpty(city)) {
                        List<Object> pickerEntities = new ArrayList<>();
                        for (int i = 0; i < city.size(); i++) {
                            ResponseCityTransEntity.CityEntity cityEntity = city.get(i);
                            PickerEntity pickerEntity = new PickerEntity();
                            pickerEntity.name = cityEntity.name;
                            // The index letter is the name's first character, so "Springfield" is
                            // filed under "S".
                            pickerEntity.firstLetter = cityEntity.name.substring(0, 1);
                            pickerEntities.add(pickerEntity);
                        }
                        if (CollectionUtils.isNotEmpty(pickerEntities)) {
                            // The chosen state/province is passed to chooseCity as its own entry,
                            // alongside the city entries.
                            PickerEntity pickerEntity = new PickerEntity();
                            pickerEntity.name = stateProvince;
                            pickerEntity.firstLetter = stateProvince.substring(0, 1);
                            chooseCity(pickerEntity, pickerEntities);
                        }
                    } else {//没有下级城市，可以直接编辑
                        mUc.mChangeCityEtModeEvent.setValue(0);//EditText
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    public void getStateProvince(PickerEntity pickerEntity, CityDataCallBack cityDataCallBack) {
        String countryCode = mShippingAddressAddParams.get().countryCode;
        mModel.requestStateProvinceByCountryCode(countryCode, new ResponseObserver<List<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<String> stateProvinces) {
                List pickerEntities = new ArrayList<>();
                CollectionUtils.forAllDo(stateProvinces, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int index, String stateProvince) {
                        // Each state/province name becomes one picker entry indexed by its first
                        // character.
                        PickerEntity pickerEntity = new PickerEntity();
                        pickerEntity.name = stateProvince;
                        pickerEntity.firstLetter = stateProvince.substring(0, 1);
                        pickerEntities.add(pickerEntity);
                    }
                });
                dismissDialog();
                cityDataCallBack.onCityEntities(pickerEntities);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    protected void getCity(PickerEntity pickerEntity, CityDataCallBack cityDataCallBack) {
        String countryCode = mShippingAddressAddParams.get().countryCode;
        mModel.requestCityByStateProvince(countryCode, pickerEntity.name, new ResponseObserver<ResponseCityTransEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseCityTransEntity entity) {
                if (entity != null) {
                    List<ResponseCityTransEntity.CityEntity> cityEntities = entity.city;
                    List pickerEntities = new ArrayList<>();
                    CollectionUtils.forAllDo(cityEntities, new CollectionUtils.Closure<ResponseCityTransEntity.CityEntity>() {
                        @Override
                        public void execute(int index, ResponseCityTransEntity.CityEntity cityEntity) {
                            // Same mapping as the state list: name plus first-character index
                            // letter.
                            PickerEntity pickerEntity = new PickerEntity();
                            pickerEntity.name = cityEntity.name;
                            pickerEntity.firstLetter = cityEntity.name.substring(0, 1);
                            pickerEntities.add(pickerEntity);
                        }
                    });
                    cityDataCallBack.onCityEntities(pickerEntities);
                }
                dismissDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    public boolean needVerifyVatNumber() {
        ResponseAddressConditionEntity addressConditionEntity = mAddressConditionEntity.get();
        return addressConditionEntity != null && addressConditionEntity.taxTag;
    }

    @Override
    public void requestAddressFeatureList(String features) {
    }

    @Override
    public void requestStateProvince() {

        String countryCode = mShippingAddressAddParams.get().countryCode;
        mModel.requestStateProvinceByCountryCode(countryCode, new ResponseObserver<List<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<String> stringValues) {
                List<Object> pickerEntities = new ArrayList<>();
                for (int i = 0; i < stringValues.size(); i++) {
                    String stateProvince = stringValues.get(i);
                    PickerEntity pickerEntity = new PickerEntity();
                    pickerEntity.name = stateProvince;
                    pickerEntity.firstLetter = stateProvince.substring(0, 1);
                    pickerEntities.add(pickerEntity);
                }

                dismissDialog();

                // With no entries, the picker is not opened at all.
                if (CollectionUtils.isNotEmpty(pickerEntities)) {
                    chooseStateProvince(pickerEntities);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    public void requestAddressCondition() {
        String countryCode = mShippingAddressAddParams.get().countryCode;
        mModel.requestAddressCondition(countryCode, new ResponseObserver<ResponseAddressConditionEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The loading dialog appears only when the inherited progress flag is set.
                if (getMIsShowProgress().get()) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(ResponseAddressConditionEntity responseAddressConditionEntity) {
                dismissDialog();
                if (responseAddressConditionEntity != null) {
                    mAddressConditionEntity.set(responseAddressConditionEntity);
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMNoDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                getUCRefresh().getMNoDataEvent().call();
            }
        });
    }

    @Override
    public void requestShippingAddressAdd() {
        ShippingAddressAddParams shippingAddressAddParams = mShippingAddressAddParams.get();
        String countryCode = shippingAddressAddParams.countryCode;
        String firstName = mFirstName.get();
        String lastName = mLastName.get();
        String phonePrefix = mPhoneNumberPrefix.get();
        String phone = mPhoneNumber.get();
        String phoneNumber = phonePrefix + "-" + phone;
        String email = mEmail.get();
        String address1 = mAddress1.get();
        String address2 = mAddress2.get();
        String postZipCode = mPostZipCode.get();
        String stateProvince = mStateProvince.get();
        String city = mCity.get();
        String vatNumber = mVatNumber.get();
        boolean isDef = mIsDef.get();
        mModel.requestShippingAddressAdd(countryCode, firstName, lastName, phoneNumber, email, address1, address2, postZipCode, stateProvince, city, isDef, vatNumber, new ResponseObserver<ShippingAddressEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ShippingAddressEntity shippingAddressEntity) {
                dismissDialog();
                //如果没有登录，将地址放进数据库
                if (!AppStore.isLogin()) {
                    // Reuses the stored user row or starts a new one, then takes the user id from
                    // the response and saves the address JSON in offLineAddressJsonStr.
                    UserInfoDao mUserInfoDao = AppDatabase.getInstance().getUserInfoDao();
                    UserInfoData userInfo = mUserInfoDao.getUserInfo();
                    if (userInfo == null) {
                        userInfo = new UserInfoData();
                    }
                    userInfo.userId = shippingAddressEntity.userId;
                    // countryCode 同步 country 字段
                    String country = shippingAddressEntity.country;
                    // This runs before serializing, so the stored JSON carries the country in
                    // countryCode. So does the place-order JSON built below from the same object.
                    shippingAddressEntity.countryCode = country;
                    String string = JSONObject.toJSONString(shippingAddressEntity);
                    userInfo.offLineAddressJsonStr = string; // 地址保存本地
                    PlaceOrderChooseShippingAddressEvent event = new PlaceOrderChooseShippingAddressEvent();
                    event.mShippingAddressJson = string; // 地址保存在 event
                    mUserInfoDao.saveUserInfo(userInfo);
                }

                // Rebuilds the place-order params that were handed to this screen as JSON and
                // attaches the new address, for both logged-in and logged-out users.
                PlaceOrderParams placeOrderParams = JSONObject.parseObject(shippingAddressAddParams.placeOrderParamsJsonStr, PlaceOrderParams.class);
                placeOrderParams.mShippingAddressJsonStr = JSON.toJSONString(shippingAddressEntity);

                // Navigation starts from the current top activity. finish runs only in onArrival,
                // so this screen stays open if the route never arrives.
                Activity topActivity = ActivityUtils.getTopActivity();
                OrderServiceProvider.INSTANCE.startPlaceOrder(topActivity, placeOrderParams, new NavCallback() {

                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });

            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onClickSaveAddress(View view) {
        //1.First Name Null
        if (!verifyFirstName()) {
            mUc.mVerifyFirstNameErrorEvent.call();
            return;
        }
        //2.Last Name Null
        if (!verifyLastName()) {
            mUc.mVerifyLastNameErrorEvent.call();
            return;
        }
        //3.Phone Number Error
        if (!verifyPhoneNumber()) {
            mUc.mVerifyPhoneNumberErrorEvent.call();
            return;
        }
        //4.Address Null
        if (!verifyAddress1()) {
            mUc.mVerifyAddress1ErrorEvent.call();
            return;
        }

        if (!verifyAddress2()) {
            mUc.mVerifyAddress2ErrorEvent.call();
            return;
        }
        //5.City Null
        if (!verifyCity()) {
            mUc.mVerifyCityErrorEvent.call();
            return;
        }
        //6.State Province Null
        if (!verifyStateProvince()) {
            mUc.mVerifyStateProvinceErrorEvent.call();
            return;
        }

        //7.Post Zip Code Null
        if (!verifyPostZipCode()) {
            mUc.mVerifyPostZipCodeErrorEvent.call();
            return;
        }

        //8.VAT Number Null
        if (!verifyVatNumber()) {
            mUc.mVerifyVatNumberErrorEvent.call();
            return;
        }

        //发起添加地址请求
        requestShippingAddressAdd();
    }

    @Override
    public void onClickCountryRegion(View view) {
        showToast(StringUtils.getString(R.string.str_save_shipping_address_modify_country_toast1));
    }
}
