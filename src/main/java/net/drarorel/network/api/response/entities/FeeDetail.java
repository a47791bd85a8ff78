/*
 * Observable holder for the full detail of one fee: paper identity, remittance and bank data,
 * invoice and mailing data, the payer's personal data, and the inputs and results of the cost
 * estimate. Each of its 68 fields is a private String with a getter and a setter that only read or
 * assign it, so null means unset and no format, length or range is checked. Only getPaperNum is
 * @Bindable, and no setter sends a change notification. Unlike FeeBean, the class is not
 * Serializable.
 */
package net.drarorel.network.api.response.entities;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class FeeDetail extends BaseObservable{

    /**
     * PaperNum and ChineseTitle keep an upper-case first letter while most fields start in lower
     * case, but the accessors still follow bean form, so getPaperNum maps to the property
     * paperNum.
     */
    private String PaperNum;
    private String ChineseTitle;
    /**
     * magazineID and extraID are stored as text, so numeric ids must be converted by the caller,
     * and an empty string and null are kept as different values.
     */
    private String magazineID;
    private String extraID;
    /**
     * Remittance group: code, account, bank name, opening bank, date and proof. remitDate, like
     * every date in this class, is an unparsed string, so any comparison by time must parse it
     * first.
     */
    private String remitCode;
    private String bankAccount;
    private String bankName;
    private String openBank;
    private String remitDate;
    private String remitProof;
    /**
     * Invoice head group: taxCode, nameOrunit, invoiceTitle and the enrollment address and phone.
     * Nothing here requires these to be filled together.
     */
    private String taxCode;
    private String nameOrunit;
    private String invoiceTitle;
    private String enrollAddress;
    private String enrollTelephone;
    /**
     * The invoice collector has its own name, unit, address, postal code and mobile. These are
     * independent of mailingAddress, contactAddress and addressDetail further down, and setting
     * one address never updates another.
     */
    private String invoiceCollectorName;
    private String invoiceCollectorUnit;
    private String invoiceCollectorAddress;
    private String invoiceCollectorPostalCode;
    /**
     * feePostalCode is separate from invoiceCollectorPostalCode, and the two are never
     * synchronised here.
     */
    private String feePostalCode;
    private String invoiceCollectorMobile;
    /**
     * Dates for money received and invoice posted, plus the invoice number and registered letter
     * code; each is a free string that the caller formats.
     */
    private String receiveMoneyDate;
    private String postInvoiceDate;
    private String invoiceNumber;
    private String registerLetterCode;
    /**
     * Payer's personal data: unit, id card, and an address split into country, province, city and
     * zone. No check of id card length or format happens here.
     */
    private String workUnit;
    private String idCard;
    private String country;
    private String province;
    private String city;
    private String zone;
    /**
     * EnterCountryPayPlace and LeaveCountyPayPlace keep an upper-case first letter, and their
     * accessors use exactly these spellings, so any code that looks them up by name must match
     * them.
     */
    private String EnterCountryPayPlace;
    private String LeaveCountyPayPlace;
    /**
     * These are the names of the opening bank's province and city. The matching codes are held in
     * openBankProvinceCode and openBankCityCode, and a setter on one field does not change the
     * other.
     */
    private String openBankProvince;
    private String openBankCity;
    private String mailingAddress;
    private String submitMan;
    /**
     * invoiceTitleType, postInvoiceMode, payMeans, isNeedInvoice and documentType are plain
     * strings with no enum or check, so any value that is set is stored and returned unchanged.
     */
    private String invoiceTitleType;
    private String payer;
    private String gender;
    /**
     * FirstAuthor keeps an upper-case first letter, and its getter getFirstAuthor gives the bean
     * property firstAuthor.
     */
    private String FirstAuthor;
    private String birthdayDate;
    private String mobilePhone;
    private String contactAddress;
    private String remitContactTelephone;
    private String postInvoiceMode;
    /**
     * InvoiceFileID holds only an identifier string; no file content is kept in this object.
     */
    private String InvoiceFileID;
    private String payMeans;
    private String bankNumber;
    private String isNeedInvoice;
    /**
     * Placement and size inputs: year id, issue number, word size, page count, colour and
     * black-and-white graph counts, and fold word size. All are strings, so a pageNum of "12", for
     * example, must be parsed before it is used in any cost sum.
     */
    private String yearid;
    private String issuenum;
    private String wordSize;
    private String pageNum;
    private String colorGraphNum;
    private String blackWhiteGrapNum;
    private String graphFoldWordSize;
    /**
     * estimation and actualCost are stored independently. Nothing here derives either one from the
     * size fields or from the other, so both must be set explicitly.
     */
    private String estimation;
    private String actualCost;
    /**
     * noEdiorMessage and description are free text, stored as given.
     */
    private String noEdiorMessage;
    private String description;
    private String addressDetail;
    /**
     * Codes for the opening bank, its city and its province, each paired by name with openBank,
     * openBankCity and openBankProvince but stored separately.
     */
    private String openBankCode;
    private String openBankCityCode;
    private String openBankProvinceCode;
    private String actualReceiverName;
    private String noticeEmailModel;
    private String documentType;

    /**
     * Like every getter here, it returns the stored reference directly, which is null until the
     * matching setter runs.
     */
    public String getOpenBankCode() {
        return openBankCode;
    }

    public void setOpenBankCode(String openBankCode) {
        this.openBankCode = openBankCode;
    }

    public String getOpenBankCityCode() {
        return openBankCityCode;
    }

    public void setOpenBankCityCode(String openBankCityCode) {
        this.openBankCityCode = openBankCityCode;
    }

    public String getOpenBankProvinceCode() {
        return openBankProvinceCode;
    }

    public void setOpenBankProvinceCode(String openBankProvinceCode) {
        this.openBankProvinceCode = openBankProvinceCode;
    }

    public String getActualReceiverName() {
        return actualReceiverName;
    }

    public void setActualReceiverName(String actualReceiverName) {
        this.actualReceiverName = actualReceiverName;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    @Bindable
    public String getPaperNum() {
        return PaperNum;
    }

    /**
     * Stores the value as is; passing null or an empty string simply replaces the old value, the
     * same as in every other setter.
     */
    public void setPaperNum(String PaperNum) {
        this.PaperNum = PaperNum;
    }

    public String getChineseTitle() {
        return ChineseTitle;
    }

    public void setChineseTitle(String ChineseTitle) {
        this.ChineseTitle = ChineseTitle;
    }

    public String getMagazineID() {
        return magazineID;
    }

    public void setMagazineID(String magazineID) {
        this.magazineID = magazineID;
    }

    public String getExtraID() {
        return extraID;
    }

    public void setExtraID(String extraID) {
        this.extraID = extraID;
    }

    public String getRemitCode() {
        return remitCode;
    }

    public void setRemitCode(String remitCode) {
        this.remitCode = remitCode;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getRemitDate() {
        return remitDate;
    }

    public void setRemitDate(String remitDate) {
        this.remitDate = remitDate;
    }

    public String getRemitProof() {
        return remitProof;
    }

    public void setRemitProof(String remitProof) {
        this.remitProof = remitProof;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getNameOrunit() {
        return nameOrunit;
    }

    public void setNameOrunit(String nameOrunit) {
        this.nameOrunit = nameOrunit;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getEnrollAddress() {
        return enrollAddress;
    }

    public void setEnrollAddress(String enrollAddress) {
        this.enrollAddress = enrollAddress;
    }

    public String getEnrollTelephone() {
        return enrollTelephone;
    }

    public void setEnrollTelephone(String enrollTelephone) {
        this.enrollTelephone = enrollTelephone;
    }

    public String getInvoiceCollectorName() {
        return invoiceCollectorName;
    }

    public void setInvoiceCollectorName(String invoiceCollectorName) {
        this.invoiceCollectorName = invoiceCollectorName;
    }

    public String getInvoiceCollectorUnit() {
        return invoiceCollectorUnit;
    }

    public void setInvoiceCollectorUnit(String invoiceCollectorUnit) {
        this.invoiceCollectorUnit = invoiceCollectorUnit;
    }

    public String getInvoiceCollectorAddress() {
        return invoiceCollectorAddress;
    }

    public void setInvoiceCollectorAddress(String invoiceCollectorAddress) {
        this.invoiceCollectorAddress = invoiceCollectorAddress;
    }

    public String getInvoiceCollectorPostalCode() {
        return invoiceCollectorPostalCode;
    }

    public void setInvoiceCollectorPostalCode(String invoiceCollectorPostalCode) {
        this.invoiceCollectorPostalCode = invoiceCollectorPostalCode;
    }

    public String getFeePostalCode() {
        return feePostalCode;
    }

    public void setFeePostalCode(String feePostalCode) {
        this.feePostalCode = feePostalCode;
    }

    public String getInvoiceCollectorMobile() {
        return invoiceCollectorMobile;
    }

    public void setInvoiceCollectorMobile(String invoiceCollectorMobile) {
        this.invoiceCollectorMobile = invoiceCollectorMobile;
    }

    public String getReceiveMoneyDate() {
        return receiveMoneyDate;
    }

    public void setReceiveMoneyDate(String receiveMoneyDate) {
        this.receiveMoneyDate = receiveMoneyDate;
    }

    public String getPostInvoiceDate() {
        return postInvoiceDate;
    }

    public void setPostInvoiceDate(String postInvoiceDate) {
        this.postInvoiceDate = postInvoiceDate;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getRegisterLetterCode() {
        return registerLetterCode;
    }

    public void setRegisterLetterCode(String registerLetterCode) {
        this.registerLetterCode = registerLetterCode;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getEnterCountryPayPlace() {
        return EnterCountryPayPlace;
    }

    public void setEnterCountryPayPlace(String EnterCountryPayPlace) {
        this.EnterCountryPayPlace = EnterCountryPayPlace;
    }

    public String getLeaveCountyPayPlace() {
        return LeaveCountyPayPlace;
    }

    public void setLeaveCountyPayPlace(String LeaveCountyPayPlace) {
        this.LeaveCountyPayPlace = LeaveCountyPayPlace;
    }

    public String getOpenBankProvince() {
        return openBankProvince;
    }

    public void setOpenBankProvince(String openBankProvince) {
        this.openBankProvince = openBankProvince;
    }

    public String getOpenBankCity() {
        return openBankCity;
    }

    public void setOpenBankCity(String openBankCity) {
        this.openBankCity = openBankCity;
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public String getSubmitMan() {
        return submitMan;
    }

    public void setSubmitMan(String submitMan) {
        this.submitMan = submitMan;
    }

    public String getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(String invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    /**
     * getGender and setGender are separated by the noticeEmailModel and FirstAuthor accessors, but
     * the pair still reads and writes the same gender field.
     */
    public String getGender() {
        return gender;
    }

    /**
     * noticeEmailModel is only a string; whatever it names is resolved outside this class.
     */
    public String getNoticeEmailModel() {
        return noticeEmailModel;
    }

    public void setNoticeEmailModel(String noticeEmailModel) {
        this.noticeEmailModel = noticeEmailModel;
    }

    public String getFirstAuthor() {
        return FirstAuthor;
    }

    public void setFirstAuthor(String FirstAuthor) {
        this.FirstAuthor = FirstAuthor;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(String birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getRemitContactTelephone() {
        return remitContactTelephone;
    }

    public void setRemitContactTelephone(String remitContactTelephone) {
        this.remitContactTelephone = remitContactTelephone;
    }

    public String getPostInvoiceMode() {
        return postInvoiceMode;
    }

    public void setPostInvoiceMode(String postInvoiceMode) {
        this.postInvoiceMode = postInvoiceMode;
    }

    public String getInvoiceFileID() {
        return InvoiceFileID;
    }

    public void setInvoiceFileID(String InvoiceFileID) {
        this.InvoiceFileID = InvoiceFileID;
    }

    public String getPayMeans() {
        return payMeans;
    }

    public void setPayMeans(String payMeans) {
        this.payMeans = payMeans;
    }

    /**
     * isNeedInvoice is text rather than a boolean, so a caller tests it by comparing strings and
     * must treat null as a separate case.
     */
    public String getIsNeedInvoice() {
        return isNeedInvoice;
    }

    public void setIsNeedInvoice(String isNeedInvoice) {
        this.isNeedInvoice = isNeedInvoice;
    }

    public String getYearid() {
        return yearid;
    }

    public void setYearid(String yearid) {
        this.yearid = yearid;
    }

    public String getIssuenum() {
        return issuenum;
    }

    public void setIssuenum(String issuenum) {
        this.issuenum = issuenum;
    }

    public String getWordSize() {
        return wordSize;
    }

    public void setWordSize(String wordSize) {
        this.wordSize = wordSize;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getColorGraphNum() {
        return colorGraphNum;
    }

    public void setColorGraphNum(String colorGraphNum) {
        this.colorGraphNum = colorGraphNum;
    }

    public String getBlackWhiteGrapNum() {
        return blackWhiteGrapNum;
    }

    public void setBlackWhiteGrapNum(String blackWhiteGrapNum) {
        this.blackWhiteGrapNum = blackWhiteGrapNum;
    }

    public String getGraphFoldWordSize() {
        return graphFoldWordSize;
    }

    public void setGraphFoldWordSize(String graphFoldWordSize) {
        this.graphFoldWordSize = graphFoldWordSize;
    }

    public String getEstimation() {
        return estimation;
    }

    public void setEstimation(String estimation) {
        this.estimation = estimation;
    }

    public String getActualCost() {
        return actualCost;
    }

    public void setActualCost(String actualCost) {
        this.actualCost = actualCost;
    }

    public String getNoEdiorMessage() {
        return noEdiorMessage;
    }

    public void setNoEdiorMessage(String noEdiorMessage) {
        this.noEdiorMessage = noEdiorMessage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * addressDetail is independent of the country, province, city and zone fields, so setting it
     * fills none of them.
     */
    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
