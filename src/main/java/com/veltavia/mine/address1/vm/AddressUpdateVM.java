/*
 * Drives the shipping-address form. It fetches a field configuration for the chosen country and
 * builds one EtInputView per field into mEtInputViews. On save it reads and validates those fields
 * and submits them. The country picker, the state and city pickers, and Places autocomplete all
 * write back into the same views, keyed by EtInputViewType. mAddressUpdateParams carries the page
 * type, country, cached address and address ID, and must be set before requestAddressContent runs.
 * A country change arriving over RxBus clears the cache and rebuilds the form, and a successful
 * save posts a bus event or opens order placement before finishing the page.
 */
package com.veltavia.mine.address1.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.veltavia.citypicker.CityPicker;
import com.veltavia.citypicker.entity.PickerEntity;
import com.veltavia.citypicker.interfaces.CityDataCallBack;
import com.veltavia.citypicker.interfaces.ICityDataListener;
import com.veltavia.citypicker.interfaces.ICitySelectListener;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseAddressContentEntity;
import com.veltavia.coreres.http.entitynew.ResponseCityTransEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.mine.R;
import com.veltavia.mine.address1.dialog.NationalIdDialog;
import com.veltavia.mine.address1.input.EtInputView;
import com.veltavia.mine.address1.input.EtInputViewType;
import com.veltavia.mine.address1.input.HelperView;
import com.veltavia.mine.address1.model.AddressUpdateModel;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.ChooseAddressEvent;
import com.veltavia.mineservice.events.PlaceOrderChooseShippingAddressEvent;
import com.veltavia.mineservice.events.ShippingAddressAddEvent;
import com.veltavia.mineservice.events.ShippingAddressChooseCountryEvent;
import com.veltavia.mineservice.params.AddressUpdateParams;
import com.veltavia.mineservice.params.ChooseCountryParams;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.PlaceOrderParams;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Uses BaseViewModel's showDialog, dismissDialog, addSubscribe, finish and page-status events
 * throughout; every network call hands its Disposable to addSubscribe in onSubscribe, so pending
 * work is tied to this view model's lifetime.
 */
public class AddressUpdateVM extends BaseViewModel {
    /**
     * Performs the address HTTP calls; each caller passes a ResponseObserver whose success and
     * failure callbacks decide what the page does next.
     */
    private AddressUpdateModel mModel = new AddressUpdateModel();

    /**
     * Page arguments: type and type1 select the save and country-picker branches, countryCode
     * drives every lookup, cacheAddressInfoJson prefills the form and addressId targets updates.
     * Code mutates the object returned by get() and then calls set() so observers see the change.
     */
    public ObservableParcelable<AddressUpdateParams> mAddressUpdateParams = new ObservableParcelable<>();

