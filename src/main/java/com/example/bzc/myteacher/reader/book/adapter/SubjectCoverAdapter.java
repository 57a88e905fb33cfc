/*
 * Shows each subject as a banner image from its "bannerUrl" field, and tapping the banner opens
 * SubjectDetailActivity for that subject. Subjects are plain fastjson JSONObject entries, so the
 * adapter relies only on the "bannerUrl" and "id" keys.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.subject.SubjectDetailActivity;

import java.util.List;

public class SubjectCoverAdapter extends RecyclerView.Adapter {

    private List<JSONObject> subjects;
    private Context mContext;

    public SubjectCoverAdapter(Context mContext, List<JSONObject> subjects) {
        this.mContext = mContext;
        this.subjects = subjects;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_total_book_subject_cover, parent, false);
        SubjectHolder subjectHolder = new SubjectHolder(view);

        return subjectHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A new load is started on every bind, and into replaces any load still pending for the
        // reused view.
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(subjects.get(position).getString("bannerUrl"));
        SubjectHolder subjectHolder = (SubjectHolder) holder;
        builder.into(subjectHolder.corver);
        // Only the banner image takes clicks.
        subjectHolder.corver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //专辑详情页
                Intent intent = new Intent(mContext, SubjectDetailActivity.class);
                // The subject's "id" is read with getInteger and sent as the subjectId extra.
                intent.putExtra("subjectId", subjects.get(position).getInteger("id"));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    class SubjectHolder extends RecyclerView.ViewHolder{
        /**
         * The single banner view, found by subject_corver.
         */
        private ImageView corver;

        public SubjectHolder(@NonNull View view) {
            super(view);
            corver = view.findViewById(R.id.subject_corver);
        }
    }
}
