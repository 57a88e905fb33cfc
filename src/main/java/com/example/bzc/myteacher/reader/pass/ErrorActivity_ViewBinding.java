package com.example.bzc.myteacher.reader.pass;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * Binds the list of wrong questions of ErrorActivity.
 */
public class ErrorActivity_ViewBinding implements Unbinder {
  private ErrorActivity target;

  @UiThread
  public ErrorActivity_ViewBinding(ErrorActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorActivity_ViewBinding(ErrorActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.error_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
