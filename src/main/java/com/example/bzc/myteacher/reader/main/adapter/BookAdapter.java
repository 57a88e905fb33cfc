/*
 * Shows BookVo items in a RecyclerView, with one item_book_layout row each. BookHolder finds the
 * row's three views once, and onBindViewHolder fills them from the book at the given position. The
 * adapter keeps the caller's list by reference, so a caller that changes the list must notify the
 * adapter itself.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.model.BookVo;

import java.util.List;

/**
 * Books: cover, name and author. A tap opens the book by its dataId.
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookHolder> {
    private Context mContext;
    private List<BookVo> bookVos;

    public BookAdapter(Context mContext, List<BookVo> bookVos) {
        this.mContext = mContext;
        this.bookVos = bookVos;
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new BookHolder(LayoutInflater.from(mContext).inflate(R.layout.item_book_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        // final so the click listener can read it. The listener is set again on every bind, so a
        // recycled row opens the book it now shows and not the one it showed before.
        final BookVo bookVo = bookVos.get(position);
        // Glide loads the cover asynchronously into coverImg, tied to mContext's lifecycle.
        Glide.with(mContext).load(bookVo.getCoverUrl()).into(holder.coverImg);
        holder.nameTv.setText(bookVo.getBookName());
        holder.authorTv.setText(bookVo.getAuthor());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookInfoActivity.class);
                intent.putExtra("bookId", bookVo.getDataId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so it changes as soon as the caller edits that
        // list.
        return bookVos.size();
    }

    class BookHolder extends RecyclerView.ViewHolder {
        private ImageView coverImg;
        private TextView nameTv, authorTv;

        public BookHolder(@NonNull View view) {
            super(view);
            coverImg = view.findViewById(R.id.book_item_cover_img);
            nameTv = view.findViewById(R.id.book_item_name_tv);
            authorTv = view.findViewById(R.id.book_item_author_tv);
        }
    }
}
