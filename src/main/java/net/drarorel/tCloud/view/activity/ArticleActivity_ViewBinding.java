/*
 * Connects ArticleActivity to its layout: finds the four bound views by id and stores them in the
 * activity's fields, and attaches click listeners that send the retry button to errorRetry and the
 * header back area to gotoBack. unbind undoes all of this and may run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  private View backView;

  private View retryView;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field or method in
    // the message.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", ProgressWebView.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    view = Utils.findRequiredView(source, R.id.retry, "method 'errorRetry'");
    retryView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.errorRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'gotoBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.web_content = null;
    target.head_layout = null;
    target.mErrorLayout = null;

    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
