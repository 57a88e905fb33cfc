/*
 * Connects SecondPerfectActivity to its layout: it finds the two text views and three clickable
 * layouts in the source view, assigns the text views to the activity's fields, and routes clicks
 * to selectSchool, selectGrade and submit. Each click goes through a DebouncingOnClickListener.
 * unbind undoes all of this once, and a second call throws.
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

public class SecondPerfectActivity_ViewBinding implements Unbinder {
  private SecondPerfectActivity target;

  private View layoutContent1View;

  private View layoutContent2View;

  private View submitInfoView;

  @UiThread
  public SecondPerfectActivity_ViewBinding(SecondPerfectActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set; init calls
    // setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondPerfectActivity_ViewBinding(final SecondPerfectActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view is not a
    // TextView, so a layout change surfaces here at bind time.
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'gradeTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_content, "field 'schoolTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_content1, "method 'selectSchool'");
    layoutContent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_content2, "method 'selectGrade'");
    layoutContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_info, "method 'submit'");
    submitInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondPerfectActivity target = this.target;
    // A null target marks bindings that were already cleared, which makes a second unbind an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeTv = null;
    target.schoolTv = null;

    // Clearing each listener drops the views' references to the activity through the anonymous
    // listeners.
    layoutContent1View.setOnClickListener(null);
    layoutContent1View = null;
    layoutContent2View.setOnClickListener(null);
    layoutContent2View = null;
    submitInfoView.setOnClickListener(null);
    submitInfoView = null;
  }
}
