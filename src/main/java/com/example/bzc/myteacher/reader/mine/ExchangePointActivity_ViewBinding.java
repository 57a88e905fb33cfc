/*
 * Connects ExchangePointActivity's input field and click handler to its layout views. The
 * constructor puts order_num_edit into target.edt and sends clicks on exchange_btn and notice_tv
 * to target.onClick. unbind undoes all of this and may succeed only once.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ExchangePointActivity_ViewBinding implements Unbinder {
  private ExchangePointActivity target;

  private View exchangeBtnView;

  private View noticeTvView;

  @UiThread
  public ExchangePointActivity_ViewBinding(ExchangePointActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangePointActivity_ViewBinding(final ExchangePointActivity target, View source) {
    this.target = target;

    View view;
    target.edt = Utils.findRequiredViewAsType(source, R.id.order_num_edit, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exchange_btn, "method 'onClick'");
    exchangeBtnView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_tv, "method 'onClick'");
    noticeTvView = view;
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
    ExchangePointActivity target = this.target;
    // A second unbind throws here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
    noticeTvView.setOnClickListener(null);
    noticeTvView = null;
  }
}
