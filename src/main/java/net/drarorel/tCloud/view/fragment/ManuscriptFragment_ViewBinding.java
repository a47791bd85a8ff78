/*
 * Binds eight view fields of the manuscript fragment from its inflated layout and clears them all
 * on unbind. It follows the same ButterKnife binder pattern as the other bindings.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class ManuscriptFragment_ViewBinding implements Unbinder {
  private ManuscriptFragment target;

  @UiThread
  public ManuscriptFragment_ViewBinding(ManuscriptFragment target, View source) {
    this.target = target;

    // The first two lookups also check the view type, while the other six take plain Views, so any
    // widget with those ids fits. Every lookup throws if its id is absent.
    target.xRvManuscript = Utils.findRequiredViewAsType(source, R.id.xrv_manuscript, "field 'xRvManuscript'", XRecyclerView.class);
    target.edtManuscriptSearch = Utils.findRequiredViewAsType(source, R.id.edt_manuscrip_search, "field 'edtManuscriptSearch'", EditText.class);
    target.mNoManuscriptBoundView = Utils.findRequiredView(source, R.id.manuscript_nobound_layout, "field 'mNoManuscriptBoundView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorView'");
    target.mAuthorOptionBarView = Utils.findRequiredView(source, R.id.ll_author_option_bar, "field 'mAuthorOptionBarView'");
    target.mManuscriptSubmitView = Utils.findRequiredView(source, R.id.ll_submission, "field 'mManuscriptSubmitView'");
    target.mFirstIssueMoneyView = Utils.findRequiredView(source, R.id.ll_firstissue, "field 'mFirstIssueMoneyView'");
    target.mEmployment = Utils.findRequiredView(source, R.id.ll_employment, "field 'mEmployment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManuscriptFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbinding.
    target.xRvManuscript = null;
    target.edtManuscriptSearch = null;
    target.mNoManuscriptBoundView = null;
    target.mErrorView = null;
    target.mAuthorOptionBarView = null;
    target.mManuscriptSubmitView = null;
    target.mFirstIssueMoneyView = null;
    target.mEmployment = null;
  }
}
