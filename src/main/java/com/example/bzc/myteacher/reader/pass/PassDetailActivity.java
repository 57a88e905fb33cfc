/*
 * Runs one pass from questions to graded result. afterInitView reads the extras and calls
 * loadQuestions, which fetches the questions, fills answers with one -1 per question, gives the
 * pager its adapter and starts the clock. Each choice comes back through selectOption. submit and
 * feedBack each post from a ThreadUtil worker and handle the reply on the UI thread, and questions
 * and answers stay index-aligned throughout.
 */
package com.example.bzc.myteacher.reader.pass;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.QuestionVo;
import com.example.bzc.myteacher.reader.pass.adapter.QuestionAdapter;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers one pass: its questions a page each; a choice moves to the next page, and the choice on
 * the last page sends every answer and the time taken, then shows the graded result.
 */
public class PassDetailActivity extends BaseActivity implements QuestionAdapter.OnOpetateListener {
    private ViewPager viewPager;
    /**
     * answers.get(i) holds the option index picked for questions.get(i), or -1 while that question
     * is unanswered.
     */
    private List<QuestionVo> questions = new ArrayList<>();
    private List<Integer> answers = new ArrayList<>();
    private long passId;
    private int bookId;
    private String passName;
    /**
     * Holds the milliseconds at which the pager got its adapter; submit measures passTime from
     * here.
     */
    private long startTime;

    @Override
    public void init() {
        setContentView(R.layout.activity_pass_detail);
        viewPager = findViewById(R.id.question_pager);
    }

    @Override
    public void afterInitView() {
        // Missing extras fall back to 0 for both ids; passId goes into the question URL, and
        // bookId only into the feedback URL.
        passId = getIntent().getLongExtra("passId", 0);
        bookId = getIntent().getIntExtra("bookId", 0);
        passName = getIntent().getStringExtra("passName");
        setTitle(passName);
        clickBack();
        ((TextView) findViewById(R.id.pass_page_tv)).setText("请阅读第" + getIntent().getStringExtra("passPage") + "页");
        loadQuestions();
    }

    private void loadQuestions() {
        get(Contance.URL_QUESTIONS.replace("{pass_id}", passId + ""), null, new OnData() {
            @Override
            public void onData(JSONObject jsonObject) {
                questions.addAll(JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), QuestionVo.class));
                // One -1 per question gives selectOption a slot to set on every page; five
                // questions give [-1, -1, -1, -1, -1].
                for (int i = 0; i < questions.size(); i++) {
                    answers.add(-1);
                }
                QuestionAdapter adapter = new QuestionAdapter(PassDetailActivity.this, questions);
                adapter.setListener(PassDetailActivity.this);
                viewPager.setAdapter(adapter);
                // The clock starts only after the questions arrive, so loading time is not
                // counted.
                startTime = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void selectOption(int questionPos, int optionPos) {
        // set overwrites, so a new choice on a page that was already answered replaces the old
        // one.
        answers.set(questionPos, optionPos);
        // With five questions, a choice on pages 0 to 3 turns to the next page, and a choice on
        // page 4 calls submit.
        if (questionPos < questions.size() - 1) {
            viewPager.setCurrentItem(questionPos + 1);
        } else {
            submit();
        }
    }

    /*提交答案*/
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("answers", answers);
        // Whole seconds, truncated: 95,700 ms elapsed gives a passTime of 95.
        map.put("passTime", (int) ((System.currentTimeMillis() - startTime) / 1000));
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_QUESTIONS.replace("{pass_id}", passId + ""))
                .setParams(map)
                .build();
        // The post runs on a worker thread, and runOnUiThread brings the reply back to the main
        // thread, where the toast is shown and the next activity is started.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    Intent intent = new Intent(PassDetailActivity.this, PassResultActivity.class);
                                    // The data object goes out as JSON text under result, and
                                    // PassResultActivity parses it back.
                                    intent.putExtra("result", jsonObject.getJSONObject("data").toJSONString());
                                    intent.putExtra("passName", passName);
                                    startActivity(intent);
                                    // finish takes this page off the stack, so leaving the result
                                    // does not return to the answered questions.
                                    finish();
                                } else {
                                    Toast.makeText(PassDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    /*题目反馈*/
    @Override
    public void feedBack() {
        Map<String, Object> map = new HashMap<>();
        // The question reported is the one on the pager's current page.
        map.put("questionId", questions.get(viewPager.getCurrentItem()).getId());
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_PASS_FEEDBACK.replace("{book_id}", bookId + "").replace("{pass_id}", passId + ""))
                .setParams(map)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // The toast shows a fixed success text for code 0 and the server's
                                // message for any other code.
                                Toast.makeText(PassDetailActivity.this, jsonObject.getInteger("code") == 0 ? "反馈成功" : jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
}
