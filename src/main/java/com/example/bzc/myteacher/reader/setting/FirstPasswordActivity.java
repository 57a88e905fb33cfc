package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.EditText;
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

/**
 * Changes the password (opened with setting_password = 2): the old one, the new one twice. The
 * server checks the old one.
 */
public class FirstPasswordActivity extends BaseActivity {
    private EditText oldEdit, newEdit, repeatEdit;

    @Override
    public void init() {
        setContentView(R.layout.activity_first_password);
        oldEdit = findViewById(R.id.old_password_edit);
        newEdit = findViewById(R.id.new_password_edit);
        repeatEdit = findViewById(R.id.repeat_password_edit);
    }

    @Override
    public void afterInitView() {
        setTitle("修改密码");
        clickBack();
        findViewById(R.id.password_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    private void changePassword() {
        if (!newEdit.getText().toString().equals(repeatEdit.getText().toString())) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldEdit.getText().toString());
        map.put("password", newEdit.getText().toString());
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_SETTING_PASSWORD).setParams(map).build();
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
                                    Toast.makeText(FirstPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(FirstPasswordActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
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
