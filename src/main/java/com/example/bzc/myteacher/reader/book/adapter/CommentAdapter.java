/*
 * Shows a list of book comments, each with the author's avatar, name, rank icon and text, the
 * comment and a praise checkbox with its count. Binding reads each row from the comments list.
 * Toggling the checkbox changes that BookCommentVo's count, label and colour at once, then praise
 * sends the change on a ThreadUtil worker. Replies come back as toasts through runOnUiThread, so
 * mContext has to be an Activity for praise to report a result.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookCommentVo;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference, so praise counts changed by a tap stay in the caller's objects and are
     * shown again when the row is rebound.
     */
    private List<BookCommentVo> comments;
    /**
     * Sent as the bookId parameter of every praise request, next to the comment's id in the URL.
     */
    private int bookId;

    public CommentAdapter(Context mContext, int bookId, List<BookCommentVo> comments) {
        this.mContext = mContext;
        this.bookId = bookId;
        this.comments = comments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_comment_list, parent, false);
        CommentHolder commentHolder = new CommentHolder(view);

        return commentHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentHolder commentHolder = (CommentHolder) holder;
        commentHolder.nameTv.setText(comments.get(position).getUserName());
        commentHolder.commentTv.setText(comments.get(position).getComment());
        commentHolder.rankTv.setText(comments.get(position).getRankValue());

        // 复用的holder上旧的监听不能被setChecked触发
        commentHolder.praiseRadio.setOnCheckedChangeListener(null);
        // Checked state and colour come from getCurrentUserPraise on every bind, so a reused
        // holder never keeps the last row's state, and with the listener cleared above this
        // setChecked sends no request.
        if (comments.get(position).getCurrentUserPraise()){
            commentHolder.praiseRadio.setChecked(true);
            commentHolder.praiseRadio.setTextColor(Color.parseColor("#E64340"));
        }else {
            commentHolder.praiseRadio.setChecked(false);
            commentHolder.praiseRadio.setTextColor(mContext.getResources().getColor(R.color.grey_tv_deep));
        }

        // into replaces any load still pending for this reused ImageView, so an old image cannot
        // land in the new row.
        Glide.with(mContext).load(comments.get(position).getRankIcon()).into(commentHolder.rankIcon);
        // The avatar is cropped to a circle, and icon_head is shown if loading fails.
        Glide.with(mContext).load(comments.get(position).getPhoto()).error(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(commentHolder.headImg);
        // A count of 5 gives the label "赞 5".
        commentHolder.praiseRadio.setText("赞 " + comments.get(position).getPraise());
        // Attached only after the state above is set, so only the user's own taps reach it.
        // Example: count 5, checking makes it 6, shows "赞 6" and sends type 1; unchecking brings
        // it back to 5 and sends type 2.
        commentHolder.praiseRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    //点赞
                    comments.get(position).setPraise(comments.get(position).getPraise() + 1);
                    commentHolder.praiseRadio.setText("赞 "+comments.get(position).getPraise());
                    commentHolder.praiseRadio.setTextColor(Color.parseColor("#E64340"));
                    // Count and colour change before the request is sent. The third argument is
                    // the comment's userId, and type 1 makes praise send a POST.
                    praise(comments.get(position).getCommendId(), bookId, comments.get(position).getUserId(), 1);
                }else {
                    //取消点赞
                    comments.get(position).setPraise(comments.get(position).getPraise() - 1);
                    commentHolder.praiseRadio.setText("赞 "+comments.get(position).getPraise());
                    commentHolder.praiseRadio.setTextColor(mContext.getResources().getColor(R.color.grey_tv_deep));
                    // Type 2, like any value other than 1, makes praise send a PUT to the same
                    // URL.
                    praise(comments.get(position).getCommendId(), bookId, comments.get(position).getUserId(), 2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Builds one request for this comment's praise URL with userId and bookId as parameters, then
     * runs it on a ThreadUtil worker so the network call stays off the calling thread.
     */
    private void praise(long commendId, int bookId, long userId, int type){
        String url = "https://api.reader.example/v1/book/"+commendId+"/praise";
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("bookId", bookId);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .setParams(map)
                .build();

        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    request.post(new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            System.out.println("点赞--"+result);

                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply is parsed on the UI thread: a code of 0 shows the
                                    // success toast, and any other code shows the server's message
                                    // field.
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0){
                                        Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        // Nothing is reported here, and the count and checkbox changed before the
                        // request stay as they are.
                        @Override
                        public void onFailed(String error) {
                           //点赞失败
                        }
                    });
                }else {
                    request.put(new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            System.out.println("点赞--"+result);

                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same handling as the praise branch, with "取消成功" as the
                                    // success toast.
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0){
                                        Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(String error) {
                            //取消点赞失败
                        }
                    });
                }
            }
        });
    }

    /**
     * Looks up the row's six views once per inflated layout, so binding needs no findViewById.
     */
    class CommentHolder extends RecyclerView.ViewHolder{

        private ImageView headImg;
        private TextView nameTv;
        private ImageView rankIcon;
        private TextView rankTv;
        private TextView commentTv;
        private CheckBox praiseRadio;

        public CommentHolder(@NonNull View view) {
            super(view);

            headImg = view.findViewById(R.id.head_img);
            nameTv = view.findViewById(R.id.name_tv);
            rankIcon = view.findViewById(R.id.rank_icon);
            rankTv = view.findViewById(R.id.rank_tv);
            commentTv = view.findViewById(R.id.comment_tv);
            praiseRadio = view.findViewById(R.id.praise_cb);
        }
    }
}
