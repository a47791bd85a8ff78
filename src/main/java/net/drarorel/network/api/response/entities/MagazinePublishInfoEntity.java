/*
 * Bean for a magazine's publication figures, album and thematic names plus article, download and
 * usage counts, stored as strings behind plain getters and setters; it mirrors
 * MagazineInfo.PublishInfo and is held by MagazineInfoEntity.
 */
package net.drarorel.network.api.response.entities;

public class MagazinePublishInfoEntity {

    private String albumName;
    private String thematicName;
    /**
     * Counts are kept as received text, so a caller needing numbers must parse them and handle
     * null or non-numeric values itself.
     */
    private String publishArticleCount;
    private String downloadCount;
    private String usedCount;

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getThematicName() {
        return thematicName;
    }

    public void setThematicName(String thematicName) {
        this.thematicName = thematicName;
    }

    public String getPublishArticleCount() {
        return publishArticleCount;
    }

    public void setPublishArticleCount(String publishArticleCount) {
        this.publishArticleCount = publishArticleCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    /**
     * Prints all five fields in declaration order with quoted values.
     */
    @Override
    public String toString() {
        return "MagazinePublishInfoEntity{" +
                "albumName='" + albumName + '\'' +
                ", thematicName='" + thematicName + '\'' +
                ", publishArticleCount='" + publishArticleCount + '\'' +
                ", downloadCount='" + downloadCount + '\'' +
                ", usedCount='" + usedCount + '\'' +
                '}';
    }
}
