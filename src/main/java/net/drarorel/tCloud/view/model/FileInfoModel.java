/*
 * Serializable description of one file: name, time, extension, author, url and id.
 */
package net.drarorel.tCloud.view.model;

import java.io.Serializable;

public class FileInfoModel implements Serializable {
    public String fileName ;
    public String fileTime ;
    public String fileExtension ;
    public String fileAuthor ;
    public String url ;
    public String fileID;
}
