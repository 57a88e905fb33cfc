/*
 * Takes a purchase from price to payment result. afterInitView wires the pay button and loads the
 * key price. A tap builds the order parameters from the extras and calls pay, which posts them
 * from a ThreadUtil worker; back on the UI thread it passes the returned order to PayClient or
 * toasts the server message. PayCourseActivity reuses init's layout and views and the pay method,
 * but it replaces afterInitView and so skips loadPrice.
 */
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
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

import pay.PayClient;

/**
 * Buys a golden key for a pass (extras passId, bookId, goodsType -9999): shows the goods and its
 * price; pay creates an order on the server and hands it to the payment SDK, whose result is shown.
 */
public class PaymentActivity extends BaseActivity {
    /**
     * protected so that a subclass can put its own price into it.
     */
    protected TextView priceTv;
    private TextView resultTv;

    @Override
    public void init() {
        setContentView(R.layout.activity_payment);
        priceTv = findViewById(R.id.goods_price_tv);
        resultTv = findViewById(R.id.pay_result_tv);
    }

    @Override
    public void afterInitView() {
        setTitle("购买金钥匙");
        clickBack();
        ((TextView) findViewById(R.id.goods_name_tv)).setText("金钥匙：本关可无限次重复闯关");
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
        // The button is live before the price arrives, so an order can be made before any price is
        // shown.
        loadPrice();
    }

    private void loadPrice() {
        get(Contance.URL_KEY_PRICE, null, new OnData() {
            @Override
            public void onData(JSONObject json) {
                // getIntValue makes a missing promotionCost show as ¥ 0.
                priceTv.setText("¥ " + json.getJSONObject("data").getIntValue("promotionCost"));
            }
        });
    }

    private void createOrder() {
        Map<String, Object> params = new HashMap<>();
        // Each missing extra goes into the order as 0.
        params.put("goodsType", getIntent().getIntExtra("goodsType", 0));
        params.put("passId", getIntent().getLongExtra("passId", 0));
        params.put("bookId", getIntent().getIntExtra("bookId", 0));
        pay(params, "支付未完成，订单未支付");
    }

    /**
     * Creates the order on the server and hands it to the payment SDK; its result is shown, with
     * unpaidText when the order stays unpaid.
     */
    protected void pay(Map<String, Object> params, final String unpaidText) {
        // The request is built on the UI thread; the worker only sends it.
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
                                // Only code 0 reaches PayClient, which gets the order data object
                                // as it was returned.
                                if (json.getInteger("code") == 0) {
                                    PayClient.pay(PaymentActivity.this, json.getJSONObject("data"), new PayClient.Callback() {
                                        @Override
                                        public void onResult(String result) {
                                            // Any result other than WX_PAY_SUCCESS shows the
                                            // caller's unpaidText, so each screen words its own
                                            // unpaid message.
                                            resultTv.setText(Contance.WX_PAY_SUCCESS.equals(result) ? "支付成功" : unpaidText);
                                        }
                                    });
                                } else {
                                    Toast.makeText(PaymentActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }
}
