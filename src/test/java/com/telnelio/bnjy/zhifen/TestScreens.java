package com.telnelio.bnjy.zhifen;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.base.Constants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * Test helper: the backend stand-in from its seed data, a student signed in the way the login
 * screen stores it, and waiting on the main looper for the replies.
 */
public final class TestScreens {
    private TestScreens() {
    }

    /** Starts the stand-in from its seed data, with nobody signed in. */
    public static void fresh() {
        Backend.start();
        Backend.store().reset();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Constants.PACKAGENAME, Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("province_ls", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Stores the login of the stand-in's user with this student code, as the login screen does. */
    public static void signIn(String studentCode) {
        JsonObject user = Backend.store().find("users", "studentCode", studentCode);
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(Constants.PACKAGENAME, Context.MODE_PRIVATE).edit();
        editor.putString("userName", user.get("mobileNo").getAsString());
        editor.putString("gb_mobileNo", user.get("mobileNo").getAsString());
        for (String field : new String[]{"studentCode", "subjectType", "provinceId", "provinceName", "pShort"}) {
            editor.putString(field, user.get(field).getAsString());
        }
        editor.commit();
    }

    /** Runs the main looper until the condition holds (replies come back on io threads), at most 10 s. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts shown under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
