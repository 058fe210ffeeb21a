/*
 * Drives the CP assessment screens under Robolectric: the access menu's launch intents, the
 * login's code check, the shared registration form, the study, career and HRP question pages, and
 * the career result screen. Each test builds an activity from an intent, clicks its views, and
 * waits with TestScreens.until for answers that come asynchronously. It then checks started
 * intents, toasts, dialogs and rows in the Backend store. Page tests seed earlier answers in the
 * store and open CPActivity through startCP, which takes the same path as
 * CommonViewHandlerUtils.gotoCP. Buttons behind the fast-click check are pressed through
 * slowClick.
 */
package com.telnelio.bnjy.zhifen.module.home.cp;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.module.home.cp.QuestionnaireTest.next;
import static com.telnelio.bnjy.zhifen.module.home.cp.QuestionnaireTest.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.dialog.CustomPwdDialog;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPLoginActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.QuestionResultActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.view.CPDialogView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The assessment menu and the CP assessments (HRP, study, career), behind their code check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CPTest {

    /**
     * Runs before each test here; QuestionnaireTest instead calls the same TestScreens.fresh at
     * the start of each test or inside its start helper.
     */
    @Before
    public void fresh() {
        TestScreens.fresh();
    }

    @Test
    public void theMenuOpensEachLoginWithItsTypeAndTheCodeIsChecked() throws Exception {
        // setup drives the menu through create, start and resume, so its click listeners exist
        // before the clicks below.
        Activity menu = Robolectric.buildActivity(CPAccessActivity.class).setup().get();
        menu.findViewById(R.id.zhsz).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // only the intent started by the following click.
        Intent zhsz = shadowOf(menu).getNextStartedActivity();
        assertEquals(ZZZSCPLoginActivity.class.getName(), zhsz.getComponent().getClassName());
        // The default of -1 makes a missing type extra fail the assertion instead of reading as 0;
        // this entry opens ZZZSCPLoginActivity with type 5.
        assertEquals(5, zhsz.getIntExtra("type", -1));
        menu.findViewById(R.id.xy).performClick();
        Intent xy = shadowOf(menu).getNextStartedActivity();
        // The intent of this type 1 entry is reused below to build the login screen, as the menu
        // would start it.
        assertEquals(1, xy.getIntExtra("type", -1));

        Activity login = Robolectric.buildActivity(CPLoginActivity.class, xy).setup().get();
        // Type 1 gives the login the study assessment system title.
        assertEquals("学业测评系统", ((TextView) login.findViewById(R.id.title_title_tv)).getText().toString());
        // With the code field empty the login toasts at once, so this assertion needs no wait.
        slowClick(login, R.id.login);
        assertEquals("请填写串码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edit_text)).setText("XY001");
        slowClick(login, R.id.login);
        // The code check answers asynchronously, so the test waits for the refusal toast rather
        // than asserting right after the click.
        until("the refusal", () -> "串码不存在或使用了无效串码".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the queue of started activities empty.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theRegistrationNeedsAProvinceIsStoredAndOpensTheFirstPage() throws Exception {
        // The extras are the ones the registration reads: the type (2, the career assessment used
        // below), the code and sum.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CPRegisterActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("stringCode", "ZY001");
        intent.putExtra("sum", 10);
        Activity screen = Robolectric.buildActivity(CPRegisterActivity.class, intent).setup().get();
        // Everything but the province is filled, so the first save can fail only on the province.
        fill(screen, "张三");
        screen.findViewById(R.id.save).performClick();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        pickProvince(screen);
        screen.findViewById(R.id.save).performClick();
        // Saving stores the student and starts the first page asynchronously; peek leaves the
        // intent queued for the getNextStartedActivity call that follows.
        until("the first page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CPActivity.class.getName(), started.getComponent().getClassName());
        // num 1 means the questionnaire opens at page one.
        assertEquals(1, started.getIntExtra("num", -1));
        // This register stores the chosen province and typed name under Province and UserName,
        // while ZZZSCPRegisterActivity uses provinceId and userName.
        JsonObject student = Backend.store().where("assessment_students", "StringCode", "ZY001").get(0);
        assertEquals("浙江省", student.get("Province").getAsString());
        assertEquals("张三", student.get("UserName").getAsString());
    }

    @Test
    public void theStudyPageNeedsTwoChoicesForADoubleQuestionThenSavesAndLoadsTheNext() throws Exception {
        // Opens the study type at page 2; the counter reads 2/12 only once the page's questions
        // have loaded.
        Activity screen = startCP(1, "XY001", 2);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("page 2", () -> "2/12".equals(counter.getText().toString()));
        // Option B alone is refused: the first question is a multiple-choice one and the toast
        // says so.
        option(screen, 0, 1).performClick();
        slowClick(next(screen));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("为多选题"));
        // With D added there are two choices; the page is saved as the comma-joined letters B,D
        // and page 3 loads.
        option(screen, 0, 3).performClick();
        slowClick(next(screen));
        until("page 3", () -> "3/12".equals(counter.getText().toString()));
        assertEquals("B,D", Backend.store().find("questionnaire_answers", "stringCode", "XY001").get("answer").getAsString());
    }

    @Test
    public void theCareerResultAsksForItsPasswordAndRefusesAWrongOne() throws Exception {
        // Rows for pages 1 to 9 make page 10 the last one; each answer string holds one 0/1 flag
        // per option, so 1,0,0 marks the first option.
        for (int page = 1; page <= 9; page++) {
            Backend.store().insert("questionnaire_answers", Backend.obj("stringCode", "ZY001", "type", "2",
                    "page", String.valueOf(page), "answer", "1,0,0"));
        }
        Activity screen = startCP(2, "ZY001", 10);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("page 10", () -> "10/10".equals(counter.getText().toString()));
        // Choosing the third option (index 2) is saved as 0,0,1.
        option(screen, 0, 2).performClick();
        slowClick(next(screen));
        // Finishing the last career page asks for a password in a CustomPwdDialog before any
        // result screen opens.
        until("the password", () -> ShadowDialog.getLatestDialog() instanceof CustomPwdDialog);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) ((LinearLayout) password.findViewById(R.id.fields_ll)).getChildAt(0)).setText("123456");
        // The wrong password typed into the first field of fields_ll is checked when yes_btn is
        // clicked, with a toast and no started screen.
        password.findViewById(R.id.yes_btn).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The page's answer is saved before the password is asked, so it stays although the result
        // stays closed.
        assertEquals("0,0,1", Backend.store().find("questionnaire_answers", "page", "10").get("answer").getAsString());
    }

    @Test
    public void theCareerResultOpensBehindItsPassword() {
        // The password check stays; the test starts behind it, with the type as CPActivity hands it on.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), QuestionResultActivity.class)
                .putExtra("type", String.valueOf(2));
        // With type "2" the result screen shows the career planning title and the button for the
        // professional report.
        Activity screen = Robolectric.buildActivity(QuestionResultActivity.class, result).setup().get();
        assertEquals("职业规划", ((TextView) screen.findViewById(R.id.title_title_tv)).getText().toString());
        assertEquals("查看专业报告", ((TextView) screen.findViewById(R.id.bottom_tv)).getText().toString());
    }

    @Test
    public void theHrpPagesNeedAnAnswerAndTheLastPageOpensTheReport() throws Exception {
        // Rows for pages 1 to 6 of the cp0 system already exist before page 7 of 8 is opened
        // directly.
        for (int page = 1; page <= 6; page++) {
            Backend.store().insert("assessment_answers", Backend.obj("system", "cp0", "stringCode", "HRP001",
                    "page", String.valueOf(page), "complete", "", "answers", new JsonArray()));
        }
        Activity screen = startCP(0, "HRP001", 7);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("page 7", () -> "7/8".equals(counter.getText().toString()));
        // Next with nothing chosen is refused with a toast about unanswered questions, and the
        // page keeps showing its questions.
        slowClick(next(screen));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未答"));
        assertTrue(TestScreens.texts(screen.findViewById(R.id.questiong_rv)).contains("我能合理安排休息"));
        option(screen, 0, 1).performClick();
        slowClick(next(screen));
        until("page 8", () -> "8/8".equals(counter.getText().toString()));
        option(screen, 0, 0).performClick();
        slowClick(next(screen));
        // After page 8 the report opens as a web page whose URL is ReaderApi.getHRPResult for the
        // code.
        until("the report", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ReaderApi.getHRPResult("HRP001"), shadowOf(screen).getNextStartedActivity().getStringExtra("web_url"));
    }

    /** Fills the student form that the CP and ZZZS register screens share, all but the province. */
    static void fill(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.student_name)).setText(name);
        ((EditText) screen.findViewById(R.id.email)).setText("student@example.com");
        ((EditText) screen.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.school)).setText("杭州一中");
    }

    /** Picks the second province (浙江省) once the screen has read address.json. */
    static void pickProvince(Activity screen) {
        // The province list is read asynchronously, so the click is repeated until the dialog it
        // opens is a CPDialogView that is showing.
        until("the address list", () -> {
            screen.findViewById(R.id.province).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof CPDialogView && shown.isShowing();
        });
        ListView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.list_lv);
        // getView builds the row at position 1, and clicking that row picks its province.
        provinces.getAdapter().getView(1, null, provinces).performClick();
    }

    /** CPActivity as CommonViewHandlerUtils.gotoCP starts it. */
    private static Activity startCP(int type, String code, int page) {
        // A bare Activity stands in as gotoCP's caller, so the intent it starts can be caught and
        // replayed into CPActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonViewHandlerUtils.gotoCP(caller, type, code, page);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CPActivity.class, intent).setup().get();
    }

    private static void slowClick(Activity screen, int id) throws InterruptedException {
        slowClick(screen.findViewById(id));
    }

    /** A click a second after the last one: CommonUtil.isFastClick drops faster ones. */
    private static void slowClick(View view) throws InterruptedException {
        // The sleep is real time, so each slowClick adds a second to the test's run.
        Thread.sleep(1000);
        view.performClick();
    }
}
