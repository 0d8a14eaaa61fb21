/*
 * Carries one company record as a plain data holder: identity and audit fields, contact and
 * certificate numbers, logo references, app version and forced-update flags for each platform,
 * twelve UDF slots, and the wechat_, jswechat_ and alipay_ payment settings. Every field is a
 * private String, including the dates, the flags and waitminute, so nothing here parses, validates
 * or converts a value. Apart from toString, each field is reached only through its own getter and
 * setter pair, which read or assign it directly. No state is shared between pairs and no call
 * order is required. toString joins every field into a single line in declaration order.
 */
package com.gb.meltetia.modules.mine.setting.about;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * and is filled one setter call at a time. There is no equals or hashCode override, so two
 * instances holding identical values still compare unequal with equals.
 */
public class AboutUsEntity {
    /// <summary>
/// 公司代码
/// </summary>
private String COMPANY;
    /// <summary>
/// 店铺ID
/// </summary>
private String SHOPID;
    /// <summary>
/// 创建人
/// </summary>
private String CREATOR;
    /// <summary>
/// 创建日期
/// </summary>
    private String CREATE_DATE;
    /// <summary>
/// 最后修改人
/// </summary>
private String MODIFIER;
    /// <summary>
/// 最后修改日期
/// </summary>
    private String MODI_DATE;
    /// <summary>
/// 删除标记
/// </summary>
private String FLAG;
    /// <summary>
/// 更新标记
/// </summary>
private String IsUpdate;
    /// <summary>
/// 公司名称
/// </summary>
private String CompanyName;
    /// <summary>
/// 公司全称
/// </summary>
    private String CompanyFullName;
    /// <summary>
/// 公司类型
/// </summary>
    private String CompanyType;
    /// <summary>
/// 电话
/// </summary>
    private String Telphone;
    /// <summary>
/// 传真
/// </summary>
private String Fax;
    /// <summary>
/// 地址1
/// </summary>
    private String Address;
    /// <summary>
/// 地址2
/// </summary>
    private String Address2;
    /// <summary>
/// 邮箱
/// </summary>
    private String E_Mail;
    /// <summary>
/// 营业执照号
/// </summary>
    private String BusinessLicence;
    /// <summary>
/// 税务登记证号
/// </summary>
    private String TaxRegCertificate;
    /// <summary>
/// 组织机构代码证号
/// </summary>
    private String OrgCodeCertificate;

    /// <summary>
/// 银行帐号
/// </summary>
    private String BankNo;
    /// <summary>
/// 银行户名
/// </summary>
    private String BankAccount;
    /// <summary>
/// 法人代表
/// </summary>
    private String LegalPerson;
    /// <summary>
/// 联系人
/// </summary>
    private String Contact;
    /**
     * Logo and LogoUrl are independent strings: setting one never changes the other, and nothing
     * in this class keeps them consistent.
     */
    private String Logo;
    /**
     * Stored exactly as given, with no check that the text is well formed.
     */
    private String LogoUrl;
    /// <summary>
/// 上级公司代码
/// </summary>
    private String ParentCompanyNo;
    /// <summary>
/// 网址
/// </summary>
    private String WebSite;
    /// <summary>
/// 组织ID
/// </summary>
    private String OrganID;
    /// <summary>
/// 备注
/// </summary>
    private String Remark;
    /// <summary>
/// Iphone版本号
/// </summary>
    private String APP_Iphone_Ver;
    /// <summary>
/// Ipad版本号
/// </summary>
    private String APP_Ipad_ver;
    /// <summary>
/// 是否强制更新Ios
/// </summary>
    private String IsNeed_IOS;
    /// <summary>
/// 手机版版本号
/// </summary>
    private String APP_Android1_Ver;
    /// <summary>
/// Pad版本号
/// </summary>
    private String APP_Android2_Ver;
    /// <summary>
/// 是否强制更新Android
/// </summary>
    private String IsNeed_Android;
    /**
     * UDF01 through UDF12 are twelve separate slots handled the same way. Each has its own getter,
     * its own setter and its own entry in toString, so adding a thirteenth means editing all three
     * places.
     */
    private String UDF01;
    private String UDF02;
    private String UDF03;
    private String UDF04;
    private String UDF05;
    private String UDF06;
    private String UDF07;
    private String UDF08;
    private String UDF09;
    private String UDF10;
    private String UDF11;
    /**
     * UDF12 is the last slot, and toString prints it just before the wechat_ group, following
     * declaration order.
     */
    private String UDF12;

