/*
 * Binds SearchClassActivity's edit field, no-result panel, refresh layout and RecyclerView. It
 * also sends clicks on the back arrow and the confirm button to the activity's onClick, and unbind
 * undoes all of this. The two clickable views are kept in fields so unbind can remove their
 * listeners. The one-argument constructor searches the activity's decor view. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchClassActivity_ViewBinding implements Unbinder {
  private SearchClassActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View backArrowView;

  private View confirmTvView;

  @UiThread
  public SearchClassActivity_ViewBinding(SearchClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchClassActivity_ViewBinding(final SearchClassActivity target, View source) {
    this.target = target;

    View view;
    target.classEdit = Utils.findRequiredViewAsType(source, R.id.class_id_edit, "field 'classEdit'", EditText.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout, "field 'noResultLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The string names the onClick binding in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    backArrowView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, which keeps a
    // double tap on confirm from starting two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so onClick can choose its action by the view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClassActivity target = this.target;
    // Guards against a second unbind, when the target and the listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classEdit = null;
    target.noResultLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
