/*
 * Self-contained reply shape with its own nested head and body classes instead of GenericResponse;
 * the body carries a single is_valid string.
 */
package net.drarorel.network.api.response.entities;

public class CheckPhoneCodeEntity {

    /**
     * Head : {"RspCode":"200","RspDesc":"SUCCESS"}
     * Body : {"is_valid":"202103"}
     */

    public HeadBean Head;
    public BodyBean Body;

    public static class HeadBean {
        public String RspCode;
        public String RspDesc;
    }

    public static class BodyBean {
        public String is_valid;
    }
}
