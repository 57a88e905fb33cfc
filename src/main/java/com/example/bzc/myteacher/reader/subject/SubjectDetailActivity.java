package com.example.bzc.myteacher.reader.subject;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.ReadTogetherBookAdapter;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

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
        subjectId = getIntent().getIntExtra("subjectId", 0);
        RecyclerView recyclerView = findViewById(R.id.subject_book_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ReadTogetherBookAdapter(this, bookList);
        recyclerView.setAdapter(adapter);
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_SUBJECT_DETAIL + subjectId).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    setTitle(data.getString("title"));
                                    Glide.with(SubjectDetailActivity.this).load(data.getString("bannerUrl")).into((ImageView) findViewById(R.id.subject_banner));
                                    ((TextView) findViewById(R.id.subject_intro)).setText(data.getString("intro"));
                                    bookList.addAll(JSON.parseArray(data.getString("books"), BookVo.class));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(SubjectDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String fail) {

                    }
                });
            }
        });
    }
}
