/*
 * Shows grade tabs and marks one of them, index, with an underline drawn below its text. A tap
 * stores that row as index and hands its Grade to the listener. The adapter does not redraw on a
 * tap, so the underline moves only when the rows are next bound.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.Grade;

import java.util.List;

public class TogetherGradeAdapter extends RecyclerView.Adapter {

    private List<Grade> mData;
    private Context mContext;
    /**
     * Must be set through setListener before any tab is tapped, because onClick calls it with no
     * null check.
     */
    private OnGradeSelectListener listener;
    private RecyclerView recyclerView;

    public TogetherGradeAdapter(Context mContext, List<Grade> mData, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.mData = mData;
        this.recyclerView = recyclerView;
    }

    public void setListener(OnGradeSelectListener listener){
        this.listener = listener;
    }

    /**
     * Row 0 starts underlined. setIndex changes the mark without notifying, so the change shows
     * after the next rebind.
     */
    private int index = 0;

    public void setIndex(int index){
        this.index = index;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_together_grad_tag, parent, false);
        TogetherHolder tagHolder = new TogetherHolder(view);

        return tagHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TogetherHolder tagHolder = (TogetherHolder) holder;
        tagHolder.tag.setText(mData.get(position).getName());
        tagHolder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one this row was bound with.
                index = position;
                listener.onGradeSelect(mData.get(position));
            }
        });

        // The underline is a bottom compound drawable. Other rows clear all four drawables, so a
        // reused view loses an old underline.
        if (index == position) {
          tagHolder.tag.setCompoundDrawablesWithIntrinsicBounds(null,null,null,mContext.getResources().getDrawable(R.drawable.shape_location_dialog_title_green_line));
        } else {
            tagHolder.tag.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class TogetherHolder extends RecyclerView.ViewHolder{

        private TextView tag;

        public TogetherHolder(@NonNull View view) {
            super(view);
            tag = view.findViewById(R.id.grade_tag);
        }
    }

    public interface OnGradeSelectListener{
        void onGradeSelect(Grade grade);
    }
}
