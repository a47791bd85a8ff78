/*
 * Response shape with a Head of code and description strings and a Body holding a type string plus
 * a list of user entries with ids, contact, unit, research and activity counts.
 */
package net.drarorel.network.api.response.entities.expert;

import java.util.List;

public class RecommendEntity {

    public HeadBean Head;
    public BodyBean Body;

    public static class HeadBean {

        public String RspCode;
        public String RspDesc;
    }

    public static class BodyBean {

        public String type;
        public List<ListBean> list;

        public static class ListBean {

            public String guidUserID;
            public String rejectReviewTimes;
            public String userid;
            public String username;
            public String processedQty;
            public String unit;
            public String Phone;
            /**
             * DocumentCount, DownloadCount and the Qty fields are strings; convert them before
             * comparing or summing, because string order differs from numeric order ("10" sorts
             * before "9").
             */
            public String DocumentCount;
            public String lastLoginTime;
            public String processingQty;
            public String researchDirection;
            public String subject168;
            public String DownloadCount;
        }
    }
}
