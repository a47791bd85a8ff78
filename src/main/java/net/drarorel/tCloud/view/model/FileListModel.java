/*
 * Serializable container of four file lists by category plus one magazine text url.
 */
package net.drarorel.tCloud.view.model;

import java.io.Serializable;
import java.util.List;

public class FileListModel implements Serializable {

    public List<FileInfoModel> paperOriginalText;
    public List<FileInfoModel> mechanicalMagazine;
    public List<FileInfoModel> otherFiles;
    public List<FileInfoModel> revisedMagazine;
    public String magazineTextUrl;
}
