/*
 * Plain mutable holder for one picked file. Its fields stay null, 0 or false until they are set,
 * and no setter checks or converts the value it receives.
 */
package net.drarorel.tCloud.bean;

/**
 * A file the user picked for upload: name, path, last-modified time, size, the upload type code and
 * its name, and whether it is the selected one.
 */
public class FileBean {
    private String fileName;
    private String path;
    /**
     * Kept as text, so any formatting of the time has to happen before setEditTime is called.
     */
    private String editTime;
    /**
     * Held as a long, so sizes beyond the int range still fit.
     */
    private long fileSize;
    private String fileType;
    /**
     * The type code and its name are set separately, and nothing here checks that they agree.
     */
    private String fileTypeName;
    /**
     * Starts as false. Nothing in this class keeps only one bean selected, so callers must clear
     * the others themselves.
     */
    private boolean selected;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
