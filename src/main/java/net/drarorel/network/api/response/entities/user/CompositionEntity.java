/*
 * Public fields whose names match the response keys, so Gson fills them without annotations.
 * BodyCount is kept as a string rather than a number.
 */
package net.drarorel.network.api.response.entities.user;

import java.util.List;

import net.drarorel.network.api.response.Head;

/**
 * 作者的科研成果列表（ArticleList）：Body 为这一页的文章，BodyCount 为总条数。
 */
public class CompositionEntity {
    public Head Head;
    public List<BodyBean> Body;
    public String BodyCount;

    public static class BodyBean {
        public String fn;
        public String dbcode;
        public String pageName;
        public String pageAuthor;
        public String magazineName;
        public String downNum;
        public String yNum;
        public String readlink;
        public String thisStage;
        public String thisYear;
        /**
         * Declared as Object, so Gson keeps whatever JSON shape arrives here: a string, number,
         * map or list.
         */
        public Object digststr;
    }
}
