/*
 * Lists the user's courses, filtered by grade and by purchase type. afterInitView seeds each
 * filter with an index-0 entry mapped to id 0 and adds the fixed type options. It then starts the
 * grade request and the first course request on ThreadUtil workers. Tapping either filter label
 * opens the shared ColumnPopWindow with that filter's options, and onSelect maps the picked name
 * to an id, clears the list and reloads. courseRequest marks the newest course request, so replies
 * for an outdated filter are ignored.
 */
package com.example.bzc.myteacher.reader.mine;

import android.util.Log;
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

public class MyCourseActivity extends BaseActivity implements ColumnPopWindow.OnSelectListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.category_tv)
    TextView categoryTv;

    @BindView(R.id.grade_tv)
    TextView gradeTv;

    CourseAdapter adapter;

    ColumnPopWindow popWindow;

    private List<CourseVo> courseVos = new ArrayList<>();

    /**
     * These ids are sent as gradeId and type. 0 means no filter and matches the index-0 entry of
     * each option list.
     */
    private int currentGrade = 0;
    private int currentType = 0;

    /**
     * Option names in popup order. grades starts with one entry and gains the server grades once
     * loadGrades succeeds.
     */
    private List<String> grades = new ArrayList<>();
    private List<String> types = new ArrayList<>();

    /**
     * Name-to-id lookups used by onSelect. Names are the keys, so if two options share a name, the
     * last id put wins.
     */
    private Map<String, Integer> gradeMap = new HashMap<>();
    private Map<String, Integer> typeMap = new HashMap<>();

    // 1 = grade filter open, 2 = type filter open
    private int clickType = 1;

    /**
     * Selected positions, passed to the popup so it can mark the current choice when it is
     * reopened.
     */
    private int currentGradeIndex = 0;
    private int currentTypeIndex = 0;

    /**
     * The latest course request. Replies to earlier ones are dropped, since their filter is gone.
     */
    private HttpRequest courseRequest;

    @Override
    public void init() {
        setContentView(R.layout.activity_my_course);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("我的课程");
        clickBack();
        initRefreshLayout();
        initRecycle();
        grades.add("全部");
        gradeMap.put("全部", 0);
        types.add("全部");
        types.add("vip兑换");
        types.add("购买");
        typeMap.put("全部", 0);
        typeMap.put("vip兑换", 1);
        typeMap.put("购买", 2);
        popWindow = new ColumnPopWindow(this);
        popWindow.setListener(this);
        loadGrades();
        loadCourse();
    }

    private void initRefreshLayout() {
        // finishRefresh(2000) closes the header after a 2000 ms delay; no request is sent and the
        // list is not reloaded. Load-more below works the same way.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    private void initRecycle() {
        adapter = new CourseAdapter(this, courseVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.category_tv, R.id.grade_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_tv:
                // clickType records which filter the shared popup is showing, so onSelect knows
                // whether the picked name is a grade or a type.
                clickType = 2;
                popWindow.setData(types, currentTypeIndex);
                // Both filters drop down under the same divider view.
                popWindow.showAsDropDown(findViewById(R.id.line), 0, 0);
                break;

            case R.id.grade_tv:
                clickType = 1;
                popWindow.setData(grades, currentGradeIndex);
                popWindow.showAsDropDown(findViewById(R.id.line), 0, 0);
                break;
        }
    }

    /**
     * Sends the current gradeId and type as parameters. With the defaults this is gradeId=0 and
     * type=0, the unfiltered list.
     */
    private void loadCourse() {
        Map<String, Object> map = new HashMap<>();
        map.put("gradeId", currentGrade);
        map.put("type", currentType);
        final HttpRequest request = new HttpRequest.Builder()
                .setParams(map)
                .setUrl("https://api.reader.example/v1/book/my/courses")
                .build();
        // Assigned on the calling thread before the worker starts. By the time any reply is
        // checked on the UI thread, courseRequest already names the newest request.
        courseRequest = request;
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {

                        System.out.println("我的课程列表---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: pick grade A, then grade B quickly. A's reply finds
                                // courseRequest pointing at B's request and is discarded, so only
                                // B's courses are shown.
                                if (request != courseRequest) {
                                    return;
                                }
                                JSONObject jo = JSON.parseObject(result);
                                if (jo.getInteger("code") == 0) {
                                    JSONArray ja = jo.getJSONArray("data");
                                    // A missing data array shows a toast and leaves the list as it
                                    // was; after onSelect, that list is empty.
                                    if (ja != null) {
                                        List<CourseVo> temp = JSON.parseArray(ja.toJSONString(), CourseVo.class);
                                        // Appends to the list. onSelect clears it first and replies
                                        // to earlier requests are dropped above, so results from
                                        // different filters never mix.
                                        courseVos.addAll(temp);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(MyCourseActivity.this, "没有属于您的课程", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(MyCourseActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        // Transport failure is reported through BaseActivity's showFailed, and the
                        // list is left unchanged.
                        showFailed();
                    }
                });
            }
        });
    }

    /**
     * Fetches the grade list and appends each name and id after the index-0 entry. Server item i
     * therefore sits at popup position i+1.
     */
    private void loadGrades() {
        final HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl("https://api.reader.example/v1/grade")
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                com.alibaba.fastjson.JSONObject jo = JSONObject.parseObject(result);
                                if (jo.getInteger("code") == 0) {
                                    JSONArray arr = jo.getJSONArray("data");
                                    if (arr != null) {
                                        // If a server grade's id equals currentGrade, its name
                                        // goes on the label and its loop position is passed to the
                                        // popup; otherwise 0 is passed.
                                        int index = 0;
                                        for (int i = 0; i < arr.size(); i++) {
                                            JSONObject json = arr.getJSONObject(i);
                                            grades.add(json.getString("name"));
                                            gradeMap.put(json.getString("name"), json.getInteger("id"));
                                            if (json.getInteger("id") == currentGrade) {
                                                gradeTv.setText(json.getString("name"));
                                                index = i;
                                            }
                                        }
                                        popWindow.setData(grades, index);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure the grade options keep only the index-0 entry.
                        System.out.println("grade failed");
                    }
                });
            }
        });
    }


    /**
     * ColumnPopWindow calls this when an option is picked; clickType decides which filter it
     * updates.
     */
    @Override
    public void onSelect(String name, int index) {
        if (clickType == 1) {
            // Index 0 maps straight to id 0, with no lookup.
            if (index == 0) {
                currentGrade = 0;
            } else {
                // The name is found by scanning the map. A name missing from the map leaves the
                // previous id in place.
                for (Map.Entry<String, Integer> e : gradeMap.entrySet()) {
                    if (name.equals(e.getKey())) {
                        currentGrade = e.getValue();
                    }
                }
            }
            currentGradeIndex = index;
            gradeTv.setText(name);
            popWindow.dismiss();
        } else {
            if (index == 0) {
                currentType = 0;
            } else {
                for (Map.Entry<String, Integer> e : typeMap.entrySet()) {
                    if (name.equals(e.getKey())) {
                        currentType = e.getValue();
                    }
                }
            }
            currentTypeIndex = index;
            categoryTv.setText(name);
            popWindow.dismiss();
        }
        Log.i("选中的条目", name);
        // The list is emptied and redrawn at once, so the old filter's courses vanish while the
        // new request is in flight.
        courseVos.clear();
        adapter.notifyDataSetChanged();
        loadCourse();
    }

    /**
     * Popup dismissal needs no handling on this screen.
     */
    @Override
    public void dissmiss() {

    }
}
