/*
 * Robolectric tests of CommonUniversityDetailActivity's enrolment table for one major, run with a
 * student signed in. Rows are read by building each adapter view and joining its visible texts
 * with line breaks, so a row reads as a label followed by one value per year.
 */
package com.telnelio.bnjy.zhifen.activity.myservice;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonUniversityDetailActivityTest {

    @Before
    public void setUp() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
    }

    /** As the scheme screens open it for one major of a university in the scheme. */
    private static CommonUniversityDetailActivity open(String speciality) {
        Intent intent = new Intent().putExtra("batchNum", "本科批").putExtra("universityName", "上海交通大学")
                .putExtra("specialityName", speciality).putExtra("type", "GF");
        return Robolectric.buildActivity(CommonUniversityDetailActivity.class, intent).setup().get();
    }

    private static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void theTableShowsTheMajorsEnrolmentByYear() {
        CommonUniversityDetailActivity screen = open("计算机科学与技术");
        ListView table = screen.findViewById(R.id.speciality_list);
        // Row 0 is the year header; it is filled only once the reply arrives, which is what the
        // wait polls for.
        until("the enrolment", () -> row(table, 0).equals("年份\n2024\n2023\n2022\n"));
        assertEquals("计算机科学与技术", ((TextView) screen.findViewById(R.id.speciality_name_tv)).getText().toString());
        // Eight rows: the year header plus seven measures, each read the same way.
        assertEquals(8, table.getAdapter().getCount());
        assertEquals("最低提档分\n569\n567\n564\n", row(table, 2));
        assertEquals("平均排名\n1470\n1470\n1470\n", row(table, 7));
    }

    @Test
    public void aMajorWithoutEnrolmentKeepsTheBlankTableAndSaysSo() {
        // For a major without enrolment a toast says so, and the header row keeps only its label.
        ListView table = open("汉语言文学").findViewById(R.id.speciality_list);
        until("the message", () -> "暂无该专业的招生信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("年份\n", row(table, 0));
    }
}
