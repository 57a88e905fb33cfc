/*
 * Lists the books the server returns for the user and opens a book's passes when its row is
 * tapped. loadBooks sends a request to Contance.URL_MY_PASS through BaseActivity's get and
 * replaces the shared books list with the reply's "data" array. It then notifies the adapter,
 * which reads books by position to bind each row. Each row's tap starts PassActivity with the
 * book's id and its words value as extras.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.pass.PassActivity;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.ArrayList;
import java.util.List;

/**
 * The books the user has tried, each with its passed and total passes; a row opens the book's
 * passes. Reloads in onStart, so a pass just played shows on return.
 */
public class MyPassActivity extends BaseActivity {
    /**
     * Shared by the request callback and the adapter. The callback swaps its contents, and the
     * adapter reads it by position, so the two must change together.
     */
    private List<JSONObject> books = new ArrayList<>();
    private MyPassAdapter adapter;

    @Override
    public void init() {
        setContentView(R.layout.activity_my_pass);
    }

    @Override
    public void afterInitView() {
        setTitle("我的闯关");
        clickBack();
        RecyclerView recyclerView = findViewById(R.id.my_pass_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Kept in a field so the callback in loadBooks can tell it the data changed.
        adapter = new MyPassAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start sends a new request. Until the reply comes, the rows from the last load stay
        // on screen.
        loadBooks();
    }

    private void loadBooks() {
        get(Contance.URL_MY_PASS, null, new OnData() {
            @Override
            public void onData(JSONObject jsonObject) {
                // Clearing first makes a reload replace the rows. Without it, every onStart would
                // append the whole list again and show duplicates.
                books.clear();
                // The "data" array is written back to JSON text and parsed as a list of
                // JSONObject, so each row keeps every key the server sent.
                books.addAll(JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), JSONObject.class));
                adapter.notifyDataSetChanged();
            }
        });
    }

    class MyPassAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookHolder(LayoutInflater.from(MyPassActivity.this).inflate(R.layout.item_my_pass, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            BookHolder bookHolder = (BookHolder) holder;
            // Final so the click listener holds this row's object itself rather than looking it up
            // by position later.
            final JSONObject book = books.get(position);
            Glide.with(MyPassActivity.this).load(book.getString("coverUrl")).into(bookHolder.coverImg);
            bookHolder.nameTv.setText(book.getString("bookName"));
            // getIntValue gives 0 for a missing key. For passCount 3 and totalCount 10 the label
            // reads "已闯关 3/10".
            bookHolder.countTv.setText("已闯关 " + book.getIntValue("passCount") + "/" + book.getIntValue("totalCount"));
            bookHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyPassActivity.this, PassActivity.class);
                    intent.putExtra("bookId", book.getIntValue("bookId"));
                    // Sent as a double under the key "wordsNum", taken from the book's "words"
                    // key. A missing key sends 0.0.
                    intent.putExtra("wordsNum", book.getDoubleValue("words"));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return books.size();
        }
    }

    /**
     * Looks up the three child views once per inflated row, so each bind only sets values.
     */
    class BookHolder extends RecyclerView.ViewHolder {
        ImageView coverImg;
        TextView nameTv;
        TextView countTv;

        public BookHolder(@NonNull View itemView) {
            super(itemView);
            coverImg = itemView.findViewById(R.id.my_pass_cover_img);
            nameTv = itemView.findViewById(R.id.my_pass_book_tv);
            countTv = itemView.findViewById(R.id.my_pass_count_tv);
        }
    }
}
