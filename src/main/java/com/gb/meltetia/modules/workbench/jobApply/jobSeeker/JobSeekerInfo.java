/*
 * Holds one job seeker's profile as read from JSON through Gson field names, split into basic
 * details, a job intention, and lists of education and work entries. The whole tree can also
 * travel between Android components as a Parcelable. Each class writes its fields to a Parcel and
 * reads them back in the same order in its protected Parcel constructor, which its CREATOR calls.
 * String getters on the nested classes turn null into an empty string so views can show them
 * directly. The top-level getters return null when the JSON left a section out, and the fragment
 * checks for that.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobSeeker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobSeekerInfo implements Parcelable {

  /**
   * Null when the response has no "basic" object; the fragment then leaves the header views as
   * they are.
   */
  @SerializedName("basic")
  private BasicInfo basic;
  /**
   * Null when absent; the fragment then hides the three intention rows and shows an empty-state
   * text.
   */
  @SerializedName("intention")
  private IntentionInfo intention;
  /**
   * May be null or empty; the fragment treats both cases the same and shows its empty education
   * text.
   */
  @SerializedName("educations")
  private List<EducationsInfo> educations;
  @SerializedName("works")
  private List<WorksInfo> works;

  public BasicInfo getBasic() {
    return basic;
  }

  public void setBasic(BasicInfo basic) {
    this.basic = basic;
  }

  public IntentionInfo getIntention() {
    return intention;
  }

  public void setIntention(IntentionInfo intention) {
    this.intention = intention;
  }

  public List<EducationsInfo> getEducations() {
    return educations;
  }

  public void setEducations(List<EducationsInfo> educations) {
    this.educations = educations;
  }

  public List<WorksInfo> getWorks() {
    return works;
  }

  public void setWorks(List<WorksInfo> works) {
    this.works = works;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes in the order basic, intention, educations, works; the Parcel constructor must read in
    // the same order or each field takes another field's data.
    dest.writeParcelable(this.basic, flags);
    dest.writeParcelable(this.intention, flags);
    // writeTypedList writes a -1 marker for a null list, so createTypedArrayList restores null
    // rather than an empty list.
    dest.writeTypedList(this.educations);
    dest.writeTypedList(this.works);
  }

  /**
   * Gson can use this no-argument constructor when it builds instances from JSON.
   */
  public JobSeekerInfo() {
  }

  /**
   * Reads back what writeToParcel wrote. Each nested object is loaded with its own class loader so
   * readParcelable can find its CREATOR.
   */
  protected JobSeekerInfo(Parcel in) {
    this.basic = in.readParcelable(BasicInfo.class.getClassLoader());
    this.intention = in.readParcelable(IntentionInfo.class.getClassLoader());
    this.educations = in.createTypedArrayList(EducationsInfo.CREATOR);
    this.works = in.createTypedArrayList(WorksInfo.CREATOR);
  }

  /**
   * Android needs this static CREATOR to rebuild the object from a Parcel and to allocate typed
   * arrays.
   */
  public static final Parcelable.Creator<JobSeekerInfo> CREATOR = new Parcelable.Creator<JobSeekerInfo>() {
    @Override
    public JobSeekerInfo createFromParcel(Parcel source) {
      return new JobSeekerInfo(source);
    }

    @Override
    public JobSeekerInfo[] newArray(int size) {
      return new JobSeekerInfo[size];
    }
  };

  /**
   * Personal details of the seeker. Only age is a primitive, so it reads as 0 when the JSON has no
   * age.
   */
  public static class BasicInfo implements Parcelable {

    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("userName")
    private String userName;
    @SerializedName("gender")
    private String gender;
    /**
     * Defaults to 0 if missing; the fragment shows the number followed by a unit suffix, so 28 is
     * shown as "28" plus the suffix.
     */
    @SerializedName("age")
    private int age;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("address")
    private String address;

    /**
     * The fragment adds this value to the end of a fixed base address before loading the avatar
     * image.
     */
    public String getAvatarUrl() {
      return avatarUrl == null ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
      return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
      this.userName = userName;
    }

    /**
     * A null gender becomes the empty string, which the fragment compares against a fixed value to
     * choose the icon.
     */
    public String getGender() {
      return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
      this.gender = gender;
    }

    public int getAge() {
      return age;
    }

    public void setAge(int age) {
      this.age = age;
    }

    public String getMobile() {
      return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public String getAddress() {
      return address == null ? "" : address;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // writeString accepts null and readString returns null for it, so null fields come through
      // the round trip unchanged; age sits between gender and mobile on both sides.
      dest.writeString(this.avatarUrl);
      dest.writeString(this.userName);
      dest.writeString(this.gender);
      dest.writeInt(this.age);
      dest.writeString(this.mobile);
      dest.writeString(this.address);
    }

    public BasicInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: three strings, an int, then two
     * strings.
     */
    protected BasicInfo(Parcel in) {
      this.avatarUrl = in.readString();
      this.userName = in.readString();
      this.gender = in.readString();
      this.age = in.readInt();
      this.mobile = in.readString();
      this.address = in.readString();
    }

    public static final Parcelable.Creator<BasicInfo> CREATOR = new Parcelable.Creator<BasicInfo>() {
      @Override
      public BasicInfo createFromParcel(Parcel source) {
        return new BasicInfo(source);
      }

      @Override
      public BasicInfo[] newArray(int size) {
        return new BasicInfo[size];
      }
    };
  }

  /**
   * Desired city, salary and position. Salary is kept as text and is not parsed as a number.
   */
  public static class IntentionInfo implements Parcelable {

    @SerializedName("city")
    private String city;
    @SerializedName("salary")
    private String salary;
    @SerializedName("position")
    private String position;

    public String getCity() {
      return city == null ? "" : city;
    }

    public void setCity(String city) {
      this.city = city;
    }

    public String getSalary() {
      return salary == null ? "" : salary;
    }

    public void setSalary(String salary) {
      this.salary = salary;
    }

    public String getPosition() {
      return position == null ? "" : position;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public IntentionInfo() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Same three-field order as the Parcel constructor below.
      dest.writeString(this.city);
      dest.writeString(this.salary);
      dest.writeString(this.position);
    }

    protected IntentionInfo(Parcel in) {
      this.city = in.readString();
      this.salary = in.readString();
      this.position = in.readString();
    }

    public static final Parcelable.Creator<IntentionInfo> CREATOR = new Parcelable.Creator<IntentionInfo>() {
      @Override
      public IntentionInfo createFromParcel(Parcel source) {
        return new IntentionInfo(source);
      }

      @Override
      public IntentionInfo[] newArray(int size) {
        return new IntentionInfo[size];
      }
    };
  }

  /**
   * One education record; year is kept as text and shown just as received.
   */
  public static class EducationsInfo implements Parcelable {

    @SerializedName("school")
    private String school;
    @SerializedName("year")
    private String year;
    @SerializedName("major")
    private String major;

    public String getSchool() {
      return school == null ? "" : school;
    }

    public void setSchool(String school) {
      this.school = school;
    }

    public String getYear() {
      return year == null ? "" : year;
    }

    public void setYear(String year) {
      this.year = year;
    }

    public String getMajor() {
      return major == null ? "" : major;
    }

    public void setMajor(String major) {
      this.major = major;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * The order school, year, major must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.school);
      dest.writeString(this.year);
      dest.writeString(this.major);
    }

    public EducationsInfo() {
    }

    protected EducationsInfo(Parcel in) {
      this.school = in.readString();
      this.year = in.readString();
      this.major = in.readString();
    }

    /**
     * The outer Parcel constructor passes this creator to createTypedArrayList to rebuild the
     * educations list.
     */
    public static final Parcelable.Creator<EducationsInfo> CREATOR = new Parcelable.Creator<EducationsInfo>() {
      @Override
      public EducationsInfo createFromParcel(Parcel source) {
        return new EducationsInfo(source);
      }

      @Override
      public EducationsInfo[] newArray(int size) {
        return new EducationsInfo[size];
      }
    };
  }

  /**
   * One work record; period is a single text value rather than separate start and end values.
   */
  public static class WorksInfo implements Parcelable {

    @SerializedName("enterprise")
    private String enterprise;
    @SerializedName("period")
    private String period;
    @SerializedName("position")
    private String position;

    public String getEnterprise() {
      return enterprise == null ? "" : enterprise;
    }

    public void setEnterprise(String enterprise) {
      this.enterprise = enterprise;
    }

    public String getPeriod() {
      return period == null ? "" : period;
    }

    public void setPeriod(String period) {
      this.period = period;
    }

    public String getPosition() {
      return position == null ? "" : position;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * The order enterprise, period, position must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.enterprise);
      dest.writeString(this.period);
      dest.writeString(this.position);
    }

    public WorksInfo() {
    }

    protected WorksInfo(Parcel in) {
      this.enterprise = in.readString();
      this.period = in.readString();
      this.position = in.readString();
    }

    /**
     * The outer Parcel constructor passes this creator to createTypedArrayList to rebuild the
     * works list.
     */
    public static final Parcelable.Creator<WorksInfo> CREATOR = new Parcelable.Creator<WorksInfo>() {
      @Override
      public WorksInfo createFromParcel(Parcel source) {
        return new WorksInfo(source);
      }

      @Override
      public WorksInfo[] newArray(int size) {
        return new WorksInfo[size];
      }
    };
  }
}
