/*
 * Shows the classes the server returns for the stored token, and opens the search or public-class
 * screens. The fragment owns one list, classVos, handed to MyClassAdapter when the view is
 * created. On each onStart it GETs URL_HOME_MY_CLASS; back on the UI thread it replaces that
 * list's contents and notifies the adapter. This works because the adapter keeps the same list
 * instance throughout.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.classes.PublicClassesActivity;
import com.example.bzc.myteacher.reader.classes.SearchClassActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.adapter.MyClassAdapter;
import com.example.bzc.myteacher.reader.model.HomeClassVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The class tab: the user's classes, reloaded on every start, and the ways to find a class.
 */
public class ClassFragment extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    private MyClassAdapter adapter;
    /**
     * The same list instance is shared with the adapter. It is cleared and refilled, never
     * replaced, so the adapter keeps seeing current data.
     */
    private List<HomeClassVo> classVos = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for its context and for runOnUiThread; the cast requires the host to be an
        // Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        view.findViewById(R.id.search_class_tv).setOnClickListener(this);
        view.findViewById(R.id.public_class_tv).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.class_tab_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyClassAdapter(mActivity, classVos);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here refreshes the list each time the fragment starts again, for example after
        // returning from one of the class screens it opens.
        loadMyClass();
    }

    @Override
    public void onClick(View v) {
        // Only these two views use this listener, so any id other than search_class_tv is treated
        // as public_class_tv.
        if (v.getId() == R.id.search_class_tv) {
            startActivity(new Intent(mActivity, SearchClassActivity.class));
        } else {
            startActivity(new Intent(mActivity, PublicClassesActivity.class));
        }
    }

    /**
     * No params are set, so the url is sent as-is with only the token header.
     */
    private void loadMyClass() {
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_HOME_MY_CLASS)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        // The list and adapter are touched only on the UI thread, where the
                        // RecyclerView reads them.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject resObj = JSON.parseObject(response);
                                if (resObj.getInteger("code") == 0) {
                                    JSONArray resArray = resObj.getJSONArray("data");
                                    classVos.clear();
                                    // Clearing first keeps repeated starts from stacking
                                    // duplicates. The array is re-serialized and parsed into
                                    // HomeClassVo objects, and an empty array leaves the list
                                    // empty.
                                    classVos.addAll(JSON.parseArray(resArray.toJSONString(), HomeClassVo.class));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mActivity, resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {

                    }
                });
            }
        });
    }
}
