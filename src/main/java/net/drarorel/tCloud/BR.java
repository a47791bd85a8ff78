/*
 * Gives each bindable property name a distinct int id, covering 1 through 15 with no gaps or
 * repeats, and reserves 0 for _all.
 */
package net.drarorel.tCloud;

public class BR {
    /**
     * In Android data binding, notifying with id 0 means every property changed, so all bound
     * views refresh.
     */
    public static final int _all = 0;
    public static final int feeProperty = 6;//费用属性
    public static final int fee = 5;//费用
    public static final int mgid = 8;//期刊编号
    public static final int costID = 1;//费用id
    public static final int money = 9;//缴费金额
    public static final int noticeTime = 10;//最后通知时间
    public static final int fd = 4;
    public static final int paperNum = 11;//文章编号
    public static final int papertitle = 14;//文章标题
    public static final int cuiTimes = 2;//催缴次数
    public static final int isUrgent = 7;//加急
    public static final int eventHander = 3;
    public static final int paperid = 12;//文章id
    public static final int step = 15;
    /**
     * papernum (13) and paperNum (11) differ only by case but are separate ids.
     */
    public static final int papernum = 13;//文章稿件编号
}
