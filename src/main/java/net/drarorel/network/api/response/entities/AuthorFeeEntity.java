/*
 * Holder for a list of FeeBean entries and a second value kept as a string, with capitalised
 * private fields reached through plain getters and setters.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

public class AuthorFeeEntity {

    private List<FeeBean> Info;
    private String IsMagazineOpenSxpay;

    public List<FeeBean> getInfo() {
        return Info;
    }

    public void setInfo(List<FeeBean> Info) {
        this.Info = Info;
    }

    public String getIsMagazineOpenSxpay() {
        return IsMagazineOpenSxpay;
    }

    public void setIsMagazineOpenSxpay(String IsMagazineOpenSxpay) {
        this.IsMagazineOpenSxpay = IsMagazineOpenSxpay;
    }
}
