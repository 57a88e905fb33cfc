/*
 * Fills item_hot_layout rows from HotVo items. HotHolder finds the four views once, and
 * onBindViewHolder writes the place, picture, name and words. The rows have no tap action. The
 * list is held by reference, so its order is the ranking order.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.HotVo;

import java.util.List;

/**
 * A ranking, readers or classes: place (1-based), picture, name and "{wordsNum}万字".
 */
public class HotAdapter extends RecyclerView.Adapter<HotAdapter.HotHolder> {
    private Context mContext;
    private List<HotVo> hotVos;

    public HotAdapter(Context mContext, List<HotVo> hotVos) {
        this.mContext = mContext;
        this.hotVos = hotVos;
    }

    @NonNull
    @Override
    public HotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotHolder holder, int position) {
        HotVo hotVo = hotVos.get(position);
        // The place comes from the position: position 0 shows "1" and position 4 shows "5". Adding
        // "" turns the int into text; setText(int) would look it up as a resource id instead.
        holder.placeTv.setText((position + 1) + "");
        Glide.with(mContext).load(hotVo.getImgUrl()).into(holder.hotImg);
        holder.nameTv.setText(hotVo.getName());
        // The words value is shown as the model holds it, with the unit appended: a wordsNum of 12
        // shows "12万字".
        holder.wordsTv.setText(hotVo.getWordsNum() + "万字");
    }

    @Override
    public int getItemCount() {
        return hotVos.size();
    }

    class HotHolder extends RecyclerView.ViewHolder {
        private TextView placeTv, nameTv, wordsTv;
        private ImageView hotImg;

        public HotHolder(@NonNull View view) {
            super(view);
            placeTv = view.findViewById(R.id.hot_place_tv);
            hotImg = view.findViewById(R.id.hot_img);
            nameTv = view.findViewById(R.id.hot_name_tv);
            wordsTv = view.findViewById(R.id.hot_words_tv);
        }
    }
}
