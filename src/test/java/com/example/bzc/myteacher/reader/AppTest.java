package com.example.bzc.myteacher.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import reader.server.ApiServer;

/**
 * Base of the app's tests: a fresh stand-in server per test (reader.api points the app at it),
 * the preferences cache emptied, and waits that run the main looper while requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("reader.api", server.origin());
        Field cache = SharePreferenceUtil.class.getDeclaredField("sharedPreferences");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points the app at a port where nothing listens, so that its requests fail; online() undoes it. */
    protected void offline() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("reader.api", "http://127.0.0.1:" + socket.getLocalPort());
    }

    protected void online() {
        System.setProperty("reader.api", server.origin());
    }

    /** Signs the user with this id in, as LoginActivity leaves it: token and user_info stored. */
    protected JSONObject signIn(int userId) {
        String token = ApiServer.newToken();
        server.sessions.put(token, userId);
        JSONObject user = ApiServer.userJson(server.find("users", userId));
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "access_token", token);
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", user.toJSONString());
        return user;
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Waits until every request sent so far has been answered and its callback has run. */
    protected static void awaitRequestsDone() throws Exception {
        Field pool = ThreadUtil.class.getDeclaredField("executor");
        pool.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(ThreadUtil.getInstance());
        Field client = Class.forName("com.example.bzc.myteacher.reader.http.HttpRequest").getDeclaredField("CLIENT");
        client.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        int[] idleChecks = {0};
        await(() -> (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
                && dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0 ? ++idleChecks[0] : (idleChecks[0] = 0)) >= 5);
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
