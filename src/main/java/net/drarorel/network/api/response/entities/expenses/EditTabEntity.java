/*
 * Response shape whose Head carries code and description strings and whose Body is a list of
 * strings.
 */
package net.drarorel.network.api.response.entities.expenses;

import java.util.List;

public class EditTabEntity {

public HeadBean Head;
public List<String> Body;

public static class HeadBean {

    public String RspCode;
    public String RspDesc;
}
}
