/*
 * Connects an ExpertActivity to the views in its layout through ButterKnife. The constructor finds
 * each required view under a root view and stores it in one of the activity's fields. It also
 * attaches debounced click listeners that call gotoBack, chooseFinish, search and retry on the
 * activity. The four clickable views are kept in this object's own fields so that unbind can later
 * detach their listeners. unbind may run only once, and afterwards every view field it set on the
 * activity is null.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class ExpertActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and that null then marks the bindings as
   * already cleared.
   */
  private ExpertActivity target;

  /**
   * Holds the hd_back_layout view only so unbind can remove its click listener. The next three
   * fields do the same for hd_right_btn, search_btn and retry.
   */
  private View view2131296888;

  private View view2131296889;

  private View view2131297453;

  private View view2131297369;

  /**
   * The lookups search the window's decor view, so the activity's content view must already be
   * set, or the first required lookup throws.
   */
  public ExpertActivity_ViewBinding(ExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpertActivity_ViewBinding(final ExpertActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent under source, each findRequired call throws an IllegalStateException
    // naming the quoted field. The AsType form also fails when the view is not of the given class.
    // The quoted text is used only in those messages.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // The view is fetched untyped so that the same reference can be cast into the field and also
    // be given the listener.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'gotoBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    view2131296888 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a fast double tap runs gotoBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.hd_right_btn, "field 'hd_right_btn' and method 'chooseFinish'");
    target.hd_right_btn = Utils.castView(view, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFinish();
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'search'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Bound without a type check, so any kind of View is accepted for error_layout.
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retry'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    ExpertActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.head_title = null;
    target.hd_back_layout = null;
    target.hd_right_btn = null;
    target.edt_search = null;
    target.search_btn = null;
    target.error_layout = null;
    target.retry = null;

    // Each anonymous listener holds the captured target. Removing the listeners as well as nulling
    // the fields stops these views from keeping the activity reachable.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
  }
}
