/*
 * Attaches Step3ViewHolder's seven view fields to a row's child views and releases them on unbind.
 * tv_paper is resolved as a Button and the sequence and inform-date views by their own ids. The
 * constructor must complete before bindData writes to these fields, and unbind works only once per
 * binding object.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class Step3ViewHolder_ViewBinding implements Unbinder {
  private Step3ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view's class differs from the one given, with
   * the quoted field name in the error.
   */
  public Step3ViewHolder_ViewBinding(Step3ViewHolder target, View source) {
    this.target = target;

    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvPaperSequence = Utils.findRequiredViewAsType(source, R.id.tv_paper_sequence, "field 'tvPaperSequence'", TextView.class);
    target.ivPaperUrgent = Utils.findRequiredViewAsType(source, R.id.iv_paper_urgent, "field 'ivPaperUrgent'", ImageView.class);
    target.tvPaperInformDate = Utils.findRequiredViewAsType(source, R.id.tv_paper_inform_date, "field 'tvPaperInformDate'", TextView.class);
    target.tvPaperFee = Utils.findRequiredViewAsType(source, R.id.tv_paper_fee, "field 'tvPaperFee'", TextView.class);
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", Button.class);
    target.tvActionRight = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'tvActionRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // A repeat call throws IllegalStateException, because this reference is nulled before the
    // holder's fields are cleared.
    Step3ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaperTitle = null;
    target.tvPaperSequence = null;
    target.ivPaperUrgent = null;
    target.tvPaperInformDate = null;
    target.tvPaperFee = null;
    target.tvPaper = null;
    target.tvActionRight = null;
  }
}
