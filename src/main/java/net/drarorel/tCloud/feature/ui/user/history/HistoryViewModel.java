/*
 * Holds one row of the history list for the adapter, with one constructor per row kind: date
 * header, entry or separator line. Fields are public and mutable, and isCheck and showCheck are
 * read on each bind, so a change to them shows only after a rebind.
 */
package net.drarorel.tCloud.feature.ui.user.history;

import net.drarorel.network.api.response.entities.user.HistoryEntity;

public class HistoryViewModel {

    public String date;

    public HistoryEntity.BodyBean.ListBean entity;

    public boolean isCheck;

    public boolean showCheck;

    public int type;

    public HistoryViewModel(String date, int type) {
        this.date = date;
        this.type = type;
    }


    public HistoryViewModel(HistoryEntity.BodyBean.ListBean entity, boolean isCheck,
                            boolean showCheck, int type) {
        this.entity = entity;
        this.isCheck = isCheck;
        this.showCheck = showCheck;
        this.type = type;
    }

    public HistoryViewModel(int type) {
        this.type = type;
    }

}
