/*
 * Lists books page by page, optionally for one grade, with pull-to-refresh, load-more and a grade
 * picker. pageNum, gradeId and bookVos are shared by loadBooks and reload. Load-more raises
 * pageNum and appends the next page. Refresh and a grade choice go through reload, which resets to
 * page 1 and empties the list before fetching again.
 */
package com.example.bzc.myteacher.reader.book;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.main.adapter.BookAdapter;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.Grade;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.widget.GradeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书单: the books of a grade (0 = all), page by page.
 */
public class BookListActivity extends BaseActivity {

    private TextView gradeTv;
    private BookAdapter adapter;
    private GradeDialog gradeDialog;
    private List<BookVo> bookVos = new ArrayList<>();
    private int gradeId;
    /**
     * The first page is 1; it is sent as "offset".
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public void init() {
        setContentView(R.layout.activity_book_list);
    }

    @Override
    public void afterInitView() {
        gradeId = getIntent().getIntExtra("gradeId", 0);
        String columnName = getIntent().getStringExtra("columnName");
        // A null or empty "columnName" extra gives the title "新书推荐".
        setTitle(TextUtils.isEmpty(columnName) ? "新书推荐" : columnName);
        clickBack();
        gradeTv = findViewById(R.id.grade_tv);
        RecyclerView recyclerView = findViewById(R.id.refreshLayout_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookAdapter(this, bookVos);
        recyclerView.setAdapter(adapter);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header is closed after a fixed 2000 ms, not when the reply arrives.
                refreshLayout.finishRefresh(2000);
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Raised before the request, so the second load sends offset 2 with limit 10.
                pageNum++;
                loadBooks();
            }
        });
        gradeDialog = new GradeDialog(this);
        gradeDialog.setListener(new GradeDialog.OnSelectGradeListener() {
            @Override
            public void selectGrade(Grade grade) {
                // The new grade becomes the filter and the label, and the list restarts from page
                // 1.
                gradeId = grade.getId();
                gradeTv.setText(grade.getName());
                reload();
            }
        });
        gradeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeDialog.showDialog();
            }
        });
        loadBooks();
    }

    /**
     * The order matters: page 1 and an empty list must be in place, and the adapter told, before
     * the request, so the reply's rows are not appended after the old ones.
     */
    private void reload() {
        pageNum = 1;
        bookVos.clear();
        adapter.notifyDataSetChanged();
        loadBooks();
    }

    private void loadBooks() {
        Map<String, Object> params = new HashMap<>();
        // Grade 0 leaves the parameter out, so the request is not filtered by grade.
        if (gradeId != 0)
            params.put("gradeId", gradeId);
        params.put("offset", pageNum);
        params.put("limit", pageSize);
        get(Contance.URL_BOOK, params, new OnData() {
            @Override
            public void onData(JSONObject jsonObject) {
                // The page is appended to what is already shown; only reload clears the list.
                bookVos.addAll(JSON.parseArray(jsonObject.getString("data"), BookVo.class));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
