/*
 * Shows the user's two point totals and one row per change record, from a single request to
 * Contance.URL_TEACHER_POINTS. afterInitView starts the request. The reply's "data" object goes to
 * showPoints, which fills the two totals and inflates one row per entry of "records" into a plain
 * LinearLayout. The views looked up in init must exist before showPoints runs.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.util.Contance;

/**
 * The user's 积分 and 阅芽 totals and, newest first, each change with its title and time.
 */
public class PointDetailActivity extends BaseActivity {
    private TextView pointTv, seedTv;
    private LinearLayout listLayout;

    @Override
    public void init() {
        setContentView(R.layout.activity_point_detail);
        pointTv = findViewById(R.id.point_total_tv);
        seedTv = findViewById(R.id.seed_total_tv);
        listLayout = findViewById(R.id.point_list_layout);
    }

    @Override
    public void afterInitView() {
        setTitle("积分明细");
        clickBack();
        loadPoints();
    }

    private void showPoints(JSONObject data) {
        // Prefixing "" turns the int into text. Passing an int straight to setText would make
        // Android treat it as a string resource id.
        pointTv.setText("" + data.getIntValue("point"));
        seedTv.setText("" + data.getIntValue("seed"));
        JSONArray records = data.getJSONArray("records");
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            // Inflated against listLayout so the row gets its layout params, but not attached yet;
            // addView below attaches it.
            View view = LayoutInflater.from(this).inflate(R.layout.item_point_detail, listLayout, false);
            ((TextView) view.findViewById(R.id.point_title_tv)).setText(record.getString("title"));
            ((TextView) view.findViewById(R.id.point_time_tv)).setText(record.getString("time"));
            // "%+d" always prints a sign, and a zero amount is left out. For point 5 and seed -2
            // this builds "积分+5 阅芽-2". For point 5 and seed 0 it builds "积分+5 ", and trim drops
            // the trailing space. With both at 0 the text is empty.
            String amount = record.getIntValue("point") == 0 ? "" : String.format("积分%+d ", record.getIntValue("point"));
            if (record.getIntValue("seed") != 0) {
                amount += String.format("阅芽%+d", record.getIntValue("seed"));
            }
            ((TextView) view.findViewById(R.id.point_amount_tv)).setText(amount.trim());
            // Rows are only ever appended here, never cleared. The screen stays correct because
            // loadPoints runs once, from afterInitView.
            listLayout.addView(view);
        }
    }

    private void loadPoints() {
        get(Contance.URL_TEACHER_POINTS, null, new OnData() {
            @Override
            public void onData(JSONObject jo) {
                showPoints(jo.getJSONObject("data"));
            }
        });
    }
}
