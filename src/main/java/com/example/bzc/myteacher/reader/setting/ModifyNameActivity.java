package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;

/**
 * Edits the name given in the extra "name" and hands it back as the result; the profile screen
 * sends it with the rest on submit.
 */
public class ModifyNameActivity extends BaseActivity {
    private EditText nameEdit;

    @Override
    public void init() {
        setContentView(R.layout.activity_modify_name);
        nameEdit = findViewById(R.id.name_edit);
    }

    @Override
    public void afterInitView() {
        setTitle("修改姓名");
        clickBack();
        nameEdit.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.name_save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(ModifyNameActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("name", name));
                finish();
            }
        });
    }
}
