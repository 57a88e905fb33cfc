/*
 * Shows messages for the checked tab. afterInitView wires the list and the radio group and then
 * checks the personal tab; that fires the listener, which starts the first load. Each load runs a
 * GET with offset 1 and limit 20 on ThreadUtil's executor and parses the reply on that thread. It
 * then moves to the UI thread to refill messages. The list is shared with the inner MessageAdapter
 * and is changed only in that UI-thread step, just before notifyDataSetChanged.
 */
package com.example.bzc.myteacher.reader.main.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two tabs, 个人消息 and 官方消息, each a list of title, content and time. The server marks the
 * personal messages read when they are listed, which lowers the home page's unread count.
 */
public class MessageCenterActivity extends BaseActivity {
    private RadioGroup messageRadioGroup;
    private RecyclerView messageRecycle;
    /**
     * Refilled in place and never reassigned, because MessageAdapter reads this same list by
     * position.
     */
    private List<JSONObject> messages = new ArrayList<>();
    private MessageAdapter messageAdapter = new MessageAdapter();

    /**
     * Both fields found here are used by afterInitView.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_message_center);
        messageRadioGroup = findViewById(R.id.message_radio_group);
        messageRecycle = findViewById(R.id.message_recycle);
    }

    @Override
    public void afterInitView() {
        setTitle("消息中心");
        clickBack();
        // Without a layout manager RecyclerView lays out no rows.
        messageRecycle.setLayoutManager(new LinearLayoutManager(this));
        messageRecycle.setAdapter(messageAdapter);
        messageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than personal_radio loads the official list.
                loadMessages(checkedId == R.id.personal_radio ? Contance.URL_PERSONAL_LIST : Contance.URL_OFFICAL_LIST);
            }
        });
        // The check comes after the listener is set, so this call itself triggers the first load.
        messageRadioGroup.check(R.id.personal_radio);
    }

    private void loadMessages(String url) {
        Map<String, Object> params = new HashMap<>();
        // Only the first 20 messages are requested, and no other page is ever requested.
        params.put("offset", 1);
        params.put("limit", 20);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .setParams(params)
                .build();
        // The request runs on the executor, away from the UI thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Parsed on the worker thread; only the parsed object is handed to the UI
                        // thread.
                        JSONObject json = JSON.parseObject(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An answer for the other tab (RadioGroup.check reports a change twice) is dropped.
                                if ((messageRadioGroup.getCheckedRadioButtonId() == R.id.personal_radio) != url.equals(Contance.URL_PERSONAL_LIST)) {
                                    return;
                                }
                                // With code 0 the rows are replaced; with any other code the
                                // server's message is shown and the previous rows stay.
                                if (json.getInteger("code") == 0) {
                                    // clear comes before addAll, so switching tabs replaces the
                                    // rows rather than adding to them.
                                    messages.clear();
                                    messages.addAll(json.getJSONArray("data").toJavaList(JSONObject.class));
                                    messageAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(MessageCenterActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
            }
        });
    }

    /**
     * Inner class, so it reads the activity's messages list directly and needs no list of its own.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(MessageCenterActivity.this).inflate(R.layout.item_message_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            // Each row reads the keys title, content and time from the message at that position.
            holder.titleTv.setText(messages.get(position).getString("title"));
            holder.contentTv.setText(messages.get(position).getString("content"));
            holder.timeTv.setText(messages.get(position).getString("time"));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        private TextView titleTv, contentTv, timeTv;

        public MessageHolder(@NonNull View view) {
            super(view);
            titleTv = view.findViewById(R.id.message_title_tv);
            contentTv = view.findViewById(R.id.message_content_tv);
            timeTv = view.findViewById(R.id.message_time_tv);
        }
    }
}
