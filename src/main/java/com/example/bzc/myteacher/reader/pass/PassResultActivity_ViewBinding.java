/*
 * Connects the views of a PassResultActivity to its fields and sends four kinds of click to its
 * single onClick. The constructor looks up each view by id under a root view and stores it in the
 * activity's field. The share button, wrong-answer link, repeat button and back arrow are also
 * kept here and get a debouncing listener that calls target.onClick with the clicked view. unbind
 * undoes this once: it clears the target, nulls every field it set, and removes and drops the four
 * listeners; a second call throws.
 */
package com.example.bzc.myteacher.reader.pass;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class PassResultActivity_ViewBinding implements Unbinder {
  private PassResultActivity target;

  /**
   * Kept only so unbind can detach the click listener; the three view fields below serve the same
   * purpose.
   */
  private View shareBtnView;

  private View lookWrongView;

  private View repeatBtnView;

  private View backArrowView;

  @UiThread
  public PassResultActivity_ViewBinding(PassResultActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassResultActivity_ViewBinding(final PassResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the given field description, if the id is absent or the
    // view is not of the expected class, so the layout must contain every id bound here.
    target.passNameTv = Utils.findRequiredViewAsType(source, R.id.pass_name_tv, "field 'passNameTv'", TextView.class);
    target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_result_tree, "field 'ivTree'", ImageView.class);
    target.resultTitleTv = Utils.findRequiredViewAsType(source, R.id.result_title_tv, "field 'resultTitleTv'", TextView.class);
    target.passStateTv = Utils.findRequiredViewAsType(source, R.id.pass_state_tv, "field 'passStateTv'", TextView.class);
    target.passTipTv = Utils.findRequiredViewAsType(source, R.id.pass_tip_tv, "field 'passTipTv'", TextView.class);
    target.pointTv = Utils.findRequiredViewAsType(source, R.id.acquire_point_tv, "field 'pointTv'", TextView.class);
    target.seedTv = Utils.findRequiredViewAsType(source, R.id.acquire_seed_tv, "field 'seedTv'", TextView.class);
    // The share button is fetched as a plain View first so the same object can be cast into the
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", Button.class);
    shareBtnView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onClick once; all four listeners call the same onClick, which has to tell them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.acquirePointLayout = Utils.findRequiredViewAsType(source, R.id.acquire_point_layout, "field 'acquirePointLayout'", LinearLayout.class);
    target.acquireSeedLayout = Utils.findRequiredViewAsType(source, R.id.acquire_seed_layout, "field 'acquireSeedLayout'", LinearLayout.class);
    target.tvFactoryTip = Utils.findRequiredViewAsType(source, R.id.factory_tip_tv, "field 'tvFactoryTip'", TextView.class);
    target.rightNumTv = Utils.findRequiredViewAsType(source, R.id.right_num, "field 'rightNumTv'", TextView.class);
    target.rightRateTv = Utils.findRequiredViewAsType(source, R.id.right_rate, "field 'rightRateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_wrong, "field 'lookWrongTv' and method 'onClick'");
    target.lookWrongTv = Utils.castView(view, R.id.look_wrong, "field 'lookWrongTv'", TextView.class);
    lookWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeat_btn, "field 'repeatBtn' and method 'onClick'");
    target.repeatBtn = Utils.castView(view, R.id.repeat_btn, "field 'repeatBtn'", Button.class);
    repeatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.repeatTipTv = Utils.findRequiredViewAsType(source, R.id.repeat_tip_tv, "field 'repeatTipTv'", TextView.class);
    // The back arrow has no field in the activity, only a click handler, so backArrowView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    backArrowView = view;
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
    PassResultActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passNameTv = null;
    target.ivTree = null;
    target.resultTitleTv = null;
    target.passStateTv = null;
    target.passTipTv = null;
    target.pointTv = null;
    target.seedTv = null;
    target.shareBtn = null;
    target.acquirePointLayout = null;
    target.acquireSeedLayout = null;
    target.tvFactoryTip = null;
    target.rightNumTv = null;
    target.rightRateTv = null;
    target.lookWrongTv = null;
    target.timeTv = null;
    target.repeatBtn = null;
    target.repeatTipTv = null;

    // The listeners hold the activity through their closures, so removing them stops the views
    // from referencing it.
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    lookWrongView.setOnClickListener(null);
    lookWrongView = null;
    repeatBtnView.setOnClickListener(null);
    repeatBtnView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
