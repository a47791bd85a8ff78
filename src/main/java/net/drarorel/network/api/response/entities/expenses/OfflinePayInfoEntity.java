/*
 * Flat record of offline payment details, covering remittance, invoice, payee bank, contact and
 * manuscript fields. All fields are public and there are no methods, so it is filled from parsed
 * data and read directly.
 */
package net.drarorel.network.api.response.entities.expenses;

/**
 * @Describe 获取线下支付信息的详情实体
 */
public class OfflinePayInfoEntity {

    /**
     * yearid is typed Object, unlike most fields here, so the parsed value is kept as found; check
     * its type before use.
     */
    public Object yearid;
    public String magazineID;
    public String feePostalCode;
    public String mailingAddress;
    public String isNeedInvoice;
    public String invoiceNumber;
    public String receiveMoneyDate;
    public String taxCode;
    public String remitProof;
    public String remitContactTelephone;
    public String invoiceTitleType;
    public String invoiceTitle;
    public String invoiceCollectorUnit;
    public String invoiceCollectorName;
    public String invoiceCollectorAddress;
    public String invoiceCollectorPostalCode;
    public String invoiceCollectorMobile;
    public String idCard;
    public String bankAccount;
    /**
     * Bank location is kept twice, as names (openBankProvince, openBankCity) and as codes in the
     * fields below; nothing here keeps the two in step.
     */
    public String openBank;
    public String openBankProvince;
    public String openBankCity;
    public String openBankCode;
    public String openBankProvinceCode;
    public String openBankCityCode;
    public String PaperNum;
    public String IsUrgent;
    public String actualReceiverName;
    public String actualCost;
    public String payer;
    public String addressDetail;
    public String mobilePhone;
    public String blackWhiteGrapNum;
    public String pageNum;
    public String workUnit;
    public String nameOrunit;
    public String colorGraphNum;
    public String enrollTelephone;
    public String estimation;
    public String payMeans;
    public String graphFoldWordSize;
    public String remitCode;
    public String wordSize;
    public String noEdiorMessage;
    public String ChineseTitle;
    public String enrollAddress;
    public Object submitMan;
    public String description;
    /**
     * This run of Object fields, down to issuenum, holds raw parsed values whose type is not fixed
     * here.
     */
    public Object EnterCountryPayPlace;
    public Object LeaveCountyPayPlace;
    public Object contactAddress;
    public Object birthdayDate;
    public Object bankName;
    public Object bankNumber;
    public Object city;
    public Object province;
    public Object zone;
    public Object country;
    public Object gender;
    public Object issuenum;
    public String extraID;
    /**
     * remitDate is a String here, while the InfoBean field of the same name is typed Object.
     */
    public String remitDate;
    public String InvoiceFileID;
    public String postInvoiceDate;
    public String postInvoiceMode;
    public String registerLetterCode;
}
