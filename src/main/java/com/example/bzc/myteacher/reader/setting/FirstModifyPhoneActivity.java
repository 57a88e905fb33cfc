package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the login mobile; the server asks for the password. On success the stored user_info
 * takes the server's copy (with the new mobile).
 */
public class FirstModifyPhoneActivity extends BaseActivity {
    private EditText mobileEdit, passwordEdit;

    @Override
    public void init() {
        setContentView(R.layout.activity_first_modify_phone);
        mobileEdit = findViewById(R.id.new_mobile_edit);
        passwordEdit = findViewById(R.id.phone_password_edit);
    }

    @Override
    public void afterInitView() {
        setTitle("修改手机号");
        clickBack();
        findViewById(R.id.phone_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePhone();
            }
        });
    }

    private void changePhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobileEdit.getText().toString().trim());
        map.put("password", passwordEdit.getText().toString());
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_CHANGE_PHONE).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.put(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jo = JSON.parseObject(result);
                                if (jo.getInteger("code") == 0) {
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", jo.getJSONObject("data").toJSONString());
                                    Toast.makeText(FirstModifyPhoneActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(FirstModifyPhoneActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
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
