/*
 * Wires PassActivity's views. The constructor looks up seven views by id and stores them in the
 * activity's fields, then gives three more views click listeners that all call the activity's
 * onClick, which tells them apart by the view passed in. unbind undoes both steps, nulling the
 * fields and detaching the listeners, and it can run only once per binding.
 */
package com.example.bzc.myteacher.reader.pass;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * Binds the book header and the pass list of PassActivity and routes its three clickable
 * views to onClick.
 */
public class PassActivity_ViewBinding implements Unbinder {
  /**
   * target stays set from construction until unbind; a null here marks the binding as cleared.
   */
  private PassActivity target;

  /**
   * The clickable views are kept only so that unbind can take their listeners off again.
   */
  private View backImgView;

  private View detailTvView;

  private View passRuleTvView;

  @UiThread
  public PassActivity_ViewBinding(PassActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that holds these ids, not only the decor view.
   */
  @UiThread
  public PassActivity_ViewBinding(final PassActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception whose message names the field when the id is missing from
    // source or the view has the wrong type, so a layout without one of these views fails as soon
    // as it is bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.book_name_tv, "field 'bookNameTv'", TextView.class);
    target.passRankingTv = Utils.findRequiredViewAsType(source, R.id.pass_ranking_tv, "field 'passRankingTv'", TextView.class);
    target.bookWordsTv = Utils.findRequiredViewAsType(source, R.id.book_words_tv, "field 'bookWordsTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.bookCoverImg = Utils.findRequiredViewAsType(source, R.id.course_cover_img, "field 'bookCoverImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    // The debouncing listener lets one tap through and drops a second one that follows at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final and captured, so every tap reaches the activity this binding was made
        // for, along with the tapped view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv, "method 'onClick'");
    detailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_rule_tv, "method 'onClick'");
    passRuleTvView = view;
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
    PassActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bookNameTv = null;
    target.passRankingTv = null;
    target.bookWordsTv = null;
    target.progressBar = null;
    target.progressTv = null;
    target.bookCoverImg = null;

    // The listeners come off before the references are dropped, because each listener holds target
    // and would keep the activity reachable from its view.
    backImgView.setOnClickListener(null);
    backImgView = null;
    detailTvView.setOnClickListener(null);
    detailTvView = null;
    passRuleTvView.setOnClickListener(null);
    passRuleTvView = null;
  }
}
