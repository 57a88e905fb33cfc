/*
 * Drops down a full-width, content-height popup that lists string options and highlights one row
 * as current. setData replaces the contents of the single list the adapter was created with and
 * sets which index is highlighted. A row tap reports the choice through OnSelectListener before
 * moving the highlight. The overridden dismiss tells the same listener the popup is closing, so
 * setListener has to be called before the popup can be dismissed or tapped.
 */
package com.example.bzc.myteacher.reader.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;

import java.util.ArrayList;
import java.util.List;

public class ColumnPopWindow extends PopupWindow {
    RecyclerView recyclerView;
    /**
     * Shared by reference with PopAdapter and only ever cleared and refilled, never replaced, so
     * the adapter always reads the current data.
     */
    private List<String> list = new ArrayList<>();
    private PopAdapter adapter;
    private Context mContext;
    private OnSelectListener listener;
    public ColumnPopWindow(Context context){
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_column_layout,null);
        recyclerView = view.findViewById(R.id.pop_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopAdapter(list);
        recyclerView.setAdapter(adapter);
        setContentView(view);
        // Focusable so the popup receives key events such as Back while shown. The transparent
        // background leaves only the layout's own drawing visible.
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Example: three names with index 1 highlight the second row. An index outside 0..size-1
     * leaves no row highlighted.
     */
    public void setData(List<String> data,int index){
        list.clear();
        list.addAll(data);
        adapter.setIndex(index);
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        listener.dissmiss();
        super.dismiss();
    }

    class PopAdapter extends RecyclerView.Adapter{
        private List<String> mData;
        private int index = 0;
        private int selectedIndex = 0;

        public PopAdapter(List<String> data){
            mData = data;
        }

        public void setIndex(int index){
            this.index = index;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_column_pop,parent,false);
            PopHolder popHolder = new PopHolder(view);
            return popHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final PopHolder popHolder = (PopHolder)holder;
            popHolder.columnTv.setText(mData.get(position));
            // Both branches set the text color and the image visibility, because recycled holders
            // keep the previous row's state. INVISIBLE keeps the check image's space, so the text
            // stays aligned.
            if(index == position){
                popHolder.columnTv.setTextColor(Color.parseColor("#21BEA1"));
                popHolder.selectecImg.setVisibility(View.VISIBLE);
            }else{
                popHolder.columnTv.setTextColor(Color.parseColor("#333333"));
                popHolder.selectecImg.setVisibility(View.INVISIBLE);
            }
            popHolder.columnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener sees the new choice first. Then index moves to the tapped row,
                    // and a full rebind repaints both the old and the new highlight.
                    listener.onSelect(mData.get(position),position);
                    index = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    class PopHolder extends RecyclerView.ViewHolder{
        TextView columnTv;
        ImageView selectecImg;
        public PopHolder(@NonNull View itemView) {
            super(itemView);
            columnTv = itemView.findViewById(R.id.column_pop_tv);
            selectecImg = itemView.findViewById(R.id.colomn_pop_img);
        }
    }

    public interface OnSelectListener{
        void onSelect(String name,int index);
        void dissmiss();
    }
}
