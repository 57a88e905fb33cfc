/*
 * Collects a student's school and grade, adds the name, birthday and gender passed in the
 * launching intent, sends them all to the server, and opens the main screen once it succeeds. On
 * start it fetches the grade list on a background thread, fills gradeMap with name-to-id pairs,
 * and hands the names to the UI thread through handler, which builds the grade dialog. Picking a
 * school in the location dialog sets the four location ids through parseSchool, and picking a
 * grade sets selectedGrade from gradeMap. submit sends nothing until both schoolId and
 * selectedGrade differ from -1.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.BottomDialog;
import com.example.bzc.myteacher.reader.widget.LocationDialog;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondPerfectActivity extends BaseActivity {
    @BindView(R.id.grade_name)
    public TextView gradeTv;
    @BindView(R.id.school_content)
    public TextView schoolTv;
    private String name;
    private int gender;
    private String birthday;

    private int provinceId;
    private int cityId;
    private int areaId;
    /**
     * -1 means no school has been picked yet; submit checks for this value.
     */
    private int schoolId = -1;

    /**
     * Holds the server id of the picked grade, looked up in gradeMap, not its list position; -1
     * means none picked.
     */
    private int selectedGrade = -1;


    LocationDialog locationDialog;
    BottomDialog gradeDialog;
    PhoneDialog phoneDialog;
    private static final int MSG_GRADE = 1;
    private static final int MSG_IDENTIRY = 2;


    private List<String> identityList = new ArrayList<>();
    /**
     * Maps each grade name to its server id so a click on a name in the dialog can be turned back
     * into an id; if two grades share a name, the later id wins.
     */
    private HashMap<String, Integer> gradeMap = new HashMap<>();


    @Override
    public void init() {
        setContentView(R.layout.activity_second_perfect);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("完善信息");
        clickBack();
        initLocationDialog();
        phoneDialog = new PhoneDialog(this);

        // The grade request runs asynchronously, so the extras below are read before any grade
        // data can arrive.
        getGrade();

        name = getIntent().getStringExtra("name");
        birthday = getIntent().getStringExtra("birthday");
        // gender falls back to 0 when the extra is absent.
        gender = getIntent().getIntExtra("gender",0);

    }


    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views; only MSG_GRADE is acted on and any other message is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GRADE) {
                Bundle b = msg.getData();
                List<String> grades = b.getStringArrayList("grades");
                initGradeDialog(grades);
            }

        }
    };


    /**
     * Builds a fresh dialog each time a grade list arrives. The click handler turns the position
     * back into a name and then into an id: with grades ["A","B"] and gradeMap {A=11, B=12}, a
     * click on position 1 shows "B" and sets selectedGrade to 12.
     */
    private void initGradeDialog(final List<String> grades) {
        gradeDialog = new BottomDialog.Builder(this)
                .setStyleId(R.style.Theme_dialog)
                .setTitle("请选择年级")
                .setItems(grades)
                .setItemClickInterface(new BottomDialog.ItemClickInterface() {
                    @Override
                    public void itemClick(int position) {
                        gradeTv.setText(grades.get(position));
                        selectedGrade = gradeMap.get(grades.get(position));
                        gradeDialog.dismiss();
                    }
                })
                .build();
    }

    private void initLocationDialog() {
        locationDialog = new LocationDialog.Builder(this)
                .setTitle("请选择学校")
                .setListener(new LocationDialog.OnChooseSchoolListener() {
                    @Override
                    public void chooseSchool(String jsonSchool) {
                        parseSchool(jsonSchool);
                    }
                })
                .setTakePhoneListener(new LocationDialog.OnTakePhoneListener() {
                    @Override
                    public void takePhone() {
                        phoneDialog.showDialog();
                    }
                }).build();
    }

    /**
     * Expects a JSON object holding schoolName and the four integer ids provinceId, cityId, areaId
     * and schoolId; setting schoolId is what lets submit pass its first check.
     */
    private void parseSchool(String jsonSchool) {
        JSONObject jsonObject = JSON.parseObject(jsonSchool);
        schoolTv.setText(jsonObject.getString("schoolName"));
        provinceId = jsonObject.getInteger("provinceId");
        cityId = jsonObject.getInteger("cityId");
        areaId = jsonObject.getInteger("areaId");
        schoolId = jsonObject.getInteger("schoolId");
    }

    @OnClick(R.id.layout_content1)
    public void selectSchool() {
        locationDialog.showDiloag();
    }

    @OnClick(R.id.layout_content2)
    public void selectGrade() {
        // The dialog exists only once the grade list has arrived.
        if (gradeDialog != null) {
            gradeDialog.showDialog();
        }
    }

    @OnClick(R.id.submit_info)
    public void submit() {

        // The school is checked before the grade, so only one toast shows even when both are
        // missing.
        if (schoolId == -1) {
            Toast.makeText(SoftApplication.getInstance(), "请选择学校", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedGrade == -1) {
            Toast.makeText(SoftApplication.getInstance(), "请选择年级", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("areaId", areaId);
        params.put("birhday", birthday);

        params.put("cityId", cityId);
        params.put("gender", gender);
        params.put("gradeId", selectedGrade);

        params.put("name", name);
        params.put("provinceId", provinceId);
        params.put("schoolId", schoolId);

        HttpRequest request = new HttpRequest.Builder().setParams(params)
                .setUrl("https://api.reader.example/v1/user/perfection")
                .build();
        // A non-zero code leads to a toast posted through runOnUiThread, so it shows on the UI
        // thread whichever thread delivers the callback.
        request.put(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                final JSONObject jsonObject = JSON.parseObject(result);
                System.out.println("学生完善信息--" + result);
                // A code of 0 means success: the returned data object is saved as a JSON string
                // under user_info before the main screen opens.
                if (jsonObject.getInteger("code") == 0) {
                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", jsonObject.getJSONObject("data").toJSONString());

                    Intent intent = new Intent(SecondPerfectActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the main screen does not
                    // return here.
                    finish();
                } else {
                    SecondPerfectActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SecondPerfectActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            @Override
            public void onFailed(String result) {
                System.out.println("完善失败");
                showFailed();
            }
        });
    }

    private void getGrade() {
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://api.reader.example/v1/grade")
                .build();
        // The GET runs on ThreadUtil's executor, so its callback cannot touch views directly and
        // passes its results through handler.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("grade===", result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // Nothing is sent to handler unless code is 0 and data is a non-null
                        // array, so on any other reply the grade dialog is never built.
                        if (jsonObject.getInteger("code") == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null) {
                                List<String> grades = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    gradeMap.put(object.getString("name"), object.getInteger("id"));
                                    grades.add(object.getString("name"));
                                }
                                Message m = new Message();
                                m.what = MSG_GRADE;
                                Bundle b = new Bundle();
                                // The cast holds because grades was created as an ArrayList just
                                // above.
                                b.putStringArrayList("grades", (ArrayList<String>) grades);
                                m.setData(b);
                                handler.sendMessage(m);

                            }
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                        System.out.println("grade failed");
                        showFailed();
                    }
                });
            }
        });
    }


}
