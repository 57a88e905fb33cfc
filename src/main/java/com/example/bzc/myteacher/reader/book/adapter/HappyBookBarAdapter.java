/*
 * Lists grades as tappable labels, and tapping one opens BookListActivity for that grade. The
 * grades list is held by reference, and each click reads it at the position its row was bound
 * with.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookListActivity;
import com.example.bzc.myteacher.reader.model.Grade;

import java.util.List;

public class HappyBookBarAdapter extends RecyclerView.Adapter {

    private List<Grade> grades;
    private Context mContext;

    public HappyBookBarAdapter(Context mContext, List<Grade> grades) {
        this.mContext = mContext;
        this.grades = grades;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with mContext, not the parent's context; the parent is passed only for layout
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_happy_book_bar, parent, false);
        BookHolder bookHolder = new BookHolder(view);

        return bookHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BookHolder bookHolder = (BookHolder) holder;
        bookHolder.gradeTv.setText(grades.get(position).getName());
        // Only the grade text view takes clicks, not the whole row.
        bookHolder.gradeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击进入书单列表
                Intent intent = new Intent(mContext, BookListActivity.class);
                // The extras carry the grade's id and the fixed column title "快乐读书吧" as
                // columnName.
                intent.putExtra("gradeId", grades.get(position).getId());
                intent.putExtra("columnName", "快乐读书吧");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }

    class BookHolder extends RecyclerView.ViewHolder{

        private TextView gradeTv;

        public BookHolder(@NonNull View view) {
            super(view);
            // The single label of the row, found by happy_book_bar_grade.
            gradeTv = view.findViewById(R.id.happy_book_bar_grade);
        }
    }
}
