/*
 * Holds the step string sent for each fee stage; codes 1 to 3 repeat across the two flows, so
 * WAIT_AUTHOR_PAY and WAIT_AUTHOR_CONFIRM both carry "1".
 */
package net.drarorel.tCloud.enums;

/**
 * 费用流程的阶段（提交给服务器的 step）。审稿费/版面费：0 待通知缴费、1 待作者缴费、2 待确认到账、3 待邮寄发票、4 待查看；
 * 作者稿费：0 待通知作者、1 待作者确认、2 待付作者稿费、3 已付作者稿费。
 */
public enum FeeStageEnum {
    WAIT_AUTHOR_PAY("1"),
    WAIT_RECV_MONEY("2"),
    WAIT_POST_INVOICE("3"),
    WAIT_LOOKUP_FEE("4"),
    WAIT_AUTHOR_CONFIRM("1"),
    WAIT_PAYTO_AUTHOR("2"),
    PAYTO_AUTHOR_DONE("3");

    public final String stage;

    FeeStageEnum(String stage) {
        this.stage = stage;
    }
}
