/*
 * Builds the book library screen from three GETs started together: grades, subjects and book tags.
 * The grade list drives both the horizontal grade row and the 快乐读书吧 grid through one shared list.
 * The user's grade picks the first grade whose 千班共读 banners are loaded into togetherLayout, and
 * tapping another grade reloads them. The tag reply loads the first tag's books, and a tag tap
 * replaces them. A banner tap opens ReadTogetherListActivity when the banner is released, and
 * otherwise shows its release date in ReleaseTipDialog.
 */
package com.example.bzc.myteacher.reader.book;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.HappyBookBarAdapter;
import com.example.bzc.myteacher.reader.book.adapter.MoreBookTagAdapter;
import com.example.bzc.myteacher.reader.book.adapter.ReadTogetherBookAdapter;
import com.example.bzc.myteacher.reader.book.adapter.SubjectCoverAdapter;
import com.example.bzc.myteacher.reader.book.adapter.TogetherGradeAdapter;
import com.example.bzc.myteacher.reader.model.BannerVo;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.Grade;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书库: 千班共读 by grade, 快乐读书吧, 专题 and 更多好书 by tag.
 */
public class TotalBookListActivity extends BaseActivity {

    /**
     * Its children are built by hand from each 千班共读 reply, and removed before each rebuild.
     */
    private LinearLayout togetherLayout;
    /**
     * Shared by gradeAdapter and happyAdapter, so both must be notified when it changes.
     */
    private List<Grade> grades = new ArrayList<>();
    private List<JSONObject> subjects = new ArrayList<>();
    /**
     * Raw tag objects; the tag listener reads "id" from the tapped position.
     */
    private List<JSONObject> tags = new ArrayList<>();
    /**
     * Cleared and refilled on each tag's reply, so it holds one tag's books at a time.
     */
    private List<BookVo> bookList = new ArrayList<>();
    private TogetherGradeAdapter gradeAdapter;
    private HappyBookBarAdapter happyAdapter;
    private SubjectCoverAdapter subjectAdapter;
    private MoreBookTagAdapter tagAdapter;
    private ReadTogetherBookAdapter bookAdapter;
    private ReleaseTipDialog releaseTipDialog;
    /**
     * Only used to choose which grade starts selected.
     */
    private int gradeId;

    @Override
    public void init() {
        setContentView(R.layout.activity_total_book_list);
    }

