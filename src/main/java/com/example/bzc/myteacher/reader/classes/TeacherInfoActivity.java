/*
 * Shows the teacher of the class in extra "classId". init binds the three views, and afterInitView
 * fetches the class record and fills them from its teacher fields.
 */
package com.example.bzc.myteacher.reader.classes;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.util.Contance;

/**
 * The teacher of the class in extra "classId": avatar, name and introduction, from the class.
 */
public class TeacherInfoActivity extends BaseActivity {
    private ImageView avatarImg;
    private TextView nameTv, introTv;

    @Override
    public void init() {
        setContentView(R.layout.activity_teacher_info);
        avatarImg = findViewById(R.id.teacher_avatar_img);
        nameTv = findViewById(R.id.teacher_name_tv);
        introTv = findViewById(R.id.teacher_intro_tv);
    }

    @Override
    public void afterInitView() {
        setTitle("我的老师");
        clickBack();
        // A missing extra requests class 0.
        loadClassInfo(getIntent().getIntExtra("classId", 0));
    }

    private void loadClassInfo(int classId) {
        get(Contance.URL_CLASS + classId, null, new OnData() {
            @Override
            public void onData(JSONObject jsonObject) {
                // The "data" object is written back to a JSON string and parsed again as a
                // ClassVo.
                ClassVo classVo = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(), ClassVo.class);
                // The avatar is cropped to a circle.
                Glide.with(TeacherInfoActivity.this)
                        .load(classVo.getTeacherAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(avatarImg);
                nameTv.setText(classVo.getTeacherName());
                introTv.setText(classVo.getTeacherIntro());
            }
        });
    }
}
