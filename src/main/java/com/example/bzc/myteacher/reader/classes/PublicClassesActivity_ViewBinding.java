/*
 * Connects PublicClassesActivity's refresh layout and RecyclerView fields to the views in its
 * layout, and clears them again. The one-argument constructor looks the views up in the activity's
 * decor view. unbind nulls target before it clears the fields, so a second call throws
 * IllegalStateException.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublicClassesActivity_ViewBinding implements Unbinder {
  private PublicClassesActivity target;

  @UiThread
  public PublicClassesActivity_ViewBinding(PublicClassesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicClassesActivity_ViewBinding(PublicClassesActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent from the view tree or
    // has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassesActivity target = this.target;
    // Guards against a second unbind, which would otherwise have no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
