/*
 * Binds ClassDetailActivity's views for Butter Knife. The constructor stores eight views in the
 * activity's fields and gives five views a click listener that forwards to the activity's onClick.
 * It keeps those five views so unbind can detach their listeners. unbind clears every field and
 * listener it set, and may run only once.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * Binds the class header, the task list and its empty view, and routes the five buttons
 * to onClick.
 */
public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as gone.
   */
  private ClassDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the four view fields
   * below.
   */
  private View myTeacherLayoutView;

  private View myClassmateLayoutView;

  private View claasDetailBackArrowView;

  private View classSettingBtnView;

  private View classProblemBtnView;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root view searched. A missing id or a view of the wrong type makes the lookup
   * throw, with the quoted field or method name in the message.
   */
  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    // Reused for each of the five clickable views in turn.
    View view;
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'classNameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.classInfoTv = Utils.findRequiredViewAsType(source, R.id.class_info, "field 'classInfoTv'", TextView.class);
    target.wordNumTv = Utils.findRequiredViewAsType(source, R.id.word_num_tv, "field 'wordNumTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'recyclerView'", RecyclerView.class);
    target.llNoTaskResult = Utils.findRequiredViewAsType(source, R.id.ll_no_task_layout, "field 'llNoTaskResult'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.my_teacher_layout, "method 'onClick'");
    myTeacherLayoutView = view;
    // The debouncing listener lets one tap through and drops a second one that follows at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same method with the tapped view, so it tells them apart by the
        // view it gets.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_classmate_layout, "method 'onClick'");
    myClassmateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.claas_detail_back_arrow, "method 'onClick'");
    claasDetailBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_setting_btn, "method 'onClick'");
    classSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_problem_btn, "method 'onClick'");
    classProblemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Any subclass that overrides this must call super so these bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the activity's fields are nulled.
    ClassDetailActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity loses its references to the bound views.
    target.classImg = null;
    target.classNameTv = null;
    target.messageTv = null;
    target.classInfoTv = null;
    target.wordNumTv = null;
    target.recyclerView = null;
    target.llNoTaskResult = null;
    target.scrollView = null;

    // Each listener is removed before the view reference is dropped, so the view no longer
    // forwards taps to the activity.
    myTeacherLayoutView.setOnClickListener(null);
    myTeacherLayoutView = null;
    myClassmateLayoutView.setOnClickListener(null);
    myClassmateLayoutView = null;
    claasDetailBackArrowView.setOnClickListener(null);
    claasDetailBackArrowView = null;
    classSettingBtnView.setOnClickListener(null);
    classSettingBtnView = null;
    classProblemBtnView.setOnClickListener(null);
    classProblemBtnView = null;
  }
}