    /**
     * LinkedHashMap so iteration follows insertion order: onClickSaveAddress visits and validates
     * fields in exactly the order createPageEtInputView added them. Cleared and refilled on every
     * successful content request.
     */
    public Map<EtInputViewType, EtInputView> mEtInputViews = new LinkedHashMap<>();
    /**
     * Starts as false so onClickMakeDefault can unbox it before any address is loaded;
     * createPageEtInputView overwrites it from the cached address.
     */
    public ObservableField<Boolean> mIsDef = new ObservableField<>(false);
    public UIChangeObservable mUc = new UIChangeObservable();
    /**
     * Dialling code from the latest content response; shown in the phone prefix and joined with a
     * hyphen to both phone numbers on save.
     */
    private String mMobileCode;
    /**
     * Kept in a field so removeRxBus can unregister the same subscriber instance that
     * registerRxBus added.
     */
    private RxBusSubscriber<ShippingAddressChooseCountryEvent> mShippingAddressChooseCountrySubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The subscriber is stored in RxSubscriptions and in the field, then subscribed to
        // ShippingAddressChooseCountryEvent; the region picker opened from the country field
        // reports its choice through this event.
        RxSubscriptions.add(mShippingAddressChooseCountrySubscriber = new RxBusSubscriber<ShippingAddressChooseCountryEvent>() {
            @Override
            protected void onEvent(ShippingAddressChooseCountryEvent event) {
                AddressUpdateParams params = mAddressUpdateParams.get();
                params.countryCode = event.countryCode;
                params.englishName = event.englishName;
                // 切换国家后清空本地保存的地址字段
                params.cacheAddressInfoJson = "";
                // set() after mutating the same object so the new country and name are published
                // before the form is rebuilt.
                mAddressUpdateParams.set(params);
                // Rebuilds every field for the new country; with the cache emptied, the rebuilt
                // fields are not prefilled from the previous address.
                requestAddressContent();
            }
        });
        RxBus.getDefault().toObservable(ShippingAddressChooseCountryEvent.class).subscribe(mShippingAddressChooseCountrySubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mShippingAddressChooseCountrySubscriber);
    }

    /**
     * Loads the field configuration for the current country and rebuilds the form from it. Does
     * nothing when params are not set. On success the page switches to content, the inputs are
     * built, and then mChooseCountryEvent fires so the view can show them. On failure the page
     * shows its error state.
     */
    public void requestAddressContent() {
        AddressUpdateParams params = mAddressUpdateParams.get();
        if (null != params) {
            // Captured before the request, so the form is built for the country that was actually
            // requested.
            String countryCode = params.countryCode;
            mModel.requestAddressContent(countryCode, new ResponseObserver<ResponseAddressContentEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(ResponseAddressContentEntity data) {
                    // Content state is shown before the fields exist; mChooseCountryEvent below is
                    // the signal that they are ready.
                    getUCPageStatus().getMPageShowContent().call();
                    createPageEtInputView(countryCode, data);
                    mUc.mChooseCountryEvent.call();
                }

                @Override
                public void onFailed(int code, String msg) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
            });
        }
    }

    /**
     * Creates a new address and then routes by login state and params.type. The loading dialog
     * opens in onSubscribe and closes on both success and failure, so a failed request leaves the
     * filled form in place for another try.
     */
    public void requestShippingAddressAdd(String countryCode, String firstName, String middleName, String lastName, String phone, String alternatePhone,
                                          String email, String addressLine1, String addressLine2, String address3, String zipCode, String state,
                                          String city, String vatNumber, String nationalId, boolean isDef) {
        mModel.requestShippingAddressAdd(countryCode, firstName, middleName, lastName, phone, alternatePhone, email, addressLine1,
                addressLine2, address3, zipCode, state, city, vatNumber, nationalId, isDef, new ResponseObserver<ShippingAddressEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(ShippingAddressEntity data) {
                        // Dialog is closed first because most branches below finish the page or
                        // navigate away.
                        dismissDialog();
                        AddressUpdateParams params = mAddressUpdateParams.get();
                        // 数据类型提交到埋点
                        TrackManager.addAddress(AppStore.isLogin(), "", data);
                        // Logged out: the returned address is stored as JSON in
                        // UserInfoData.offLineAddressJsonStr together with its userId, and a new
                        // user-info row is created if none exists yet.
                        if (!AppStore.isLogin()) {
                            UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();
                            UserInfoData userInfoData = userInfoDao.getUserInfo();
                            if (null == userInfoData) {
                                userInfoData = new UserInfoData();
                            }
                            userInfoData.userId = data.userId;
                            // Copies country into countryCode before serialising, so both the
                            // stored JSON and the event below carry the code in countryCode.
                            data.countryCode = data.country;
                            String mShippingAddressJson = JSONObject.toJSONString(data);
                            userInfoData.offLineAddressJsonStr = mShippingAddressJson;
                            userInfoDao.saveUserInfo(userInfoData);
                            // Offline add from checkout: the saved address is put into the pending
                            // PlaceOrderParams parsed from params, and order placement opens with
                            // it.
                            if (StringUtils.equals("addOrderShippingAddressOffline", params.type)) {
                                // 前往placeOrder
                                PlaceOrderParams placeOrderParams = JSONObject.parseObject(params.placeOrderParamsJsonStr, PlaceOrderParams.class);
                                placeOrderParams.mShippingAddressJsonStr = JSON.toJSONString(data);
                                Activity topActivity = ActivityUtils.getTopActivity();
                                OrderServiceProvider.INSTANCE.startPlaceOrder(topActivity, placeOrderParams, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // finish waits for onArrival, so this page stays until
                                        // order placement has actually opened.
                                        finish();
                                    }
                                });
                            } else if (StringUtils.equals("updateOrderShippingAddressOffline", params.type)) {
                                PlaceOrderChooseShippingAddressEvent event = new PlaceOrderChooseShippingAddressEvent();
                                event.mShippingAddressJson = mShippingAddressJson;
                                RxBus.getDefault().post(event);
                                finish();
                            }
                        } else {
                            // Logged in from the cart: same hand-off to order placement as the
                            // offline checkout case, with the new address serialised into
                            // placeOrderParams.
                            if (StringUtils.equals(params.type, "updateOrderShippingAddressCart")) {
                                // 前往placeOrder
                                PlaceOrderParams placeOrderParams = JSONObject.parseObject(params.placeOrderParamsJsonStr, PlaceOrderParams.class);
                                placeOrderParams.mShippingAddressJsonStr = JSON.toJSONString(data);
                                Activity topActivity = ActivityUtils.getTopActivity();
                                OrderServiceProvider.INSTANCE.startPlaceOrder(topActivity, placeOrderParams, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        finish();
                                    }
                                });
                            } else {
                                // 通知地址已添加并关闭页面
                                RxBus.getDefault().post(new ShippingAddressAddEvent());
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Saves edits to the address named by params.addressId, with the same dialog handling as
     * requestShippingAddressAdd. Success posts ShippingAddressAddEvent, the same event an add
     * posts, and closes the page; failure only closes the dialog.
     */
    public void requestShippingAddressUpdate(String countryCode, String firstName, String middleName, String lastName, String phone, String alternatePhone,
                                             String email, String addressLine1, String addressLine2, String address3, String zipCode, String state,
                                             String city, String vatNumber, String nationalId, boolean isDef) {
        String addressId = mAddressUpdateParams.get().addressId;
        mModel.requestShippingAddressUpdate(addressId, countryCode, firstName, middleName, lastName, phone, alternatePhone, email, addressLine1,
                addressLine2, address3, zipCode, state, city, vatNumber, nationalId, isDef, new ResponseObserver<ShippingAddressEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(ShippingAddressEntity data) {
                        dismissDialog();
                        RxBus.getDefault().post(new ShippingAddressAddEvent());
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Fetches the country's states and opens the state picker with them. Each name becomes a
     * PickerEntity whose firstLetter is its first character, e.g. "Ohio" gives "O". An empty list
     * opens nothing, and a failure just closes the dialog.
     */
    public void requestStateProvince() {
        String countryCode = mAddressUpdateParams.get().countryCode;
        mModel.requestStateProvinceByCountryCode(countryCode, new ResponseObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<String> result) {
                dismissDialog();
                List<Object> entities = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    String states = result.get(i);
                     PickerEntity addressEntity = new PickerEntity();
                    addressEntity.name = states;
                    addressEntity.firstLetter = states.substring(0, 1);
                    entities.add(addressEntity);
                }
                if (CollectionUtils.isNotEmpty(entities)) {
                    chooseStateProvince(entities);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Handler for the city field's option click. Cities are fetched only when both the city field
     * and the state field already hold text. Otherwise it falls back to the state picker so a
     * state is chosen first. With no city view in the form, nothing happens.
     */
    protected void requestCity() {
        EtInputView cityInput = mEtInputViews.get(EtInputViewType.CITY);
        if (null != cityInput) {
            EtInputView stateInput = mEtInputViews.get(EtInputViewType.STATE_PROVINCE);
            if (!StringUtils.isEmpty(cityInput.getEtInputContent()) && null != stateInput && !StringUtils.isEmpty(stateInput.getEtInputContent())) {
                String state = stateInput.getEtInputContent();
                String countryCode = mAddressUpdateParams.get().countryCode;
                // state and countryCode are read now and captured, so the picker's parent entry
                // matches the state this lookup used.
                mModel.requestCityByStateProvince(countryCode, state, new ResponseObserver<ResponseCityTransEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ResponseCityTransEntity result) {
                        dismissDialog();
                        if (null != result) {
                            // Each city keeps its postCode, so choosing it in chooseCity can also
                            // fill the postcode field.
                            List<ResponseCityTransEntity.CityEntity> city = result.city;
                            if (CollectionUtils.isNotEmpty(city)) {
                                List<Object> entities = new ArrayList<>();
                                for (int i = 0; i < city.size(); i++) {
                                    ResponseCityTransEntity.CityEntity cityEntity = city.get(i);
                                   PickerEntity addressEntity = new PickerEntity();
                                    addressEntity.name = cityEntity.name;
                                    addressEntity.postCode = cityEntity.postCode;
                                    addressEntity.firstLetter = cityEntity.name.substring(0, 1);
                                    entities.add(addressEntity);
                                }
                                if (CollectionUtils.isNotEmpty(entities)) {
                                     // The looked-up state becomes the parent entry, and
                                     // chooseCity opens the picker directly on the city level
                                     // under it.
                                     PickerEntity parentCityEntity = new PickerEntity();
                                    parentCityEntity.name = state;
                                    parentCityEntity.firstLetter = state.substring(0, 1);
                                    chooseCity(parentCityEntity, entities);
                                }
                            } else {
                                // No cities for this state: the city field is cleared and
                                // setOption(false) is called on it, and no picker opens.
                                EtInputView cityInput = mEtInputViews.get(EtInputViewType.CITY);
                                if (null != cityInput) {
                                    cityInput.setEtInputText("");
                                    cityInput.setOption(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                    }
                });
            } else {
                requestStateProvince();
            }
        }
    }

    /**
     * Opens a CityPicker at level 0 over the given states, preselecting the current state text
     * when there is one. Its data listener fetches deeper levels through getStateProvince and
     * getCity, and answers null for district and town, so picking stops at city. On select only
     * the first-level pick is written back.
     */
    protected void chooseStateProvince(List<Object> stateProvinceEntities) {
        Activity activity = ActivityUtils.getTopActivity();
        CityPicker cityPicker = new CityPicker(activity);
        EtInputView stateProvinceInput = mEtInputViews.get(EtInputViewType.STATE_PROVINCE);
        // Starts empty so that a missing state view and a blank value both mean no preselection.
        String oldState = "";
        if (null != stateProvinceInput) {
            oldState = stateProvinceInput.getEtInputContent();
        }
        // 如果有历史选项要回显给用户
         PickerEntity cityEntityHistory = null;
        if (!StringUtils.isEmpty(oldState)) {
            cityEntityHistory = new PickerEntity();
            cityEntityHistory.name = oldState;
            cityEntityHistory.firstLetter = oldState.substring(0, 1);
        }
        // Level 0 with the previous state in the first history slot; the other three slots are
        // null.
        cityPicker.setData(0, stateProvinceEntities, cityEntityHistory, null, null, null);
        cityPicker.setCityDataListener(new ICityDataListener() {

            @Override
            public void getProvinceEntities(PickerEntity addressEntity, CityDataCallBack cityDataCallBack) {
                getStateProvince(addressEntity, cityDataCallBack);
            }

            @Override
            public void getCityEntities(PickerEntity province, CityDataCallBack cityDataCallBack) {
                getCity(province, cityDataCallBack);
            }


            @Override
            public void getDistrictEntities(PickerEntity city, CityDataCallBack cityDataCallBack) {
                // Null for district and town keeps this picker at two levels.
                cityDataCallBack.onCityEntities(null);
            }


            @Override
            public void getTownEntities(PickerEntity district, CityDataCallBack cityDataCallBack) {
                cityDataCallBack.onCityEntities(null);
            }
        });

        cityPicker.setCitySelectListener(new ICitySelectListener() {

            @Override
            public void onSelect(PickerEntity addressEntity, PickerEntity city, PickerEntity disrict, PickerEntity town) {
                if (null != addressEntity) {
                    EtInputView stateProvinceInput = mEtInputViews.get(EtInputViewType.STATE_PROVINCE);
                    if (null != stateProvinceInput) {
                        stateProvinceInput.setEtInputText(addressEntity.name);
                        // Runs the field's own validation on the picked value, as picker writes do
                        // throughout this class.
                        stateProvinceInput.checkInputContent();
                    }
                }
            }
        });
        cityPicker.show();
    }

    /**
     * Opens the picker directly at level 1, with parentCityEntity (the state) as the first-level
     * selection and the current city text as the second. On select it writes the state, the city
     * and that city's postCode into their fields and validates each. If no city comes back, the
     * city and postcode fields are cleared instead.
     */
    protected void chooseCity(final PickerEntity parentCityEntity, final List<Object> cityEntities) {
        EtInputView cityInput = mEtInputViews.get(EtInputViewType.CITY);
        String oldCity = "";
        if (null != cityInput) {
            oldCity = cityInput.getEtInputContent();
        }
        // 如果有历史选项要回显给用户
        PickerEntity cityEntityHistory = null;
        if (!StringUtils.isEmpty(oldCity)) {
            cityEntityHistory = new PickerEntity();
            cityEntityHistory.name = oldCity;
            cityEntityHistory.firstLetter = oldCity.substring(0, 1);
        }
        Activity activity = ActivityUtils.getTopActivity();
        final CityPicker cityPicker = new CityPicker(activity);
        // Level 1: the first slot is the parent state, the second is the previous city or null.
        cityPicker.setData(1, cityEntities, parentCityEntity, cityEntityHistory, null, null);
        cityPicker.setCityDataListener(new ICityDataListener() {

            @Override
            public void getProvinceEntities(PickerEntity addressEntity, CityDataCallBack cityDataCallBack) {
                getStateProvince(addressEntity, cityDataCallBack);
            }

            @Override
            public void getCityEntities(PickerEntity province, CityDataCallBack cityDataCallBack) {
                getCity(province, cityDataCallBack);
            }


            @Override
            public void getDistrictEntities(PickerEntity city, CityDataCallBack cityDataCallBack) {
                cityDataCallBack.onCityEntities(null);
            }


            @Override
            public void getTownEntities(PickerEntity district, CityDataCallBack cityDataCallBack) {
                cityDataCallBack.onCityEntities(null);
            }
        });

        cityPicker.setCitySelectListener(new ICitySelectListener() {

            @Override
            public void onSelect(PickerEntity addressEntity, PickerEntity city, PickerEntity disrict, PickerEntity town) {

                if (null != addressEntity) {
                    EtInputView stateProvinceInput = mEtInputViews.get(EtInputViewType.STATE_PROVINCE);
                    if (null != stateProvinceInput) {
                        stateProvinceInput.setEtInputText(addressEntity.name);
                        stateProvinceInput.checkInputContent();
                    }
                }
                if (null != city) {
                    EtInputView cityInput = mEtInputViews.get(EtInputViewType.CITY);
                    if (null != cityInput) {
                        cityInput.setEtInputText(city.name);
                        cityInput.checkInputContent();
                    }

                    EtInputView postCodeInput = mEtInputViews.get(EtInputViewType.POST_ZIP_CODE);
                    if (null != postCodeInput) {
                        // Postcode comes from the chosen PickerEntity, which requestCity and
                        // getCity fill from the city response; it is skipped when the form has no
                        // postcode view.
                        postCodeInput.setEtInputText(city.postCode);
                        postCodeInput.checkInputContent();
                    }
                } else {
                    // With no city chosen, city and postcode are cleared together so no postcode
                    // from an earlier city stays behind.
                    EtInputView cityInput = mEtInputViews.get(EtInputViewType.CITY);
                    if (null != cityInput) {
                        cityInput.setEtInputText("");
                        cityInput.setOption(false);
                    }
                    EtInputView postCodeInput = mEtInputViews.get(EtInputViewType.POST_ZIP_CODE);
                    if (null != postCodeInput) {
                        postCodeInput.setEtInputText("");
                        postCodeInput.checkInputContent();
                    }
                }
            }
        });
        cityPicker.show();
    }

    /**
     * Data source the pickers call when the user moves to the state level. It converts the
     * country's states into PickerEntity items and hands them to the callback; the addressEntity
     * argument is not read. On failure only the dialog closes and the callback is not called.
     */
    public void getStateProvince(PickerEntity addressEntity, final CityDataCallBack cityDataCallBack) {
        String countryCode = mAddressUpdateParams.get().countryCode;
        mModel.requestStateProvinceByCountryCode(countryCode, new ResponseObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<String> result) {
                final List<Object> entities = new ArrayList<>();
                CollectionUtils.forAllDo(result, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int index, String states) {
                         PickerEntity pickerEntity = new  PickerEntity();
                        pickerEntity.name = states;
                        pickerEntity.firstLetter = states.substring(0, 1);
                        entities.add(pickerEntity);
                    }
                });
                dismissDialog();
                cityDataCallBack.onCityEntities(entities);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Data source for the city level: looks up cities for the chosen state's name and delivers
     * them with their postcodes. A null response delivers nothing, an empty city list delivers an
     * empty list, and the dialog closes in every case.
     */
    public void getCity(final PickerEntity provinceEntity, final CityDataCallBack cityDataCallBack) {
        final String countryCode = mAddressUpdateParams.get().countryCode;
        mModel.requestCityByStateProvince(countryCode, provinceEntity.name, new ResponseObserver<ResponseCityTransEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseCityTransEntity result) {
                if (null != result) {
                    final List<ResponseCityTransEntity.CityEntity> city = result.city;
                    final List<Object> entities = new ArrayList<>();
                    CollectionUtils.forAllDo(city, new CollectionUtils.Closure<ResponseCityTransEntity.CityEntity>() {
                        @Override
                        public void execute(int index, ResponseCityTransEntity.CityEntity cityEntity) {
                           PickerEntity addressEntity = new  PickerEntity();
                            addressEntity.name = cityEntity.name;
                            addressEntity.postCode = cityEntity.postCode;
                            addressEntity.firstLetter = cityEntity.name.substring(0, 1);
                            entities.add(addressEntity);
                        }
                    });
                    cityDataCallBack.onCityEntities(entities);
                }
                dismissDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Rebuilds mEtInputViews from scratch for one country. The config decides which optional
     * fields exist (middle name, alternate phone, street, postcode, state, VAT, national ID),
     * their required flags, regexes and messages, and the order of the address block. Every
     * builder receives the same cached address, so all fields are prefilled from one source.
     */
    private void createPageEtInputView(String countryCode, ResponseAddressContentEntity addressContentEntity) {
        mEtInputViews.clear();
        Application app = Utils.getApp();
        AddressUpdateParams params = mAddressUpdateParams.get();
        String englishName = params.englishName;
        // Parsed once and shared by all builders; when parsing yields null, each builder's null
        // check leaves its field empty.
        ShippingAddressEntity shippingAddressEntity = JSONObject.parseObject(params.cacheAddressInfoJson, ShippingAddressEntity.class);
        mEtInputViews.put(EtInputViewType.COUNTRY, getCountryEtInputView(app, englishName));
        mEtInputViews.put(EtInputViewType.FIRST_NAME, getFirstNameEtInputView(app, shippingAddressEntity));
        if (addressContentEntity.middleNameShow) {
            mEtInputViews.put(EtInputViewType.MIDDLE_NAME, getMiddleNameEtInputView(app, shippingAddressEntity, addressContentEntity.middleNameRequired, addressContentEntity.middleNameErrorMessage));
        }
        mEtInputViews.put(EtInputViewType.LAST_NAME, getLastNameEtInputView(app, shippingAddressEntity));
        mMobileCode = addressContentEntity.mobileCode;
        String mobileErrorMessage = addressContentEntity.mobileErrorMessages;
        String mobileRegex = addressContentEntity.mobileRegex;
        int maxLength = addressContentEntity.mobileLength;
        // Prefix is countryCode + "+" + mobileCode, e.g. "GB" and "44" give "GB+44"; mobileLength
        // becomes the phone field's length cap.
        mEtInputViews.put(EtInputViewType.PHONE_NUMBER, getPhoneNumberEtInputView(app, maxLength, shippingAddressEntity, countryCode + "+" + mMobileCode, mobileErrorMessage, mobileRegex));
        // Required flag for the alternate number is read whether or not that field is shown.
        boolean alternatePhoneRequired = addressContentEntity.alternatePhoneRequired;
        if (addressContentEntity.alternatePhoneShow) {
            int alternatePhoneLength = addressContentEntity.alternatePhoneLength;
            mEtInputViews.put(EtInputViewType.ALTERNATE_PHONE_NUMBER, getAlternatePhoneNumberEtInputView(app, alternatePhoneLength, shippingAddressEntity, countryCode + "+" + mMobileCode, alternatePhoneRequired, mobileErrorMessage, mobileRegex));
        }
        mEtInputViews.put(EtInputViewType.EMAIL, getEmailEtInputView(app, shippingAddressEntity));

        if (addressContentEntity.streetShow) {
            boolean streetRequired = addressContentEntity.streetRequired;
            String streetErrorMessage = addressContentEntity.streetErrorMessage;
            mEtInputViews.put(EtInputViewType.STREET_NAME_NUMBER, getStreetEtInputView(app, shippingAddressEntity, streetRequired, streetErrorMessage));
        }
        // 未指定填写顺序时按照默认顺序进行展示
        if (StringUtils.isEmpty(addressContentEntity.fillingOrder)) {
            addressContentEntity.fillingOrder = "1";
        }
        if (StringUtils.equals(addressContentEntity.fillingOrder, "1")) {
            mEtInputViews.put(EtInputViewType.ADDRESS_ADDRESS1, getAddress1EtInputView(app, shippingAddressEntity));
            mEtInputViews.put(EtInputViewType.ADDRESS_ADDRESS2, getAddress2EtInputView(app, shippingAddressEntity));
            addressContentEntity.postcodeAhead = false;
            if (addressContentEntity.postcodeShow && addressContentEntity.postcodeAhead) {
                mEtInputViews.put(EtInputViewType.POST_ZIP_CODE, getPostZipCodeEtInputView(app, shippingAddressEntity, addressContentEntity.postcodeRequired, addressContentEntity.zipCodeErrorMessage, addressContentEntity.zipCodeRegex, addressContentEntity.postcodePlaceholder));
            }

            // stateProvinceShow "2" adds an optional state field, "3" omits it, and any other
            // value, null included, adds a required one.
            if ("2".equals(addressContentEntity.stateProvinceShow)) {
                mEtInputViews.put(EtInputViewType.STATE_PROVINCE, getStateProvinceEtInputView(app, shippingAddressEntity, false));
            } else if (!"3".equals(addressContentEntity.stateProvinceShow)) {
                mEtInputViews.put(EtInputViewType.STATE_PROVINCE, getStateProvinceEtInputView(app, shippingAddressEntity, true));
            }

            mEtInputViews.put(EtInputViewType.CITY, getCityEtInputView(app, shippingAddressEntity));
        } else {
            mEtInputViews.put(EtInputViewType.CITY, getCityEtInputView(app, shippingAddressEntity));
            if ("2".equals(addressContentEntity.stateProvinceShow)) {
                mEtInputViews.put(EtInputViewType.STATE_PROVINCE, getStateProvinceEtInputView(app, shippingAddressEntity, false));
            } else if (!"3".equals(addressContentEntity.stateProvinceShow)) {
                mEtInputViews.put(EtInputViewType.STATE_PROVINCE, getStateProvinceEtInputView(app, shippingAddressEntity, true));
            }
            addressContentEntity.postcodeAhead = false;
            if (addressContentEntity.postcodeShow && addressContentEntity.postcodeAhead) {
                mEtInputViews.put(EtInputViewType.POST_ZIP_CODE, getPostZipCodeEtInputView(app, shippingAddressEntity, addressContentEntity.postcodeRequired, addressContentEntity.zipCodeErrorMessage, addressContentEntity.zipCodeRegex, addressContentEntity.postcodePlaceholder));
            }
            mEtInputViews.put(EtInputViewType.ADDRESS_ADDRESS2, getAddress2EtInputView(app, shippingAddressEntity));
            mEtInputViews.put(EtInputViewType.ADDRESS_ADDRESS1, getAddress1EtInputView(app, shippingAddressEntity));
        }
        // Postcode is added here, after the whole address block, whenever the config shows it;
        // postcodeAhead is false at this point in both orders.
        if (addressContentEntity.postcodeShow && !addressContentEntity.postcodeAhead) {
            mEtInputViews.put(EtInputViewType.POST_ZIP_CODE, getPostZipCodeEtInputView(app, shippingAddressEntity, addressContentEntity.postcodeRequired, addressContentEntity.zipCodeErrorMessage, addressContentEntity.zipCodeRegex, addressContentEntity.postcodePlaceholder));
        }
        // taxTag adds a VAT field, which its builder always marks required.
        if (addressContentEntity.taxTag) {
            mEtInputViews.put(EtInputViewType.VAT_NUMBER, getVatNumberEtInputView(app, shippingAddressEntity, addressContentEntity.vatErrorMessage, addressContentEntity.vatRegex));
        }
        if (addressContentEntity.nationalIdShow) {
            mEtInputViews.put(EtInputViewType.NATIONAL_ID, getNationalIdEtInputView(app, shippingAddressEntity, addressContentEntity.nationalIdRequired, addressContentEntity.nationalIdErrorMessage, addressContentEntity.nationalIdRegex));
        }
        // Default flag follows the cached address, or false when there is none.
        mIsDef.set(null != shippingAddressEntity ? shippingAddressEntity.def : false);
    }

    /**
     * Country field: its option click either opens the region picker or refuses with a toast,
     * depending on params.type and type1. Pickers opened with isChooseShippingAddressCountry false
     * also carry targetPage "Bag". The field displays the English country name.
     */
    private EtInputView getCountryEtInputView(Context context, final String countryName) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_country_region);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click with the current country text before any branching.
                UbrSpmLog.addEvent(SpmConstant.getAddressCountryRegion(etInputView.getEtInputContent()));
                AddressUpdateParams params = mAddressUpdateParams.get();
                String type = params.type;
                String type1 = params.type1;
                // 用户地址及离线订单地址
                if (StringUtils.equals("addUserAddress", type) || StringUtils.equals("updateUserAddress", type)
                        || StringUtils.equals("updateOrderShippingAddressOffline", type) || StringUtils.equals("addOrderShippingAddressOffline", type)) {
                    // Within address-book and offline types, a checkout-related type1 or an
                    // offline type opens the picker for checkout, an order-detail or billing type1
                    // refuses with a toast, and anything else opens it as a shipping-address
                    // country choice.
                    if (StringUtils.equals("addOrderShippingAddress", type1) || StringUtils.equals("updateOrderShippingAddress", type1)
                            || StringUtils.equals("updateOrderShippingAddressOffline", type) || StringUtils.equals("addOrderShippingAddressOffline", type)) {
                        ChooseCountryParams chooseCountryParams = new ChooseCountryParams();
                        chooseCountryParams.isChooseShippingAddressCountry = false;
                        chooseCountryParams.targetPage = "Bag";
                        chooseCountryParams.countryCode = params.countryCode;
                        chooseCountryParams.englishName = params.englishName;
                        MineServiceProvider.INSTANCE.startChoiceRegion(chooseCountryParams);
                    } else if (StringUtils.equals("changeOrderDetailShippingAddress", type1) || StringUtils.equals("updateBillingShippingAddress", type1)) {
                        // 修改订单详情地址及账单地址时不允许更换国家
                        showToast(StringUtils.getString(R.string.str_save_shipping_address_modify_country_toast));
                    } else {
                        ChooseCountryParams chooseCountryParams = new ChooseCountryParams();
                        chooseCountryParams.isChooseShippingAddressCountry = true;
                        chooseCountryParams.countryCode = params.countryCode;
                        chooseCountryParams.englishName = params.englishName;
                        MineServiceProvider.INSTANCE.startChoiceRegion(chooseCountryParams);
                    }
                } else if (StringUtils.equals("addOrderShippingAddress", type) || StringUtils.equals("updateOrderShippingAddress", type)) {
                    ChooseCountryParams chooseCountryParams = new ChooseCountryParams();
                    chooseCountryParams.isChooseShippingAddressCountry = false;
                    chooseCountryParams.targetPage = "Bag";
                    chooseCountryParams.countryCode = params.countryCode;
                    chooseCountryParams.englishName = params.englishName;
                    MineServiceProvider.INSTANCE.startChoiceRegion(chooseCountryParams);
                } else if (StringUtils.equals("changeOrderDetailShippingAddress", type) || StringUtils.equals("updateBillingShippingAddress", type)) {
                    // 修改订单详情地址及账单地址时不允许更换国家
                    showToast(StringUtils.getString(R.string.str_save_shipping_address_modify_country_toast));
                } else if ("updateOrderShippingAddressCart".equals(type)) {
                    // 购物车添加地址
                    ChooseCountryParams chooseCountryParams = new ChooseCountryParams();
                    chooseCountryParams.isChooseShippingAddressCountry = false;
                    chooseCountryParams.targetPage = "Bag";
                    chooseCountryParams.countryCode = params.countryCode;
                    chooseCountryParams.englishName = params.englishName;
                    MineServiceProvider.INSTANCE.startChoiceRegion(chooseCountryParams);
                }
            }
        });
        // Set up with empty prefix, error text and regex, and marked required; the text set next
        // is the country's English name.
        etInputView.setInit(EtInputViewType.COUNTRY, true, true, "", title, "", "", null);
        etInputView.setEtInputText(countryName);
        return etInputView;
    }

    /**
     * First-name field, always required, with its error text from resources. The focus listener
     * logs focus changes with the second flag false, and the text watcher logs each edit with both
     * flags true; the other field builders follow the same logging pattern.
     */
    private EtInputView getFirstNameEtInputView(Context context, ShippingAddressEntity shippingAddressEntity) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_first_name);
        String checkError = StringUtils.getString(R.string.str_save_shipping_address_first_name_error_message);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.FIRST_NAME, false, true, "", title, checkError, "", null);
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressFirstName(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressFirstName(true, true, etInputView.getEtInputContent()));
            }
        });
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.firstName);
        }
        return etInputView;
    }

    /**
     * Middle-name field whose required flag and error text come from the country config; prefilled
     * from the cache when present.
     */
    private EtInputView getMiddleNameEtInputView(Context context, ShippingAddressEntity shippingAddressEntity,
                                                 boolean middleNameRequired, String middleNameErrorMessage) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_middle_name);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.MIDDLE_NAME, false, middleNameRequired, "", title, middleNameErrorMessage, "", null);
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.middleName);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressMiddleName(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressMiddleName(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * Last-name field, always required, with its error text from resources.
     */
    private EtInputView getLastNameEtInputView(Context context, ShippingAddressEntity shippingAddressEntity) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_last_name);
        String checkError = StringUtils.getString(R.string.str_save_shipping_address_last_name_error_message);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.LAST_NAME, false, true, "", title, checkError, "", null);
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.lastName);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressLastName(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressLastName(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * Phone field. Its regex and error text come from the country config, the prefix carries
     * country and dialling code, and the helper icon opens the phone bubble.
     */
    private EtInputView getPhoneNumberEtInputView(Context context, int maxLength, ShippingAddressEntity shippingAddressEntity, String prefix,
                                                  String mobileErrorMessage, String mobileRegex) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_phone_number);
        String checkError = mobileErrorMessage;
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.PHONE_NUMBER, false, true, prefix, title, checkError, mobileRegex, null);
        etInputView.setHelperView(new HelperView() {
            @Override
            public void onClickHelperView(View view, EtInputViewType etInputViewType) {
                showBubble(view);
            }
        });
        // LengthFilter caps typed input at maxLength, e.g. 10 rejects an eleventh digit;
        // setFilters replaces any filters the EditText already had.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        etInputView.getEtInputText().setFilters(filters);
        if (null != shippingAddressEntity) {
            // Saved numbers have the form mobileCode-number, so a cached value containing a hyphen
            // shows its second hyphen-separated part, e.g. "44-12345" shows "12345"; a value
            // without a hyphen is shown as is.
            if (!StringUtils.isEmpty(shippingAddressEntity.phone) && shippingAddressEntity.phone.contains("-")) {
                String phone = shippingAddressEntity.phone.split("-")[1];
                etInputView.setEtInputText(phone);
            } else {
                etInputView.setEtInputText(shippingAddressEntity.phone);
            }
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressPhoneNumber(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressPhoneNumber(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * Alternate phone: same prefix, regex and message as the main phone, but its required flag
     * comes from the config and it has no helper bubble.
     */
    private EtInputView getAlternatePhoneNumberEtInputView(Context context, int maxLength, ShippingAddressEntity shippingAddressEntity,
                                                           String prefix, boolean required, String mobileErrorMessage, String mobileRegex) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_phone_number_alternate);
        String checkError = mobileErrorMessage;
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.ALTERNATE_PHONE_NUMBER, false, required, prefix, title, checkError, mobileRegex, null);
        if (null != shippingAddressEntity) {
            if (!StringUtils.isEmpty(shippingAddressEntity.alternatePhone) && shippingAddressEntity.alternatePhone.contains("-")) {
                // split with limit -1 keeps trailing empty strings, so "44-" yields ["44", ""] and
                // shows an empty field.
                String alternatePhone = shippingAddressEntity.alternatePhone.split("-", -1)[1];
                etInputView.setEtInputText(alternatePhone);
            } else {
                etInputView.setEtInputText(shippingAddressEntity.alternatePhone);
            }
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressAlternatePhoneNumber(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressAlternatePhoneNumber(true, true, etInputView.getEtInputContent()));
            }
        });
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        etInputView.getEtInputText().setFilters(filters);
        return etInputView;
    }

    /**
     * Email field, always required. Logged-in users never see it: it is hidden and, when there is
     * no cached address, filled from the stored user info. It stays in mEtInputViews either way,
     * so the save loop still reads and validates it.
     */
    private EtInputView getEmailEtInputView(Context context, ShippingAddressEntity shippingAddressEntity) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_email);
        String checkError = StringUtils.getString(R.string.str_save_shipping_address_email_error_message);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.EMAIL, false, true, "", title, checkError, "", null);
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.email);
        }
        if (AppStore.isLogin()) {
            etInputView.setVisibility(View.GONE);
            UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();
            UserInfoData userInfoData = userInfoDao.getUserInfo();
            // 没有缓存地址时使用用户邮箱自动填充
            if (null == shippingAddressEntity && null != userInfoData) {
                etInputView.setEtInputText(userInfoData.email);
            }
        } else {
            etInputView.setVisibility(View.VISIBLE);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressEmail(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressEmail(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * Postcode field with a config-driven required flag, regex, error text and placeholder hint;
     * the city picker and Places autocomplete also write into it.
     */
    private EtInputView getPostZipCodeEtInputView(Context context, ShippingAddressEntity shippingAddressEntity, boolean required,
                                                  String postCodeErrorMessage, String postcodeRegex, String postcodePlaceholder) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_post_zip_code);
        String checkError = postCodeErrorMessage;
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.POST_ZIP_CODE, false, required, "", title, checkError, postcodeRegex, null);
        etInputView.setEtHintText(postcodePlaceholder);
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.postCode);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressZipCode(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressZipCode(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * Street name and number field, present only when the config shows it; Places autocomplete
     * writes the street number here.
     */
    private EtInputView getStreetEtInputView(Context context, ShippingAddressEntity shippingAddressEntity, boolean streetRequired, String streetErrorMessage) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_address_street);
        String checkError = streetErrorMessage;
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.STREET_NAME_NUMBER, false, streetRequired, "", title, checkError, "", null);
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.street);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressStreet(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressStreet(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    private EtInputView getAddress1EtInputView(Context context, ShippingAddressEntity shippingAddressEntity) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_address_line1);
        String hint = StringUtils.getString(R.string.str_save_shipping_address_address_line1_hint);
        String checkError = StringUtils.getString(R.string.str_save_shipping_address_address_line1_error_message);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.ADDRESS_ADDRESS1, false, true, "", title, checkError, "", null);
        etInputView.setEtHintText(hint);
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.addressLine1);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressLine1(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressLine1(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    private EtInputView getAddress2EtInputView(Context context, ShippingAddressEntity shippingAddressEntity) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_address_line2);
        String hint = StringUtils.getString(R.string.str_save_shipping_address_address_line2_hint);
        String checkError = StringUtils.getString(R.string.str_save_shipping_address_address_line2_error_message);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.ADDRESS_ADDRESS2, false, false, "", title, checkError, "", null);
        etInputView.setEtHintText(hint);
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.addressLine2);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressLine2(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressLine2(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * State field. The title switches to the optional wording when the field is not required, and
     * its option click opens the state picker through requestStateProvince.
     */
    private EtInputView getStateProvinceEtInputView(Context context, ShippingAddressEntity shippingAddressEntity, boolean required) {
        String title = required ? StringUtils.getString(R.string.str_save_shipping_address_state_province) :
                StringUtils.getString(R.string.str_save_shipping_address_state_province_optional);
        String checkError = StringUtils.getString(R.string.str_save_shipping_address_state_province_input_error_message);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.STATE_PROVINCE, true, required, "", title, checkError, "", null);
        etInputView.setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStateProvince();
                UbrSpmLog.addEvent(SpmConstant.getAddressStateProvinceClick(etInputView.getEtInputContent()));
            }
        });
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.state);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressStateProvince(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressStateProvince(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * City field, always required; its option click goes through requestCity, which opens either
     * the city picker or, when city or state is empty, the state picker.
     */
    private EtInputView getCityEtInputView(Context context, ShippingAddressEntity shippingAddressEntity) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_city);
        String checkError = StringUtils.getString(R.string.str_save_shipping_address_city_input_error_message);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.CITY, false, true, "", title, checkError, "", null);
        etInputView.setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCity();
                UbrSpmLog.addEvent(SpmConstant.getAddressCityClick(etInputView.getEtInputContent()));
            }
        });
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.city);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressCity(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressCity(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * VAT field, always required, with regex and message from the config; its helper opens the VAT
     * explanation dialog.
     */
    private EtInputView getVatNumberEtInputView(Context context, ShippingAddressEntity shippingAddressEntity, String vatErrorMessage, String vatRegex) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_vat_number);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.VAT_NUMBER, false, true, "", title, vatErrorMessage, vatRegex, null);
        etInputView.setHelperView(new HelperView() {
            @Override
            public void onClickHelperView(View view, EtInputViewType etInputViewType) {
                showVatNumberHelper();
            }
        });
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.vatNumber);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressVatNumber(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressVatNumber(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    /**
     * National ID field with required flag, regex and message from the config; its helper opens
     * NationalIdDialog.
     */
    private EtInputView getNationalIdEtInputView(Context context, ShippingAddressEntity shippingAddressEntity,
                                                 boolean nationalIdRequired, String nationalIdErrorMessage, String nationalIdRegex) {
        String title = StringUtils.getString(R.string.str_save_shipping_address_nationalId);
        String hint = StringUtils.getString(R.string.str_save_shipping_address_nationalId_hint);
        final EtInputView etInputView = new EtInputView(context);
        etInputView.setInit(EtInputViewType.NATIONAL_ID, false, nationalIdRequired, "", title, nationalIdErrorMessage, nationalIdRegex, null);
        etInputView.setEtHintText(hint);
        etInputView.setHelperView(new HelperView() {
            @Override
            public void onClickHelperView(View view, EtInputViewType etInputViewType) {
                showNationalIdHelper();
            }
        });
        if (null != shippingAddressEntity) {
            etInputView.setEtInputText(shippingAddressEntity.nationalId);
        }
        etInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View view, View etInputView1, boolean hasFocus) {
                UbrSpmLog.addEvent(SpmConstant.getAddressNationalNumber(hasFocus, false, etInputView.getEtInputContent()));
            }
        });
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(View editableView, Editable editable) {
                UbrSpmLog.addEvent(SpmConstant.getAddressNationalNumber(true, true, etInputView.getEtInputContent()));
            }
        });
        return etInputView;
    }

    // 设为默认地址
    public void onClickMakeDefault(View view) {
        // Toggles the default flag, mirrors the new value onto the clicked view's selected state
        // and logs it. The initial false value keeps the unboxing here from meeting null before
        // any address loads.
        Boolean oldSelectState = mIsDef.get();
        view.setSelected(!oldSelectState);
        mIsDef.set(!oldSelectState);
        UbrSpmLog.addEvent(SpmConstant.getAddressDef(!oldSelectState));
    }

    // 保存地址
    public void onClickSaveAddress(View view) {
        AddressUpdateParams params = mAddressUpdateParams.get();
        String countryCode = params.countryCode;
        String firstName = "";
        String middleName = "";
        String lastName = "";
        String phone = "";
        String alternatePhone = "";
        String email = "";
        String streetNumber = "";
        String addressLine1 = "";
        String addressLine2 = "";
        String zipCode = "";
        String state = "";
        String city = "";
        String vatNumber = "";
        String nationalId = "";
        // Walks the fields in map order, reading each value before validating it. The first field
        // that fails checkInputContent ends the save, so later fields are neither read nor
        // validated and nothing is sent. With an empty map every value stays "".
        for (Map.Entry<EtInputViewType, EtInputView> entry : mEtInputViews.entrySet()) {
            EtInputView etInputView = entry.getValue();
            // Each view reports its own type through these checks rather than through the map key.
            if (etInputView.isFirstName()) {
                firstName = etInputView.getEtInputContent();
            } else if (etInputView.isMiddleName()) {
                middleName = etInputView.getEtInputContent();
            } else if (etInputView.isLastName()) {
                lastName = etInputView.getEtInputContent();
            } else if (etInputView.isPhoneNumber()) {
                // Phone is sent as mobileCode-number, e.g. "44" and "12345" give "44-12345", the
                // same form the phone builders split when prefilling.
                phone = mMobileCode + "-" + etInputView.getEtInputContent();
            } else if (etInputView.isAlternatePhoneNumber()) {
                alternatePhone = mMobileCode + "-" + etInputView.getEtInputContent();
            } else if (etInputView.isEmail()) {
                email = etInputView.getEtInputContent();
            } else if (etInputView.isStreetNameNumber()) {
                streetNumber = etInputView.getEtInputContent();
            } else if (etInputView.isAddress1()) {
                addressLine1 = etInputView.getEtInputContent();
            } else if (etInputView.isAddress2()) {
                addressLine2 = etInputView.getEtInputContent();
            } else if (etInputView.isPostZipCode()) {
                zipCode = etInputView.getEtInputContent();
            } else if (etInputView.isStateProvince()) {
                state = etInputView.getEtInputContent();
            } else if (etInputView.isCity()) {
                city = etInputView.getEtInputContent();
            } else if (etInputView.isVatNumber()) {
                vatNumber = etInputView.getEtInputContent();
            } else if (etInputView.isNationalId()) {
                nationalId = etInputView.getEtInputContent();
            }
            if (!etInputView.checkInputContent()) {
                return;
            }
        }
        // 添加保存点通用埋点
        UbrSpmLog.addEvent(SpmConstant.getAddressSave());
        boolean isDef = mIsDef.get();
        String type = params.type;
        // Add types, including the cart and both offline types, create a new address; the chosen
        // type is read again in requestShippingAddressAdd to route the result.
        if (StringUtils.equals(type, "addOrderShippingAddress") || StringUtils.equals(type, "updateOrderShippingAddressCart") ||
                StringUtils.equals(type, "addUserAddress") ||
                StringUtils.equals(type, "addOrderShippingAddressOffline") || StringUtils.equals(type, "updateOrderShippingAddressOffline")) {
            requestShippingAddressAdd(countryCode, firstName, middleName, lastName, phone, alternatePhone, email, streetNumber, addressLine1, addressLine2,
                    zipCode, state, city, vatNumber, nationalId, isDef);
        } else if (StringUtils.equals(type, "updateOrderShippingAddress") ||
                StringUtils.equals(type, "updateUserAddress") ||
                StringUtils.equals(type, "changeOrderDetailShippingAddress")) {
            // Update types edit the address named by params.addressId, with the same argument
            // order as an add.
            requestShippingAddressUpdate(countryCode, firstName, middleName, lastName, phone, alternatePhone, email, streetNumber, addressLine1, addressLine2,
                    zipCode, state, city, vatNumber, nationalId, isDef);
        } else if (StringUtils.equals(type, "updateBillingShippingAddress")) {
            // Billing address: nothing is sent to the server. The form values are packed into a
            // ShippingAddressEntity, posted as JSON in ChooseAddressEvent tagged with
            // params.mPageCode, and the page closes. A type matching no branch stops after the
            // save log without a request.
            ShippingAddressEntity oldShippingAddressOrigin = new ShippingAddressEntity();
            oldShippingAddressOrigin.englishName = params.englishName;
            oldShippingAddressOrigin.countryCode = countryCode;
            oldShippingAddressOrigin.firstName = firstName;
            oldShippingAddressOrigin.lastName = lastName;
            oldShippingAddressOrigin.phone = phone;
            oldShippingAddressOrigin.email = email;
            oldShippingAddressOrigin.addressLine1 = addressLine1;
            oldShippingAddressOrigin.addressLine2 = addressLine2;
            oldShippingAddressOrigin.postCode = zipCode;
            oldShippingAddressOrigin.state = state;
            oldShippingAddressOrigin.city = city;
            oldShippingAddressOrigin.nationalId = nationalId;
            oldShippingAddressOrigin.alternatePhone = alternatePhone;
            oldShippingAddressOrigin.street = streetNumber;
            oldShippingAddressOrigin.vatNumber = vatNumber;
            oldShippingAddressOrigin.middleName = middleName;

            ChooseAddressEvent mEvent = new ChooseAddressEvent();
            mEvent.mPageCode = params.mPageCode;
            mEvent.mAddressJson = JSON.toJSONString(oldShippingAddressOrigin);
            RxBus.getDefault().post(mEvent);
            finish();
        }
    }

    // 点击电话气泡
    public void showBubble(View view) {
        // Builds a translucent black bubble with no shadow, 4dp padding and corner radius and a
        // 6dp arrow, every size converted with AutoSizeUtils.dp2px. It then shows the phone help
        // layout in it, above the tapped helper and offset 5dp.
        BubbleLayout bl = new BubbleLayout(view.getContext());
        bl.setShadowColor(0);
        bl.setBubblePadding(AutoSizeUtils.dp2px(view.getContext(), 4));
        bl.setBubbleColor(ColorUtils.getColor(R.color.c_translucent_black_40));
        bl.setLookLength(AutoSizeUtils.dp2px(view.getContext(), 6));
        bl.setLookWidth(AutoSizeUtils.dp2px(view.getContext(), 6));
        bl.setBubbleRadius(AutoSizeUtils.dp2px(view.getContext(), 4));
        bl.setArrowTopLeftRadius(AutoSizeUtils.dp2px(view.getContext(), 1));
        bl.setArrowTopRightRadius(AutoSizeUtils.dp2px(view.getContext(), 1));
        new BubbleDialog(ActivityUtils.getTopActivity())
                .setBubbleLayout(bl)
                .setBubbleContentView(LayoutInflater.from(view.getContext()).inflate(R.layout.layout_address_update_bubble, null))
                .setClickedView(view)
                .setTransParentBackground()
                .setPosition(BubbleDialog.Position.TOP)
                .setOffsetY(AutoSizeUtils.dp2px(view.getContext(), 5))
                .show();
    }

    // 点击vatNumber气泡
    public void showVatNumberHelper() {
        // Single-button dialog on the top activity with its title hidden and centred VAT help
        // text; only the single-button callback has a body.
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setSingleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        // 设置内容
        globalDialog.setContent(StringUtils.getString(R.string.str_shipping_address_at_number_helps));
        globalDialog.setButton(StringUtils.getString(R.string.str_global_dialog_ok));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickBtn() {
                dismissDialog();
            }

            @Override
            public void onClickLeftBtn() {
            }

            @Override
            public void onClickRightBtn() {
            }
        });
        globalDialog.show();
    }

    // 点击nationalId气泡
    public void showNationalIdHelper() {
        // Shows the national ID explanation dialog on the top activity.
        NationalIdDialog nationalIdDialog = new NationalIdDialog(ActivityUtils.getTopActivity());
        nationalIdDialog.show();
    }

    /**
     * Events the view observes: mChooseCountryEvent fires once the form has been rebuilt for a
     * country, and mAddressFeatureEvent carries autocomplete predictions.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Void> mChooseCountryEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<List<AutocompletePrediction>> mAddressFeatureEvent = new SingleLiveEvent<>();
    }

    /**
     * Places client created lazily from the top activity on first use and shared by autocomplete
     * and place lookups.
     */
    private PlacesClient mPlacesClient;

    /**
     * Asks Places for address predictions for the typed text, limited to the current country and
     * to the address type, which TypeFilter.ADDRESS gives as "address" after lowercasing. Each
     * call uses a fresh session token. Only success is handled: the predictions go to
     * mAddressFeatureEvent, and a failed request posts nothing.
     */
    public void requestAddressFeatureList(String content) {
        if (null == mPlacesClient) {
            mPlacesClient = Places.createClient(ActivityUtils.getTopActivity());
        }
        String countryIso = mAddressUpdateParams.get().countryCode;
        FindAutocompletePredictionsRequest request =
                FindAutocompletePredictionsRequest.builder()
                        // We can filter by country to get more specific results.
                        .setCountry(countryIso)
                        .setTypesFilter(Arrays.asList(TypeFilter.ADDRESS.toString().toLowerCase()))
                        .setSessionToken(AutocompleteSessionToken.newInstance())
                        .setQuery(content)
                        .build();

        mPlacesClient.findAutocompletePredictions(request).addOnSuccessListener(
                new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                    @Override
                    public void onSuccess(FindAutocompletePredictionsResponse response) {
                        // Task listeners added without an executor run on the main thread, which
                        // is where setValue is called from here.
                        mUc.mAddressFeatureEvent.setValue(response.getAutocompletePredictions());
                    }
                });
    }

    /**
     * Resolves a chosen prediction's place ID into address components and fills the form. The
     * Places task is wrapped in an Observable so that the dialog, disposal through addSubscribe
     * and main-thread delivery follow the same pattern as the HTTP calls. The dialog closes on
     * next, error or complete, whichever arrives.
     */
    public void requestAddressDetail(final String placeId) {
        Observable.create(new ObservableOnSubscribe<AddressComponents>() {

            @Override
            public void subscribe(ObservableEmitter<AddressComponents> emitter) throws Throwable {
                fetchPlace(emitter, placeId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressComponents>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onNext(@NonNull AddressComponents addressComponents) {
                        dismissDialog();
                        fillInAddress(addressComponents);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });

    }

    /**
     * Bridges the Places task to the emitter: success emits the components, failure emits the
     * exception, and both completion and cancellation complete the stream. Only ADDRESS_COMPONENTS
     * is requested. The client is created here too, in case autocomplete has not created it yet.
     */
    private void fetchPlace(@NonNull ObservableEmitter<AddressComponents> emitter, @NonNull String placeId) {

        // Specify the fields to return.
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ADDRESS_COMPONENTS);

        // Construct a request object, passing the place ID and fields array.
        final FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);
        if (null == mPlacesClient) {
            mPlacesClient = Places.createClient(ActivityUtils.getTopActivity());
        }
        // The complete listener also fires after success or failure, so onComplete follows onNext;
        // after onError the emitter ignores the later onComplete.
        mPlacesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
            @Override
            public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                Place place = fetchPlaceResponse.getPlace();
                emitter.onNext(place.getAddressComponents());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                emitter.onError(e);
            }
        }).addOnCompleteListener(new OnCompleteListener<FetchPlaceResponse>() {
            @Override
            public void onComplete(@NonNull Task<FetchPlaceResponse> task) {
                emitter.onComplete();
            }
        }).addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                emitter.onComplete();
            }
        });
    }

    /**
     * Maps Places address components to fields by each component's first listed type only.
     * Unrecognised types are ignored, and a later component of the same type overwrites an earlier
     * one. A postal_code_suffix is joined with a hyphen, e.g. "10001" and "1234" give
     * "10001-1234".
     */
    private void fillInAddress(AddressComponents components) {
        String streetNumber = "";
        String route = "";
        String zipCode = "";
        String zipCodeSuffix = "";
        String city = "";
        String state = "";
        if (components != null) {
            for (AddressComponent component : components.asList()) {
                switch (component.getTypes().get(0)) {
                    case "street_number":
                        streetNumber = component.getName();
                        break;
                    case "route":
                        route = component.getName();
                        break;
                    case "postal_code":
                        zipCode = component.getName();
                        break;
                    case "postal_code_suffix":
                        zipCodeSuffix = "-" + component.getName();
                        break;
                    case "locality":
                        city = component.getName();
                        break;
                    case "administrative_area_level_1":
                        state = component.getName();
                        break;
                }
            }
        }
        // Each field is written only when a value was found and the form has that field, so parts
        // missing from the result keep whatever the user typed. These writes are not followed by
        // checkInputContent, unlike picker selections.
        EtInputView etInputView = mEtInputViews.get(EtInputViewType.STREET_NAME_NUMBER);
        if (!StringUtils.isEmpty(streetNumber) && null != etInputView) {
            etInputView.setEtInputText(streetNumber);
        }
        etInputView = mEtInputViews.get(EtInputViewType.ADDRESS_ADDRESS1);
        if (!StringUtils.isEmpty(route) && null != etInputView) {
            etInputView.setEtInputText(route);
        }
        etInputView = mEtInputViews.get(EtInputViewType.POST_ZIP_CODE);
        // The suffix is appended only when a main postcode exists; a suffix on its own is dropped.
        if (!StringUtils.isEmpty(zipCode) && null != etInputView) {
            if (!StringUtils.isEmpty(zipCodeSuffix)) {
                zipCode += zipCodeSuffix;
            }
            etInputView.setEtInputText(zipCode);
        }
        // locality fills the city field, and administrative_area_level_1 fills the state field
        // below.
        etInputView = mEtInputViews.get(EtInputViewType.CITY);
        if (!StringUtils.isEmpty(city) && null != etInputView) {
            etInputView.setEtInputText(city);
        }
        etInputView = mEtInputViews.get(EtInputViewType.STATE_PROVINCE);
        if (!StringUtils.isEmpty(state) && null != etInputView) {
            etInputView.setEtInputText(state);
        }
    }
}
