package com.example.bzc.myteacher.reader.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.main.adapter.BookAdapter;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the books by a keyword in the name or author and lists them with BookAdapter.
 */
public class SearchActivity extends BaseActivity {
    private EditText searchEdit;
    private RecyclerView searchRecycle;

    @Override
    public void init() {
        setContentView(R.layout.activity_search);
        searchEdit = findViewById(R.id.search_edit);
        searchRecycle = findViewById(R.id.search_recycle);
    }

    @Override
    public void afterInitView() {
        setTitle("搜索");
        clickBack();
        searchRecycle.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入书名", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("offset", 1);
        params.put("limit", 20);
        get(Contance.URL_BOOK, params, new OnData() {
            @Override
            public void onData(JSONObject json) {
                List<BookVo> bookVos = JSON.parseArray(json.getJSONArray("data").toJSONString(), BookVo.class);
                if (bookVos.isEmpty()) {
                    Toast.makeText(SearchActivity.this, "没有找到相关书籍", Toast.LENGTH_SHORT).show();
                }
                searchRecycle.setAdapter(new BookAdapter(SearchActivity.this, bookVos));
            }
        });
    }
}
