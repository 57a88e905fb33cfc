/*
 * Shows the user's reading rank: the current level, words read, the next level and the words still
 * needed, plus a ladder of passed levels. afterInitView starts one rank request on a ThreadUtil
 * worker. On the UI thread, the reply fills the header fields through initRankInfo and then parses
 * passRankResponses into rankVos. addLevelView inflates one item per rank, stacks the items down
 * the LevelLayout alternating left and right, and tells the layout which item is the current rank.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.RankVo;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.view.LevelLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLevelActivity extends BaseActivity {

    /**
     * Passed ranks in server order; each position becomes the item's view id and its place in the
     * vertical order of the ladder.
     */
    private List<RankVo> rankVos = new ArrayList<>();

    @BindView(R.id.ll_level)
    LevelLayout levelLayout;

    @BindView(R.id.iv_level)
    ImageView ivMyLevel;

    @BindView(R.id.tv_next_level)
    TextView tvNextLevelName;

    @BindView(R.id.tv_need_read)
    TextView tvNeedRead;

    @BindView(R.id.tv_read_num)
    TextView tvReadNum;

    @BindView(R.id.tv_level_name)
    TextView tvLevelName;

    /**
     * Copied from the rank response by initRankInfo. errandReadWords is shown as the amount still
     * to read, and readWords is also passed to LevelLayout.
     */
    private String nextRankName;
    private double errandReadWords;
    private int rankCode;
    private String rankIcon;
    private int rankId;
    private String rankValue;
    private double readWords;


    @Override
    public void init() {
        setContentView(R.layout.activity_my_level);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // The request starts only after the views are bound, since its reply writes to them.
        super.afterInitView();
        loadLevel();
    }

    private void addLevelView() {
        for (int i = 0; i < rankVos.size(); i++) {
            // The item whose id equals the user's rankId sets the layout's rank position and
            // read-word count. If no item matches, neither value is set.
            if (rankId == rankVos.get(i).getId()) {
                levelLayout.setRankPosition(i);
                levelLayout.setReadWord(readWords);
            }
            View view = LayoutInflater.from(this).inflate(R.layout.item_level_layout, null);

            ImageView ivLevel = view.findViewById(R.id.iv_level);
            TextView tvLevel = view.findViewById(R.id.tv_level);
            TextView tvWordNum = view.findViewById(R.id.tv_word_num);

            tvLevel.setText(rankVos.get(i).getRankName());
            tvWordNum.setText(rankVos.get(i).getExperience() + "万字");
            Glide.with(this).load(rankVos.get(i).getRankIcon()).into(ivLevel);

            // ids start at 1 so each item can be placed below the previous one
            view.setId(i + 1);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and converted to pixels for the current screen.
            params.topMargin = DensityUtil.dip2px(this, 35);
            params.bottomMargin = DensityUtil.dip2px(this, 15);

            // Item i sits below item i-1, whose id is i. Example: item 2 (id 3) gets BELOW id 2,
            // which is item 1. The first item has no BELOW rule and starts at the top.
            if (i != 0) {
                params.addRule(RelativeLayout.BELOW, i);
            }

            // alternate items between the left and right edge
            if (i % 2 == 0) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = DensityUtil.dip2px(this, 50);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = DensityUtil.dip2px(this, 50);
            }

            view.setLayoutParams(params);
            levelLayout.addView(view);
        }
    }

    private void initRankInfo(JSONObject jo) {
        nextRankName = jo.getString("errandRankValue");
        errandReadWords = jo.getDouble("errandReadWords");
        rankCode = jo.getInteger("rankCode");
        rankIcon = jo.getString("rankIcon");
        rankId = jo.getInteger("rankId");
        rankValue = jo.getString("rankValue");
        readWords = jo.getDouble("readWords");

        tvNextLevelName.setText(nextRankName);
        // The doubles are joined to an empty string, so 1.5 shows as "1.5" and 2.0 shows as "2.0".
        tvNeedRead.setText(errandReadWords + "");
        Glide.with(this).load(rankIcon).into(ivMyLevel);
        tvReadNum.setText(readWords + "");
        tvLevelName.setText(rankValue);
    }

    /**
     * Bound to the back icon; it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void loadLevel() {
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader.example/v1/user/rank")
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // request is effectively final, so the worker Runnable can capture it.
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("等级--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply after the screen is gone is dropped: Glide cannot load
                                // into a destroyed activity.
                                if (isDestroyed()) {
                                    return;
                                }
                                JSONObject jo = JSON.parseObject(result);
                                if (jo.getInteger("code") == 0) {
                                    JSONObject json = jo.getJSONObject("data");
                                    // The header must be filled first, because addLevelView reads
                                    // the rankId and readWords that initRankInfo sets.
                                    initRankInfo(json);
                                    JSONArray ja = json.getJSONArray("passRankResponses");
                                    if (ja != null) {
                                        List<RankVo> temp = JSON.parseArray(ja.toJSONString(), RankVo.class);
                                        // Appends to the list. loadLevel is called only from
                                        // afterInitView, so the list starts empty.
                                        rankVos.addAll(temp);
                                        addLevelView();
                                    }
                                } else {
                                    Toast.makeText(MyLevelActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        // A transport failure leaves the header and ladder unfilled and is
                        // reported through showFailed.
                        showFailed();
                    }
                });
            }
        });
    }
}
