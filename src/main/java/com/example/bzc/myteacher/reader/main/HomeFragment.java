/*
 * Home screen for a student reader. onCreateView binds the views with ButterKnife and reads the
 * grade from stored user info. Each onStart then sends seven independent GET requests on
 * ThreadUtil. Each success callback moves to the UI thread, checks that the view still exists and
 * that the reply's code is 0, then passes the data to an init method that builds an adapter or
 * fills fixed views and shows that section. A non-zero code shows the server's message as a toast.
 * Shared state ties the parts together: gradeId and gradeName feed the read-together request and
 * titles, togetherBanner links initTogetherRead to onClick, and hotType links the radio group to
 * the rank screen.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.book.BookListActivity;
import com.example.bzc.myteacher.reader.book.CourseActivity;
import com.example.bzc.myteacher.reader.book.ReadTogetherListActivity;
import com.example.bzc.myteacher.reader.book.TotalBookListActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.adapter.BookAdapter;
import com.example.bzc.myteacher.reader.main.adapter.FuctionBlockAdapter;
import com.example.bzc.myteacher.reader.main.adapter.HotAdapter;
import com.example.bzc.myteacher.reader.main.adapter.MyClassAdapter;
import com.example.bzc.myteacher.reader.main.adapter.PassRecentlyAdapter;
import com.example.bzc.myteacher.reader.main.message.MessageCenterActivity;
import com.example.bzc.myteacher.reader.main.rank.RankActivity;
import com.example.bzc.myteacher.reader.model.BannerVo;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.HomeClassVo;
import com.example.bzc.myteacher.reader.model.HotClassVo;
import com.example.bzc.myteacher.reader.model.HotVo;
import com.example.bzc.myteacher.reader.model.MasterVo;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.search.SearchActivity;
import com.example.bzc.myteacher.reader.util.GlideImageLoader;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 首页
 * */
