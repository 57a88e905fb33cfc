/*
 * Lets the user enter a book order number and redeem it. init sets the layout and binds views, and
 * afterInitView then builds both dialogs, so they exist before any click reaches onClick. Tapping
 * the exchange button sends the trimmed order number from a ThreadUtil worker, and the reply is
 * parsed on the UI thread. Code 0 closes the screen, -70001 opens the call dialog, and any other
 * code shows the server message. Tapping the notice text only opens the ExchangeDialog.
 */
package com.example.bzc.myteacher.reader.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.example.bzc.myteacher.reader.widget.ExchangeDialog;

import java.util.HashMap;
import java.util.Map;

public class ExchangePointActivity extends BaseActivity {

    /**
     * Order-number input; it is filled by ButterKnife.bind in init, so it is null before that
     * call.
     */
    @BindView(R.id.order_num_edit)
    EditText edt;

    ExchangeDialog dialog;

    CustomDialog customDialog;


    @Override
    public void init() {
        setContentView(R.layout.activity_exchange_point);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("购书兑换阅芽");
        clickBack();
        dialog = new ExchangeDialog(this);
        // This must run before any reply can arrive, since the -70001 branch shows customDialog.
        initCustomDialog();
    }

    /**
     * Builds the dialog shown when the server answers -70001. The positive button dismisses it and
     * dials the fixed support number through Util.takePhone; the negative button only dismisses
     * it.
     */
    private void initCustomDialog() {
        customDialog = new CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setContent("您的订单可能属于团购订单\n需要电话联系我们帮您兑换")
                .setPositiveStr("拨打电话")
                .setNegativeStr("取消")
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        customDialog.dismiss();
                        Util.takePhone("00000000000");
                    }
                })
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }
                })
                .build();
    }

    @OnClick({R.id.exchange_btn, R.id.notice_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange_btn:
                exchange();
                break;
            case R.id.notice_tv:
                dialog.showDialog();
                break;
        }
    }

    private void exchange() {
        // The text is trimmed, so input made only of spaces counts as empty. For example, "  "
        // shows the prompt toast and returns without sending a request.
        if (TextUtils.isEmpty(edt.getText().toString().trim())) {
            Toast.makeText(this, "请输入订单号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The same trimmed text is sent, so surrounding spaces never reach the server.
        map.put("orderNo", edt.getText().toString().trim());
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader.example/v1/user/book/exchange")
                .setParams(map)
                .build();
        // The request runs on a ThreadUtil worker. The success handler switches back with
        // runOnUiThread before it touches toasts, dialogs or finish.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jo = JSON.parseObject(result);
                                // Code 0 means the order was redeemed: a toast is shown and the
                                // activity finishes, returning to the previous screen.
                                if (jo.getInteger("code") == 0) {
                                    Toast.makeText(ExchangePointActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (jo.getInteger("code") == -70001) {
                                    // order can't be exchanged here; offer to call support instead
                                    customDialog.showDialog();
                                } else {
                                    // Any other code shows the server's message text unchanged.
                                    Toast.makeText(ExchangePointActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        // Transport failures go to BaseActivity's showFailed. The screen stays
                        // open with the input kept, so the user can tap exchange again.
                        showFailed();
                    }
                });
            }
        });
    }
}
