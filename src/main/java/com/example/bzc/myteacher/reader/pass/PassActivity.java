/*
 * Shows the levels of one book, with the book's name, ranking, word count, cover and completion
 * progress, and sends each level tap through a server check before opening PassDetailActivity.
 * onStart calls loadData each time the screen becomes visible; it fills bookVo, passVos, passNum
 * and totalPassNum, then parseBook and PassAdapter draw them. A level button calls checkPass when
 * the level is unlocked and opens skipDialog, which leads to unlock, when it is not. checkPass's
 * result code can open repeatPassDialog or keyDialog, whose callbacks call deduction or open
 * PaymentActivity. Every request runs on ThreadUtil's executor and posts its handling back with
 * runOnUiThread; on success, checkPass, deduction and unlock open PassDetailActivity with the same
 * set of extras.
 */
package com.example.bzc.myteacher.reader.pass;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.payment.PaymentActivity;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.KeyDialog;
import com.example.bzc.myteacher.reader.widget.RepeatPassDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassActivity extends BaseActivity implements RepeatPassDialog.OnUnclockListener, KeyDialog.OnKeySelectListener {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.book_name_tv)
    TextView bookNameTv;
    @BindView(R.id.pass_ranking_tv)
    TextView passRankingTv;
    @BindView(R.id.book_words_tv)
    TextView bookWordsTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.course_cover_img)
    ImageView bookCoverImg;

    private PassAdapter adapter;
    /**
     * Shared by reference with PassAdapter and changed only in place. The whole list is also sent
     * to PassDetailActivity as a Serializable extra, which works because it is an ArrayList.
     */
    private List<PassVo> passVos = new ArrayList<>();
    /**
     * Read from the "bookId" Intent extra, defaulting to 0 when absent; used in the level-list and
     * skip URLs and forwarded to later screens.
     */
    private int bookId;
    /**
     * passNum counts levels whose follow is 1, and totalPassNum is the number of levels. Both are
     * reset on each load and drive the progress bar and percentage.
     */
    private int passNum = 0;
    private int totalPassNum = 0;

    /**
     * Built by string concatenation of a double extra, so 12.5 becomes "12.5" and a missing extra
     * becomes "0.0".
     */
    private String wordsNum;
    /**
     * repeatPassDialog and skipDialog share one dialog type but report differently:
     * repeatPassDialog calls this activity's onUnclick (deduction), while skipDialog has its own
     * listener that calls unlock.
     */
    RepeatPassDialog repeatPassDialog;
    RepeatPassDialog skipDialog;

    KeyDialog keyDialog;
    private long nextPassId;
    private String nextPassName;
    /**
     * Null until the first successful loadData; after that it is passed to PassDetailActivity with
     * each opened level.
     */
    private BookVo bookVo;

    @Override
    public void init() {
        setContentView(R.layout.activity_pass);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        bookId = getIntent().getIntExtra("bookId", 0);
        wordsNum = getIntent().getDoubleExtra("wordsNum", 0) + "";
        initRecycle();
        repeatPassDialog = new RepeatPassDialog(this);
        repeatPassDialog.setListener(this);
        keyDialog = new KeyDialog(this);
        keyDialog.setListener(this);
        initSkipDialog();
    }

    private void initSkipDialog() {
        skipDialog = new RepeatPassDialog(this);
        // Sets the skip dialog's title and cost text; the repeat dialog keeps whatever tips the
        // dialog class sets by default.
        skipDialog.setTips("提前解锁关卡", "需要消耗 2 片阅芽");
        skipDialog.setListener(new RepeatPassDialog.OnUnclockListener() {
            @Override
            public void onUnclick(int bookId, PassVo passVo) {
                unlock(bookId, passVo);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than once at creation refreshes levels and progress whenever the
        // user returns from a detail, payment or record screen.
        loadData();
    }

    private void initRecycle() {
        adapter = new PassAdapter(passVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back_img, R.id.detail_tv, R.id.pass_rule_tv})
    public void onClick(View v) {
        // back_img and detail_tv both just close the screen.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.detail_tv:
                finish();
                break;
            case R.id.pass_rule_tv:
                // Opens the level rules page in WebViewActivity, which reads the "title" and "url"
                // extras.
                Intent ruleIntent = new Intent(this, WebViewActivity.class);
                ruleIntent.putExtra("title", "闯关规则");
                ruleIntent.putExtra("url", "https://m.reader.example/#/aboutStudentPass");
                startActivity(ruleIntent);
                break;
        }
    }

    /**
     * Renders one row per PassVo from the shared passVos list; its size follows that list.
     */
    class PassAdapter extends RecyclerView.Adapter {
        private List<PassVo> passVoList;

        public PassAdapter(List<PassVo> list) {
            passVoList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pass_list, parent, false);
            return new PassHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Rows are recycled, so each of the four state branches below sets the same three
            // visibilities and the button background; no row keeps state from a level it showed
            // earlier.
            PassHolder passHolder = (PassHolder) holder;
            passHolder.passNameTv.setText(passVoList.get(position).getPassName());
            int during = passVoList.get(position).getPassTime();
            int minute = 0;
            int second = 0;
            // passTime is split into minutes and seconds, e.g. 125 gives 2 minutes 5 seconds; 0
            // leaves both at 0.
            if (during != 0) {
                minute = during / 60;
                second = during % 60;
            }
            // Order of precedence: a level with passKey shows the infinite icon even if it has
            // attempts, then any level with attempts shows the repeat icon, and untried levels
            // show start or lock depending on getUnlock.
            if (passVoList.get(position).getPassKey()) {
                passHolder.passPageNumTv.setVisibility(View.GONE);
                passHolder.passInfoLayout.setVisibility(View.VISIBLE);
                passHolder.readNumTv.setVisibility(View.VISIBLE);
                passHolder.passSoreTv.setText("最优成绩：" + passVoList.get(position).getAccuracy() + "%（正确率）" + minute + "分" + second + "秒（用时）");
                passHolder.passNumTv.setText("累计闯关 " + passVoList.get(position).getTotalCount() + " 次 ");
                passHolder.passBtn.setBackgroundResource(R.mipmap.icon_infinite_pass);
            } else if (passVoList.get(position).getTotalCount() > 0) {
                passHolder.passPageNumTv.setVisibility(View.GONE);
                passHolder.passInfoLayout.setVisibility(View.VISIBLE);
                passHolder.readNumTv.setVisibility(View.VISIBLE);
                passHolder.passSoreTv.setText("最优成绩：" + passVoList.get(position).getAccuracy() + "%（正确率）" + minute + "分" + second + "秒（用时）");
                passHolder.passNumTv.setText("累计闯关 " + passVoList.get(position).getTotalCount() + " 次 ");
                passHolder.passBtn.setBackgroundResource(R.mipmap.icon_repeat_pass);
            } else {
                if (passVoList.get(position).getUnlock()) {
                    passHolder.passPageNumTv.setVisibility(View.VISIBLE);
                    passHolder.passInfoLayout.setVisibility(View.GONE);
                    passHolder.readNumTv.setVisibility(View.GONE);
                    passHolder.passBtn.setBackgroundResource(R.mipmap.icon_start_pass);
                } else {
                    passHolder.passPageNumTv.setVisibility(View.VISIBLE);
                    passHolder.passInfoLayout.setVisibility(View.GONE);
                    passHolder.readNumTv.setVisibility(View.GONE);
                    passHolder.passBtn.setBackgroundResource(R.mipmap.icon_lock_pass);
                }
            }


            // The result badge appears only after at least one attempt. follow 0 shows the failed
            // icon and any other value shows success, while passNum counts only follow equal to 1.
            if (passVoList.get(position).getTotalCount() > 0) {
                passHolder.passResultImg.setVisibility(View.VISIBLE);
                if (passVoList.get(position).getFollow() == 0) {
                    passHolder.passResultImg.setImageResource(R.mipmap.icon_pass_failed);
                } else {
                    passHolder.passResultImg.setImageResource(R.mipmap.icon_pass_success);
                }
            } else {
                passHolder.passResultImg.setVisibility(View.GONE);
            }
            // Opens this level's record screen, passing the book name as it currently appears in
            // bookNameTv, so that text depends on parseBook having run.
            passHolder.lookRecordTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent passRecordIntent = new Intent(PassActivity.this, SinglePassRecordActivity.class);
                    passRecordIntent.putExtra("passName", passVoList.get(position).getPassName());
                    passRecordIntent.putExtra("passId", passVoList.get(position).getId());
                    passRecordIntent.putExtra("bookId", bookId);
                    passRecordIntent.putExtra("bookName", bookNameTv.getText().toString());
                    startActivity(passRecordIntent);
                }
            });

            // Both page texts are set on every bind; the branches above decide which one is
            // visible.
            passHolder.passPageNumTv.setText("请阅读第" + passVoList.get(position).getReadExplain() + "页闯关");
            passHolder.readNumTv.setText("第" + passVoList.get(position).getReadExplain() + "页");
            passHolder.passBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlocked levels go to the server eligibility check. Locked ones open the
                    // skip dialog with this book and level, and confirming it calls unlock.
                    if (passVoList.get(position).getUnlock()) {
                        checkPass(passVoList.get(position));
                    } else {
                        skipDialog.setBookId(bookId);
                        skipDialog.setPassVo(passVoList.get(position));
                        skipDialog.showDialog();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return passVoList.size();
        }
    }

    /**
     * Looks up all row views once per created row, and recycled rows reuse them.
     */
    class PassHolder extends RecyclerView.ViewHolder {
        private TextView passNameTv;
        private TextView passPageNumTv;
        private LinearLayout passInfoLayout;
        private TextView passSoreTv;
        private TextView passNumTv;
        private TextView readNumTv;
        private Button passBtn;
        private ImageView passResultImg;
        private TextView lookRecordTv;

        public PassHolder(@NonNull View itemView) {
            super(itemView);
            passNameTv = itemView.findViewById(R.id.pass_name_tv);
            passPageNumTv = itemView.findViewById(R.id.pass_page_num_tv);
            passInfoLayout = itemView.findViewById(R.id.pass_info_layout);
            passSoreTv = itemView.findViewById(R.id.pass_score_tv);
            passNumTv = itemView.findViewById(R.id.pass_num_tv);
            readNumTv = itemView.findViewById(R.id.read_page_num);
            passBtn = itemView.findViewById(R.id.pass_btn);
            passResultImg = itemView.findViewById(R.id.pass_result_img);
            lookRecordTv = itemView.findViewById(R.id.look_record);
        }
    }

    /**
     * Requires loadData to have set totalPassNum and passNum first. For example, 3 of 8 levels
     * passed gives a bar at 3/8 and the text "37.5%". With no levels the percentage step is
     * skipped, which avoids dividing by zero.
     */
    private void parseBook(BookVo bookVo) {
        bookNameTv.setText(bookVo.getBookName());
        passRankingTv.setText("全网第 " + bookVo.getClassRankIng() + " 名");
        bookWordsTv.setText(bookVo.getWords() + "万字");
        progressBar.setMax(totalPassNum);
        progressBar.setProgress(passNum);
        if (totalPassNum != 0) {
            progressTv.setText(String.format("%.1f", passNum * 100.0 / totalPassNum) + "%");
        }
        Glide.with(this).load(bookVo.getCoverUrl())
                .into(bookCoverImg);
    }

    /*获取关卡*/
    private void loadData() {
        // Requests the level list for bookId; the response's "data" must hold a "book" object and
        // a "pass" array.
        String url = "https://api.student.reader.example/v1/book/" + bookId + "/pass";
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(url)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("关卡列表---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONObject dataJson = jsonObject.getJSONObject("data");
                                    bookVo = JSON.parseObject(dataJson.getJSONObject("book").toJSONString(), BookVo.class);
                                    JSONArray passArray = dataJson.getJSONArray("pass");
                                    List<PassVo> list = JSON.parseArray(passArray.toJSONString(), PassVo.class);
                                    // Totals are recomputed from the fresh list each time; passNum
                                    // is reset first so repeated onStart loads do not add to it.
                                    totalPassNum = list.size();
                                    passNum = 0;
                                    for (PassVo passVo : list) {
                                        if (passVo.getFollow() == 1) {
                                            passNum++;
                                        }
                                    }
                                    // Runs after the counting loop because it reads totalPassNum
                                    // and passNum for the progress bar.
                                    parseBook(bookVo);
                                    passVos.clear();
                                    passVos.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(PassActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        // Network failures are passed to BaseActivity's showFailed.
                        showFailed();
                    }
                });
            }
        });
    }

    /*闯关*/
    private void checkPass(final PassVo passVo) {
        // Sends a GET with the level id to ask whether this level may be entered now.
        Map<String, Object> reqParamMap = new HashMap<>();
        reqParamMap.put("passId", passVo.getId());
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.student.reader.example/v1/book/check/through")
                .setParams(reqParamMap)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("闯关资格--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Code 0 opens the level, -41024 opens repeatPassDialog, -41025
                                // opens keyDialog, and any other code shows the server message.
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    Intent intent = new Intent(PassActivity.this, PassDetailActivity.class);
                                    intent.putExtra("passId", passVo.getId());
                                    intent.putExtra("passName", passVo.getPassName());
                                    intent.putExtra("bookId", bookId);
                                    // Passes the full level list, the book and the page to read,
                                    // so the detail screen does not need to reload them.
                                    intent.putExtra("passVos", (Serializable) passVos);
                                    intent.putExtra("bookVo", bookVo);
                                    intent.putExtra("passPage", passVo.getReadExplain());
                                    startActivity(intent);
                                } else if (code == -41024) {
                                    repeatPassDialog.setBookId(bookId);
                                    repeatPassDialog.setPassVo(passVo);
                                    repeatPassDialog.showDialog();
                                } else if (code == -41025) {
                                    keyDialog.setBookId(bookId);
                                    keyDialog.setPassVo(passVo);
                                    keyDialog.showDialog();
                                } else {
                                    Toast.makeText(PassActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        showFailed();
                    }
                });
            }
        });
    }

    /**
     * 扣除阅芽后进入关卡
     */
    private void deduction(final int bookId, final PassVo passVo, int type) {
        // The type value is sent as a parameter of a PUT: 1 for a repeat, 2 to buy the golden key with points.
        String url = "https://api.student.reader.example/v1/book/" + passVo.getId() + "/deduction";
        // Sends a PUT to this level's deduction URL, with the type value in the parameters.
        Map<String, Object> reqParamMap = new HashMap<>();
        reqParamMap.put("type", type);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .setParams(reqParamMap)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.put(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("扣除阅芽--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                // Code 0 opens the level. -42001 shows a toast and then keyDialog
                                // as another way in. -41025 shows only a toast; any other code
                                // shows the server message.
                                if (code == 0) {
                                    Intent intent = new Intent(PassActivity.this, PassDetailActivity.class);
                                    intent.putExtra("passId", passVo.getId());
                                    intent.putExtra("passName", passVo.getPassName());
                                    intent.putExtra("bookId", bookId);
                                    intent.putExtra("passVos", (Serializable) passVos);
                                    intent.putExtra("bookVo", bookVo);
                                    intent.putExtra("passPage", passVo.getReadExplain());
                                    startActivity(intent);
                                } else if (code == -42001) {
                                    Toast.makeText(PassActivity.this, "阅芽不足", Toast.LENGTH_SHORT).show();
                                    keyDialog.setBookId(bookId);
                                    keyDialog.setPassVo(passVo);
                                    keyDialog.showDialog();
                                } else if (code == -41025) {
                                    Toast.makeText(PassActivity.this, "累计重复闯关超过三次则需要购买金钥匙", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PassActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        showFailed();
                    }
                });
            }
        });


    }

    private void unlock(final int bookId, final PassVo passVo) {
        // Sends a POST to the skip URL built from the book id and level id. Code 0 opens the level
        // directly; any other code shows the server message.
        String url = "https://api.student.reader.example/v1/book/" + bookId + "/" + passVo.getId() + "/skip";
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .build();

        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("解锁--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    Intent intent = new Intent(PassActivity.this, PassDetailActivity.class);
                                    intent.putExtra("passId", passVo.getId());
                                    intent.putExtra("passName", passVo.getPassName());
                                    intent.putExtra("bookId", bookId);
                                    intent.putExtra("passVos", (Serializable) passVos);
                                    intent.putExtra("bookVo", bookVo);
                                    intent.putExtra("passPage", passVo.getReadExplain());
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(PassActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        showFailed();
                    }
                });
            }
        });
    }

    /*重复闯关*/
    @Override
    public void onUnclick(int bookId, PassVo passVo) {
        // The dialog is dismissed before the request starts, so the result toast or next screen is
        // not hidden behind it.
        repeatPassDialog.dismiss();
        deduction(bookId, passVo, 1);
    }

    /*使用积分*/
    @Override
    public void onUsePoint(int bookId, PassVo passVo, int pointCount) {
        // Takes the same deduction path as a repeat, but with type 2.
        keyDialog.dismiss();
        deduction(bookId, passVo, 2);
    }

    /*购买金钥匙*/
    @Override
    public void onBuyKey(int bookId, PassVo passVo, int promotionCost) {
        keyDialog.dismiss();
        // Hands the key purchase to PaymentActivity with the level, the book and the goodsType
        // value -9999; the level is not opened here.
        Intent intent = new Intent(PassActivity.this, PaymentActivity.class);
        intent.putExtra("passId", passVo.getId());
        intent.putExtra("bookId", bookId);
        intent.putExtra("goodsType", -9999);
        startActivity(intent);
    }



}
