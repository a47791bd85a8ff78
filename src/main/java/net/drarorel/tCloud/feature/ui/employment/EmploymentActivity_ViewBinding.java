/*
 * Finds the activity's RecyclerView in the window's decor view, stores it in the activity, and
 * sets it back to null on unbind, which may run only once per binding.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class EmploymentActivity_ViewBinding implements Unbinder {
  private EmploymentActivity target;

  @UiThread
  public EmploymentActivity_ViewBinding(EmploymentActivity target) {
    // The decor view holds the content view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmploymentActivity_ViewBinding(EmploymentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmploymentActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
