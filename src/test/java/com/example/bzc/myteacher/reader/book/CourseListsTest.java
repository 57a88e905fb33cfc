/*
 * Tests the course list and the user's own courses: their grade and category filters are chosen
 * through a popup, and the course list pages through a pull-to-refresh layout. list waits until
 * the shared refreshLayout_recyclerView holds a given number of rows. popRow reads a row of the
 * latest popup and checks its marked color. Filters are switched by clicking popup rows, and each
 * switch reloads the list from the per-test API server. offline and online from AppTest make
 * single loads fail to check the network-error toast. own inserts courseOwners rows before
 * sign-in, so the server holds them when the screen first loads.
 */
package com.example.bzc.myteacher.reader.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.mine.MyCourseActivity;
import com.example.bzc.myteacher.reader.player.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class CourseListsTest extends AppTest {

    /**
     * Polls until the adapter reaches exactly count; a count the list never reaches ends in the
     * thirty-second timeout.
     */
    private static RecyclerView list(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.refreshLayout_recyclerView);
        await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The row of the open ColumnPopWindow; asserts whether it is the marked one. */
    private static TextView popRow(int position, String name, boolean marked) {
        // The popup is looked up on the application's shadow, so this works for whichever screen
        // opened it. The idle lets its rows be laid out. getChildAt counts laid-out children,
        // which matches adapter positions only while the list shows its rows from the top.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rows = content.findViewById(R.id.pop_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = rows.getChildAt(position).findViewById(R.id.column_pop_tv);
        assertEquals(name, row.getText().toString());
        // A row counts as marked when its text color is #21BEA1; any other color means not marked.
        assertEquals(marked, row.getCurrentTextColor() == Color.parseColor("#21BEA1"));
        return row;
    }

    /**
     * Same gesture as in BookScreensTest: 400 to 100 at the list's end loads the next page, and
     * 100 to 400 at the top refreshes.
     */
    private static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1] == 0 ? fromY : toY, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void coursesOfTheUsersGradeThenAllGradesPagedByTheRefreshLayout() throws Exception {
        signIn(1);
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        RecyclerView list = list(activity, 4);
        // The grade label fills in with the signed-in user's grade, whose four courses form the
        // first list.
        await(() -> "三年级".equals(((TextView) activity.findViewById(R.id.grade_tv)).getText().toString()));
        click(activity, R.id.grade_tv);
        popRow(3, "三年级", true);
        popRow(0, "全部", false).performClick();
        list(activity, 10);
        View refresh = activity.findViewById(R.id.refreshLayout);
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // While offline, the load-more drag fails with the toast, and the ten rows stay. Back
        // online, the same drag adds two more rows, making 12.
        offline();
        pull(refresh, 400, 100);
        awaitToast("网络错误，请重试");
        online();
        pull(refresh, 400, 100);
        list(activity, 12);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, 100, 400);
        list(activity, 10);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("courseId", 0));
    }

    private void own(int courseId, int type) {
        JSONObject row = new JSONObject();
        row.put("userId", 1);
        row.put("courseId", courseId);
        row.put("type", type);
        server.insert("courseOwners", row);
    }

    @Test
    public void myCoursesFilteredByTypeAndGrade() {
        // Type 1 and type 2 rows show up under different categories: 购买 later lists the two type-2
        // courses, 2 and 4, and vip兑换 lists the single type-1 course.
        own(1, 1);
        own(2, 2);
        own(4, 2);
        signIn(1);
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        list(activity, 3);
        click(activity, R.id.category_tv);
        popRow(2, "购买", false).performClick();
        list(activity, 2);
        click(activity, R.id.grade_tv);
        popRow(0, "全部", true);
        popRow(4, "四年级", false).performClick();
        RecyclerView list = list(activity, 1);
        assertEquals("《草房子》精读", ((TextView) list.getChildAt(0).findViewById(R.id.course_series_tv)).getText().toString());
        click(activity, R.id.grade_tv);
        popRow(4, "四年级", true);
    }

    @Test
    public void myCoursesShowOnlyTheLastFiltersAnswerAndTellAFailedOne() throws Exception {
        own(1, 1);
        own(2, 2);
        own(4, 2);
        signIn(1);
        MyCourseActivity activity;
        // The initial load and the switch to 购买 are both issued while the server object's lock is
        // held. Once every request is answered, the list must hold the 2 rows of 购买, not the 3 of
        // the initial load.
        synchronized (server) {
            activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
            click(activity, R.id.category_tv);
            popRow(2, "购买", false).performClick();
        }
        awaitRequestsDone();
        list(activity, 2);
        offline();
        click(activity, R.id.category_tv);
        popRow(1, "vip兑换", false).performClick();
        awaitToast("网络错误，请重试");
        online();
        click(activity, R.id.category_tv);
        // vip兑换 is already marked although its load failed, and choosing it again loads its single
        // row.
        popRow(1, "vip兑换", true).performClick();
        list(activity, 1);
    }
}
