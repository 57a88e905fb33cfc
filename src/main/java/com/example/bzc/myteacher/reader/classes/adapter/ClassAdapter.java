/*
 * Adapts a list of classes for a RecyclerView. Each row's join button sends a POST for that class.
 * The request runs on ThreadUtil's executor, and its success reply is parsed and toasted on the UI
 * thread by casting the context to Activity.
 */
package com.example.bzc.myteacher.reader.classes.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.List;

/**
 * Found or recommended classes: icon, name, teacher and student count; 加入 asks to join the class.
 * The context must be an Activity, which the answer is shown on.
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassHolder> {
    private Context mContext;
    /**
     * Held by reference, so the owner changes it and calls notify to update the rows.
     */
    private List<ClassVo> classVos;

    public ClassAdapter(Context mContext, List<ClassVo> classVos) {
        this.mContext = mContext;
        this.classVos = classVos;
    }

    @NonNull
    @Override
    public ClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassHolder holder, int position) {
        final ClassVo classVo = classVos.get(position);
        Glide.with(mContext).load(classVo.getClassIcon()).into(holder.iconImg);
        holder.nameTv.setText(classVo.getClassName());
        holder.teacherTv.setText("老师: " + classVo.getTeacherName());
        // Class id 12 with 30 students gives "班号: 12   学生: 30人".
        holder.studentNumTv.setText("班号: " + classVo.getId() + "   学生: " + classVo.getStudentCount() + "人");
        // The listener is set on every bind, so a reused holder always joins the class now shown
        // in its row.
        holder.joinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinClass(classVo.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return classVos.size();
    }

    private void joinClass(int classId) {
        // The class id replaces "{class_id}" in the URL; the request has no parameters.
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_JOIN_CLASS.replace("{class_id}", classId + ""))
                .build();
        // The POST runs off the UI thread, so its reply must go through runOnUiThread before
        // toasting.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // Code 0 shows 加入班级成功; any other code shows the server's message.
                                if (object.getInteger("code") == 0) {
                                    Toast.makeText(mContext, "加入班级成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    // A failed request shows nothing.
                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * Holds the row's five views, looked up once when the row is created.
     */
    class ClassHolder extends RecyclerView.ViewHolder {
        private ImageView iconImg;
        private TextView nameTv, teacherTv, studentNumTv, joinTv;

        public ClassHolder(@NonNull View view) {
            super(view);
            iconImg = view.findViewById(R.id.class_icon_img);
            nameTv = view.findViewById(R.id.class_name_tv);
            teacherTv = view.findViewById(R.id.class_teacher_tv);
            studentNumTv = view.findViewById(R.id.class_student_num_tv);
            joinTv = view.findViewById(R.id.join_class_tv);
        }
    }
}
