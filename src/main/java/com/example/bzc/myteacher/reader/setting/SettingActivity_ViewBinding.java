/*
 * Connects SettingActivity to its layout: it assigns versionTv and gives each of the four rows its
 * own DebouncingOnClickListener. Every listener calls the activity's single onClick with the
 * clicked view. onClick then picks the screen by that view's id, so the order of lookups here does
 * not matter. unbind clears the field and the listeners exactly once.
 */
package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View modInfoLayoutView;

  private View modPasswordLayoutView;

  private View modPhoneLayoutView;

  private View aboutOursView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Takes the activity's decor view as the source, which only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if version_tv is missing from the layout or is not a TextView.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // Passing v, the clicked view, is what lets the shared onClick tell the four rows apart by id.
    view = Utils.findRequiredView(source, R.id.mod_info_layout, "method 'onClick'");
    modInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mod_password_layout, "method 'onClick'");
    modPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mod_phone_layout, "method 'onClick'");
    modPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ours, "method 'onClick'");
    aboutOursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;

    // Removing each listener breaks the link from the row views back to the activity before the
    // references are dropped.
    modInfoLayoutView.setOnClickListener(null);
    modInfoLayoutView = null;
    modPasswordLayoutView.setOnClickListener(null);
    modPasswordLayoutView = null;
    modPhoneLayoutView.setOnClickListener(null);
    modPhoneLayoutView = null;
    aboutOursView.setOnClickListener(null);
    aboutOursView = null;
  }
}
