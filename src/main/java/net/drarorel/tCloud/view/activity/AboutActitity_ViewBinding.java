/*
 * Binds AboutActitity's version label and connects its three clickable text views to the
 * activity's click methods, using the window's decor view when no source view is given. Each
 * clickable view is kept in a field so unbind can remove its listener and drop the reference,
 * along with the label. Missing views fail at bind time through the findRequired lookups.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class AboutActitity_ViewBinding implements Unbinder {
  private AboutActitity target;

  /**
   * This and the next two fields hold the clicked views only so unbind can detach their listeners.
   */
  private View view7f09066c;

  private View view7f0906b0;

  private View view7f0905f0;

  @UiThread
  public AboutActitity_ViewBinding(AboutActitity target) {
    // Searches the whole window, so the ids can be anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActitity_ViewBinding(final AboutActitity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or is not a TextView.
    target.versionCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCodeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onPrivacyTvClick'");
    view7f09066c = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onPrivacyTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'userAgreement'");
    view7f0906b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.userAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icp, "method 'intentIcp'");
    view7f0905f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.intentIcp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActitity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionCodeTextView = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view7f09066c.setOnClickListener(null);
    view7f09066c = null;
    view7f0906b0.setOnClickListener(null);
    view7f0906b0 = null;
    view7f0905f0.setOnClickListener(null);
    view7f0905f0 = null;
  }
}
