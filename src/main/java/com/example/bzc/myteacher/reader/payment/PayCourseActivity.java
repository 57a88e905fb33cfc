package com.example.bzc.myteacher.reader.payment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

import pay.PayClient;

/**
 * Buys a course (extra course_info): shows its series name and price; pay creates an order on the
 * server and hands it to the payment SDK, whose result is shown.
 */
public class PayCourseActivity extends BaseActivity {
    private CourseVo courseVo;
    private TextView resultTv;

    @Override
    public void init() {
        setContentView(R.layout.activity_pay_course);
        resultTv = findViewById(R.id.course_pay_result_tv);
    }

    @Override
    public void afterInitView() {
        setTitle("购买课程");
        clickBack();
        courseVo = (CourseVo) getIntent().getSerializableExtra("course_info");
        ((TextView) findViewById(R.id.course_series_tv)).setText(courseVo.getSeriesName());
        ((TextView) findViewById(R.id.course_price_tv)).setText("¥ " + courseVo.getSalePrice());
        findViewById(R.id.course_pay_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    private void createOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsType", 1);
        params.put("courseId", courseVo.getId());
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_ORDER).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String body) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(body);
                                if (json.getInteger("code") == 0) {
                                    PayClient.pay(PayCourseActivity.this, json.getJSONObject("data"), new PayClient.Callback() {
                                        @Override
                                        public void onResult(String result) {
                                            resultTv.setText(Contance.WX_PAY_SUCCESS.equals(result) ? "支付成功" : "支付未完成，课程未购买");
                                        }
                                    });
                                } else {
                                    Toast.makeText(PayCourseActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
