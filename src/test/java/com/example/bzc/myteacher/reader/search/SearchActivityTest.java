/*
 * Searches books from SearchActivity as user 1. A name or author keyword lists matching books
 * whose rows open the book page, a blank keyword is refused before any request, and an unmatched
 * one is toasted.
 */
package com.example.bzc.myteacher.reader.search;

import static com.example.bzc.myteacher.reader.main.HomeFragmentTest.row;
import static com.example.bzc.myteacher.reader.main.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTest {

    /**
     * Only types the keyword and taps search; callers wait for the result themselves, since the
     * answer arrives asynchronously.
     */
    private SearchActivity search(String keyword) {
        signIn(1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
        click(activity, R.id.search_tv);
        return activity;
    }

    @Test
    public void aKeywordFindsBooksByNameOrAuthor() {
        // The keyword is an author, so the single hit, book 3, is found by author rather than by
        // name.
        SearchActivity activity = search("曹文轩");
        RecyclerView recycler = activity.findViewById(R.id.search_recycle);
        await(() -> recycler.getAdapter() != null);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("草房子", text(row(recycler, 0), R.id.book_item_name_tv));
        row(recycler, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("bookId", 0));
    }

    @Test
    public void anEmptyBoxSendsNothing() {
        search("  ");
        // This is asserted without waiting, so the blank check runs on the tap itself; a request
        // count of zero shows the spaces were never sent.
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests.get());
    }

    @Test
    public void nothingFoundIsToasted() {
        search("不存在的书");
        awaitToast("没有找到相关书籍");
    }
}
