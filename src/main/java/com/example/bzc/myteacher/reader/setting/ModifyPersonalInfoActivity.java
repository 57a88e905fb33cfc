/*
 * Lets the user edit their cached profile (name, avatar, birthday, school, grade and tags) and
 * sends the changes to the server. afterInitView starts background fetches of the grade list and
 * the tag list, fills the screen from the profile JSON kept in shared preferences, and builds the
 * dialogs. Grade names come back through the Handler and tags through runOnUiThread, and each
 * fills a map from name to id. Choices stay in fields and TextViews until submit. Submit uploads
 * the cropped avatar if there is one, then PUTs the profile; on success the returned data replaces
 * the cached profile and the screen closes. The avatar comes from the album or the camera, goes
 * through the system crop intent, and is then shown by showCroppedHead.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpFile;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.AppUtil;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.PictureUtil;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.view.FlowLayout;
import com.example.bzc.myteacher.reader.widget.BottomDialog;
import com.example.bzc.myteacher.reader.widget.LocationDialog;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;
import com.example.bzc.myteacher.reader.widget.SelectPhotoDialog;
import com.example.bzc.myteacher.reader.widget.TimeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements both SelectPhotoDialog listener interfaces so that the dialog can call selectPic and
 * takePhoto back on this activity.
 */
public class ModifyPersonalInfoActivity extends BaseActivity implements SelectPhotoDialog.OnSelectPicListener, SelectPhotoDialog.OnTakePhotoListener {


    /**
     * Request codes for startActivityForResult, matched in onActivityResult. They must differ from
     * each other and from MOD_NAME, or the switch there would take the wrong branch.
     */
    private static final int SELECT_PIC_REQUEST = 101;
    private static final int TAKE_PHOTO_REQUEST = 102;
    private static final int CROP_IMAGE_REQUEST = 103;
    private static final int MOD_NAME = 100;
    /**
     * The Message.what that the Handler acts on; it is posted by getGrade.
     */
    private static final int MSG_GRADE = 1;
    private static final int MSG_IDENTIRY = 2;


    /**
     * The generated ModifyPersonalInfoActivity_ViewBinding assigns these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.head_img)
    public ImageView headImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.birthday_tv)
    public TextView birthdayTv;
    @BindView(R.id.school_tv)
    public TextView schoolTv;
    @BindView(R.id.grade_tv)
    public TextView gradeTv;
    @BindView(R.id.gender_tv)
    public TextView genderTv;

    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;

    private SelectPhotoDialog selectPhotoDialog;
    private TimeDialog timeDialog;
    private LocationDialog locationDialog;
    private BottomDialog gradeDialog;
    /**
     * Opened from the location dialog's take-phone callback.
     */
    PhoneDialog phoneDialog;
    /**
     * The name as loaded, which is passed to ModifyNameActivity. Submit reads the name from nameTv
     * instead.
     */
    private String name;
    private String birthday;
    /**
     * Loaded from the profile in initInfo and replaced only by parseSchool; submit sends them as
     * they are.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private int schoolId = -1;
    /**
     * Set from the cached profile by initInfo; a grade picked on this screen replaces it.
     */
    private int selectedGrade = -1;
    /**
     * Nothing on this screen changes it after initInfo, so submit sends the cached value.
     */
    private int gender;//0:女 1:男
    /**
     * Grade name to id. It is filled on the request callback's thread in getGrade and read when a
     * grade is clicked; a repeated name keeps the last id.
     */
    private HashMap<String, Integer> gradeMap = new HashMap<>();
    /**
     * Tag name to id for the tags that will be submitted. Because it is keyed by name, each name
     * contributes one id.
     */
    private HashMap<String, Integer> selectTags = new HashMap<>();
    /**
     * Every tag the server offers, by name; it is passed to initFlowLayout.
     */
    private HashMap<String, Integer> tagsMap = new HashMap<>();
    /**
     * JSON text of the user's current tags. initFlowLayout looks for "tagName":"<name>" in this
     * text, so only a tag with exactly that name counts.
     */
    private String tags = "";
    /**
     * Path of the file the camera writes to. takePhoto sets it, and the TAKE_PHOTO_REQUEST result
     * reads it.
     */
    private String cameraImgPath = null;
    /**
     * Set only by showCroppedHead. A non-empty value makes submit upload the avatar.
     */
    private String picPath = null;
    /**
     * Output file of the latest crop request. cropImage sets it and showCroppedHead reads it.
     */
    private String crop_path = null;


