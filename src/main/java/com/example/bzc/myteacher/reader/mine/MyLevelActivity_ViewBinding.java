package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.view.LevelLayout;

/**
 * Binds the level views of MyLevelActivity; the back image calls onClick().
 */
public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  private View ivBackView;

  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'levelLayout'", LevelLayout.class);
    target.ivMyLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivMyLevel'", ImageView.class);
    target.tvNextLevelName = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevelName'", TextView.class);
    target.tvNeedRead = Utils.findRequiredViewAsType(source, R.id.tv_need_read, "field 'tvNeedRead'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener lets one tap through and drops a second one that follows at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelLayout = null;
    target.ivMyLevel = null;
    target.tvNextLevelName = null;
    target.tvNeedRead = null;
    target.tvReadNum = null;
    target.tvLevelName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
