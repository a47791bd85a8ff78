/*
 * Standalone response head of code and description strings, both null until set.
 */
package net.drarorel.network.api.response.entities;

public class HeadEntity {

    public String RspCode;
    public String RspDesc;

}
