/*
 * Binds ModifyPersonalInfoActivity's views in the ButterKnife style. The constructor looks each id
 * up under a root view, assigns the activity's view fields, and sends clicks on six views to its
 * onClick through debouncing listeners. unbind undoes both and may run only once per instance.
 */
package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.view.FlowLayout;

public class ModifyPersonalInfoActivity_ViewBinding implements Unbinder {
  private ModifyPersonalInfoActivity target;

  private View headImgView;

  private View nameTvView;

  private View birthdayLayoutView;

  private View schoolLayoutView;

  private View gradeLayoutView;

  private View submitView;

  @UiThread
  public ModifyPersonalInfoActivity_ViewBinding(ModifyPersonalInfoActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPersonalInfoActivity_ViewBinding(final ModifyPersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
    headImgView = view;
    // DebouncingOnClickListener drops a rapid second click until the first has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onClick'");
    target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read, with no click handler, are looked up with findRequiredViewAsType.
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    // These layouts only receive clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onClick'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_layout, "method 'onClick'");
    schoolLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_layout, "method 'onClick'");
    gradeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPersonalInfoActivity target = this.target;
    // Clearing target first makes a second call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.birthdayTv = null;
    target.schoolTv = null;
    target.gradeTv = null;
    target.genderTv = null;
    target.flowLayout = null;

    // Removing the listeners drops their reference to the activity.
    headImgView.setOnClickListener(null);
    headImgView = null;
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    schoolLayoutView.setOnClickListener(null);
    schoolLayoutView = null;
    gradeLayoutView.setOnClickListener(null);
    gradeLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
