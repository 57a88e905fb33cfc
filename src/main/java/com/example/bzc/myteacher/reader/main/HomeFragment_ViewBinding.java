/*
 * Connects HomeFragment to its inflated layout. The constructor finds each view by id under the
 * source root, stores it in the fragment's fields, and attaches a listener to the clickable ones;
 * unbind reverses both. Five clickable views are also fragment fields, but nine exist only in this
 * object's own fields. unbind needs all fourteen references to detach their listeners. The
 * constructor must run after the layout is inflated and before the fragment reads its fields, and
 * after unbind those fields are null.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.youth.banner.Banner;

/**
 * Binds HomeFragment's views under the fragment's root view and routes its fourteen
 * clickable views to onClick, which tells them apart by id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Needed so unbind can clear the fragment's fields; it becomes null after unbind, which marks
   * the binding as spent.
   */
  private HomeFragment target;

  /**
   * Each View field below is set once in the constructor, just before its listener is attached,
   * and is read only by unbind.
   */
  private View courseCategoryLayoutView;

  private View bookCategoryLayoutView;

  private View rankListLayoutView;

  private View pointFactoryLayoutView;

  private View hotLookMoreView;

  private View moreBookTvView;

  private View leftReadTogetherImgView;

  private View yuebanGuideLayoutView;

  private View recommendReadTogetherImgView;

  private View middleReadTogetherImgView;

  private View rightReadTogetherImgView;

  private View readTogetherMoreView;

  private View messageTvView;

  private View searchLayoutView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // view is reused for every clickable lookup: it first takes a plain View for the listener, and
    // a cast copy of it goes to the fragment field when one exists.
    View view;
    // findRequiredViewAsType fails with an exception when the id is missing under source or the
    // view has another type. The quoted description is used to name the failing field in the
    // message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvFunctionBlock = Utils.findRequiredViewAsType(source, R.id.rv_function_block, "field 'rvFunctionBlock'", RecyclerView.class);
    // The description names both the field and onClick, so an error for a missing message_tv
    // reports every use of that view.
    view = Utils.findRequiredView(source, R.id.message_tv, "field 'messageTv' and method 'onClick'");
    // castView checks the view that was found against TextView before the fragment field receives
    // it.
    target.messageTv = Utils.castView(view, R.id.message_tv, "field 'messageTv'", TextView.class);
    messageTvView = view;
    // The debouncing listener lets one tap through and drops a second one that follows at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the final target parameter, not this.target, so it would still
        // reach the fragment after unbind nulls the field. For that reason unbind also removes
        // every listener.
        target.onClick(p0);
      }
    });
    // From here up to read_title_tv, the views get no listener and are only stored in the
    // fragment.
    target.courseCategoryImg = Utils.findRequiredViewAsType(source, R.id.course_category_img, "field 'courseCategoryImg'", ImageView.class);
    target.courseCategoryTv = Utils.findRequiredViewAsType(source, R.id.course_category_tv, "field 'courseCategoryTv'", TextView.class);
    target.bookCategoryImg = Utils.findRequiredViewAsType(source, R.id.book_category_img, "field 'bookCategoryImg'", ImageView.class);
    target.bookCategoryTv = Utils.findRequiredViewAsType(source, R.id.book_category_tv, "field 'bookCategoryTv'", TextView.class);
    target.myClassLayout = Utils.findRequiredViewAsType(source, R.id.my_class_layout, "field 'myClassLayout'", LinearLayout.class);
    target.myClassRecycle = Utils.findRequiredViewAsType(source, R.id.my_class_recycle, "field 'myClassRecycle'", RecyclerView.class);
    target.recentlyPassLayout = Utils.findRequiredViewAsType(source, R.id.recently_pass_layout, "field 'recentlyPassLayout'", LinearLayout.class);
    target.passRecentlyRecycle = Utils.findRequiredViewAsType(source, R.id.pass_recycle, "field 'passRecentlyRecycle'", RecyclerView.class);
    target.hotListLayout = Utils.findRequiredViewAsType(source, R.id.hot_list_layout, "field 'hotListLayout'", LinearLayout.class);
    target.hotRadioGroup = Utils.findRequiredViewAsType(source, R.id.hot_radio_group, "field 'hotRadioGroup'", RadioGroup.class);
    target.hotRadio = Utils.findRequiredViewAsType(source, R.id.hot_radio, "field 'hotRadio'", RadioButton.class);
    target.hotClassRadio = Utils.findRequiredViewAsType(source, R.id.hot_class_radio, "field 'hotClassRadio'", RadioButton.class);
    target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.hot_recycle, "field 'hotRecycle'", RecyclerView.class);
    target.hotClassRecycle = Utils.findRequiredViewAsType(source, R.id.class_recycle, "field 'hotClassRecycle'", RecyclerView.class);
    target.newBookLayout = Utils.findRequiredViewAsType(source, R.id.new_book_layout, "field 'newBookLayout'", LinearLayout.class);
    target.bookRecycle = Utils.findRequiredViewAsType(source, R.id.new_book_recycle, "field 'bookRecycle'", RecyclerView.class);
    target.rankListImg = Utils.findRequiredViewAsType(source, R.id.rank_list_img, "field 'rankListImg'", ImageView.class);
    target.rankListTv = Utils.findRequiredViewAsType(source, R.id.rank_list_tv, "field 'rankListTv'", TextView.class);
    target.pointFactoryImg = Utils.findRequiredViewAsType(source, R.id.point_factory_img, "field 'pointFactoryImg'", ImageView.class);
    target.pointFacotyTv = Utils.findRequiredViewAsType(source, R.id.point_factory_tv, "field 'pointFacotyTv'", TextView.class);
    // These two fields take the yueban_guide ids rather than ids matching their own names, so
    // search by id when changing the layout.
    target.pointGuideImg = Utils.findRequiredViewAsType(source, R.id.yueban_guide_img, "field 'pointGuideImg'", ImageView.class);
    target.pointGuidetv = Utils.findRequiredViewAsType(source, R.id.yueban_guide_tv, "field 'pointGuidetv'", TextView.class);
    target.factoryLayout = Utils.findRequiredViewAsType(source, R.id.factory_layout, "field 'factoryLayout'", FrameLayout.class);
    target.readTogetherLayout = Utils.findRequiredViewAsType(source, R.id.read_together_layout, "field 'readTogetherLayout'", LinearLayout.class);
    target.readTitelTv = Utils.findRequiredViewAsType(source, R.id.read_title_tv, "field 'readTitelTv'", TextView.class);
    // readTogetherImg1 to readTogetherImg4 are bound in the order recommend, left, middle, right,
    // each followed by its text view. Only the images get listeners.
    view = Utils.findRequiredView(source, R.id.recommend_read_together_img, "field 'readTogetherImg1' and method 'onClick'");
    target.readTogetherImg1 = Utils.castView(view, R.id.recommend_read_together_img, "field 'readTogetherImg1'", ImageView.class);
    recommendReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.readTogetherTv1 = Utils.findRequiredViewAsType(source, R.id.recommend_read_together_tv, "field 'readTogetherTv1'", TextView.class);
    target.readTogetherDesTv = Utils.findRequiredViewAsType(source, R.id.read_together_des_tv, "field 'readTogetherDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_read_together_img, "field 'readTogetherImg2' and method 'onClick'");
    target.readTogetherImg2 = Utils.castView(view, R.id.left_read_together_img, "field 'readTogetherImg2'", ImageView.class);
    leftReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.readTogetherTv2 = Utils.findRequiredViewAsType(source, R.id.left_read_together_tv, "field 'readTogetherTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.middle_read_together_img, "field 'readTogetherImg3' and method 'onClick'");
    target.readTogetherImg3 = Utils.castView(view, R.id.middle_read_together_img, "field 'readTogetherImg3'", ImageView.class);
    middleReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.readTogetherTv3 = Utils.findRequiredViewAsType(source, R.id.middle_read_together_tv, "field 'readTogetherTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_read_together_img, "field 'readTogetherImg4' and method 'onClick'");
    target.readTogetherImg4 = Utils.castView(view, R.id.right_read_together_img, "field 'readTogetherImg4'", ImageView.class);
    rightReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.readTogetherTv4 = Utils.findRequiredViewAsType(source, R.id.right_read_together_tv, "field 'readTogetherTv4'", TextView.class);
    // The nine views from here on are clickable only. The fragment has no field for them, so the
    // View field kept here is the sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.course_category_layout, "method 'onClick'");
    courseCategoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_category_layout, "method 'onClick'");
    bookCategoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_list_layout, "method 'onClick'");
    rankListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_factory_layout, "method 'onClick'");
    pointFactoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_look_more, "method 'onClick'");
    hotLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_book_tv, "method 'onClick'");
    moreBookTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yueban_guide_layout, "method 'onClick'");
    yuebanGuideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_together_more, "method 'onClick'");
    readTogetherMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. A missing id at any earlier lookup throws there, leaving the
    // fragment's fields and listeners set only up to that point.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    searchLayoutView = view;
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
    // The field is copied to a local so it can be nulled first while the fragment is still
    // reachable for clearing.
    HomeFragment target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the fragment is nulled, so any fragment code that runs
    // after unbind sees null instead of the old views.
    target.banner = null;
    target.rvFunctionBlock = null;
    target.messageTv = null;
    target.courseCategoryImg = null;
    target.courseCategoryTv = null;
    target.bookCategoryImg = null;
    target.bookCategoryTv = null;
    target.myClassLayout = null;
    target.myClassRecycle = null;
    target.recentlyPassLayout = null;
    target.passRecentlyRecycle = null;
    target.hotListLayout = null;
    target.hotRadioGroup = null;
    target.hotRadio = null;
    target.hotClassRadio = null;
    target.hotRecycle = null;
    target.hotClassRecycle = null;
    target.newBookLayout = null;
    target.bookRecycle = null;
    target.rankListImg = null;
    target.rankListTv = null;
    target.pointFactoryImg = null;
    target.pointFacotyTv = null;
    target.pointGuideImg = null;
    target.pointGuidetv = null;
    target.factoryLayout = null;
    target.readTogetherLayout = null;
    target.readTitelTv = null;
    target.readTogetherImg1 = null;
    target.readTogetherTv1 = null;
    target.readTogetherDesTv = null;
    target.readTogetherImg2 = null;
    target.readTogetherTv2 = null;
    target.readTogetherImg3 = null;
    target.readTogetherTv3 = null;
    target.readTogetherImg4 = null;
    target.readTogetherTv4 = null;

    // The listeners are removed and the references dropped for all fourteen clickable views. A
    // view that outlives the binding can then no longer call into the fragment.
    courseCategoryLayoutView.setOnClickListener(null);
    courseCategoryLayoutView = null;
    bookCategoryLayoutView.setOnClickListener(null);
    bookCategoryLayoutView = null;
    rankListLayoutView.setOnClickListener(null);
    rankListLayoutView = null;
    pointFactoryLayoutView.setOnClickListener(null);
    pointFactoryLayoutView = null;
    hotLookMoreView.setOnClickListener(null);
    hotLookMoreView = null;
    moreBookTvView.setOnClickListener(null);
    moreBookTvView = null;
    leftReadTogetherImgView.setOnClickListener(null);
    leftReadTogetherImgView = null;
    yuebanGuideLayoutView.setOnClickListener(null);
    yuebanGuideLayoutView = null;
    recommendReadTogetherImgView.setOnClickListener(null);
    recommendReadTogetherImgView = null;
    middleReadTogetherImgView.setOnClickListener(null);
    middleReadTogetherImgView = null;
    rightReadTogetherImgView.setOnClickListener(null);
    rightReadTogetherImgView = null;
    readTogetherMoreView.setOnClickListener(null);
    readTogetherMoreView = null;
    // messageTv is handled both ways: its fragment field was nulled above, and here its listener
    // and this binder's own reference go too.
    messageTvView.setOnClickListener(null);
    messageTvView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
