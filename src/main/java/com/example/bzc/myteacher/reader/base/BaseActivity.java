package com.example.bzc.myteacher.reader.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.example.bzc.myteacher.reader.R;

/**
 * onCreate runs init() (set the layout and bind the views), then afterInitView() (fill them).
 * setTitle and clickBack work on the shared title bar, layout_title.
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
}
