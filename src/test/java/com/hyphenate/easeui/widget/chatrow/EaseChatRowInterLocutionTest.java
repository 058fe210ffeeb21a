/*
 * Robolectric test of the robot chat's question-and-answer rows. It queues two interlocution
 * messages from robot1 through ChatActivityTest, opens the chat, and checks the texts and clicks
 * of the first two list rows. The first message carries three entries, of which only two show
 * inline next to a more link. The second carries none and shows no more link.
 */
package com.hyphenate.easeui.widget.chatrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.module.im.ChatActivity;
import com.telnelio.bnjy.zhifen.module.im.ChatActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** I4: the robot's question-and-answer rows in the robot chat. */
@RunWith(RobolectricTestRunner.class)
public class EaseChatRowInterLocutionTest {
    /**
     * Used here only for its sign-in and sign-out around each test; receive and open are called
     * statically.
     */
    private final ChatActivityTest chat = new ChatActivityTest();

    @Before
    public void signIn() {
        chat.signIn();
    }

    @After
    public void signOut() {
        chat.signOut();
    }

    /**
     * Builds one ildata entry as JSON whose title and path both end in i, so entry(2) gives a
     * title ending in 2 and a path ending in /answer/2, which the click assertions below match.
     */
    private static String entry(int i) {
        return "{\"title\":\"问题" + i + "\",\"path\":\"http://203.0.113.20:8084/answer/" + i + "\"}";
    }

    @Test
    public void anAnswerShowsTwoQuestionsInlineAndAllOfThemUnderMore() {
        // Both messages arrive before the chat opens, so the list already holds them as rows 0 and
        // 1 when the screen is built.
        ChatActivityTest.receive("robot1", "{\"ilmsg\":\"您可能想问\",\"ildata\":[" + entry(1) + "," + entry(2) + ","
                + entry(3) + "]}", "type", "interlocution");
        ChatActivityTest.receive("robot1", "{\"ilmsg\":\"没有找到答案\",\"ildata\":[]}", "type", "interlocution");
        ChatActivity screen = ChatActivityTest.open("robot1", "问答").get();
        ListView list = screen.findViewById(R.id.ease_message_list);
        String first = TestScreens.texts(list.getChildAt(0));
        assertTrue(first, first.contains("您可能想问") && first.contains("问题1") && first.contains("问题2") && first.contains("更多"));
        assertFalse(first.contains("问题3"));
        String second = TestScreens.texts(list.getChildAt(1));
        assertTrue(second.contains("没有找到答案"));
        assertFalse(second.contains("更多"));

        // Tapping an inline title starts an ACTION_VIEW intent whose data is that entry's path.
        clickText(list.getChildAt(0), "问题2");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://203.0.113.20:8084/answer/2", opened.getDataString());

        // The third entry is reachable only through the dialog that more_ll opens, so it is
        // clicked inside the dialog's decor view.
        list.getChildAt(0).findViewById(R.id.more_ll).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more.isShowing());
        clickText(more.getWindow().getDecorView(), "问题3");
        assertEquals("http://203.0.113.20:8084/answer/3", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /**
     * Clicks the first touchable TextView under root whose text equals text exactly, then stops;
     * when none matches, it fails with an AssertionError naming the missing text.
     */
    private static void clickText(View root, String text) {
        for (View view : root.getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
