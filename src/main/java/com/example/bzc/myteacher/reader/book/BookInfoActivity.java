/*
 * Shows one book's detail and comments for the id in extra "bookId" (0 when absent), and opens
 * PassActivity from the pass button. Two independent GETs through BaseActivity.get run at once and
 * may answer in either order. The detail reply fills the header views and keeps bookVo, which the
 * pass button reads. The comments reply appends to the list that CommentAdapter shares by
 * reference.
 */
package com.example.bzc.myteacher.reader.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.CommentAdapter;
import com.example.bzc.myteacher.reader.model.BookCommentVo;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.pass.PassActivity;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情: the book, its comments and the way to its passes.
 */
public class BookInfoActivity extends BaseActivity {

    /**
     * Read once from the intent; it goes into both request URLs, the adapter and the PassActivity
     * extras.
     */
    private int bookId;
    /**
     * Stays null until the detail reply arrives; the pass button's click handler checks for that.
     */
    private BookVo bookVo;
    /**
     * The adapter holds this same list, so the comments callback must add to it rather than assign
     * a new list.
     */
    private List<BookCommentVo> comments = new ArrayList<>();
    private CommentAdapter adapter;

    @Override
    public void init() {
        setContentView(R.layout.activity_book_info);
    }

    @Override
    public void afterInitView() {
        setTitle("书籍详情");
        clickBack();
        bookId = getIntent().getIntExtra("bookId", 0);
        RecyclerView recyclerView = findViewById(R.id.comment_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommentAdapter(this, bookId, comments);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.pass_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookInfoActivity.this, PassActivity.class);
                intent.putExtra("bookId", bookId);
                // A tap before the detail reply arrives sends a word count of 0.
                intent.putExtra("wordsNum", bookVo == null ? 0 : bookVo.getWords());
                startActivity(intent);
            }
        });
        get(Contance.URL_BOOK_DETAIL + bookId, null, new OnData() {
            @Override
            public void onData(JSONObject result) {
                // The "data" string becomes a BookVo, which is kept for the pass button as well as
                // shown here.
                bookVo = JSON.parseObject(result.getString("data"), BookVo.class);
                Glide.with(BookInfoActivity.this).load(bookVo.getCoverUrl()).into((ImageView) findViewById(R.id.book_cover));
                ((TextView) findViewById(R.id.book_name_tv)).setText(bookVo.getBookName());
                // A non-empty country goes before the author in brackets: country "英" and author
                // "A" give "[英] A". A null or empty country shows the author alone. The word count
                // gets the unit appended, so 12 shows as "12万字".
                String country = bookVo.getCountry();
                ((TextView) findViewById(R.id.book_author_tv)).setText(TextUtils.isEmpty(country) ? bookVo.getAuthor() : "[" + country + "] " + bookVo.getAuthor());
                ((TextView) findViewById(R.id.book_words_tv)).setText(bookVo.getWords() + "万字");
                ((RatingBar) findViewById(R.id.book_star)).setRating(bookVo.getStar());
                ((TextView) findViewById(R.id.book_intro_tv)).setText(bookVo.getContent());
            }
        });
        get(Contance.URL_BOOK_COMMENT.replace("{book_id}", bookId + ""), null, new OnData() {
            @Override
            public void onData(JSONObject result) {
                // Appends to the shared list; this callback runs once per activity, so the list
                // starts empty.
                comments.addAll(JSON.parseArray(result.getString("data"), BookCommentVo.class));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
