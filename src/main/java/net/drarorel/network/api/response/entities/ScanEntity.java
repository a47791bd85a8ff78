/*
 * Serializable response split into a HeadBean with RspCode and RspDesc strings and a BodyBean with
 * mid and mname strings.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;

public class ScanEntity implements Serializable {

    public HeadBean Head;
    public BodyBean Body;

    public static class HeadBean implements Serializable{

        public String RspCode;
        public String RspDesc;
    }

    public static class BodyBean implements Serializable{

        public String mid;
        public String mname;
    }
}
