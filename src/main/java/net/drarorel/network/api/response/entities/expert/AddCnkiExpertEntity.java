/*
 * Response shape pairing a Head of code and description strings with a Body for one user: ids,
 * phone, unit, last login time and research fields.
 */
package net.drarorel.network.api.response.entities.expert;

public class AddCnkiExpertEntity {

public HeadBean Head;
public BodyBean Body;

public static class HeadBean {

    public String RspCode;
    public String RspDesc;
}

public static class BodyBean {

    public String guidUserID;
    public String phone;
    public String userid;
    public String username;
    public String unit;
    public String lastLoginTime;
    public String researchDirection;
    public String researchInterestAndField;
}
}
