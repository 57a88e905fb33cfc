/*
 * Opens SubjectDetailActivity for a subject id as user 1. Subject 2 shows its title, its
 * introduction and two books whose pass link opens the book page, while an unknown id shows the
 * server's message as a toast.
 */
package com.example.bzc.myteacher.reader.subject;

import static com.example.bzc.myteacher.reader.book.BookScreensTest.count;
import static com.example.bzc.myteacher.reader.book.BookScreensTest.row;
import static com.example.bzc.myteacher.reader.book.BookScreensTest.started;
import static com.example.bzc.myteacher.reader.book.BookScreensTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SubjectDetailActivityTest extends AppTest {

    private SubjectDetailActivity open(int subjectId) {
        signIn(1);
        return Robolectric.buildActivity(SubjectDetailActivity.class, new Intent().putExtra("subjectId", subjectId)).setup().get();
    }

    @Test
    public void showsTheSubjectAndItsBooks() {
        SubjectDetailActivity activity = open(2);
        // The book rows load asynchronously, so their count is awaited before any text is read.
        await(() -> count(activity, R.id.subject_book_recycle) == 2);
        assertEquals("经典名著", text(activity, R.id.title_tv));
        assertEquals("读经典，品人生。", text(activity, R.id.subject_intro));
        assertEquals("西游记", text(row(activity, R.id.subject_book_recycle, 1, R.id.book_name)));
        // The click goes to the pass_tv inside the second row, not to the row itself.
        row(activity, R.id.subject_book_recycle, 1, R.id.pass_tv).performClick();
        assertEquals(BookInfoActivity.class.getName(), started(activity));
    }

    @Test
    public void anUnknownSubjectShowsTheServersMessage() {
        open(99);
        awaitToast("没有这个专题");
    }
}
