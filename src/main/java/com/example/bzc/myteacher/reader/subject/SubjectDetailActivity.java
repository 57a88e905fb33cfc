/*
 * Shows one subject's detail screen. It reads the subjectId extra, fetches that subject, and fills
 * the title, banner, intro and a vertical book list from the response's data object. The list and
 * adapter are bound before the request, so the callback only appends to the shared list and
 * notifies the adapter.
 */
package com.example.bzc.myteacher.reader.subject;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.ReadTogetherBookAdapter;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情: the subject's banner, intro and books.
 */
public class SubjectDetailActivity extends BaseActivity {

    private int subjectId;
    private List<BookVo> bookList = new ArrayList<>();
    private ReadTogetherBookAdapter adapter;

    @Override
    public void init() {
        setContentView(R.layout.activity_subject_detail);
    }

    @Override
    public void afterInitView() {
        clickBack();
        // A missing extra gives 0, and the request then goes to the detail url ending in 0.
        subjectId = getIntent().getIntExtra("subjectId", 0);
        RecyclerView recyclerView = findViewById(R.id.subject_book_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ReadTogetherBookAdapter(this, bookList);
        recyclerView.setAdapter(adapter);
        get(Contance.URL_SUBJECT_DETAIL + subjectId, null, new OnData() {
            @Override
            public void onData(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                setTitle(data.getString("title"));
                Glide.with(SubjectDetailActivity.this).load(data.getString("bannerUrl")).into((ImageView) findViewById(R.id.subject_banner));
                ((TextView) findViewById(R.id.subject_intro)).setText(data.getString("intro"));
                // Books are appended to the list the adapter already holds, not swapped in; the
                // adapter shows them only after the notify below.
                bookList.addAll(JSON.parseArray(data.getString("books"), BookVo.class));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
