/*
 * Shows one ranking at a time in rank_recycle. The checked radio button decides which one.
 * afterInitView sets the listener and then checks the starting tab, which triggers the first load.
 * loadRanking runs a GET off the UI thread and parses the reply. On the UI thread it maps the rows
 * to HotVo and installs a new HotAdapter.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.adapter.HotAdapter;
import com.example.bzc.myteacher.reader.model.HotClassVo;
import com.example.bzc.myteacher.reader.model.HotVo;
import com.example.bzc.myteacher.reader.model.MasterVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two rankings of the home page in full: 达人榜 (readers) and 班级热榜 (classes). The extra
 * "hotType" (1 or 2, missing → 1) picks the tab shown first.
 */
public class RankActivity extends BaseActivity {
    private RadioGroup rankRadioGroup;
    private RecyclerView rankRecycle;

    @Override
    public void init() {
        setContentView(R.layout.activity_rank);
        rankRadioGroup = findViewById(R.id.rank_radio_group);
        rankRecycle = findViewById(R.id.rank_recycle);
    }

    @Override
    public void afterInitView() {
        setTitle("排行榜");
        clickBack();
        rankRecycle.setLayoutManager(new LinearLayoutManager(this));
        rankRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The classes flag is true only for rank_class_radio; any other id loads the
                // readers' ranking.
                loadRanking(checkedId == R.id.rank_class_radio);
            }
        });
        // hotType 2 opens the classes tab. Any other value opens the readers tab: 1, 3 and a
        // missing extra (which defaults to 1) all do.
        rankRadioGroup.check(getIntent().getIntExtra("hotType", 1) == 2 ? R.id.rank_class_radio : R.id.rank_master_radio);
    }

    /**
     * classes is final so the callbacks can compare it with the tab that is checked when the reply
     * arrives.
     */
    private void loadRanking(final boolean classes) {
        Map<String, Object> params = new HashMap<>();
        // Both rankings send the same type value; only the URL differs.
        params.put("type", 2);
        // The class ranking uses the hot-class URL, and the readers' ranking uses the ranking URL.
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(classes ? Contance.URL_HOME_HOT_CLASS : Contance.URL_HOME_RANKING)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Parsed on the worker thread; only the JSONObject crosses to the UI
                        // thread.
                        JSONObject json = JSON.parseObject(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An answer for the other tab (RadioGroup.check reports a change twice) is dropped.
                                if (classes != (rankRadioGroup.getCheckedRadioButtonId() == R.id.rank_class_radio)) {
                                    return;
                                }
                                if (json.getInteger("code") == 0) {
                                    // Both lists are mapped onto HotVo, as the home page does.
                                    String data = json.getJSONArray("data").toJSONString();
                                    List<HotVo> hotVos = classes ? HotVo.fromClasses(JSON.parseArray(data, HotClassVo.class))
                                            : HotVo.fromMasters(JSON.parseArray(data, MasterVo.class));
                                    // A new adapter replaces the old one on each load, so the rows
                                    // of the previous tab disappear at once.
                                    rankRecycle.setAdapter(new HotAdapter(RankActivity.this, hotVos));
                                } else {
                                    // For a nonzero code only the server's message is shown, and
                                    // the current rows stay.
                                    Toast.makeText(RankActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
            }
        });
    }
}