    /**
     * The six wechat_ fields form one group of payment settings. Values are kept exactly as passed
     * in, with no trimming or format check, so a trailing space in an id or key stays part of the
     * value.
     */
    private String wechat_mchid;
    private String wechat_appid;
    private String wechat_key;
    private String wechat_appsecret;
    private String wechat_notifyurl;
    private String wechat_serverbillip;


    /**
     * The jswechat_ group repeats four of the wechat_ names (mchid, appid, key, appsecret) as
     * separate fields. The two groups can therefore hold different values, and neither falls back
     * to the other when null.
     */
    private String jswechat_mchid;
    /**
     * jswechat_appid has no counterpart to wechat_notifyurl or wechat_serverbillip in its group,
     * so those two settings exist only once.
     */
    private String jswechat_appid;

    private String jswechat_key;
    private String jswechat_appsecret;

    /**
     * The alipay_ group holds seven strings, ending with alipay_notifyurl. waitminute after it
     * carries no prefix and belongs to no group.
     */
    private String alipay_mchid;
    private String alipay_appid;
    private String alipay_key;
    /**
     * Three separate key strings follow: alipay_ali_public_key, alipay_mch_private_key and
     * alipay_mch_public_key. Each is held as a whole text value that this class neither decodes
     * nor checks.
     */
    private String alipay_ali_public_key;
    private String alipay_mch_private_key;
    private String alipay_mch_public_key;
    private String alipay_notifyurl;
    /**
     * waitminute is a String like every other field. Any caller that needs a number must parse it
     * and decide what a null or empty value means.
     */
    private String waitminute;

    /**
     * Builds the text by string concatenation in field declaration order. A null field prints as
     * the four letters null inside the quotes, for example COMPANY='null', which looks identical
     * to a field that actually holds the string "null". Every field is included, the payment key
     * fields too, so the output carries the whole record.
     */
    @Override
    public String toString() {
        // The prefix is the literal Cms_company rather than the class name, and every label is a
        // hand-written literal. Renaming or adding a field therefore leaves this text unchanged
        // until it is edited here as well.
        return "Cms_company{" +
                "COMPANY='" + COMPANY + '\'' +
                ", SHOPID='" + SHOPID + '\'' +
                ", CREATOR='" + CREATOR + '\'' +
                ", CREATE_DATE='" + CREATE_DATE + '\'' +
                ", MODIFIER='" + MODIFIER + '\'' +
                ", MODI_DATE='" + MODI_DATE + '\'' +
                ", FLAG='" + FLAG + '\'' +
                ", IsUpdate='" + IsUpdate + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", CompanyFullName='" + CompanyFullName + '\'' +
                ", CompanyType='" + CompanyType + '\'' +
                ", Telphone='" + Telphone + '\'' +
                ", Fax='" + Fax + '\'' +
                ", Address='" + Address + '\'' +
                ", Address2='" + Address2 + '\'' +
                ", E_Mail='" + E_Mail + '\'' +
                ", BusinessLicence='" + BusinessLicence + '\'' +
                ", TaxRegCertificate='" + TaxRegCertificate + '\'' +
                ", OrgCodeCertificate='" + OrgCodeCertificate + '\'' +
                ", BankNo='" + BankNo + '\'' +
                ", BankAccount='" + BankAccount + '\'' +
                ", LegalPerson='" + LegalPerson + '\'' +
                ", Contact='" + Contact + '\'' +
                ", Logo='" + Logo + '\'' +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", ParentCompanyNo='" + ParentCompanyNo + '\'' +
                ", WebSite='" + WebSite + '\'' +
                ", OrganID='" + OrganID + '\'' +
                ", Remark='" + Remark + '\'' +
                ", APP_Iphone_Ver='" + APP_Iphone_Ver + '\'' +
                ", APP_Ipad_ver='" + APP_Ipad_ver + '\'' +
                ", IsNeed_IOS='" + IsNeed_IOS + '\'' +
                ", APP_Android1_Ver='" + APP_Android1_Ver + '\'' +
                ", APP_Android2_Ver='" + APP_Android2_Ver + '\'' +
                ", IsNeed_Android='" + IsNeed_Android + '\'' +
                ", UDF01='" + UDF01 + '\'' +
                ", UDF02='" + UDF02 + '\'' +
                ", UDF03='" + UDF03 + '\'' +
                ", UDF04='" + UDF04 + '\'' +
                ", UDF05='" + UDF05 + '\'' +
                ", UDF06='" + UDF06 + '\'' +
                ", UDF07='" + UDF07 + '\'' +
                ", UDF08='" + UDF08 + '\'' +
                ", UDF09='" + UDF09 + '\'' +
                ", UDF10='" + UDF10 + '\'' +
                ", UDF11='" + UDF11 + '\'' +
                ", UDF12='" + UDF12 + '\'' +
                ", wechat_mchid='" + wechat_mchid + '\'' +
                ", wechat_appid='" + wechat_appid + '\'' +
                ", wechat_key='" + wechat_key + '\'' +
                ", wechat_appsecret='" + wechat_appsecret + '\'' +
                ", wechat_notifyurl='" + wechat_notifyurl + '\'' +
                ", wechat_serverbillip='" + wechat_serverbillip + '\'' +
                ", jswechat_mchid='" + jswechat_mchid + '\'' +
                ", jswechat_appid='" + jswechat_appid + '\'' +
                ", jswechat_key='" + jswechat_key + '\'' +
                ", jswechat_appsecret='" + jswechat_appsecret + '\'' +
                ", alipay_mchid='" + alipay_mchid + '\'' +
                ", alipay_appid='" + alipay_appid + '\'' +
                ", alipay_key='" + alipay_key + '\'' +
                ", alipay_ali_public_key='" + alipay_ali_public_key + '\'' +
                ", alipay_mch_private_key='" + alipay_mch_private_key + '\'' +
                ", alipay_mch_public_key='" + alipay_mch_public_key + '\'' +
                ", alipay_notifyurl='" + alipay_notifyurl + '\'' +
                ", waitminute='" + waitminute + '\'' +
                '}';
    }

