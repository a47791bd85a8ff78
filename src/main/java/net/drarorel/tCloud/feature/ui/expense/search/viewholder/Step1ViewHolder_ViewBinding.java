/*
 * Attaches Step1ViewHolder's six view fields to the child views of one row and later detaches
 * them. The constructor looks up each view by id in the source view and writes it into the holder,
 * so it must run before bindData touches any field. unbind clears the fields and may run only once
 * per binding object.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class Step1ViewHolder_ViewBinding implements Unbinder {
  private Step1ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the stated
   * class, and the quoted field name appears in that error.
   */
  public Step1ViewHolder_ViewBinding(Step1ViewHolder target, View source) {
    this.target = target;

    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvPaperNo = Utils.findRequiredViewAsType(source, R.id.tv_paper_no, "field 'tvPaperNo'", TextView.class);
    target.ivPaperUrgent = Utils.findRequiredViewAsType(source, R.id.iv_paper_urgent, "field 'ivPaperUrgent'", ImageView.class);
    target.tvPaperStage = Utils.findRequiredViewAsType(source, R.id.tv_paper_stage, "field 'tvPaperStage'", TextView.class);
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", TextView.class);
    target.notifyPay = Utils.findRequiredViewAsType(source, R.id.tv_notify_pay, "field 'notifyPay'", TextView.class);
  }

  /**
   * A second call throws, because the first call sets target to null before it clears the holder's
   * fields.
   */
  @Override
  public void unbind() {
    Step1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaperTitle = null;
    target.tvPaperNo = null;
    target.ivPaperUrgent = null;
    target.tvPaperStage = null;
    target.tvPaper = null;
    target.notifyPay = null;
  }
}
