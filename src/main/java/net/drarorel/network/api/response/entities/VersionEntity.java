/*
 * Version record whose fields, including versionCode and isUpdate, are all kept as strings.
 */
package net.drarorel.network.api.response.entities;

public class VersionEntity {

    public String id;
    public String versionCode;
    public String versionName;
    public String isUpdate;
    public String updateTime;
    public String updateMessage;
    public String downloadUrl;
}
