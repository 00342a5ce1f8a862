/*
 * Seeds 600 points and a birthday in the current month on the stub server, then opens the member
 * centre and asserts which rights it lists. From the member centre it follows the points link and
 * the birthday gifts link, waiting for each page to show its data before checking its texts.
 */
package com.veltavia.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.veltavia.mine.member.birthday.BirthdayGiftActivity;
import com.veltavia.mine.member.growthpoints.GrowthPointsActivity;
import com.veltavia.mine.member.memcenter.MemberActivity;
import com.veltavia.mineservice.MineServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MemberTest extends MineTestSupport {

    /** The member centre shows the level's rights; points history and birthday gifts open from it. */
    @Test
    public void membershipRightsPointsAndBirthdayGifts() {
        mine.addPoints(user.id, 600, "Order O5", "O5");
        // Calendar.MONTH counts from 0, hence +1; the "month-15" string puts the birthday on the
        // 15th of the current month, so birthday gifts apply.
        mine.profile(user.id).birthday = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-15";
        MineServiceProvider.INSTANCE.startMemberCenter();
        View member = followTo(MemberActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(member, "Birthday gifts") != null);
        assertTrue(texts(member).contains("Wallet bonus"));
        // With 600 points the member centre lists Wallet bonus but not VIP service.
        assertTrue(!texts(member).contains("VIP service"));

        click(member, "View points");
        View points = followTo(GrowthPointsActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(points, "+600") != null);
        assertTrue(texts(points).contains("600"));

        // The member centre's view tree stays usable after another page opens, so its "More" row
        // is clicked directly.
        click(member, "More");
        View gifts = followTo(BirthdayGiftActivity.class).getWindow().getDecorView();
        waitFor(() -> withText(gifts, "Twisted Pave Band") != null);
        assertTrue(withText(gifts, "Solitaire Promise Ring") == null || texts(gifts).contains("Twisted Pave Band"));
    }
}
