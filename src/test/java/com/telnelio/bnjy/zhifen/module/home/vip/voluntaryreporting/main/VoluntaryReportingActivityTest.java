/*
 * Checks the older six-step hub for student 20200004. Once the load has attached click handlers,
 * the first two steps start the primary election and school simulation screens, while gf_view only
 * shows a toast and starts nothing.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.PrimaryElectionActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.SchoolSimulationActivity;
import com.telnelio.bnjy.zhifen.base.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The old six-step hub: the steps up to the stage open their menus, the later ones stay shut. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class VoluntaryReportingActivityTest {

    @Test
    public void theStepsUpToTheStageOpenTheirMenus() {
        TestScreens.fresh();
        TestScreens.signIn("20200004");
        VoluntaryReportingActivity hub = Robolectric.buildActivity(VoluntaryReportingActivity.class, new Intent()).setup().get();
        // The wait watches for moni_view to gain a click listener, which marks that the steps up
        // to the stage have been wired.
        TestScreens.until("the open steps", () -> hub.findViewById(R.id.moni_view).hasOnClickListeners());

        // Each getNextStartedActivity call takes one intent off the queue, so every assertion sees
        // only the screen started by its own click.
        hub.findViewById(R.id.chuxuan_view).performClick();
        assertEquals(PrimaryElectionActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.moni_view).performClick();
        assertEquals(SchoolSimulationActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.gf_view).performClick();
        assertEquals("该功能尚未开启", ShadowToast.getTextOfLatestToast());
        // The null confirms that the shut step started nothing, after the two earlier starts were
        // consumed.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
