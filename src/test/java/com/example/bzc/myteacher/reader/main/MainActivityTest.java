/*
 * Drives the main screen through Robolectric against the test server that AppTest provides. It
 * covers tab switching, replies that arrive after the screen is destroyed, logout racing a profile
 * request, and storing the keywords and guide links in shared preferences. The `start` helper
 * signs user 1 in before building a fully set-up MainActivity. `stored` reads back what the app
 * wrote to preferences. Replies come in off the main thread, so tests poll with `await` or
 * `awaitRequestsDone` instead of asserting right away.
 */
package com.example.bzc.myteacher.reader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    static String stored(String key) {
        return SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), key);
    }

    private MainActivity start() {
        signIn(1);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the one tab fragment that is not hidden, or null if all three are hidden. The
     * assertion inside the loop fails as soon as a second visible fragment turns up, so each call
     * also checks that the tabs are mutually exclusive.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : new Fragment[]{activity.homeFragment, activity.classFragment, activity.mineFragment}) {
            if (!fragment.isHidden()) {
                assertEquals(null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void repliesThatComeAfterTheScreenIsGoneAreDropped() throws Exception {
        signIn(1);
        // The server holds its answers until the screen is gone.
        synchronized (server) {
            // The whole lifecycle runs to destroy while the server's lock is held. Any request
            // sent during setup can therefore only be answered after the activity is gone, and the
            // test passes if handling those late replies throws nothing.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        awaitRequestsDone();
    }

    @Test
    public void aUserInfoReplyAfterLogoutDoesNotSignTheUserInAgain() throws Exception {
        MainActivity activity = start();
        awaitRequestsDone();
        activity.findViewById(R.id.logout_btn).performClick();
        // The request count is recorded before opening the mine tab. The loop below can then wait
        // for that tab's user-info request to go out before logout is confirmed, which creates the
        // race this test targets.
        int requests = server.requests.get();
        activity.findViewById(R.id.mine_radio).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        while (server.requests.get() == requests) {
            Thread.sleep(10);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_positive).performClick();
        // Waits first for the confirmed logout to clear the token, then for every pending request.
        // A late user-info reply has then had its chance to write user_info back.
        while (!stored("access_token").isEmpty()) {
            Thread.sleep(10);
        }
        awaitRequestsDone();
        assertEquals("", stored("user_info"));
    }

    @Test
    public void tabsSwitchByHidingAndShowing() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof HomeFragment);
        click(activity, R.id.class_radio);
        assertTrue(shown(activity) instanceof ClassFragment);
        click(activity, R.id.mine_radio);
        assertTrue(shown(activity) instanceof MineFragment);
        // Tapping the shop radio leaves the mine fragment on screen, so that tab swaps in no
        // fragment of its own.
        click(activity, R.id.shop_radio);
        assertTrue(shown(activity) instanceof MineFragment);
        click(activity, R.id.home_radio);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void startStoresKeywordsAndTheStudentLinks() {
        start();
        await(() -> !stored("key_words").isEmpty() && !stored("h5_guide").isEmpty());
        assertEquals(server.db.getJSONObject("keywords"), JSON.parseObject(stored("key_words")));
        assertEquals("https://m.reader.example/#/noviceGuideStudent", stored("h5_guide"));
        assertEquals("", stored("h5_teacher_guide"));
        assertEquals("", stored("h5_shop"));
    }

    @Test
    public void keywordsAreRewrittenOnlyForANewVersion() throws Exception {
        String old = "{\"version\":\"1\",\"words\":[\"旧词\"]}";
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "key_words", old);
        start();
        awaitRequestsDone();
        // The seeded keywords carry version 1 and survive a start unchanged. Once the server's
        // version becomes 2, the next start replaces them, and the old word disappears.
        assertEquals(old, stored("key_words"));

        server.db.getJSONObject("keywords").put("version", "2");
        start();
        await(() -> "2".equals(JSON.parseObject(stored("key_words")).getString("version")));
        assertFalse(stored("key_words").contains("旧词"));
    }
}