public class HomeFragment extends Fragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_function_block)
    RecyclerView rvFunctionBlock;
    /*未读消息提示*/
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.course_category_img)
    ImageView courseCategoryImg;
    @BindView(R.id.course_category_tv)
    TextView courseCategoryTv;
    @BindView(R.id.book_category_img)
    ImageView bookCategoryImg;
    @BindView(R.id.book_category_tv)
    TextView bookCategoryTv;

    @BindView(R.id.my_class_layout)
    LinearLayout myClassLayout;
    @BindView(R.id.my_class_recycle)
    RecyclerView myClassRecycle;
    /**
     * Replaced with a new adapter on every successful my-classes load, so no data carries over
     * between loads.
     */
    MyClassAdapter myClassAdapter;

    @BindView(R.id.recently_pass_layout)
    LinearLayout recentlyPassLayout;
    @BindView(R.id.pass_recycle)
    RecyclerView passRecentlyRecycle;
    PassRecentlyAdapter passRecentlyAdapter;

    @BindView(R.id.hot_list_layout)
    LinearLayout hotListLayout;
    @BindView(R.id.hot_radio_group)
    RadioGroup hotRadioGroup;
    @BindView(R.id.hot_radio)
    RadioButton hotRadio;
    @BindView(R.id.hot_class_radio)
    RadioButton hotClassRadio;
    @BindView(R.id.hot_recycle)
    RecyclerView hotRecycle;
    HotAdapter hotAdapter;
    @BindView(R.id.class_recycle)
    RecyclerView hotClassRecycle;
    HotAdapter hotClassAdapter;

    @BindView(R.id.new_book_layout)
    LinearLayout newBookLayout;
    @BindView(R.id.new_book_recycle)
    RecyclerView bookRecycle;
    BookAdapter bookAdapter;

    @BindView(R.id.rank_list_img)
    ImageView rankListImg;
    @BindView(R.id.rank_list_tv)
    TextView rankListTv;

    @BindView(R.id.point_factory_img)
    ImageView pointFactoryImg;
    @BindView(R.id.point_factory_tv)
    TextView pointFacotyTv;

    @BindView(R.id.yueban_guide_img)
    ImageView pointGuideImg;
    @BindView(R.id.yueban_guide_tv)
    TextView pointGuidetv;

    @BindView(R.id.factory_layout)
    FrameLayout factoryLayout;

    @BindView(R.id.read_together_layout)
    LinearLayout readTogetherLayout;
    @BindView(R.id.read_title_tv)
    TextView readTitelTv;
    @BindView(R.id.recommend_read_together_img)
    ImageView readTogetherImg1;
    @BindView(R.id.recommend_read_together_tv)
    TextView readTogetherTv1;
    @BindView(R.id.read_together_des_tv)
    TextView readTogetherDesTv;
    @BindView(R.id.left_read_together_img)
    ImageView readTogetherImg2;
    @BindView(R.id.left_read_together_tv)
    TextView readTogetherTv2;
    @BindView(R.id.middle_read_together_img)
    ImageView readTogetherImg3;
    @BindView(R.id.middle_read_together_tv)
    TextView readTogetherTv3;
    @BindView(R.id.right_read_together_img)
    ImageView readTogetherImg4;
    @BindView(R.id.right_read_together_tv)
    TextView readTogetherTv4;

    /**
     * Set in onAttach and used as the Context for intents and adapters, and for runOnUiThread in
     * every network callback.
     */
    private Activity mActivity;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so bound views
     * are valid only between those two calls.
     */
    private Unbinder binder;

    /**
     * Comes from the stored user info, with -1 replaced by 1. It is sent as the gradeId parameter
     * of loadReadTogether.
     */
    private int gradeId;
    /**
     * Its first character is used in shortened read-together titles. The whole value prefixes the
     * title passed to ReadTogetherListActivity.
     */
    private String gradeName = "";

    /**
     * Cleared and refilled by initTogetherRead. onClick reads positions 0 to 3 from it, so its
     * order must match the four image slots.
     */
    List<BannerVo> togetherBanner = new ArrayList<>();

    /**
     * Starts at 1 before the radio group reports any change. onClick passes it to RankActivity so
     * that screen opens on the chosen list.
     */
    private int hotType = 1;//列表类型 1：达人榜 2：班级热榜



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        binder = ButterKnife.bind(this, view);
        // User info is stored as a JSON string under "user_info" and parsed into UserInfo. Only
        // the grade id and grade name are taken from it.
        String userInfoStr = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
        gradeId = userInfo.getGradeId();
        gradeName = userInfo.getGradeValue();
        // A grade id of -1 means no grade is set. The screen then uses grade 1 and its name, so
        // the read-together request and titles still have a grade.
        if (gradeId == -1) {
            gradeId = 1;
            gradeName = "一年级";
        }
        // Built once per view and reused by readTogetherClick for every unreleased item.
        releaseTipDialog = new ReleaseTipDialog(mActivity);
        // Must run after ButterKnife.bind, because the listener is attached to the bound
        // hotRadioGroup.
        initHotRadioGroup();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen refreshes every section. The calls
        // only start requests; replies may arrive in any order because each section is filled
        // independently.
        loadHome();
        loadMyClass();
        loadRecentlyPass();
        loadRanking();
        loadClassRanking();
        // Relies on gradeId, which onCreateView sets before onStart runs.
        loadReadTogether();
        loadNewBook();
    }

    //加载顶部轮播、功能列表以及未读消息数
    private void initTopFunction(String response){
        // Receives the "data" object re-serialized as a string and parses it again. A null string
        // or a null parse result leaves the top area unchanged.
        if (response == null) return;
        JSONObject dataJson = JSON.parseObject(response);
        if(dataJson == null) return;
        // Example: a userMessageCount of 3 produces the unread-message line with 3 in it.
        int msg = dataJson.getInteger("userMessageCount");
        messageTv.setText("你有"+msg+"条未读消息，请查看");
        // Each banner becomes a BannerVo. Their order is kept, so a click position from the banner
        // widget indexes the same list.
        List<BannerVo> banners = JSON.parseArray(dataJson.getJSONArray("banners").toJSONString(), BannerVo.class);
        initBanner(banners);

        // The navigation buttons stay raw JSONObjects and are handed as-is to FuctionBlockAdapter.
        // The key is read exactly as the server spells it.
        List<JSONObject> functions = JSON.parseArray(dataJson.getJSONArray("navButtions").toJSONString(), JSONObject.class);
        initNavFunction(functions);


    }
    //加载Banner
    private void initBanner(List<BannerVo> banners){
        final List<String> imageUris = new ArrayList<>();
        for(BannerVo bannerVo : banners){
            imageUris.add(bannerVo.getBannerUrl());
        }
        // The image loader and images are set before start(), which begins showing the carousel
        // with them.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUris);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent i = new Intent(mActivity, WebViewActivity.class);
                i.putExtra("url", banners.get(position).getLink());
                i.putExtra("title", banners.get(position).getTitle());
                startActivity(i);
            }
        });
        banner.start();
    }
    //功能列表
    private void initNavFunction(final List<JSONObject> functions){
        FuctionBlockAdapter functionBlockAdapter = new FuctionBlockAdapter(mActivity, functions);
        rvFunctionBlock.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvFunctionBlock.setAdapter(functionBlockAdapter);
    }
    //我的班级
    private void initMyClass(List<HomeClassVo> classVos){
        myClassLayout.setVisibility(View.VISIBLE);
        myClassAdapter = new MyClassAdapter(mActivity, classVos);
        myClassRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        myClassRecycle.setAdapter(myClassAdapter);
        StringBuilder classIds = new StringBuilder();
        for (HomeClassVo homeClassVo : classVos){
            // Example: ids 5 and 8 build "5,8,". The substring below drops the last character, so
            // "5,8" is stored.
            classIds.append(homeClassVo.getClassId() + ",");
        }
        // An empty list builds an empty string. The section is hidden again and the stored
        // "class_id" keeps its previous value.
        if (!TextUtils.isEmpty(classIds.toString())){
            SharePreferenceUtil.setStringValue(SoftApplication.getInstance(),"class_id",classIds.toString().substring(0,classIds.length()-1));
        }else {
            myClassLayout.setVisibility(View.GONE);
        }
    }
    //最近闯关
    private void initRecentlyPass(List<JSONObject> passVoList){
        passRecentlyAdapter = new PassRecentlyAdapter(mActivity, passVoList);
        passRecentlyRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        passRecentlyRecycle.setAdapter(passRecentlyAdapter);
        recentlyPassLayout.setVisibility(View.VISIBLE);
    }
    //达人榜
    private void initHotRecycle(List<HotVo> hotVoList){
        hotListLayout.setVisibility(View.VISIBLE);
        hotAdapter = new HotAdapter(mActivity, hotVoList);
        hotRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Turns off nested scrolling, so this horizontal list does not take part in nested
        // scrolling with its parent.
        hotRecycle.setNestedScrollingEnabled(false);
        hotRecycle.setAdapter(hotAdapter);
    }
    //千般共读
    private void initTogetherRead(JSONObject dataJson){

        // Cleared before the empty check. A missing or empty array therefore leaves togetherBanner
        // empty, so the image clicks do nothing, while the slots keep the images and titles they
        // showed before.
        togetherBanner.clear();
        JSONArray resArray = dataJson.getJSONArray("bannerResponses");
        if(resArray == null || resArray.size() == 0) return;
        togetherBanner.addAll(JSON.parseArray(resArray.toJSONString(), BannerVo.class));

        // Slots 0 to 3 fill the four fixed image and text pairs. A slot beyond the list's size,
        // or with a null entry, keeps what it showed.
        if(togetherBanner.get(0) != null){
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(togetherBanner.get(0).getBannerUrl()).into(readTogetherImg1);
            setReadTogetherTitle(readTogetherTv1, togetherBanner.get(0).getTitle());
        }

        if(togetherBanner.size() > 1 && togetherBanner.get(1) != null){
            Glide.with(this).load(togetherBanner.get(1).getBannerUrl()).into(readTogetherImg2);
            setReadTogetherTitle(readTogetherTv2, togetherBanner.get(1).getTitle());
        }

        if(togetherBanner.size() > 2 && togetherBanner.get(2) != null){
            Glide.with(this).load(togetherBanner.get(2).getBannerUrl()).into(readTogetherImg3);
            setReadTogetherTitle(readTogetherTv3, togetherBanner.get(2).getTitle());
        }

        if(togetherBanner.size() > 3 && togetherBanner.get(3) != null){
            Glide.with(this).load(togetherBanner.get(3).getBannerUrl()).into(readTogetherImg4);
            setReadTogetherTitle(readTogetherTv4, togetherBanner.get(3).getTitle());
        }

    }

    /**
     * Shortens titles that contain "学期" to the grade name's first character plus the title's first
     * character in parentheses. Example: gradeName "一年级" and title "上学期" give "一 (上)". Any other
     * title, or an empty gradeName, is shown unchanged.
     */
    private void setReadTogetherTitle(TextView titleTv, String title){
        if(title.contains("学期") && !TextUtils.isEmpty(gradeName)){
            String gradeTitle = gradeName.substring(0,1) + " (" + title.substring(0,1) + ")";
            titleTv.setText(gradeTitle);
        }else {
            titleTv.setText(title);
        }
    }
    //热榜切换
    private void initHotRadioGroup(){
        hotRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than checkedId; an id not listed in the
                // cases changes nothing.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.hot_radio:
                        hotType = 1;
                        hotRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        hotRadio.setTextSize(18);
                        hotClassRadio.setTextColor(getResources().getColor(R.color.grey_tv));
                        hotClassRadio.setTextSize(16);
                        hotRecycle.setVisibility(View.VISIBLE);
                        hotClassRecycle.setVisibility(View.GONE);
                        break;
                    case R.id.hot_class_radio:
                        hotType = 2;
                        hotClassRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        hotClassRadio.setTextSize(18);
                        hotRadio.setTextColor(getResources().getColor(R.color.grey_tv));
                        hotRadio.setTextSize(16);
                        hotRecycle.setVisibility(View.GONE);
                        hotClassRecycle.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    //热门班级
    private void initHotClass(List<HotVo> hotVos){
        hotListLayout.setVisibility(View.VISIBLE);
        hotClassAdapter = new HotAdapter(mActivity, hotVos);
        hotClassRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        hotClassRecycle.setNestedScrollingEnabled(false);
        hotClassRecycle.setAdapter(hotClassAdapter);
    }

//新书推荐
    private void initBookRecycle(List<BookVo> bookVos){
        bookAdapter = new BookAdapter(mActivity, bookVos);
        bookRecycle.setLayoutManager(new LinearLayoutManager(mActivity));
        bookRecycle.setAdapter(bookAdapter);
        newBookLayout.setVisibility(View.VISIBLE);
    }


    //加载首页
    private void loadHome(){
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.student.readingapp.example/v1/home")
                .build();

        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        System.out.println("首页--" + response);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply that comes after onDestroyView has no views to fill
                                // and is dropped; the next onStart loads the section again.
                                if (getView() == null) return;
                                JSONObject resObj = JSON.parseObject(response);
                                // A code of 0 means success. Any other code shows the server's
                                // "message" field as a toast.
                                if (resObj.getInteger("code") == 0) {
                                    JSONObject dataJson = resObj.getJSONObject("data");
                                    // A success reply without a data object changes nothing and
                                    // shows no toast.
                                    if(dataJson == null){
                                        return;
                                    }
                                    initTopFunction(resObj.getJSONObject("data").toJSONString());

                                } else {
                                    Toast.makeText(mActivity, resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {

                    }
                });
            }
        });
    }

