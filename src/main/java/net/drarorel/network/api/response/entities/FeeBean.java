/*
 * Observable, Serializable record of one fee item in which every value, including money and dates,
 * is a string. Getters marked @Bindable register properties with data binding so that layouts can
 * observe them, while the other getters are plain. The setters only assign their field and call no
 * notifyPropertyChanged, so a bound view picks up a new value only when its binding is evaluated
 * again.
 */
package net.drarorel.network.api.response.entities;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

public class FeeBean extends BaseObservable implements Serializable{

    /**
     * The fixed version id keeps objects written before a field was added or removed readable. A
     * computed id would change with such an edit and make older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String processInstanceName;
    private String Phone;
    private String mgid;
    private String paperid;
    private String papernum;
    private String papertitle;
    private String noticeTime;
    /**
     * IsUrgent and CuiTimes are strings, and whatever flag or count they carry is interpreted
     * outside this class.
     */
    private String IsUrgent;
    private String CuiTimes;
    private String step;
    private String feeProperty;
    /**
     * money is text, so sums or comparisons need parsing by the caller, and a null or empty value
     * is passed through unchanged.
     */
    private String money;
    private String costID;
    private String remitDate;
    private String invoiceTitle;
    private String invoiceCollectorName;
    private String postInvoiceDate;

    public String getProcessInstanceName() {
        return processInstanceName;
    }

    public void setProcessInstanceName(String processInstanceName) {
        this.processInstanceName = processInstanceName;
    }

    public String getRemitDate() {
        return remitDate;
    }

    public void setRemitDate(String remitDate) {
        this.remitDate = remitDate;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceCollectorName() {
        return invoiceCollectorName;
    }

    public void setInvoiceCollectorName(String invoiceCollectorName) {
        this.invoiceCollectorName = invoiceCollectorName;
    }

    public String getPostInvoiceDate() {
        return postInvoiceDate;
    }

    public void setPostInvoiceDate(String postInvoiceDate) {
        this.postInvoiceDate = postInvoiceDate;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    @Bindable
    public String getMgid() {
        return mgid;
    }

    public void setMgid(String mgid) {
        this.mgid = mgid;
    }

    @Bindable
    public String getPaperid() {
        return paperid;
    }

    public void setPaperid(String paperid) {
        this.paperid = paperid;
    }

    @Bindable
    public String getPapernum() {
        return papernum;
    }

    public void setPapernum(String papernum) {
        this.papernum = papernum;
    }

    @Bindable
    public String getPapertitle() {
        return papertitle;
    }

    public void setPapertitle(String papertitle) {
        this.papertitle = papertitle;
    }

    /**
     * The getter name getIsUrgent yields the bindable property isUrgent, and getCuiTimes likewise
     * yields cuiTimes.
     */
    @Bindable
    public String getIsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(String IsUrgent) {
        this.IsUrgent = IsUrgent;
    }

    @Bindable
    public String getCuiTimes() {
        return CuiTimes;
    }

    public void setCuiTimes(String CuiTimes) {
        this.CuiTimes = CuiTimes;
    }

    @Bindable
    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    @Bindable
    public String getFeeProperty() {
        return feeProperty;
    }

    public void setFeeProperty(String feeProperty) {
        this.feeProperty = feeProperty;
    }

    @Bindable
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Bindable
    public String getCostID() {
        return costID;
    }

    public void setCostID(String costID) {
        this.costID = costID;
    }

    @Bindable
    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }
}