    /**
     * Built as a field of the activity, so it uses the looper of the thread that creates the
     * activity and handles messages there. getGrade posts here so that the grade dialog is built
     * on that thread.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GRADE) {
                Bundle data = msg.getData();
                List<String> grades = data.getStringArrayList("grades");
                initGradeDialog(grades);
            }
        }
    };


    /**
     * Binding must come after setContentView, because the binding looks views up under the
     * window's decor view.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_modify_personal);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("修改个人信息");
        clickBack();

        // Both results reach the UI thread through a posted message or runnable. When this method
        // runs on the UI thread, initInfo therefore finishes first, and tags and selectTags are
        // set before initFlowLayout reads them.
        getGrade();
        getTeacherTags();

        initInfo();
        initLocationDialog();
        selectPhotoDialog = new SelectPhotoDialog(this);
        timeDialog = new TimeDialog(this, TimeDialog.Type.YEAR_MONTH_DAY);
        phoneDialog = new PhoneDialog(this);
        selectPhotoDialog.setSelectPicListener(ModifyPersonalInfoActivity.this);
        selectPhotoDialog.setTakePhotoListener(ModifyPersonalInfoActivity.this);

    }

    private void initInfo() {
        // Expects a profile stored as JSON under "user_info".
        UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        name = userInfo.getUsername();
        nameTv.setText(userInfo.getUsername());
        birthdayTv.setText(userInfo.getBirthday() == null ? "" : userInfo.getBirthday());
        schoolTv.setText(userInfo.getSchoolValue() == null ? "" : userInfo.getSchoolValue());
        gradeTv.setText(userInfo.getGradeValue() == null ? "" : userInfo.getGradeValue());
        genderTv.setText(userInfo.getGenderValue() == null ? "" : userInfo.getGenderValue());
        // Tags serialized compactly, for example [{"tagId":3,"tagName":"Reading"}], which
        // initFlowLayout searches as text.
        tags = JSON.toJSONString(userInfo.getTags());
        // The user's tags stay selected until the tag list arrives, so a submit before then (or
        // after it failed) keeps them.
        if (userInfo.getTags() != null) {
            for (Object tag : userInfo.getTags()) {
                // Each tag element must be a JSONObject that has both tagName and tagId.
                selectTags.put(((JSONObject) tag).getString("tagName"), ((JSONObject) tag).getInteger("tagId"));
            }
        }

        provinceId = userInfo.getProvinceId();
        cityId = userInfo.getCityId();
        areaId = userInfo.getAreaId();
        schoolId = userInfo.getSchoolId();
        // The id is kept for submit, while the text shown comes from gradeValue.
        selectedGrade = userInfo.getGradeId();
        gender = userInfo.getGender();
        // Replaces the genderValue text set above with a label chosen from the numeric gender.
        if (gender == 0) {
            genderTv.setText("女");
        } else {
            genderTv.setText("男");
        }
    }

    /**
     * The listener captures grades, so a clicked position is read from this same list and mapped
     * back to an id through gradeMap. For example, a tap on position 2 shows grades.get(2) and
     * sets selectedGrade to that name's id.
     */
    private void initGradeDialog(List<String> grades) {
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
                }).build();
    }

    /**
     * A chosen school arrives as JSON text and is handed to parseSchool.
     */
    private void initLocationDialog() {
        locationDialog = new LocationDialog.Builder(ModifyPersonalInfoActivity.this)
                .setTitle("请选择学校")
                .setListener(new LocationDialog.OnChooseSchoolListener() {
                    @Override
                    public void chooseSchool(String schoolJson) {
                        parseSchool(schoolJson);
                    }
                })
                .setTakePhoneListener(new LocationDialog.OnTakePhoneListener() {
                    @Override
                    public void takePhone() {
                        phoneDialog.showDialog();
                    }
                })
                .build();
    }

    /**
     * Adds one checkbox per tag. selectTags ends up holding the checked names with their ids, and
     * any tag of the user's that the list does not offer.
     */
    private void initFlowLayout(HashMap<String,Integer> tags){
        // HashMap iteration order is unspecified, so the checkboxes need not appear in the
        // server's order.
        Iterator<Map.Entry<String, Integer>> iterator = tags.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            // Inflated with the FlowLayout as parent but not attached, so that its layout params
            // apply; it is added explicitly below.
            final View identityLayout = LayoutInflater.from(ModifyPersonalInfoActivity.this).inflate(R.layout.item_teacher_identity, flowLayout, false);
            CheckBox checkBox = identityLayout.findViewById(R.id.identity);
            checkBox.setText(entry.getKey());
            // pre-check tags the user already has
            if(this.tags.contains("\"tagName\":" + JSON.toJSONString(entry.getKey()))){
                checkBox.setChecked(true);
                // Replaces an entry that initInfo added for the same name with the id from the
                // offered list.
                selectTags.put(entry.getKey(),entry.getValue());
            }
            // The listener is attached after setChecked, so the pre-check above does not fire it.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        selectTags.put(entry.getKey(),entry.getValue());
                    }else{
                        selectTags.remove(entry.getKey());
                    }
                }
            });
            flowLayout.addView(identityLayout);
        }

    }

    /**
     * schoolJson is JSON text holding schoolName, provinceId, cityId, areaId and schoolId. Each id
     * is unboxed into an int field, so all four must be present.
     */
    private void parseSchool(String schoolJson) {
        JSONObject jsonObject = JSON.parseObject(schoolJson);
        schoolTv.setText(jsonObject.getString("schoolName"));
        provinceId = jsonObject.getInteger("provinceId");
        cityId = jsonObject.getInteger("cityId");
        areaId = jsonObject.getInteger("areaId");
        schoolId = jsonObject.getInteger("schoolId");
    }


    @OnClick({
            R.id.school_layout,
            R.id.submit,
            R.id.birthday_layout,
            R.id.name_tv,
            R.id.grade_layout,
            R.id.head_img
    })
    public void onClick(View view) {
        // Every id listed in @OnClick is handled here.
        switch (view.getId()) {
            case R.id.name_tv:
                Intent intent = new Intent(ModifyPersonalInfoActivity.this, ModifyNameActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, MOD_NAME);
                break;
            case R.id.head_img:
                selectPhotoDialog.showDialog();
                break;
            case R.id.school_layout:
                locationDialog.showDiloag();
                break;
            case R.id.birthday_layout:
                showBirthDialog();
                break;
            case R.id.grade_layout:
                // The dialog exists only once the grade list has arrived.
                if (gradeDialog != null) {
                    gradeDialog.showDialog();
                }
                break;
            case R.id.submit:
                // These two background requests are not ordered with each other. A successful
                // profile PUT finishes the activity whatever the state of the avatar upload.
                updateUserImg();
                updateUserInfo();

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MOD_NAME:
                    String newName = data.getStringExtra("name");
                    // An empty name leaves the current text in place.
                    if (!TextUtils.isEmpty(newName)){
                        nameTv.setText(newName);
                    }
                    break;
                case SELECT_PIC_REQUEST:
                    // The album returns the chosen image's Uri in the result intent.
                    Uri wholeImgUri = data.getData();
                    cropImage(wholeImgUri);
                    break;
                case TAKE_PHOTO_REQUEST:
                    // The camera returns no Uri, so the path saved in takePhoto is turned into
                    // one.
                    cropImage(Util.getUriByPath(this, cameraImgPath));
                    break;
                case CROP_IMAGE_REQUEST:
                    // Some crop apps only write the output file and return no data intent.
                    Uri cropImgUri = data == null ? null : data.getData();
                    // showCroppedHead displays the file at crop_path.
                    showCroppedHead(cropImgUri);
                    break;
            }
        }
    }


    /**
     * The listener is set again on each open, and the dialog starts at the current date.
     */
    private void showBirthDialog() {
        timeDialog.setOnTimeSelectListener(new TimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimeDialog dialog, Date date) {
                timeDialog.dismiss();
                // A future date shows a toast and keeps the previous birthday text.
                if (Util.futureDate(date)) {
                    Toast.makeText(SoftApplication.getInstance(), "请选择合适的日期", Toast.LENGTH_SHORT).show();
                } else {
                    // This text is what submit sends as the birthday.
                    birthdayTv.setText(Util.dateFormat(date, "yyyy-MM-dd"));
                }

            }
        });
        timeDialog.show(new Date());
    }

    @Override
    public void selectPic() {
        selectPhotoDialog.dismiss();
        fromAlbum();
    }

    @Override
    public void takePhoto() {
        selectPhotoDialog.dismiss();
        // Builds a timestamped file under Contance.EXTRA_PIC_PATH, such as 1700000000000.jpg, and
        // asks the camera app to write into it.
        File file = null;
        try {
            File mediaStorageDir = new File(Contance.EXTRA_PIC_PATH);
            if (!mediaStorageDir.exists()) {
                // If the folder cannot be created, the method returns without opening the camera.
                if (!mediaStorageDir.mkdirs()) {
                    return;
                }
            }
            String mImageName = System.currentTimeMillis() + ".jpg";
            file = new File(mediaStorageDir.getPath() + File.separator + mImageName);
            cameraImgPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri resultUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resultUri = FileProvider.getUriForFile(this, AppUtil.getPackageName() + ".fileProvider", file);
        } else {
            resultUri = Uri.fromFile(file);

        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, resultUri);
        // Lets the camera app write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO_REQUEST);
    }

    private void fromAlbum() {
        Intent intent = null;
        // When AppUtil.isMIUI() returns true, the media store pick intent is used.
        if (AppUtil.isMIUI()) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, SELECT_PIC_REQUEST);
        } else {

            intent = new Intent();
            // Before KitKat GET_CONTENT is used; from KitKat on, OPEN_DOCUMENT with
            // CATEGORY_OPENABLE limits results to documents that can be opened as streams.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");

            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            }
            startActivityForResult(intent, SELECT_PIC_REQUEST);
        }



    }

    /**
     * Sends the image to the crop action with a 1:1 aspect and 300 by 300 output. The crop app
     * writes to the file given by EXTRA_OUTPUT.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);

        // The output goes to crop_<millis>.jpg in the same folder.
        File mediaStorageDir = new File(Contance.EXTRA_PIC_PATH);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                // If the folder cannot be created, no crop starts and crop_path keeps its previous
                // value.
                return;
            }
        }
        String mImageName = System.currentTimeMillis() + ".jpg";
        File file = new File(mediaStorageDir.getPath() + File.separator + "crop_" + mImageName);
        crop_path = file.getAbsolutePath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // setFlags replaces any flags with read permission, so the crop app can read the source
        // Uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
        startActivityForResult(intent, CROP_IMAGE_REQUEST);
    }


    private void showCroppedHead(Uri uri) {
        // Copying crop_path into picPath marks the avatar for upload on submit.
        picPath = crop_path;
        try {
            if (TextUtils.isEmpty(picPath)) {
                Toast.makeText(getApplicationContext(), "获取图片失败！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Glide loads the file with a circle crop into the head image. Any exception from the
            // load is caught and ignored, which leaves the old image in place.
            Glide.with(this).load(picPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);

        } catch (Exception e) {
        }
    }

    private void getGrade(){
        // The request runs on the ThreadUtil pool. Only a response with code 0 and a data array
        // builds the grade dialog.
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl("https://api.reading-service.example/v1/grade").build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("grade===",result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // The response must contain "code", since the Integer is unboxed for the
                        // comparison.
                        if(jsonObject.getInteger("code")==0){
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if(jsonArray!=null) {
                                ArrayList<String> grades = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject gradeJson = jsonArray.getJSONObject(i);
                                    gradeMap.put(gradeJson.getString("name"), gradeJson.getInteger("id"));
                                    grades.add(gradeJson.getString("name"));
                                }
                                // Only the names travel in the message; the ids have already been
                                // written into gradeMap.
                                Message msg = new Message();
                                msg.what = MSG_GRADE;
                                Bundle data = new Bundle();
                                data.putStringArrayList("grades", grades);
                                msg.setData(data);
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        System.out.println("grade failed");
                        showFailed();

                    }
                });
            }
        });

    }

    private void getTeacherTags(){
        // Parsing and view work happen inside runOnUiThread, because initFlowLayout inflates and
        // adds views.
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl("https://api.reading-service.example/v1/tags").build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        Log.i("教师标签===",result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                if(jsonObject.getInteger("code")==0){
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if(jsonArray!=null){
                                        for(int i=0;i<jsonArray.size();i++) {
                                            JSONObject tagJson = jsonArray.getJSONObject(i);
                                            tagsMap.put(tagJson.getString("tagName"), tagJson.getInteger("tagId"));
                                        }
                                        // Runs once for each successful response and adds one
                                        // checkbox per entry in tagsMap.
                                        initFlowLayout(tagsMap);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        System.out.println("tag failed");
                        showFailed();
                    }
                });
            }
        });

    }

    /**
     * Returns at once when no crop has been shown on this screen.
     */
    private void updateUserImg(){
        if(TextUtils.isEmpty(picPath)) return;
        // Runs on the calling thread before the upload is queued.
        PictureUtil.compress(picPath);
        Map<String,Object> map = new HashMap<>();
        // The file is sent in the form part named multipartFile.
        map.put("multipartFile",new File(picPath));
        final HttpFile request = new HttpFile.Builder().setUrl("https://api.reading-service.example/v1/user/avatar").setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.upload(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // A non-zero code shows the server's message; success shows
                                // nothing.
                                if(jsonObject.getInteger("code")!=0) {
                                    Toast.makeText(ModifyPersonalInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String msg) {
                        showFailed();
                    }
                });
            }
        });

    }
    private void updateUserInfo(){
        // Tag ids are taken from selectTags values in HashMap order.
        List<Integer> selectTagIds = new ArrayList<Integer>();
        Iterator<Map.Entry<String, Integer>> iterator = selectTags.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Integer> entry = iterator.next();
            selectTagIds.add(entry.getValue());
        }
        Map<String,Object> map = new HashMap<>();
        map.put("areaId",areaId);
        // The name and birthday are read from the TextViews, so they carry exactly what the screen
        // shows. The other values come from fields.
        map.put("birhday",birthdayTv.getText().toString());
        map.put("cityId",cityId);
        map.put("gender",gender);
        map.put("gradeId",selectedGrade);
        map.put("name",nameTv.getText().toString());
        map.put("provinceId",provinceId);
        map.put("schoolId",schoolId);
        map.put("tagIds",selectTagIds);
        final HttpRequest request = new HttpRequest.Builder().setUrl("https://api.reading-service.example/v1/user").setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.put(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if(jsonObject.getInteger("code")==0){
                                    // Replaces the cached profile with the returned data object,
                                    // so the next initInfo shows the new values. Then the screen
                                    // closes.
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", jsonObject.getJSONObject("data").toJSONString());

                                    finish();
                                }else {
                                    Toast.makeText(ModifyPersonalInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        showFailed();
                    }
                });
            }
        });
    }




}
