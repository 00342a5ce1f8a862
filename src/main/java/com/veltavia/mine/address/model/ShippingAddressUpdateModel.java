/*
 * Backs the address edit screen: it fetches country-specific form conditions, adds or updates an
 * address, and loads state and city choices. The first three methods pass server results straight
 * to the caller's observer on the main thread. The two lookup methods subscribe an inner
 * ResponseObserver instead. It forwards subscription and failure unchanged and reshapes a
 * successful payload: states become a list of names, and cities become a ResponseCityTransEntity.
 * A typical flow fetches states for a country, then cities for the chosen state, before submitting
 * add or update.
 */
package com.veltavia.mine.address.model;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseAddressConditionEntity;
import com.veltavia.coreres.http.entitynew.ResponseCityTransEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.StateOrProvinceOrCityEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShippingAddressUpdateModel extends BaseModel {

    /**
     * The map is String-typed because the country code is the only argument.
     */
    public void requestAddressCondition(String country, ResponseObserver<ResponseAddressConditionEntity> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("countryCode", country);
        MineApis.INSTANCE.requestAddressCondition(params).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Creates a new address, so no id is sent. def goes as a boolean here.
     */
    public void requestShippingAddressAdd(String country, String firstName, String lastName,
                                          String phone, String email, String addressLine1, String addressLine2,
                                          String postCode, String state, String city, boolean isDefault, String vatNumber, ResponseObserver<ShippingAddressEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("country", country);
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        params.put("phone", phone);
        params.put("email", email);
        params.put("addressLine1", addressLine1);
        params.put("addressLine2", addressLine2);
        params.put("postCode", postCode);
        params.put("state", state);
        params.put("city", city);
        params.put("vatNumber", vatNumber);
        params.put("def", isDefault);
        MineApis.INSTANCE.requestShippingAddressAdd(params).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same fields as the add call plus the id of the address to overwrite.
     */
    public void requestShippingAddressUpdate(String id, String country, String firstName, String lastName,
                                             String phone, String email, String addressLine1, String addressLine2,
                                             String postCode, String state, String city, boolean isDefault, String vatNumber, ResponseObserver<ShippingAddressEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("country", country);
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        params.put("phone", phone);
        params.put("email", email);
        params.put("addressLine1", addressLine1);
        params.put("addressLine2", addressLine2);
        params.put("postCode", postCode);
        params.put("state", state);
        params.put("city", city);
        params.put("vatNumber", vatNumber);
        params.put("def", isDefault);
        MineApis.INSTANCE.requestShippingAddressUpdate(params).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据国家代码获取其下的州/省名称列表
     */
    public void requestStateProvinceByCountryCode(String countryCode, ResponseObserver<List<String>> observer) {
        // The server returns full state/province entities, and only their names go back to the
        // caller.
        Map<String, String> params = new HashMap<>();
        params.put("countryCode", countryCode);
        CoreApis.INSTANCE.requestStateProvinceByCountryCode(params).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ResponseObserver<List<StateOrProvinceOrCityEntity>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The base class handles the subscription first, and the same Disposable
                        // is then handed on so the caller can cancel the request.
                        super.onSubscribe(d);
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<StateOrProvinceOrCityEntity> countryEntities) {
                        // 直接将后台接口返回的数据进行转换
                        Collection<String> city = CollectionUtils.collect(countryEntities, new CollectionUtils.Transformer<StateOrProvinceOrCityEntity, String>() {
                            @Override
                            public String transform(StateOrProvinceOrCityEntity entity) {
                                return entity.stateOrProvince;
                            }
                        });
                        // Names keep the server's order; for example, entities with
                        // stateOrProvince "A" and "B" give ["A", "B"]. The Collection is copied
                        // into an ArrayList because the caller expects a List.
                        observer.onSuccess(new ArrayList<>(city));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Failures pass through with the server's code and message unchanged.
                        observer.onFailed(code, msg);
                    }
                }
        );
    }

    /**
     * 根据州/省的名称，找到其下的地级市
     */
    public void requestCityByStateProvince(String countryCode, String stateProvince, ResponseObserver<ResponseCityTransEntity> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("countryCode", countryCode);
        params.put("stateOrProvince", stateProvince);
        CoreApis.INSTANCE.requestCityByStateProvince(params).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ResponseObserver<List<StateOrProvinceOrCityEntity>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<StateOrProvinceOrCityEntity> provinceEntities) {
                        final ResponseCityTransEntity data = new ResponseCityTransEntity();
                        // name echoes the requested state so the caller can tell which state these
                        // cities belong to.
                        data.name = stateProvince;
                        // Starts empty, so a response with no usable rows still gives a non-null,
                        // empty city list.
                        data.city = new ArrayList<>();
                        CollectionUtils.forAllDo(provinceEntities, new CollectionUtils.Closure<StateOrProvinceOrCityEntity>() {
                            @Override
                            public void execute(int i, StateOrProvinceOrCityEntity item) {
                                // Rows whose city equals the state name are skipped. For state "X"
                                // with rows for cities "X" and "Y", only "Y" is kept.
                                if (!StringUtils.equals(item.city, stateProvince)) {
                                    ResponseCityTransEntity.CityEntity entity = new ResponseCityTransEntity.CityEntity();
                                    entity.name = item.city;
                                    // Each city carries its own postcode, which the form can fill
                                    // in when a city is picked.
                                    entity.postCode = item.postCode;
                                    data.city.add(entity);
                                }
                            }
                        });
                        // The result is delivered only after every row has been checked.
                        observer.onSuccess(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        observer.onFailed(code, msg);
                    }
                }
        );
    }
}
