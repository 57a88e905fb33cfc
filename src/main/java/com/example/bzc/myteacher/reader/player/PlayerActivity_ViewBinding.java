/*
 * Binds PlayerActivity's annotated fields to views under a root view and sends clicks on three of
 * those views to the activity's onClick. The constructor looks up each id, casts the view to the
 * field's type, and stores it on the target; the clickable views are also kept here. unbind first
 * releases the target, then nulls every bound field and removes the three click listeners, so a
 * second call throws.
 */
package com.example.bzc.myteacher.reader.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.player.view.VideoPlayer;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this as its already-cleared check.
   */
  private PlayerActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View messageLayoutClick;
  private View exchangeTvClick;
  private View passTvClick;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity layout.
   */
  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name goes into that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
    target.courseContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'courseContentTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // message_layout serves as both a field and a click source, so it is looked up once, then cast
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onClick'");
    target.messageLayout = Utils.castView(view, R.id.message_layout, "field 'messageLayout'", FrameLayout.class);
    messageLayoutClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, then forwards the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headImg = Utils.findRequiredViewAsType(source, R.id.teacher_head_img, "field 'headImg'", ImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.teacherContentTv = Utils.findRequiredViewAsType(source, R.id.teacher_content_tv, "field 'teacherContentTv'", TextView.class);
    target.saleLayout = Utils.findRequiredViewAsType(source, R.id.sale_layout, "field 'saleLayout'", LinearLayout.class);
    target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price_tv, "field 'realPriceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'pointLayout'", LinearLayout.class);
    target.pointTv = Utils.findRequiredViewAsType(source, R.id.point_tv, "field 'pointTv'", TextView.class);
    target.remainCourseTv = Utils.findRequiredViewAsType(source, R.id.remain_course_tv, "field 'remainCourseTv'", TextView.class);
    target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchangeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exchange_tv, "field 'exchangeTv' and method 'onClick'");
    target.exchangeTv = Utils.castView(view, R.id.exchange_tv, "field 'exchangeTv'", TextView.class);
    exchangeTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.catalog_recycle, "field 'recyclerView'", RecyclerView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.teacher_info_layout, "field 'infoLayout'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.course_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.categoryRadio = Utils.findRequiredViewAsType(source, R.id.course_category_radio, "field 'categoryRadio'", RadioButton.class);
    target.infoRadio = Utils.findRequiredViewAsType(source, R.id.teacher_info_radio, "field 'infoRadio'", RadioButton.class);
    // pass_tv has no field and is bound only for its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.pass_tv, "method 'onClick'");
    passTvClick = view;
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
    // The target is copied and the field cleared before anything else, so a repeated unbind fails
    // at the null check.
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.courseNameTv = null;
    target.courseContentTv = null;
    target.line = null;
    target.messageLayout = null;
    target.headImg = null;
    target.teacherNameTv = null;
    target.teacherContentTv = null;
    target.saleLayout = null;
    target.realPriceTv = null;
    target.originalPriceTv = null;
    target.pointLayout = null;
    target.pointTv = null;
    target.remainCourseTv = null;
    target.exchangeLayout = null;
    target.exchangeTv = null;
    target.recyclerView = null;
    target.infoLayout = null;
    target.radioGroup = null;
    target.categoryRadio = null;
    target.infoRadio = null;

    // Removing the listeners stops these views from calling back into a released activity.
    messageLayoutClick.setOnClickListener(null);
    messageLayoutClick = null;
    exchangeTvClick.setOnClickListener(null);
    exchangeTvClick = null;
    passTvClick.setOnClickListener(null);
    passTvClick = null;
  }
}
