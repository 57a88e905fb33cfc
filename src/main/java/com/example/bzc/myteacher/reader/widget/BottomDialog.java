/*
 * Shows a titled list of strings in a dialog pinned to the bottom of the screen and reports which
 * row was tapped. Callers fill a Builder, and build() passes it to the constructor. There initView
 * inflates the layout, and initData copies the title, items and click callback out of the builder
 * before wiring the RecyclerView adapter. showDialog, not plain show(), gives the bottom gravity,
 * full width and animation. Tapping a row only calls the callback with the row index and leaves
 * the dialog open; the cancel image is what dismisses it.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

import java.util.List;

public class BottomDialog extends Dialog {
    private String title;
    private List<String> items;
    private View rootView;
    private TextView titleTv;
    private ImageView cancelImg;
    private RecyclerView recyclerView;
    ItemAdapter itemAdapter;
    private Builder builder;
    private ItemClickInterface itemClickInterface;

    /**
     * The builder must be stored before initView runs, because initData reads it. With a null
     * builder the list has no rows and the title keeps the layout's text.
     */
    protected BottomDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
        initView(context);
    }

    protected BottomDialog(@NonNull Context context, int themeResId,Builder builder) {
        super(context, themeResId);
        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.dialog_bottom,null);
        titleTv = rootView.findViewById(R.id.dialog_bottom_title);
        cancelImg = rootView.findViewById(R.id.dialog_bottom_cancel);
        recyclerView = rootView.findViewById(R.id.dialog_bottom_recycleview);

        initData(context);
        setContentView(rootView);
    }

    private void initData(Context context) {
        if(builder != null){
            title = builder.title;
            items = builder.items;
            itemClickInterface = builder.itemClickInterface;
            titleTv.setText(title);
        }
        // The adapter holds the same list reference as the builder. A null list gives zero rows
        // through getItemCount.
        itemAdapter = new ItemAdapter(items);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(itemAdapter);

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Window attributes are set before show() so the dialog first appears at the bottom edge,
     * spanning the width DensityUtil.getWidth reports for the application, with the
     * bottomdialogstyle animations.
     */
    public void showDialog(){
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);

        show();
    }

    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        List<String> items;

        public ItemAdapter(List<String> items){
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Uses the dialog's own layout inflater and passes the parent without attaching, so
            // the row keeps its layout params.
            View view = getLayoutInflater().inflate(R.layout.item_bottom_dialog_layout,parent,false);
            ItemHolder itemHolder = new ItemHolder(view);
            return itemHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ItemHolder itemHolder = (ItemHolder)holder;
            itemHolder.titleTv.setText(items.get(position));
            // The listener captures the position at bind time. It reports only that index and does
            // not close the dialog.
            itemHolder.titleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickInterface != null){
                        itemClickInterface.itemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        private TextView titleTv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.bottom_dialog_tv);
        }
    }

    /**
     * If setStyleId is never called, styleId stays 0, and Dialog treats a theme id of 0 as the
     * default dialog theme.
     */
    public static class Builder{
        private String title;
        private List<String> items;
        private int styleId;
        private ItemClickInterface itemClickInterface;
        private Context mContext;

        public Builder(Context context){
            this.mContext = context;
        }

        public Builder setStyleId(int styleId){
            this.styleId = styleId;
            return this;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setItems(List<String> items){
            this.items = items;
            return this;
        }

        public Builder setItemClickInterface(ItemClickInterface itemClickInterface){
            this.itemClickInterface = itemClickInterface;
            return this;
        }

        /**
         * Always uses the theme-taking constructor, passing this builder, whose fields initData
         * then reads.
         */
        public BottomDialog build(){

            return new BottomDialog(mContext,styleId,this);
        }
    }

    public interface ItemClickInterface{
        void itemClick(int pos);
    }
}
