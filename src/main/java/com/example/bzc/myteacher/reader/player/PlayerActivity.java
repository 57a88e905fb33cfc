/*
 * Shows one course's video series with a time-limited preview and lets the user exchange or buy
 * the course. Each onStart fetches the course and the member info on worker threads and applies
 * each reply on the UI thread. The course reply fills the header, the teacher panel and the
 * catalog and starts the first video; the member reply uses memberType to choose the exchange or
 * the purchase panel. onTimeUpdate pauses playback at freeTime unless the course is exchanged or
 * paid, and a confirmed exchange lifts that limit and resumes. Clicks open the membership, payment
 * or book screens, and player callbacks handle back and full screen.
 */
package com.example.bzc.myteacher.reader.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.member.MemberCenterActivity;
import com.example.bzc.myteacher.reader.model.CourseVideoVo;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.model.MemberVo;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.payment.PayCourseActivity;
import com.example.bzc.myteacher.reader.player.adapter.CourseCategoryAdapter;
import com.example.bzc.myteacher.reader.player.model.VideoParam;
import com.example.bzc.myteacher.reader.player.view.BasePlayer;
import com.example.bzc.myteacher.reader.player.view.VideoPlayer;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered both as the player's listener (in playVideo) and as the catalog adapter's listener
 * (in initRecycle), so playback events and catalog taps both end up in this activity.
 */
public class PlayerActivity extends BaseActivity implements BasePlayer.VideoListener, CourseCategoryAdapter.OnSwitchVideoListener {

    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;
    @BindView(R.id.course_name_tv)
    TextView courseNameTv;
    @BindView(R.id.content_tv)
    TextView courseContentTv;
    @BindView(R.id.line)
    View line;

