/*
 * Binds the three user-detail views of the edit fragment and releases them on unbind.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class MeEditFragment_ViewBinding implements Unbinder {
  private MeEditFragment target;

  @UiThread
  public MeEditFragment_ViewBinding(MeEditFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type; the head image must
    // be a SimpleDraweeView.
    target.nickTextView = Utils.findRequiredViewAsType(source, R.id.tv_edit_nick, "field 'nickTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_edit_phone, "field 'phoneTextView'", TextView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.sdv_edit_head, "field 'headImageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeEditFragment target = this.target;
    // A second call throws because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.nickTextView = null;
    target.phoneTextView = null;
    target.headImageView = null;
  }
}
