/*
 * Tests the class detail screen against the per-test API server. It checks the class header and
 * task rows, expanding a task's books, the guide overlays, leaving the class, and the screens its
 * entries open. open builds the screen for a class id and keeps its controller, so reload can run
 * it through pause to resume, and the screen then loads the class and its tasks again. awaitTask
 * waits for the class and its four tasks, then returns a bound task row. attempt inserts pass
 * attempts by user 1 before opening, so the progress figures come from them. The guide flag is set
 * before each test so overlays appear only where a test clears it.
 */
package com.example.bzc.myteacher.reader.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.model.JobDetialVo;
import com.example.bzc.myteacher.reader.task.collapsing.CollapsingActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassDetailActivityTest extends AppTest {
    /**
     * Preference key of the flag that records that the guide overlays were shown; true keeps them
     * off the screen.
     */
    private static final String GUIDE = "class_detail_guide";
    private ClassDetailActivity activity;
    private ActivityController<ClassDetailActivity> controller;

    @Before
    public void signInWithGuidesSeen() {
        signIn(1);
        SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), GUIDE, true);
    }

    /**
     * Each call replaces activity and controller, so helpers and reload act on the screen opened
     * last.
     */
    private ClassDetailActivity open(int classId) {
        controller = Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("classId", classId)).setup();
        activity = controller.get();
        return activity;
    }

    /** Leaves the screen and comes back to it, which reloads the class and its tasks. */
    private void reload() {
        controller.pause().stop().start().resume();
    }

    /**
     * Advances the main looper's clock by ms, which also runs animations and delayed posts due
     * within that time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View awaitTask(int position) {
        RecyclerView tasks = activity.findViewById(R.id.task_recycler);
        // The class name and the task list both have to be filled, and the 50 ms idle lets the
        // list lay out, so findViewHolderForAdapterPosition has a holder for the position.
        await(() -> tasks.getAdapter().getItemCount() == 4 && !text(activity.getWindow().getDecorView(), R.id.class_name).isEmpty());
        idle(50);
        return tasks.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * follow 1 counts as a passed pass and 0 does not. Here, book 1 has one of three passes
     * passed, about 33%, book 4 counts 0, and the task's two books average to about 16.7%, shown
     * as 17%.
     */
    private void attempt(int passId, int follow) {
        server.insert("attempts", JSONObject.parseObject("{userId:1,bookId:1,passId:" + passId + ",follow:" + follow + "}"));
    }

    @Test
    public void showsTheClassAndItsTasks() {
        attempt(1, 1);
        attempt(2, 0);
        open(1001);
        View first = awaitTask(0);
        View root = activity.getWindow().getDecorView();
        assertEquals("三年级一班", text(root, R.id.class_name));
        assertEquals("本周请读完《夏洛的网》。", text(root, R.id.message_tv));
        assertEquals("班号: 1001   学生: 3人", text(root, R.id.class_info));
        assertEquals("人均阅读字数: 15.9万字", text(root, R.id.word_num_tv));
        assertEquals("班级第1个任务", text(first, R.id.task_id_tv));
        assertEquals("2025-03-01 至 2025-03-31", text(first, R.id.task_time_tv));
        assertEquals("读完全书，闯完三关。", text(first, R.id.task_book_des_tv));
        // book 1: one of three passes passed, book 4 has no passes
        assertEquals("完成 17%", text(first, R.id.task_process_tv));
        // Positions 0 to 3 hold the four task states in this order in the seeded data.
        String[] states = {"（进行中）", "（未开始）", "（已结束）", "（已完成）"};
        for (int i = 0; i < 4; i++) {
            assertEquals(states[i], text(awaitTask(i), R.id.task_state_tv));
        }
        assertEquals("--", text(awaitTask(1), R.id.task_time_tv));
        assertEquals("--", text(awaitTask(1), R.id.task_book_des_tv));
        assertEquals("--", text(awaitTask(3), R.id.task_time_tv));
    }

    @Test
    public void anEmptyClassHidesTheAnnouncementAndShowsNoTasks() {
        // Class 1003 has no jobs and no announcement, so the empty-task layout shows and the
        // message is hidden.
        open(1003);
        await(() -> activity.findViewById(R.id.ll_no_task_layout).getVisibility() == View.VISIBLE);
        await(() -> activity.findViewById(R.id.message_tv).getVisibility() == View.GONE);
        // The new announcement and the job copied into class 1003 appear only after reload, which
        // shows the screen refetches on returning.
        server.find("classes", 1003).put("announce", "明天交读书笔记。");
        server.insert("jobs", ((JSONObject) server.find("jobs", 1).clone()).fluentPut("classId", 1003));
        reload();
        await(() -> activity.findViewById(R.id.message_tv).getVisibility() == View.VISIBLE);
        await(() -> activity.findViewById(R.id.ll_no_task_layout).getVisibility() == View.GONE);
        // An id with no class ends in the 班级不存在 toast instead of a filled screen.
        open(9999);
        awaitToast("班级不存在");
    }

    @Test
    public void expandingLoadsTheBooksOnce() {
        attempt(1, 1);
        open(1001);
        View first = awaitTask(0);
        RecyclerView books = first.findViewById(R.id.item_task_recycler);
        first.findViewById(R.id.click_extend_tv).performClick();
        await(() -> books.getAdapter().getItemCount() == 2);
        // 600 ms lets the arrow's rotation animation end at 180 degrees before the texts and
        // rotation are checked.
        idle(600);
        assertEquals("点击收起", text(first, R.id.click_extend_tv));
        assertEquals(180f, first.findViewById(R.id.arrow).getRotation(), 0.1);
        View book = books.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小王子", text(book, R.id.task_item_book_name));
        // One of three passes passed gives 33 on the bar.
        assertEquals(33, ((ProgressBar) book.findViewById(R.id.task_item_book_process)).getProgress());
        book.findViewById(R.id.task_process_layout).performClick();
        assertEquals(1, awaitStarted(activity).getIntExtra("bookId", 0));

        first.findViewById(R.id.click_extend_tv).performClick();
        idle(600);
        assertEquals(View.GONE, books.getVisibility());
        assertEquals(0f, first.findViewById(R.id.arrow).getRotation(), 0.1);
        // Expanding again shows the same two books without a request, because the books are loaded
        // only on the first expansion.
        int requests = server.requests.get();
        first.findViewById(R.id.click_extend_tv).performClick();
        idle(600);
        assertEquals(View.VISIBLE, books.getVisibility());
        assertEquals(2, books.getAdapter().getItemCount());
        assertEquals(requests, server.requests.get());

        // The reload's jobs start collapsed, in the holder that showed the expanded row.
        reload();
        // The holder object from before the reload is reused, so its text going back to 点击展开 shows
        // that the new binding resets it.
        await(() -> "点击展开".equals(text(first, R.id.click_extend_tv)));
        assertEquals(View.GONE, first.findViewById(R.id.item_task_recycler).getVisibility());
        assertEquals(0f, first.findViewById(R.id.arrow).getRotation(), 0.1);
    }

    @Test
    public void aBooklessDetailClearsTheRowItIsBoundTo() {
        open(1001);
        // ProcessAdapter is an inner class, so it needs the activity instance. The second detail
        // has no book object and process 0. Binding it into the holder that showed 小王子 must clear
        // both the name and the bar.
        RecyclerView.Adapter adapter = activity.new ProcessAdapter(Arrays.asList(
                JSON.parseObject("{bookId:1,process:0.5,book:{bookName:'小王子'}}", JobDetialVo.class),
                JSON.parseObject("{bookId:4,process:0}", JobDetialVo.class)));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.task_recycler), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.task_item_book_name));
        assertEquals(0, ((ProgressBar) holder.itemView.findViewById(R.id.task_item_book_process)).getProgress());
    }

    @Test
    public void withoutTheServerTheScreenSaysSoAndKeepsTheClass() throws Exception {
        offline();
        open(1001);
        // With every request failing, the screen shows two toasts, the latest the network error.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
        // With no class loaded, the classmate entry starts nothing.
        click(activity, R.id.my_classmate_layout);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.class_setting_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_out_class_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_positive).performClick();
        await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
        // The failed leave request shows the error toast and leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    /** The guide overlays on the screen (the GuideView stand-in's views). */
    private List<View> guides() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<View> guides = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // The overlays are added straight to the decor view, so they are found by the package
            // prefix of their class name.
            if (decor.getChildAt(i).getClass().getName().startsWith("com.binioter.guideview")) {
                guides.add(decor.getChildAt(i));
            }
        }
        return guides;
    }

    @Test
    public void theGuidesShowOnceOneAfterTheOther() {
        SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), GUIDE, false);
        open(1001);
        awaitTask(0);
        await(() -> guides().size() == 1);
        // The flag is stored as soon as the first guide shows, so a later open skips the guides.
        assertTrue(SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), GUIDE));
        View first = guides().get(0);
        assertTrue(((ViewGroup) first).getChildAt(0) instanceof ImageView);
        first.performClick();
        assertEquals(1, guides().size());
        // Clicking the first guide replaces it with a second overlay, not the same view, and
        // clicking that one removes all overlays.
        assertNotSame(first, guides().get(0));
        guides().get(0).performClick();
        assertEquals(0, guides().size());

        open(1001);
        awaitTask(0);
        idle(100);
        assertEquals(0, guides().size());
    }

    @Test
    public void leavingTheClassTakesItOffTheClassTab() {
        // User 1 is also put in class 1003, so after leaving 1001 the class tab on MainActivity
        // still lists exactly one class.
        server.find("classes", 1003).getJSONArray("studentIds").add(1);
        open(1001);
        awaitTask(0);
        click(activity, R.id.class_setting_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_out_class_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出该班级", text(confirm.findViewById(android.R.id.content), R.id.custom_content_tv));
        confirm.findViewById(R.id.custom_positive).performClick();
        awaitToast("退出班级成功");
        assertTrue(activity.isFinishing());
        assertFalse(server.find("classes", 1001).getJSONArray("studentIds").contains(1));
        RecyclerView tab = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.class_tab_recycle);
        await(() -> tab.getAdapter().getItemCount() == 1);
    }

    @Test
    public void entriesOpenTeacherClassmatesTaskAndHelp() {
        attempt(1, 1);
        open(1001);
        View first = awaitTask(0);

        click(activity, R.id.my_teacher_layout);
        // Each target screen is built from the intent the class screen started, so it reads the
        // extras the class screen put there.
        TeacherInfoActivity teacher = Robolectric.buildActivity(TeacherInfoActivity.class, awaitStarted(activity)).setup().get();
        await(() -> "王老师".equals(text(teacher.getWindow().getDecorView(), R.id.teacher_name_tv)));
        assertEquals("语文老师，带班十年。", text(teacher.getWindow().getDecorView(), R.id.teacher_intro_tv));

        click(activity, R.id.my_classmate_layout);
        ClassStudentsActivity students = Robolectric.buildActivity(ClassStudentsActivity.class, awaitStarted(activity)).setup().get();
        assertEquals("班级同学(3)", text(students.getWindow().getDecorView(), R.id.title_tv));
        RecyclerView list = students.findViewById(R.id.students_recycle);
        await(() -> list.getAdapter().getItemCount() == 3);
        idle(50);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小明", text(row, R.id.student_name_tv));
        assertEquals("已读5.0万字", text(row, R.id.student_words_tv));

        first.findViewById(R.id.task_look).performClick();
        CollapsingActivity task = Robolectric.buildActivity(CollapsingActivity.class, awaitStarted(activity)).setup().get();
        View root = task.getWindow().getDecorView();
        assertEquals("共读《小王子》", text(root, R.id.job_title_tv));
        assertEquals("三年级一班", text(root, R.id.job_class_tv));
        assertEquals("2025-03-01 至 2025-03-31", text(root, R.id.job_time_tv));
        RecyclerView books = task.findViewById(R.id.job_book_recycle);
        await(() -> books.getAdapter().getItemCount() == 2);
        idle(50);
        View book = books.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(33, ((ProgressBar) book.findViewById(R.id.task_item_book_process)).getProgress());
        book.performClick();
        Intent info = awaitStarted(task);
        assertEquals(BookInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("bookId", 0));

        // The help button opens WebViewActivity titled 常见问题.
        click(activity, R.id.class_problem_btn);
        Intent web = awaitStarted(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("常见问题", web.getStringExtra("title"));
    }
}
