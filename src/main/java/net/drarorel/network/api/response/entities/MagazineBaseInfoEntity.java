/*
 * Plain bean for a magazine's basic publication details: ten private string fields, each with a
 * getter and setter that store and return the value as given, with no checks or conversion. It
 * carries the same ten field names as MagazineInfo.BaseInfo and is held by MagazineInfoEntity as
 * its baseInfo part.
 */
package net.drarorel.network.api.response.entities;

public class MagazineBaseInfoEntity {

    private String magazineNameOnce;
    private String hostUnit;
    private String publishTime;
    private String issn;
    private String cn;
    private String publishAddr;
    private String languages;
    private String folio;
    private String postCode;
    /**
     * Stored as raw text; no date parsing is done in this class.
     */
    private String createTime;


    public String getMagazineNameOnce() {
        return magazineNameOnce;
    }

    public void setMagazineNameOnce(String magazineNameOnce) {
        this.magazineNameOnce = magazineNameOnce;
    }

    public String getHostUnit() {
        return hostUnit;
    }

    public void setHostUnit(String hostUnit) {
        this.hostUnit = hostUnit;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getIssn() {
        return issn;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getPublishAddr() {
        return publishAddr;
    }

    public void setPublishAddr(String publishAddr) {
        this.publishAddr = publishAddr;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Lists every field in declaration order with each value in single quotes; a null field prints
     * as 'null', which looks the same as the literal text null. A new field must be added here by
     * hand, unlike the reflection-based toString used by other classes in this package.
     */
    @Override
    public String toString() {
        return "MagazineBaseInfoEntity{" +
                "magazineNameOnce='" + magazineNameOnce + '\'' +
                ", hostUnit='" + hostUnit + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", issn='" + issn + '\'' +
                ", cn='" + cn + '\'' +
                ", publishAddr='" + publishAddr + '\'' +
                ", languages='" + languages + '\'' +
                ", folio='" + folio + '\'' +
                ", postCode='" + postCode + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
