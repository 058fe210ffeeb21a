/*
 * Checks the materials of the fourth step. Two materials load, one still to be provided and one
 * already passed. The passed one opens without its send button, and sending the other puts it
 * under review. The @Before stores track state 3. material clicks a row of the list and builds the
 * detail screen that the click started. After the send, the detail page closes and row 401 in
 * gat_materials holds state "3".
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fourstep;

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
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** H7: the materials of the fourth step, handed to the teacher for review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MaterialsActivityTest {

    @Before
    public void signIn() {
        new GangAoTaiMainAcitivityTest().signIn();
        // Track state 3 is stored in preferences before any screen is built.
        SharePreferenceUtil.saveGangAoTaiState(3);
    }

    private static MaterialDetailActivity material(MaterialsActivity materials, int position) {
        ListView list = materials.findViewById(R.id.listView);
        list.getChildAt(position).performClick();
        return next(materials, MaterialDetailActivity.class);
    }

    @Test
    public void aMaterialToProvideGoesToReviewAndAPassedOneCannotBeSentAgain() {
        FourStepMainActivity hub = Robolectric.buildActivity(FourStepMainActivity.class).setup().get();
        hub.findViewById(R.id.top_layout).performClick();
        MaterialsActivity materials = next(hub, MaterialsActivity.class);
        ListView list = materials.findViewById(R.id.listView);
        // Waits for both rows to be laid out, since material clicks rows by their position.
        until("the materials", () -> list.getChildCount() == 2);
        assertTrue(TestScreens.texts(list).contains("待提供"));

        // Row 1 is the passed material; its detail hides bottom_tn, so it cannot be sent again.
        assertEquals(View.GONE, material(materials, 1).findViewById(R.id.bottom_tn).getVisibility());
        MaterialDetailActivity detail = material(materials, 0);
        assertTrue(TestScreens.texts(detail.getWindow().getDecorView()).contains("加盖学校公章"));
        // Sending the first material closes its page once the server has taken it.
        detail.findViewById(R.id.bottom_tn).performClick();
        until("the page to close", detail::isFinishing);
        assertEquals("3", Backend.store().find("gat_materials", "id", "401").get("state").getAsString());
    }
}
