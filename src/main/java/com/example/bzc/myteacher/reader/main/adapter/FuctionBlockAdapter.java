/*
 * Shows the home page's nav buttons from a list of fastjson JSONObjects, one
 * item_fuction_block_layout row each. Each object is read by the keys icon, name and link.
 * FunctionHolder finds the two views once per row, and onBindViewHolder fills them and sets the
 * tap action. The list is kept by reference, so changes made by the caller need a notify call on
 * this adapter.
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
import com.example.bzc.myteacher.reader.WebViewActivity;

import java.util.List;

/**
 * The home page's nav buttons: icon and name. A tap opens the button's link in WebViewActivity
 * under its name.
 */
public class FuctionBlockAdapter extends RecyclerView.Adapter<FuctionBlockAdapter.FunctionHolder> {
    private Context mContext;
    private List<JSONObject> functions;

    public FuctionBlockAdapter(Context mContext, List<JSONObject> functions) {
        this.mContext = mContext;
        this.functions = functions;
    }

    @NonNull
    @Override
    public FunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fuction_block_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionHolder holder, int position) {
        // final so the listener can read it. A missing key makes getString return null, so the
        // icon load and the extras get null.
        final JSONObject function = functions.get(position);
        Glide.with(mContext).load(function.getString("icon")).into(holder.iconImg);
        holder.nameTv.setText(function.getString("name"));
        // Rebound on each bind so a recycled row opens the link of the button it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // WebViewActivity reads the extras "url" and "title"; name is used both as the
                // row's label and as the page title.
                intent.putExtra("url", function.getString("link"));
                intent.putExtra("title", function.getString("name"));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    class FunctionHolder extends RecyclerView.ViewHolder {
        private ImageView iconImg;
        private TextView nameTv;

        public FunctionHolder(@NonNull View view) {
            super(view);
            iconImg = view.findViewById(R.id.function_icon_img);
            nameTv = view.findViewById(R.id.function_name_tv);
        }
    }
}
