package com.example.bzc.myteacher.reader.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.Map;

/**
 * onCreate runs init() (set the layout and bind the views), then afterInitView() (fill them).
 * setTitle and clickBack work on the shared title bar, layout_title; get runs a GET for a screen.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        afterInitView();
    }

    public void init() {
    }

    public void afterInitView() {
    }

    public void setTitle(String title) {
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(title);
    }

    public void clickBack() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** From a request's onFailed (any thread): tells the user that the request did not go through. */
    public void showFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** GETs url; code 0 → onData on the UI thread, else the message as a toast; a failure → showFailed. */
    protected void get(String url, Map<String, Object> params, final OnData onData) {
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    onData.onData(jsonObject);
                                } else {
                                    Toast.makeText(BaseActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        showFailed();
                    }
                });
            }
        });
    }

    public interface OnData {
        void onData(JSONObject result);
    }
}
