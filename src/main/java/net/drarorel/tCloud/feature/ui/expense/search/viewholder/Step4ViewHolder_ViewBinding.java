/*
 * Attaches Step4ViewHolder's seven view fields, including the invoice receiver and mail-invoice
 * views, to a row's child views and releases them on unbind. tv_paper is resolved as a Button to
 * match its field. The constructor must finish before bindData writes to these fields.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class Step4ViewHolder_ViewBinding implements Unbinder {
  private Step4ViewHolder target;

  /**
   * Each lookup throws when the id is absent or the view is of another class, and the quoted field
   * name goes into that error.
   */
  public Step4ViewHolder_ViewBinding(Step4ViewHolder target, View source) {
    this.target = target;

    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvPaperNo = Utils.findRequiredViewAsType(source, R.id.tv_paper_no, "field 'tvPaperNo'", TextView.class);
    target.ivPaperUrgent = Utils.findRequiredViewAsType(source, R.id.iv_paper_urgent, "field 'ivPaperUrgent'", ImageView.class);
    target.tvInvoiceReceiver = Utils.findRequiredViewAsType(source, R.id.tv_invoice_receiver, "field 'tvInvoiceReceiver'", TextView.class);
    target.tvPaperFee = Utils.findRequiredViewAsType(source, R.id.tv_paper_fee, "field 'tvPaperFee'", TextView.class);
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", Button.class);
    target.tvMailInvoice = Utils.findRequiredViewAsType(source, R.id.tv_mail_invoice, "field 'tvMailInvoice'", TextView.class);
  }

  @Override
  public void unbind() {
    // The first call nulls this reference before clearing the holder's fields, so a second call
    // fails here with IllegalStateException.
    Step4ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaperTitle = null;
    target.tvPaperNo = null;
    target.ivPaperUrgent = null;
    target.tvInvoiceReceiver = null;
    target.tvPaperFee = null;
    target.tvPaper = null;
    target.tvMailInvoice = null;
  }
}
