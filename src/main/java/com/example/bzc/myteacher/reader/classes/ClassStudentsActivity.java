/*
 * Shows the class's students in a list. It reads "classId" and "studentNum" from the intent and
 * fetches the students with one GET. The inner StudentAdapter reads the activity's students list
 * directly. init builds the RecyclerView and adapter before afterInitView requests the data, so
 * the adapter exists when the reply's callback notifies it.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.ArrayList;
import java.util.List;

/**
 * The classmates of the class in extra "classId" (extra "studentNum" in the title): avatar, name
 * and words read.
 */
public class ClassStudentsActivity extends BaseActivity {
    private StudentAdapter adapter;
    /**
     * Raw JSON objects with "avatar", "name" and "readWords", filled by the single reply.
     */
    private List<JSONObject> students = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_class_students);
        RecyclerView recyclerView = findViewById(R.id.students_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void afterInitView() {
        // A missing extra shows "班级同学(0)".
        setTitle("班级同学(" + getIntent().getIntExtra("studentNum", 0) + ")");
        clickBack();
        // A missing "classId" extra requests class 0.
        loadStudents(getIntent().getIntExtra("classId", 0));
    }

    private void loadStudents(int classId) {
        get(Contance.URL_CLASS_STUDENTS.replace("{classId}", classId + ""), null, new OnData() {
            @Override
            public void onData(JSONObject jsonObject) {
                // The "data" array is turned into a list of JSONObject and appended.
                students.addAll(jsonObject.getJSONArray("data").toJavaList(JSONObject.class));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An inner class, so it reads the activity's students list and uses the activity for Glide.
     */
    class StudentAdapter extends RecyclerView.Adapter<StudentHolder> {

        @NonNull
        @Override
        public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StudentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_student, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StudentHolder holder, int position) {
            JSONObject student = students.get(position);
            // The avatar is cropped to a circle.
            Glide.with(ClassStudentsActivity.this)
                    .load(student.getString("avatar"))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.avatarImg);
            holder.nameTv.setText(student.getString("name"));
            // getDoubleValue gives 0 for a missing field. The value prints as a double, so 1.5
            // shows "已读1.5万字" and 3 shows "已读3.0万字".
            holder.wordsTv.setText("已读" + student.getDoubleValue("readWords") + "万字");
        }

        @Override
        public int getItemCount() {
            return students.size();
        }
    }

    class StudentHolder extends RecyclerView.ViewHolder {
        private ImageView avatarImg;
        private TextView nameTv, wordsTv;

        public StudentHolder(@NonNull View view) {
            super(view);
            avatarImg = view.findViewById(R.id.student_avatar_img);
            nameTv = view.findViewById(R.id.student_name_tv);
            wordsTv = view.findViewById(R.id.student_words_tv);
        }
    }
}
