/*
 * Binds MineFragment to its layout. The constructor finds nine views under the source view and
 * stores them in the fragment's fields. It also gives twelve views a click listener: the share
 * text, ten entry rows and the logout button. Every listener calls the fragment's single
 * onClick(View), which tells the views apart by the one it is handed. This object keeps the
 * clickable views only so that unbind can later take their listeners off. unbind ends the binding,
 * and a second call throws.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * Binds MineFragment's profile views under the fragment's root view and routes the
 * entry rows, the share text and the logout button to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null as proof that the binding is
   * already gone.
   */
  private MineFragment target;

  /**
   * These view fields exist only so that unbind can reach the views whose listeners it must
   * remove. The fragment has no field for the rows or the logout button, and shareTvView is the
   * same view as target.tvShare.
   */
  private View memberLayoutView;

  private View myLevelLayoutView;

  private View mineVisitLayoutView;

  private View exchangePointLayoutView;

  private View myPassLayoutView;

  private View mineHelpLayoutView;

  private View pointDetailLayoutView;

  private View mineSettingLayoutView;

  private View mineFeedbackLayoutView;

  private View logoutBtnView;

  private View shareTvView;

  private View myCourseLayoutView;

  /**
   * source must contain every id looked up here. A findRequired call throws when its id is absent,
   * and the quoted text names the field or method in the message, so a layout missing any of these
   * ids cannot be bound.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local, reused for each clickable view: it is found, kept in its field and given a
    // listener before the next lookup overwrites it.
    View view;
    target.headImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'headImg'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'myName'", TextView.class);
    target.myId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'myId'", TextView.class);
    target.myPublishNum = Utils.findRequiredViewAsType(source, R.id.mine_publish_num, "field 'myPublishNum'", TextView.class);
    target.myGrade = Utils.findRequiredViewAsType(source, R.id.mine_grade, "field 'myGrade'", TextView.class);
    target.mySchool = Utils.findRequiredViewAsType(source, R.id.mine_school, "field 'mySchool'", TextView.class);
    target.myStudentsNum = Utils.findRequiredViewAsType(source, R.id.mine_students_num, "field 'myStudentsNum'", TextView.class);
    target.studentsReadWordsNum = Utils.findRequiredViewAsType(source, R.id.mine_read_words_num, "field 'studentsReadWordsNum'", TextView.class);
    // share_tv is both a field and a click target, so it is found once, cast to TextView for
    // tvShare and then given the same listener as the rows.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.share_tv, "field 'tvShare'", TextView.class);
    shareTvView = view;
    // The debouncing listener lets one tap through and drops a second one that follows at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, so all twelve listeners reach the one onClick and it
        // must switch on p0's id.
        target.onClick(p0);
      }
    });
    // The rows below are click targets only; after this constructor they are reachable only
    // through this object's fields.
    view = Utils.findRequiredView(source, R.id.member_layout, "method 'onClick'");
    memberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_level_layout, "method 'onClick'");
    myLevelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_visit_layout, "method 'onClick'");
    mineVisitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_point_layout, "method 'onClick'");
    exchangePointLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pass_layout, "method 'onClick'");
    myPassLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_layout, "method 'onClick'");
    mineHelpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_detail_layout, "method 'onClick'");
    pointDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_layout, "method 'onClick'");
    mineSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback_layout, "method 'onClick'");
    mineFeedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout button uses the same onClick as the rows, so onClick has to handle
    // R.id.logout_btn as well.
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course_layout, "method 'onClick'");
    myCourseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once, after the constructor, when the fragment's views go away; the annotation requires
   * an override to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling below after the field has been
    // cleared.
    MineFragment target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor set on the fragment, so the fragment stops
    // pointing at the views.
    target.headImg = null;
    target.myName = null;
    target.myId = null;
    target.myPublishNum = null;
    target.myGrade = null;
    target.mySchool = null;
    target.myStudentsNum = null;
    target.studentsReadWordsNum = null;
    target.tvShare = null;

    // Each listener is removed before its field is nulled, because the view cannot be reached once
    // the field is null. Each listener also refers to the fragment through target, so removing it
    // drops that link from the view.
    memberLayoutView.setOnClickListener(null);
    memberLayoutView = null;
    myLevelLayoutView.setOnClickListener(null);
    myLevelLayoutView = null;
    mineVisitLayoutView.setOnClickListener(null);
    mineVisitLayoutView = null;
    exchangePointLayoutView.setOnClickListener(null);
    exchangePointLayoutView = null;
    myPassLayoutView.setOnClickListener(null);
    myPassLayoutView = null;
    mineHelpLayoutView.setOnClickListener(null);
    mineHelpLayoutView = null;
    pointDetailLayoutView.setOnClickListener(null);
    pointDetailLayoutView = null;
    mineSettingLayoutView.setOnClickListener(null);
    mineSettingLayoutView = null;
    mineFeedbackLayoutView.setOnClickListener(null);
    mineFeedbackLayoutView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    // The share text's listener is cleared here through shareTvView, because target.tvShare was
    // already nulled above.
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    myCourseLayoutView.setOnClickListener(null);
    myCourseLayoutView = null;
  }
}
