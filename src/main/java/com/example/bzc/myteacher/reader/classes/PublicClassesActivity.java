/*
 * Shows a paged list of recommended public classes loaded from the server, with pull-down refresh
 * and pull-up loading. afterInitView attaches the adapter to the shared classVos list, installs
 * the refresh listeners, then asks for the first page. Each request runs on a ThreadUtil worker,
 * and its callback moves back to the UI thread before parsing the JSON and appending to classVos.
 * pageNum is shared by all paths: refresh resets it to 1, load-more raises it before the request,
 * and a failed request lowers it again.
 */
package com.example.bzc.myteacher.reader.classes;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class PublicClassesActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    private ClassAdapter adapter;
    /**
     * 1-based page number, sent to the server as the "offset" parameter.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean hasMore = true;
    /**
     * The adapter holds this same list instance, so it is only changed in place (clear, addAll);
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ClassVo> classVos = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_public_classes);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("公共班级推荐");
        clickBack();
        // The adapter is created first because the refresh listeners and loadClasses both call
        // adapter.notifyDataSetChanged.
        initRecycle();
        initRefreshLayout();
        loadClasses();
    }

    /**
     * 下拉刷新 上拉加载设置
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 2000 ms delay, whether or not the request has
                // returned by then.
                refreshLayout.finishRefresh(2000);
                pageNum = 1;
                hasMore = true;
                // Old rows are cleared and the adapter told at once, so the list is empty until
                // page 1 arrives and is not shown twice.
                classVos.clear();
                adapter.notifyDataSetChanged();
                loadClasses();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request: after page 1, the first pull-up asks
                // for 2, and if it fails onFailed sets pageNum back to 1.
                pageNum++;
                refreshLayout.finishLoadMore(2000);
                loadClasses();
            }
        });
    }

    /**
     * 班级列表
     */
    private void initRecycle(){
        adapter = new ClassAdapter(this,classVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取公共班级列表
     */
    private void loadClasses(){
        // pageSize is fixed at 10, so each call asks for up to 10 classes starting at the current
        // pageNum.
        Map<String,Object> map = new HashMap<>();
        map.put("offset",pageNum);
        map.put("limit",pageSize);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader-app.example/v1/class/recommend")
                .setParams(map)
                .build();
        // request.get runs on a worker thread, so every view change in the callbacks goes through
        // runOnUiThread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("公共班级列表--"+result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // Code 0 is the success branch; any other code shows the server's
                                // "message" text and leaves the list unchanged.
                                if (object.getInteger("code")==0){
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    // A missing "data" array is read as the end of the list: a "no
                                    // more data" toast is shown and nothing is appended.
                                    if (jsonArray!=null){
                                        // The array is written back to JSON text and parsed as
                                        // ClassVo items, which are appended so the pages build up
                                        // in the order they arrive.
                                        List<ClassVo> temp = JSON.parseArray(jsonArray.toJSONString(),ClassVo.class);
                                        classVos.addAll(temp);
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        Toast.makeText(PublicClassesActivity.this,"没有更多数据",Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(PublicClassesActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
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
