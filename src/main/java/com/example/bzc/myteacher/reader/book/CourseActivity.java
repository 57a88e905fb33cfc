/*
 * Shows a paged list of courses that can be filtered by grade, with pull-to-refresh and load-more.
 * afterInitView sets up the refresh layout and the list, then reads the saved user's grade as the
 * starting filter. It then fetches the first page and the grade names for the dropdown popup. Each
 * fetch runs on a ThreadUtil worker and posts its parsing back to the UI thread, where courseVos,
 * pageNum and currentGrade change. Refresh and a new grade choice both clear the list and restart
 * at page 1 before fetching, while load-more appends the next page to what is already shown.
 */
package com.example.bzc.myteacher.reader.book;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.adapter.CourseAdapter;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.ColumnPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseActivity extends BaseActivity implements ColumnPopWindow.OnSelectListener {

    @BindView(R.id.grade_tv)
    TextView gradeTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    private CourseAdapter adapter;
    /**
     * The page number starts at 1. A refresh or a grade change resets it to 1, load-more
     * increments it, and a failed load takes it back so that the page is asked for again.
     */
    private int pageNum = 1;
    /**
     * Sent as the limuit parameter on every course request.
     */
    private int pageSize = 10;
    /**
     * Passed to the adapter in initRecycle; this class adds to or clears it and then calls
     * notifyDataSetChanged.
     */
    private List<CourseVo> courseVos = new ArrayList<>();
    /**
     * Grade id used as the filter; 0 means no gradeId parameter is sent, which is what the "全部"
     * entry selects.
     */
    private int currentGrade = 0;
    /**
     * Names shown in the popup, in order; index 0 is always "全部", so a server grade at array index
     * i sits at popup position i + 1.
     */
    private List<String> grades = new ArrayList<>();
    private Map<String, Integer> gradeMap = new HashMap<>();//存放学段对应年级id

    ColumnPopWindow gradePopWindow;

    @Override
    public void init() {
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // The refresh listeners and the adapter must exist before loadCourse, whose callbacks
        // notify the adapter, and initUserInfo must run before it so the first page is already
        // filtered by the user's grade.
        initRefreshLayout();
        initRecycle();
        initUserInfo();
        loadCourse();
        // "全部" goes in before loadGrades adds the server grades, which keeps it at index 0 with id
        // 0.
        grades.add("全部");
        gradeMap.put("全部", 0);
        gradePopWindow = new ColumnPopWindow(this);
        gradePopWindow.setListener(this);
        loadGrades();
    }

    private void initUserInfo() {
        // Parses the user JSON saved under "user_info" in shared preferences; its grade id becomes
        // the default filter.
        UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(this, "user_info"), UserInfo.class);
        currentGrade = userInfo.getGradeId();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(2000) ends the spinner after two seconds whatever the request
                // does; the rows are cleared first so page 1 replaces the old rows instead of
                // adding to them.
                refreshLayout.finishRefresh(2000);
                pageNum = 1;
                courseVos.clear();
                adapter.notifyDataSetChanged();
                loadCourse();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Example: with pages 1 and 2 shown, pageNum becomes 3 and the rows of page 3 are
                // appended below.
                pageNum++;
                loadCourse();
            }
        });
    }


    private void initRecycle() {
        adapter = new CourseAdapter(this, courseVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back_arrow, R.id.grade_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow: {
                finish();
            }
            break;
            case R.id.grade_tv: {
                // The guard stops a second tap from showing the popup again while it is open; it
                // drops down below the view with id line.
                if (!gradePopWindow.isShowing()) {
                    gradePopWindow.showAsDropDown(findViewById(R.id.line), 0, 0);
                }
            }
            break;
        }
    }

    private void loadCourse() {
        Map<String, Object> params = new HashMap<>();
        // offset carries the page number, not a row index: page 3 with pageSize 10 sends offset 3
        // and limuit 10.
        params.put("offset", pageNum);
        params.put("limuit", pageSize);
        if (currentGrade != 0)
            params.put("gradeId", currentGrade);
        final HttpRequest request = new HttpRequest.Builder().
                setParams(params).
                setUrl("https://api.reader.example/v1/book/course").
                build();

        // The request runs on a ThreadUtil worker; both handlers post back with runOnUiThread
        // because they touch courseVos, pageNum and the adapter.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("课程列表---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Code 0 means success and the rows are appended; a missing data
                                // array leaves the list as it was. Any other code only shows the
                                // server message, and pageNum keeps its new value.
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null) {
                                        List<CourseVo> list = JSON.parseArray(jsonArray.toJSONString(), CourseVo.class);
                                        courseVos.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Toast.makeText(CourseActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String fail) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: load-more moved pageNum from 2 to 3; the failure puts
                                // it back to 2, so the next load-more asks for page 3 again.
                                pageNum--;
                                showFailed();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Fetches the grade list and appends each name after "全部". It maps each name to its id and
     * hands the list to the popup with the current grade preselected.
     */
    private void loadGrades() {
        final HttpRequest request = new HttpRequest.Builder().
                setUrl("https://api.reader.example/v1/grade").build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Stays 0, the "全部" entry, when no grade id matches
                                    // currentGrade; the label then keeps its text.
                                    int position = 0;
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JSONObject data = jsonArray.getJSONObject(i);
                                            grades.add(data.getString("name"));
                                            // The map is keyed by name, so a later grade with the
                                            // same name replaces the earlier id.
                                            gradeMap.put(data.getString("name"), data.getInteger("id"));
                                            if (data.getInteger("id") == currentGrade) {//记录默认学段位置
                                                // Example: currentGrade 5 matching the item at i = 2
                                                // gives position 3, because "全部" holds position 0.
                                                position = i + 1;//加上全部
                                                gradeTv.setText(data.getString("name"));
                                            }
                                        }
                                        gradePopWindow.setData(grades, position);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String fail) {
                        // On failure setData is never called, so the popup gets no grades; only a
                        // console line is written.
                        System.out.println("grade failed");
                    }
                });
            }
        });
    }

    @Override
    public void onSelect(String column, int position) {
        int gradeId = gradeMap.get(column);
        gradeTv.setText(column);
        if (gradeId != currentGrade) {
            courseVos.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            currentGrade = gradeId;
            loadCourse();
        }
        gradePopWindow.dismiss();
    }

    @Override
    public void dissmiss() {

    }
}
