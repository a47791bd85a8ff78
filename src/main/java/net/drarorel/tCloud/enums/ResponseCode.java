/*
 * Two server status codes kept as strings; match them with value.equals on the received code.
 */
package net.drarorel.tCloud.enums;

/**
 * Head.RspCode values of the servers; compare them as strings.
 */
public enum ResponseCode {
    SUCCESS("200"),
    ERROR_SERVER("500");

    public final String value;

    ResponseCode(String value) {
        this.value = value;
    }
}
