/*
 * Binds MyCourseActivity's two filter labels, refresh layout and recycler view from the layout,
 * and sends clicks on both labels to target.onClick. Each label is both a field and a click
 * source, so it is looked up once, then cast and given a listener. unbind clears every field and
 * listener and throws if it is called twice.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  private View gradeTvView;

  private View categoryTvView;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // Views are looked up under the decor view, so setContentView must have run first; init does
    // this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description, if the id is absent; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.grade_tv, "field 'gradeTv' and method 'onClick'");
    target.gradeTv = Utils.castView(view, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    gradeTvView = view;
    // A repeat tap that arrives before the first is handled is dropped, so the popup is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_tv, "field 'categoryTv' and method 'onClick'");
    target.categoryTv = Utils.castView(view, R.id.category_tv, "field 'categoryTv'", TextView.class);
    categoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are plain fields with no click handler, so no extra view reference is kept for
    // unbind.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.gradeTv = null;
    target.categoryTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Only the two label views were given listeners, so only they need clearing.
    gradeTvView.setOnClickListener(null);
    gradeTvView = null;
    categoryTvView.setOnClickListener(null);
    categoryTvView = null;
  }
}
