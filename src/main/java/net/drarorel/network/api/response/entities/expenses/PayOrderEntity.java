/*
 * Response shape whose Head carries code and description strings and whose Body is a single
 * string.
 */
package net.drarorel.network.api.response.entities.expenses;

public class PayOrderEntity {

public HeadBean Head;
public String Body;

public static class HeadBean {

    public String RspCode;
    public String RspDesc;
}
}
