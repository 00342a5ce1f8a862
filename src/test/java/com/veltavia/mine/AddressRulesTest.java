/*
 * Checks that the address form takes its fields, required markers, postcode check and state picker
 * from the address's country. form() opens the add-address screen for a country through the
 * service provider and waits for the view model's field map. Each test then reads and fills fields
 * through mEtInputViews, keyed by EtInputViewType, and treats the map's key order as the order of
 * the fields on the form. Saves are judged by the stub server: either no call on the add path, or
 * a saved address in the user's book.
 */
package com.veltavia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.veltavia.mine.address1.AddressUpdateActivity;
import com.veltavia.mine.address1.input.EtInputView;
import com.veltavia.mine.address1.input.EtInputViewType;
import com.veltavia.mine.address1.vm.AddressUpdateVM;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.params.AddressUpdateParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.veltavia.mine.address1.input.EtInputViewType.*;

/** The address form follows the rules of the address's country (v1/address/queryAddAddressCondition). */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest extends MineTestSupport {

    /**
     * Opens the add form for one country and returns its view model. A CITY key in the field map
     * marks the country's fields as loaded, since the map is filled only once the country's rules
     * are in.
     */
    private AddressUpdateVM form(String country, String name) {
        AddressUpdateParams params = new AddressUpdateParams();
        params.type = "addUserAddress";
        params.countryCode = country;
        params.englishName = name;
        MineServiceProvider.INSTANCE.startUserAddressUpdate(params);
        AddressUpdateVM vm = followTo(AddressUpdateActivity.class).viewModel;
        waitFor(() -> vm.mEtInputViews.containsKey(CITY));
        return vm;
    }

    /**
     * Required means the field's etRequiredView marker is VISIBLE; GONE and INVISIBLE both count
     * as optional.
     */
    private static boolean required(EtInputView input) {
        return input.findViewById(R.id.etRequiredView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void fieldsFollowTheCountry() {
        AddressUpdateVM us = form("US", "United States");
        // For US, the state field is present and required, a postcode field exists, and neither
        // VAT number nor middle name is offered.
        assertTrue(required(us.mEtInputViews.get(STATE_PROVINCE)));
        assertTrue(us.mEtInputViews.containsKey(POST_ZIP_CODE));
        assertFalse(us.mEtInputViews.containsKey(VAT_NUMBER) || us.mEtInputViews.containsKey(MIDDLE_NAME));

        // For GB, the state field exists but without the required marker.
        assertFalse(required(form("GB", "United Kingdom").mEtInputViews.get(STATE_PROVINCE)));

        AddressUpdateVM de = form("DE", "Germany");
        assertFalse(de.mEtInputViews.containsKey(STATE_PROVINCE));
        assertTrue(de.mEtInputViews.containsKey(STREET_NAME_NUMBER) && de.mEtInputViews.containsKey(VAT_NUMBER));
        // The key order is copied to a list so positions can be compared. If ADDRESS_ADDRESS1 were
        // missing, its index would be -1 and fall below CITY's, failing the check.
        List<EtInputViewType> order = new ArrayList<>(de.mEtInputViews.keySet());
        assertTrue(order.indexOf(CITY) < order.indexOf(ADDRESS_ADDRESS1));

        assertTrue(form("FR", "France").mEtInputViews.containsKey(MIDDLE_NAME));
        assertTrue(form("AU", "Australia").mEtInputViews.containsKey(NATIONAL_ID));
    }

    @Test
    public void aPostcodeOutsideTheCountryPatternIsNotSaved() {
        // All required US fields are filled, but the postcode "SW1A 1AA" does not fit the US
        // pattern.
        AddressUpdateVM vm = form("US", "United States");
        vm.mEtInputViews.get(FIRST_NAME).setEtInputText("Ann");
        vm.mEtInputViews.get(LAST_NAME).setEtInputText("Lee");
        vm.mEtInputViews.get(PHONE_NUMBER).setEtInputText("5551234567");
        vm.mEtInputViews.get(EMAIL).setEtInputText("ann@example.com");
        vm.mEtInputViews.get(ADDRESS_ADDRESS1).setEtInputText("1 Main Street");
        vm.mEtInputViews.get(STATE_PROVINCE).setEtInputText("Texas");
        vm.mEtInputViews.get(CITY).setEtInputText("Austin");
        vm.mEtInputViews.get(POST_ZIP_CODE).setEtInputText("SW1A 1AA");
        vm.onClickSaveAddress(null);
        waitFor(() -> true);
        // No recorded call on v1/user/addUserAddress means the form refused the save before any
        // request; the postcode field shows its error text instead.
        assertNull(server.server().lastCall("v1/user/addUserAddress"));
        assertEquals(View.VISIBLE, vm.mEtInputViews.get(POST_ZIP_CODE).findViewById(R.id.etErrorText).getVisibility());

        // A five-digit US postcode passes, and the save is confirmed by the user's book on the
        // server reaching one address.
        vm.mEtInputViews.get(POST_ZIP_CODE).setEtInputText("73301");
        vm.onClickSaveAddress(null);
        waitFor(() -> mine.addresses(user.id).size() == 1);
    }

    @Test
    public void theStatePickerListsTheCountryStatesAndFiltersThem() {
        AddressUpdateVM vm = form("US", "United States");
        // A tap on the state input opens a picker dialog, found by its showing "California", that
        // lists the country's states.
        vm.mEtInputViews.get(STATE_PROVINCE).getEtInputText().performClick();
        waitFor(() -> dialogWith("California") != null);
        View picker = dialogWith("California");
        assertTrue(texts(picker).containsAll(java.util.Arrays.asList("California", "New York", "Texas")));
        ((EditText) picker.findViewById(com.veltavia.citypicker.R.id.provinceSearch)).setText("te");
        waitFor(() -> withText(picker, "California") == null);
        click(picker, "Texas");
        // The state chosen in the picker lands in the form's state field.
        waitFor(() -> "Texas".equals(vm.mEtInputViews.get(STATE_PROVINCE).getEtInputContent()));
    }
}
