/*
 * Tests CommonSearchActivity, a university filter form that is started with a CommonSearchBean and
 * returns one. It is opened through CommonUtil.startCommonSearchActivity or an explicit intent
 * with DATA and IS_SHOW_CITY, then filled or reset. finish returns the conditions as a
 * CommonSearchBean under DATA with result code SCHOOL_SEARCH_RESULT. checks turns the bean's
 * subject flags into one string so a whole row compares in a single assertion.
 */
package com.telnelio.bnjy.zhifen.module.home.schoolsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonSearchActivityTest {

    private static void type(EditText field, String text) {
        // Inserting one character at a time at the cursor lets the field's input filters see each
        // keystroke, so 1005 loses only its fourth digit and 98.56 only its second decimal.
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        }
    }

    @Test
    public void theFilterFormHandsItsConditionsBackToTheSchemeEditor() {
        TestScreens.fresh();
        TestScreens.signIn("20200002");
        SharePreferenceUtil.saveCurrentPersonGBType(1);
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        CommonSearchBean conditions = new CommonSearchBean();
        conditions.setUniversityName("复旦");
        // startCommonSearchActivity starts the form for a result, so the intent is taken from the
        // for-result queue and replayed into a built CommonSearchActivity.
        CommonUtil.startCommonSearchActivity(editor, conditions, true, true);
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        CommonSearchActivity screen = Robolectric.buildActivity(CommonSearchActivity.class, intent).setup().get();

        // Zhejiang asks for the school level; the city row replaces the features row.
        assertEquals("请输入办学层次", ((EditText) screen.findViewById(R.id.batch_edt)).getHint().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.city_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.features_ll).getVisibility());
        EditText name = screen.findViewById(R.id.university_name_edt);
        // The name from the passed bean is shown in the form.
        assertEquals("复旦", name.getText().toString());

        // A score keeps three digits and one decimal.
        EditText from = screen.findViewById(R.id.scoreFrom_et);
        EditText to = screen.findViewById(R.id.scoreTo_et);
        type(from, "1005");
        type(to, "98.56");
        // Three integer digits and one decimal are kept, as the result below confirms.
        assertEquals("100", from.getText().toString());
        assertEquals("98.5", to.getText().toString());

        // At most three subjects.
        GridView subjects = screen.findViewById(R.id.gridView);
        // Clicks the first four subject tiles; the fourth is refused with a toast, so only the
        // first three stay checked.
        for (int i = 0; i < 4; i++) {
            subjects.getAdapter().getView(i, null, subjects).findViewById(R.id.tv).performClick();
        }
        assertEquals("最多选三个科目!", ShadowToast.getTextOfLatestToast());

        // The spaces around the name are trimmed in the returned bean.
        name.setText(" 复旦大学 ");
        ((EditText) screen.findViewById(R.id.city_edt)).setText("上海");
        // checkbox_ll sets the bean's check flag, read back as isCheck true.
        screen.findViewById(R.id.checkbox_ll).performClick();
        screen.findViewById(R.id.finish).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(CommonSearchActivity.SCHOOL_SEARCH_RESULT, shadowOf(screen).getResultCode());
        CommonSearchBean result = (CommonSearchBean) shadowOf(screen).getResultIntent().getSerializableExtra(CommonSearchActivity.DATA);
        assertEquals("复旦大学", result.getUniversityName());
        assertEquals("上海", result.getCityName());
        assertEquals("100", result.getScoreFrom());
        assertEquals("98.5", result.getScoreTo());
        assertTrue(result.isCheck());
        // Seven subject flags, of which only the three clicked above are set.
        assertEquals("[true, true, true, false, false, false, false]", checks(result));
    }

    @Test
    public void resetClearsTheFormAndTheSubjects() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        SharePreferenceUtil.saveCurrentPersonGBType(1);
        CommonSearchBean conditions = new CommonSearchBean();
        conditions.setUniversityName("复旦大学");
        conditions.setCheck(true);
        // The intent is built directly with the extras the form reads, the bean already checked
        // and named.
        Intent intent = new Intent().putExtra(CommonSearchActivity.DATA, conditions).putExtra(CommonSearchActivity.IS_SHOW_CITY, true);
        CommonSearchActivity screen = Robolectric.buildActivity(CommonSearchActivity.class, intent).setup().get();
        GridView subjects = screen.findViewById(R.id.gridView);
        // One subject is checked so reset has a flag to clear.
        subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.tv).performClick();

        screen.findViewById(R.id.reset).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.university_name_edt)).getText().toString());
        // Reset also hides the score row.
        assertEquals(View.GONE, screen.findViewById(R.id.score_ll).getVisibility());
        screen.findViewById(R.id.finish).performClick();
        CommonSearchBean result = (CommonSearchBean) shadowOf(screen).getResultIntent().getSerializableExtra(CommonSearchActivity.DATA);
        assertEquals("", result.getUniversityName());
        assertFalse(result.isCheck());
        // Reset cleared the name, the check flag and every subject flag, and finish returns the
        // cleared bean.
        assertEquals("[false, false, false, false, false, false, false]", checks(result));
    }

    private static String checks(CommonSearchBean bean) {
        StringBuilder out = new StringBuilder("[");
        // Joins the flags with ", " inside brackets, the same text List.toString gives.
        for (int i = 0; i < bean.getDatas().size(); i++) {
            out.append(i > 0 ? ", " : "").append(bean.getDatas().get(i).isCheck());
        }
        return out.append("]").toString();
    }
}
