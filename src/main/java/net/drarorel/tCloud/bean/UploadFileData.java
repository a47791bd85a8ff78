/*
 * Plain holder for a file-upload record: a barcode, a file list kept as one string, and business,
 * work-node, work and business-type identifiers, each with a getter and a setter.
 */
package net.drarorel.tCloud.bean;

public class UploadFileData {

    private String barcode;
    private String fileList;
    private String businessID;
    private String workNodeID;
    private String workID;
    private String businessTypeID;

    /**
     * Lists every field in quotes, in declaration order. Unset fields print as null instead of
     * throwing.
     */
    @Override
    public String toString() {
        return "UploadFileData{" +
                "barcode='" + barcode + '\'' +
                ", fileList='" + fileList + '\'' +
                ", businessID='" + businessID + '\'' +
                ", workNodeID='" + workNodeID + '\'' +
                ", workID='" + workID + '\'' +
                ", businessTypeID='" + businessTypeID + '\'' +
                '}';
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getFileList() {
        return fileList;
    }

    /**
     * Stores the list string exactly as given; nothing here splits it or checks it.
     */
    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getWorkNodeID() {
        return workNodeID;
    }

    public void setWorkNodeID(String workNodeID) {
        this.workNodeID = workNodeID;
    }

    public String getWorkID() {
        return workID;
    }

    public void setWorkID(String workID) {
        this.workID = workID;
    }

    public String getBusinessTypeID() {
        return businessTypeID;
    }

    public void setBusinessTypeID(String businessTypeID) {
        this.businessTypeID = businessTypeID;
    }


}
