/*
 * Holds one account record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. Each field takes its JSON key from its @SerializedName annotation. The String
 * getters turn a missing value into an empty string, while the int and boolean getters return the
 * raw value. writeToParcel and the Parcel constructor copy all forty-one fields in one fixed
 * order, and CREATOR rebuilds an instance from that stream. The two lists must stay in step: the
 * Parcel carries no field names, only values in sequence.
 */
package com.gb.meltetia.general.lianlian;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes the fields directly, not through the accessors. Renaming a Java field
 * leaves the JSON unchanged, but editing an annotation string changes which key is read.
 */
public class LianLianAccountInfo implements Parcelable {

    /**
     * Mapped from the snake_case key "user_status", while most neighbours use camelCase keys, so
     * the exact annotation text matters. If the key is absent from the JSON, this keeps the int
     * default 0.
     */
    @SerializedName("user_status")
    private int userStatus;
    @SerializedName("otherUserNo")
    private String otherUserNo;
    @SerializedName("remark")
    private String remark;
    @SerializedName("uploadStatus")
    private int uploadStatus;
    /**
     * The field is named isMain, but its setter is setMain, and the JSON key is "isMain". A
     * missing key leaves it false.
     */
    @SerializedName("isMain")
    private boolean isMain;
    @SerializedName("status")
    private int status;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("userId")
    private String userId;
    @SerializedName("bankid")
    private String bankid;
    @SerializedName("phone")
    private String phone;
    @SerializedName("name")
    private String name;
    @SerializedName("cardType")
    private int cardType;
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("cardExp")
    private String cardExp;
    @SerializedName("linked_bankcode")
    private String linkedBankcode;
    @SerializedName("linked_acctno")
    private String linkedAcctno;
    @SerializedName("linked_bankname")
    private String linkedBankname;
    @SerializedName("linked_brbankno")
    private String linkedBrbankno;
    @SerializedName("linked_acctname")
    private String linkedAcctname;
    @SerializedName("address")
    private String address;
    @SerializedName("email")
    private String email;
    @SerializedName("legalrept_name")
    private String legalreptName;
    @SerializedName("legalrept_phone")
    private String legalreptPhone;
    @SerializedName("legalrept_idno")
    private String legalreptIdno;
    @SerializedName("legalrept_idexp")
    private String legalreptIdexp;
    @SerializedName("contacts_name")
    private String contactsName;
    @SerializedName("contacts_phone")
    private String contactsPhone;
    @SerializedName("scale")
    private String scale;
    @SerializedName("industry_code")
    private String industryCode;
    @SerializedName("registered_capital")
    private String registeredCapital;
    @SerializedName("business_scope")
    private String businessScope;
    @SerializedName("basicacct_bankcode")
    private String basicacctBankcode;
    @SerializedName("basicacct_no")
    private String basicacctNo;
    @SerializedName("uploadDate")
    private String uploadDate;
    @SerializedName("id_emblem")
    private String idEmblem;
    @SerializedName("id_portrait")
    private String idPortrait;
    @SerializedName("id_filetype")
    private String idFiletype;
    @SerializedName("unified_code")
    private String unifiedCode;
    @SerializedName("unified_code_filetype")
    private String unifiedCodeFiletype;
    /**
     * The password and random key are handled like the other strings: read from JSON, returned as
     * "" when null, and written into the Parcel by writeToParcel.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("random_key")
    private String randomKey;

    /**
     * True only when userStatus is exactly 2. Any other value gives false, including the default 0
     * from a record whose JSON had no "user_status" key. For example, {"user_status":2} gives true
     * and {} gives false.
     */
    public boolean isNormal() {
        return userStatus == 2;
    }

    /**
     * Returns the stored int as is, with no mapping to names or ranges.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Every String getter in this class uses this null-to-empty pattern. Callers therefore never
     * receive null, even when the JSON omitted the key or a setter was passed null. It also means
     * callers cannot tell an absent value from an explicit "".
     */
    public String getOtherUserNo() {
        return otherUserNo == null ? "" : otherUserNo;
    }

