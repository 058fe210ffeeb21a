/*
 * Checks, on a CheckStringCodeActivity opened with extra "type" 2 for a signed-in student, that
 * the title's right button first asks for a code while the field is empty. Once a code is typed,
 * the test waits for the invalid-code toast and checks that no screen was started and the activity
 * stays open.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The activation code check stays in force: an empty code is asked for, any code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CheckStringCodeActivityTest {

    @Test
    public void aCodeIsRequiredAndRefused() {
        TestScreens.fresh();
        TestScreens.signIn("20200002");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks.
        CheckStringCodeActivity check = Robolectric.buildActivity(CheckStringCodeActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        check.findViewById(R.id.title_right_btn).performClick();
        // The empty-field check answers at once, so the toast can be read right after the click.
        assertEquals("请填写串码", ShadowToast.getTextOfLatestToast());

        ((EditText) check.findViewById(R.id.edit)).setText("ABCD-1234");
        check.findViewById(R.id.title_right_btn).performClick();
        // The refusal comes after a round trip, so until polls the latest toast instead of
        // asserting right after the click.
        TestScreens.until("the refusal", () -> "串码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }
}
