/*
 * Binds MeEditNickActivity's nickname field and wires a debounced click on the delete view to
 * deleteNick. unbind nulls the field and detaches that listener, and it throws if called a second
 * time.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class MeEditNickActivity_ViewBinding implements Unbinder {
  private MeEditNickActivity target;

  private View viewDelete;

  public MeEditNickActivity_ViewBinding(MeEditNickActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MeEditNickActivity_ViewBinding(final MeEditNickActivity target, View source) {
    this.target = target;

    View view;
    target.edtNick = Utils.findRequiredViewAsType(source, R.id.edt_nick, "field 'edtNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteNick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNick();
      }
    });
  }

  @Override
  public void unbind() {
    MeEditNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNick = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
