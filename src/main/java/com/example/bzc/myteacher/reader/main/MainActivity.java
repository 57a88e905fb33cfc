/*
 * Hosts three tab fragments in one container and switches between them from a radio group, keeping
 * every fragment added and only toggling which one is shown. Once the views are bound,
 * afterInitView wires the tabs and starts two background GET requests whose replies go to shared
 * preferences. One is a keyword set under "key_words", replaced only when its version changes; the
 * other is a set of link entries stored under their own keys. Activity results are passed on to
 * the share SDK so shares started from a hosted fragment can finish.
 */
package com.example.bzc.myteacher.reader.main;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.home_radio)
    RadioButton homeRadio;
    @BindView(R.id.class_radio)
    RadioButton classRadio;
    @BindView(R.id.shop_radio)
    RadioButton shopRadio;
    @BindView(R.id.mine_radio)
    RadioButton mineRadio;

    /**
     * Set in initFragment and used by selectFragment, so tabs must not be switched before
     * initFragment has run.
     */
    FragmentManager manager;
    Fragment homeFragment,classFragment,mineFragment;
    /**
     * The fragment currently shown; selectFragment hides it and then replaces it, so it must
     * always name one of the three added fragments.
     */
    Fragment currentFragment;

    @Override
    public void init() {
        setContentView(R.layout.activity_main);
        // Binds the annotated fields; afterInitView reads radioGroup and the buttons, so it
        // depends on this having run first.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // initFragment must come before selectPage, because the listener calls selectFragment,
        // which needs manager and currentFragment set.
        initFragment();
        selectPage();
        //下载热词
        downLoadKeywords();
        //获取H5链接配置
        getConfig();

    }



    private void initFragment() {
        // After the activity is recreated, the manager can hold fragments restored from saved
        // state; removing them first keeps the container from holding stale copies of each tab
        // beneath the fresh ones added below.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null){
            // 移除找到的fragment
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
        homeFragment = new HomeFragment();
        classFragment = new ClassFragment();
        mineFragment = new MineFragment();
        manager = getSupportFragmentManager();
        // All three fragments are added in one transaction and stay attached; switching tabs later
        // only shows and hides them, so each keeps its views and state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.main_layout,homeFragment);
        ft.add(R.id.main_layout,classFragment);
        ft.add(R.id.main_layout,mineFragment);
        ft.hide(classFragment).hide(mineFragment).show(homeFragment).commit();
        // Home is the fragment left visible, so it is the one the first tab switch hides.
        currentFragment = homeFragment;
    }

    private void selectFragment(Fragment newFragment){
        // Showing the new tab and hiding the old one are committed together, and then
        // currentFragment moves to the new tab so the next switch hides it.
        FragmentTransaction ft = manager.beginTransaction();
        ft.show(newFragment);
        ft.hide(currentFragment);
        ft.commit();
        currentFragment = newFragment;
    }



    private void selectPage() {
        // Fires only when the checked button changes. shop_radio has no case, so checking it
        // leaves the colors and the shown fragment as they were.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    // Each case recolors all four buttons, green for the chosen one and the
                    // unselected color for the rest, then shows the matching fragment.
                    case R.id.class_radio: {
                        homeRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        classRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        shopRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        mineRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        selectFragment(classFragment);
                        break;
                    }
                    case R.id.home_radio: {
                        homeRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        classRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        shopRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        mineRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        selectFragment(homeFragment);
                        break;
                    }
                    case R.id.mine_radio: {
                        homeRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        classRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        shopRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        mineRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        selectFragment(mineFragment);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MineFragment, hosted here, starts its shares with this activity, so results arriving
        // here are handed to the share SDK to complete the share and reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }


    private void downLoadKeywords(){
        // The request is built on the calling thread and sent from the ThreadUtil executor, which
        // keeps the network call off the UI thread; the callback touches only preferences, never
        // views.
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader-app.example/v1/book/entry/download")
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = JSON.parseObject(result);
                        // Only code 0 with a non-null data object can be stored; other codes and
                        // failures leave the saved keywords as they were, since onFailed does
                        // nothing.
                        if (json.getInteger("code") == 0){
                            JSONObject data =json.getJSONObject("data");
                            if (data != null){
                                if (compareKeywordsVersion(data.getString("version"))){
                                    // The whole data object, version included, is saved as JSON,
                                    // which is what compareKeywordsVersion parses on the next
                                    // download.
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(),"key_words",JSON.toJSONString(data));
                                    Log.i("下载热词",JSON.toJSONString(data));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }
    /**
     * Returns true when the keywords should be saved: when nothing is stored yet or the stored
     * version differs from the server's. For example, a stored version "3" with server "3" returns
     * false and nothing is written, while server "4" returns true and the stored set is replaced.
     */
    private boolean compareKeywordsVersion(String version){
        String localKeyWords = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(),"key_words");
        Log.i("热词版本",localKeyWords);
        if (!TextUtils.isEmpty(localKeyWords)){
            String localVersion = JSON.parseObject(localKeyWords).getString("version");
            Log.i("热词版本",localVersion);
            if (localVersion.equals(version)){
                return false;
            }
        }
        return true;
    }

    private void getConfig(){
        // The key parameter selects which configuration is requested; the reply's data is read as
        // an array of entries.
        Map<String,Object> params = new HashMap<>();
        params.put("key","H5_YBAN_LINK");
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader-app.example/v1/config")
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("配置项--"+result);
                        JSONObject json = JSON.parseObject(result);
                        if (json.getInteger("code") == 0){
                            JSONArray data = json.getJSONArray("data");
                            if (data != null){
                                // Each entry whose type is "student" is stored with its key as the
                                // preference name and its url as the value; for example {type:
                                // student, key: K, url: U} sets preference K to U. Other types are
                                // skipped, and a later entry with the same key overwrites an
                                // earlier one.
                                for (int i=0;i<data.size();i++){
                                    JSONObject object = data.getJSONObject(i);
                                    if ("student".equals(object.getString("type"))){
                                        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(),object.getString("key"),object.getString("url"));
                                    }
                                }

                            }

                        }

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }
}
