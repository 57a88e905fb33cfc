/*
 * Presents a bottom-anchored list of grades fetched over HTTP and hands the tapped grade to
 * OnSelectGradeListener. Construction inflates the view and immediately starts loadGrades, so the
 * request is under way before showDialog is called. The list opens empty and fills in when the
 * response arrives. The grades list is shared by reference with GradeAdapter, and a successful
 * response is appended to it on the UI thread before the adapter is notified. Tapping a row
 * dismisses the dialog and then calls the listener, which must be set by then.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.Grade;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class GradeDialog extends Dialog {
    private RecyclerView recyclerView;
    private ImageView cancelImg;
    private GradeAdapter adapter;
    private List<Grade> grades = new ArrayList<>();
    /**
     * Kept for the load callback, which casts it to Activity to get back to the UI thread, so the
     * dialog must be created with an Activity context.
     */
    private Context mContext;
    private OnSelectGradeListener listener;
    public GradeDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        mContext = context;
        initView(context);
        // Runs once per instance, so the grades are appended only once within one dialog.
        loadGrades();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_grade_layout,null);
        cancelImg = view.findViewById(R.id.dialog_bottom_cancel);
        recyclerView = view.findViewById(R.id.grade_recycleview);
        adapter = new GradeAdapter(grades);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }


    public void setListener(OnSelectGradeListener listener) {
        this.listener = listener;
    }

    public void showDialog(){
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    private void loadGrades(){
        String url = "https://api.reader.example/v1/grade";
        final HttpRequest request = new HttpRequest.Builder().setUrl(url)
                .build();

        // The request is issued from ThreadUtil's executor rather than from the thread that built
        // the dialog.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing and the list update run inside runOnUiThread because the
                                // adapter and the list it reads must be changed on the main
                                // thread.
                                JSONObject jsonObject = JSON.parseObject(result);
                                Integer code = jsonObject.getInteger("code");
                                // Only a code of 0 counts as success. The data array is
                                // re-serialised and parsed into Grade objects, and any other code
                                // leaves the list unchanged.
                                if(code == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    List<Grade> list = JSON.parseArray(jsonArray.toJSONString(), Grade.class);
                                    if(list != null){
                                        grades.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }

                    // Failures are ignored, so the dialog stays open with whatever rows it already
                    // has, or none if nothing loaded.
                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    class GradeAdapter extends RecyclerView.Adapter{
        private List<Grade> gradeList;

        public GradeAdapter(List<Grade> list){
            gradeList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.item_bottom_dialog_layout,parent,false);
            GradeHolder gradeHolder = new GradeHolder(view);
            return gradeHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final GradeHolder itemHolder = (GradeHolder)holder;
            itemHolder.titleTv.setText(gradeList.get(position).getName());
            itemHolder.titleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then passes the grade at the position captured when the row
                    // was bound.
                    dismiss();
                    listener.selectGrade(gradeList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's current size, so rows appear as soon as the load appends to
            // the list and notifies the adapter.
            return gradeList.size();
        }
    }

    class GradeHolder extends RecyclerView.ViewHolder{
        TextView titleTv;

        public GradeHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.bottom_dialog_tv);
        }
    }

    public interface OnSelectGradeListener{
        void selectGrade(Grade grade);
    }
}