    /**
     * Setters store the argument unchanged, null included. The null check happens only on read, so
     * the field itself can still be null when it is parcelled or serialized.
     */
    public void setOtherUserNo(String otherUserNo) {
        this.otherUserNo = otherUserNo;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Like every int field here, this reads 0 when the JSON lacks the key, and 0 cannot be told
     * apart from an explicit 0.
     */
    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean isMain() {
        return isMain;
    }

    /**
     * Assigns the isMain field; the parameter is named main because the field already uses the
     * is-prefixed name.
     */
    public void setMain(boolean main) {
        isMain = main;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankid() {
        return bankid == null ? "" : bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * cardType is an int, unlike cardNo and cardExp, which are Strings. A non-numeric JSON value
     * for "cardType" would fail Gson parsing rather than be stored as text.
     */
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo == null ? "" : cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardExp() {
        return cardExp == null ? "" : cardExp;
    }

    public void setCardExp(String cardExp) {
        this.cardExp = cardExp;
    }

    public String getLinkedBankcode() {
        return linkedBankcode == null ? "" : linkedBankcode;
    }

    public void setLinkedBankcode(String linkedBankcode) {
        this.linkedBankcode = linkedBankcode;
    }

    public String getLinkedAcctno() {
        return linkedAcctno == null ? "" : linkedAcctno;
    }

    public void setLinkedAcctno(String linkedAcctno) {
        this.linkedAcctno = linkedAcctno;
    }

    public String getLinkedBankname() {
        return linkedBankname == null ? "" : linkedBankname;
    }

    public void setLinkedBankname(String linkedBankname) {
        this.linkedBankname = linkedBankname;
    }

    public String getLinkedBrbankno() {
        return linkedBrbankno == null ? "" : linkedBrbankno;
    }

    public void setLinkedBrbankno(String linkedBrbankno) {
        this.linkedBrbankno = linkedBrbankno;
    }

    public String getLinkedAcctname() {
        return linkedAcctname == null ? "" : linkedAcctname;
    }

    public void setLinkedAcctname(String linkedAcctname) {
        this.linkedAcctname = linkedAcctname;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLegalreptName() {
        return legalreptName == null ? "" : legalreptName;
    }

    public void setLegalreptName(String legalreptName) {
        this.legalreptName = legalreptName;
    }

    public String getLegalreptPhone() {
        return legalreptPhone == null ? "" : legalreptPhone;
    }

    public void setLegalreptPhone(String legalreptPhone) {
        this.legalreptPhone = legalreptPhone;
    }

    public String getLegalreptIdno() {
        return legalreptIdno == null ? "" : legalreptIdno;
    }

    public void setLegalreptIdno(String legalreptIdno) {
        this.legalreptIdno = legalreptIdno;
    }

    public String getLegalreptIdexp() {
        return legalreptIdexp == null ? "" : legalreptIdexp;
    }

    public void setLegalreptIdexp(String legalreptIdexp) {
        this.legalreptIdexp = legalreptIdexp;
    }

    public String getContactsName() {
        return contactsName == null ? "" : contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone == null ? "" : contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getScale() {
        return scale == null ? "" : scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getIndustryCode() {
        return industryCode == null ? "" : industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getRegisteredCapital() {
        return registeredCapital == null ? "" : registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getBusinessScope() {
        return businessScope == null ? "" : businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getBasicacctBankcode() {
        return basicacctBankcode == null ? "" : basicacctBankcode;
    }

    public void setBasicacctBankcode(String basicacctBankcode) {
        this.basicacctBankcode = basicacctBankcode;
    }

    public String getBasicacctNo() {
        return basicacctNo == null ? "" : basicacctNo;
    }

    public void setBasicacctNo(String basicacctNo) {
        this.basicacctNo = basicacctNo;
    }

    public String getUploadDate() {
        return uploadDate == null ? "" : uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getIdEmblem() {
        return idEmblem == null ? "" : idEmblem;
    }

    public void setIdEmblem(String idEmblem) {
        this.idEmblem = idEmblem;
    }

    public String getIdPortrait() {
        return idPortrait == null ? "" : idPortrait;
    }

    public void setIdPortrait(String idPortrait) {
        this.idPortrait = idPortrait;
    }

    public String getIdFiletype() {
        return idFiletype == null ? "" : idFiletype;
    }

    public void setIdFiletype(String idFiletype) {
        this.idFiletype = idFiletype;
    }

    public String getUnifiedCode() {
        return unifiedCode == null ? "" : unifiedCode;
    }

    public void setUnifiedCode(String unifiedCode) {
        this.unifiedCode = unifiedCode;
    }

    public String getUnifiedCodeFiletype() {
        return unifiedCodeFiletype == null ? "" : unifiedCodeFiletype;
    }

    public void setUnifiedCodeFiletype(String unifiedCodeFiletype) {
        this.unifiedCodeFiletype = unifiedCodeFiletype;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRandomKey() {
        return randomKey == null ? "" : randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    /**
     * Returns 0 because the Parcel holds only ints, a byte and strings, with no file descriptors
     * or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. The Parcel constructor must read them back with the
     * same types in the same order. If one write is added, dropped or moved without the matching
     * read, every later field is read at the wrong offset. For example, a String could be read
     * where an int was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userStatus);
        // Parcel.writeString accepts null, and readString returns null for it, so a null field
        // comes back null. The "" substitution still happens only in the getters.
        dest.writeString(this.otherUserNo);
        dest.writeString(this.remark);
        dest.writeInt(this.uploadStatus);
        // Parcel has no boolean writer on older API levels, so the flag is stored as one byte: 1
        // for true, 0 for false.
        dest.writeByte(this.isMain ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeString(this.createDate);
        dest.writeString(this.userId);
        dest.writeString(this.bankid);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        // cardType is the fourth int, and it sits between the String name and the String cardNo.
        // The constructor reads it at the same point in the sequence.
        dest.writeInt(this.cardType);
        dest.writeString(this.cardNo);
        dest.writeString(this.cardExp);
        dest.writeString(this.linkedBankcode);
        dest.writeString(this.linkedAcctno);
        dest.writeString(this.linkedBankname);
        dest.writeString(this.linkedBrbankno);
        dest.writeString(this.linkedAcctname);
        dest.writeString(this.address);
        dest.writeString(this.email);
        dest.writeString(this.legalreptName);
        dest.writeString(this.legalreptPhone);
        dest.writeString(this.legalreptIdno);
        dest.writeString(this.legalreptIdexp);
        dest.writeString(this.contactsName);
        dest.writeString(this.contactsPhone);
        dest.writeString(this.scale);
        dest.writeString(this.industryCode);
        dest.writeString(this.registeredCapital);
        dest.writeString(this.businessScope);
        dest.writeString(this.basicacctBankcode);
        dest.writeString(this.basicacctNo);
        dest.writeString(this.uploadDate);
        dest.writeString(this.idEmblem);
        dest.writeString(this.idPortrait);
        dest.writeString(this.idFiletype);
        dest.writeString(this.unifiedCode);
        dest.writeString(this.unifiedCodeFiletype);
        dest.writeString(this.password);
        dest.writeString(this.randomKey);
    }

    /**
     * No-argument constructor used when building an instance in code. All Strings start as null,
     * the ints as 0 and isMain as false, until setters or Gson assign them.
     */
    public LianLianAccountInfo() {
    }

    /**
     * Only CREATOR calls this, to restore an instance from a Parcel written by writeToParcel. The
     * reads mirror that method step by step: int, String, String, int, byte, int, then Strings
     * with one int for cardType, in exactly the written order.
     */
    protected LianLianAccountInfo(Parcel in) {
        this.userStatus = in.readInt();
        this.otherUserNo = in.readString();
        this.remark = in.readString();
        this.uploadStatus = in.readInt();
        // Any non-zero byte counts as true, which matches the 1 or 0 written for isMain.
        this.isMain = in.readByte() != 0;
        this.status = in.readInt();
        this.createDate = in.readString();
        this.userId = in.readString();
        this.bankid = in.readString();
        this.phone = in.readString();
        this.name = in.readString();
        // The int read here lines up with the int written for cardType. Taking it out of sequence
        // would shift cardNo and every later String.
        this.cardType = in.readInt();
        this.cardNo = in.readString();
        this.cardExp = in.readString();
        this.linkedBankcode = in.readString();
        this.linkedAcctno = in.readString();
        this.linkedBankname = in.readString();
        this.linkedBrbankno = in.readString();
        this.linkedAcctname = in.readString();
        this.address = in.readString();
        this.email = in.readString();
        this.legalreptName = in.readString();
        this.legalreptPhone = in.readString();
        this.legalreptIdno = in.readString();
        this.legalreptIdexp = in.readString();
        this.contactsName = in.readString();
        this.contactsPhone = in.readString();
        this.scale = in.readString();
        this.industryCode = in.readString();
        this.registeredCapital = in.readString();
        this.businessScope = in.readString();
        this.basicacctBankcode = in.readString();
        this.basicacctNo = in.readString();
        this.uploadDate = in.readString();
        this.idEmblem = in.readString();
        this.idPortrait = in.readString();
        this.idFiletype = in.readString();
        this.unifiedCode = in.readString();
        this.unifiedCodeFiletype = in.readString();
        // The last two reads take password and randomKey, the final two values writeToParcel
        // emits. Adding a field after them needs a matching read appended at the same point.
        this.password = in.readString();
        this.randomKey = in.readString();
    }

    /**
     * Android requires a public static field named CREATOR to unparcel this type, for example from
     * an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<LianLianAccountInfo> CREATOR = new Parcelable.Creator<LianLianAccountInfo>() {
        @Override
        public LianLianAccountInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which assumes the source is positioned at the
            // start of a record written by writeToParcel.
            return new LianLianAccountInfo(source);
        }

        @Override
        public LianLianAccountInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, used by Parcel when
            // reading arrays of this type.
            return new LianLianAccountInfo[size];
        }
    };
}
