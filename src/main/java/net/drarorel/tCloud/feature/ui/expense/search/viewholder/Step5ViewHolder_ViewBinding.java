/*
 * Connects Step5ViewHolder's view fields to views inside a row layout and later releases them. The
 * constructor looks up each field by id under the given root. unbind clears the same fields so the
 * holder no longer references those views.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class Step5ViewHolder_ViewBinding implements Unbinder {
  private Step5ViewHolder target;

  public Step5ViewHolder_ViewBinding(Step5ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view is not of
    // the field's type, so a layout mismatch shows up here rather than as a later null.
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvPaperNumber = Utils.findRequiredViewAsType(source, R.id.tv_paper_number, "field 'tvPaperNumber'", TextView.class);
    target.ivPaperUrgent = Utils.findRequiredViewAsType(source, R.id.iv_paper_urgent, "field 'ivPaperUrgent'", ImageView.class);
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tvInvoiceDate'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", Button.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    Step5ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaperTitle = null;
    target.tvPaperNumber = null;
    target.ivPaperUrgent = null;
    target.tvInvoiceDate = null;
    target.tvActualMoney = null;
    target.tvPaper = null;
    target.tvLookDetail = null;
  }
}
