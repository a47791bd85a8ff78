/*
 * Upload result holding fileCode, fileID and a list of fileType strings.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

public class UploadAttachRes {
    public String fileCode;

    public String fileID;
    public List<String> fileType;
}
