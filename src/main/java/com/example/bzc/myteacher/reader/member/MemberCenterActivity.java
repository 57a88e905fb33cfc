/*
 * Shows the membership state and activates a code. afterInitView sets the activate button's
 * listener and loads the state through the inherited get helper. activate checks the code on the
 * device, then POSTs it on ThreadUtil's executor. It shows the server's message on the UI thread,
 * and after code 0 it reloads the state, so stateTv shows the new type and expiry.
 */
package com.example.bzc.myteacher.reader.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.MemberVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Member center: the user's membership (type and expiry) and an activation code that is sent to the
 * server, whose answer is shown.
 */
public class MemberCenterActivity extends BaseActivity {
    private TextView stateTv;
    private EditText codeEdit;

    @Override
    public void init() {
        setContentView(R.layout.activity_member_center);
        stateTv = findViewById(R.id.member_state_tv);
        codeEdit = findViewById(R.id.member_code_edit);
    }

    @Override
    public void afterInitView() {
        setTitle("会员中心");
        clickBack();
        findViewById(R.id.member_activate_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });
        getMemberInfo();
    }

    /**
     * Passes the member URL, no params and a callback to the inherited get helper; the callback
     * reads the reply's data field as a MemberVo.
     */
    private void getMemberInfo() {
        get(Contance.URL_MEMBER, null, new OnData() {
            @Override
            public void onData(JSONObject json) {
                MemberVo memberVo = JSON.parseObject(json.getString("data"), MemberVo.class);
                // memberType 2 reads 超级会员 and any other type reads 会员. For example, type 1 with
                // expireTime X shows "会员，有效期至X".
                if (memberVo.getMember()) {
                    String type = memberVo.getMemberType() == 2 ? "超级会员" : "会员";
                    stateTv.setText(type + "，有效期至" + memberVo.getExpireTime());
                } else {
                    stateTv.setText("您还不是会员，输入激活码开通会员");
                }
            }
        });
    }

    private void activate() {
        // Trimmed, so a code of only spaces counts as empty and is rejected before any request is
        // made.
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入激活码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        // final so the Runnable below can use it.
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_MEMBER_ACTIVATE).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String body) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsed on the UI thread here, because the raw body is handed
                                // over rather than a parsed object.
                                JSONObject json = JSON.parseObject(body);
                                // The server's message is shown whatever the code, so the user
                                // sees both success and rejection.
                                Toast.makeText(MemberCenterActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                if (json.getInteger("code") == 0) {
                                    // Only code 0 triggers the reload; for any other code the old
                                    // state text stays.
                                    getMemberInfo();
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
