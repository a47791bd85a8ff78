/*
 * Holds one magazine email template record as public string fields, printed by reflection in
 * toString so an added field shows up automatically.
 */
package net.drarorel.network.api.response.entities;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MagazineEmailEntity {

    public String Receiver;
    public String Title;
    public String Sender;
    public String BodyText;
    public String EmailModleID;
    public String MagazineID;
    public String EmialTypeID;
    public String EmialType;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
