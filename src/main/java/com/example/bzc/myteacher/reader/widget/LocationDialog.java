/*
 * Drives a four-step chooser from one ListView. load(step) fetches that step's list, filtered by
 * the id picked one step earlier, and replaces the adapter rows. A tap calls choose, which records
 * the id and name and then either loads the next step or, after the last step, builds the result
 * and dismisses the dialog. The fields step, ids, rows and path are shared by these calls and are
 * written only on the UI thread. The constructor is private, so Builder.build() is the way to
 * create the dialog from outside the class.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks a school in four steps: province → city → area → school, each list filtered by the id
 * chosen in the step before. The school goes to OnChooseSchoolListener as JSON text {schoolName,
 * provinceId, cityId, areaId, schoolId}. "找不到学校？" calls OnTakePhoneListener.
 */
public class LocationDialog extends Dialog {
    /**
     * Indexed by step, in line with PARENTS and HINTS: 0 provinces, 1 cities, 2 areas and 3
     * schools.
     */
    private static final String[] URLS = {Contance.URL_PROVINCE, Contance.URL_CITY, Contance.URL_AREA, Contance.URL_SCHOOL};
    /** The param naming the parent of each step's list. */
    private static final String[] PARENTS = {null, "provinceId", "cityId", "areaId"};
    private static final String[] HINTS = {"请选择省份", "请选择城市", "请选择区县", "请选择学校"};
    private Builder builder;
    private TextView stepTv;
    private ArrayAdapter<String> adapter;
    /**
     * These are the rows of the list on screen; list position i matches rows index i, which is how
     * a tap finds its id.
     */
    private JSONArray rows = new JSONArray();
    /**
     * step advances only when a reply arrives, so while the next list is loading, a tap still
     * refers to the list on screen.
     */
    private int step;
    /**
     * ids[s] holds the id picked at step s, and a later step overwrites only its own slot.
     */
    private int[] ids = new int[4];
    /**
     * Holds the names picked so far, joined by spaces. For example, province P then city C gives
     * "P C", which is shown in front of the next hint.
     */
    private String path = "";

    private LocationDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_location, null);
        ((TextView) view.findViewById(R.id.location_title_tv)).setText(builder.title);
        stepTv = view.findViewById(R.id.location_step_tv);
        ListView listView = view.findViewById(R.id.location_list);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                choose(rows.getJSONObject(position));
            }
        });
        view.findViewById(R.id.location_phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Builder must have takePhoneListener set before this link is tapped.
                LocationDialog.this.builder.takePhoneListener.takePhone();
            }
        });
        setContentView(view);
    }

    /** Starts again at the provinces each time it opens. */
    public void showDiloag() {
        // load(0) only starts the request, so the list keeps its earlier rows until the province
        // reply arrives.
        load(0);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    private void choose(JSONObject row) {
        // step is the step of the list on screen, so the id lands in that step's slot.
        ids[step] = row.getIntValue("id");
        // Step 0 starts path afresh, which drops names from an earlier pass; later steps append
        // the name with a space.
        path = step == 0 ? row.getString("name") : path + " " + row.getString("name");
        // Steps 0 to 2 lead to the next list, and only a pick at step 3 ends the chooser.
        if (step < 3) {
            load(step + 1);
            return;
        }
        JSONObject school = new JSONObject();
        school.put("schoolName", row.getString("name"));
        school.put("provinceId", ids[0]);
        school.put("cityId", ids[1]);
        school.put("areaId", ids[2]);
        school.put("schoolId", ids[3]);
        // The dialog is closed before the listener receives the JSON text, so the listener runs
        // with it already gone.
        dismiss();
        builder.listener.chooseSchool(school.toJSONString());
    }

    private void load(final int next) {
        Map<String, Object> params = new HashMap<>();
        // Step 0 sends no params, and step n sends the id picked at step n-1 under PARENTS[n]. For
        // example, load(2) sends cityId = ids[1].
        if (next > 0) {
            params.put(PARENTS[next], ids[next - 1]);
        }
        final HttpRequest request = new HttpRequest.Builder().setUrl(URLS[next]).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        ((Activity) builder.mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                // On a non-zero code the message is toasted, and step, rows and
                                // the list stay unchanged, so the user can tap again.
                                if (json.getInteger("code") != 0) {
                                    Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // step, rows and the adapter change together, which keeps list
                                // positions matched to rows.
                                step = next;
                                rows = json.getJSONArray("data");
                                // For example, path "P C" with next 2 gives "P C  请选择区县". Step 0
                                // shows the hint alone because path may still hold names from an
                                // earlier pass.
                                stepTv.setText(next == 0 ? HINTS[0] : path + "  " + HINTS[next]);
                                adapter.clear();
                                for (int i = 0; i < rows.size(); i++) {
                                    adapter.add(rows.getJSONObject(i).getString("name"));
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
     * Collects what the dialog needs. mContext must be an Activity, because each reply is posted
     * through Activity.runOnUiThread.
     */
    public static class Builder {
        private Context mContext;
        private String title;
        private OnChooseSchoolListener listener;
        private OnTakePhoneListener takePhoneListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(OnChooseSchoolListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTakePhoneListener(OnTakePhoneListener takePhoneListener) {
            this.takePhoneListener = takePhoneListener;
            return this;
        }

        /**
         * Each dialog keeps a reference to this Builder and reads the listeners at tap time, so
         * later setter calls reach dialogs already built.
         */
        public LocationDialog build() {
            return new LocationDialog(mContext, this);
        }
    }

    public interface OnChooseSchoolListener {
        void chooseSchool(String json);
    }

    public interface OnTakePhoneListener {
        void takePhone();
    }
}
