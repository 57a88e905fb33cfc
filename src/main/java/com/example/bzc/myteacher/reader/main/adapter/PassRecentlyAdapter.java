/*
 * Shows fastjson JSONObjects as item_pass_recently_layout rows. Each object is read by the keys
 * coverUrl, bookName, passName and bookId. PassHolder finds the three views once, and
 * onBindViewHolder fills them and sets a listener that starts PassActivity. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.pass.PassActivity;

import java.util.List;

/**
 * The books the user tried last: cover, book name and the pass tried. A tap opens the book's
 * passes.
 */
public class PassRecentlyAdapter extends RecyclerView.Adapter<PassRecentlyAdapter.PassHolder> {
    private Context mContext;
    private List<JSONObject> passes;

    public PassRecentlyAdapter(Context mContext, List<JSONObject> passes) {
        this.mContext = mContext;
        this.passes = passes;
    }

    @NonNull
    @Override
    public PassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pass_recently_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PassHolder holder, int position) {
        // final so the listener can read it. getString returns null for a missing key, which
        // leaves the cover unloaded or the text empty.
        final JSONObject pass = passes.get(position);
        Glide.with(mContext).load(pass.getString("coverUrl")).into(holder.coverImg);
        holder.bookNameTv.setText(pass.getString("bookName"));
        holder.passNameTv.setText(pass.getString("passName"));
        // Set anew on every bind so a recycled row opens the book it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PassActivity.class);
                // getIntValue gives 0 when bookId is missing, so such a row starts PassActivity
                // with bookId 0.
                intent.putExtra("bookId", pass.getIntValue("bookId"));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list.
        return passes.size();
    }

    class PassHolder extends RecyclerView.ViewHolder {
        private ImageView coverImg;
        private TextView bookNameTv, passNameTv;

        public PassHolder(@NonNull View view) {
            super(view);
            coverImg = view.findViewById(R.id.recently_cover_img);
            bookNameTv = view.findViewById(R.id.recently_book_name_tv);
            passNameTv = view.findViewById(R.id.recently_pass_name_tv);
        }
    }
}
