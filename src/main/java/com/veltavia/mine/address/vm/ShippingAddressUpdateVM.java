/*
 * Drives a form that adds or edits a shipping address, or only collects a billing address, and
 * checks the input against per-country rules. The form values live in two-way observable fields.
 * requestAddressCondition loads the country's regexes and flags into mAddressConditionEntity. The
 * phone, zip and VAT checks read that entity, so they fail until it has loaded. onClickSaveAddress
 * runs the checks in a fixed order and reports the first failure through an mUc event. It then
 * either posts the billing address over RxBus or calls the add or update API, and both paths
 * finish the page. State and city pickers are filled from server lists turned into PickerEntity
 * items. A country picked elsewhere comes back as an RxBus event that is cached here.
 */
package com.veltavia.mine.address.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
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
import com.veltavia.coreres.http.entitynew.ResponseAddressConditionEntity;
import com.veltavia.coreres.http.entitynew.ResponseCityTransEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.mine.R;
import com.veltavia.mine.address.model.ShippingAddressUpdateModel;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.ChooseAddressEvent;
import com.veltavia.mineservice.events.PlaceOrderChooseShippingAddressEvent;
import com.veltavia.mineservice.events.ShippingAddressAddEvent;
import com.veltavia.mineservice.events.ShippingAddressChooseCountryEvent;
import com.veltavia.mineservice.params.ChooseCountryParams;
import com.veltavia.mineservice.params.ShippingAddressUpdateParams;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Acts as its own listener for Places autocomplete results: success replaces the prediction list,
 * and failure is only logged.
 */
public class ShippingAddressUpdateVM extends BaseViewModel implements OnSuccessListener<FindAutocompletePredictionsResponse>, OnFailureListener {
    /**
     * Performs every network call here. Each call takes a ResponseObserver whose onSubscribe hands
     * the Disposable to addSubscribe before any progress dialog is shown.
     */
    protected ShippingAddressUpdateModel mModel = new ShippingAddressUpdateModel();
    /**
     * Supplies the country code, address id, display name and mode flags. Most methods call get()
     * on it without a null check, so it must be set before any request or click handler runs.
     */
    public ObservableParcelable<ShippingAddressUpdateParams> mShippingAddressUpdateParams = new ObservableParcelable<>();
    /**
     * Form values bound to the input views. Each is read with get() at save time and is null until
     * the view or code sets it.
     */
    public ObservableField<String> mCountryRegion = new ObservableField<>();
    public ObservableField<String> mFirstName = new ObservableField<>();
    public ObservableField<String> mLastName = new ObservableField<>();
    public ObservableField<String> mEmail = new ObservableField<>();
    public ObservableField<String> mPhoneNumberPrefix = new ObservableField<>();
    public ObservableField<String> mPhoneNumber = new ObservableField<>();
    public ObservableField<String> mAddress1 = new ObservableField<>();
    public ObservableField<String> mAddress2 = new ObservableField<>();
    public ObservableField<String> mStateProvince = new ObservableField<>();
    public ObservableField<String> mCity = new ObservableField<>();
    public ObservableField<String> mPostZipCode = new ObservableField<>();
    public ObservableField<String> mVatNumber = new ObservableField<>();
    /**
     * Starts as false rather than null, so unboxing it in requestShippingAddressAdd,
     * requestShippingAddressUpdate and onClickMakeDefault succeeds as long as nobody sets it to
     * null.
     */
    public ObservableField<Boolean> mIsDef = new ObservableField<>(false);

    /**
     * Observable list of autocomplete suggestions. Each successful response fully replaces it
     * rather than appending.
     */
    public ObservableList<AutocompletePrediction> mAutocompletePredictions = new ObservableArrayList<>();
    /**
     * Per-country input rules: mobile, zip and VAT regexes, taxTag and optionFlag. It stays null
     * until requestAddressCondition succeeds, and the validators that need it return false while
     * it is null.
     */
    public ObservableParcelable<ResponseAddressConditionEntity> mAddressConditionEntity = new ObservableParcelable<>();
    public UIChangeObservable mUc = new UIChangeObservable();
    private RxBusSubscriber<ShippingAddressChooseCountryEvent> mShippingAddressChooseCountrySubscriber;
    /**
     * Last country chosen in the country picker, as delivered over RxBus. It stays null until that
     * picker has reported a choice.
     */
    public ShippingAddressChooseCountryEvent mCacheShippingAddressChooseCountry;
    protected PlacesClient mPlacesClient;
    private BaseQuickAdapter<AutocompletePrediction, BaseViewHolder> mFeatureAdapter;

