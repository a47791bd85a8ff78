/*
 * Holds a payment order's invoice request and delivery details as public strings, Serializable for
 * Java serialization. Even yes/no values, such as whether an invoice is needed and the
 * author-match flag, are stored as strings.
 */
package net.drarorel.tCloud.feature.ui.expense;

import java.io.Serializable;

/** 缴费明细 */
public class PayDetail implements Serializable {
    public String isNeedInvoice;        //支付订单是否需要发票
    public String invoiceTitle;         //发票名称
    public String invoiceType;          //发票类型(公司/个人)
    public String taxCode;              //纳税人识别号
    public String address;              //注册地址
    public String mobile;               //电话号码
    public String bankAccount;          //银行账号
    public String openBankCode;         //开户行
    public String postalCode;           //邮政编码
    public String enrollAddress;        //收件地址
    public String unit;                 //单位
    public String enrollTelephone;      //收件人联系方式
    public String name;                 //收件人
    public String authorMsg;            //同作者信息一致标志
}
