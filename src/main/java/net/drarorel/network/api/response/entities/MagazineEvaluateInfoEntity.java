/*
 * Bean for a magazine's evaluation figures, the two influence factors and their source, all kept
 * as strings behind plain getters and setters; it mirrors MagazineInfo.EvaluateInfo and is held by
 * MagazineInfoEntity.
 */
package net.drarorel.network.api.response.entities;

public class MagazineEvaluateInfoEntity {

    private String CompoundInfluenceFactor;
    private String ComprehensiveInfluenceFactor;
    private String sourceFrom;


    public String getCompoundInfluenceFactor() {
        return CompoundInfluenceFactor;
    }

    public void setCompoundInfluenceFactor(String CompoundInfluenceFactor) {
        this.CompoundInfluenceFactor = CompoundInfluenceFactor;
    }

    public String getComprehensiveInfluenceFactor() {
        return ComprehensiveInfluenceFactor;
    }

    public void setComprehensiveInfluenceFactor(String ComprehensiveInfluenceFactor) {
        this.ComprehensiveInfluenceFactor = ComprehensiveInfluenceFactor;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * Prints all three fields in declaration order; the influence factors appear exactly as
     * received, since they are never parsed into numbers.
     */
    @Override
    public String toString() {
        return "MagazineEvaluateInfoEntity{" +
                "CompoundInfluenceFactor='" + CompoundInfluenceFactor + '\'' +
                ", ComprehensiveInfluenceFactor='" + ComprehensiveInfluenceFactor + '\'' +
                ", sourceFrom='" + sourceFrom + '\'' +
                '}';
    }
}
