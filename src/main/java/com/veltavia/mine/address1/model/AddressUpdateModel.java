/*
 * Builds the query maps for the address form's network calls and hands each result to the caller's
 * ResponseObserver on the Android main thread. Adding and updating an address use the same
 * field-to-key mapping, so a change to one should be made in both. The state and city lookups do
 * not pass the caller's observer straight to the API. They wrap it in an inner observer that
 * forwards subscription and failure unchanged and reshapes the success payload: states become a
 * plain list of names, and cities become a ResponseCityTransEntity named after the chosen state.
 */
package com.veltavia.mine.address1.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseAddressContentEntity;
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

public class AddressUpdateModel extends BaseModel {

    /**
     * Sends the country code as the only query parameter. There is no empty check here, so a null
     * code goes into the map as a null value.
     */
    public void requestAddressContent(String countryCode, ResponseObserver<ResponseAddressContentEntity> observer) {
        Map<String, String> queryMaps = new HashMap<>();
        queryMaps.put("countryCode", countryCode);
        MineApis.INSTANCE.requestAddressContent(queryMaps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void requestShippingAddressAdd(
            String countryCode,
            String firstName,
            String middleName,
            String lastName,
            String mobile,
            String alternatePhoneNumber,
            String email,
            String street,
            String addressLine1,
            String addressLine2,
            String postalCode,
            String stateProvince,
            String cityName,
            String vatNumber,
            String nationalId,
            boolean defaultFlag,
            ResponseObserver<ShippingAddressEntity> observer) {
        // The map is raw so that String fields and the boolean def flag can share it. A string
        // field is added only when StringUtils.isEmpty is false (not null and not length 0), so a
        // blank form field is left out of the request rather than sent as an empty value. Several
        // server keys differ from the parameter names: countryCode goes to country, mobile to
        // phone, postalCode to postCode, stateProvince to state and cityName to city.
        Map queryMaps = new HashMap<>();
        if (!StringUtils.isEmpty(countryCode)) {
            queryMaps.put("country", countryCode);
        }

        if (!StringUtils.isEmpty(firstName)) {
            queryMaps.put("firstName", firstName);
        }

        if (!StringUtils.isEmpty(lastName)) {
            queryMaps.put("lastName", lastName);
        }

        if (!StringUtils.isEmpty(mobile)) {
            queryMaps.put("phone", mobile);
        }

        if (!StringUtils.isEmpty(alternatePhoneNumber)) {
            queryMaps.put("alternatePhone", alternatePhoneNumber);
        }

        if (!StringUtils.isEmpty(middleName)) {
            queryMaps.put("middleName", middleName);
        }

        if (!StringUtils.isEmpty(street)) {
            queryMaps.put("street", street);
        }

        if (!StringUtils.isEmpty(nationalId)) {
            queryMaps.put("nationalId", nationalId);
        }

        if (!StringUtils.isEmpty(email)) {
            queryMaps.put("email", email);
        }

        if (!StringUtils.isEmpty(addressLine1)) {
            queryMaps.put("addressLine1", addressLine1);
        }

        if (!StringUtils.isEmpty(addressLine2)) {
            queryMaps.put("addressLine2", addressLine2);
        }

        if (!StringUtils.isEmpty(postalCode)) {
            queryMaps.put("postCode", postalCode);
        }

        if (!StringUtils.isEmpty(stateProvince)) {
            queryMaps.put("state", stateProvince);
        }

        if (!StringUtils.isEmpty(cityName)) {
            queryMaps.put("city", cityName);
        }

        if (!StringUtils.isEmpty(vatNumber)) {
            queryMaps.put("vatNumber", vatNumber);
        }

        // def is the one field that is always sent, boxed as a Boolean, so an unchecked box still
        // sends false.
        queryMaps.put("def", defaultFlag);

        MineApis.INSTANCE.requestShippingAddressAdd(queryMaps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Uses the same optional-field rules and key renames as requestShippingAddressAdd, plus the
     * address id, so empty fields are left out of the update request.
     */
    public void requestShippingAddressUpdate(
            String addressId,
            String countryCode,
            String firstName,
            String middleName,
            String lastName,
            String mobile,
            String alternatePhoneNumber,
            String email,
            String street,
            String addressLine1,
            String addressLine2,
            String postalCode,
            String stateProvince,
            String cityName,
            String vatNumber,
            String nationalId,
            boolean defaultFlag,
            ResponseObserver<ShippingAddressEntity> observer) {
        Map queryMaps = new HashMap<>();
        // The id is put without an empty check, unlike every other string field, so a null or
        // empty id is still sent under "id".
        queryMaps.put("id", addressId);
        if (!StringUtils.isEmpty(countryCode)) {
            queryMaps.put("country", countryCode);
        }

        if (!StringUtils.isEmpty(firstName)) {
            queryMaps.put("firstName", firstName);
        }

        if (!StringUtils.isEmpty(lastName)) {
            queryMaps.put("lastName", lastName);
        }

        if (!StringUtils.isEmpty(mobile)) {
            queryMaps.put("phone", mobile);
        }

        if (!StringUtils.isEmpty(alternatePhoneNumber)) {
            queryMaps.put("alternatePhone", alternatePhoneNumber);
        }

        if (!StringUtils.isEmpty(middleName)) {
            queryMaps.put("middleName", middleName);
        }

        if (!StringUtils.isEmpty(street)) {
            queryMaps.put("street", street);
        }

        if (!StringUtils.isEmpty(nationalId)) {
            queryMaps.put("nationalId", nationalId);
        }

        if (!StringUtils.isEmpty(email)) {
            queryMaps.put("email", email);
        }

        if (!StringUtils.isEmpty(addressLine1)) {
            queryMaps.put("addressLine1", addressLine1);
        }

        if (!StringUtils.isEmpty(addressLine2)) {
            queryMaps.put("addressLine2", addressLine2);
        }

        if (!StringUtils.isEmpty(postalCode)) {
            queryMaps.put("postCode", postalCode);
        }

        if (!StringUtils.isEmpty(stateProvince)) {
            queryMaps.put("state", stateProvince);
        }

        if (!StringUtils.isEmpty(cityName)) {
            queryMaps.put("city", cityName);
        }

        if (!StringUtils.isEmpty(vatNumber)) {
            queryMaps.put("vatNumber", vatNumber);
        }

        queryMaps.put("def", defaultFlag);

        MineApis.INSTANCE.requestShippingAddressUpdate(
                queryMaps
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 通过国家编码获取所有当前国家的州和省
     *
     * @param countryCode
     * @param responseObserver
     */
    public void requestStateProvinceByCountryCode(String countryCode, ResponseObserver<List<String>> responseObserver) {
        // The raw map mirrors the other requests; countryCode is sent as given, without an empty
        // check.
        Map queryMaps = new HashMap<>();
        queryMaps.put("countryCode", countryCode);

        CoreApis.INSTANCE.requestStateProvinceByCountryCode(queryMaps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<StateOrProvinceOrCityEntity>>() {
                    // Calls super first to keep the base observer's handling, then gives the same
                    // Disposable to the caller so the caller can cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        responseObserver.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<StateOrProvinceOrCityEntity> stateOrProvinceOrCityEntities) {
                        // Keeps only each entity's stateOrProvince field. The result is copied
                        // into a new ArrayList because the caller's observer expects a List, not a
                        // Collection.
                        Collection<String> collect = CollectionUtils.collect(stateOrProvinceOrCityEntities, new CollectionUtils.Transformer<StateOrProvinceOrCityEntity, String>() {
                            @Override
                            public String transform(StateOrProvinceOrCityEntity stateOrProvinceOrCityEntity) {
                                return stateOrProvinceOrCityEntity.stateOrProvince;
                            }
                        });

                        responseObserver.onSuccess(new ArrayList<>(collect));
                    }

                    // The server's code and message reach the caller unchanged; no partial list is
                    // delivered on failure.
                    @Override
                    public void onFailed(int code, String message) {
                        responseObserver.onFailed(code, message);
                    }
                });

    }

    /**
     * Both countryCode and stateOrProvince are sent as given. stateOrProvince is also captured by
     * the inner observer to name the result and filter rows.
     */
    public void requestCityByStateProvince(String countryCode, String stateOrProvince, ResponseObserver<ResponseCityTransEntity> responseObserver) {
        Map queryMaps = new HashMap<>();
        queryMaps.put("countryCode", countryCode);
        queryMaps.put("stateOrProvince", stateOrProvince);
        CoreApis.INSTANCE.requestCityByStateProvince(queryMaps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<StateOrProvinceOrCityEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        responseObserver.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<StateOrProvinceOrCityEntity> stateOrProvinceOrCityEntities) {
                        // The result is named after the requested state, not after any field in
                        // the response, and starts with an empty city list, so an empty response
                        // yields a named entity with no cities.
                        ResponseCityTransEntity cityTransEntity = new ResponseCityTransEntity();
                        cityTransEntity.name = stateOrProvince;
                        cityTransEntity.city = new ArrayList<>();

                        CollectionUtils.forAllDo(stateOrProvinceOrCityEntities, new CollectionUtils.Closure<StateOrProvinceOrCityEntity>() {
                            @Override
                            public void execute(int i, StateOrProvinceOrCityEntity stateOrProvinceOrCityEntity) {
                                // A row whose city equals the state name is skipped. For example,
                                // with state "Lagos", a row with city "Lagos" is dropped and a row
                                // with city "Ikeja" is kept. StringUtils.equals treats two nulls
                                // as equal, so null city rows are dropped when the state is null
                                // too.
                                if (!StringUtils.equals(stateOrProvinceOrCityEntity.city, stateOrProvince)) {
                                    ResponseCityTransEntity.CityEntity cityEntity = new ResponseCityTransEntity.CityEntity();
                                    cityEntity.name = stateOrProvinceOrCityEntity.city;
                                    //发现可能一个城市下有多个邮编，这种情况下取第一个
                                    cityEntity.postCode = "";
                                    // postCode starts as "" so a null or empty server value gives
                                    // an empty string, never null. "10001,10002" becomes "10001",
                                    // and "10001" stays as is.
                                    if (!StringUtils.isEmpty(stateOrProvinceOrCityEntity.postCode)) {
                                        if (stateOrProvinceOrCityEntity.postCode.contains(",")) {
                                            cityEntity.postCode = stateOrProvinceOrCityEntity.postCode.split(",")[0];
                                        } else {
                                            cityEntity.postCode = stateOrProvinceOrCityEntity.postCode;
                                        }
                                    }

                                    cityTransEntity.city.add(cityEntity);
                                }
                            }
                        });

                        // Called once, after every row has been examined, with the finished
                        // entity.
                        responseObserver.onSuccess(cityTransEntity);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        responseObserver.onFailed(code, message);
                    }
                });
    }
}
