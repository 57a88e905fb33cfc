/*
 * Connects ReadTogetherListActivity to its layout. It looks up the list and the four text views by
 * id and stores them on the activity. Clicks on the back image and the buy button both go to the
 * same onClick, which tells them apart by view id. unbind reverses every assignment and listener.
 */
package com.example.bzc.myteacher.reader.book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ReadTogetherListActivity_ViewBinding implements Unbinder {
  private ReadTogetherListActivity target;

  private View backImgView;

  private View buyView;

  @UiThread
  public ReadTogetherListActivity_ViewBinding(ReadTogetherListActivity target) {
    // Uses the window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTogetherListActivity_ViewBinding(final ReadTogetherListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or not of the given class, and the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.read_together_recyler, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.read_together_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.read_together_content, "field 'contentTv'", TextView.class);
    target.prizeRecordTv = Utils.findRequiredViewAsType(source, R.id.prize_record, "field 'prizeRecordTv'", TextView.class);
    target.recommendReasonTv = Utils.findRequiredViewAsType(source, R.id.recommend_reason, "field 'recommendReasonTv'", TextView.class);
    // The back image is bound only for its click, so its view is kept in backImgView just so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.read_together_back_img, "method 'onClick'");
    backImgView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    buyView = view;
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
    ReadTogetherListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.prizeRecordTv = null;
    target.recommendReasonTv = null;

    // Removing the listeners drops their references to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
