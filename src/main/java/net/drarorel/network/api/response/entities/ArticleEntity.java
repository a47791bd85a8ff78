/*
 * Holder for one article record in which all seventeen fields are public strings, each with a
 * plain getter and setter, so writing a field directly and calling its setter have the same
 * effect. Counts, the submission time and the page count are text too, and no accessor parses,
 * trims or checks its value.
 */
package net.drarorel.network.api.response.entities;

/*期刊各文章数据*/
public class ArticleEntity {
    public String fn;    //文章名称(保存PDF文件用)
    public String dbcode;   //数据库代码
    public String pageName; //期刊名称
    public String pageAuthor;   //期刊作者
    public String magazineName; //刊名
    /**
     * Text, not a number: compare counts only after parsing, since "9" sorts after "10" as
     * strings.
     */
    public String downNum;  //下载次数
    /**
     * Same text rule as downNum; Integer.parseInt throws NumberFormatException on null or an empty
     * string, so handle those first.
     */
    public String yNum; //引用次数
    public String readlink; //阅读全文用
    public String thisStage;    //文章所属期刊(docBody中路径)
    public String digststr; //文章摘要
    public String thisYear;
    public String paperid;  //文章ID(是文档表中的CDFDRPID)
    public String paperTitle;   //文章标题
    public String strName;  //文章作者
    /**
     * A string; parse to a long before comparing times, as string order matches numeric order only
     * for values of equal length.
     */
    public String handInTime;   //文章投稿时间(时间戳)
    public String status;   //状态
    /**
     * Capitalised unlike the other fields, so a serializer that matches by field name expects the
     * key BodyCount; the accessors are still named getBodyCount and setBodyCount.
     */
    public String BodyCount;    //文档页数

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getDbcode() {
        return dbcode;
    }

    public void setDbcode(String dbcode) {
        this.dbcode = dbcode;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageAuthor() {
        return pageAuthor;
    }

    public void setPageAuthor(String pageAuthor) {
        this.pageAuthor = pageAuthor;
    }

    public String getDownNum() {
        return downNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public String getMagazineName() {
        return magazineName;
    }

    public void setMagazineName(String magazineName) {
        this.magazineName = magazineName;
    }

    /**
     * Spelled getyNum and setyNum with a lowercase y, so callers must use that exact name.
     */
    public String getyNum() {
        return yNum;
    }

    public void setyNum(String yNum) {
        this.yNum = yNum;
    }

    public String getReadlink() {
        return readlink;
    }

    public void setReadlink(String readlink) {
        this.readlink = readlink;
    }

    public String getThisStage() {
        return thisStage;
    }

    public void setThisStage(String thisStage) {
        this.thisStage = thisStage;
    }

    public String getDigststr() {
        return digststr;
    }

    public void setDigststr(String digststr) {
        this.digststr = digststr;
    }

    public String getThisYear() {
        return thisYear;
    }

    public void setThisYear(String thisYear) {
        this.thisYear = thisYear;
    }

    public String getPaperid() {
        return paperid;
    }

    public void setPaperid(String paperid) {
        this.paperid = paperid;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getHandInTime() {
        return handInTime;
    }

    public void setHandInTime(String handInTime) {
        this.handInTime = handInTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBodyCount() {
        return BodyCount;
    }

    public void setBodyCount(String bodyCount) {
        BodyCount = bodyCount;
    }
}
