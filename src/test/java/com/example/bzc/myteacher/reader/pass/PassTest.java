/*
 * Tests the pass (quiz level) flow for book 1 through Robolectric and the AppTest server. It
 * covers the pass list's row states, the rules for a free first try, a paid repeat, a key after
 * three repeats and a paid skip, network failure and retry, and the scoring of a finished quiz.
 * The helpers start screens with typed extras and force layout at a fixed size so lists and pagers
 * create their children. They also compare shown drawables and tap a row's pass button. `answer`
 * plays all 15 questions of pass 1 and returns the intent for the result screen, which the scoring
 * tests then build.
 */
package com.example.bzc.myteacher.reader.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.mine.MyPassActivity;
import com.example.bzc.myteacher.reader.payment.PaymentActivity;
import com.example.bzc.myteacher.reader.widget.KeyDialog;
import com.example.bzc.myteacher.reader.widget.RepeatPassDialog;
import com.example.bzc.myteacher.reader.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PassTest extends AppTest {

    /**
     * Extras are passed as alternating key and value. A Long value becomes a long extra, an
     * Integer an int extra, and anything else is cast to String. For example, ("bookId", 1) adds
     * an int extra. An odd number of arguments throws on the missing value.
     */
    private <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Long) intent.putExtra((String) extras[i], (long) value);
            else if (value instanceof Integer) intent.putExtra((String) extras[i], (int) value);
            else intent.putExtra((String) extras[i], (String) value);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** PassActivity of book 1 once its rows are laid out. */
    private PassActivity passes() {
        // The rows come from an asynchronous reply, and a RecyclerView only creates child views
        // when laid out. So layout runs inside the await on each poll until all three pass rows
        // exist.
        PassActivity activity = start(PassActivity.class, "bookId", 1);
        RecyclerView list = activity.findViewById(R.id.recycleview);
        await(() -> {
            layout(list);
            return list.getChildCount() == 3;
        });
        return activity;
    }

    private static void layout(View view) {
        // An exact 1080 by 1920 measure and layout gives the view real bounds so it creates its
        // children under Robolectric.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycleview)).getChildAt(position);
    }

    /**
     * An ImageView is checked by its drawable and any other view by its background. A match means
     * both share the constant state of the given mipmap resource.
     */
    private static boolean shows(View view, int mipmap) {
        Object drawn = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        return view.getContext().getDrawable(mipmap).getConstantState() == ((android.graphics.drawable.Drawable) drawn).getConstantState();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void add(String table, String json) {
        server.insert(table, JSON.parseObject(json));
    }

    private JSONObject user() {
        return server.find("users", 1);
    }

    /**
     * Returns whatever dialog was shown last right after the click. If the pass's dialog opens
     * only after a reply, this can still be an earlier dialog, which is why callers await the
     * dialog type.
     */
    private static Dialog tapPass(Activity activity, int position) {
        row(activity, position).findViewById(R.id.pass_btn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the dialog to be showing before tapping, since dialogs here can open only after a
     * server reply.
     */
    private static void confirm(Dialog dialog, int id) {
        await(dialog::isShowing);
        dialog.findViewById(id).performClick();
    }

    /** Answers pass 1 on its pager: the first `right` questions rightly, the rest wrongly. */
    private Intent answer(int right) {
        // The page text must turn the range into the reading hint. The pager is awaited until all
        // 15 questions have loaded.
        PassDetailActivity detail = start(PassDetailActivity.class, "passId", 1L, "bookId", 1, "passName", "第一关", "passPage", "1-30");
        assertEquals("请阅读第1-30页", text(detail.getWindow().getDecorView(), R.id.pass_page_tv));
        ViewPager pager = detail.findViewById(R.id.question_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 15);
        layout(pager);
        List<JSONObject> questions = server.where("questions", "passId", 1);
        for (int i = 0; i < 15; i++) {
            int page = i;
            await(() -> pager.getCurrentItem() == page);
            // XOR with 1 flips the option for every question from index `right` on. For example,
            // with right = 9, question 10 (i = 9) whose answer is 0 gets option 1, a wrong answer.
            int option = questions.get(i).getIntValue("answer") ^ (i < right ? 0 : 1);
            for (int c = 0; c < pager.getChildCount(); c++) {
                View child = pager.getChildAt(c);
                // The pager keeps neighbouring pages as children in no fixed order, so the current
                // question's page is found by its title prefix, such as "10:".
                if (text(child, R.id.problem_title_tv).startsWith((i + 1) + ":")) {
                    child.findViewById(option == 0 ? R.id.answer_radio1 : R.id.answer_radio2).performClick();
                    break;
                }
            }
        }
        // After the last answer the detail screen starts the result screen and finishes itself.
        Intent result = awaitStarted(detail);
        assertTrue(detail.isFinishing());
        return result;
    }

    @Test
    public void eachRowShowsItsState() {
        signIn(1);
        // Pass 1 has an attempt and a key, pass 2 a failed attempt and an unlock, and pass 3
        // nothing, so it shows the lock and no result image.
        add("attempts", "{userId:1,bookId:1,passId:1,accuracy:80,follow:1,passTime:125}");
        add("passStates", "{userId:1,passId:1,passKey:true}");
        add("attempts", "{userId:1,bookId:1,passId:2,accuracy:40,follow:0,passTime:30}");
        add("passStates", "{userId:1,passId:2,unlock:true}");
        PassActivity activity = passes();
        View root = activity.getWindow().getDecorView();
        assertEquals("小王子", text(root, R.id.book_name_tv));
        assertEquals("全网第 1 名", text(root, R.id.pass_ranking_tv));
        assertEquals("3.2万字", text(root, R.id.book_words_tv));
        // One passed pass out of three gives 33.3%.
        assertEquals("33.3%", text(root, R.id.progress_tv));
        assertTrue(shows(row(activity, 0).findViewById(R.id.pass_btn), R.mipmap.icon_infinite_pass));
        assertTrue(shows(row(activity, 0).findViewById(R.id.pass_result_img), R.mipmap.icon_pass_success));
        // A passTime of 125 seconds is shown as 2 minutes 5 seconds (125 = 2 × 60 + 5).
        assertEquals("最优成绩：80%（正确率）2分5秒（用时）", text(row(activity, 0), R.id.pass_score_tv));
        assertEquals("累计闯关 1 次 ", text(row(activity, 0), R.id.pass_num_tv));
        assertTrue(shows(row(activity, 1).findViewById(R.id.pass_btn), R.mipmap.icon_repeat_pass));
        assertTrue(shows(row(activity, 1).findViewById(R.id.pass_result_img), R.mipmap.icon_pass_failed));
        assertTrue(shows(row(activity, 2).findViewById(R.id.pass_btn), R.mipmap.icon_lock_pass));
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.pass_result_img).getVisibility());
    }

    @Test
    public void aFirstTryIsFree() {
        signIn(1);
        PassActivity activity = passes();
        // With no earlier attempt the row shows the start icon. Tapping it goes straight to the
        // detail screen without a dialog, and the user's 5 seeds stay untouched.
        assertTrue(shows(row(activity, 0).findViewById(R.id.pass_btn), R.mipmap.icon_start_pass));
        tapPass(activity, 0);
        Intent intent = awaitStarted(activity);
        assertEquals(PassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1L, intent.getLongExtra("passId", 0));
        assertEquals("1-30", intent.getStringExtra("passPage"));
        assertEquals(5, user().getIntValue("seed"));
    }

    @Test
    public void aRepeatCostsOneSeedAndNoSeedOffersTheKey() {
        signIn(1);
        // An earlier attempt makes the tap open the repeat dialog. Confirming it costs one seed,
        // taking 5 down to 4.
        add("attempts", "{userId:1,bookId:1,passId:1,accuracy:40,follow:0,passTime:30}");
        PassActivity activity = passes();
        tapPass(activity, 0);
        await(() -> ShadowDialog.getLatestDialog() instanceof RepeatPassDialog);
        confirm(ShadowDialog.getLatestDialog(), R.id.repeat_dialog_confirm_tv);
        assertEquals(PassDetailActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals(4, user().getIntValue("seed"));
        // With no seeds left, the confirm shows the shortage toast and the key dialog opens
        // instead.
        user().put("seed", 0);
        tapPass(activity, 0);
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        confirm(ShadowDialog.getLatestDialog(), R.id.repeat_dialog_confirm_tv);
        awaitToast("阅芽不足");
        assertTrue(ShadowDialog.getLatestDialog() instanceof KeyDialog);
    }

    @Test
    public void afterThreeRepeatsOnlyAKeyOpensThePass() {
        signIn(1);
        user().put("point", 99);
        add("attempts", "{userId:1,bookId:1,passId:1,accuracy:40,follow:0,passTime:30}");
        // A pass repeated three times goes straight to the key dialog. Its labels show the price
        // and the point cost, both filled after the dialog appears.
        add("passStates", "{userId:1,passId:1,repeats:3}");
        JSONObject state = server.where("passStates", "passId", 1).get(0);
        int records = server.table("pointRecords").size();
        PassActivity activity = passes();
        tapPass(activity, 0);
        await(() -> ShadowDialog.getLatestDialog() instanceof KeyDialog);
        Dialog key = ShadowDialog.getLatestDialog();
        await(() -> "购买（¥6）".equals(text(key.getWindow().getDecorView(), R.id.key_buy_tv)));
        assertEquals("使用积分（100 积分）", text(key.getWindow().getDecorView(), R.id.key_point_tv));
        // 99 points is one short of the 100-point price. The refusal must leave points, the key
        // flag and the point-record count unchanged.
        confirm(key, R.id.key_point_tv);
        awaitToast("积分不足");
        assertEquals(99, user().getIntValue("point"));
        assertFalse(state.getBooleanValue("passKey"));
        assertEquals(records, server.table("pointRecords").size());
        tapPass(activity, 0);
        // `key` is reused from the earlier tap; confirm waits until it is showing again before
        // tapping.
        confirm(key, R.id.key_buy_tv);
        Intent intent = awaitStarted(activity);
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1L, intent.getLongExtra("passId", 0));
        // The payment intent carries the pass id and the goods type the payment screen receives.
        assertEquals(-9999, intent.getIntExtra("goodsType", 0));
        // With 150 points the key is bought: 150 − 100 leaves 50. A record of −100 is appended at
        // index `records`, the pass gets its key, and the seeds stay at 5.
        user().put("point", 150);
        tapPass(activity, 0);
        confirm(key, R.id.key_point_tv);
        assertEquals(PassDetailActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals(50, user().getIntValue("point"));
        assertTrue(state.getBooleanValue("passKey"));
        JSONObject record = (JSONObject) server.table("pointRecords").get(records);
        assertEquals("金钥匙", record.getString("title"));
        assertEquals(-100, record.getIntValue("point"));
        assertEquals(5, user().getIntValue("seed"));
    }

    @Test
    public void aFailedRequestIsToldAndTheNextTryWorks() throws Exception {
        signIn(1);
        add("attempts", "{userId:1,bookId:1,passId:1,accuracy:40,follow:0,passTime:30}");
        offline();
        // Both the record screen and the pass list report the offline failure with the same toast.
        start(SinglePassRecordActivity.class, "bookId", 1, "passId", 1L);
        awaitToast("网络错误，请重试");
        // Clearing recorded toasts means the next awaitToast can only be met by a new toast, not
        // by the earlier identical one.
        ShadowToast.reset();
        ActivityController<PassActivity> controller = Robolectric.buildActivity(PassActivity.class, new Intent().putExtra("bookId", 1)).setup();
        awaitToast("网络错误，请重试");
        online();
        // Cycling back through restart after going online reloads the list. The rows only appear
        // from this second load.
        controller.pause().stop().restart().start().resume();
        PassActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        await(() -> {
            layout(list);
            return list.getChildCount() == 3;
        });
        ShadowToast.reset();
        // Each network step is tried offline first. Tapping pass 1, confirming its repeat and
        // confirming the skip of pass 2 each give the network toast, and the skip works once back
        // online.
        offline();
        tapPass(activity, 0);
        awaitToast("网络错误，请重试");
        online();
        tapPass(activity, 0);
        await(() -> ShadowDialog.getLatestDialog() instanceof RepeatPassDialog);
        ShadowToast.reset();
        offline();
        confirm(ShadowDialog.getLatestDialog(), R.id.repeat_dialog_confirm_tv);
        awaitToast("网络错误，请重试");
        ShadowToast.reset();
        Dialog skip = tapPass(activity, 1);
        confirm(skip, R.id.repeat_dialog_confirm_tv);
        awaitToast("网络错误，请重试");
        online();
        tapPass(activity, 1);
        confirm(skip, R.id.repeat_dialog_confirm_tv);
        assertEquals(2L, awaitStarted(activity).getLongExtra("passId", 0));
    }

    @Test
    public void aLockedPassIsSkippedForTwoSeeds() {
        signIn(1);
        // A skip costs two seeds, so 1 seed is refused. With 2 seeds the skip starts pass 2,
        // leaves 0 seeds and marks pass 2 unlocked on the server.
        user().put("seed", 1);
        PassActivity activity = passes();
        Dialog skip = tapPass(activity, 1);
        assertEquals("提前解锁关卡", text(skip.getWindow().getDecorView(), R.id.repeat_dialog_title_tv));
        confirm(skip, R.id.repeat_dialog_confirm_tv);
        awaitToast("阅芽不足");
        user().put("seed", 2);
        tapPass(activity, 1);
        confirm(skip, R.id.repeat_dialog_confirm_tv);
        assertEquals(2L, awaitStarted(activity).getLongExtra("passId", 0));
        assertEquals(0, user().getIntValue("seed"));
        assertTrue(server.where("passStates", "passId", 2).get(0).getBooleanValue("unlock"));
    }

    @Test
    public void sixtyPercentPassesAndEveryListShowsIt() {
        signIn(1);
        // 9 of 15 is exactly 60%, the passing mark. It earns +10 points and +2 seeds: points go
        // from 100 to 110 and seeds from 5 to 7.
        Intent intent = answer(9);
        PassResultActivity result = Robolectric.buildActivity(PassResultActivity.class, intent).setup().get();
        assertEquals("闯关成功", result.resultTitleTv.getText().toString());
        assertEquals("答对 9/15 题", result.rightNumTv.getText().toString());
        assertEquals("正确率 60%", result.rightRateTv.getText().toString());
        assertEquals("+10", result.pointTv.getText().toString());
        assertEquals("+2", result.seedTv.getText().toString());
        click(result, R.id.look_wrong);
        Intent wrong = awaitStarted(result);
        // The wrong-answer list holds the 15 − 9 = 6 missed questions.
        assertEquals(6, ((List<?>) wrong.getSerializableExtra("errorList")).size());
        JSONObject user = user();
        // The book's 3.2 (shown as 3.2万字) is added to the user's 5.0 words, giving 8.2. The book
        // count becomes 1, and one point record is written.
        assertEquals(8.2, user.getDoubleValue("studentWordsCount"), 0.001);
        assertEquals(1, user.getIntValue("studentBookCount"));
        assertEquals(110, user.getIntValue("point"));
        assertEquals(7, user.getIntValue("seed"));
        assertEquals(1, server.where("pointRecords", "userId", 1).size());

        PassActivity activity = passes();
        assertTrue(shows(row(activity, 0).findViewById(R.id.pass_result_img), R.mipmap.icon_pass_success));
        // Passing pass 1 unlocks pass 2, which now shows the start icon. Progress stays at 1 of 3,
        // so 33.3%.
        assertTrue(shows(row(activity, 1).findViewById(R.id.pass_btn), R.mipmap.icon_start_pass));
        assertEquals("33.3%", text(activity.getWindow().getDecorView(), R.id.progress_tv));
        row(activity, 0).findViewById(R.id.look_record).performClick();
        SinglePassRecordActivity record = Robolectric.buildActivity(SinglePassRecordActivity.class, awaitStarted(activity)).setup().get();
        RecyclerView records = record.findViewById(R.id.recycle);
        await(() -> records.getAdapter().getItemCount() == 1);
        layout(records);
        // The record list shows accuracy with one decimal, unlike the whole percent on the result
        // screen.
        assertEquals("正确率：60.0%", text(records.getChildAt(0), R.id.accuracy_tv));
        MyPassActivity mine = Robolectric.buildActivity(MyPassActivity.class).setup().get();
        RecyclerView books = mine.findViewById(R.id.my_pass_recycle);
        await(() -> books.getAdapter().getItemCount() == 1);
        layout(books);
        assertEquals("已闯关 1/3", text(books.getChildAt(0), R.id.my_pass_count_tv));
    }

    @Test
    public void underSixtyFailsAndUnlocksNothing() {
        signIn(1);
        // 8 of 15 is about 53.3%, below 60. The pass fails, the reward area is hidden, and words
        // and seeds stay unchanged.
        PassResultActivity result = Robolectric.buildActivity(PassResultActivity.class, answer(8)).setup().get();
        assertEquals("闯关失败", result.resultTitleTv.getText().toString());
        assertEquals(View.GONE, result.acquirePointLayout.getVisibility());
        assertEquals(5.0, user().getDoubleValue("studentWordsCount"), 0.001);
        assertEquals(5, user().getIntValue("seed"));
        // No passStates row for pass 2 may carry an unlock after a failure.
        assertFalse(server.where("passStates", "passId", 2).stream().anyMatch(state -> state.getBooleanValue("unlock")));
        click(result, R.id.share_btn);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        share.findViewById(R.id.share_wechat).performClick();
        awaitToast("分享失败");
        // The repeat button just finishes the result screen.
        click(result, R.id.repeat_btn);
        assertTrue(result.isFinishing());
    }

    @Test
    public void feedbackIsSentForTheShownQuestion() {
        signIn(1);
        // Feedback on the first laid-out question is sent for question id 1. It is confirmed by
        // the toast and by exactly one stored feedback row.
        PassDetailActivity detail = start(PassDetailActivity.class, "passId", 1L, "bookId", 1, "passName", "第一关", "passPage", "1-30");
        ViewPager pager = detail.findViewById(R.id.question_pager);
        await(() -> {
            layout(pager);
            return pager.getChildCount() > 0;
        });
        pager.getChildAt(0).findViewById(R.id.feedback_tv).performClick();
        awaitToast("反馈成功");
        assertEquals(1, server.where("feedbacks", "questionId", 1).size());
    }
}
