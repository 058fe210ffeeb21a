package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/**
 * Test helper for the scheme screens: a student signed in with the service gates the login screen
 * stores (state, contract and the kind of gaokao), the screen an activity starts, taps by the
 * text shown, and one bound row of a list.
 */
public final class SchemeScreens {
    private SchemeScreens() {
    }

    public static void signIn(String studentCode) {
        TestScreens.fresh();
        TestScreens.signIn(studentCode);
        JsonObject user = Backend.store().find("users", "studentCode", studentCode);
        SharePreferenceUtil.saveState(user.get("serviceId").getAsInt());
        SharePreferenceUtil.saveCurrentPersonGBType(user.get("type").getAsInt());
        SharePreferenceUtil.saveCurrentContractType(user.get("contractType").getAsInt());
        SharePreferenceUtil.saveTeacherId(user.get("teacherID").getAsString());
    }

    /** Starts, the way Android would, the screen that this one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown view whose text is this (or its nearest clickable parent). */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    public static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    /** Taps the button of the dialog on top. */
    public static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), text);
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Row position of a list (headers not counted), bound by the list's own adapter. */
    public static View row(ListView list, int position) {
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return adapter.getView(position, null, list);
    }

    /** The texts of all rows of a list. */
    public static String rows(ListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) out.append(TestScreens.texts(adapter.getView(i, null, list))).append("--\n");
        return out.toString();
    }
    /**
     * Expands row position of an editor's universities once its majors have come, gives the
     * university the first priority offered, and returns the expanded row.
     */
    public static View expandWithFirstPriority(ListView schools, int position) {
        row(schools, position).findViewById(R.id.usiversity_show_layout).performClick();
        TestScreens.until("its majors", () -> ((ViewGroup) row(schools, position).findViewById(R.id.select_major_setting_layout)).getChildCount() > 0);
        View open = row(schools, position);
        open.findViewById(R.id.volunteer_setting_btn).performClick();
        pickFirstChoice();
        return open;
    }

    /** Taps the first choice of the priority dialog on top (its row 0 is 不选择). */
    public static void pickFirstChoice() {
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.list_lv);
        choices.getAdapter().getView(1, null, choices).performClick();
    }

    /** Waits until an editor knows that schemes may be sent now (its send window reply has come). */
    public static void sendWindowOpen(Activity editor) {
        TestScreens.until("the send window", () -> ReflectionHelpers.<Integer>getField(editor, "submitPlan") != 0);
    }
}
