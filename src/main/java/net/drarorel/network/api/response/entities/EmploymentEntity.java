/*
 * Serializable holder for a list reply: Head gives a response code and description, and Body gives
 * a count string and a list of entries with id, number, title and file fields.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;
import java.util.List;

public class EmploymentEntity implements Serializable{

    public HeadBean Head;
    public BodyBean Body;

    /**
     * The nested classes are Serializable too, because writing the outer object also writes Head,
     * Body and each ListBean.
     */
    public static class HeadBean implements Serializable{

        public String RspCode;
        public String RspDesc;
    }

    public static class BodyBean implements Serializable{

        /**
         * count is text that nothing here ties to list.size().
         */
        public String count;
        public List<ListBean> list;

        public static class ListBean implements Serializable{

            public String mid;
            public String papernum;
            public String title;
            public String fileurl;
            public String filename;
            public String paperid;
        }
    }
}
