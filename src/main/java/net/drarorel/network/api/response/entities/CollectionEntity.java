package net.drarorel.network.api.response.entities;

public class CollectionEntity {
    /**
     * Spelled favorityID here but favoriteId in CollectionIdEntity. The names differ, so values do
     * not carry over by name.
     */
    public String favorityID;   //收藏ID
    public String paperID;  //文档表中ID
    public String roleId;   //角色ID
    public String magazineId;   //期刊ID
    public String userId;
    public String magazineName; //刊名
    public String documentUrl;  //文章位置URL
    public String title;    //文章标题
    public String authorName;   //文章作者
    public String date; //文章日期
    public String dbcode;   //数据体代码
}
