/*
 * Read-only data holder for a conference, filled by deserialization and exposed through getters.
 * The begin and end dates stay strings in whatever format the server sends.
 */
package net.drarorel.network.api.response.entities;

/**
 * 学术会议的基本信息
 */
public class ConferenceBaseInfo {
    private String conferenceName;
    private String beginDate;
    private String endDate;
    private String introduce;
    private String bannerUrl;

    public String getConferenceName() {
        return conferenceName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
