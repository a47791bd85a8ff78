/*
 * Serializable response with a Head and a Body, where the Body holds a keyword string and a list
 * of person entries with contact, unit, title and research fields.
 */
package net.drarorel.network.api.response.entities.expert;

import java.io.Serializable;
import java.util.List;

public class CnkiExpertEntity implements Serializable {

public HeadBean Head;
public BodyBean Body;

/**
 * Every nested class implements Serializable too, since serializing the outer object walks into
 * Head, Body and each list entry.
 */
public static class HeadBean implements Serializable {

    public String RspCode;
    public String RspDesc;
}

public static class BodyBean implements Serializable {

    public String keyword;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public String TelePhone;
        public String unit;
        public String Number;
        public String researchInterestAndField;
        public String CurrentTitle;
        public String MobilePhone;
        public String username;
        public String Email;
    }
}
}
