/*
 * Pairs one recommend or history list entry with its selected flag, as the state of a single row
 * in the history adapter.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import net.drarorel.network.api.response.entities.expert.RecommendEntity;

public class RecommendAndHistoryViewModel {
    public RecommendEntity.BodyBean.ListBean bodyBean;
    public boolean isSelected;

    public RecommendAndHistoryViewModel(RecommendEntity.BodyBean.ListBean bodyBean, boolean isSelected) {
        this.bodyBean = bodyBean;
        this.isSelected = isSelected;
    }
}
