/*
 * Describes one file by name, path and type name. Equality and hashing use only the path and the
 * type, so two instances that differ only in name count as the same file in sets, maps and
 * contains checks.
 */
package net.drarorel.tCloud.bean;

public class Wraper {
    /**
     * These empty-string defaults last only until the constructor runs, and the constructor
     * assigns whatever it is given.
     */
    private String fileName = "";
    private String filePath = "";
    private String fileTypeName = "";

    public Wraper(String fileName, String filePath, String fileTypeName) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileTypeName = fileTypeName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Wraper) {
            Wraper o = (Wraper) obj;
            // Example: ("a.pdf", "/x/a.pdf", "pdf") equals ("copy.pdf", "/x/a.pdf", "pdf") because
            // fileName is not compared.
            return this.filePath.equals(o.filePath)
                    && this.fileTypeName.equals(o.fileTypeName);
        }
        // Any object that is not a Wraper falls through to Object's identity check, which is false
        // for any object other than this one.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "Wraper{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileTypeName='" + fileTypeName + '\'' +
                '}';
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }



    // uses the same fields as equals
    public int hashCode() {
        // Starts at 17 and folds in each field multiplied by 31, so swapping the path and type
        // values gives a different hash.
        int hash = 17;
        hash = 31 * hash + filePath.hashCode();
        hash = 31 * hash + fileTypeName.hashCode();
        return hash;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


}
