/*
 * Exercises PlayerActivity for course 1 against the test server, with Robolectric's shadow media
 * player running 30-minute videos. open() registers the videos, signs user 1 in and waits for a
 * loaded, settled screen; pausedAfter advances the main looper's clock so playback runs. The tests
 * cover the catalog, failed and late course loads, the five-minute preview for an unpaid course,
 * exchange by a member, purchase through an unpaid order and the links out.
 */
package com.example.bzc.myteacher.reader.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.member.MemberCenterActivity;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.payment.PayCourseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/**
 * RecyclerView.getChildCount counts only rows laid out on screen, so a tall screen lets both
 * catalog rows be laid out where the first test counts them.
 */
@Config(qualifiers = "h800dp")
public class PlayerActivityTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens course 1 for user 1 (videos of 30 minutes) once its panel is chosen. */
    private PlayerActivity open() {
        // Each video URL is registered with a 1,800,000 ms duration (30:00) and no preparation
        // delay; a course whose videos list is empty registers nothing.
        for (Object video : server.find("courses", 1).getJSONArray("videos")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((JSONObject) video).getString("courseUrl")), new ShadowMediaPlayer.MediaInfo(1800000, 0));
        }
        signIn(1);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("courseId", 1)).setup().get();
        // A loaded courseVo alone is not enough: the wait also needs line and messageLayout to
        // stop sharing a visibility, which the helper treats as the panel for this user having
        // been picked.
        await(() -> activity.courseVo != null && activity.line.getVisibility() != activity.messageLayout.getVisibility());
        return activity;
    }

    /** Plays on for the given seconds and tells whether the player is paused then. */
    private static boolean pausedAfter(PlayerActivity activity, int seconds) {
        // idleFor moves the main looper's fake clock forward and runs every task that falls due,
        // so playback progress and any timed pause happen within the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return activity.videoPlayer.isPause();
    }

    /**
     * Builds a courseOwners row for user 1 and course 1 with the given type; aPaidCourse inserts
     * type 2, while a successful exchange is expected to leave one row of type 1.
     */
    private JSONObject owner(int type) {
        JSONObject row = new JSONObject();
        row.put("userId", 1);
        row.put("courseId", 1);
        row.put("type", type);
        return row;
    }

    @Test
    public void showsTheCoursePlaysTheFirstVideoAndSwitchesFromTheCatalog() {
        PlayerActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertEquals("李老师", text(root, R.id.teacher_name_tv));
        assertEquals("促销 ¥ 19.9", text(root, R.id.real_price_tv));
        assertEquals("立即购买", text(root, R.id.exchange_tv));
        assertEquals("第1讲 走进这本书", text(root, R.id.course_name_tv));
        assertFalse(pausedAfter(activity, 3));
        RecyclerView catalog = activity.findViewById(R.id.catalog_recycle);
        assertEquals(2, catalog.getChildCount());
        // Clicking the second catalog row switches the title and the description, and playback
        // must carry on after the switch.
        catalog.getChildAt(1).performClick();
        assertEquals("第2讲 读懂人物与主题", text(root, R.id.course_name_tv));
        assertEquals("《小王子》精读第2讲：读懂人物与主题。", text(root, R.id.content_tv));
        assertFalse(pausedAfter(activity, 3));
        click(activity, R.id.teacher_info_radio);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.teacher_info_layout).getVisibility());
    }

    @Test
    public void theCourseLoadTellsAFailureDropsALateAnswerAndTakesNoVideos() throws Exception {
        Intent course = new Intent().putExtra("courseId", 1);
        signIn(1);
        offline();
        Robolectric.buildActivity(PlayerActivity.class, course).setup();
        awaitToast("网络错误，请重试");
        online();
        // The second screen is created and destroyed while this thread holds the server's monitor,
        // so an answer the server gives under that monitor can only arrive after the destroy;
        // awaitRequestsDone lets it in, and the test requires the dead screen to ignore it.
        synchronized (server) {
            Robolectric.buildActivity(PlayerActivity.class, course).setup().pause().stop().destroy();
        }
        awaitRequestsDone();
        // open() reads the videos after this, so nothing is registered or played, and the title
        // falls back to the course's own name.
        server.find("courses", 1).put("videos", new JSONArray());
        assertEquals("《小王子》精读", text(open().getWindow().getDecorView(), R.id.course_name_tv));
    }

    @Test
    public void anUnpaidCoursePausesAtFiveMinutesWithTheTip() {
        PlayerActivity activity = open();
        // 299 s plus 2 s crosses the 300 s (five-minute) limit: the video is still playing just
        // before it and paused just after.
        assertFalse(pausedAfter(activity, 299));
        assertTrue(pausedAfter(activity, 2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_tip_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.player_play_tv).getVisibility());
        // The clock reads 05:00 because the pause lands on the limit, against the 30:00 registered
        // length; a further minute of idling must not resume it.
        assertEquals("05:00 / 30:00", text(activity.getWindow().getDecorView(), R.id.player_time_tv));
        assertTrue(pausedAfter(activity, 60));
    }

    @Test
    public void aPaidCoursePlaysOnWithoutTheExchangePanel() {
        // An owner row of type 2 hides the exchange panel, and 400 s, well past the 300 s limit,
        // still plays.
        server.insert("courseOwners", owner(2));
        PlayerActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.exchange_layout).getVisibility());
        assertFalse(pausedAfter(activity, 400));
    }

    @Test
    public void exchangeNeedsASuperMemberWithExchangesLeft() throws IOException {
        // User 1 becomes a member with a members row whose memberType and count the loop below
        // changes before each attempt.
        server.find("users", 1).put("member", true);
        JSONObject member = new JSONObject();
        member.put("userId", 1);
        member.put("memberType", 2);
        member = server.insert("members", member);
        PlayerActivity activity = open();
        assertTrue(pausedAfter(activity, 301));
        offline();
        click(activity, R.id.exchange_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_positive).performClick();
        awaitToast("网络错误，请重试");
        online();
        // The attempts run in order: memberType 1 with count 0 is refused as not a super member,
        // memberType 2 with count 0 as out of exchanges, and memberType 2 with count 1 succeeds;
        // each attempt opens a fresh dialog that the positive button closes.
        String[] answers = {"超级会员才能兑换课程", "兑换次数已用完", "兑换成功"};
        for (int i = 0; i < 3; i++) {
            member.put("memberType", i == 0 ? 1 : 2);
            member.put("count", i == 2 ? 1 : 0);
            click(activity, R.id.exchange_tv);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.custom_positive).performClick();
            assertFalse(dialog.isShowing());
            awaitToast(answers[i]);
        }
        // After the success the course plays past the limit, one owner row of type 1 exists, and
        // the count has gone from 1 to 0.
        assertEquals(View.GONE, activity.findViewById(R.id.exchange_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_play_tv).getVisibility());
        assertFalse(pausedAfter(activity, 400));
        assertEquals(1, server.where("courseOwners", "type", 1).size());
        assertEquals(0, member.getIntValue("count"));
    }

    @Test
    public void aNonMemberBuysThroughAnUnpaidOrder() {
        PlayerActivity activity = open();
        click(activity, R.id.exchange_tv);
        Intent intent = awaitStarted(activity);
        assertEquals(1, ((CourseVo) intent.getSerializableExtra("course_info")).getId());
        PayCourseActivity pay = Robolectric.buildActivity(PayCourseActivity.class, intent).setup().get();
        View root = pay.getWindow().getDecorView();
        assertEquals("《小王子》精读", text(root, R.id.goods_name_tv));
        assertEquals("¥ 19.9", text(root, R.id.goods_price_tv));
        click(pay, R.id.pay_btn);
        await(() -> "支付未完成，课程未购买".equals(text(root, R.id.pay_result_tv)));
        JSONObject order = server.where("orders", "courseId", 1).get(0);
        assertFalse(order.getBooleanValue("paid"));
        // A freshly opened player still stops at 301 s, since an unpaid order does not unlock the
        // course.
        assertTrue(pausedAfter(open(), 301));
    }

    @Test
    public void aMemberWhoIsNotASuperMemberBuysToo() {
        // Membership without any members row still shows the buy label and leads to
        // PayCourseActivity.
        server.find("users", 1).put("member", true);
        PlayerActivity activity = open();
        assertEquals("立即购买", text(activity.getWindow().getDecorView(), R.id.exchange_tv));
        click(activity, R.id.exchange_tv);
        assertEquals(PayCourseActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void memberBannerAndBookLinkOpenTheirScreens() {
        PlayerActivity activity = open();
        click(activity, R.id.message_layout);
        assertEquals(MemberCenterActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        click(activity, R.id.pass_tv);
        Intent intent = awaitStarted(activity);
        assertEquals(BookInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("bookId", 0));
    }
}
