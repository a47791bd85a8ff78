/*
 * Response shape with a Head of code and description strings and a Body list, each entry
 * describing one user by ids, contact, title, unit and workload counts.
 */
package net.drarorel.network.api.response.entities.expert;

import java.util.List;

public class AllExpertEntity {

    public HeadBean Head;
    public List<BodyBean> Body;

    public static class HeadBean {

        public String RspCode;
        public String RspDesc;
    }

    public static class BodyBean {

        public String guidUserID;
        public String Email;
        public String userid;
        /**
         * Counts such as rejectReviewTimes, processingQty and processedQty are strings; parse them
         * before doing arithmetic.
         */
        public String rejectReviewTimes;
        public String username;
        public String CurrentTitle;
        public String processingQty;
        public String researchDirection;
        public String unit;
        public String processedQty;
        public String Phone;
        public String lastLoginTime;
    }
}
