package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;

import java.util.List;

/**
 * Single-choice tag strip. index is the only record of which tag is checked, and every bind
 * derives the checked state from it.
 */
public class MoreBookTagAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<JSONObject> mData;
    private RecyclerView recyclerView;
    private onBookTagSelectListener listener;

    public MoreBookTagAdapter(Context mContext, List<JSONObject> mData, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.mData = mData;
        this.recyclerView = recyclerView;
    }

    public void setListener(onBookTagSelectListener listener){
        this.listener = listener;
    }

    /**
     * The first tag starts checked, but onSelect is not called for this default until a tap checks
     * another row.
     */
    private int index = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_total_book_more, parent, false);
        MoreBookTagHolder tagHolder = new MoreBookTagHolder(view);
        return tagHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MoreBookTagHolder tagHolder = (MoreBookTagHolder) holder;
        tagHolder.tag.setText(mData.get(position).getString("name"));
        // The listener is set before the setChecked call below. Binding the selected row into an
        // unchecked recycled view therefore also lands here; that row is already index, so it is
        // not reported again.
        tagHolder.tag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && index != position){
                    // Should a check land here while RecyclerView is laying out, notifyItemChanged
                    // is not allowed then. The update is posted so it runs after layout.
                    if (recyclerView.isComputingLayout()){
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // First the old row is refreshed so it unchecks, then index moves,
                                // then the new row is refreshed. Both branches keep this order.
                                notifyItemChanged(index);
                                index = position;
                                notifyItemChanged(index);
                                // setListener must be called before any tag can be checked, since
                                // onSelect is called without a null check.
                                listener.onSelect(position);
                            }
                        });
                    }else {
                        notifyItemChanged(index);
                        index = position;
                        notifyItemChanged(index);
                        listener.onSelect(position);
                    }
                }
            }
        });

        // White text marks the selected tag; every other row is reset to the normal tag colour.
        if (index == position){
            tagHolder.tag.setChecked(true);
            tagHolder.tag.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            tagHolder.tag.setChecked(false);
            tagHolder.tag.setTextColor(mContext.getResources().getColor(R.color.tag_tv_color));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MoreBookTagHolder extends RecyclerView.ViewHolder{

        private RadioButton tag;

        public MoreBookTagHolder(@NonNull View view) {
            super(view);
            tag = view.findViewById(R.id.more_book_tag);
        }
    }

    public interface onBookTagSelectListener{
        void onSelect(int position);
    }
}
