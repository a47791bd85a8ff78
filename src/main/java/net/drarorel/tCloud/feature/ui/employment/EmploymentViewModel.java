/*
 * Row model for the employment list: header rows carry a count and a type, while item rows carry a
 * list bean and keep type 0.
 */
package net.drarorel.tCloud.feature.ui.employment;

import net.drarorel.network.api.response.entities.EmploymentEntity;

public class EmploymentViewModel {

  public String count;
  public int type;
  public EmploymentEntity.BodyBean.ListBean listBean;

  /**
   * The head parameter is stored as the row's view type.
   */
  public EmploymentViewModel(String count, int head) {
    this.count = count;
    this.type = head;
  }

  public EmploymentViewModel(EmploymentEntity.BodyBean.ListBean listBean) {
    this.listBean = listBean;
  }

}
