/*
 * Attaches Step2ViewHolder's eight view fields to a row's child views and releases them on unbind.
 * tv_paper is looked up as a Button to match its field type. The constructor must run before
 * bindData, which writes to every field. After unbind the fields are null, and binding data again
 * would throw NullPointerException.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class Step2ViewHolder_ViewBinding implements Unbinder {
  private Step2ViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view has a different class, naming the field in
   * the message. For example, a layout whose tv_paper is a plain TextView fails here.
   */
  public Step2ViewHolder_ViewBinding(Step2ViewHolder target, View source) {
    this.target = target;

    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvPaperNo = Utils.findRequiredViewAsType(source, R.id.tv_paper_no, "field 'tvPaperNo'", TextView.class);
    target.ivPaperUrgent = Utils.findRequiredViewAsType(source, R.id.iv_paper_urgent, "field 'ivPaperUrgent'", ImageView.class);
    target.tvPaperStage = Utils.findRequiredViewAsType(source, R.id.tv_paper_stage, "field 'tvPaperStage'", TextView.class);
    target.tvPaperFee = Utils.findRequiredViewAsType(source, R.id.tv_paper_fee, "field 'tvPaperFee'", TextView.class);
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", Button.class);
    target.tvUrgentPay = Utils.findRequiredViewAsType(source, R.id.tv_urgent_pay, "field 'tvUrgentPay'", TextView.class);
    target.tvRegisterReceive = Utils.findRequiredViewAsType(source, R.id.tv_register_receive, "field 'tvRegisterReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes the target, rejects a repeat call with IllegalStateException, then nulls this
    // reference before clearing the holder's fields so any later call fails at the check.
    Step2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaperTitle = null;
    target.tvPaperNo = null;
    target.ivPaperUrgent = null;
    target.tvPaperStage = null;
    target.tvPaperFee = null;
    target.tvPaper = null;
    target.tvUrgentPay = null;
    target.tvRegisterReceive = null;
  }
}
