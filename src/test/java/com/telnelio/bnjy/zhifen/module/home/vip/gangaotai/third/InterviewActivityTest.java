/*
 * Checks the interview invitations of the confirmation step. The list shows two invitations, one
 * still open and one expired. The open one shows its time and place and can be accepted; the
 * expired one can only be read. invitation reaches InterviewActivity through the top tile of
 * FiveStepMainActivity, waits for both rows and opens the detail of the row at the given position.
 * Accepting sets invitationState "1" on row 301 in gat_visits.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.third;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep.FiveStepMainActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** H6: the interview invitations of the confirmation step, accepted or only read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class InterviewActivityTest {

    @Before
    public void signIn() {
        new GangAoTaiMainAcitivityTest().signIn();
        // Track state 4 is stored, as for the other screens of the fifth step.
        SharePreferenceUtil.saveGangAoTaiState(4);
    }

    private static InterviewDetailActivity invitation(int position) {
        FiveStepMainActivity hub = Robolectric.buildActivity(FiveStepMainActivity.class).setup().get();
        hub.findViewById(R.id.top_layout).performClick();
        InterviewActivity invitations = next(hub, InterviewActivity.class);
        ListView list = invitations.findViewById(R.id.listView);
        // Rows are clicked by position, so both have to be laid out first.
        until("the invitations", () -> list.getChildCount() == 2);
        assertTrue(TestScreens.texts(list).contains("进行中"));
        list.getChildAt(position).performClick();
        return next(invitations, InterviewDetailActivity.class);
    }

    @Test
    public void anOpenInvitationIsAccepted() {
        InterviewDetailActivity detail = invitation(0);
        String shown = TestScreens.texts(detail.getWindow().getDecorView());
        // The shown text is passed as the failure message, so a failing check prints what was on
        // screen.
        assertTrue(shown, shown.contains("2024-05-20 09:00 至 2024-05-20 11:00") && shown.contains("杭州市西湖区文三路100号"));
        detail.findViewById(R.id.agree).performClick();
        // Accepting closes the page once the server has stored it.
        until("the page to close", detail::isFinishing);
        assertEquals("1", Backend.store().find("gat_visits", "id", "301").get("invitationState").getAsString());
    }

    @Test
    public void anExpiredInvitationIsOnlyShown() {
        InterviewDetailActivity detail = invitation(1);
        // An expired invitation hides bottom_tn, so there is nothing to accept.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_tn).getVisibility());
    }
}