//获取新书列表
    private void loadNewBook() {
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.student.readingapp.example/v1/home/book/recommend")
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        System.out.println("新书推荐--" + response);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                JSONObject resObj = JSON.parseObject(response);
                                if(resObj.getInteger("code") == 0){
                                    JSONArray bookArray = resObj.getJSONArray("data");
                                    if (bookArray != null && bookArray.size() > 0){
                                        initBookRecycle(JSON.parseArray(bookArray.toJSONString(), BookVo.class));
                                    }
                                }else {
                                    Toast.makeText(mActivity, resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {

                    }
                });
            }
        });
    }
    //获取班级热榜
    private void loadClassRanking(){
        Map<String,Object> params = new HashMap<>();
        params.put("type", 2);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.student.readingapp.example/v1/home/class/ranking")
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        System.out.println("班级热榜--" + response);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                JSONObject resObj = JSON.parseObject(response);
                                if(resObj.getInteger("code") == 0){
                                    // Parses the rows as HotClassVo, then converts them with
                                    // HotVo.fromClasses so the shared HotAdapter can show them.
                                    List<HotClassVo> hotClassVos = JSON.parseArray(resObj.getJSONArray("data").toJSONString(), HotClassVo.class);
                                    List<HotVo> hotVoList = HotVo.fromClasses(hotClassVos);

                                    // An empty ranking leaves the section as it was; only a
                                    // non-empty list shows hotListLayout.
                                    if(hotVoList.size() > 0){
                                        initHotClass(hotVoList);
                                    }
                                }else {
                                    Toast.makeText(mActivity,resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {

                    }
                });
            }
        });
    }
