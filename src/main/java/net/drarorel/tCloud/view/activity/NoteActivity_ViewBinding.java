/*
 * Binds NoteActivity's annotated view fields by id from a root view and routes clicks on the back
 * layout to goBack. unbind clears those fields and the listener, and it may be called only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class NoteActivity_ViewBinding implements Unbinder {
  private NoteActivity target;

  private View hdBackLayoutView;

  public NoteActivity_ViewBinding(NoteActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
    target.note_text = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'note_text'", TextView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'goBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    // Kept so unbind can remove the click listener.
    hdBackLayoutView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    NoteActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.note_text = null;
    target.head_title = null;
    target.layout = null;
    target.head_layout = null;
    target.hd_back_layout = null;

    hdBackLayoutView.setOnClickListener(null);
    hdBackLayoutView = null;
  }
}