    /**
     * Subscribes to country-choice events. The subscriber is kept in a field so removeRxBus can
     * unregister the same instance.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        //选择国家事件
        mShippingAddressChooseCountrySubscriber = new RxBusSubscriber<ShippingAddressChooseCountryEvent>() {
            @Override
            protected void onEvent(ShippingAddressChooseCountryEvent event) {
                // The event is cached before mChooseCountryEvent fires, so an observer reacting to
                // that signal can already read the chosen country.
                mCacheShippingAddressChooseCountry = event;
                mUc.mChooseCountryEvent.call();
            }
        };
        // Registering with RxSubscriptions is what lets removeRxBus later find and remove this
        // subscriber.
        RxSubscriptions.add(mShippingAddressChooseCountrySubscriber);
        RxBus.getDefault().toObservable(ShippingAddressChooseCountryEvent.class)
                .subscribe(mShippingAddressChooseCountrySubscriber);
    }

    /**
     * Unregisters the country subscriber added in registerRxBus. Calling it without a prior
     * registerRxBus passes a null subscriber.
     */
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mShippingAddressChooseCountrySubscriber);
    }

    //请求地址的输入条件
    public void requestAddressCondition() {
        String countryCode = mShippingAddressUpdateParams.get().countryCode;
        mModel.requestAddressCondition(countryCode, new ResponseObserver<ResponseAddressConditionEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The progress dialog appears only when the base class's show-progress flag is
                // true, so a silent reload can skip it.
                if (getMIsShowProgress().get()) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(ResponseAddressConditionEntity entity) {
                dismissDialog();
                // A null body is handled like a failure: it raises the no-data event instead of
                // storing rules and signalling a refresh.
                if (entity != null) {
                    mAddressConditionEntity.set(entity);
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMNoDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                // Failure leaves mAddressConditionEntity unchanged, so it stays null on a first
                // load and the phone, zip and VAT checks keep failing.
                getUCRefresh().getMNoDataEvent().call();
            }
        });
    }

    //添加地址
    public void requestShippingAddressAdd() {
        // Creates a new address from the form. Each text field is read as it stands when this
        // runs.
        String countryCode = mShippingAddressUpdateParams.get().countryCode;
        String firstName = mFirstName.get();
        String lastName = mLastName.get();
        // The phone is sent as prefix, dash, number; for example prefix "44" and number "7700900"
        // give "44-7700900".
        String phone = mPhoneNumberPrefix.get() + "-" + mPhoneNumber.get();
        String email = mEmail.get();
        String address1 = mAddress1.get();
        String address2 = mAddress2.get();
        String postCode = mPostZipCode.get();
        String state = mStateProvince.get();
        String city = mCity.get();
        String vat = mVatNumber.get();
        boolean isDefault = mIsDef.get();
        // The model takes isDefault before vat, in a different order from the field reads above.
        mModel.requestShippingAddressAdd(countryCode, firstName, lastName, phone, email,
                address1, address2, postCode, state, city, isDefault, vat, new ResponseObserver<ShippingAddressEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        // Unlike the update call, this shows the progress dialog with showDialog()
                        // and no argument.
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ShippingAddressEntity shippingAddressEntity) {
                        dismissDialog();
                        // Guest path. With no login, the server's address is kept on the local
                        // user record instead of being re-fetched later.
                        if (!AppStore.isLogin()) {
                            //未登录

                            UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();
                            UserInfoData userInfo = userInfoDao.getUserInfo();
                            // When no local user record exists yet, a new one is created so the
                            // first guest address can still be stored.
                            if (userInfo == null) {
                                userInfo = new UserInfoData();
                            }
                            // Copies the server-assigned user id onto the local record.
                            userInfo.userId = shippingAddressEntity.userId;
                            // The server's country value is copied into countryCode before
                            // serializing, so readers of the stored JSON find it under
                            // countryCode.
                            shippingAddressEntity.countryCode = shippingAddressEntity.country;
                            String shippingAddressJson = JSONObject.toJSONString(shippingAddressEntity);
                            userInfo.offLineAddressJsonStr = shippingAddressJson;
                            PlaceOrderChooseShippingAddressEvent placeOrderChooseShippingAddressEvent = new PlaceOrderChooseShippingAddressEvent();
                            placeOrderChooseShippingAddressEvent.mShippingAddressJson = shippingAddressJson;
                            // The local record is saved first, then the place-order event is
                            // posted with the same JSON, then the page finishes.
                            userInfoDao.saveUserInfo(userInfo);
                            RxBus.getDefault().post(placeOrderChooseShippingAddressEvent);

                            finish();
                            // Returning here keeps the guest path from also posting the logged-in
                            // events below.
                            return;
                        }

                        // When logged in and opened from order placement, the new address goes
                        // back as full JSON so the order can use it directly. Otherwise only a
                        // generic "address added" signal is posted.
                        if (mShippingAddressUpdateParams.get().isFromPlaceOrderDetail) {
                            String shippingAddressJson = JSONObject.toJSONString(shippingAddressEntity);
                            PlaceOrderChooseShippingAddressEvent placeOrderChooseShippingAddressEvent = new PlaceOrderChooseShippingAddressEvent();
                            placeOrderChooseShippingAddressEvent.mShippingAddressJson = shippingAddressJson;
                            RxBus.getDefault().post(placeOrderChooseShippingAddressEvent);
                        } else {
                            RxBus.getDefault().post(new ShippingAddressAddEvent());
                        }

                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                    }
                });
    }

    //更新地址信息
    public void requestShippingAddressUpdate() {
        String addressId = mShippingAddressUpdateParams.get().mAddressId;
        String countryCode = mShippingAddressUpdateParams.get().countryCode;
        String firstName = mFirstName.get();
        String lastName = mLastName.get();
        // Same prefix-dash-number phone format as the add path, so both requests store phones the
        // same way.
        String phone = mPhoneNumberPrefix.get() + "-" + mPhoneNumber.get();
        String email = mEmail.get();
        String address1 = mAddress1.get();
        String address2 = mAddress2.get();
        String postCode = mPostZipCode.get();
        String state = mStateProvince.get();
        String city = mCity.get();
        String vat = mVatNumber.get();
        boolean isDefault = mIsDef.get();
        mModel.requestShippingAddressUpdate(addressId, countryCode, firstName, lastName, phone, email, address1, address2,
                postCode, state, city, isDefault, vat, new ResponseObserver<ShippingAddressEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(ShippingAddressEntity entity) {
                        dismissDialog();
                        // Every successful update posts ShippingAddressAddEvent, whatever screen
                        // opened the form.
                        RxBus.getDefault().post(new ShippingAddressAddEvent());
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                    }
                });
    }

    //验证国家地区
    public boolean verifyCountryRegion() {
        // Passes for any non-empty country text and fails for null or "".
        String countryRegion = mCountryRegion.get();
        if (StringUtils.isEmpty(countryRegion)) {
            return false;
        }
        return true;
    }

    //验证first name
    public boolean verifyFirstName() {
        // Accepts 2 to 20 characters inclusive. For example "Al" (2) passes, while "A" (1) and a
        // 21-character name fail; null and "" fail first on the empty check.
        String firstName = mFirstName.get();
        if (StringUtils.isEmpty(firstName)) {
            return false;
        }
        if (firstName.length() < 2 || firstName.length() > 20) {
            return false;
        }
        return true;
    }

    //验证last name
    public boolean verifyLastName() {
        // Same 2-to-20 length rule as the first name.
        String lastName = mLastName.get();
        if (StringUtils.isEmpty(lastName)) {
            return false;
        }
        if (lastName.length() < 2 || lastName.length() > 20) {
            return false;
        }
        return true;
    }

    //验证电话号码
    public boolean verifyPhoneNumber() {
        // Matches the number part, without the prefix, against the country's mobileRegex. It
        // returns false while the rules have not loaded.
        String phoneNumber = mPhoneNumber.get();
        ResponseAddressConditionEntity responseAddressConditionEntity = mAddressConditionEntity.get();
        if (responseAddressConditionEntity == null) {
            return false;
        }
        return PubUtils.validateFromPattern(phoneNumber, responseAddressConditionEntity.mobileRegex);
    }

    //验证邮箱
    public boolean verifyEmailInput() {
        // Email format check using the utility library's email regex.
        return RegexUtils.isEmail(mEmail.get());
    }

    //验证地址1
    public boolean verifyAddress1() {
        // Required, 5 to 50 characters inclusive. For example "12 Ab" (5) passes and "1 Ab" (4)
        // fails.
        String address1 = mAddress1.get();
        if (StringUtils.isEmpty(address1)) {
            return false;
        }
        if (address1.length() < 5 || address1.length() > 50) {
            return false;
        }
        return true;
    }

    //验证地址2
    public boolean verifyAddress2() {
        // Optional line: an empty value returns true here, so only a non-empty value has to meet
        // the 5-to-50 length rule.
        String address2 = mAddress2.get();
        if (StringUtils.isEmpty(address2)) {
            return true;
        }
        if (StringUtils.isEmpty(address2)) {
            return false;
        }
        if (address2.length() < 5 || address2.length() > 50) {
            return false;
        }
        return true;
    }

    //验证省份
    public boolean verifyStateProvince() {
        // Fails only for null or empty text; there is no length or format rule.
        String stateProvince = mStateProvince.get();
        if (StringUtils.isEmpty(stateProvince)) {
            return false;
        }
        return true;
    }

    //验证城镇
    public boolean verifyCity() {
        // Fails only for null or empty text, the same rule as the state check.
        String city = mCity.get();
        if (StringUtils.isEmpty(city)) {
            return false;
        }
        return true;
    }

    //校验zip code
    public boolean verifyPostZipCode() {
        // Matches the zip against the country's zipCodeRegex and fails while the rules have not
        // loaded.
        ResponseAddressConditionEntity responseAddressConditionEntity = mAddressConditionEntity.get();
        String postZipCode = mPostZipCode.get();
        if (responseAddressConditionEntity == null) {
            return false;
        }
        return PubUtils.validateFromPattern(postZipCode, responseAddressConditionEntity.zipCodeRegex);
    }

    //校验VAT Number
    public boolean verifyVatNumber() {
        // When no VAT number is required, any value, including empty, passes.
        if (!needVerifyVatNumber()) {
            return true;
        }
        String vatNumber = mVatNumber.get();
        // Reaching here means needVerifyVatNumber returned true, which already required loaded
        // rules, so the null check below acts as a guard only.
        ResponseAddressConditionEntity responseAddressConditionEntity = mAddressConditionEntity.get();
        if (responseAddressConditionEntity == null) {
            return false;
        }
        return PubUtils.validateFromPattern(vatNumber, responseAddressConditionEntity.vatRegex);
    }

    /**
     * Returns true only when the rules are loaded, the country's taxTag is set, and the form is
     * not collecting a billing address.
     */
    public boolean needVerifyVatNumber() {
        ShippingAddressUpdateParams shippingAddressUpdateParams = mShippingAddressUpdateParams.get();
        ResponseAddressConditionEntity responseAddressConditionEntity = mAddressConditionEntity.get();
        if (responseAddressConditionEntity == null) {
            return false;
        }
        //taxTag 为 true 时有 vat number，否则没有
        if (!responseAddressConditionEntity.taxTag) {
            return false;
        }
        // The params are dereferenced only after the two rule checks, so a null params object is
        // reached only when taxTag is true.
        if (shippingAddressUpdateParams.mIsCollectBillingAddress) {
            //是账单信息
            return false;
        }
        return true;
    }

    //是否输入省、城镇
    public boolean isInputStateProvinceCity() {
        // True only when the rules are loaded and optionFlag is false; before loading it returns
        // false.
        ResponseAddressConditionEntity responseAddressConditionEntity = mAddressConditionEntity.get();
        return responseAddressConditionEntity != null && !responseAddressConditionEntity.optionFlag;
    }

    //是否是美国
    public boolean isUs() {
        // Decided from the cached country-picker event, not from the params' countryCode, so it
        // stays false until the picker has reported "US" (case ignored).
        return mCacheShippingAddressChooseCountry != null &&
                StringUtils.equalsIgnoreCase(mCacheShippingAddressChooseCountry.countryCode, "US");
    }

    //vat number 帮助
    public void showVatNumberHelper() {
        // Shows an informational single-button dialog over the top activity, with its title hidden
        // and the help text centered.
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setSingleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_shipping_address_at_number_helps));
        globalDialog.setButton(StringUtils.getString(R.string.str_global_dialog_ok));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
            }

            @Override
            public void onClickRightBtn() {
            }

            // The single button leads to the view model's dismissDialog. The left and right
            // handlers do nothing because single-button mode is set.
            @Override
            public void onClickBtn() {
                dismissDialog();
            }
        });
        globalDialog.show();
    }

    //泡泡弹框
    public void showBubble(View view) {
        // Builds a transparent-shadow bubble. Each size is converted from dp with the clicked
        // view's context, so it scales with screen density.
        Context context = view.getContext();
        BubbleLayout bubbleLayout = new BubbleLayout(context);
        bubbleLayout.setShadowColor(Color.TRANSPARENT);
        bubbleLayout.setBubblePadding(AutoSizeUtils.dp2px(context, 4));
        bubbleLayout.setBubbleColor(ColorUtils.getColor(R.color.c_translucent_black_40));
        bubbleLayout.setLookLength(AutoSizeUtils.dp2px(context, 6));
        bubbleLayout.setLookWidth(AutoSizeUtils.dp2px(context, 6));
        bubbleLayout.setBubbleRadius(AutoSizeUtils.dp2px(context, 4));
        bubbleLayout.setArrowTopLeftRadius(AutoSizeUtils.dp2px(context, 1));
        bubbleLayout.setArrowTopRightRadius(AutoSizeUtils.dp2px(context, 1));

        // The bubble is anchored above the clicked view, 5 dp away, on a transparent background.
        BubbleDialog dialog = new BubbleDialog(ActivityUtils.getTopActivity())
                .setBubbleLayout(bubbleLayout)
                .setBubbleContentView(LayoutInflater.from(context).inflate(R.layout.layout_address_update_bubble, null))
                .setClickedView(view)
                .setTransParentBackground()
                .setPosition(BubbleDialog.Position.TOP)
                .setOffsetY(AutoSizeUtils.dp2px(context, 5));

        dialog.show();
    }

    /**
     * Save handler. The checks run in this fixed order and the first failure fires its own mUc
     * event and stops, so the user sees only one error at a time.
     */
    public void onClickSaveAddress(View view) {
        ShippingAddressUpdateParams updateParams = this.mShippingAddressUpdateParams.get();
        boolean isAddAddress = updateParams.isAddAddress;
        //校验用户输入内容
        //验证 first name
        boolean fn = verifyFirstName();
        if (!fn) {
            mUc.mVerifyFirstNameErrorEvent.call();
            return;
        }
        //验证 last name
        boolean ln = verifyLastName();
        if (!ln) {
            mUc.mVerifyLastNameErrorEvent.call();
            return;
        }
        //验证  Mobile phone
        boolean pn = verifyPhoneNumber();
        if (!pn) {
            mUc.mVerifyPhoneNumberErrorEvent.call();
            return;
        }
        //验证 地址1
        boolean ad1 = verifyAddress1();
        if (!ad1) {
            mUc.mVerifyAddress1ErrorEvent.call();
            return;
        }
        //验证 地址2
        boolean ad2 = verifyAddress2();
        if (!ad2) {
            mUc.mVerifyAddress2ErrorEvent.call();
            return;
        }
        //验证 City
        boolean ct = verifyCity();
        if (!ct) {
            mUc.mVerifyCityErrorEvent.call();
            return;
        }
        //验证 省
        boolean sp = verifyStateProvince();
        if (!sp) {
            mUc.mVerifyStateProvinceErrorEvent.call();
            return;
        }
        //验证  Zip
        boolean pz = verifyPostZipCode();
        if (!pz) {
            mUc.mVerifyPostZipCodeErrorEvent.call();
            return;
        }
        //验证 vat number
        boolean vat = verifyVatNumber();
        if (!vat) {
            mUc.mVerifyVatNumberErrorEvent.call();
            return;
        }
        //是否收集账单信息
        boolean isCollectBillingAddress = updateParams.mIsCollectBillingAddress;
        // Billing mode sends nothing to the server. It builds the address locally, posts it as
        // JSON and closes the page.
        if (isCollectBillingAddress) {
            //收集账单信息
            String firstName = mFirstName.get();
            String lastName = mLastName.get();
            String phone = mPhoneNumberPrefix.get() + "-" + mPhoneNumber.get();
            String email = mEmail.get();
            String address1 = mAddress1.get();
            String address2 = mAddress2.get();
            String postCode = mPostZipCode.get();
            String state = mStateProvince.get();
            String city = mCity.get();
            // The VAT number and default flag are not copied into the billing entity; the country
            // comes from the params, not the form.
            ShippingAddressEntity shippingAddressEntity = new ShippingAddressEntity();
            shippingAddressEntity.englishName = this.mShippingAddressUpdateParams.get().englishName;
            shippingAddressEntity.countryCode = this.mShippingAddressUpdateParams.get().countryCode;
            shippingAddressEntity.firstName = firstName;
            shippingAddressEntity.lastName = lastName;
            shippingAddressEntity.phone = phone;
            shippingAddressEntity.email = email;
            shippingAddressEntity.addressLine1 = address1;
            shippingAddressEntity.addressLine2 = address2;
            shippingAddressEntity.postCode = postCode;
            shippingAddressEntity.state = state;
            shippingAddressEntity.city = city;
            ChooseAddressEvent chooseAddressEvent = new ChooseAddressEvent();
            // The page code travels with the event so the subscriber can tell which page requested
            // the billing address.
            chooseAddressEvent.mPageCode = updateParams.mPageCode;
            chooseAddressEvent.mAddressJson = JSON.toJSONString(shippingAddressEntity);
            RxBus.getDefault().post(chooseAddressEvent);
            finish();
            return;
        }
        //添加地址
        if (isAddAddress) {
            requestShippingAddressAdd();
        } else {
            requestShippingAddressUpdate();
        }
    }

    //设为默认
    public void onClickMakeDefault(View view) {
        // Flips the default flag and keeps the view's selected state in step with it. For example
        // false becomes true, and the view becomes selected.
        Boolean isDef = mIsDef.get();
        view.setSelected(!isDef);
        mIsDef.set(!isDef);
    }

    //国家地区
    public void onClickCountryRegion(View view) {
        ShippingAddressUpdateParams shippingAddressUpdateParams = mShippingAddressUpdateParams.get();
        // The country chooser opens only when the params allow changing the country, and it is
        // preset with the current country.
        if (shippingAddressUpdateParams.mIsCanModifyCountry) {
            ChooseCountryParams chooseCountryParams = new ChooseCountryParams();
            chooseCountryParams.isChooseShippingAddressCountry = true;
            chooseCountryParams.countryCode = shippingAddressUpdateParams.countryCode;
            chooseCountryParams.englishName = shippingAddressUpdateParams.englishName;
            MineServiceProvider.INSTANCE.startChoiceRegion(chooseCountryParams);
            return;
        }
        // When changing is not allowed, the toast text differs for forms opened from order details
        // and all others.
        if (shippingAddressUpdateParams.isFromOrderDetail) {
            //来自订单详情
            showToast(StringUtils.getString(R.string.str_save_shipping_address_modify_country_toast));
        } else {
            showToast(StringUtils.getString(R.string.str_save_shipping_address_modify_country_toast1));
        }
    }

    //省份
    public void onClickChooseStateProvince(View view) {
        // Opens the state picker after fetching the country's state list.
        requestStateProvince();
    }

    //城镇
    public void onClickChooseCity(View view) {
        // Opens the city picker, or the state picker first if no state is set yet.
        requestCity();
    }

    /**
     * Data callback for the picker's state level. It refetches the country's states and passes
     * them to calBack. On failure calBack is never called.
     */
    public void getStateProvince(PickerEntity province, CityDataCallBack calBack) {
        String countryCode = mShippingAddressUpdateParams.get().countryCode;
        mModel.requestStateProvinceByCountryCode(countryCode, new ResponseObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<String> list) {
                List<Object> pickerEntities = new ArrayList<>();
                CollectionUtils.forAllDo(list, new CollectionUtils.Closure<String>() {
                    @Override
                    public void execute(int i, String s) {
                        PickerEntity pickerEntity = new PickerEntity();
                        pickerEntity.name = s;
                        // The first character becomes the index letter, so every name must be
                        // non-empty or substring throws.
                        pickerEntity.firstLetter = s.substring(0, 1);
                        pickerEntities.add(pickerEntity);
                    }
                });
                dismissDialog();
                calBack.onCityEntities(pickerEntities);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Data callback for the picker's city level. The passed entity's name is sent as the state,
     * and that state's cities go back through calBack.
     */
    protected void getCity(PickerEntity province, CityDataCallBack calBack) {
        String countryCode = mShippingAddressUpdateParams.get().countryCode;
        mModel.requestCityByStateProvince(countryCode, province.name, new ResponseObserver<ResponseCityTransEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseCityTransEntity entity) {
                // A null response leaves calBack uncalled, and the dialog is still dismissed.
                if (entity != null) {
                    List<ResponseCityTransEntity.CityEntity> cityEntities = entity.city;
                    List<Object> pickerEntities = new ArrayList<>();
                    CollectionUtils.forAllDo(cityEntities, new CollectionUtils.Closure<ResponseCityTransEntity.CityEntity>() {
                        @Override
                        public void execute(int i, ResponseCityTransEntity.CityEntity s) {
                            PickerEntity pickerEntity = new PickerEntity();
                            pickerEntity.name = s.name;
                            pickerEntity.firstLetter = s.name.substring(0, 1);
                            pickerEntities.add(pickerEntity);
                        }
                    });
                    calBack.onCityEntities(pickerEntities);
                }
                dismissDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });

    }

    //请求省份
    public void requestStateProvince() {
        String countryCode = mShippingAddressUpdateParams.get().countryCode;
        mModel.requestStateProvinceByCountryCode(countryCode, new ResponseObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(List<String> list) {
                List<Object> cityEntity = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String s = list.get(i);
                    PickerEntity pickerEntity = new PickerEntity();
                    pickerEntity.name = s;
                    pickerEntity.firstLetter = s.substring(0, 1);
                    cityEntity.add(pickerEntity);
                }
                dismissDialog();
                if (CollectionUtils.isNotEmpty(cityEntity)) {
                    chooseStateProvince(cityEntity);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    //选择省份
    protected void chooseStateProvince(List<Object> datas) {
        // Shows the state-level picker preset with the current state, if any. Emptiness is checked
        // first because the first letter is taken with substring.
        Activity topActivity = ActivityUtils.getTopActivity();
        CityPicker picker = new CityPicker(topActivity);
        PickerEntity province;
        String stateProvince = this.mStateProvince.get();
        if (!StringUtils.isEmpty(stateProvince)) {
            province = new PickerEntity();
            province.name = stateProvince;
            province.firstLetter = stateProvince.substring(0, 1);
        } else {
            province = null;
        }
        picker.setData(0, datas, province, null, null, null);
        // When the picker asks for more data, states and cities come from the server. The district
        // and town levels are answered with null.
        picker.setCityDataListener(new ICityDataListener() {
            @Override
            public void getProvinceEntities(PickerEntity province, CityDataCallBack calBack) {
                getStateProvince(province, calBack);
            }

            @Override
            public void getCityEntities(PickerEntity city, CityDataCallBack calBack) {
                getCity(city, calBack);
            }

            @Override
            public void getDistrictEntities(PickerEntity district, CityDataCallBack calBack) {
                calBack.onCityEntities(null);
            }

            @Override
            public void getTownEntities(PickerEntity town, CityDataCallBack calBack) {
                calBack.onCityEntities(null);
            }
        });
        picker.setCitySelectListener(new ICitySelectListener() {
            @Override
            public void onSelect(PickerEntity province, PickerEntity city, PickerEntity district, PickerEntity town) {
                // A chosen state updates both the field and the view event.
                if (province != null) {
                    //设置省份
                    mStateProvince.set(province.name);
                    mUc.mStateProvinceEvent.setValue(province.name);
                }
                if (city != null) {
                    //设置城市
                    mCity.set(city.name);
                    mUc.mCityEvent.setValue(city.name);
                } else {
                    mCity.set("");
                    mUc.mCityEvent.setValue("");
                    mUc.mChangeCityEtModeEvent.setValue(View.VISIBLE);
                }
            }
        });
        picker.show();
    }

    /**
     * Needs a state first. With none set, it falls back to the state picker and returns without a
     * city request.
     */
    protected void requestCity() {
        String state = mStateProvince.get();
        if (StringUtils.isEmpty(state)) {
            requestStateProvince();
            return;
        }
        String countryCode = mShippingAddressUpdateParams.get().countryCode;
        mModel.requestCityByStateProvince(countryCode, state, new ResponseObserver<ResponseCityTransEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseCityTransEntity responseCityTransEntity) {
                dismissDialog();
                if (responseCityTransEntity != null) {
                    // An empty city list switches the city field to manual entry instead of
                    // opening a picker.
                    List<ResponseCityTransEntity.CityEntity> cityTransEntity = responseCityTransEntity.city;
                    if (CollectionUtils.isNotEmpty(cityTransEntity)) {
                        List<Object> cityEntity = new ArrayList<>();
                        for (int i = 0; i < cityTransEntity.size(); i++) {
                            ResponseCityTransEntity.CityEntity s = cityTransEntity.get(i);
                            PickerEntity pickerEntity = new PickerEntity();
                            pickerEntity.name = s.name;
                            pickerEntity.firstLetter = s.name.substring(0, 1);
                            cityEntity.add(pickerEntity);
                        }
                        if (CollectionUtils.isNotEmpty(cityEntity)) {
                            // The current state is rebuilt as the picker's preset state, next to
                            // the fetched cities.
                            PickerEntity province = new PickerEntity();
                            province.name = state;
                            province.firstLetter = state.substring(0, 1);
                            chooseCity(province, cityEntity);
                        }
                    } else {
                        //没有城镇数据时改为手动输入
                        mUc.mChangeCityEtModeEvent.setValue(View.VISIBLE);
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

    /**
     * Shows the city-level picker preset with the given state and the current city, if one is
     * already filled in.
     */
    protected void chooseCity(PickerEntity province, List<Object> datas) {
        PickerEntity city;
        String cityStr = mCity.get();
        if (!StringUtils.isEmpty(cityStr)) {
            city = new PickerEntity();
            city.name = cityStr;
            city.firstLetter = cityStr.substring(0, 1);
        } else {
            city = null;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        CityPicker picker = new CityPicker(topActivity);
        picker.setData(1, datas, province, city, null, null);
        // Wired to the same data callbacks as chooseStateProvince, so the user can move back to
        // the state level and reload.
        picker.setCityDataListener(new ICityDataListener() {
            @Override
            public void getProvinceEntities(PickerEntity province, CityDataCallBack calBack) {
                getStateProvince(province, calBack);
            }

            @Override
            public void getCityEntities(PickerEntity city, CityDataCallBack calBack) {
                getCity(city, calBack);
            }

            @Override
            public void getDistrictEntities(PickerEntity district, CityDataCallBack calBack) {
                calBack.onCityEntities(null);
            }

            @Override
            public void getTownEntities(PickerEntity town, CityDataCallBack calBack) {
                calBack.onCityEntities(null);
            }
        });
        picker.setCitySelectListener(new ICitySelectListener() {
            @Override
            public void onSelect(PickerEntity province, PickerEntity city, PickerEntity district, PickerEntity town) {
                if (province != null) {
                    //设置省份
                    mStateProvince.set(province.name);
                    mUc.mStateProvinceEvent.setValue(province.name);
                }
                // Unlike the state picker, a null city here clears the field but does not switch
                // the city input to manual mode.
                if (city != null) {
                    //设置城市
                    mCity.set(city.name);
                    mUc.mCityEvent.setValue(city.name);
                } else {
                    mCity.set("");
                    mUc.mCityEvent.setValue("");
                }
            }
        });
        picker.show();
    }


    /**
     * Replaces the suggestion list with this response's predictions and then signals the view to
     * redraw them.
     */
    @Override
    public void onSuccess(FindAutocompletePredictionsResponse findAutocompletePredictionsResponse) {
        mAutocompletePredictions.clear();
        List<AutocompletePrediction> autocompletePredictions = findAutocompletePredictionsResponse.getAutocompletePredictions();
        mAutocompletePredictions.addAll(autocompletePredictions);
        mUc.mUpdateFeatureAddressEvent.call();
    }

    /**
     * Failures are only logged; the current suggestions stay as they are.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        LogUtils.e(e.getMessage());
    }


    //地址联想
    public void requestAddressFeatureList(String address) {
    }

    public void showFeatureDialog(View anchorView, List<AutocompletePrediction> autocompletePredictions) {
    }

    /**
     * One-shot events the view observes. Void events fire with call(), and the String or Integer
     * events carry a value through setValue, such as a chosen name or a View visibility constant.
     */
    public static class UIChangeObservable {
        //选择国家事件
        public SingleLiveEvent<Void> mChooseCountryEvent = new SingleLiveEvent<>();
        //选择省份事件
        public SingleLiveEvent<String> mStateProvinceEvent = new SingleLiveEvent<>();
        //选择城镇事件
        public SingleLiveEvent<String> mCityEvent = new SingleLiveEvent<>();
        //输入 first name 格式错误
        public SingleLiveEvent<Void> mVerifyFirstNameErrorEvent = new SingleLiveEvent<>();
        //输入 last name 格式错误
        public SingleLiveEvent<Void> mVerifyLastNameErrorEvent = new SingleLiveEvent<>();
        //输入 mobile phone 格式错误
        public SingleLiveEvent<Void> mVerifyPhoneNumberErrorEvent = new SingleLiveEvent<>();
        //输入 Email 格式错误
        public SingleLiveEvent<Void> mVerifyEmailErrorEvent = new SingleLiveEvent<>();
        //输入 Address 1 格式错误
        public SingleLiveEvent<Void> mVerifyAddress1ErrorEvent = new SingleLiveEvent<>();
        //输入 Address 2 格式错误
        public SingleLiveEvent<Void> mVerifyAddress2ErrorEvent = new SingleLiveEvent<>();
        //输入省份 格式错误
        public SingleLiveEvent<Void> mVerifyStateProvinceErrorEvent = new SingleLiveEvent<>();
        //修改省份输入模式
        public SingleLiveEvent<Integer> mChangeStateProvinceEtModeEvent = new SingleLiveEvent<>();
        //输入城镇 格式错误
        public SingleLiveEvent<Void> mVerifyCityErrorEvent = new SingleLiveEvent<>();
        //修改城镇输入模式
        public SingleLiveEvent<Integer> mChangeCityEtModeEvent = new SingleLiveEvent<>();
        //输入zip code 格式错误
        public SingleLiveEvent<Void> mVerifyPostZipCodeErrorEvent = new SingleLiveEvent<>();
        //输入vat number格式错误
        public SingleLiveEvent<Void> mVerifyVatNumberErrorEvent = new SingleLiveEvent<>();

        //联想到地址
        public SingleLiveEvent<Void> mUpdateFeatureAddressEvent = new SingleLiveEvent<>();
    }
}
