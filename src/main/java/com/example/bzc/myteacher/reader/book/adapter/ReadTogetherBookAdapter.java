/*
 * Shows a ranked list of books with cover, name, rank number, star rating, pass count,
 * description, author and a type and grade line. The pass button opens BookInfoActivity for that
 * book. Every field is read from the BookVo at the bound position, so the order of bookVos is the
 * ranking shown.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.model.BookVo;

import java.util.List;

public class ReadTogetherBookAdapter extends RecyclerView.Adapter {

    private List<BookVo> bookVos;
    private Context mContext;

    public ReadTogetherBookAdapter(Context mContext, List<BookVo> bookVos) {
        this.mContext = mContext;
        this.bookVos = bookVos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_list_with_star, parent, false);
        BookHolder bookHolder = new BookHolder(view);

        return bookHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cover load is built before the holder cast and started with into, which replaces any
        // load still pending for the reused ImageView.
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(bookVos.get(position).getCoverUrl());
        BookHolder bookHolder = (BookHolder) holder;
        builder.into(bookHolder.corverImg);
        bookHolder.bookName.setText(bookVos.get(position).getBookName());
        // Rank is 1-based: position 0 shows "1" and position 9 shows "10".
        bookHolder.sortNumTv.setText((position+1)+"");
        bookHolder.ratingStar.setRating(bookVos.get(position).getStar());
        // A count of 0 hides the label with INVISIBLE, not GONE, so it keeps its space and the row
        // does not shift; the text is still set below.
        if (bookVos.get(position).getPersonDidTotalCount() == 0){
            bookHolder.readNum.setVisibility(View.INVISIBLE);
        }else {
            bookHolder.readNum.setVisibility(View.VISIBLE);
        }
        bookHolder.readNum.setText(bookVos.get(position).getPersonDidTotalCount()+"人已闯关");
        // A null description shows as empty text.
        bookHolder.bookDes.setText(bookVos.get(position).getContent() == null ? "":bookVos.get(position).getContent());

        String country = bookVos.get(position).getCountry();
        // An empty or null country shows the author alone, while country "英" puts "[英] " before
        // the author name.
        String name = TextUtils.isEmpty(country) ? bookVos.get(position).getAuthor():"["+country+"] "+bookVos.get(position).getAuthor();
        bookHolder.bookAuthor.setText(name);

        // Examples: type "童话" with grade "3" gives "童话 推荐3年级"; type alone, or with grade "0",
        // gives "童话 ". No type and no grade, or no type and grade "0", gives "未知".
        if (!TextUtils.isEmpty(bookVos.get(position).getBookType()) || (!TextUtils.isEmpty(bookVos.get(position).getRecommendGrade()) && !"0".equals(bookVos.get(position).getRecommendGrade()))) {
            String bookType = TextUtils.isEmpty(bookVos.get(position).getBookType()) ? "" : bookVos.get(position).getBookType() + " ";
            String grade = TextUtils.isEmpty(bookVos.get(position).getRecommendGrade()) || "0".equals(bookVos.get(position).getRecommendGrade()) ? "" : "推荐" + bookVos.get(position).getRecommendGrade() + "年级";
            String type = bookType + grade;
            bookHolder.bookGrade.setText(type);
        }else {
            bookHolder.bookGrade.setText("未知");
        }
        // Only the pass text opens the book page, with the book's dataId as the bookId extra.
        bookHolder.passTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //闯关
                Intent intent = new Intent(mContext, BookInfoActivity.class);
                intent.putExtra("bookId", bookVos.get(position).getDataId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookVos.size();
    }

    /**
     * Holds the nine views of one row; corverImg and bookGrade are found by book_cover_img and
     * book_type.
     */
    class BookHolder extends RecyclerView.ViewHolder{

        private TextView readNum;
        private TextView bookName;
        private TextView sortNumTv;
        private RatingBar ratingStar;
        private TextView bookDes;
        private TextView bookAuthor;
        private TextView bookGrade;
        private ImageView corverImg;
        private TextView passTv;

        public BookHolder(@NonNull View view) {
            super(view);
            corverImg = view.findViewById(R.id.book_cover_img);
            readNum = view.findViewById(R.id.read_num);
            bookName = view.findViewById(R.id.book_name);
            sortNumTv = view.findViewById(R.id.sort_num);
            ratingStar = view.findViewById(R.id.rating_star);
            bookDes = view.findViewById(R.id.book_des);
            bookAuthor = view.findViewById(R.id.book_author);
            bookGrade = view.findViewById(R.id.book_type);
            passTv = view.findViewById(R.id.pass_tv);
        }
    }
}
