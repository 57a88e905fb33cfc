/*
 * Covers the login screen: what it does on start with or without a stored session, where a
 * successful sign-in leads, and the checks made before any request is sent. typeIn fills both
 * fields on a fresh LoginActivity and taps login. stored reads what the app kept in its shared
 * preferences, and the tests expect an empty string where nothing was kept. Outcomes are checked
 * through the next started activity, toasts, the server's session map and its request counter.
 */
package com.example.bzc.myteacher.reader.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.setting.SecondPerfectActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private LoginActivity typeIn(String mobile, String password) {
        // Each call builds a new activity, so a second call never sees fields typed in an earlier
        // one.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mobile_edit)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        click(activity, R.id.login_btn);
        return activity;
    }

    private static String stored(String key) {
        return SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), key);
    }

    @Test
    public void nothingStoredShowsTheLoginScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aStoredSessionOpensMainAtTheStartOnly() {
        signIn(1);
        // Launched with ACTION_MAIN and a stored session, the screen starts MainActivity and
        // finishes. Built without that action it stays open, so the skip only happens at app
        // start.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(!Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void seedAccountSignsInAndOpensTheHomeTab() {
        LoginActivity activity = typeIn("13800000001", "123456");
        Intent intent = awaitStarted(activity);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The stored token must be one of the server's current sessions, and the stored user JSON
        // must belong to the seed user.
        assertTrue(server.sessions.containsKey(stored("access_token")));
        assertEquals("小明", JSON.parseObject(stored("user_info")).getString("username"));
        // Building Main from the intent the login started checks that it opens on the home tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.home_radio)).isChecked());
    }

    @Test
    public void aUserWithoutSchoolCompletesTheProfileFirst() {
        // User 2 has no school yet, so login leads to the profile step and passes the name and
        // birthday on as extras.
        Intent intent = awaitStarted(typeIn("13800000002", "123456"));
        assertEquals(SecondPerfectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小红", intent.getStringExtra("name"));
        assertEquals("2016-03-08", intent.getStringExtra("birthday"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        typeIn("13800000001", "wrong");
        awaitToast("手机号或密码错误");
        assertEquals("", stored("access_token"));
        assertEquals("", stored("user_info"));
    }

    @Test
    public void emptyFieldsSendNoRequest() {
        // The empty-field toasts appear at once without any wait, and across both attempts the
        // server's request count stays at 0.
        typeIn("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        typeIn("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests.get());
    }
}
