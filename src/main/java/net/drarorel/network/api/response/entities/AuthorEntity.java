/*
 * Data holder for one author record, filled by deserialization, with getters only for its text
 * fields. It is Serializable so it can travel in a Bundle or Intent. That works only if the
 * scholar value is serializable as well.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;

/**
 * 作者信息（AppAuthorDetail 的 authorList 中的一项）；scholar 由客户端查询学者信息后补上。
 */
public class AuthorEntity implements Serializable {
    private String authorID;
    private String authorName;
    private String unit;
    private String department;
    private String mobilePhone;
    private String email;
    private String researchDirection;
    private String educationBackground;
    private String school;
    private String professionalTitle;
    /**
     * Not read from the response but set later through setScholar; it has no getter and stays null
     * until set.
     */
    private ScholarEntity scholar;

    public String getAuthorID() {
        return authorID;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getUnit() {
        return unit;
    }

    public String getDepartment() {
        return department;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public String getResearchDirection() {
        return researchDirection;
    }

    public String getEducationBackground() {
        return educationBackground;
    }

    public String getSchool() {
        return school;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setScholar(ScholarEntity scholar) {
        this.scholar = scholar;
    }
}
