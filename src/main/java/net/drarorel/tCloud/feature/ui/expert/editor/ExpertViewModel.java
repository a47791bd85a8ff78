/*
 * Pairs one expert from the all-expert response with whether that expert is currently selected.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import net.drarorel.network.api.response.entities.expert.AllExpertEntity;

public class ExpertViewModel {
    public AllExpertEntity.BodyBean bodyBean;
    public boolean isSelected;


    public ExpertViewModel(AllExpertEntity.BodyBean bodyBean, boolean isSelected) {
        this.bodyBean = bodyBean;
        this.isSelected = isSelected;
    }
}
