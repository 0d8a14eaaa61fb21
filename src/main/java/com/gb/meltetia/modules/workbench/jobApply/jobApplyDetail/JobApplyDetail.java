/*
 * Gson-mapped model for the detail of one job application. It holds applicant fields, job fields
 * such as the two salary values and a headcount, notification data, contacts, and a list of
 * JobDetails rows. Each field names its JSON key with SerializedName, except the row flag isCheck.
 * Most String getters on the outer class return an empty string instead of null, so callers can
 * bind them to text without checks. getEducation and every getter of JobDetails return the stored
 * value as is. Primitive fields keep 0 or false when the JSON omits them.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobApplyDetail {

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The JSON key uses an underscore here, while each JobDetails row reads its own creation date
     * from the key createDate.
     */
    @SerializedName("create_date")
    private String createDate;


    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * statusDesc and finalStatus are separate strings, and nothing here relates either one to the
     * codes in JobApplyStatus.
     */
    @SerializedName("statusDesc")
    private String statusDesc;


    @SerializedName("finalStatus")
    private String finalStatus;

    public String getFinalStatus() {
        return finalStatus == null ? "" : finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    @SerializedName("headImg")
    private String headImg;

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    @SerializedName("realName")
    private String realName;


    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @SerializedName("age")
    private String age;

    public String getAge() {
        return age == null ? "" : age;
    }

    /**
     * The field name differs from its key: the JSON value highestEducation fills education.
     */
    @SerializedName("highestEducation")
    private String education;

    /**
     * Returns null when the key was absent, unlike the neighbouring getters, which substitute an
     * empty string.
     */
    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setAge(String age) {
        this.age = age;
    }

    @SerializedName("sex")
    private String sex;

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @SerializedName("mobile")
    private String mobile;

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @SerializedName("jobclerk")
    private String jobclerk;

    public String getJobclerk() {
        return jobclerk == null ? "" : jobclerk;
    }

    public void setJobclerk(String jobclerk) {
        this.jobclerk = jobclerk;
    }

    @SerializedName("udf02")
    private String udf02;

    public String getUdf02() {
        return udf02 == null ? "" : udf02;
    }

    public void setUdf02(String udf02) {
        this.udf02 = udf02;
    }

    /**
     * salary0 and salary1 are plain doubles, so a missing key reads as 0.0 and cannot be told
     * apart from a zero the server sent.
     */
    @SerializedName("salary0")
    private double salary0;

    public double getSalary0() {
        return salary0;
    }

    public void setSalary0(double salary0) {
        this.salary0 = salary0;
    }

    @SerializedName("salary1")
    private double salary1;

    public double getSalary1() {
        return salary1;
    }

    public void setSalary1(double salary1) {
        this.salary1 = salary1;
    }

    /**
     * A primitive int, so an absent person key leaves 0.
     */
    @SerializedName("person")
    private int person;

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    @SerializedName("workAddress")
    private String workAddress;

    public String getWorkAddress() {
        return workAddress == null ? "" : workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    /**
     * A primitive boolean, so an absent notifyif key leaves false. The matching notifydate is kept
     * as an unparsed string.
     */
    @SerializedName("notifyif")
    private boolean notifyif;

    public boolean isNotifyif() {
        return notifyif;
    }

    public void setNotifyif(boolean notifyif) {
        this.notifyif = notifyif;
    }

    @SerializedName("notifydate")
    private String notifydate;

    public String getNotifydate() {
        return notifydate == null ? "" : notifydate;
    }

    public void setNotifydate(String notifydate) {
        this.notifydate = notifydate;
    }

    @SerializedName("remark")
    private String remark;

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @SerializedName("contacts")
    private String contacts;

    public String getContacts() {
        return contacts == null ? "" : contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    @SerializedName("contactNumber")
    private String contactNumber;

    public String getContactNumber() {
        return contactNumber == null ? "" : contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }


    /**
     * The field jobByDetail is reached only through getJobDetails and setJobDetails. The setter
     * stores the given list itself rather than a copy, and the getter returns null when the key
     * was absent.
     */
    @SerializedName("jobByDetail")
    private List<JobDetails> jobByDetail;

    public List<JobDetails> getJobDetails() {
        return jobByDetail;
    }

    public void setJobDetails(List<JobDetails> jobDetails) {
        jobByDetail = jobDetails;
    }

    /**
     * One row of the jobByDetail list. Because it is a non-static inner class, each instance
     * belongs to an enclosing JobApplyDetail. Its getters return raw values, so any of them may be
     * null.
     */
    public class JobDetails {
        @SerializedName("jobId")
        private String jobId;

        /**
         * Not annotated with SerializedName; it holds the row's checked state, read by isCheck and
         * written by setCheck, and starts at the Java default of false.
         */
        private boolean isCheck;

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        @SerializedName("realName")
        private String realName;


        @SerializedName("mobile")
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * createDate and createDateStr are separate keys kept side by side as strings, and nothing
         * here derives one from the other.
         */
        @SerializedName("createDate")
        private String createDate;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }


        @SerializedName("createDateStr")
        private String createDateStr;

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        @SerializedName("userNo")
        private String userNo;

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        @SerializedName("company")
        private String company;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        @SerializedName("shopid")
        private String shopid;

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        /**
         * The same jobclerk key appears on the outer detail, but this copy returns null rather
         * than an empty string when it is absent.
         */
        @SerializedName("jobclerk")
        private String jobclerk;

        public String getJobclerk() {
            return jobclerk;
        }

        public void setJobclerk(String jobclerk) {
            this.jobclerk = jobclerk;
        }
    }
}
