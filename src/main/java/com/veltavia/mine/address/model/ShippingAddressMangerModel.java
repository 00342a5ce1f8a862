/*
 * Wraps the address-list network calls. Each method puts its arguments into a map under the
 * server's field names and calls MineApis.INSTANCE. It then moves the result onto the Android main
 * thread and subscribes the caller's ResponseObserver, so callbacks can update views directly. No
 * state is kept between calls, and each call starts a new request.
 */
package com.veltavia.mine.address.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShippingAddressMangerModel extends BaseModel {

    /**
     * The tags flag is sent as filterTag and the country as countryCode, and the observer receives
     * the address list.
     */
    public void requestShippingAddress(boolean tags, String country, ResponseObserver<List<ShippingAddressEntity>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("filterTag", tags);
        params.put("countryCode", country);
        MineApis.INSTANCE.requestShippingAddress(params).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Deletes by address id; the observer gets a plain string result.
     */
    public void requestShippingAddressDelete(String addressId, ResponseObserver<String> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", addressId);
        MineApis.INSTANCE.requestShippingAddressDelete(params).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the older field set, with the id as an int, linkMan for the name, and province, city
     * and district ids.
     */
    public void requestModificationAddress(int addressId, String name, String mobile, String provinceId, String cityId, String districtId, String address,
                                           ResponseObserver<String> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", addressId);
        params.put("linkMan", name);
        params.put("mobile", mobile);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("districtId", districtId);
        params.put("address", address);
        MineApis.INSTANCE.requestModificationAddress(params).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends every editable field of an existing address, keyed by id. The observer gets the
     * updated entity.
     */
    public void updateShippingAddress(String id, String country, String englishName, String firstName,
                                      String lastName, String phone, String email, String addressLine1,
                                      String addressLine2, String postCode, String state, String city, boolean isDefault,
                                      String middleName, String street, String vatNumber, String nationalId, String alternatePhone,
                                      ResponseObserver<ShippingAddressEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("country", country);
        params.put("firstName", firstName);
        params.put("englishName", englishName);
        params.put("lastName", lastName);
        params.put("phone", phone);
        params.put("email", email);
        params.put("addressLine1", addressLine1);
        params.put("addressLine2", addressLine2);
        params.put("postCode", postCode);
        params.put("state", state);
        params.put("city", city);
        params.put("middleName", middleName);
        params.put("street", street);
        params.put("vatNumber", vatNumber);
        params.put("nationalId", nationalId);
        params.put("alternatePhone", alternatePhone);
        // def goes as the string form of isDefault, for example "true", while every other value is
        // put in the map as passed.
        params.put("def", String.valueOf(isDefault));
        MineApis.INSTANCE.updateShippingAddress(params).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
