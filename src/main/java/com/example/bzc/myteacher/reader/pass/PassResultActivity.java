/*
 * Reads the graded pass from the result extra once, in afterInitView, and keeps the parsed object
 * for later taps. A follow value of 1 picks the success image and texts, and any other value picks
 * the failure ones. The counts, rate, time and two rewards are then filled in, and a reward row is
 * hidden when its value is 0. Taps close the page, open the wrong-question list built from
 * errorList, or show ShareDialog, whose choice comes back through onShare and ends in
 * umShareListener.
 */
package com.example.bzc.myteacher.reader.pass;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.model.ErrorQuestion;
import com.example.bzc.myteacher.reader.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * Shows the graded answer of a pass (the "result" extra, JSON): success or failure, right count,
 * rate, time and the 积分 and 阅芽 earned. repeat_btn and back_arrow close it, which brings back
 * PassActivity, and PassActivity reloads in onStart.
 */
public class PassResultActivity extends BaseActivity implements ShareDialog.OnShareListener {
    /**
     * The bound fields are package-visible so that the ButterKnife binding can assign them
     * directly.
     */
    @BindView(R.id.pass_name_tv)
    TextView passNameTv;
    @BindView(R.id.iv_result_tree)
    ImageView ivTree;
    @BindView(R.id.result_title_tv)
    TextView resultTitleTv;
    @BindView(R.id.pass_state_tv)
    TextView passStateTv;
    @BindView(R.id.pass_tip_tv)
    TextView passTipTv;
    @BindView(R.id.acquire_point_tv)
    TextView pointTv;
    @BindView(R.id.acquire_seed_tv)
    TextView seedTv;
    @BindView(R.id.share_btn)
    Button shareBtn;
    @BindView(R.id.acquire_point_layout)
    LinearLayout acquirePointLayout;
    @BindView(R.id.acquire_seed_layout)
    LinearLayout acquireSeedLayout;
    @BindView(R.id.factory_tip_tv)
    TextView tvFactoryTip;
    @BindView(R.id.right_num)
    TextView rightNumTv;
    @BindView(R.id.right_rate)
    TextView rightRateTv;
    @BindView(R.id.look_wrong)
    TextView lookWrongTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.repeat_btn)
    Button repeatBtn;
    @BindView(R.id.repeat_tip_tv)
    TextView repeatTipTv;

    private JSONObject result;
    private ShareDialog shareDialog;

    @Override
    public void init() {
        setContentView(R.layout.activity_pass_result);
        // bind must follow setContentView, because it looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // fastjson's getIntValue gives 0 for an absent key, so a missing follow, count or reward
        // reads as 0 below.
        result = JSON.parseObject(getIntent().getStringExtra("result"));
        passNameTv.setText(getIntent().getStringExtra("passName"));
        if (result.getIntValue("follow") == 1) {
            ivTree.setImageResource(R.mipmap.icon_pass_success);
            resultTitleTv.setText("闯关成功");
            passStateTv.setText("恭喜你，闯过了本关！");
            passTipTv.setText("下一关已解锁");
        } else {
            ivTree.setImageResource(R.mipmap.icon_pass_failed);
            resultTitleTv.setText("闯关失败");
            passStateTv.setText("很遗憾，没有闯过本关");
            passTipTv.setText("正确率达到 60% 才能闯关成功");
        }
        // With rightCount 7 and total 10 this reads 7/10.
        rightNumTv.setText("答对 " + result.getIntValue("rightCount") + "/" + result.getIntValue("total") + " 题");
        rightRateTv.setText("正确率 " + result.getIntValue("accuracy") + "%");
        int passTime = result.getIntValue("passTime");
        // passTime is in seconds: 95 gives 95 / 60 = 1 minute and 95 % 60 = 35 seconds.
        timeTv.setText("用时 " + passTime / 60 + "分" + passTime % 60 + "秒");
        pointTv.setText("+" + result.getIntValue("point"));
        seedTv.setText("+" + result.getIntValue("seed"));
        // The reward texts are set either way; only the row's visibility depends on whether the
        // value is 0.
        acquirePointLayout.setVisibility(result.getIntValue("point") == 0 ? View.GONE : View.VISIBLE);
        acquireSeedLayout.setVisibility(result.getIntValue("seed") == 0 ? View.GONE : View.VISIBLE);
        shareDialog = new ShareDialog(this);
        shareDialog.setContentHidden();
        shareDialog.setListener(this);
    }

    @OnClick({R.id.share_btn, R.id.look_wrong, R.id.repeat_btn, R.id.back_arrow})
    public void onClick(View v) {
        switch (v.getId()) {
            // back_arrow falls through to the repeat_btn case, so both of them just finish.
            case R.id.back_arrow:
            case R.id.repeat_btn:
                finish();
                break;
            case R.id.look_wrong:
                Intent intent = new Intent(this, ErrorActivity.class);
                // The cast makes putExtra take its Serializable overload for the parsed
                // ErrorQuestion list.
                intent.putExtra("errorList", (Serializable) JSON.parseArray(result.getJSONArray("errorList").toJSONString(), ErrorQuestion.class));
                startActivity(intent);
                break;
            case R.id.share_btn:
                shareDialog.showDialog();
                break;
        }
    }

    @Override
    public void onShare(int post) {
        // post counts from 1: a value of 1 picks the first platform in the array and 4 picks the
        // last, so only the values 1 to 4 fit.
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        // The share text is put together from the texts already on screen, so it says what the
        // page shows.
        new ShareAction(this)
                .setPlatform(platforms[post - 1])
                .setCallback(umShareListener)
                .withText("我在" + passNameTv.getText() + "中" + resultTitleTv.getText() + "，" + rightRateTv.getText())
                .share();
    }

    //分享回调
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The callbacks use shareDialog, which is set in afterInitView before any share can
            // start.
            shareDialog.dismiss();
            Toast.makeText(PassResultActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            shareDialog.dismiss();
            Toast.makeText(PassResultActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // A cancel only closes the dialog and shows no toast.
            shareDialog.dismiss();
        }
    };
}
