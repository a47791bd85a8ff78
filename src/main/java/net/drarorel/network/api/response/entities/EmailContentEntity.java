/*
 * Self-contained reply shape with its own Head and Body classes rather than GenericResponse: Body
 * wraps one MessageInfo whose four strings hold a message id, date, title and content. Every field
 * is public with no logic, so unset parts stay null, and reaching msgTitle needs Body and
 * MessageInfo to be non-null first.
 */
package net.drarorel.network.api.response.entities;

/*一封邮件的内容*/
public class EmailContentEntity {

    /**
     * Head : {"RspCode":"200","RspDesc":"SUCCESS"}
     * Body : {"MessageInfo":{"msgID":"lLzWMexrs0-.-k...0n7OMOSz1GRSHW4zA.PDF","msgDate":"2016-05-18","msgTitle":"邮件标题1","msgContent":"邮件正文1...(正文文件夹下文件名为此msgID.html)"}}
     */

    public HeadBean Head;
    public BodyBean Body;

    public static class HeadBean {
        /**
         * RspCode : 200
         * RspDesc : SUCCESS
         */

        public String RspCode;
        public String RspDesc;
    }

    public static class BodyBean {
        /**
         * MessageInfo : {"msgID":"lLzWMexrs0-.-k...0n7OMOSz1GRSHW4zA.PDF","msgDate":"2016-05-18","msgTitle":"邮件标题1","msgContent":"邮件正文1...(正文文件夹下文件名为此msgID.html)"}
         */

        public MessageInfoBean MessageInfo;

        public static class MessageInfoBean {
            /**
             * msgID : lLzWMexrs0-.-k...0n7OMOSz1GRSHW4zA.PDF
             * msgDate : 2016-05-18
             * msgTitle : 邮件标题1
             * msgContent : 邮件正文1...(正文文件夹下文件名为此msgID.html)
             */

            public String msgID;
            /**
             * Date kept as text; nothing here parses it.
             */
            public String msgDate;
            public String msgTitle;
            public String msgContent;
        }
    }
}
