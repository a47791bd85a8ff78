/*
 * Fills ScienceMeetingFragment's two bound fields from a source view, failing if either id is
 * absent or of the wrong type, and unbind sets both back to null.
 */
package net.drarorel.tCloud.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class ScienceMeetingFragment_ViewBinding implements Unbinder {
  private ScienceMeetingFragment target;

  @UiThread
  public ScienceMeetingFragment_ViewBinding(ScienceMeetingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScienceMeetingFragment target = this.target;
    // Throws on a second unbind, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mErrorLayout = null;
  }
}
