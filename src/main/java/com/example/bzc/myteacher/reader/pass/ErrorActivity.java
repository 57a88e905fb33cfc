/*
 * Shows a scrolling list of wrong-answer questions that arrive in the launching Intent under
 * "errorList". afterInitView copies that extra into errorQuestions, and initRecycle gives the same
 * list object to ErrorAdapter. Because the list is shared, changing errorQuestions in place and
 * then calling notifyDataSetChanged is how the screen is refreshed. loadErrorQuestions fetches the
 * list for passId on a worker thread and swaps the contents in on the UI thread. recyclerView is
 * filled by ButterKnife.bind in init, so init has to run before initRecycle.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.ErrorQuestion;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorActivity extends BaseActivity {
    /**
     * Forms the path segment of the error-question URL in loadErrorQuestions.
     */
    long passId;
    @BindView(R.id.error_recycle)
    RecyclerView recyclerView;
    ErrorAdapter adapter;
    String token = "";
    /**
     * Shared by reference with ErrorAdapter, so it is changed only with clear and addAll and never
     * reassigned; a new list here would leave the adapter showing the old one.
     */
    List<ErrorQuestion> errorQuestions = new ArrayList<>();
    @Override
    public void init() {
        setContentView(R.layout.activity_error);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("查看错题");
        clickBack();
        // Unchecked cast: the extra must be a serializable List of ErrorQuestion. With no extra
        // the result is null, the list stays empty and the screen shows no rows.
        List<ErrorQuestion> errors = (List<ErrorQuestion>) getIntent().getSerializableExtra("errorList");
        if (errors != null) {
            errorQuestions.addAll(errors);
        }

        initRecycle();
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ErrorAdapter(errorQuestions);
        recyclerView.setAdapter(adapter);
    }

    /*加载错题*/
    private void loadErrorQuestions() {
        // The URL is built from passId, and the token goes in the request parameters.
        String url = "https://api.student.reader.example/v1/book/" + passId + "/questions/errors";
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(url)
                .setParams(map)
                .build();
        // The request runs on ThreadUtil's executor. The response is handled through runOnUiThread
        // because the adapter and Toast must be used on the main thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("错题--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // A code of 0 takes the success path; any other code shows the
                                // server's "message" as a short toast.
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    // A response with no "data" array returns early and leaves the
                                    // current list and display as they were.
                                    if (data == null) {
                                        return;
                                    }
                                    List<ErrorQuestion> list = JSON.parseArray(data.toJSONString(), ErrorQuestion.class);
                                    // Clears and refills the same list instance the adapter holds,
                                    // so notifyDataSetChanged redraws the new rows.
                                    errorQuestions.clear();
                                    errorQuestions.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(ErrorActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    /**
     * Keeps a reference to the activity's list rather than a copy, so its size and items follow
     * errorQuestions.
     */
    class ErrorAdapter extends RecyclerView.Adapter {
        List<ErrorQuestion> errors;

        public ErrorAdapter(List<ErrorQuestion> list) {
            errors = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against parent with attachToRoot false: the row gets the parent's layout
            // params, and RecyclerView attaches it itself.
            View view = LayoutInflater.from(ErrorActivity.this).inflate(R.layout.item_error_layout, parent, false);
            return new ErrorHolder(view);
        }

        /**
         * The cast to ErrorHolder holds because onCreateViewHolder creates only ErrorHolder; each
         * row shows getQuestionsValue of its question.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ErrorHolder) holder).questionTv.setText(errors.get(position).getQuestionsValue());
        }

        @Override
        public int getItemCount() {
            return errors.size();
        }
    }

    /**
     * Looks up the question TextView once per created row, and recycled rows reuse it.
     */
    class ErrorHolder extends RecyclerView.ViewHolder {
        private TextView questionTv;

        public ErrorHolder(@NonNull View itemView) {
            super(itemView);
            questionTv = itemView.findViewById(R.id.error_question_tiv);
        }
    }
}
