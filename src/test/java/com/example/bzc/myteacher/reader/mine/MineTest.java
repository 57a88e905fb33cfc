/*
 * Tests the "mine" tab and the screens it leads to, all against the shared test server and
 * preferences from AppTest. Covered are the profile fields and row navigation, logout through a
 * confirm dialog, sharing, the level ladder, the point history, and exchanging shop orders for
 * seeds. Server data is changed through `server.find` and `server.insert` before a screen loads,
 * so the screen's first request sees it. Asynchronous results are awaited through toasts, dialogs
 * or stored preferences.
 */
package com.example.bzc.myteacher.reader.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.member.MemberCenterActivity;
import com.example.bzc.myteacher.reader.setting.SettingActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.ExchangeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class MineTest extends AppTest {

    /**
     * Reads the text of a view found under any root, such as a list row. The cast throws if the id
     * does not point to a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String stored(String key) {
        return SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), key);
    }

    /**
     * Builds MainActivity and selects the mine tab. Callers sign in before calling it so the
     * profile request is authorised.
     */
    private MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mine_radio);
        return main;
    }

    @Test
    public void mineTabShowsTheServersProfileAgainOnEachVisitAndOpensEachRow() {
        signIn(1);
        server.find("users", 1).put("username", "小明同学");
        MainActivity main = mineTab();
        await(() -> "小明同学".equals(text(main, R.id.mine_name)));
        assertEquals("13800000001", text(main, R.id.mine_id));
        assertEquals("5.0", text(main, R.id.mine_read_words_num));
        assertEquals("三年级", text(main, R.id.mine_grade));
        assertEquals("阳光小学", text(main, R.id.mine_school));
        // Renaming the user on the server and then leaving and re-entering the tab must show the
        // new name, which proves that each visit fetches the profile again.
        server.find("users", 1).put("username", "明明");
        click(main, R.id.home_radio);
        click(main, R.id.mine_radio);
        await(() -> "明明".equals(text(main, R.id.mine_name)));

        // This array and `screens` are parallel: clicking rows[i] must start screens[i]. Three
        // different rows lead to WebViewActivity.
        int[] rows = {R.id.member_layout, R.id.my_level_layout, R.id.my_course_layout, R.id.mine_visit_layout,
                R.id.mine_help_layout, R.id.mine_feedback_layout, R.id.exchange_point_layout, R.id.my_pass_layout,
                R.id.point_detail_layout, R.id.mine_setting_layout};
        Class<?>[] screens = {MemberCenterActivity.class, MyLevelActivity.class, MyCourseActivity.class, WebViewActivity.class,
                WebViewActivity.class, WebViewActivity.class, ExchangePointActivity.class, MyPassActivity.class,
                PointDetailActivity.class, SettingActivity.class};
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The empty loop above drains every intent started so far, so each getNextStartedActivity
        // in this loop sees only the screen opened by that click.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutAsksFirstThenClearsTheSessionEverywhere() {
        signIn(1);
        String token = stored("access_token");
        MainActivity main = mineTab();
        click(main, R.id.logout_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog, and the main screen stays open.
        dialog.findViewById(R.id.custom_negative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        click(main, R.id.logout_btn);
        dialog.findViewById(R.id.custom_positive).performClick();
        // Confirming starts LoginActivity and finishes the main screen. Clearing user_info and
        // access_token happens asynchronously, hence the await. The old token must then be gone
        // from the server's session map too.
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        await(() -> stored("user_info").isEmpty() && stored("access_token").isEmpty());
        assertFalse(server.sessions.containsKey(token));
    }

    @Test
    public void shareSendsTheCardToTheShareServiceAndShowsItsAnswer() {
        signIn(1);
        MainActivity main = mineTab();
        click(main, R.id.share_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.share_content_tv).getVisibility());
        // Sharing to WeChat fails in this environment, shown by the failure toast, and the dialog
        // is dismissed either way.
        dialog.findViewById(R.id.share_wechat).performClick();
        awaitToast("失败，请重新");
        assertFalse(dialog.isShowing());
    }

    /**
     * Sets user 1's word count before the level screen loads, then waits until the level name is
     * filled in. An empty name means the reply has not been applied yet.
     */
    private MyLevelActivity level(double words) {
        signIn(1);
        server.find("users", 1).put("studentWordsCount", words);
        MyLevelActivity activity = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        await(() -> !text(activity, R.id.tv_level_name).isEmpty());
        return activity;
    }

    @Test
    public void levelShowsTheRankTheNextOneAndMarksTheUserOnTheLadder() {
        MyLevelActivity activity = level(5.0);
        assertEquals("书童", text(activity, R.id.tv_level_name));
        assertEquals("书生", text(activity, R.id.tv_next_level));
        assertEquals("5.0", text(activity, R.id.tv_need_read));
        RelativeLayout ladder = activity.findViewById(R.id.ll_level);
        // Six rungs plus the marker view. The marker is child 0 and is placed right of the view
        // whose id is 1, putting 5.0 words at the first rung.
        assertEquals(6 + 1, ladder.getChildCount());
        TextView mark = (TextView) ladder.getChildAt(0);
        assertTrue(mark.getText().toString().contains("已读5.0万字"));
        assertEquals(1, ((RelativeLayout.LayoutParams) mark.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF]);
    }

    @Test
    public void levelTellsAFailedLoadAndDropsAnAnswerAfterItCloses() throws Exception {
        signIn(1);
        // The offline load ends in the network-error toast. The second activity is then destroyed
        // while the server is locked. The request count of 1 shows the offline attempt never
        // reached the server and only the second screen's request did.
        offline();
        Robolectric.buildActivity(MyLevelActivity.class).setup();
        awaitToast("网络错误，请重试");
        online();
        synchronized (server) {
            Robolectric.buildActivity(MyLevelActivity.class).setup().pause().stop().destroy();
        }
        awaitRequestsDone();
        assertEquals(1, server.requests.get());
    }

    @Test
    public void pointDetailShowsTheTotalsAndTheNewestChangeFirst() {
        signIn(1);
        // Two records for user 1. The May record must be listed first because it is newer.
        server.insert("pointRecords", JSON.parseObject("{\"userId\":1,\"title\":\"购书兑换\",\"point\":0,\"seed\":3,\"time\":\"2024-04-01 10:00\"}"));
        server.insert("pointRecords", JSON.parseObject("{\"userId\":1,\"title\":\"闯关成功\",\"point\":10,\"seed\":1,\"time\":\"2024-05-01 10:00\"}"));
        PointDetailActivity activity = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        // The totals 100 and 5 do not equal the sums of the two records (10 points, 4 seeds), so
        // these fields show user 1's balances rather than adding up the list.
        await(() -> "100".equals(text(activity, R.id.point_total_tv)));
        assertEquals("5", text(activity, R.id.seed_total_tv));
        LinearLayout list = activity.findViewById(R.id.point_list_layout);
        assertEquals(server.where("pointRecords", "userId", 1).size(), list.getChildCount());
        assertEquals("闯关成功", text(list.getChildAt(0), R.id.point_title_tv));
        // The amount line joins points and seeds. The second row's zero points are left out,
        // leaving only its seeds.
        assertEquals("积分+10 阅芽+1", text(list.getChildAt(0), R.id.point_amount_tv));
        assertEquals("阅芽+3", text(list.getChildAt(1), R.id.point_amount_tv));
    }

    /**
     * Each call builds a fresh exchange screen, types the order number and taps exchange. The
     * reply, if any, arrives asynchronously.
     */
    private ExchangePointActivity exchange(String orderNo) {
        ExchangePointActivity activity = Robolectric.buildActivity(ExchangePointActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.order_num_edit)).setText(orderNo);
        click(activity, R.id.exchange_btn);
        return activity;
    }

    @Test
    public void exchangeRefusesEmptyUnknownAndGroupOrders() {
        signIn(1);
        server.insert("shopOrders", JSON.parseObject("{\"orderNo\":\"G1\",\"seed\":3,\"group\":true}"));
        // A blank number is refused before any request: the toast is already set when exchange
        // returns, and the server has counted no requests.
        ExchangePointActivity activity = exchange(" ");
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests.get());
        exchange("NO-SUCH");
        awaitToast("订单号不存在");
        // A group order opens a dialog. Its positive button starts a dial intent from the
        // application context, and the notice link opens the ExchangeDialog.
        exchange("G1");
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_positive).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000000", dial.getDataString());
        click(activity, R.id.notice_tv);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExchangeDialog);
    }

    @Test
    public void aShopOrderCreditsItsSeedsOnce() throws IOException {
        signIn(1);
        server.insert("shopOrders", JSON.parseObject("{\"orderNo\":\"A100\",\"seed\":3}"));
        // The offline attempt fails without crediting anything. The online attempt succeeds and
        // finishes the screen, and a third attempt is refused. Seeds go from 5 to 8, so the
        // order's 3 seeds were credited exactly once.
        offline();
        exchange("A100");
        awaitToast("网络错误，请重试");
        online();
        ExchangePointActivity activity = exchange("A100");
        awaitToast("兑换成功");
        assertTrue(activity.isFinishing());
        exchange("A100");
        awaitToast("该订单已兑换");
        assertEquals(8, server.find("users", 1).getIntValue("seed"));
    }
}
