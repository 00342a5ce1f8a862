/*
 * Exercises the account screens against stub server state from MineTestSupport, which provides the
 * signed-in user, the mine and server state, and helpers such as start, click, dialog, followTo,
 * texts and waitFor. Tests first seed server data such as a wishlist item, a wallet credit or
 * orders. They then open a screen and act on it through its shown text. Results are polled with
 * waitFor until the stub server, the local user record in AppDatabase or AppStore's login flag
 * matches.
 */
package com.veltavia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.veltavia.core.base.ContainerActivity;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.widgets.picture.PhoneMedia;
import com.veltavia.mine.account.AccountSettingActivity;
import com.veltavia.mine.account.NicknameActivity;
import com.veltavia.mine.password.ChangePasswordActivity;
import com.veltavia.mine.setting.SettingActivity;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.order.OrderTests;
import com.veltavia.stub.server.OrderState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MineTestSupport {

    /** The account tab shows the user with the counts of orders, coupons, wishlist and wallet. */
    @Test
    public void accountTabShowsTheCounts() {
        // One wishlist item and a wallet credit of 12.50 USD are seeded so the tab has nonzero
        // counts to show.
        mine.collect(user.id, "1001", true);
        mine.walletMove(user.id, "USD", "$", new BigDecimal("12.50"), "Refund", "Refund", "O1", 0);
        // Three orders are placed and paid, and only the first is shipped: two stay waiting to be
        // shipped and one is on its way, the counts read at the end.
        OrderState orders = server.state().feature(OrderState.class);
        JsonObject shipped = OrderTests.placed(server.state(), user, "Paypal", "100701");
        OrderTests.paid(orders, shipped);
        orders.ship(shipped);
        OrderTests.paid(orders, OrderTests.placed(server.state(), user, "Paypal", "100702"));
        OrderTests.paid(orders, OrderTests.placed(server.state(), user, "Paypal", "100703"));
        Fragment tab = MineServiceProvider.INSTANCE.getMineFragment();
        // ContainerActivity hosts a fragment named by class in its "fragment" extra; here that is
        // the mine tab from the service provider.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", tab.getClass().getName());
        View root = start(ContainerActivity.class, intent).getWindow().getDecorView();
        // The wallet amount comes from the server, so waiting for "$12.50" also waits for the
        // tab's data before the other texts are checked.
        waitFor(() -> texts(root).contains("$12.50"));
        assertTrue(texts(root).contains("ann"));
        // Only the presence of "3" and "1" among the shown texts is checked, not which counter
        // shows them.
        assertTrue(texts(root).contains("3"));
        assertTrue(texts(root).contains("1"));
        // two orders wait to be shipped, one is on its way
        waitFor(() -> "2".equals(((TextView) root.findViewById(R.id.processingNumber)).getText().toString()));
        assertEquals("1", ((TextView) root.findViewById(R.id.shippedNumber)).getText().toString());
    }

    /** Log out from the settings after confirming; the account is gone from the phone. */
    @Test
    public void logOut() {
        SettingActivity settings = start(SettingActivity.class);
        click(settings.getWindow().getDecorView(), "Log out");
        // Logging out takes a confirmation; the login flag is checked only after "Yes" in the
        // dialog.
        click(dialog(), "Yes");
        assertFalse(AppStore.isLogin());
        assertTrue(settings.isFinishing());
    }

    /** The picture, the nickname and the gender are changed on the server and kept on the phone. */
    @Test
    public void editProfile() throws Exception {
        AccountSettingActivity account = start(AccountSettingActivity.class);
        PhoneMedia.open();
        // A 3,072-byte file in the app's files directory is registered with PhoneMedia as a PNG,
        // so the photo picker has an item to offer.
        File face = new File(account.getFilesDir(), "face.png");
        Files.write(face.toPath(), new byte[3072]);
        PhoneMedia.add(face, "image/png");
        account.findViewById(R.id.userCover).performClick();
        click(dialog(), account.getString(R.string.mine_choose_photo));
        // The picker is the screen started from the account page when "choose photo" is picked in
        // the dialog; completing the selection starts the upload.
        Activity picker = PhoneMedia.picker(account, PictureSelectorSupporterActivity.class);
        PhoneMedia.tick(picker, 1);
        picker.findViewById(R.id.ps_complete_select).performClick();
        // Two waits: first until the server has a head image for the user, then until the local
        // user record holds the same value. Together they check both the upload and the local
        // save.
        waitFor(() -> mine.profile(user.id).headImage != null);
        waitFor(() -> mine.profile(user.id).headImage.equals(AppDatabase.getInstance().getUserInfoDao().getUserInfo().headImage));

        click(account.getWindow().getDecorView(), "Gender");
        click(dialog(), "Female");
        // The gender picked as "Female" must reach the server and the local record as the
        // lower-case value "female".
        waitFor(() -> "female".equals(mine.profile(user.id).gender));
        waitFor(() -> "female".equals(AppDatabase.getInstance().getUserInfoDao().getUserInfo().gender));

        click(account.getWindow().getDecorView(), "Nickname");
        NicknameActivity nickname = followTo(NicknameActivity.class);
        ((EditText) nickname.findViewById(R.id.userBioInput)).setText("Annie");
        click(nickname.getWindow().getDecorView(), "Save");
        // The new nickname is checked on the server's user object, then on the local record.
        waitFor(() -> "Annie".equals(user.nickName));
        waitFor(() -> "Annie".equals(AppDatabase.getInstance().getUserInfoDao().getUserInfo().nickName));
    }

    /** A new password replaces the old one and the user signs in again. */
    @Test
    public void changePassword() {
        // The token is read before the change so that afterwards it can be checked as no longer
        // known to the server.
        String token = AppStore.getToken();
        ChangePasswordActivity page = start(ChangePasswordActivity.class);
        ((EditText) page.findViewById(R.id.oldPsd)).setText("oldpass12");
        ((EditText) page.findViewById(R.id.newPsd)).setText("newpass123");
        ((EditText) page.findViewById(R.id.confirmPsd)).setText("newpass123");
        // The old password must match the fields below, and the new password is typed twice and
        // confirmed.
        click(page.getWindow().getDecorView(), "Confirm");
        waitFor(() -> !AppStore.isLogin());
        // The server-side password value must differ from this literal after the change.
        assertNotEquals("6d92b491612fb283f671d4b365fb2cdb", user.password);
        assertNull(server.state().userByToken(token));
    }
}
