/*
 * Checks MainActivity's home page section by section, from the unread-message line through
 * rankings, read-together slots and new books, and where each tap leads. open signs in, builds the
 * activity and waits until four of the lists have adapters. openWithRecentPass first adds a pass
 * and an attempt on the server so the recent-pass section has a row, then also waits for the
 * sections that fill later. Rows are read through row, which binds a holder straight from the
 * adapter. Taps go through tap, which runs queued main-thread work and then checks which screen
 * started. row and text are public and static because HomeScreensTest reuses them.
 */
package com.example.bzc.myteacher.reader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.book.BookListActivity;
import com.example.bzc.myteacher.reader.book.CourseActivity;
import com.example.bzc.myteacher.reader.book.ReadTogetherListActivity;
import com.example.bzc.myteacher.reader.book.TotalBookListActivity;
import com.example.bzc.myteacher.reader.classes.ClassDetailActivity;
import com.example.bzc.myteacher.reader.main.message.MessageCenterActivity;
import com.example.bzc.myteacher.reader.main.rank.RankActivity;
import com.example.bzc.myteacher.reader.pass.PassActivity;
import com.example.bzc.myteacher.reader.search.SearchActivity;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class HomeFragmentTest extends AppTest {
    private MainActivity activity;

    /** The row view the list's adapter makes for this position. */
    public static View row(RecyclerView recycler, int position) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // Binding a holder directly needs no layout or visibility, so it also works for the class
        // ranking while that list is GONE.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View view, int id) {
        // Casts without checking: the id must name a TextView inside view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private void open(int userId) {
        signIn(userId);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only these four lists are awaited; sections that load later are waited for separately by
        // the callers that need them.
        await(() -> list(R.id.rv_function_block).getAdapter() != null && list(R.id.hot_recycle).getAdapter() != null
                && list(R.id.class_recycle).getAdapter() != null && list(R.id.new_book_recycle).getAdapter() != null);
    }

    private void openWithRecentPass() {
        // The attempt's time is later than any seeded one, so this pass is user 1's most recent
        // and fills the first recent-pass row, for book 2.
        JSONObject pass = server.insert("passes", new JSONObject().fluentPut("bookId", 2).fluentPut("passName", "第3关"));
        server.insert("attempts", new JSONObject().fluentPut("userId", 1).fluentPut("bookId", 2)
                .fluentPut("passId", pass.get("id")).fluentPut("time", "2099-01-01 00:00:00"));
        open(1);
        // The right read-together label has text only once that section's data is shown, so
        // waiting for non-empty text means the section has loaded.
        await(() -> list(R.id.pass_recycle).getAdapter() != null && list(R.id.my_class_recycle).getAdapter() != null
                && text(activity.getWindow().getDecorView(), R.id.right_read_together_tv).length() > 0);
    }

    private Intent tap(View view, Class<?> screen) {
        view.performClick();
        // Idling lets a click handler that posts its work run before the started activity is read;
        // a tap that starts nothing leaves intent null and fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent tap(int id, Class<?> screen) {
        return tap(activity.findViewById(id), screen);
    }

    @Test
    public void sectionsAreFilledFromTheServer() {
        openWithRecentPass();
        View home = activity.getWindow().getDecorView();
        // User 1's two unread messages give the count in the message line.
        assertEquals("你有2条未读消息，请查看", text(home, R.id.message_tv));
        assertEquals("每日打卡", text(row(list(R.id.rv_function_block), 0), R.id.function_name_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_class_layout).getVisibility());
        // Loading user 1's classes also stores that user's class id, 1001, in preferences.
        assertEquals("1001", MainActivityTest.stored("class_id"));
        View recent = row(list(R.id.pass_recycle), 0);
        assertEquals("夏洛的网", text(recent, R.id.recently_book_name_tv));
        assertEquals("第3关", text(recent, R.id.recently_pass_name_tv));
        View master = row(list(R.id.hot_recycle), 0);
        assertEquals("1小丽30.2万字", text(master, R.id.hot_place_tv) + text(master, R.id.hot_name_tv) + text(master, R.id.hot_words_tv));
        assertEquals("三年级一班47.7万字", text(row(list(R.id.class_recycle), 0), R.id.hot_name_tv) + text(row(list(R.id.class_recycle), 0), R.id.hot_words_tv));
        // The class ranking starts hidden while the master ranking shows; the hot_class_radio tab
        // swaps which of the two is visible.
        assertEquals(View.GONE, list(R.id.class_recycle).getVisibility());
        click(activity, R.id.hot_class_radio);
        assertEquals(View.VISIBLE, list(R.id.class_recycle).getVisibility());
        assertEquals(View.GONE, list(R.id.hot_recycle).getVisibility());
        // Semester titles are shortened to grade and semester; the others stay as they are.
        assertEquals("三 (上)|寒假共读|三 (下)|暑假共读", text(home, R.id.recommend_read_together_tv) + "|" + text(home, R.id.left_read_together_tv)
                + "|" + text(home, R.id.middle_read_together_tv) + "|" + text(home, R.id.right_read_together_tv));
        assertEquals("西游记吴承恩", text(row(list(R.id.new_book_recycle), 0), R.id.book_item_name_tv) + text(row(list(R.id.new_book_recycle), 0), R.id.book_item_author_tv));
    }

    @Test
    public void sectionsWithNothingToShowStayHidden() throws Exception {
        // With grade 1's read-together entries removed, this test expects user 2's read-together
        // section to stay hidden.
        server.table("readTogether").removeAll(server.where("readTogether", "gradeId", 1));
        open(2);
        await(() -> list(R.id.my_class_recycle).getAdapter() != null);
        // Called before the checks so the hidden states are read after the loads finish, not
        // before.
        awaitRequestsDone();
        assertEquals(View.GONE, activity.findViewById(R.id.my_class_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recently_pass_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.read_together_layout).getVisibility());
        // With no class, no class id is stored, which reads back as an empty string.
        assertEquals("", MainActivityTest.stored("class_id"));
    }

    @Test
    public void tapsOpenTheirScreens() {
        openWithRecentPass();
        // Tapping the banner's first child view opens the web screen with that banner's title and
        // address.
        Intent banner = tap(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0), WebViewActivity.class);
        assertEquals("暑期阅读挑战 https://m.reader.example/#/activity/summer", banner.getStringExtra("title") + " " + banner.getStringExtra("url"));
        // Function block row 1, the second one, opens its web page the same way.
        Intent nav = tap(row(list(R.id.rv_function_block), 1), WebViewActivity.class);
        assertEquals("名师讲书 https://m.reader.example/#/teacherTalk", nav.getStringExtra("title") + " " + nav.getStringExtra("url"));
        tap(R.id.message_tv, MessageCenterActivity.class);
        tap(R.id.course_category_layout, CourseActivity.class);
        tap(R.id.book_category_layout, TotalBookListActivity.class);
        tap(R.id.read_together_more, TotalBookListActivity.class);
        tap(R.id.more_book_tv, BookListActivity.class);
        tap(R.id.search_layout, SearchActivity.class);
        // The ranking entry passes no hotType, so the default -1 comes back; after switching to
        // the class ranking, its more link passes 2.
        assertEquals(-1, tap(R.id.rank_list_layout, RankActivity.class).getIntExtra("hotType", -1));
        click(activity, R.id.hot_class_radio);
        assertEquals(2, tap(R.id.hot_look_more, RankActivity.class).getIntExtra("hotType", 0));
        String farm = tap(R.id.point_factory_layout, WebViewActivity.class).getStringExtra("url");
        // The points page address carries the stored access token as its token query value.
        assertEquals("https://farm.readingapp.example/?token=" + MainActivityTest.stored("access_token"), farm);
        assertEquals("https://m.readingapp.example/#/noviceGuideStudent", tap(R.id.yueban_guide_layout, WebViewActivity.class).getStringExtra("url"));
        Intent together = tap(R.id.recommend_read_together_img, ReadTogetherListActivity.class);
        // The recommend slot opens the first grade-3 entry and passes its full title, not the
        // shortened label.
        assertEquals(server.where("readTogether", "gradeId", 3).get(0).getIntValue("id"), together.getIntExtra("id", 0));
        assertEquals("三年级上学期共读推荐", together.getStringExtra("title"));
        // New book, my class and recent pass rows each pass their id on: book 8, class 1001, and
        // book 2 for the recent pass.
        assertEquals(8, tap(row(list(R.id.new_book_recycle), 0), BookInfoActivity.class).getIntExtra("bookId", 0));
        assertEquals(1001, tap(row(list(R.id.my_class_recycle), 0), ClassDetailActivity.class).getIntExtra("classId", 0));
        assertEquals(2, tap(row(list(R.id.pass_recycle), 0), PassActivity.class).getIntExtra("bookId", 0));
    }

    @Test
    public void anUnreleasedEntryShowsItsReleaseDate() {
        openWithRecentPass();
        // The right slot's entry is not yet released, so the tap starts nothing and shows a
        // ReleaseTipDialog with its release date instead.
        click(activity, R.id.right_read_together_img);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReleaseTipDialog && dialog.isShowing());
        assertEquals("《暑假共读》将于 2030年07月01日 发布", text(dialog.getWindow().getDecorView(), R.id.release_content_tv));
        click(activity, R.id.middle_read_together_img);
        // The second text is read from the same dialog object, so the test expects that one dialog
        // to be reused for the middle slot's tap.
        assertEquals("《下学期》将于 2030年02月20日 发布", text(dialog.getWindow().getDecorView(), R.id.release_content_tv));
    }

    @Test
    public void twoReadTogetherEntriesFillTwoSlotsAndTheEmptySlotsDoNothing() {
        // Keeping only the first two grade-3 entries fills the recommend and left slots and leaves
        // middle and right empty.
        List<JSONObject> entries = server.where("readTogether", "gradeId", 3);
        server.table("readTogether").removeAll(entries.subList(2, entries.size()));
        open(1);
        View home = activity.getWindow().getDecorView();
        await(() -> text(home, R.id.left_read_together_tv).length() > 0);
        assertEquals("三 (上)|寒假共读", text(home, R.id.recommend_read_together_tv) + "|" + text(home, R.id.left_read_together_tv));
        click(activity, R.id.middle_read_together_img);
        click(activity, R.id.right_read_together_img);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty slot must neither start a screen nor show the release dialog, while the
        // recommend slot still opens its list.
        assertNull(ShadowDialog.getLatestDialog());
        tap(R.id.recommend_read_together_img, ReadTogetherListActivity.class);
    }

    @Test
    public void aServerErrorIsShownAsAToast() {
        signIn(1);
        // Dropping every server session after signing in makes the home page's requests fail, and
        // the server's message is shown as a toast.
        server.sessions.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitToast("请先登录");
    }
}
