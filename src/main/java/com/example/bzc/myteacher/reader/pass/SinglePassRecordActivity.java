/*
 * Shows the list of recorded attempts for one pass of a book. init sets the layout and binds the
 * views that afterInitView relies on. afterInitView reads the book and pass from the intent, shows
 * their names, attaches a RecyclerView to the shared records list and starts a request. The
 * request is issued from a ThreadUtil thread. A successful reply is parsed on the UI thread and
 * appended to records for RecordAdapter to show, an error code shows the reply's message, and a
 * failed call shows showFailed.
 */
package com.example.bzc.myteacher.reader.pass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class SinglePassRecordActivity extends BaseActivity {

    @BindView(R.id.pass_name_tv)
    TextView nameTv;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;

    private String bookName;
    private String passName;
    private long passId;
    private int bookId;

    /**
     * Shared by reference with RecordAdapter, so appending here and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    private List<JSONObject> records = new ArrayList<>();

    RecordAdapter adapter;

    @Override
    public void init() {
        setContentView(R.layout.activity_single_pass_record);
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);

    }

    @Override
    public void afterInitView() {
        setTitle("闯关记录");
        clickBack();
        bookName = getIntent().getStringExtra("bookName");
        passName = getIntent().getStringExtra("passName");
        // Missing extras default to 0 for both ids, and a request is still built from those zeros.
        passId = getIntent().getLongExtra("passId",0);
        bookId = getIntent().getIntExtra("bookId",0);
        nameTv.setText(bookName+" - "+passName);
        // The adapter is attached before loading so the list is in place when the reply arrives.
        initRecycle();
        loadRecords();
    }

    private void initRecycle(){
        adapter = new RecordAdapter(records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadRecords(){
        // The record endpoint is addressed by bookId followed by passId.
        String url = "https://api.student.example/v1/book/"+bookId+"/"+passId+"/record";
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        // The request is started from a background thread rather than the UI thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("闯关记录--"+result);
                        // Parsing and the list change run on the UI thread because records backs
                        // the adapter and views may only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // A code of 0 means success; any other code is reported through a
                                // toast of the reply's message field.
                                if (object.getInteger("code")==0){
                                    List<JSONObject> objects = JSON.parseArray(object.getJSONArray("data").toJSONString(),JSONObject.class);
                                    // Rows are appended, not replaced, so loading a second time
                                    // would list the same attempts twice.
                                    records.addAll(objects);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    Toast.makeText(SinglePassRecordActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        showFailed();
                    }
                });
            }
        });

    }

    class RecordAdapter extends RecyclerView.Adapter{

        private List<JSONObject> jsons;

        public RecordAdapter(List<JSONObject> jsons){
            this.jsons = jsons;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SinglePassRecordActivity.this).inflate(R.layout.item_single_pass_record,parent,false);
            RecordHolder holder = new RecordHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecordHolder recordHolder = (RecordHolder)holder;
            // Accuracy is shown as the raw double followed by a percent sign, e.g. 85.5 is shown
            // as 85.5%.
            recordHolder.accuracyTv.setText("正确率："+jsons.get(position).getDouble("accuracy")+"%");
            // A follow value of 0 marks a failed attempt; any other value is shown as a success.
            if (jsons.get(position).getInteger("follow")==0){
                recordHolder.stateTv.setText("闯关失败");
            }else {
                recordHolder.stateTv.setText("闯关成功");
            }
            // passTime is in seconds and is split into whole minutes and leftover seconds, e.g.
            // 135 gives 2 minutes and 15 seconds.
            int seconds = jsons.get(position).getInteger("passTime");
            int minite = seconds/60;
            int second = seconds%60;
            recordHolder.timeTv.setText("用时："+minite+"分"+second+"秒");
        }

        @Override
        public int getItemCount() {
            return jsons.size();
        }
    }

    /**
     * Holds the three text views of one row so binding does not search for them again.
     */
    class RecordHolder extends RecyclerView.ViewHolder{

        private TextView accuracyTv;
        private TextView timeTv;
        private TextView stateTv;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            accuracyTv = itemView.findViewById(R.id.accuracy_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            stateTv = itemView.findViewById(R.id.state_tv);
        }
    }
}
