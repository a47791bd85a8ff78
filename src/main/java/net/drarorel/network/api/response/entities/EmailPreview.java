/*
 * Mutable holder for one mail preview record, made of 21 private string fields that are each
 * reached only through their own getter and setter. The class has no logic, no validation and no
 * defaults, so every value is null until its setter runs.
 */
package net.drarorel.network.api.response.entities;

public class EmailPreview {

    /**
     * Most fields start with a capital letter, so the bean property name comes from the getter
     * rather than the field: getEmailModleID gives emailModleID, and getMagazineID gives
     * magazineID. Keep this in mind before switching between field-based and property-based
     * mapping.
     */
    private String EmailModleID;
    private String MagazineID;
    private String EmialType;
    private String EmialTypeID;
    private String Sender;
    /**
     * Receiver and ReceiverId are independent fields, as are Sender and SenderId, so setting one
     * never updates the other.
     */
    private String Receiver;
    private String CopySend;
    private String SecretSend;
    private String Title;
    private String BodyText;
    private String AttchFileID;
    private String SubmitManID;
    /**
     * Addtime is kept as unparsed text, so any ordering or comparison by time needs the caller to
     * parse it first.
     */
    private String Addtime;
    /**
     * isSendStationEmail is the one field that starts in lower case, yet its accessors are
     * getIsSendStationEmail and setIsSendStationEmail, the same as for a capitalised name.
     */
    private String isSendStationEmail;
    private String SenderId;
    private String SenderIsMagazine;
    private String ReceiverId;
    private String PaperId;
    /**
     * IsSucceed and ErrInfo are strings too, so a caller checks success by comparing strings; no
     * set of allowed values is defined here.
     */
    private String IsSucceed;
    private String ErrInfo;
    private String HistoryEmailID;

    public String getEmailModleID() {
        return EmailModleID;
    }

    /**
     * Like every setter in this class, it stores the reference as given: null clears the value,
     * and nothing is trimmed or checked.
     */
    public void setEmailModleID(String EmailModleID) {
        this.EmailModleID = EmailModleID;
    }

    public String getMagazineID() {
        return MagazineID;
    }

    public void setMagazineID(String MagazineID) {
        this.MagazineID = MagazineID;
    }

    public String getEmialType() {
        return EmialType;
    }

    public void setEmialType(String EmialType) {
        this.EmialType = EmialType;
    }

    public String getEmialTypeID() {
        return EmialTypeID;
    }

    public void setEmialTypeID(String EmialTypeID) {
        this.EmialTypeID = EmialTypeID;
    }

    public String getSender() {
        return Sender;
    }

    public void setSender(String Sender) {
        this.Sender = Sender;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    public String getCopySend() {
        return CopySend;
    }

    public void setCopySend(String CopySend) {
        this.CopySend = CopySend;
    }

    public String getSecretSend() {
        return SecretSend;
    }

    public void setSecretSend(String SecretSend) {
        this.SecretSend = SecretSend;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getBodyText() {
        return BodyText;
    }

    public void setBodyText(String BodyText) {
        this.BodyText = BodyText;
    }

    public String getAttchFileID() {
        return AttchFileID;
    }

    public void setAttchFileID(String AttchFileID) {
        this.AttchFileID = AttchFileID;
    }

    public String getSubmitManID() {
        return SubmitManID;
    }

    public void setSubmitManID(String SubmitManID) {
        this.SubmitManID = SubmitManID;
    }

    public String getAddtime() {
        return Addtime;
    }

    public void setAddtime(String Addtime) {
        this.Addtime = Addtime;
    }

    public String getIsSendStationEmail() {
        return isSendStationEmail;
    }

    public void setIsSendStationEmail(String isSendStationEmail) {
        this.isSendStationEmail = isSendStationEmail;
    }

    public String getSenderId() {
        return SenderId;
    }

    public void setSenderId(String SenderId) {
        this.SenderId = SenderId;
    }

    public String getSenderIsMagazine() {
        return SenderIsMagazine;
    }

    public void setSenderIsMagazine(String SenderIsMagazine) {
        this.SenderIsMagazine = SenderIsMagazine;
    }

    public String getReceiverId() {
        return ReceiverId;
    }

    public void setReceiverId(String ReceiverId) {
        this.ReceiverId = ReceiverId;
    }

    public String getPaperId() {
        return PaperId;
    }

    public void setPaperId(String PaperId) {
        this.PaperId = PaperId;
    }

    public String getIsSucceed() {
        return IsSucceed;
    }

    public void setIsSucceed(String IsSucceed) {
        this.IsSucceed = IsSucceed;
    }

    public String getErrInfo() {
        return ErrInfo;
    }

    public void setErrInfo(String ErrInfo) {
        this.ErrInfo = ErrInfo;
    }

    public String getHistoryEmailID() {
        return HistoryEmailID;
    }

    public void setHistoryEmailID(String HistoryEmailID) {
        this.HistoryEmailID = HistoryEmailID;
    }
}
