/*
 * Serializable response holding a flag string and an Info list of InfoBean entries, each a flat
 * set of public fields with no behavior.
 */
package net.drarorel.network.api.response.entities.expenses;

import java.io.Serializable;
import java.util.List;

public class ExpensesCenterEntity implements Serializable {

public String IsMagazineOpenSxpay;
public List<InfoBean> Info;

/**
 * InfoBean also implements Serializable so that serializing the outer object can carry the Info
 * list elements with it.
 */
public static class InfoBean implements Serializable {

    public String noticeTime;
    /**
     * Fields typed Object keep whatever value was parsed without conversion, so callers must check
     * the runtime type before casting.
     */
    public Object remitDate;
    public String money;
    public String papertitle;
    public String paperid;
    public String papernum;
    public String costID;
    public Object invoiceTitle;
    public Object invoiceCollectorName;
    public Object postInvoiceDate;
    public String mgid;
    public String CuiTimes;
    public String feeProperty;
    public String step;
    public String IsUrgent;
    public Object Phone;
    public Object processInstanceName;

}
}
