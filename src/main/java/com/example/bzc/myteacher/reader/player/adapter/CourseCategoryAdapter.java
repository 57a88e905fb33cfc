/*
 * Shows a course's videos as rows of single TextViews over the caller's list, which it keeps
 * rather than copies. playing holds the tapped video: each bind colors its row by playing, and
 * each tap updates playing, redraws every row and reports the video.
 */
package com.example.bzc.myteacher.reader.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.CourseVideoVo;

import java.util.List;

/**
 * A course's catalog: one video a row, the playing one in green (the first when the list is new, as
 * the player starts it then). A tap marks the row and hands its video to OnSwitchVideoListener.
 */
public class CourseCategoryAdapter extends RecyclerView.Adapter {

    private List<CourseVideoVo> videos;
    private Context mContext;
    private OnSwitchVideoListener listener;
    /**
     * Null until the first tap; the bind compares it to each row's video by identity.
     */
    private CourseVideoVo playing;

    public CourseCategoryAdapter(Context mContext, List<CourseVideoVo> videos) {
        this.mContext = mContext;
        this.videos = videos;
    }

    public void setListener(OnSwitchVideoListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_category, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the inflated
        // view itself serves as the row's TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView nameTv = (TextView) holder.itemView;
        nameTv.setText(videos.get(position).getVideoName());
        // contains uses equals while the row check uses ==; with playing null and no null in the
        // list, row 0 is green.
        nameTv.setTextColor(Color.parseColor((videos.contains(playing) ? videos.get(position) == playing : position == 0) ? "#21BEA1" : "#333333"));
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; notifyDataSetChanged rebinds every
                // row, so the highlight moves.
                playing = videos.get(position);
                notifyDataSetChanged();
                // setListener must have been called before the first tap.
                listener.onSwitchVideo(videos.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface OnSwitchVideoListener {
        void onSwitchVideo(CourseVideoVo video);
    }
}
