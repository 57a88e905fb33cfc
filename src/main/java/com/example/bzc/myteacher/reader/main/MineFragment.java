/*
 * Shows the signed-in user's profile tab by rendering user details cached as JSON under
 * "user_info" in shared preferences. It refreshes that cache from the server when the tab starts
 * or becomes visible, and re-renders when the reply arrives. Clicks open other screens or web
 * pages, a confirm dialog leads to logout, and a share dialog turns a rendered image into a share
 * on one of four platforms. The host activity captured in onAttach is used for dialogs, intents,
 * posting to the UI thread and sharing.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.member.MemberCenterActivity;
import com.example.bzc.myteacher.reader.mine.ExchangePointActivity;
import com.example.bzc.myteacher.reader.mine.MyCourseActivity;
import com.example.bzc.myteacher.reader.mine.MyLevelActivity;
import com.example.bzc.myteacher.reader.mine.MyPassActivity;
import com.example.bzc.myteacher.reader.mine.PointDetailActivity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.setting.SettingActivity;
import com.example.bzc.myteacher.reader.share.ShareView;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.example.bzc.myteacher.reader.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class MineFragment extends Fragment implements ShareDialog.OnShareListener{
    @BindView(R.id.user_head_img)
    ImageView headImg;
    @BindView(R.id.mine_name)
    TextView myName;
    @BindView(R.id.mine_id)
    TextView myId;
    @BindView(R.id.mine_publish_num)
    TextView myPublishNum;
    @BindView(R.id.mine_grade)
    TextView myGrade;
    @BindView(R.id.mine_school)
    TextView mySchool;
    @BindView(R.id.mine_students_num)
    TextView myStudentsNum;
    @BindView(R.id.mine_read_words_num)
    TextView studentsReadWordsNum;
    @BindView(R.id.share_tv)
    TextView tvShare;


    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    private Unbinder binder;
    private Activity mActivity;
    CustomDialog logoutDialog;
    ShareDialog shareDialog;
    ShareView shareView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; it is kept for dialogs, intents, runOnUiThread and the
        // share SDK.
        mActivity = (Activity)context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine,container,false);
        binder = ButterKnife.bind(this,view);
        // Both dialogs are built after binding, each time the view is created; the share dialog
        // reports the chosen platform back through this fragment to onShare.
        shareDialog = new ShareDialog(mActivity);
        shareDialog.setContentHidden();
        shareDialog.setListener(this);
        initLogoutDialog();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The request runs in the background while initInfo draws the cached copy at once; when
        // the reply arrives, initInfo runs again with the fresh data.
        getUserInfo();
        initInfo();
        // Rebuilt on every start; onShare renders its image from it, so sharing depends on onStart
        // having run.
        shareView = new ShareView(mActivity);
        shareView.setPersonalShare();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // MainActivity shows and hides its tabs instead of replacing them, so onStart does not run
        // again on a tab switch; this refresh covers the tab becoming visible. Only the request is
        // made here, and the views update when the reply arrives.
        if (!hidden){
            getUserInfo();
        }
    }

    private void initLogoutDialog(){
        logoutDialog = new CustomDialog.Builder(mActivity)
                .setTitle("温馨提示")
                .setContent("确定退出吗")
                .setPositiveStr("确定")
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        logoutDialog.dismiss();
                        logout();
                    }
                })
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        logoutDialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Reads the cached JSON that getUserInfo writes, so it shows whatever the last successful
     * reply stored; it expects "user_info" to hold a user object.
     */
    private void initInfo() {
        String userStr = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        UserInfo info = JSON.parseObject(userStr,UserInfo.class);
        // The avatar loads asynchronously with a circular crop, tied to this fragment's lifecycle
        // through Glide.with(this).
        Glide.with(this).load(info.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        myName.setText(info.getUsername());
        myId.setText(info.getMobile());
        // String concatenation turns the counts into text; a bare int passed to setText would be
        // read as a string resource id.
        myPublishNum.setText(""+info.getStudentPassCount());
        myStudentsNum.setText(""+info.getStudentBookCount());
        studentsReadWordsNum.setText(""+info.getStudentWordsCount());
        // TextUtils.isEmpty also covers null, so a missing grade or school shows as blank text.
        if (TextUtils.isEmpty(info.getGradeValue())){
            myGrade.setText("");
        }else {
            myGrade.setText(info.getGradeValue());
        }
        if (TextUtils.isEmpty(info.getSchoolValue())){
            mySchool.setText("");
        }else {
            mySchool.setText(info.getSchoolValue());
        }


    }

    @OnClick({R.id.member_layout,R.id.my_level_layout, R.id.mine_visit_layout,
            R.id.exchange_point_layout, R.id.my_pass_layout, R.id.mine_help_layout,
            R.id.point_detail_layout,R.id.mine_setting_layout,R.id.mine_feedback_layout,
            R.id.logout_btn,R.id.share_tv,R.id.my_course_layout})
    public void onClick(View view) {
        // Every id listed in the annotation is routed here; both mActivity.startActivity and the
        // fragment's own startActivity open the screen from the host.
        switch (view.getId()){
            //会员中心
            case R.id.member_layout:{
                Intent intent = new Intent(mActivity, MemberCenterActivity.class);
                mActivity.startActivity(intent);
                break;
            }
            //我的等级
            case R.id.my_level_layout: {
                startActivity(new Intent(mActivity, MyLevelActivity.class));
                break;
            }
            //我的课程
            case R.id.my_course_layout: {
                startActivity(new Intent(mActivity, MyCourseActivity.class));
                break;
            }
            //邀请记录
            case R.id.mine_visit_layout:{
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                // The stored access token is appended as a query parameter and read at click time,
                // so it reflects the current session.
                intent.putExtra("url","https://m.reader-app.example/#/inviteStudentRecord?token="+SharePreferenceUtil.getStringValue(getContext(),"access_token"));
                intent.putExtra("title","邀请记录");
                mActivity.startActivity(intent);
                break;
            }
            //兑换积分
            case R.id.exchange_point_layout:{
                startActivity(new Intent(mActivity, ExchangePointActivity.class));
                break;
            }
            //我的通关
            case R.id.my_pass_layout:{
                startActivity(new Intent(mActivity, MyPassActivity.class));
                break;
            }
            //新手指南
            case R.id.mine_help_layout:{
                Intent intent = new Intent(mActivity,WebViewActivity.class);
                intent.putExtra("url","https://m.reader-app.example/#/noviceGuideStudent");
                intent.putExtra("title","书友指南");
                mActivity.startActivity(intent);
                break;
            }
            //意见反馈
            case R.id.mine_feedback_layout:{
                Intent intent = new Intent(mActivity,WebViewActivity.class);
                intent.putExtra("url","https://m.reader-app.example/#/feedback?type=student");
                intent.putExtra("title","意见反馈");
                mActivity.startActivity(intent);
                break;
            }
            //积分明细
            case R.id.point_detail_layout:{
                Intent intent = new Intent(mActivity, PointDetailActivity.class);
                mActivity.startActivity(intent);
                break;
            }
            //设置
            case R.id.mine_setting_layout:{
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            }
            //退出登录
            case R.id.logout_btn:{
                // Logout itself runs only from the dialog's positive button.
                logoutDialog.showDialog();
                break;
            }
            case R.id.share_tv:{
                shareDialog.showDialog();
                break;
            }
        }
    }

    /**
     * Fetches the current user in the background and moves the reply to the UI thread, where it is
     * saved under "user_info" and drawn by initInfo. A non-zero code or a failure leaves the cache
     * and the views unchanged.
     */
    private void getUserInfo(){
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader-app.example/v1/user")
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("用户信息--"+result);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After logout (the activity is finishing) or onDestroyView the
                                // reply is dropped: it would store the user again after logout
                                // cleared it, or fill views that are gone.
                                if (mActivity.isFinishing() || getView() == null) return;
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code")==0){
                                    // The data must be saved before initInfo is called, because
                                    // initInfo reads only from preferences and never from this
                                    // reply.
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(),
                                            "user_info",json.getJSONObject("data").toJSONString());
                                    initInfo();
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
     * Sends the logout request in the background and, without waiting, opens the login screen and
     * finishes the host. Stored user info is cleared when the request ends, on success or failure,
     * so the clearing can happen after the login screen is already open.
     */
    private void logout(){
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader-app.example/v1/user/logout")
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("退出成功"+result);
                        SharePreferenceUtil.clearUserInfo();
                    }

                    @Override
                    public void onFailed(String message) {
                        System.out.println("退出失败");
                        SharePreferenceUtil.clearUserInfo();
                    }
                });
            }
        });
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null; later asynchronous work must check getView() before
        // touching them, as getUserInfo does.
        binder.unbind();
    }


    //分享回调
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Toast.makeText(mActivity,"分享开始",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mActivity,"分享成功",Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            shareDialog.dismiss();
            Toast.makeText(mActivity,"失败，请重新",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mActivity,"分享取消",Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }
    };
    @Override
    public void onShare(int post) {
        // The image is rendered from shareView before the platform is chosen. Values 1 to 4 of
        // post pick the target platform, and any other value renders the image but shares nothing.
        Bitmap bitmap = shareView.createImage();
        UMImage umImage = new UMImage(mActivity,bitmap);
        switch (post){
            //微信好友
            case 1:{
                 // Every case builds the same share, text plus the rendered image with
                 // umShareListener as callback, and differs only in the platform constant.
                 new ShareAction(mActivity)
                         .setPlatform(SHARE_MEDIA.WEIXIN)
                         .setCallback(umShareListener)
                         .withText("分享")
                         .withMedia(umImage).share();
                break;
            }
            //朋友圈
            case 2:{
                new ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText("分享")
                        .withMedia(umImage).share();
                break;
            }
            //qq好友
            case 3:{
                new ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText("分享")
                        .withMedia(umImage).share();
                break;
            }
            //QQ空间
            case 4:{
                new ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText("分享")
                        .withMedia(umImage).share();
                break;
        }
        }
    }
}
