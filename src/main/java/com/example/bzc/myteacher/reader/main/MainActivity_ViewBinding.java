/*
 * Assigns MainActivity's five view fields by looking up each id under a root view and casting the
 * result to the field's type, and unbind sets them back to null. A lookup fails if a required view
 * is missing or has another type, so the layout must contain all five ids.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as
    // MainActivity.init does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.main_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.homeRadio = Utils.findRequiredViewAsType(source, R.id.home_radio, "field 'homeRadio'", RadioButton.class);
    target.classRadio = Utils.findRequiredViewAsType(source, R.id.class_radio, "field 'classRadio'", RadioButton.class);
    target.shopRadio = Utils.findRequiredViewAsType(source, R.id.shop_radio, "field 'shopRadio'", RadioButton.class);
    target.mineRadio = Utils.findRequiredViewAsType(source, R.id.mine_radio, "field 'mineRadio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.homeRadio = null;
    target.classRadio = null;
    target.shopRadio = null;
    target.mineRadio = null;
  }
}
