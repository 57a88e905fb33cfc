/*
 * Each test builds its screen directly with Robolectric, giving it the extras the home page would
 * pass, and reads rows with row and text from HomeFragmentTest. awaitList waits until a list has
 * an adapter holding exactly the given number of rows and returns that adapter. The web screen is
 * checked for its title, loaded address, JavaScript setting and back button. The ranking screen is
 * checked for its starting tab and its switch between tabs. The message center is checked for its
 * two tabs and for the unread count the home page shows afterwards.
 */
package com.example.bzc.myteacher.reader.main;

import static com.example.bzc.myteacher.reader.main.HomeFragmentTest.row;
import static com.example.bzc.myteacher.reader.main.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.main.message.MessageCenterActivity;
import com.example.bzc.myteacher.reader.main.rank.RankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens the home page opens: the web page, the rankings and the messages. */
public class HomeScreensTest extends AppTest {

    private static RecyclerView.Adapter awaitList(RecyclerView recycler, int count) {
        // Both checks are needed: the adapter may be unset when the wait begins, and the count
        // must match exactly.
        await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count);
        return recycler.getAdapter();
    }

    @Test
    public void webPageShowsTheTitleAndGoesBackBeforeFinishing() {
        Intent intent = new Intent().putExtra("url", "https://m.reader.example/#/about").putExtra("title", "关于我们");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("关于我们", text(activity.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("https://m.reader.example/#/about", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // With history to return to, the back button steps the web view back once and keeps the
        // screen open; with none, it finishes the screen.
        shadowOf(webView).setCanGoBack(true);
        click(activity, R.id.title_back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        click(activity, R.id.title_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rankingOpensOnTheTabAskedForAndSwitches() {
        signIn(1);
        // hotType 2 opens on the class tab, which must list every class in the server's table.
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, new Intent().putExtra("hotType", 2)).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.rank_recycle);
        assertTrue(((RadioButton) activity.findViewById(R.id.rank_class_radio)).isChecked());
        awaitList(recycler, server.table("classes").size());
        assertEquals("四年级读书会0.0万字", text(row(recycler, 2), R.id.hot_name_tv) + text(row(recycler, 2), R.id.hot_words_tv));
        click(activity, R.id.rank_master_radio);
        // The master tab must list every user in the server's table, with 小丽 in first place.
        awaitList(recycler, server.table("users").size());
        assertEquals("1小丽", text(row(recycler, 0), R.id.hot_place_tv) + text(row(recycler, 0), R.id.hot_name_tv));

        // Without a hotType extra the screen starts on the master tab.
        activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rank_master_radio)).isChecked());
    }

    @Test
    public void readingPersonalMessagesLowersTheUnreadCount() {
        signIn(1);
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.message_recycle);
        // User 1 has 3 personal messages, and row 0 holds the newest with its title, content and
        // time.
        awaitList(recycler, 3);
        View newest = row(recycler, 0);
        assertEquals("闯关成功|你闯过了《小王子》第1关，获得10积分。|2024-09-03 19:30", text(newest, R.id.message_title_tv) + "|"
                + text(newest, R.id.message_content_tv) + "|" + text(newest, R.id.message_time_tv));
        // The official tab reloads the same list with its 2 messages.
        click(activity, R.id.official_radio);
        awaitList(recycler, 2);
        assertEquals("系统升级通知", text(row(recycler, 0), R.id.message_title_tv));

        // After the personal messages have been opened, the home page reports 0 unread where
        // HomeFragmentTest sees 2; the wait on the "你有" prefix waits for the line to be filled
        // first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> text(main.getWindow().getDecorView(), R.id.message_tv).startsWith("你有"));
        assertEquals("你有0条未读消息，请查看", text(main.getWindow().getDecorView(), R.id.message_tv));
    }
}
