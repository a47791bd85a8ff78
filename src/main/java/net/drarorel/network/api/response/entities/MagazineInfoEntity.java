/*
 * Bundles a magazine's base, publication and evaluation details as three separate bean objects
 * behind getters and setters; toString nests their own toString output.
 */
package net.drarorel.network.api.response.entities;

/**
 * 杂志信息实体
 */

public class MagazineInfoEntity {

    private MagazineBaseInfoEntity baseInfo;
    private MagazinePublishInfoEntity publishInfo;
    private MagazineEvaluateInfoEntity evaluateInfo;

    public MagazineBaseInfoEntity getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(MagazineBaseInfoEntity baseInfo) {
        this.baseInfo = baseInfo;
    }

    public MagazinePublishInfoEntity getPublishInfo() {
        return publishInfo;
    }

    public void setPublishInfo(MagazinePublishInfoEntity publishInfo) {
        this.publishInfo = publishInfo;
    }

    public MagazineEvaluateInfoEntity getEvaluateInfo() {
        return evaluateInfo;
    }

    public void setEvaluateInfo(MagazineEvaluateInfoEntity evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    /**
     * A part left unset prints as null; getters return the field as is and create nothing on
     * demand, so their callers must handle null as well.
     */
    @Override
    public String toString() {
        return "MagazineInfoEntity{" +
                "baseInfo=" + baseInfo +
                ", publishInfo=" + publishInfo +
                ", evaluateInfo=" + evaluateInfo +
                '}';
    }
}
