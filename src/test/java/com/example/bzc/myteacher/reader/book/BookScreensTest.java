/*
 * Drives the library, book list, read-together list and book info screens against the per-test API
 * server from AppTest. The tests assert what those screens show from the server's seed data and
 * what they start or send back. Static helpers lay a RecyclerView out by hand so that rows exist
 * to be found, read texts and intents, and replay a vertical drag. Most tests sign user 1 in
 * before building a screen, since the screens read the token from preferences. When a test needs
 * other data, it edits the server's records in place before the activity is built. server.requests
 * is compared before and after an action to prove that nothing more was fetched.
 */
package com.example.bzc.myteacher.reader.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.pass.PassActivity;
import com.example.bzc.myteacher.reader.subject.SubjectDetailActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.widget.GradeDialog;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;

public class BookScreensTest extends AppTest {

    /** Lays the list out and returns the view with this id in its row at position. */
    public static View row(Activity activity, int listId, int position, int id) {
        // Measuring and laying out at 1000 by 100000 pixels, far taller than any list here, binds
        // a holder for every position, so rows far down can be found; position must stay below the
        // adapter's item count.
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads the adapter's count, not the laid-out rows, so it changes as soon as the adapter is
     * updated, with no layout needed.
     */
    public static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next started intent off the activity's queue, so two calls return two
     * different starts.
     */
    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Sends down, move and up at x 100, the down at fromY and the others at toY (step[1] picks
     * which), all with one timestamp. With fromY above toY on screen values (600 to 200), it drags
     * upward at the list's end to load the next page; the reverse, at the top, pulls to refresh.
     * Three seconds of looper time let the layout's animations and delayed callbacks finish.
     */
    private static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1] == 0 ? fromY : toY, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The key and value become a single int extra; callers pass "none" when the screen reads no
     * extra.
     */
    private <T extends Activity> T open(Class<T> type, String key, int value) {
        signIn(1);
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }

