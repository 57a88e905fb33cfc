/*
 * Checks the class search screen and the public class list through their shared list view, signed
 * in as user 1. search types a class number and taps confirm. drag sends a touch gesture to the
 * refresh layout, either to load the next page or to reload the first. rows and name read the list
 * back. Results are checked through the row count, the toasts shown, and the server's request
 * counter and tables. Tests that move to the public list reassign both activity and list, because
 * every helper reads those two fields.
 */
package com.example.bzc.myteacher.reader.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ClassListsTest extends AppTest {
    /**
     * Reassigned when a test moves to PublicClassesActivity; list must then be looked up again
     * from the new activity, or the helpers keep reading the old screen.
     */
    private BaseActivity activity;
    private RecyclerView list;

    @Before
    public void openSearch() {
        // Signs in first, so the search screen is set up for a signed-in user 1.
        signIn(1);
        activity = Robolectric.buildActivity(SearchClassActivity.class).setup().get();
        list = activity.findViewById(R.id.refreshLayout_recyclerView);
    }

    private void search(String number) {
        ((EditText) activity.findViewById(R.id.class_id_edit)).setText(number);
        click(activity, R.id.confirm_tv);
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    /** A finger drag over the refresh layout from y to y, the list scrolled to the end it pulls at. */
    private void drag(float from, float to) {
        // A pull up (to above from) needs the last row in view and a pull down needs the first;
        // the 3-second idle lets the scroll and any queued UI work finish before the touch
        // arrives.
        list.scrollToPosition(to < from ? rows() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View layout = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and x = 100, and only y changes. drag(400, 100) is
        // a 300-pixel swipe upward that asks for the next page, and drag(100, 400) is a swipe
        // downward that reloads page 1.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }

    private String name(int row) {
        // findViewHolderForAdapterPosition gives null until the row has been laid out, which is
        // why callers idle the main looper briefly before calling this.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.class_name_tv)).getText().toString();
    }

    @Test
    public void emptyNumberAsksForOneAndSendsNothing() {
        int before = server.requests.get();
        // A single space counts as no number: the prompt must show and the request count must not
        // change.
        search(" ");
        awaitToast("请输入班级号");
        assertEquals(before, server.requests.get());
    }

    @Test
    public void searchPagesRefreshesAndANewSearchStartsOver() throws Exception {
        // With ten classes added, the search for "10" is expected to list 13 rows: 10 on the first
        // page and 3 more after one pull up.
        for (int i = 0; i < 10; i++) {
            JSONObject row = JSONObject.parseObject("{className:'读书班',classIcon:'',announce:'',teacherName:'周老师',studentIds:[],open:false}");
            server.insert("classes", row);
        }
        search("10");
        await(() -> rows() == 10);
        drag(400, 100);
        await(() -> rows() == 13);
        // hasMore is now false: a pull up sends nothing
        int before = server.requests.get();
        drag(400, 100);
        // Gives any request the pull might have sent time to reach the counter before it is
        // compared.
        Thread.sleep(300);
        assertEquals(before, server.requests.get());
        // A pull down reloads from page 1, back to 10 rows, and the next pull up loads page 2
        // again.
        drag(100, 400);
        await(() -> rows() == 10);
        drag(400, 100);
        await(() -> rows() == 13);
        // from page 2, a new search asks for page 1 again and drops the old rows
        search("1002");
        await(() -> rows() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("三年级二班", name(0));
        // A number with no match shows the no-result layout and hides the refresh layout that
        // holds the list.
        search("999");
        await(() -> activity.findViewById(R.id.no_result_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** A pull up while the server can't be reached says so; the next pull, online, asks for that page again. */
    private void pullUpOfflineThenAgain() throws Exception {
        // Keeping the count from before lets the wait notice a new toast even when an earlier
        // toast had the same text.
        int toasts = ShadowToast.shownToastCount();
        offline();
        drag(400, 100);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
        // Back online, the same pull must still reach 13 rows, so the page that failed was
        // requested again rather than skipped.
        online();
        drag(400, 100);
        await(() -> rows() == 13);
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            // open:true puts these classes on the public list as well, which the test checks after
            // the search screen.
            server.insert("classes", JSONObject.parseObject("{className:'读书班',classIcon:'',announce:'',teacherName:'周老师',studentIds:[],open:true}"));
        }
        search("10");
        await(() -> rows() == 10);
        pullUpOfflineThenAgain();
        // The offline-then-online pull is repeated on the public class list, whose first page also
        // shows 10 rows here.
        activity = Robolectric.buildActivity(PublicClassesActivity.class).setup().get();
        list = activity.findViewById(R.id.refreshLayout_recyclerView);
        await(() -> rows() == 10);
        pullUpOfflineThenAgain();
    }

    @Test
    public void joiningPutsTheClassOnTheClassTabAndHomePage() {
        search("1002");
        await(() -> rows() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Joins class 1002 as user 1; the server's copy of that class must then list user 1 among
        // its students.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.join_class_tv).performClick();
        awaitToast("加入班级成功");
        assertTrue(server.find("classes", 1002).getJSONArray("studentIds").contains(1));
        // A fresh main screen must now show two classes on both the class tab and the home page;
        // the home list's adapter is checked for null because it may still be unset when the wait
        // begins.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tab = main.findViewById(R.id.class_tab_recycle);
        RecyclerView home = main.findViewById(R.id.my_class_recycle);
        await(() -> tab.getAdapter().getItemCount() == 2 && home.getAdapter() != null && home.getAdapter().getItemCount() == 2);
        // Tapping join again on the same row must be refused with the already-a-member message.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.join_class_tv).performClick();
        awaitToast("你已在该班级中");
    }

    @Test
    public void publicClassesPageUntilThereAreNoMore() {
        activity = Robolectric.buildActivity(PublicClassesActivity.class).setup().get();
        list = activity.findViewById(R.id.refreshLayout_recyclerView);
        // Without added rows the public list shows 3 classes, and a pull up must report that there
        // is no more data while the count stays at 3.
        await(() -> rows() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("四年级读书会", name(2));
        drag(400, 100);
        awaitToast("没有更多数据");
        assertEquals(3, rows());
    }
}
