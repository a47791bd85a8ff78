/*
 * Holds a message list reply: Head carries a response code and description, and Body carries a
 * list whose entries each keep an id, status, title and date as strings.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

public class EmailEntity {
    public HeadBean Head;
    public BodyBean Body;

    public static class HeadBean {
        public String RspCode;
        public String RspDesc;
    }

    public static class BodyBean {
        public List<MessageListBean> MessageList;

        public static class MessageListBean {
            public String msgID;
            public String msgStatus;
            public String msgTitle;
            public String msgDate;
        }
    }
}
