/*
 * Connects ScienceMeetingDetailActivity to its layout by finding the title, header title and web
 * content views into its fields. It also makes the header back area call back() through a
 * debounced listener. unbind clears those fields and the listener, and it can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ScienceMeetingDetailActivity_ViewBinding implements Unbinder {
  private ScienceMeetingDetailActivity target;

  /**
   * Kept here so that unbind can detach the back-area listener.
   */
  private View view2131296888;

  public ScienceMeetingDetailActivity_ViewBinding(ScienceMeetingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScienceMeetingDetailActivity_ViewBinding(final ScienceMeetingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", WebView.class);
    // The back area is only a click target, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'back'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ScienceMeetingDetailActivity target = this.target;
    // Throws on a repeated unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.head_title = null;
    target.web_content = null;

    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
