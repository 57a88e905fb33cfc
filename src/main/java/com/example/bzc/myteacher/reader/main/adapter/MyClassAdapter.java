/*
 * Shows HomeClassVo items as item_my_class rows. ClassHolder finds the icon and name views once,
 * and onBindViewHolder fills them from the class at the given position and sets the tap action.
 * The list is kept by reference and not copied, so the caller must notify the adapter after
 * changing it.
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

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.classes.ClassDetailActivity;
import com.example.bzc.myteacher.reader.model.HomeClassVo;

import java.util.List;

/**
 * The user's classes (home page and class tab): icon and name; a tap opens the class.
 */
public class MyClassAdapter extends RecyclerView.Adapter<MyClassAdapter.ClassHolder> {
    private Context mContext;
    private List<HomeClassVo> classVos;

    public MyClassAdapter(Context mContext, List<HomeClassVo> classVos) {
        this.mContext = mContext;
        this.classVos = classVos;
    }

    @NonNull
    @Override
    public ClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only provides
        // layout params.
        return new ClassHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassHolder holder, int position) {
        // final so the click listener can read it. A new listener is set on each bind, so a
        // recycled row opens its current class.
        final HomeClassVo classVo = classVos.get(position);
        // Glide loads the icon asynchronously and may finish after the row has been bound.
        Glide.with(mContext).load(classVo.getClassIcon()).into(holder.iconImg);
        holder.nameTv.setText(classVo.getClassName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                // ClassDetailActivity receives the class by the extra "classId".
                intent.putExtra("classId", classVo.getClassId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, so it changes when that list does.
        return classVos.size();
    }

    class ClassHolder extends RecyclerView.ViewHolder {
        private ImageView iconImg;
        private TextView nameTv;

        public ClassHolder(@NonNull View view) {
            super(view);
            iconImg = view.findViewById(R.id.my_class_icon);
            nameTv = view.findViewById(R.id.my_class_name);
        }
    }
}