    /**
     * The getters and setters below read and write their field directly. A setter accepts null or
     * empty input without any check. Because String is immutable, the stored reference can be
     * shared with the caller without copying.
     */
    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getSHOPID() {
        return SHOPID;
    }

    public void setSHOPID(String SHOPID) {
        this.SHOPID = SHOPID;
    }

    public String getCREATOR() {
        return CREATOR;
    }

    public void setCREATOR(String CREATOR) {
        this.CREATOR = CREATOR;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getMODIFIER() {
        return MODIFIER;
    }

    public void setMODIFIER(String MODIFIER) {
        this.MODIFIER = MODIFIER;
    }

    public String getMODI_DATE() {
        return MODI_DATE;
    }

    /**
     * The date is stored as plain text, so no format is enforced. Comparing two dates means
     * comparing strings unless a caller parses them first.
     */
    public void setMODI_DATE(String MODI_DATE) {
        this.MODI_DATE = MODI_DATE;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    /**
     * The getter name getIsUpdate is built from the field IsUpdate, so the word Is appears once in
     * the name and the return type stays String, not boolean.
     */
    public String getIsUpdate() {
        return IsUpdate;
    }

    /**
     * The parameter isUpdate differs from the field IsUpdate only in the case of its first letter.
     * Because Java names are case-sensitive, the plain assignment writes to the field. Renaming
     * the parameter to IsUpdate would make it assign to itself and leave the field unchanged. The
     * same holds for every setter written without this.
     */
    public void setIsUpdate(String isUpdate) {
        IsUpdate = isUpdate;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyFullName() {
        return CompanyFullName;
    }

    public void setCompanyFullName(String companyFullName) {
        CompanyFullName = companyFullName;
    }

    public String getCompanyType() {
        return CompanyType;
    }

    public void setCompanyType(String companyType) {
        CompanyType = companyType;
    }

    public String getTelphone() {
        return Telphone;
    }

    public void setTelphone(String telphone) {
        Telphone = telphone;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    /**
     * The accessor names keep the underscore from the field, as in getE_Mail and setE_Mail, so any
     * code that looks them up by name must use this exact spelling.
     */
    public String getE_Mail() {
        return E_Mail;
    }

    public void setE_Mail(String e_Mail) {
        E_Mail = e_Mail;
    }

    public String getBusinessLicence() {
        return BusinessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        BusinessLicence = businessLicence;
    }

    public String getTaxRegCertificate() {
        return TaxRegCertificate;
    }

    public void setTaxRegCertificate(String taxRegCertificate) {
        TaxRegCertificate = taxRegCertificate;
    }

    public String getOrgCodeCertificate() {
        return OrgCodeCertificate;
    }

    public void setOrgCodeCertificate(String orgCodeCertificate) {
        OrgCodeCertificate = orgCodeCertificate;
    }

    /**
     * BankNo and BankAccount are separate strings with separate accessors. Setting one does not
     * check or change the other.
     */
    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public String getLegalPerson() {
        return LegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        LegalPerson = legalPerson;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getParentCompanyNo() {
        return ParentCompanyNo;
    }

    public void setParentCompanyNo(String parentCompanyNo) {
        ParentCompanyNo = parentCompanyNo;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public String getOrganID() {
        return OrganID;
    }

    public void setOrganID(String organID) {
        OrganID = organID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * APP_Iphone_Ver and APP_Ipad_ver differ in the case of Ver, and the accessors copy each
     * spelling exactly. So getAPP_Iphone_Ver sits beside getAPP_Ipad_ver.
     */
    public String getAPP_Iphone_Ver() {
        return APP_Iphone_Ver;
    }

    public void setAPP_Iphone_Ver(String APP_Iphone_Ver) {
        this.APP_Iphone_Ver = APP_Iphone_Ver;
    }

    public String getAPP_Ipad_ver() {
        return APP_Ipad_ver;
    }

    public void setAPP_Ipad_ver(String APP_Ipad_ver) {
        this.APP_Ipad_ver = APP_Ipad_ver;
    }

    /**
     * Returns the stored text as is. No value is mapped to true or false here, so each caller
     * decides which strings mean that an update is required.
     */
    public String getIsNeed_IOS() {
        return IsNeed_IOS;
    }

    public void setIsNeed_IOS(String isNeed_IOS) {
        IsNeed_IOS = isNeed_IOS;
    }

    public String getAPP_Android1_Ver() {
        return APP_Android1_Ver;
    }

    public void setAPP_Android1_Ver(String APP_Android1_Ver) {
        this.APP_Android1_Ver = APP_Android1_Ver;
    }

    public String getAPP_Android2_Ver() {
        return APP_Android2_Ver;
    }

    public void setAPP_Android2_Ver(String APP_Android2_Ver) {
        this.APP_Android2_Ver = APP_Android2_Ver;
    }

    /**
     * Works like the iOS flag: plain text with no boolean conversion and no default, so the result
     * is null until setIsNeed_Android is called.
     */
    public String getIsNeed_Android() {
        return IsNeed_Android;
    }

    public void setIsNeed_Android(String isNeed_Android) {
        IsNeed_Android = isNeed_Android;
    }

    /**
     * The UDF accessors all share one shape and assign with this.UDFnn, because each parameter
     * name matches its field name exactly.
     */
    public String getUDF01() {
        return UDF01;
    }

    public void setUDF01(String UDF01) {
        this.UDF01 = UDF01;
    }

    public String getUDF02() {
        return UDF02;
    }

    public void setUDF02(String UDF02) {
        this.UDF02 = UDF02;
    }

    public String getUDF03() {
        return UDF03;
    }

    public void setUDF03(String UDF03) {
        this.UDF03 = UDF03;
    }

    public String getUDF04() {
        return UDF04;
    }

    public void setUDF04(String UDF04) {
        this.UDF04 = UDF04;
    }

    public String getUDF05() {
        return UDF05;
    }

    public void setUDF05(String UDF05) {
        this.UDF05 = UDF05;
    }

    public String getUDF06() {
        return UDF06;
    }

    public void setUDF06(String UDF06) {
        this.UDF06 = UDF06;
    }

    public String getUDF07() {
        return UDF07;
    }

    public void setUDF07(String UDF07) {
        this.UDF07 = UDF07;
    }

    public String getUDF08() {
        return UDF08;
    }

    public void setUDF08(String UDF08) {
        this.UDF08 = UDF08;
    }

    public String getUDF09() {
        return UDF09;
    }

    public void setUDF09(String UDF09) {
        this.UDF09 = UDF09;
    }

    public String getUDF10() {
        return UDF10;
    }

    public void setUDF10(String UDF10) {
        this.UDF10 = UDF10;
    }

    public String getUDF11() {
        return UDF11;
    }

    public void setUDF11(String UDF11) {
        this.UDF11 = UDF11;
    }

    public String getUDF12() {
        return UDF12;
    }

    public void setUDF12(String UDF12) {
        this.UDF12 = UDF12;
    }

    /**
     * In getWechat_mchid only the first letter of wechat_mchid is capitalized and the underscore
     * is kept. The other wechat_, jswechat_ and alipay_ accessors follow the same pattern.
     */
    public String getWechat_mchid() {
        return wechat_mchid;
    }

    public void setWechat_mchid(String wechat_mchid) {
        this.wechat_mchid = wechat_mchid;
    }

    public String getWechat_appid() {
        return wechat_appid;
    }

    public void setWechat_appid(String wechat_appid) {
        this.wechat_appid = wechat_appid;
    }

    public String getWechat_key() {
        return wechat_key;
    }

    public void setWechat_key(String wechat_key) {
        this.wechat_key = wechat_key;
    }

    public String getWechat_appsecret() {
        return wechat_appsecret;
    }

    public void setWechat_appsecret(String wechat_appsecret) {
        this.wechat_appsecret = wechat_appsecret;
    }

    public String getWechat_notifyurl() {
        return wechat_notifyurl;
    }

    public void setWechat_notifyurl(String wechat_notifyurl) {
        this.wechat_notifyurl = wechat_notifyurl;
    }

    public String getWechat_serverbillip() {
        return wechat_serverbillip;
    }

    public void setWechat_serverbillip(String wechat_serverbillip) {
        this.wechat_serverbillip = wechat_serverbillip;
    }

    /**
     * The jswechat_ accessors touch only their own fields. Setting jswechat_mchid leaves
     * wechat_mchid as it was.
     */
    public String getJswechat_mchid() {
        return jswechat_mchid;
    }

    public void setJswechat_mchid(String jswechat_mchid) {
        this.jswechat_mchid = jswechat_mchid;
    }

    public String getJswechat_appid() {
        return jswechat_appid;
    }

    public void setJswechat_appid(String jswechat_appid) {
        this.jswechat_appid = jswechat_appid;
    }

    public String getJswechat_key() {
        return jswechat_key;
    }

    public void setJswechat_key(String jswechat_key) {
        this.jswechat_key = jswechat_key;
    }

    public String getJswechat_appsecret() {
        return jswechat_appsecret;
    }

    public void setJswechat_appsecret(String jswechat_appsecret) {
        this.jswechat_appsecret = jswechat_appsecret;
    }

    public String getAlipay_mchid() {
        return alipay_mchid;
    }

    public void setAlipay_mchid(String alipay_mchid) {
        this.alipay_mchid = alipay_mchid;
    }

    public String getAlipay_appid() {
        return alipay_appid;
    }

    public void setAlipay_appid(String alipay_appid) {
        this.alipay_appid = alipay_appid;
    }

    public String getAlipay_key() {
        return alipay_key;
    }

    public void setAlipay_key(String alipay_key) {
        this.alipay_key = alipay_key;
    }

    public String getAlipay_ali_public_key() {
        return alipay_ali_public_key;
    }

    public void setAlipay_ali_public_key(String alipay_ali_public_key) {
        this.alipay_ali_public_key = alipay_ali_public_key;
    }

    /**
     * Returns the key text as stored. No masking or encoding is applied here, and toString prints
     * the same value in full.
     */
    public String getAlipay_mch_private_key() {
        return alipay_mch_private_key;
    }

    public void setAlipay_mch_private_key(String alipay_mch_private_key) {
        this.alipay_mch_private_key = alipay_mch_private_key;
    }

    public String getAlipay_mch_public_key() {
        return alipay_mch_public_key;
    }

    public void setAlipay_mch_public_key(String alipay_mch_public_key) {
        this.alipay_mch_public_key = alipay_mch_public_key;
    }

    public String getAlipay_notifyurl() {
        return alipay_notifyurl;
    }

    public void setAlipay_notifyurl(String alipay_notifyurl) {
        this.alipay_notifyurl = alipay_notifyurl;
    }

    /**
     * There is no default value, so this returns null until setWaitminute has been called.
     */
    public String getWaitminute() {
        return waitminute;
    }

    /**
     * Stores the text unchanged, so "5", " 5" and "" are all kept as distinct values.
     */
    public void setWaitminute(String waitminute) {
        this.waitminute = waitminute;
    }
}
