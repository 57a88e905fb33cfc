/*
 * Shows one class's detail screen: header facts, the class's reading tasks and each task's
 * per-book progress, plus navigation and a leave-class flow. On every start it fetches the class
 * record and the task list by classId on ThreadUtil's worker, then applies the parsed JSON on the
 * main thread. Each handler acts on a response only when its code field is 0. TaskAdapter renders
 * the shared jobs list, and each row's nested grid uses the ProcessAdapter at the same index in
 * itemAdapters, filled lazily by loadJobDetail the first time a row is expanded. Leaving the class
 * goes from ManageClassDialog through signOut to a confirmation dialog and then to signOutClass.
 */
package com.example.bzc.myteacher.reader.classes;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.component.SimpleComponent;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.model.JobDetialVo;
import com.example.bzc.myteacher.reader.model.JobVo;
import com.example.bzc.myteacher.reader.task.collapsing.CollapsingActivity;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.example.bzc.myteacher.reader.widget.ManageClassDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as ManageClassDialog's sign-out listener in initManageDialog, so the dialog's
 * sign-out choice arrives at signOut below.
 */
public class ClassDetailActivity extends BaseActivity implements ManageClassDialog.OnSignOutListener {
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.class_name)
    TextView classNameTv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.class_info)
    TextView classInfoTv;
    @BindView(R.id.word_num_tv)
    TextView wordNumTv;
    @BindView(R.id.task_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_task_layout)
    LinearLayout llNoTaskResult;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Read once from the launching intent's classId extra, defaulting to 0 when it is absent;
     * every request URL and the extras for the teacher and classmate screens use it.
     */
    private int classId;
    TaskAdapter adapter;
    /**
     * The same list object is handed to TaskAdapter, so loadTaskList refills it in place and
     * notifies the adapter instead of swapping lists.
     */
    List<JobVo> jobs=new ArrayList<>();
    /**
     * Parallel to jobs: entry i is the ProcessAdapter built over jobs.get(i)'s detail list.
     * loadTaskList rebuilds both from one parsed array so their indexes line up.
     */
    List<ProcessAdapter> itemAdapters =new ArrayList<>();

    ManageClassDialog manageClassDialog;
    CustomDialog customDialog;


    /**
     * Null until loadClassInfo receives a code 0 response; read by the classmates shortcut, the
     * header and the task screen launch.
     */
    private ClassVo classInfo;

    @Override
    public void init() {
        setContentView(R.layout.activity_class_detail);
        // ButterKnife fills the @BindView fields here, and afterInitView's initTaskList relies on
        // recyclerView already being bound.
        ButterKnife.bind(this);

    }

    @Override
    public void afterInitView() {

        classId=getIntent().getIntExtra("classId", 0);

        // Adapter and dialogs are built once here, while the network loads are left to onStart so
        // they repeat each time the screen becomes visible again.
        initTaskList();
        initManageDialog();
        iniCustomDialog();


    }

    @Override
    protected void onStart() {
        super.onStart();

        // The two requests are independent and may finish in either order; the header and the task
        // list touch separate views.
        loadClassInfo();
        loadTaskList();

    }

    private void initManageDialog(){
         manageClassDialog = new ManageClassDialog(this);
        manageClassDialog.setListener(this);
    }

    private void iniCustomDialog(){

        // Built once and reused. Cancel only dismisses it, while OK dismisses it and then calls
        // signOutClass, the single caller of the exit request.
        customDialog = new CustomDialog.Builder(this)
                .setTitle("退出班级")
                .setContent("确认退出该班级")
                .setNegativeStr("取消")
                .setPositiveStr("确定")
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }
                })
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        customDialog.dismiss();
                        signOutClass();
                    }
                })
                .build();
    }

    /**
     * Requires a non-null classInfo and is called only from loadClassInfo after a successful
     * parse. Glide draws the icon with 6-pixel rounded corners, and an empty announcement hides
     * the message line instead of leaving a blank gap.
     */
    private void initClassInfo(){
        Glide.with(this)
                .load(classInfo.getClassIcon())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(6)))
                .into(classImg);
        classNameTv.setText(classInfo.getClassName());

        if (TextUtils.isEmpty(classInfo.getAnnounce())){
            messageTv.setVisibility(View.GONE);
        }else {
            messageTv.setVisibility(View.VISIBLE);
            messageTv.setText(classInfo.getAnnounce());
        }

        // With id 12 and 30 students this reads 班号: 12   学生: 30人.
        classInfoTv.setText("班号: "+classInfo.getId()+"   学生: "+classInfo.getStudentCount()+ "人");

        wordNumTv.setText("人均阅读字数: "+classInfo.getAvgReadWordsText()+"万字");


    }

    private void initTaskList(){

        // Vertical list whose rows each host their own grid; the adapter starts on the empty jobs
        // list and is filled later by loadTaskList.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskAdapter(jobs);
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.my_teacher_layout, R.id.my_classmate_layout, R.id.claas_detail_back_arrow,R.id.class_setting_btn,
    R.id.class_problem_btn})
    public void onClick(View view){

        // Every id in the @OnClick list needs a case here; an id added there without a case falls
        // into default and does nothing.
        switch (view.getId()){
            case R.id.my_teacher_layout:
                Intent intent1 = new Intent(this,TeacherInfoActivity.class);
                // TeacherInfoActivity needs only the id, while the classmates screen also gets the
                // student count from classInfo.
                intent1.putExtra("classId",classId);
                startActivity(intent1);
                break;

            case R.id.my_classmate_layout:
                Intent intent2 = new Intent(this,ClassStudentsActivity.class);
                // This reads classInfo, so the tap does nothing until loadClassInfo has succeeded.
                if (classInfo == null) break;
                intent2.putExtra("studentNum",classInfo.getStudentCount());
                intent2.putExtra("classId",classId);
                startActivity(intent2);
                break;

            case R.id.claas_detail_back_arrow:
                finish();
                break;

            case R.id.class_setting_btn://管理班级
                // The user's sign-out choice in this dialog comes back through signOut.
                manageClassDialog.showDialog();
                break;

            case R.id.class_problem_btn://常见问题
                Intent intent3 = new Intent(ClassDetailActivity.this, WebViewActivity.class);
                intent3.putExtra("url", "https://m.reader.example/#/aboutStudentClass");
                intent3.putExtra("title", "常见问题");
                startActivity(intent3);
                break;

            default:
                break;

        }

    }

    /**
     * Fetches the class record, parses data into a ClassVo on the main thread and refreshes the
     * header; each later call overwrites classInfo with the newer record.
     */
    private void loadClassInfo() {

        String url = "https://api.reader.example/v1/class/" + classId;

        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .build();
        // The request runs on ThreadUtil's worker. The callback's thread is not assumed, so all
        // view work is posted with runOnUiThread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("班级详情---" + result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = JSON.parseObject(result);

                                // The server's "code" field decides success, and 0 means OK. Any
                                // other code shows the server's message. Transport failures reach
                                // onFailed, which leaves the screen unchanged and says so.
                                if (jsonObject.getInteger("code") == 0) {
                                    // Re-serialising the data object and parsing it as ClassVo
                                    // maps its fields onto the model; a null result leaves the
                                    // header as it was.
                                    classInfo = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(), ClassVo.class);

                                    if (classInfo!= null){
                                        initClassInfo();


                                    }

                                } else {
                                    Toast.makeText(ClassDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }


                            }
                        });


                    }

                    @Override
                    public void onFailed(String e) {
                        showFailed();
                    }


                });
            }
        });


    }

    /**
     * Posts to the class's exit path with no body set here. On code 0 it shows a success toast and
     * finishes this screen; otherwise the server's message is shown and the screen stays open.
     */
    private void signOutClass(){

        String url = "https://api.reader.example/v1/class/" + classId + "/exit";

        HttpRequest request= new HttpRequest.Builder()
                .setUrl(url)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("退出班级--"+result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject= JSON.parseObject(result);

                                if (jsonObject.getInteger("code")==0){
                                    Toast.makeText(ClassDetailActivity.this, "退出班级成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }else {
                                    Toast.makeText(ClassDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }

                    @Override
                    public void onFailed(String e) {
                        showFailed();
                    }
                });
            }
        });

    }

    /**
     * Fetches the class's jobs, whose array sits at data.data. A missing array swaps the scroll
     * area for the empty-task layout, while an array that is present, even an empty one, shows the
     * list.
     */
    private void loadTaskList() {

        String url = "https://api.reader.example/v1/class/" + classId + "/jobs";

        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("任务列表---" + result);

                        // The response is parsed here on the callback's thread, before the hop to
                        // the main thread; only the view updates wait for runOnUiThread.
                        JSONObject jsonObject = JSON.parseObject(result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (jsonObject.getInteger("code") == 0) {
                                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("data");

                                    if (array == null) {
                                        scrollView.setVisibility(View.GONE);
                                        llNoTaskResult.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    scrollView.setVisibility(View.VISIBLE);
                                    llNoTaskResult.setVisibility(View.GONE);
                                    List<JobVo> jobVos = JSON.parseArray(array.toJSONString(), JobVo.class);

                                    if (jobVos != null) {
                                        // itemAdapters is rebuilt before jobs is replaced and the
                                        // adapter notified, so each rebound row finds its
                                        // ProcessAdapter. With three jobs, entries 0 to 2 of both
                                        // lists come from the same JobVo.
                                        itemAdapters.clear();
                                        for (JobVo jobVo : jobVos) {

                                            itemAdapters.add(new ProcessAdapter(jobVo.getDetialVos()));
                                        }

                                        jobs.clear();
                                        jobs.addAll(jobVos);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // The toast uses the application context rather than the
                                    // activity.
                                    Toast.makeText(SoftApplication.getInstance(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String e) {
                        showFailed();
                    }
                });

            }
        });


    }

    /**
     * Loads the per-student book progress for the job at position and appends it to that job's
     * detail list. The grid shows the new rows only if getDetialVos returns the list its
     * ProcessAdapter was built with, because the append goes through the JobVo while the notify
     * goes to itemAdapters.get(position).
     */
    private void loadJobDetail(int position) {

        // position indexes jobs as it stood when the row was bound, and the job id is read before
        // the request starts.
        String url = "https://api.reader.example/v1/class/job/" + jobs.get(position).getJobId() + "/student/details";

        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {

                        System.out.println("任务详情" + result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = JSON.parseObject(result);

                                if (jsonObject.getInteger("code") == 0) {

                                    // Here the array is data itself, unlike the task list's nested
                                    // data.data.
                                    JSONArray array = jsonObject.getJSONArray("data");

                                    List<JobDetialVo> detialVos = JSON.parseArray(array.toJSONString(), JobDetialVo.class);
                                    if (detialVos != null) {
                                        // addAll appends, so the list holds one set of details
                                        // because the expand handler requests only while it is
                                        // empty.
                                        jobs.get(position).getDetialVos().addAll(detialVos);
                                        itemAdapters.get(position).notifyDataSetChanged();
                                    }

                                } else {
                                    Toast.makeText(SoftApplication.getInstance(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String e) {
                        System.out.println("任务详情失败");
                        // On failure the detail list stays empty, so the next expand of this row
                        // asks again.
                        showFailed();
                    }
                });

            }
        });


    }

    /**
     * The manage dialog is closed before the confirmation opens, so only one dialog is on screen
     * at a time.
     */
    @Override
    public void signOut() {
        manageClassDialog.dismiss();
        customDialog.showDialog();
    }

    /**
     * Binds each JobVo to a task row with an expandable grid of book progress. The expanded flag
     * lives on the JobVo, so it outlives holder reuse.
     */
    class TaskAdapter extends RecyclerView.Adapter {
        List<JobVo> jobVos;

        public TaskAdapter(List<JobVo> jobVos) {
            this.jobVos = jobVos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_layout, parent, false);
            return new TaskHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The guide depends on a stored flag: showGuide1 sets class_detail_guide to true as
            // soon as it shows, so later binds of row 0 skip it. Only the first row anchors the
            // guide.
            boolean haveShowGuide1= SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "class_detail_guide");

            if (position==0&&! haveShowGuide1) {

                ((TaskHolder) holder).extendTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted so the guide measures extendTv after the row has been laid out
                        // rather than during binding.
                        showGuide1(((TaskHolder) holder).extendTv, ((TaskHolder) holder).taskLookTv);
                    }
                });

            }

            ((TaskHolder) holder).taskIndexTv.setText("班级第" + jobVos.get(position).getClassJobIndex() + "个任务");
            // Statuses 0 to 3 map to not started, in progress, ended and completed; other values
            // set no label.
            if (jobVos.get(position).getStatus() == 0) {
                ((TaskHolder) holder).taskStateTv.setText("（未开始）");
            } else if (jobVos.get(position).getStatus() == 1) {
                ((TaskHolder) holder).taskStateTv.setText("（进行中）");
            } else if (jobVos.get(position).getStatus() == 2) {
                ((TaskHolder) holder).taskStateTv.setText("（已结束）");
            } else if (jobVos.get(position).getStatus() == 3) {
                ((TaskHolder) holder).taskStateTv.setText("（已完成）");
            }


            // Both ends must be non-empty, otherwise the row shows "--". Each is cut at its first
            // 'T', so a value shaped like dayThh:mm:ss shows only its day part, and the two are
            // joined by 至.
            if (TextUtils.isEmpty(jobVos.get(position).getScheduleStartTime())
                    || TextUtils.isEmpty(jobVos.get(position).getScheduleEndTime())) {
                ((TaskHolder) holder).taskTimeTv.setText("--");
            } else
                ((TaskHolder) holder).taskTimeTv.setText(jobVos.get(position).getScheduleStartTime().split("T")[0]
                        + " 至 " + jobVos.get(position).getScheduleEndTime().split("T")[0]);


            ((TaskHolder) holder).taskTitleTv.setText(jobVos.get(position).getTitle());
            ((TaskHolder) holder).taskDesTv.setText(TextUtils.isEmpty(jobVos.get(position).getDescription())
                    ? "--" : jobVos.get(position).getDescription());

            ((TaskHolder) holder).taskProcessTv.setText("完成 " + jobVos.get(position).getProgressPercentage());

            ((TaskHolder) holder).taskBookNumTv.setText("共读书籍 （" + jobVos.get(position).getBookCount() + "本） ");

            // The row shows its own job's expanded flag, whichever holder showed what before.
            boolean extend = jobVos.get(position).getExtend();
            ((TaskHolder) holder).extendTv.setText(extend ? "点击收起" : "点击展开");
            ((TaskHolder) holder).taskBookNumTv.setVisibility(extend ? View.VISIBLE : View.GONE);
            ((TaskHolder) holder).itemRecycle.setVisibility(extend ? View.VISIBLE : View.GONE);
            ((TaskHolder) holder).extendImg.setRotation(extend ? 180f : 0f);

            ((TaskHolder) holder).taskLookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the task screen with the job id, the JobVo itself and whatever
                    // classInfo holds at the moment of the tap.
                    Intent intent = new Intent(ClassDetailActivity.this, CollapsingActivity.class);
                    intent.putExtra("jobId", jobVos.get(position).getJobId());
                    intent.putExtra("jobVo", jobVos.get(position));
                    intent.putExtra("classInfo", classInfo);
                    startActivity(intent);
                }
            });

            ((TaskHolder) holder).itemRecycle.setAdapter(itemAdapters.get(position));

            ((TaskHolder) holder).extendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Collapsing hides the book count and the grid, rotates the arrow back to 0
                    // degrees over 500 ms, then clears the flag so a rebind keeps the row closed.
                    if (jobVos.get(position).getExtend()) {

                        ((TaskHolder) holder).extendTv.setText("点击展开");
                        ((TaskHolder) holder).taskBookNumTv.setVisibility(View.GONE);
                        ((TaskHolder) holder).itemRecycle.setVisibility(View.GONE);

                        ObjectAnimator animator = ObjectAnimator.ofFloat(((TaskHolder) holder).extendImg, "rotation", 0f);
                        animator.setDuration(500);
                        animator.start();

                        jobVos.get(position).setExtend(false);


                    } else {

                        // Details are fetched only while the job's list is empty; once filled,
                        // later expands reuse them without another request.
                        if (jobVos.get(position).getDetialVos().size() == 0) {
                            loadJobDetail(position);
                        }

                        ((TaskHolder) holder).extendTv.setText("点击收起");
                        ((TaskHolder) holder).taskBookNumTv.setVisibility(View.VISIBLE);
                        ((TaskHolder) holder).itemRecycle.setVisibility(View.VISIBLE);

                        // Rotates to 180 degrees, the same angle the bind applies to an expanded
                        // row without animation, so animated and rebound rows agree.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(((TaskHolder) holder).extendImg, "rotation", 180f);
                        animator.setDuration(500);
                        animator.start();


                        jobVos.get(position).setExtend(true);
                    }


                }
            });



        }

        @Override
        public int getItemCount() {
            return jobVos.size();
        }

        /**
         * First guide step: highlights the expand text under a dimmed overlay with an image hint,
         * and dismissing it chains to showGuide2 on the view-task button passed in.
         */
        private void showGuide1(View baseView,final View show2View) {


            SimpleComponent component = new SimpleComponent();
            component.setAnchor(4);
            component.setFitPosition(16);
            component.setyOffset(10);
            // dip2px converts the offset to pixels, so the hint sits the same physical distance
            // away on any screen density.
            component.setxOffset(-DensityUtil.dip2px(SoftApplication.getInstance(), 80));
            component.setImageRes(R.mipmap.bg_extend_guide);

            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(baseView)
                    .setAlpha(150)
                    .setHighTargetCorner(DensityUtil.dip2px(SoftApplication.getInstance(), 15));
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    showGuide2(show2View);
                }
            });

            builder.addComponent(component);
            builder.createGuide().show(ClassDetailActivity.this);

            SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), "class_detail_guide", true);

        }

        /**
         * Second and last step, anchored to the view-task button; its dismiss does nothing more.
         * It writes the same flag again, which showGuide1 has already set to true.
         */
        private void showGuide2(View baseView) {

            SimpleComponent component = new SimpleComponent();
            component.setAnchor(2);
            component.setFitPosition(16);
            component.setyOffset(-10);
            component.setxOffset(-DensityUtil.dip2px(SoftApplication.getInstance(), 40));
            component.setImageRes(R.mipmap.bg_rank_guide);

            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(baseView)
                    .setAlpha(150)
                    .setHighTargetCorner(DensityUtil.dip2px(SoftApplication.getInstance(), 22));
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {

                }
            });

            builder.addComponent(component);
            builder.createGuide().show(ClassDetailActivity.this);

            SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), "class_detail_guide", true);

        }

    }

    /**
     * Looks up each row view once per holder so binding does no view searches.
     */
    class TaskHolder extends RecyclerView.ViewHolder {

        private TextView taskIndexTv;

        private TextView taskStateTv;

        private TextView taskTitleTv;

        private TextView taskTimeTv;

        private TextView taskDesTv;

        private TextView taskProcessTv;

        private TextView taskLookTv;

        private TextView extendTv;

        private ImageView extendImg;

        private TextView taskBookNumTv;

        private RecyclerView itemRecycle;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            taskIndexTv = itemView.findViewById(R.id.task_id_tv);
            taskStateTv = itemView.findViewById(R.id.task_state_tv);
            taskTitleTv = itemView.findViewById(R.id.task_title_tv);
            taskTimeTv = itemView.findViewById(R.id.task_time_tv);
            taskDesTv = itemView.findViewById(R.id.task_book_des_tv);
            taskProcessTv = itemView.findViewById(R.id.task_process_tv);
            taskLookTv = itemView.findViewById(R.id.task_look);
            extendTv = itemView.findViewById(R.id.click_extend_tv);
            extendImg = itemView.findViewById(R.id.arrow);
            taskBookNumTv = itemView.findViewById(R.id.task_book_num_title_tv);
            itemRecycle = itemView.findViewById(R.id.item_task_recycler);
            // Each holder needs its own GridLayoutManager, since a LayoutManager can be attached
            // to only one RecyclerView; books appear three per row.
            itemRecycle.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        }
    }

    /**
     * Adapts one job's detail list to the book grid. It keeps the list reference it was given, so
     * appends to that list show up after a notify.
     */
    class ProcessAdapter extends RecyclerView.Adapter {

        private List<JobDetialVo> detialVos;

        public ProcessAdapter(List<JobDetialVo> detialVos) {
            this.detialVos = detialVos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_process_layout, parent, false);

            return new ProcessHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // Rows whose detail has no book are cleared of what a reused holder showed before.
            if (detialVos.get(position).getBook() == null) {
                ((ProcessHolder) holder).bookName.setText("");
                Glide.with(ClassDetailActivity.this).clear(((ProcessHolder) holder).bookCover);
                ((ProcessHolder) holder).progressBar.setProgress(0);
                ((ProcessHolder) holder).progressLayout.setOnClickListener(null);
                return;
            }

            ((ProcessHolder) holder).bookName.setText(detialVos.get(position).getBook().getBookName());

            // Covers load untransformed. The progress below is getProcess scaled by 100 and
            // truncated by the int cast, so 0.756 shows as 75.
            Glide.with(ClassDetailActivity.this)
                    .load(detialVos.get(position).getBook().getCoverUrl())
                    .into(((ProcessHolder) holder).bookCover);

            ((ProcessHolder) holder).progressBar.setProgress((int) (detialVos.get(position).getProcess() * 100));

            ((ProcessHolder) holder).progressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the book's info screen by the detail's bookId rather than by its
                    // nested book object.
                    Intent intent = new Intent(ClassDetailActivity.this, BookInfoActivity.class);
                    intent.putExtra("bookId", detialVos.get(position).getBookId());
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            return detialVos.size();
        }
    }

    /**
     * progressLayout is the tap target for the whole cell, and the null-book branch clears its
     * listener.
     */
    class ProcessHolder extends RecyclerView.ViewHolder {

        private ImageView bookCover;
        private TextView bookName;
        private ProgressBar progressBar;

        private LinearLayout progressLayout;

        public ProcessHolder(@NonNull View itemView) {
            super(itemView);
            bookCover = itemView.findViewById(R.id.task_item_book_cover_img);
            bookName = itemView.findViewById(R.id.task_item_book_name);
            progressBar = itemView.findViewById(R.id.task_item_book_process);
            progressLayout= itemView.findViewById(R.id.task_process_layout);
        }
    }


}
