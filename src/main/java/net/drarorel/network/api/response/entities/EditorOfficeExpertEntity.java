/*
 * Data holder combining a person's contact and background details with review workload counts,
 * publication and citation figures, a list of dated counts, and submission and hire figures. Every
 * scalar is a private string with a plain getter and setter, so callers must parse numeric values;
 * list holds DateNumderPair entries, each a year, month and count as strings. Nothing is computed
 * here: total, avgNum and hireProp are stored as given, not derived from other fields.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

public class EditorOfficeExpertEntity {

    private String email;
    private String mobilePhone;
    private String lastLoginTime;
    private String educationBackground;
    private String professionalTitle;
    private String peerPaperStatus;
    private String username;
    private String unit;
    private String researchDirection;
    private String researchInterestAndField;
    /**
     * Capitalised unlike the other fields, so a serializer matching by field name uses AuthorCode
     * as the key; the accessors are getAuthorCode and setAuthorCode.
     */
    private String AuthorCode;
    /**
     * Counts here are text, so parse before summing: processingQty "3" joined with processedQty
     * "5" by + gives "35", not 8.
     */
    private String processingQty;
    private String processedQty;
    /**
     * Kept apart from processedQty; no relation between the two is enforced.
     */
    private String processedQtyPast12m;
    /**
     * The three review counts are independent strings, and no total across them is kept.
     */
    private String acceptReviewTimes;
    private String rejectReviewTimes;
    private String delayReviewTimes;
    /**
     * Not computed from other fields; whatever value was set is returned unchanged.
     */
    private String total;
    private String coreNum;
    private String firstAuthor;
    private String citedNumber;
    /**
     * Stored as given; this class does no division or rounding.
     */
    private String avgNum;
    private String downLoadNumber;
    /**
     * Null until set; entries keep the order they were supplied in, since this class never sorts
     * them by year or month.
     */
    private List<DateNumderPair> list;
    private String submitQty;
    private String hireQty;
    /**
     * Not recomputed when hireQty or submitQty change, e.g. setting hireQty to "4" leaves hireProp
     * as it was.
     */
    private String hireProp;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getEducationBackground() {
        return educationBackground;
    }

    public void setEducationBackground(String educationBackground) {
        this.educationBackground = educationBackground;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }

    public String getPeerPaperStatus() {
        return peerPaperStatus;
    }

    public void setPeerPaperStatus(String peerPaperStatus) {
        this.peerPaperStatus = peerPaperStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getResearchDirection() {
        return researchDirection;
    }

    public void setResearchDirection(String researchDirection) {
        this.researchDirection = researchDirection;
    }

    public String getResearchInterestAndField() {
        return researchInterestAndField;
    }

    public void setResearchInterestAndField(String researchInterestAndField) {
        this.researchInterestAndField = researchInterestAndField;
    }

    public String getAuthorCode() {
        return AuthorCode;
    }

    public void setAuthorCode(String AuthorCode) {
        this.AuthorCode = AuthorCode;
    }

    public String getProcessingQty() {
        return processingQty;
    }

    public void setProcessingQty(String processingQty) {
        this.processingQty = processingQty;
    }

    public String getProcessedQty() {
        return processedQty;
    }

    public void setProcessedQty(String processedQty) {
        this.processedQty = processedQty;
    }

    public String getProcessedQtyPast12m() {
        return processedQtyPast12m;
    }

    public void setProcessedQtyPast12m(String processedQtyPast12m) {
        this.processedQtyPast12m = processedQtyPast12m;
    }

    public String getAcceptReviewTimes() {
        return acceptReviewTimes;
    }

    public void setAcceptReviewTimes(String acceptReviewTimes) {
        this.acceptReviewTimes = acceptReviewTimes;
    }

    public String getRejectReviewTimes() {
        return rejectReviewTimes;
    }

    public void setRejectReviewTimes(String rejectReviewTimes) {
        this.rejectReviewTimes = rejectReviewTimes;
    }

    public String getDelayReviewTimes() {
        return delayReviewTimes;
    }

    public void setDelayReviewTimes(String delayReviewTimes) {
        this.delayReviewTimes = delayReviewTimes;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<DateNumderPair> getList() {
        return list;
    }

    public void setList(List<DateNumderPair> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCoreNum() {
        return coreNum;
    }

    public void setCoreNum(String coreNum) {
        this.coreNum = coreNum;
    }

    public String getFirstAuthor() {
        return firstAuthor;
    }

    public void setFirstAuthor(String firstAuthor) {
        this.firstAuthor = firstAuthor;
    }

    public String getCitedNumber() {
        return citedNumber;
    }

    public void setCitedNumber(String citedNumber) {
        this.citedNumber = citedNumber;
    }

    public String getAvgNum() {
        return avgNum;
    }

    public void setAvgNum(String avgNum) {
        this.avgNum = avgNum;
    }

    public String getDownLoadNumber() {
        return downLoadNumber;
    }

    public void setDownLoadNumber(String downLoadNumber) {
        this.downLoadNumber = downLoadNumber;
    }

    public String getSubmitQty() {
        return submitQty;
    }

    public void setSubmitQty(String submitQty) {
        this.submitQty = submitQty;
    }

    public String getHireQty() {
        return hireQty;
    }

    public void setHireQty(String hireQty) {
        this.hireQty = hireQty;
    }

    public String getHireProp() {
        return hireProp;
    }

    public void setHireProp(String hireProp) {
        this.hireProp = hireProp;
    }

    /**
     * Static nested class, so it can be built without an outer instance; month is a string, so
     * "03" keeps its leading zero, which an int would drop.
     */
    public static class DateNumderPair {
        /**
         * year : 2005
         * month : 03
         * num : 26
         */

        public String year;
        public String month;
        public String num;

        /**
         * The only constructor needs all three strings and checks none of them for null or format.
         */
        public DateNumderPair(String year, String month, String num) {
            this.year = year;
            this.month = month;
            this.num = num;
        }
    }
}