    @Override
    public void afterInitView() {
        setTitle("书库");
        clickBack();
        togetherLayout = findViewById(R.id.together_layout);
        RecyclerView gradeRecycle = findViewById(R.id.together_grade_recycle);
        gradeRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter also gets its RecyclerView, alongside the shared grades list.
        gradeAdapter = new TogetherGradeAdapter(this, grades, gradeRecycle);
        gradeAdapter.setListener(new TogetherGradeAdapter.OnGradeSelectListener() {
            @Override
            public void onGradeSelect(Grade grade) {
                // The grade row is redrawn, then that grade's banners are requested.
                gradeAdapter.notifyDataSetChanged();
                loadTogether(grade);
            }
        });
        gradeRecycle.setAdapter(gradeAdapter);

        RecyclerView happyRecycle = findViewById(R.id.happy_book_recycle);
        happyRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        happyRecycle.setNestedScrollingEnabled(false);
        happyAdapter = new HappyBookBarAdapter(this, grades);
        happyRecycle.setAdapter(happyAdapter);

        RecyclerView subjectRecycle = findViewById(R.id.subject_recycle);
        subjectRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subjectAdapter = new SubjectCoverAdapter(this, subjects);
        subjectRecycle.setAdapter(subjectAdapter);

        RecyclerView tagRecycle = findViewById(R.id.book_tag_recycle);
        tagRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new MoreBookTagAdapter(this, tags, tagRecycle);
        tagAdapter.setListener(new MoreBookTagAdapter.onBookTagSelectListener() {
            @Override
            public void onSelect(int position) {
                // The position indexes the same tags list the adapter shows.
                loadTagBooks(tags.get(position).getInteger("id"));
            }
        });
        tagRecycle.setAdapter(tagAdapter);

        RecyclerView bookRecycle = findViewById(R.id.more_book_recycle);
        bookRecycle.setLayoutManager(new LinearLayoutManager(this));
        bookRecycle.setNestedScrollingEnabled(false);
        bookAdapter = new ReadTogetherBookAdapter(this, bookList);
        bookRecycle.setAdapter(bookAdapter);
        releaseTipDialog = new ReleaseTipDialog(this);
        UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(this, "user_info"), UserInfo.class);
        // A stored grade of -1 falls back to grade id 1; any other value is used as is. A missing
        // "user_info" preference is not handled here.
        gradeId = userInfo.getGradeId() == -1 ? 1 : userInfo.getGradeId();
        get(Contance.URL_GRADE, null, new OnData() {
            @Override
            public void onData(JSONObject result) {
                grades.addAll(JSON.parseArray(result.getString("data"), Grade.class));
                // No break, so every grade whose id matches is selected and loaded. If none
                // matches, nothing is selected and the 千班共读 section stays empty until a grade is
                // tapped.
                for (int i = 0; i < grades.size(); i++) {
                    if (grades.get(i).getId() == gradeId) {
                        gradeAdapter.setIndex(i);
                        loadTogether(grades.get(i));
                    }
                }
                // Both adapters read the grades list, so both are refreshed.
                gradeAdapter.notifyDataSetChanged();
                happyAdapter.notifyDataSetChanged();
            }
        });
        get(Contance.URL_SUBJECT_LIST, null, new OnData() {
            @Override
            public void onData(JSONObject result) {
                // Subjects stay as raw JSON objects for SubjectCoverAdapter.
                subjects.addAll(JSON.parseArray(result.getString("data"), JSONObject.class));
                subjectAdapter.notifyDataSetChanged();
            }
        });
        get(Contance.URL_BOOK_CONDITION, null, new OnData() {
            @Override
            public void onData(JSONObject result) {
                tags.addAll(JSON.parseArray(result.getString("data"), JSONObject.class));
                tagAdapter.notifyDataSetChanged();
                // The first tag starts checked; its books are loaded here, the others' on a tap.
                if (!tags.isEmpty())
                    loadTagBooks(tags.get(0).getInteger("id"));
            }
        });
    }

    /**
     * grade is final because the banner click handlers capture it for its name.
     */
    private void loadTogether(final Grade grade) {
        Map<String, Object> params = new HashMap<>();
        params.put("gradeId", grade.getId());
        get(Contance.URL_TOTAL_BOOK, params, new OnData() {
            @Override
            public void onData(JSONObject result) {
                // Old banners are removed first, so each reply replaces the previous grade's
                // items. A reply with no "template01" leaves the section empty.
                togetherLayout.removeAllViews();
                JSONObject template = result.getJSONObject("data").getJSONObject("template01");
                if (template == null)
                    return;
                // Each banner is inflated without attaching, then added, so its layout params come
                // from togetherLayout.
                for (final BannerVo banner : JSON.parseArray(template.getString("bannerResponses"), BannerVo.class)) {
                    View item = LayoutInflater.from(TotalBookListActivity.this).inflate(R.layout.item_total_book_together, togetherLayout, false);
                    Glide.with(TotalBookListActivity.this).load(banner.getBannerUrl()).into((ImageView) item.findViewById(R.id.together_cover));
                    ((TextView) item.findViewById(R.id.together_title)).setText(banner.getTitle());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            togetherClick(banner, grade.getName());
                        }
                    });
                    togetherLayout.addView(item);
                }
            }
        });
    }

    private void togetherClick(BannerVo banner, String gradeName) {
        if (banner.getRelease()) {
            Intent intent = new Intent(this, ReadTogetherListActivity.class);
            intent.putExtra("id", banner.getId());
            // The grade name, banner title and "共读推荐" are joined with no separators.
            intent.putExtra("title", gradeName + banner.getTitle() + "共读推荐");
            startActivity(intent);
        } else {
            releaseTipDialog.setReleaseTitle(banner.getTitle());
            // A value of the form year-month-dayTtime is cut at "T", then split on "-" into three
            // parts. These are written out with 年, 月 and 日 after them.
            String[] releaseDate = banner.getReleaseTime().split("T")[0].split("-");
            releaseTipDialog.setReleaseTime(releaseDate[0] + "年" + releaseDate[1] + "月" + releaseDate[2] + "日");
            releaseTipDialog.showDialog();
        }
    }

    /**
     * Sends only "tagId", with no paging parameters.
     */
    private void loadTagBooks(int tagId) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        get(Contance.URL_BOOK, params, new OnData() {
            @Override
            public void onData(JSONObject result) {
                bookList.clear();
                bookList.addAll(JSON.parseArray(result.getString("data"), BookVo.class));
                bookAdapter.notifyDataSetChanged();
            }
        });
    }
}
