/*
 * Response split into a HeadBean carrying RspCode and RspDesc and a BodyBean carrying msgid.
 */
package net.drarorel.network.api.response.entities;

public class SendPhoneCodeEntity {

    public HeadBean Head;
    public BodyBean Body;

    public static class HeadBean {

        public String RspCode;
        public String RspDesc;
    }

    public static class BodyBean {

        public String msgid;
    }
}
