/*
 * Signs a user in. init either forwards a stored session to MainActivity or shows the form, and
 * afterInitView wires the button. login posts the mobile and password, then on the UI thread saves
 * the returned token and user JSON to shared preferences and opens the next screen. The saved
 * access_token is what HttpRequest sends as its token header. That token, together with user_info,
 * is what init checks on the next launch.
 */
package com.example.bzc.myteacher.reader.login;

import android.content.Intent;
import android.text.TextUtils;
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
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.setting.SecondPerfectActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher. At the app's start a stored token and user mean signed in: MainActivity opens at
 * once. Otherwise the mobile and password sign in; a user without a school completes the profile
 * first.
 */
public class LoginActivity extends BaseActivity {
    private EditText mobileEdit, passwordEdit;

    @Override
    public void init() {
        // Only the app's start forwards: after a logout the stored session may not be cleared yet.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())
                && !TextUtils.isEmpty(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token"))
                && !TextUtils.isEmpty(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"))) {
            // finish keeps this screen off the back stack behind MainActivity.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning before setContentView leaves mobileEdit and passwordEdit null.
            return;
        }
        setContentView(R.layout.activity_login);
        mobileEdit = findViewById(R.id.mobile_edit);
        passwordEdit = findViewById(R.id.password_edit);
    }

    @Override
    public void afterInitView() {
        // This is true after init has forwarded and finished: no layout was set, so there is no
        // login_btn to find.
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Only the mobile is trimmed; the password is sent exactly as typed, spaces included.
        String mobile = mobileEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // HttpRequest.post serializes this map as the JSON body with the keys mobile and password.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_LOGIN)
                .setParams(params)
                .build();
        // post only enqueues the call, so its callbacks arrive on OkHttp's thread whichever thread
        // runs this Runnable.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Parsing happens on the network thread; only the checks and screen
                        // changes below move to the UI thread.
                        JSONObject json = JSON.parseObject(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A code of 0 means success; any other code shows the server's
                                // message as a toast.
                                if (json.getInteger("code") == 0) {
                                    JSONObject data = json.getJSONObject("data");
                                    // The token and user are saved before navigating, so the next
                                    // screen's requests and the next launch both see the session.
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "access_token", data.getString("token"));
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", data.getJSONObject("user").toJSONString());
                                    UserInfo user = data.getObject("user", UserInfo.class);
                                    Intent intent;
                                    // A schoolId of zero or less counts as no school.
                                    // SecondPerfectActivity then receives the name, birthday and
                                    // gender as extras.
                                    if (user.getSchoolId() <= 0) {
                                        intent = new Intent(LoginActivity.this, SecondPerfectActivity.class);
                                        intent.putExtra("name", user.getUsername());
                                        intent.putExtra("birthday", user.getBirthday());
                                        intent.putExtra("gender", user.getGender());
                                    } else {
                                        intent = new Intent(LoginActivity.this, MainActivity.class);
                                    }
                                    startActivity(intent);
                                    // finish runs on both paths, so the login form is not left
                                    // behind the next screen.
                                    finish();
                                } else {
                                    Toast.makeText(LoginActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
