/*
 * Pairs a fee with its row type in a plain holder; both fields are public and may be changed after
 * construction.
 */
package net.drarorel.tCloud.feature.ui.expense.search;

import net.drarorel.network.api.response.entities.FeeBean;

/**
 * One row of the fee search list: the fee and the row type (1 to 5 review/page fee steps, 6 to 9
 * author fee steps) that picks its view holder.
 */
public class SearchDataViewModel {

  public FeeBean feeBean;
  public int type;

  public SearchDataViewModel(FeeBean feeBean, int type) {
    this.feeBean = feeBean;
    this.type = type;
  }
}
