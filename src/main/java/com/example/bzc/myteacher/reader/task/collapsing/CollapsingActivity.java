/*
 * Shows one class task. The header fields come straight from the JobVo and ClassVo extras, while
 * the per-book progress is fetched by jobId and shown in a three-column grid. The inner adapter
 * reads detialVos directly, and the fetch callback appends to that list and then notifies the
 * adapter, so the adapter built in init must exist by then. Tapping a book starts BookInfoActivity
 * with that row's book id.
 */
package com.example.bzc.myteacher.reader.task.collapsing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.model.JobDetialVo;
import com.example.bzc.myteacher.reader.model.JobVo;

import java.util.ArrayList;
import java.util.List;

/**
 * One class task (extras jobId, jobVo, classInfo): title, class, dates and description, and its
 * books with the user's progress; a book opens its page.
 */
public class CollapsingActivity extends BaseActivity {
    private BookAdapter adapter;
    private List<JobDetialVo> detialVos = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_collapsing);
        RecyclerView recyclerView = findViewById(R.id.job_book_recycle);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BookAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void afterInitView() {
        setTitle("任务详情");
        clickBack();
        // jobVo is dereferenced below without a check, so the starting intent has to carry it;
        // classInfo may be absent and then shows as empty text.
        JobVo jobVo = (JobVo) getIntent().getSerializableExtra("jobVo");
        ClassVo classInfo = (ClassVo) getIntent().getSerializableExtra("classInfo");
        ((TextView) findViewById(R.id.job_title_tv)).setText(jobVo.getTitle());
        ((TextView) findViewById(R.id.job_class_tv)).setText(classInfo == null ? "" : classInfo.getClassName());
        // The same date line as the class page: "--" when either date is missing.
        TextView timeTv = findViewById(R.id.job_time_tv);
        if (TextUtils.isEmpty(jobVo.getScheduleStartTime()) || TextUtils.isEmpty(jobVo.getScheduleEndTime())) {
            timeTv.setText("--");
        } else {
            // Each timestamp is cut at its first 'T', keeping the date part, and the two are
            // joined with 至.
            timeTv.setText(jobVo.getScheduleStartTime().split("T")[0] + " 至 " + jobVo.getScheduleEndTime().split("T")[0]);
        }
        ((TextView) findViewById(R.id.job_des_tv)).setText(TextUtils.isEmpty(jobVo.getDescription()) ? "--" : jobVo.getDescription());
        // A missing jobId extra gives 0, and the request is made for job 0.
        loadJobDetail(getIntent().getIntExtra("jobId", 0));
    }

    /**
     * Results are appended to detialVos without clearing it first.
     */
    private void loadJobDetail(int jobId) {
        get("https://api.reader.example/v1/class/job/" + jobId + "/student/details", null, new OnData() {
            @Override
            public void onData(JSONObject jsonObject) {
                // The data array is turned back into a JSON string and parsed as a list of
                // JobDetialVo.
                detialVos.addAll(JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), JobDetialVo.class));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The item count is always the current size of detialVos, and changes appear once
     * notifyDataSetChanged runs.
     */
    class BookAdapter extends RecyclerView.Adapter<BookHolder> {

        @NonNull
        @Override
        public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_process_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BookHolder holder, int position) {
            final JobDetialVo detialVo = detialVos.get(position);
            holder.bookName.setText(detialVo.getBook().getBookName());
            Glide.with(CollapsingActivity.this).load(detialVo.getBook().getCoverUrl()).into(holder.bookCover);
            // The progress value is scaled by 100 and truncated toward zero, so 0.456 gives 45.
            holder.progressBar.setProgress((int) (detialVo.getProcess() * 100));
            // A new listener is set on every bind, so a recycled cell opens the book it currently
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CollapsingActivity.this, BookInfoActivity.class);
                    // The book is opened by the detail row's getBookId, not by the nested book
                    // object.
                    intent.putExtra("bookId", detialVo.getBookId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return detialVos.size();
        }
    }

    /**
     * Holds the three views of one grid cell, looked up once when the cell is inflated.
     */
    class BookHolder extends RecyclerView.ViewHolder {
        private ImageView bookCover;
        private TextView bookName;
        private ProgressBar progressBar;

        public BookHolder(@NonNull View view) {
            super(view);
            bookCover = view.findViewById(R.id.task_item_book_cover_img);
            bookName = view.findViewById(R.id.task_item_book_name);
            progressBar = view.findViewById(R.id.task_item_book_process);
        }
    }
}
