/*
 * Groups a magazine's details into four parts, base information, header names, publication figures
 * and evaluation figures, each a public field holding an inner-class object of plain string
 * fields. toString concatenates the four parts' own toString results, so one call prints the whole
 * tree.
 */
package net.drarorel.network.api.response.entities;

public class MagazineInfo {

    public BaseInfo baseInfo;
    public MagazineHead magazineHead;
    public PublishInfo publishInfo;
    public EvaluateInfo evaluateInfo;

    /**
     * A part that was never filled prints as null through string concatenation rather than
     * throwing.
     */
    @Override
    public String toString() {
        return "MagazineInfo{" +
                "baseInfo=" + baseInfo +
                ", magazineHead=" + magazineHead +
                ", publishInfo=" + publishInfo +
                ", evaluateInfo=" + evaluateInfo +
                '}';
    }

    /**
     * Inner, non-static class: an instance can only be made through an enclosing MagazineInfo, and
     * its counts are strings that need parsing before arithmetic.
     */
    public class PublishInfo {

        public String albumName;
        public String thematicName;
        public String publishArticleCount;
        public String downloadCount;
        public String usedCount;

        @Override
        public String toString() {
            return "PublishInfo{" +
                    "albumName='" + albumName + '\'' +
                    ", thematicName='" + thematicName + '\'' +
                    ", publishArticleCount='" + publishArticleCount + '\'' +
                    ", downloadCount='" + downloadCount + '\'' +
                    ", usedCount='" + usedCount + '\'' +
                    '}';
        }
    }

    /**
     * Holds magazineName, magazineEnName and BDHXF; toString prints them in field order.
     */
    public class MagazineHead {

        public String BDHXF;
        public String magazineName;
        public String magazineEnName;

        @Override
        public String toString() {
            return "MagazineHead{" +
                    "BDHXF='" + BDHXF + '\'' +
                    ", magazineName='" + magazineName + '\'' +
                    ", magazineEnName='" + magazineEnName + '\'' +
                    '}';
        }
    }

    /**
     * Same three fields as MagazineEvaluateInfoEntity, but public and without accessors.
     */
    public class EvaluateInfo {

        public String CompoundInfluenceFactor;
        public String ComprehensiveInfluenceFactor;
        public String sourceFrom;

        @Override
        public String toString() {
            return "EvaluateInfo{" +
                    "CompoundInfluenceFactor='" + CompoundInfluenceFactor + '\'' +
                    ", ComprehensiveInfluenceFactor='" + ComprehensiveInfluenceFactor + '\'' +
                    ", sourceFrom='" + sourceFrom + '\'' +
                    '}';
        }
    }

    /**
     * Same ten fields as MagazineBaseInfoEntity, public and without accessors; toString keeps the
     * same field order, so both print alike apart from the class label.
     */
    public class BaseInfo {

        public String magazineNameOnce;
        public String hostUnit;
        public String publishTime;
        public String issn;
        public String cn;
        public String publishAddr;
        public String languages;
        public String folio;
        public String postCode;
        public String createTime;

        @Override
        public String toString() {
            return "BaseInfo{" +
                    "magazineNameOnce='" + magazineNameOnce + '\'' +
                    ", hostUnit='" + hostUnit + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", issn='" + issn + '\'' +
                    ", cn='" + cn + '\'' +
                    ", publishAddr='" + publishAddr + '\'' +
                    ", languages='" + languages + '\'' +
                    ", folio='" + folio + '\'' +
                    ", postCode='" + postCode + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
