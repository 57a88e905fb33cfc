/*
 * Turns a list of CourseVo into rows showing the cover, series name and lecturer. A tap starts
 * PlayerActivity with the course's id under "courseId". The list is the caller's own object, kept
 * by reference. Changes the caller makes to it show only after the adapter is notified.
 */
package com.example.bzc.myteacher.reader.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.player.PlayerActivity;

import java.util.List;

/**
 * Course list. Each row shows the cover, the series name and the lecturer, and opens the course in
 * PlayerActivity.
 */
public class CourseAdapter extends RecyclerView.Adapter {

    private List<CourseVo> courseVos;
    private Context mContext;

    /**
     * The context inflates rows, loads covers through Glide and starts PlayerActivity. Starting an
     * activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, so an Activity
     * should be passed.
     */
    public CourseAdapter(Context mContext, List<CourseVo> courseVos) {
        this.mContext = mContext;
        this.courseVos = courseVos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are built for it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_layout, parent, false);
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CourseHolder courseHolder = (CourseHolder) holder;
        Glide.with(mContext).load(courseVos.get(position).getCoverUrl()).into(courseHolder.coverImg);
        courseHolder.seriesTv.setText(courseVos.get(position).getSeriesName());
        courseHolder.lecturerTv.setText(courseVos.get(position).getLecturer());
        // The listener reads courseVos at the position this row was bound with. After the list
        // changes, rows must be rebound, through a notify call, before taps match the shown item.
        courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlayerActivity.class);
                intent.putExtra("courseId", courseVos.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseVos.size();
    }

    /**
     * Caches the cover, series and lecturer views of one row so binding does no view lookups.
     */
    class CourseHolder extends RecyclerView.ViewHolder {
        private ImageView coverImg;
        private TextView seriesTv;
        private TextView lecturerTv;

        public CourseHolder(@NonNull View view) {
            super(view);
            coverImg = view.findViewById(R.id.course_cover_img);
            seriesTv = view.findViewById(R.id.course_series_tv);
            lecturerTv = view.findViewById(R.id.course_lecturer_tv);
        }
    }
}
