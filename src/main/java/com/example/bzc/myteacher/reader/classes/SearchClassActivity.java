/*
 * Searches classes by the class id the user types and pages the results, using the same refresh
 * and load-more pattern as the public list. Nothing loads until confirm is tapped with a non-blank
 * id. After that, refresh and load-more call loadClasses again, which reads the id from the field
 * at the moment of each call. Each response carries a hasMore flag that turns pull-up loading on
 * or off. A missing result array switches the screen to the no-result panel. Requests run on a
 * ThreadUtil worker and post their results back to the UI thread, into the classVos list shared
 * with the adapter.
 */
package com.example.bzc.myteacher.reader.classes;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.example.bzc.myteacher.reader.classes.adapter.ClassAdapter;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchClassActivity extends BaseActivity {
    @BindView(R.id.class_id_edit)
    EditText classEdit;
    @BindView(R.id.no_result_layout)
    LinearLayout noResultLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    private ClassAdapter adapter;
    /**
     * 1-based page number, sent to the server as the "page" parameter.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set from each successful response and passed to setEnableLoadMore, so pull-up stops being
     * offered once the server reports no further pages.
     */
    private boolean hasMore = true;
    private List<ClassVo> classVos = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_search_class);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // No request is made here; the list stays empty until a search is confirmed.
        initRecycle();
        initRefreshLayout();
    }

    @OnClick({R.id.back_arrow,R.id.confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.confirm_tv:
                // The text is trimmed first, so an id of only spaces gets the "enter class id"
                // toast and sends no request.
                if (TextUtils.isEmpty(classEdit.getText().toString().trim())){
                    Toast.makeText(this,"请输入班级号",Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new search starts again at page 1 and drops the rows of the previous search
                // before loading.
                pageNum = 1;
                classVos.clear();
                adapter.notifyDataSetChanged();
                loadClasses();
                break;
        }
    }

    /**
     * 下拉刷新 上拉加载设置
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 2000 ms delay, whether or not the request has
                // returned.
                refreshLayout.finishRefresh(2000);
                pageNum = 1;
                hasMore = true;
                classVos.clear();
                adapter.notifyDataSetChanged();
                loadClasses();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request: after page 1 the next pull-up asks for
                // 2, and onFailed lowers it back if that call fails.
                pageNum++;
                refreshLayout.finishLoadMore(2000);
                loadClasses();
            }
        });
    }

    /**
     * 班级列表
     */
    private void initRecycle() {
        adapter = new ClassAdapter(this, classVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 按班级号搜索班级列表
     */
    private void loadClasses() {
        // classId is read from the edit field on every call, so each page request carries whatever
        // id the field holds at that moment.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("limit", pageSize);
        map.put("classId",classEdit.getText().toString().trim());
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader-app.example/v1/class/search")
                .setParams(map)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("搜索班级列表--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                if (object.getInteger("code") == 0) {
                                    // Here "data" is an object that wraps the hasMore flag and a
                                    // nested "data" array of classes.
                                    JSONObject temp = object.getJSONObject("data");
                                    hasMore = temp.getBoolean("hasMore");
                                    // Passing false hides pull-up loading, so onLoadMore cannot
                                    // ask for a page past the last one.
                                    smartRefreshLayout.setEnableLoadMore(hasMore);
                                    JSONArray jsonArray = temp.getJSONArray("data");
                                    // This check runs for every page: a missing array shows the
                                    // no-result panel and hides the refresh layout with its list.
                                    if (jsonArray != null) {
                                        //有数据
                                        noResultLayout.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        // Parsed items are appended, so later pages add to the
                                        // results already shown.
                                        List<ClassVo> classVos2 = JSON.parseArray(jsonArray.toJSONString(), ClassVo.class);
                                        classVos.addAll(classVos2);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        noResultLayout.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Any code other than 0 shows the server's message and leaves
                                    // the list and its visibility unchanged.
                                    Toast.makeText(SearchClassActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page asked for did not arrive, so the next pull asks for it
                                // again.
                                pageNum--;
                                showFailed();
                            }
                        });
                    }
                });
            }
        });
    }
}