    @Test
    public void libraryShowsTheReadTogetherEntriesOfTheChosenGrade() {
        signIn(1);
        TotalBookListActivity activity = Robolectric.buildActivity(TotalBookListActivity.class).setup().get();
        LinearLayout together = activity.findViewById(R.id.together_layout);
        // The four entries are added to together_layout only after the answer arrives, so waiting
        // for them also waits for the load.
        await(() -> together.getChildCount() == 4);
        assertEquals(6, count(activity, R.id.together_grade_recycle));
        together.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadTogetherListActivity.class.getName(), intent.getComponent().getClassName());
        // The id 9 and title of the first entry are what ReadTogetherListActivity later opens
        // with.
        assertEquals(9, intent.getIntExtra("id", 0));
        assertEquals("三年级上学期共读推荐", intent.getStringExtra("title"));
        // The third entry carries a release notice, so clicking it shows a ReleaseTipDialog with
        // that text instead of starting a screen.
        together.getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReleaseTipDialog && dialog.isShowing());
        assertEquals("《下学期》将于 2030年02月20日 发布", text(dialog.findViewById(R.id.release_content_tv)));

        // Picking grade tag 0 reloads the entries asynchronously. Each polling round clicks entry
        // 1 again and takes the newest intent, so rounds run before the new grade's entries arrive
        // yield the old id and the loop continues until id 2 appears.
        row(activity, R.id.together_grade_recycle, 0, R.id.grade_tag).performClick();
        Intent[] grade1 = new Intent[1];
        await(() -> together.getChildAt(1).performClick() && (grade1[0] = shadowOf(activity).getNextStartedActivity()).getIntExtra("id", 0) == 2);
        assertEquals("一年级寒假共读共读推荐", grade1[0].getStringExtra("title"));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void libraryOpensGradesSubjectsAndTheBooksOfATag() throws Exception {
        TotalBookListActivity activity = open(TotalBookListActivity.class, "none", 0);
        // Waiting for both lists makes sure the tag and book rows read below are loaded.
        await(() -> count(activity, R.id.subject_recycle) == 3 && count(activity, R.id.more_book_recycle) == 4);
        assertEquals("童话", text(row(activity, R.id.book_tag_recycle, 0, R.id.more_book_tag)));
        assertEquals("小王子", text(row(activity, R.id.more_book_recycle, 0, R.id.book_name)));

        row(activity, R.id.happy_book_recycle, 1, R.id.happy_book_bar_grade).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("gradeId", 0));
        assertEquals("快乐读书吧", intent.getStringExtra("columnName"));
        row(activity, R.id.subject_recycle, 1, R.id.subject_corver).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("subjectId", 0));

        // Tag position 3 narrows more_book_recycle from four books to one, 昆虫记.
        row(activity, R.id.book_tag_recycle, 3, R.id.more_book_tag).performClick();
        await(() -> count(activity, R.id.more_book_recycle) == 1);
        assertEquals("昆虫记", text(row(activity, R.id.more_book_recycle, 0, R.id.book_name)));
        // The selected tag bound again into a fresh, unchecked row view loads nothing more.
        RecyclerView tags = activity.findViewById(R.id.book_tag_recycle);
        // awaitRequestsDone lets any request the rebind might start be answered and counted before
        // the counts are compared.
        int before = server.requests.get();
        tags.getAdapter().bindViewHolder(tags.getAdapter().createViewHolder(tags, 0), 3);
        awaitRequestsDone();
        assertEquals(before, server.requests.get());
        row(activity, R.id.more_book_recycle, 0, R.id.pass_tv).performClick();
        // The pass button of the remaining book row starts a screen with that book's id, 5.
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("bookId", 0));
    }

    @Test
    public void bookListPagesRefreshesAndChangesGrade() {
        // The clones keep book 1's other fields and get names 第0本 to 第9本. The counts that follow,
        // 10 and then 13, show a first page of 10 and three more books after it.
        for (int i = 0; i < 10; i++) {
            JSONObject book = (JSONObject) server.find("books", 1).clone();
            book.put("bookName", "第" + i + "本");
            server.insert("books", book);
        }
        signIn(1);
        Intent start = new Intent().putExtra("gradeId", 3).putExtra("columnName", "快乐读书吧");
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class, start).setup().get();
        assertEquals("快乐读书吧", text(activity, R.id.title_tv));
        await(() -> count(activity, R.id.refreshLayout_recyclerView) == 10);
        RecyclerView list = activity.findViewById(R.id.refreshLayout_recyclerView);
        // The list is scrolled to its end first, so the upward drag below loads the next page
        // rather than refreshing.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = activity.findViewById(R.id.refreshLayout);
        pull(refresh, 600, 200);
        await(() -> count(activity, R.id.refreshLayout_recyclerView) == 13);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at the top, a downward pull refreshes, which replaces the 13 rows with the first
        // page of 10 again.
        pull(refresh, 200, 600);
        await(() -> count(activity, R.id.refreshLayout_recyclerView) == 10);

        click(activity, R.id.grade_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GradeDialog);
        RecyclerView grades = dialog.findViewById(R.id.grade_recycleview);
        await(() -> grades.getAdapter().getItemCount() == 6);
        // measure(0, 0) passes UNSPECIFIED for both sides, and the 1000 by 5000 layout binds all
        // six grade rows, so row 3, 四年级, can be clicked.
        grades.measure(0, 0);
        grades.layout(0, 0, 1000, 5000);
        grades.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.bottom_dialog_tv).performClick();
        assertEquals("四年级", text(activity, R.id.grade_tv));
        await(() -> count(activity, R.id.refreshLayout_recyclerView) == 1);
        assertEquals("草房子", text(row(activity, R.id.refreshLayout_recyclerView, 0, R.id.book_item_name_tv)));
    }

    @Test
    public void readTogetherListShowsTheSemesterAndBuysInTheShop() {
        // With recommendGrade set to "0", book 2's row shows only "童话 " with no "推荐N年级" part, as
        // the first assert below compares with row 0.
        server.find("books", 2).put("recommendGrade", "0");
        ReadTogetherListActivity activity = open(ReadTogetherListActivity.class, "id", 9);
        await(() -> count(activity, R.id.read_together_recyler) == 3);
        assertEquals("童话 推荐3年级|童话 ", text(row(activity, R.id.read_together_recyler, 0, R.id.book_type)) + "|" + text(row(activity, R.id.read_together_recyler, 1, R.id.book_type)));
        assertEquals("三年级上学期共读书单，共3本。", text(activity, R.id.read_together_content));
        assertEquals("上一期共有369名同学完成共读并获得证书。", text(activity, R.id.prize_record));
        assertEquals("贴合上学期语文教材的课外阅读要求。", text(activity, R.id.recommend_reason));
        assertEquals("夏洛的网", text(row(activity, R.id.read_together_recyler, 1, R.id.book_name)));

        // Without the package named below installed, the buy button opens SHOP_URL in
        // WebViewActivity.
        click(activity, R.id.btn_buy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Contance.SHOP_URL, intent.getStringExtra("url"));
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Once the shadow package manager holds a package of that name, the same click sends an
        // ACTION_VIEW intent with SHOP_URL as its data.
        shadowOf(activity.getPackageManager()).installPackage(taobao);
        click(activity, R.id.btn_buy);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Contance.SHOP_URL, intent.getDataString());
    }

    @Test
    public void aBlankReadTogetherAnswerIsAFailedRequest() throws Exception {
        // Port 0 takes any free port. Each path is answered with status 200, and length -1 means
        // no body is sent. The screen must treat that empty answer as a failed request and show
        // the network-error toast.
        HttpServer blank = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        blank.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        blank.start();
        System.setProperty("reader.api", "http://127.0.0.1:" + blank.getAddress().getPort());
        open(ReadTogetherListActivity.class, "id", 9);
        awaitToast("网络错误，请重试");
        blank.stop(0);
    }

    @Test
    public void bookInfoShowsTheBookItsCommentsAndOpensItsPasses() {
        BookInfoActivity activity = open(BookInfoActivity.class, "bookId", 1);
        // The book name is waited for as well as the two comments, so the texts asserted below are
        // already set when they are read.
        await(() -> count(activity, R.id.comment_recycle) == 2 && text(activity, R.id.book_name_tv).length() > 0);
        assertEquals("小王子", text(activity, R.id.book_name_tv));
        assertEquals("[法国] 圣埃克苏佩里", text(activity, R.id.book_author_tv));
        assertEquals("3.2万字", text(activity, R.id.book_words_tv));
        assertEquals("小刚", text(row(activity, R.id.comment_recycle, 0, R.id.name_tv)));
        assertEquals("书生", text(row(activity, R.id.comment_recycle, 0, R.id.rank_tv)));
        assertEquals("赞 2", text(row(activity, R.id.comment_recycle, 0, R.id.praise_cb)));
        click(activity, R.id.pass_btn);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("bookId", 0));
        // The 3.2万字 shown above is passed on unchanged as the double extra wordsNum.
        assertEquals(3.2, intent.getDoubleExtra("wordsNum", 0), 0);
    }

    /**
     * Builds a fresh book 1 screen each time, so its comments come straight from the server's
     * current records; callers sign in first.
     */
    private BookInfoActivity comments() {
        BookInfoActivity activity = Robolectric.buildActivity(BookInfoActivity.class, new Intent().putExtra("bookId", 1)).setup().get();
        await(() -> count(activity, R.id.comment_recycle) == 2);
        return activity;
    }

    @Test
    public void praiseIsAddedAndTakenBackAndKeptByTheServer() {
        signIn(1);
        CheckBox praise = (CheckBox) row(comments(), R.id.comment_recycle, 0, R.id.praise_cb);
        assertTrue(!praise.isChecked());
        // The count moves from 2 to 3 at the click itself, before the server answers; the toast
        // then confirms the server kept user 1.
        praise.performClick();
        assertEquals("赞 3", praise.getText().toString());
        awaitToast("点赞成功");
        assertTrue(server.find("comments", 1).getJSONArray("praiseUserIds").contains(1));

        // A newly loaded screen shows the praise as checked with 3, so that state comes from the
        // server and not from the earlier screen.
        CheckBox reloaded = (CheckBox) row(comments(), R.id.comment_recycle, 0, R.id.praise_cb);
        assertTrue(reloaded.isChecked());
        assertEquals("赞 3", reloaded.getText().toString());
        reloaded.performClick();
        assertEquals("赞 2", reloaded.getText().toString());
        awaitToast("取消成功");
        CheckBox again = (CheckBox) row(comments(), R.id.comment_recycle, 0, R.id.praise_cb);
        assertTrue(!again.isChecked());
        assertEquals("赞 2", again.getText().toString());
    }

    @Test
    public void aSecondPraiseBySameUserIsRefused() {
        signIn(1);
        BookInfoActivity first = comments();
        // Both screens load before any praise, so the stale one still shows comment 1 unchecked
        // and its click sends a second praise. The server refuses it, and the id list keeps the
        // seeded users 4 and 5 with user 1 added only once.
        BookInfoActivity stale = comments();
        row(first, R.id.comment_recycle, 0, R.id.praise_cb).performClick();
        awaitToast("点赞成功");
        row(stale, R.id.comment_recycle, 0, R.id.praise_cb).performClick();
        awaitToast("已经赞过了");
        assertEquals("[4,5,1]", server.find("comments", 1).getJSONArray("praiseUserIds").toJSONString());
    }
}
