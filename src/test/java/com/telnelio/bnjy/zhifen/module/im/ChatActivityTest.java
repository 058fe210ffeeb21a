/*
 * Drives ChatActivity and related screens against the in-process EMClient and the Backend store.
 * signIn, run before each test, resets the app, signs the student in, grants permissions and logs
 * in to chat. signOut, run after each test, destroys every chat screen opened through open and
 * logs out. open goes through CommonViewHandlerUtils.gotoChat, and receive puts a peer's message
 * into the student's conversation. Copies of sent messages are read from the store's im_messages
 * table by msgType. IMSettingActivityTest and IMHelperTest reuse these static helpers and this
 * class's setup and teardown.
 */
package com.telnelio.bnjy.zhifen.module.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.im.activity.ContextMenuActivity;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.PDFViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;

/** I1: chatting with an adviser through ChatActivity and IMFragment, on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * One id serves as the saved IM id, the chat login name and the recipient in receive, so all
     * three refer to the same account.
     */
    public static final String ME = "13800000001";
    /**
     * A callback that drops every result. Login, logout and deletion outcomes are judged later
     * from the screen and the store, not from here.
     */
    public static final EMCallBack IGNORED = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onProgress(int progress, String status) {
        }

        @Override
        public void onError(int code, String error) {
        }
    };

    /** Student 20200001 signed in to the app and to chat, as the login screen leaves it. */
    @Before
    public void signIn() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        SharePreferenceUtil.saveIMId(ME);
        // The camera, microphone and storage permissions are granted up front, so the picture and
        // voice paths run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The chat login uses the same id saved to preferences just above.
        EMClient.getInstance().login(ME, "123456", IGNORED);
    }

    /** Chat screens opened by the test, closed after it (the kit keeps those in front). */
    private static final List<ActivityController<ChatActivity>> OPENED = new ArrayList<>();

    @After
    public void signOut() {
        // Each opened screen goes through pause, stop and destroy, so none stays in front into the
        // next test.
        for (ActivityController<ChatActivity> chat : OPENED) {
            chat.pause().stop().destroy();
        }
        OPENED.clear();
        EMClient.getInstance().logout(true, IGNORED);
    }

    /** Opens the chat with this peer the way every caller does (CommonViewHandlerUtils.gotoChat). */
    public static ActivityController<ChatActivity> open(String userId, String userName) {
        // A bare Activity acts as the caller only so the Intent that gotoChat starts can be
        // captured and reused.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonViewHandlerUtils.gotoChat(caller, userId, userName);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        OPENED.add(chat);
        // The condition is already true, so this call matters only for whatever TestScreens.until
        // does before its first check.
        TestScreens.until("the conversation", () -> true);
        // Clearing the app's started-activity list keeps later getNextStartedActivity checks to
        // what the test itself triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return chat;
    }

    /** A message from the peer to the signed-in student, as the chat server would deliver it. */
    public static EMMessage receive(String from, String text, String... attributes) {
        // The message is created as sent to ME and then given the peer as sender, so it reads as
        // the peer writing to the student.
        EMMessage message = EMMessage.createTxtSendMessage(text, ME);
        message.setFrom(from);
        // Attributes come in key, value pairs, e.g. ("type", "report", "scheme", json) sets two
        // attributes. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < attributes.length; i += 2) {
            message.setAttribute(attributes[i], attributes[i + 1]);
        }
        // Sending through the chat manager is what places it in the conversation with the peer,
        // which later tests look up by the peer id.
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    private static String shown(Activity activity) {
        TestScreens.until("the screen", () -> true);
        return TestScreens.texts(activity.getWindow().getDecorView());
    }

    /**
     * Rows the app copied to its server, filtered by kind: "txt", "img" or "audio".
     */
    private static List<JsonObject> copies(String msgType) {
        return Backend.store().where("im_messages", "msgType", msgType);
    }

    @Test
    public void typedTextIsShownAndCopiedToTheAppServer() {
        ChatActivity chat = open("T001", "陈老师").get();
        assertTrue(shown(chat).contains("陈老师"));
        ((EditText) chat.findViewById(R.id.ease_input)).setText("请问志愿怎么填");
        chat.findViewById(R.id.ease_send).performClick();
        // The copy reaches the store later than the click, so the test waits for it rather than
        // checking at once.
        TestScreens.until("the copy on the server", () -> !copies("txt").isEmpty());
        JsonObject copy = copies("txt").get(0);
        assertEquals("请问志愿怎么填", copy.get("msgContent").getAsString());
        assertEquals(ME, copy.get("fromUserId").getAsString());
        assertEquals("T001", copy.get("toUserId").getAsString());
        assertTrue(shown(chat).contains("请问志愿怎么填"));
    }

    /** The bytes at an address, fetched through the proxy setting (the stand-in). */
    private static byte[] fetch(String address) throws Exception {
        // Opens the URL with java.net.URL, so the stored path must be a fetchable address.
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aPickedPictureAndAHeldVoiceAreUploadedAndCopiedToTheAppServer() throws Exception {
        ChatActivity chat = open("T001", "陈老师").get();
        File picture = Files.createTempFile("picked", ".png").toFile();
        // A small file whose exact bytes must come back unchanged from the uploaded copy.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chat.findViewById(R.id.ease_picture).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Answers the picker with the temp file's Uri, as if the user had chosen it.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        View talk = chat.findViewById(R.id.ease_voice);
        // Down at 0 ms and up at 3000 ms hold the talk button for three seconds, which the
        // recording length of 3 below reflects.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0, 0, 0));
        TestScreens.until("the copies on the server", () -> !copies("img").isEmpty() && !copies("audio").isEmpty());
        JsonObject image = copies("img").get(0);
        assertEquals(picture.getName(), image.get("msgContent").getAsString());
        assertEquals("T001", image.get("toUserId").getAsString());
        // The uploaded picture's bytes must equal the picked file's bytes.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(image.get("path").getAsString()));
        // The voice message is the last one in the conversation with the adviser, so it was sent
        // after the picture.
        EMMessage voice = EMClient.getInstance().chatManager().getConversation("T001").getLastMessage();
        EMVoiceMessageBody recording = (EMVoiceMessageBody) voice.getBody();
        assertEquals(3, recording.getLength());
        assertArrayEquals(Files.readAllBytes(new File(recording.getLocalUrl()).toPath()),
                fetch(copies("audio").get(0).get("path").getAsString()));
        // The two placeholders stand for the picture and the voice, on consecutive lines in that
        // order.
        assertTrue(shown(chat).contains("[图片]\n[语音]"));
    }

    @Test
    public void theQuestionTabClearsTheRobotChatAndGreetsTheRobot() {
        // An earlier robot message is stored first, so the test can show that opening the tab
        // clears it.
        receive("robot1", "上次的回答", "type", "robot");
        FinalMainActivity main = Robolectric.buildActivity(FinalMainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        Intent robot = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), robot.getComponent().getClassName());
        assertEquals("robot1", robot.getStringExtra("userId"));
        assertEquals("问答", robot.getStringExtra("userName"));
        // After the tab, the robot conversation holds only the greeting, and the earlier message
        // is gone.
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation("robot1").getAllMessages();
        assertEquals(1, messages.size());
        assertEquals("你好", ((EMTextMessageBody) messages.get(0).getBody()).getMessage());
    }

    @Test
    public void sendingWhileSignedOutOfChatSaysSoAndCopiesNothing() {
        // Logging out first makes the send fail; the failure toast appears and no copy reaches the
        // store.
        EMClient.getInstance().logout(true, IGNORED);
        ChatActivity chat = open("T001", "陈老师").get();
        ((EditText) chat.findViewById(R.id.ease_input)).setText("在吗");
        chat.findViewById(R.id.ease_send).performClick();
        TestScreens.until("the error", () -> "用户登录聊天服务器失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(copies("txt").isEmpty());
    }

    @Test
    public void aReportOpensItsSchemeAndALinkItsFile() {
        // The report's text is its scheme number, and its "scheme" attribute carries JSON. The
        // scheme screen takes scoreFrom as mixScore and submitPlan as an int extra.
        receive("T001", "NZF2024001", "type", "report", "scheme", "{\"schemeNo\":\"NZF2024001\",\"schemeType\":0,"
                + "\"sendState\":0,\"readState\":0,\"teacherId\":\"T001\",\"showYears\":\"2024\",\"scoreFrom\":\"540\","
                + "\"scoreTo\":\"560\",\"timeFrom\":\"2024-06-27\",\"timeTo\":\"2024-07-02\",\"submitPlan\":12}");
        receive("T001", "录取方案.pdf", "type", "link", "path", "http://203.0.113.10:8081/files/plan.pdf");
        ChatActivity chat = open("T001", "陈老师").get();
        ListView list = chat.findViewById(R.id.ease_message_list);
        // Child 0 is the report, received first; child 1 is the link.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent scheme = shadowOf(chat).getNextStartedActivity();
        assertEquals(SchemeCheckActivity.class.getName(), scheme.getComponent().getClassName());
        assertEquals("NZF2024001", scheme.getStringExtra("schemeNo"));
        assertEquals("540", scheme.getStringExtra("mixScore"));
        assertEquals(12, scheme.getIntExtra("submitPlan", 0));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent file = shadowOf(chat).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("http://203.0.113.10:8081/files/plan.pdf", file.getStringExtra("pdf_url"));
        assertTrue(file.getBooleanExtra("isPdf", false));
        // A link gets no copy/delete menu.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** Long press, the menu screen, and its answer handed back to the chat. */
    private static void pickFromMenu(ChatActivity chat, int position, int item) {
        ListView list = chat.findViewById(R.id.ease_message_list);
        // The long press starts ContextMenuActivity for a result. The menu is built, one item is
        // clicked, the menu must finish, and its result code is handed back with no data Intent.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ContextMenuActivity.class.getName(), request.intent.getComponent().getClassName());
        ActivityController<ContextMenuActivity> menu = Robolectric.buildActivity(ContextMenuActivity.class, request.intent).setup();
        menu.get().findViewById(item).performClick();
        assertTrue(menu.get().isFinishing());
        menu.pause().stop().destroy();
        shadowOf(chat).receiveResult(request.intent, shadowOf(menu.get()).getResultCode(), null);
    }

    @Test
    public void theMenuCopiesOrDeletesAMessage() {
        receive("T001", "高考加油", "type", "txt");
        receive("T001", "记得交材料", "type", "txt");
        ChatActivity chat = open("T001", "陈老师").get();
        // Copying message 0 puts its text on the clipboard and shows a success toast.
        pickFromMenu(chat, 0, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("高考加油", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Deleting message 1 removes it from the list and from the conversation, leaving one
        // message.
        pickFromMenu(chat, 1, R.id.delete);
        assertFalse(shown(chat).contains("记得交材料"));
        assertTrue(shown(chat).contains("高考加油"));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("T001").getAllMessages().size());
    }

    @Test
    public void handingOverOpensTheHumanAgentsChat() {
        ChatActivity chat = open("robot1", "问答").get();
        // The hand-over button finishes the robot chat and starts a chat with the fixed
        // human-agent id and name.
        chat.findViewById(R.id.ease_change_chat).performClick();
        assertTrue(chat.isFinishing());
        Intent agent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), agent.getComponent().getClassName());
        assertEquals("kefu1", agent.getStringExtra("userId"));
        assertEquals("人工客服", agent.getStringExtra("userName"));
    }
}
