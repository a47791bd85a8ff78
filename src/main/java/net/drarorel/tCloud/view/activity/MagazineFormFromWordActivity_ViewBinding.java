/*
 * Binds MagazineFormFromWordActivity's views by resource id and sets the back layout's click to
 * call goBack. unbind undoes all of this and can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class MagazineFormFromWordActivity_ViewBinding implements Unbinder {
  private MagazineFormFromWordActivity target;

  private View view7f090278;

  public MagazineFormFromWordActivity_ViewBinding(MagazineFormFromWordActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MagazineFormFromWordActivity_ViewBinding(final MagazineFormFromWordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if an id is missing from the layout
    // or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'recyclerView'", ProgressWebView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.hd_right_file_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_file_btn, "field 'hd_right_file_btn'", TextView.class);
    target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'goBack'");
    // The back view is kept so unbind can remove its listener.
    view7f090278 = view;
    // The debouncing listener drops rapid repeat clicks, so goBack is not called several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    MagazineFormFromWordActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.head_title = null;
    target.hd_right_file_btn = null;
    target.hd_right_btn = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
