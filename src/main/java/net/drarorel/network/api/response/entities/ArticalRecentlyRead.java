/*
 * LitePal model for one article entry: extending DataSupport lets LitePal map its private fields
 * to table columns and save, update or query instances, while Serializable allows plain Java
 * serialization of the same object. All six fields are strings behind plain getters and setters
 * with no checks.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ArticalRecentlyRead extends DataSupport implements Serializable {
    private String articalID;   //文章ID
    private String magazineCoverImageUrl;   //期刊封面图片URL
    private String articalTitle;    //文章标题
    private String articalAuther;   //文章作者
    /**
     * Stored as text, so ordering rows by this column goes by character, not by time, unless every
     * value shares one fixed-width format.
     */
    private String articalDate; //文章日期
    private String articalUrl;  //文章URL

    public String getArticalID() {
        return articalID;
    }

    public void setArticalID(String articalID) {
        this.articalID = articalID;
    }

    public String getMagazineCoverImageUrl() {
        return magazineCoverImageUrl;
    }

    public void setMagazineCoverImageUrl(String magazineCoverImageUrl) {
        this.magazineCoverImageUrl = magazineCoverImageUrl;
    }

    public String getArticalTitle() {
        return articalTitle;
    }

    public void setArticalTitle(String articalTitle) {
        this.articalTitle = articalTitle;
    }

    public String getArticalAuther() {
        return articalAuther;
    }

    public void setArticalAuther(String articalAuther) {
        this.articalAuther = articalAuther;
    }

    public String getArticalDate() {
        return articalDate;
    }

    public void setArticalDate(String articalDate) {
        this.articalDate = articalDate;
    }

    public String getArticalUrl() {
        return articalUrl;
    }

    public void setArticalUrl(String articalUrl) {
        this.articalUrl = articalUrl;
    }

}
