/*
 * Binds the literature screen's web view, title and three action views to the activity's fields,
 * and wires five views to its click handlers through debouncing listeners. Each clickable view is
 * also kept in a private field, so that unbind can detach its listener after nulling the
 * activity's fields. A missing view or a view of the wrong type makes the constructor fail at
 * once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class LiteratureActivity_ViewBinding implements Unbinder {
  private LiteratureActivity target;

  /**
   * These are kept only so unbind can remove the click listeners. The share and back views have no
   * activity field of their own.
   */
  private View literatureFavoritesView;
  private View literatureCommentView;
  private View literatureReadAllView;
  private View shareView;
  private View hdBackLayoutView;

  public LiteratureActivity_ViewBinding(LiteratureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call back into the activity.
   */
  public LiteratureActivity_ViewBinding(final LiteratureActivity target, View source) {
    this.target = target;

    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", WebView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    View view;
    // The view is found once, cast into the field, and then given its listener, so the field and
    // the handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.literature_favorites, "field 'literature_favorites' and method 'favorite'");
    target.literature_favorites = Utils.castView(view, R.id.literature_favorites, "field 'literature_favorites'", ImageView.class);
    literatureFavoritesView = view;
    // The debouncing listener ignores a repeat click that arrives before its reset is posted on
    // the main thread, so a quick double tap calls favorite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.literature_comment, "field 'literature_comment' and method 'comment'");
    target.literature_comment = Utils.castView(view, R.id.literature_comment, "field 'literature_comment'", TextView.class);
    literatureCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.literature_read_all, "field 'literature_read_all' and method 'readAll'");
    target.literature_read_all = Utils.castView(view, R.id.literature_read_all, "field 'literature_read_all'", TextView.class);
    literatureReadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readAll();
      }
    });
    // Share has no field in the activity, only a handler, so the lookup description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.svg_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.literature_back, "method 'gotoBack'");
    hdBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    LiteratureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_content = null;
    target.head_title = null;
    target.literature_favorites = null;
    target.literature_comment = null;
    target.literature_read_all = null;

    // Listeners are removed before the view references are dropped, so a late click cannot reach
    // an activity whose fields are already null.
    literatureFavoritesView.setOnClickListener(null);
    literatureFavoritesView = null;
    literatureCommentView.setOnClickListener(null);
    literatureCommentView = null;
    literatureReadAllView.setOnClickListener(null);
    literatureReadAllView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    hdBackLayoutView.setOnClickListener(null);
    hdBackLayoutView = null;
  }
}
