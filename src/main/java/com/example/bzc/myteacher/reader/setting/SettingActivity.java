/*
 * Shows the settings screen with the app's version name and opens one screen per row. The four
 * clickable rows share onClick, which branches on the clicked view's id. The password row adds a
 * setting_password extra, and the about row passes a url and title to WebViewActivity.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.util.AppUtil;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.version_tv)
    TextView versionTv;

    @Override
    public void init() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("设置");
        clickBack();
        // The label is set once here in afterInitView, after init has inflated the layout and
        // bound versionTv.
        versionTv.setText("当前版本 " + AppUtil.getVersionName());
    }

    @OnClick({R.id.mod_info_layout, R.id.mod_phone_layout, R.id.mod_password_layout, R.id.about_ours})
    public void onClick(View view) {

        // Ids not listed in the cases fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.mod_info_layout:
                startActivity(new Intent(this, ModifyPersonalInfoActivity.class));
                break;
            case R.id.mod_phone_layout:
                startActivity(new Intent(this, FirstModifyPhoneActivity.class));
                break;
            case R.id.mod_password_layout:
                // setting_password is set to 2 here; FirstPasswordActivity reads its meaning.
                Intent intent = new Intent(this, FirstPasswordActivity.class);
                intent.putExtra("setting_password", 2);
                startActivity(intent);
                break;

            case R.id.about_ours:
                // Reuses the intent variable declared in the password case; it is in scope because
                // the whole switch body is one block, and it is always reassigned here before use.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://m.reader.example/#/about");
                intent.putExtra("title", "关于阅伴");
                intent.putExtra("url", "https://m.reader.example/#/about");
                startActivity(intent);
                break;
        }
    }
}
