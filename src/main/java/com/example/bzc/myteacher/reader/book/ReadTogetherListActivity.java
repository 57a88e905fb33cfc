/*
 * Shows one shared-reading book list; the semester id and title come from the launching Intent.
 * One request fetches the list's intro, prize record, recommendation reason and books. init reads
 * the extras and sets the title, and afterInitView attaches the adapter to bookList before calling
 * loadData. The request runs on a ThreadUtil worker; on success the JSON is parsed on the UI
 * thread, the three texts are filled, and the books are appended to bookList before the adapter is
 * notified. The buy button hands off to AppUtil and the back arrow closes the screen.
 */
package com.example.bzc.myteacher.reader.book;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.ReadTogetherBookAdapter;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.util.AppUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 共读图书列表页面
 */
public class ReadTogetherListActivity extends BaseActivity {

    @BindView(R.id.read_together_recyler)
    RecyclerView recyclerView;
    ReadTogetherBookAdapter adapter;
    @BindView(R.id.read_together_title)
    TextView titleTv;
    @BindView(R.id.read_together_content)
    TextView contentTv;
    @BindView(R.id.prize_record)
    TextView prizeRecordTv;
    @BindView(R.id.recommend_reason)
    TextView recommendReasonTv;

    /**
     * Read from the "id" extra, 0 when the extra is absent, and sent as the semesterId parameter.
     */
    private int semesterId;
    /**
     * Passed to the adapter in initBookList; loadData appends to it and then notifies the adapter.
     */
    private List<BookVo> bookList = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_read_together_list);
        ButterKnife.bind(this);
        semesterId = getIntent().getIntExtra("id", 0);
        String title = getIntent().getStringExtra("title");
        // Only a non-empty title replaces the text the layout already holds.
        if(!TextUtils.isEmpty(title))
        titleTv.setText(title);
    }

    @Override
    public void afterInitView() {
        initBookList();
        loadData();
    }

    private void initBookList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's own nested scrolling, so it does not scroll separately inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ReadTogetherBookAdapter(this, bookList);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("semesterId", semesterId);
        final HttpRequest request = new HttpRequest.Builder().
                setUrl("https://api.reader.example/v1/home/book_list/recommend").
                setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("共读成功" + result);
                                JSONObject jsonObject = JSON.parseObject(result);
                                // A blank body parses to null: the request did not go through.
                                if (jsonObject == null) {
                                    showFailed();
                                    return;
                                }
                                // Code 0 means success; any other code shows the server message
                                // from the same object.
                                if (!TextUtils.isEmpty(result) && jsonObject.getInteger("code") == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // A success with no data object changes nothing on screen.
                                    if (data == null)
                                        return;
                                    // Each missing string is shown as empty text instead of
                                    // passing null to setText.
                                    contentTv.setText(data.getString("intro") == null?"":data.getString("intro"));
                                    prizeRecordTv.setText(data.getString("prizeRecord")== null?"":data.getString("prizeRecord"));
                                    recommendReasonTv.setText(data.getString("recommendReason")!= null?data.getString("recommendReason"):"");
                                    // The books array is serialised again and parsed into BookVo
                                    // objects; the rows are appended, so they add to whatever
                                    // bookList already holds.
                                    List<BookVo> list = JSON.parseArray(data.getJSONArray("books").toJSONString(), BookVo.class);
                                    if (list != null) {
                                        bookList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Toast.makeText(ReadTogetherListActivity.this,
                                            jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String fail) {
                        System.out.println("共读失败");
                        // A transport failure shows the failure state and leaves the list
                        // unchanged.
                        showFailed();
                    }
                });
            }
        });
    }

    @OnClick({R.id.read_together_back_img, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.read_together_back_img: {
                finish();
            }
            break;
            case R.id.btn_buy:
                // Buying is handed to AppUtil with this activity as the context.
                AppUtil.linkTaobao(this);
                break;
        }
    }
}
