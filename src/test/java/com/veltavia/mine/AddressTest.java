package com.veltavia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.base.ContainerActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.widgets.etinput.EtInput;
import com.veltavia.coreres.widgets.googleaddress.AutoGoogleAddressTextView;
import com.veltavia.mine.address.ShippingAddressAddActivity;
import com.veltavia.mine.address.ShippingAddressMangerActivity;
import com.veltavia.mine.address1.AddressUpdateActivity;
import com.veltavia.mine.address1.input.EtInputViewType;
import com.veltavia.mine.address1.vm.AddressUpdateVM;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.ShippingAddressAddEvent;
import com.veltavia.mineservice.params.ShippingAddressAddParams;
import com.veltavia.stub.server.MineState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends MineTestSupport {

    private MineState.ShippingAddress saved(String line1, boolean def) {
        Map<String, String> fields = new HashMap<>();
        fields.put("country", "US");
        fields.put("firstName", "Ann");
        fields.put("lastName", "Lee");
        fields.put("phone", "1-5551234567");
        fields.put("addressLine1", line1);
        fields.put("state", "Texas");
        fields.put("city", "Austin");
        fields.put("postCode", "73301");
        fields.put("middleName", "Jo");
        fields.put("def", String.valueOf(def));
        return mine.saveAddress(user.id, null, fields);
    }

    /** From the account tab, the address book lists the addresses; one becomes the default, one is deleted. */
    @Test
    public void manageAddresses() {
        // Home is saved as the default and work is not, so the book starts with home as its
        // default address.
        MineState.ShippingAddress home = saved("1 Main Street", true);
        MineState.ShippingAddress work = saved("9 Work Avenue", false);
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", MineServiceProvider.INSTANCE.getMineFragment().getClass().getName());
        // The book is reached from the tab's "Shipping address" entry, as a user would.
        click(start(ContainerActivity.class, tab).getWindow().getDecorView(), "Shipping address");
        View book = followTo(ShippingAddressMangerActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(book, "9 Work Avenue ") != null);
        click(book, "Set as default address");
        // Making work the default must clear home's flag on the server and keep work's middle name
        // through the update.
        waitFor(() -> Boolean.TRUE.equals(work.def));
        assertFalse(home.def);
        assertEquals("Jo", work.middleName);
        // Once work is the default, its row must come before home's; a missing row gives -1 and
        // fails the comparison.
        waitFor(() -> texts(book).indexOf("9 Work Avenue ") < texts(book).indexOf("1 Main Street "));
        // The first "Delete" is on the book and the second confirms in the dialog. Home is the one
        // left, so the deleted row is work.
        click(book, "Delete");
        click(dialog(), "Delete");
        waitFor(() -> mine.addresses(user.id).size() == 1);
        assertEquals(home.id, mine.addresses(user.id).get(0).id);
    }

    /** The book reloads while the delete confirmation is open; confirming deletes the address it was opened for. */
    @Test
    public void deleteConfirmedAfterAReloadRemovesTheChosenAddress() {
        // Home is the default and work is a second address; the delete is aimed at work's row.
        MineState.ShippingAddress home = saved("1 Main Street", true);
        saved("9 Work Avenue", false);
        new com.veltavia.mine.mine.vm.MineVM().onClickShippingAddress(null);
        View book = followTo(ShippingAddressMangerActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(book, "9 Work Avenue ") != null);
        clickInRow(book, "9 Work Avenue ", R.id.delete);
        View confirm = dialog();
        // A third address is added on the server and the add event is posted while the
        // confirmation is open. The book reloads, and lake's row appearing shows that the reload
        // happened.
        MineState.ShippingAddress lake = saved("5 Lake Road", false);
        RxBus.getDefault().post(new ShippingAddressAddEvent());
        waitFor(() -> withText(book, "5 Lake Road ") != null);
        // Confirming must delete work, the address the dialog was opened for, even though the rows
        // have shifted since.
        click(confirm, "Delete");
        waitFor(() -> mine.addresses(user.id).size() == 2);
        List<String> left = new ArrayList<>();
        for (MineState.ShippingAddress address : mine.addresses(user.id)) left.add(address.id);
        // Lake and home remain, in the order the server lists them, and the book's adapter must
        // also shrink to two rows.
        assertEquals(Arrays.asList(lake.id, home.id), left);
        RecyclerView rows = book.findViewById(R.id.recycleList);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    /** A new address, filled from a place suggestion, is saved to the account; edited, its emptied line 2 is gone. */
    @Test
    public void addAddressFromAPlaceSuggestion() {
        // The book is opened through MineVM with a null view, without the tab.
        new com.veltavia.mine.mine.vm.MineVM().onClickShippingAddress(null);
        View book = followTo(ShippingAddressMangerActivity.class).getWindow().getDecorView();
        click(book, "Add a new address");
        AddressUpdateActivity form = followTo(AddressUpdateActivity.class);
        AddressUpdateVM vm = form.viewModel;
        waitFor(() -> vm.mEtInputViews.containsKey(EtInputViewType.ADDRESS_ADDRESS1));
        AutoGoogleAddressTextView line1 = (AutoGoogleAddressTextView) vm.mEtInputViews.get(EtInputViewType.ADDRESS_ADDRESS1).getEtInputText();
        line1.setText("800 Congress");
        waitFor(() -> line1.getOnItemClickListener() != null);
        line1.getOnItemClickListener().onItemClick(null, line1, 0, 0);
        // Picking the suggestion fills the city and postcode; the state is checked afterwards on
        // the saved address.
        waitFor(() -> "Austin".equals(vm.mEtInputViews.get(EtInputViewType.CITY).getEtInputContent()));
        assertEquals("78701", vm.mEtInputViews.get(EtInputViewType.POST_ZIP_CODE).getEtInputContent());
        vm.mEtInputViews.get(EtInputViewType.FIRST_NAME).setEtInputText("Ann");
        vm.mEtInputViews.get(EtInputViewType.LAST_NAME).setEtInputText("Lee");
        vm.mEtInputViews.get(EtInputViewType.PHONE_NUMBER).setEtInputText("5551234567");
        vm.mEtInputViews.get(EtInputViewType.EMAIL).setEtInputText("ann@example.com");
        vm.mEtInputViews.get(EtInputViewType.ADDRESS_ADDRESS2).setEtInputText("Suite 300");
        click(form.getWindow().getDecorView(), "Save address");
        waitFor(() -> mine.addresses(user.id).size() == 1);
        MineState.ShippingAddress address = mine.addresses(user.id).get(0);
        assertEquals("Texas", address.state);
        // The phone is stored as the typed number with "1-" in front, and the only address in the
        // book is saved as the default.
        assertEquals("1-5551234567", address.phone);
        assertTrue(address.def);

        // edited from the book with line 2 emptied: the server and the book keep no line 2
        String shown = address.addressLine1 + " Suite 300";
        waitFor(() -> withText(book, shown) != null);
        clickInRow(book, shown, R.id.edit);
        AddressUpdateActivity editing = followTo(AddressUpdateActivity.class);
        AddressUpdateVM edit = editing.viewModel;
        waitFor(() -> edit.mEtInputViews.containsKey(EtInputViewType.ADDRESS_ADDRESS2)
                && "Suite 300".equals(edit.mEtInputViews.get(EtInputViewType.ADDRESS_ADDRESS2).getEtInputContent()));
        edit.mEtInputViews.get(EtInputViewType.ADDRESS_ADDRESS2).setEtInputText("");
        click(editing.getWindow().getDecorView(), "Save address");
        waitFor(() -> withText(book, address.addressLine1 + " ") != null);
        assertNull(address.addressLine2);
    }

    /** An address saved with its optional alternate phone left empty ("1-") opens for editing. */
    @Test
    public void anAddressWithoutAnAlternatePhoneOpensForEditing() {
        Map<String, String> fields = new HashMap<>();
        fields.put("country", "CA");
        fields.put("firstName", "Ann");
        fields.put("lastName", "Lee");
        fields.put("phone", "1-5551234567");
        // The alternate phone is stored as "1-", a dial prefix with no number after it.
        fields.put("alternatePhone", "1-");
        fields.put("addressLine1", "1 Main Street");
        fields.put("state", "Ontario");
        fields.put("city", "Ottawa");
        fields.put("postCode", "K1A 0B1");
        mine.saveAddress(user.id, null, fields);
        new com.veltavia.mine.mine.vm.MineVM().onClickShippingAddress(null);
        View book = followTo(ShippingAddressMangerActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(book, "1 Main Street ") != null);
        clickInRow(book, "1 Main Street ", R.id.edit);
        AddressUpdateVM edit = followTo(AddressUpdateActivity.class).viewModel;
        waitFor(() -> edit.mEtInputViews.containsKey(EtInputViewType.ALTERNATE_PHONE_NUMBER));
        // The form shows the main phone without its "1-" prefix and shows an empty alternate phone
        // field instead of failing to open.
        assertEquals("5551234567", edit.mEtInputViews.get(EtInputViewType.PHONE_NUMBER).getEtInputContent());
        assertEquals("", edit.mEtInputViews.get(EtInputViewType.ALTERNATE_PHONE_NUMBER).getEtInputContent());
    }

    /** The older form (buy now) saves an address typed in full. */
    @Test
    public void addAddressForBuyNow() {
        ShippingAddressAddParams params = new ShippingAddressAddParams();
        params.countryCode = "US";
        params.englishName = "United States";
        // The older form is opened with an empty JSON object as its order parameters.
        params.placeOrderParamsJsonStr = "{}";
        MineServiceProvider.INSTANCE.startAddShippingAddress(params);
        ShippingAddressAddActivity form = followTo(ShippingAddressAddActivity.class);
        type(form, R.id.etFirstName, "Ann");
        type(form, R.id.etLastName, "Lee");
        type(form, R.id.etPhoneNumber, "5551234567");
        type(form, R.id.etEmail, "ann@example.com");
        type(form, R.id.etAddress1, "1 Main Street");
        // State and city are set on the view model's observable fields instead of through their
        // inputs.
        form.viewModel.mStateProvince.set("Texas");
        form.viewModel.mCity.set("Austin");
        type(form, R.id.etPostZipCode, "73301");
        waitFor(() -> "1 Main Street".equals(form.viewModel.mAddress1.get()));
        click(form.getWindow().getDecorView(), "Save address");
        waitFor(() -> mine.addresses(user.id).size() == 1);
        assertEquals("1 Main Street", mine.addresses(user.id).get(0).addressLine1);
    }

    /**
     * Types into the inner text field of the EtInput with this id, so the text goes through the
     * same path as user input.
     */
    private static void type(ShippingAddressAddActivity form, int id, String text) {
        ((EtInput) form.findViewById(id)).getEtInputText().setText(text);
    }

}
