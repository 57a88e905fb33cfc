/*
 * Binds a SinglePassRecordActivity's title text and record list to their fields by id, searching
 * the window's decor view unless another root is given. unbind nulls both fields once and throws
 * if it is called again.
 */
package com.example.bzc.myteacher.reader.pass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class SinglePassRecordActivity_ViewBinding implements Unbinder {
  private SinglePassRecordActivity target;

  @UiThread
  public SinglePassRecordActivity_ViewBinding(SinglePassRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePassRecordActivity_ViewBinding(SinglePassRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.pass_name_tv, "field 'nameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePassRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.recyclerView = null;
  }
}