    //购买
    @BindView(R.id.message_layout)
    FrameLayout messageLayout;
    @BindView(R.id.teacher_head_img)
    ImageView headImg;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.teacher_content_tv)
    TextView teacherContentTv;
    @BindView(R.id.sale_layout)
    LinearLayout saleLayout;
    @BindView(R.id.real_price_tv)
    TextView realPriceTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    //积分
    @BindView(R.id.point_layout)
    LinearLayout pointLayout;
    @BindView(R.id.point_tv)
    TextView pointTv;
    @BindView(R.id.remain_course_tv)
    TextView remainCourseTv;

    @BindView(R.id.exchange_layout)
    LinearLayout exchangeLayout;
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.catalog_recycle)
    RecyclerView recyclerView;//目录列表
    @BindView(R.id.teacher_info_layout)
    LinearLayout infoLayout;//老师介绍
    @BindView(R.id.course_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.course_category_radio)
    RadioButton categoryRadio;
    @BindView(R.id.teacher_info_radio)
    RadioButton infoRadio;
    /**
     * Built once in initDialog; its positive button dismisses it and then calls exchange, and its
     * negative button only dismisses it.
     */
    private CustomDialog exchangeDialog;
    /**
     * The same list handed to the adapter in initRecycle; parseCourse refills this instance and
     * then calls notifyDataSetChanged on the adapter.
     */
    List<CourseVideoVo> courseVideoVos = new ArrayList<>();
    CourseCategoryAdapter adapter;

    /**
     * Zero until a course reply has been parsed; the pass_tv click passes it to the book screen as
     * "bookId".
     */
    private int bookId;
    /**
     * Read from the "courseId" extra, 0 when the extra is absent, and appended to the course
     * request path.
     */
    private int courseId;
    private VideoParam currentVideo;
    /**
     * Null until the first successful course reply; exchange reads its id and the payment intent
     * carries it as "course_info".
     */
    CourseVo courseVo;
    /**
     * Comes from the cached user info and, with memberType, decides whether the exchange button
     * opens the confirm dialog or the payment screen.
     */
    private boolean isMember = false;
    /**
     * Stays 0 until the member reply arrives, so before that the purchase branch is taken even for
     * members.
     */
    private int memberType = 0;
    /**
     * Set from the course reply or by a successful exchange; together with isSeriesPay, it exempts
     * playback from the freeTime cut and hides the exchange panel.
     */
    private boolean isExchange = false;
    private boolean isSeriesPay = false;
    /**
     * Set only by toggleFullScreen; while true, the first back press leaves full screen instead of
     * closing the screen.
     */
    private boolean isFullScreen = false;
    /**
     * 5 * 60 * 1000 = 300000, compared with the value onTimeUpdate receives and also passed to
     * setDuration when playback is cut.
     */
    private int freeTime = 5 * 60 * 1000;

    @Override
    public void init() {
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // Runs after ButterKnife.bind in init, so the bound views used below already exist; the
        // user is parsed from the cached "user_info" string.
        courseId = getIntent().getIntExtra("courseId", 0);
        String userStr = SharePreferenceUtil.getStringValue(this, "user_info");
        UserInfo user = JSON.parseObject(userStr, UserInfo.class);
        isMember = user.getMember();
        // The tab listener, the catalog adapter and the exchange dialog are set up here, before
        // onStart sends the requests whose replies rely on the adapter and the dialog.
        radioListener();
        initRecycle();
        initDialog();
    }

    /**
     * Called only from the member reply. Both branches set the same five views, so exactly one of
     * the points panel and the sale panel is shown and the button label matches it.
     */
    private void initPayOrExchangeCousre() {
        if (isMember && memberType == 2) {
            line.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            exchangeTv.setText("立即兑换");
            pointLayout.setVisibility(View.VISIBLE);
            saleLayout.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            exchangeTv.setText("立即购买");
            saleLayout.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.GONE);
        }
    }

    /**
     * onStart also runs when the user returns from the payment or membership screens, so both
     * requests are sent again and the panels and the preview flags are refreshed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadCourseCategory();
        getMemberInfo();
    }

    private void initDialog() {
        exchangeDialog = new CustomDialog.Builder(this).setContent("确认使用超级会员权益兑换此课程").setTitle("课程兑换")
                .setNegativeStr("取消").setPositiveStr("确认兑换").setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        exchangeDialog.dismiss();
                    }
                }).setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        exchangeDialog.dismiss();
                        exchange();
                    }
                }).build();
    }

    /**
     * Registering this activity as listener here is what routes onTimeUpdate, back and full-screen
     * events from the player back to this class.
     */
    public void playVideo(CourseVideoVo video) {
        currentVideo = transVideoParamByCourseVideoVo(video);
        videoPlayer.setParams(currentVideo);
        videoPlayer.setVideoListener(this);
    }

    /**
     * The view and its surface are given the same width and height, so the video surface follows
     * the new player size.
     */
    private void setVideoPlayerLayoutParam(int w, int h) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        videoPlayer.setLayoutParams(params);
        videoPlayer.setSurfaceViewSize(w, h);
    }

    /**
     * The cover, name, URL and intro are copied into the player parameters.
     */
    private VideoParam transVideoParamByCourseVideoVo(CourseVideoVo courseVideo) {
        VideoParam videoParam = new VideoParam();
        videoParam.setCoverUrl(courseVideo.getCourseImg());
        videoParam.setVideoName(courseVideo.getVideoName());
        videoParam.setVideoUrl(courseVideo.getCourseUrl());
        videoParam.setVideoIntro(courseVideo.getVideoIntro());
        return videoParam;
    }

    /**
     * Infers the device's natural orientation from the current rotation and the aspect ratio, then
     * maps the rotation to an ActivityInfo constant. For example, a portrait phone turned to
     * ROTATION_90 reports width > height, takes the first branch and returns LANDSCAPE. A device
     * whose width exceeds its height at ROTATION_0 takes the else branch and also returns
     * LANDSCAPE. A square screen always falls into the else branch.
     */
    public int getScreenOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    /**
     * Switches between the catalog list and the teacher panel, showing one and hiding the other,
     * and colours the checked tab green and the other one black.
     */
    private void radioListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int btnId = group.getCheckedRadioButtonId();
                switch (btnId) {
                    case R.id.course_category_radio:
                        infoLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        categoryRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        infoRadio.setTextColor(getResources().getColor(R.color.black_tv));
                        break;
                    case R.id.teacher_info_radio:
                        infoLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        categoryRadio.setTextColor(getResources().getColor(R.color.black_tv));
                        infoRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        break;
                }
            }
        });
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseCategoryAdapter(this, courseVideoVos);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The membership and book targets stop the player before leaving; exchange_tv does not stop
     * it, because it may only open the dialog.
     */
    @OnClick({R.id.pass_tv, R.id.message_layout,R.id.exchange_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_layout:
                videoPlayer.stop();
                Intent intent = new Intent(this, MemberCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.exchange_tv:
                // The same check as the exchange panel: only a member whose memberType is 2
                // exchanges; everyone else goes to payment with the loaded course attached.
                if (isMember && memberType == 2){
                    exchangeDialog.showDialog();
                }else {
                    Intent payIntent = new Intent(this, PayCourseActivity.class);
                    payIntent.putExtra("course_info", courseVo);
                    startActivity(payIntent);
                }
                break;
            case R.id.pass_tv:
                videoPlayer.stop();
                Intent bookIntent = new Intent(this, BookInfoActivity.class);
                bookIntent.putExtra("bookId",bookId);
                startActivity(bookIntent);
                break;
        }
    }

    /**
     * Applies courseVo to the views, so it must run on the UI thread. The exchange panel is hidden
     * once the course is exchanged or paid. When the video list is not empty, the first entry starts
     * playing, and its name and intro replace the series name and intro set above.
     */
    private void parseCourse() {
        // bookId, isExchange and isSeriesPay are copied into fields here, because onClick and
        // onTimeUpdate read them after this method returns.
        bookId = courseVo.getBookId();
        teacherNameTv.setText(courseVo.getLecturer());
        courseNameTv.setText(courseVo.getSeriesName());
        courseContentTv.setText(courseVo.getSeriesIntro());
        pointTv.setText("VIP权益");
        realPriceTv.setText("促销 ¥ " + courseVo.getSalePrice());
        // Shows the remaining exchange count from getCount inside the label string.
        remainCourseTv.setText("（还可兑换" + courseVo.getCount() + "套课程）");
        isExchange = courseVo.getSeriesExchange();
        isSeriesPay = courseVo.getSeriesPay();
        Glide.with(this).load(courseVo.getLecturerAvatar()).error(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        // If either flag is set, the exchange panel stays hidden for a course that is already
        // unlocked; otherwise it is shown again, which matters when the course is reloaded in
        // onStart.
        if (isExchange || isSeriesPay) {
            exchangeLayout.setVisibility(View.GONE);
        } else {
            exchangeLayout.setVisibility(View.VISIBLE);
        }
        if (courseVo.getVideos() != null && !courseVo.getVideos().isEmpty()) {
            courseVideoVos.clear();
            courseVideoVos.addAll(courseVo.getVideos());
            adapter.notifyDataSetChanged();
            playVideo(courseVideoVos.get(0));
            courseNameTv.setText(courseVideoVos.get(0).getVideoName());
            courseContentTv.setText(courseVideoVos.get(0).getVideoIntro());
        }
    }

    /**
     * The request runs on a worker thread. The result is parsed on the UI thread because
     * parseCourse touches views. A non-zero code shows the server message, a failed request
     * changes nothing but tells the user, and a reply after the screen is destroyed is dropped.
     */
    private void loadCourseCategory() {
        String api = "https://api.reader.example/v1/book/course/" + courseId;
        final HttpRequest request = new HttpRequest.Builder().setUrl(api).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("课程详情--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply can arrive after the activity is gone; returning early
                                // avoids touching destroyed views.
                                if (isDestroyed()) {
                                    return;
                                }
                                JSONObject object = JSON.parseObject(result);
                                int code = object.getInteger("code");
                                if (code == 0) {
                                    JSONObject data = object.getJSONObject("data");
                                    // Re-serialising "data" and parsing it as CourseVo replaces
                                    // any earlier courseVo, so later clicks and exchanges use the
                                    // latest reply.
                                    courseVo = JSON.parseObject(data.toJSONString(), CourseVo.class);
                                    parseCourse();
                                } else {
                                    Toast.makeText(PlayerActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                        // Nothing else changes, so the previous course, catalog and flags stay as
                        // they were.
                        showFailed();
                    }
                });
            }
        });
    }

    /**
     * Same worker-thread and UI-thread pattern as loadCourseCategory. Only a reply with code 0
     * updates memberType and redraws the panel; any other code, and a failed request, leave the
     * current panel and memberType unchanged with no message.
     */
    private void getMemberInfo() {
        String api = "https://api.reader.example/v1/user/member";
        final HttpRequest request = new HttpRequest.Builder().setUrl(api).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String body) {
                        System.out.println("会员中心---" + body);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(body);
                                int code = json.getInteger("code");
                                if (code == 0) {
                                    JSONObject data = json.getJSONObject("data");
                                    // The data object goes through a JSON string twice before it
                                    // is bound to MemberVo; only its memberType is used.
                                    JSONObject memberDate = JSON.parseObject(data.toJSONString());
                                    MemberVo memberVo = JSON.parseObject(memberDate.toJSONString(), MemberVo.class);
                                    memberType = memberVo.getMemberType();
                                    initPayOrExchangeCousre();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    /**
     * POSTs to the exchange path of the loaded course, so it needs courseVo to have been set by a
     * course reply; it is reached only through the confirm dialog.
     */
    private void exchange() {
        String api = "https://api.reader.example/v1/book/course/" + courseVo.getId() + "/exchange";
        final HttpRequest request = new HttpRequest.Builder().setUrl(api).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String body) {
                        System.out.println("兑换课程--" + body);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(body);
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    // Setting isExchange stops onTimeUpdate from cutting playback.
                                    // The exchange panel goes and the play button comes back; a
                                    // paused player, for example one stopped at the preview limit,
                                    // is resumed.
                                    isExchange = true;
                                    exchangeLayout.setVisibility(View.GONE);
                                    videoPlayer.setPlayBtnCanShow(true);
                                    if (videoPlayer.isPause()){
                                        videoPlayer.play();
                                    }
                                    Toast.makeText(PlayerActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    // On a non-zero code the server message is shown, and
                                    // isExchange and the player stay as they were.
                                    Toast.makeText(PlayerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                        // A failed request leaves the course locked, so the preview limit still
                        // applies.
                        showFailed();
                    }
                });
            }
        });
    }

    /**
     * These three lifecycle overrides only defer to the superclass; requests are started in
     * onStart instead.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * onPlay, onPause, onEnd and onError have to exist for VideoListener but do nothing here; only
     * time updates, back and full screen act.
     */
    @Override
    public void onPlay(int duration) {

    }

    @Override
    public void onPause(int duration) {

    }

    /**
     * Example: with both flags false, a value of 300000 or more hides the play button, shows the
     * time tip, pins the shown duration to 300000 and pauses. With the play button hidden, the
     * user cannot resume until exchange turns it back on.
     */
    @Override
    public void onTimeUpdate(int duration) {
        if (duration >= freeTime && !isExchange && !isSeriesPay) {
            videoPlayer.setPlayBtnCanShow(false);
            videoPlayer.showTimeTip();
            videoPlayer.setDuration(freeTime);
            videoPlayer.pause();
        }
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError() {

    }

    /**
     * In full screen, a back press first returns to portrait; only a back press in portrait closes
     * the screen and stops the player.
     */
    @Override
    public void onBackBtnClick() {
        if (isFullScreen) {
            toggleFullScreen();
            return;
        }
        finish();
        videoPlayer.stop();
    }

    /**
     * Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape here; any other reading takes the else
     * branch. Going to portrait, the player is 200dp high and uses DensityUtil.getHeight as its
     * width. Going to landscape, it uses getHeight as the width and getWidth minus the status bar
     * height as the height. The sizes are computed in the same call as setRequestedOrientation.
     */
    @Override
    public void toggleFullScreen() {
        int screenHeight = DensityUtil.dip2px(PlayerActivity.this, 200);
        int screenWidth = DensityUtil.getWidth(PlayerActivity.this);
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            screenWidth = DensityUtil.getHeight(PlayerActivity.this);
            isFullScreen = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            screenHeight = DensityUtil.getWidth(PlayerActivity.this) - DensityUtil.getStatusBarHeight();
            screenWidth = DensityUtil.getHeight(PlayerActivity.this);
            isFullScreen = true;
        }
        setVideoPlayerLayoutParam(screenWidth, screenHeight);
    }

    /**
     * Called by the catalog adapter when an entry is tapped. It changes the video on the existing
     * player, which keeps the listener set in playVideo, and replaces the title and intro with
     * those of the chosen video.
     */
    @Override
    public void onSwitchVideo(CourseVideoVo courseVideoVo) {
        currentVideo = transVideoParamByCourseVideoVo(courseVideoVo);
        videoPlayer.swichVideo(currentVideo);
        courseNameTv.setText(currentVideo.getVideoName());
        courseContentTv.setText(currentVideo.getVideoIntro());
    }
}