//获取达人榜
    private void loadRanking(){
        Map<String,Object> params = new HashMap<>();
        params.put("type", 2);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.student.readingapp.example/v1/home/ranking")
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        System.out.println("达人--" + response);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                JSONObject resObj = JSON.parseObject(response);
                                if(resObj.getInteger("code") == 0){
                                    List<MasterVo> mastVos = JSON.parseArray(resObj.getJSONArray("data").toJSONString(), MasterVo.class);
                                    // Converts MasterVo rows with HotVo.fromMasters so both
                                    // rankings use the same HotAdapter.
                                    List<HotVo> hotVoList = HotVo.fromMasters(mastVos);

                                    if(hotVoList.size() > 0) {
                                        initHotRecycle(hotVoList);
                                    }
                                }else {
                                    Toast.makeText(mActivity,resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {

                    }
                });
            }
        });
    }

    //请求我的班级
    private void loadMyClass(){
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.student.readingapp.example/v1/home/my/classes")
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        System.out.println("我的班级--" + response);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                JSONObject resObj = JSON.parseObject(response);
                                if (resObj.getInteger("code") == 0) {
                                    JSONArray resArray = resObj.getJSONArray("data");
                                    if (resArray != null){
                                        initMyClass(JSON.parseArray(resArray.toJSONString(), HomeClassVo.class));
                                    }
                                } else {
                                    Toast.makeText(mActivity, resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {

                    }
                });
            }
        });
    }

    //请求千般共读
    private void loadReadTogether() {
        Map<String, Object> params = new HashMap<>();
        params.put("gradeId", gradeId);

        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.student.readingapp.example/v1/home/book_list")
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        System.out.println("千般共读列表成功---" + response);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                JSONObject resObj = JSON.parseObject(response);
                                if (resObj.getInteger("code") == 0) {
                                    JSONObject dataJson = resObj.getJSONObject("data");
                                    // The "template01" object decides whether the section exists.
                                    // If it is present the layout is shown and filled; if absent
                                    // the layout is hidden.
                                    JSONObject resJson = dataJson.getJSONObject("template01");
                                    if (resJson != null) {
                                        readTogetherLayout.setVisibility(View.VISIBLE);
                                        initTogetherRead(resJson);
                                    } else {
                                        readTogetherLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // This toast uses the application context, unlike the other
                                    // sections, which use mActivity.
                                    Toast.makeText(SoftApplication.getInstance(), resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {
                        System.out.println("千般共读列表失败");
                    }
                });
            }
        });
    }

    /* 最近闯关 */
    private void loadRecentlyPass() {
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.student.readingapp.example/v1/home/recently/pass")
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        System.out.println("最近闯关--" + response);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                JSONObject resObj = JSON.parseObject(response);
                                if (resObj.getInteger("code") == 0) {
                                    JSONArray resArray = resObj.getJSONArray("data");
                                    if (resArray != null && resArray.size() > 0){
                                        List<JSONObject> loopInfoVos = JSON.parseArray(resArray.toJSONString(), JSONObject.class);
                                        initRecentlyPass(loopInfoVos);
                                    }
                                } else {
                                    Toast.makeText(mActivity, resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {

                    }
                });
            }
        });
    }



    /**
     * Created in onCreateView and reused for each unreleased read-together item.
     */
    ReleaseTipDialog releaseTipDialog;

    /**
     * ButterKnife routes clicks on all listed ids here. Some cases launch through mActivity and
     * others through the fragment; both start the target activity.
     */
    @OnClick({R.id.course_category_layout, R.id.book_category_layout, R.id.rank_list_layout,
            R.id.point_factory_layout, R.id.hot_look_more, R.id.more_book_tv,R.id.left_read_together_img,
            R.id.yueban_guide_layout, R.id.recommend_read_together_img,R.id.middle_read_together_img,
            R.id.right_read_together_img, R.id.read_together_more,R.id.message_tv,R.id.search_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_category_layout:
                Intent courseInt = new Intent(mActivity, CourseActivity.class);
                mActivity.startActivity(courseInt);
                break;
            case R.id.book_category_layout:
                Intent bookListInt = new Intent(mActivity, TotalBookListActivity.class);
                mActivity.startActivity(bookListInt);
                break;
            case R.id.message_tv:
                startActivity(new Intent(mActivity,MessageCenterActivity.class));
                break;
            case R.id.hot_look_more:
                Intent rankInt = new Intent(mActivity, RankActivity.class);
                // Passing hotType lets RankActivity open on whichever ranking the radio group last
                // selected.
                rankInt.putExtra("hotType", hotType);
                startActivity(rankInt);
                break;
            case R.id.more_book_tv:
                Intent moreBookInt = new Intent(mActivity, BookListActivity.class);
                mActivity.startActivity(moreBookInt);
                break;
            case R.id.read_together_more:
                // Opens the same full book list as the book category entry.
                startActivity(new Intent(mActivity, TotalBookListActivity.class));
                break;
            // Each read-together image is checked against the list size first, so a slot with no
            // entry does nothing when tapped.
            case R.id.recommend_read_together_img:
                // Each clickable image maps to the same togetherBanner position that
                // initTogetherRead filled for it: recommend is 0, left is 1, middle is 2, right is
                // 3. Keep this mapping in step with that method. A slot with no entry does nothing.
                if (togetherBanner.size() > 0)
                    readTogetherClick(togetherBanner.get(0), readTogetherTv1.getText().toString().trim());
                break;
            case R.id.left_read_together_img:
                if (togetherBanner.size() > 1)
                    readTogetherClick(togetherBanner.get(1), readTogetherTv2.getText().toString().trim());
                break;
            case R.id.middle_read_together_img:
                if (togetherBanner.size() > 2)
                    readTogetherClick(togetherBanner.get(2), readTogetherTv3.getText().toString().trim());
                break;
            case R.id.right_read_together_img:
                if (togetherBanner.size() > 3)
                    readTogetherClick(togetherBanner.get(3), readTogetherTv4.getText().toString().trim());
                break;
            case R.id.point_factory_layout:
                // The stored access token is appended to the farm web page's query string, so the
                // page gets the current login token.
                String token = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token");
                String url = "https://farm.readingapp.example/?token=" + token;
                Intent factoryInt = new Intent(mActivity, WebViewActivity.class);
                factoryInt.putExtra("url", url);
                factoryInt.putExtra("title", "阅伴农场");
                mActivity.startActivity(factoryInt);
                break;
            case R.id.rank_list_layout:
                startActivity(new Intent(mActivity, RankActivity.class));
                break;
            case R.id.yueban_guide_layout:
                Intent guideInt = new Intent(mActivity, WebViewActivity.class);
                guideInt.putExtra("url", "https://m.readingapp.example/#/noviceGuideStudent");
                guideInt.putExtra("title", "阅伴指南");
                startActivity(guideInt);
                break;
            case R.id.search_layout:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
        }
    }

    /**
     * A released item opens ReadTogetherListActivity with the item's id and a title of grade name,
     * item title and a fixed suffix. For example, "一年级" and "上学期" give "一年级上学期共读推荐". An unreleased
     * item shows the tip dialog with its title and release date instead.
     */
    private void readTogetherClick(BannerVo banner, String title){
        if(banner.getRelease()){
            Intent readTogetherInt = new Intent(mActivity, ReadTogetherListActivity.class);
            readTogetherInt.putExtra("id", banner.getId());
            readTogetherInt.putExtra("title", gradeName + banner.getTitle()  + "共读推荐");
            startActivity(readTogetherInt);
        }else {
            releaseTipDialog.setReleaseTitle(banner.getTitle());
            // Takes the part of releaseTime before "T" and splits it on "-". "YYYY-MM-DDThh:mm:ss"
            // becomes YYYY, MM and DD, which are shown as "YYYY年MM月DD日".
            String[] releaseDate = banner.getReleaseTime().split("T")[0].split("-");
            String releaseTime = releaseDate[0] +"年"+releaseDate[1]+"月"+releaseDate[2]+"日";
            releaseTipDialog.setReleaseTime(releaseTime);
            releaseTipDialog.showDialog();

        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, getView() returns null, so replies that arrive later are dropped by the
        // checks in the load callbacks.
        binder.unbind();
    }
}
