/*
 * Holds one welfare tag for FlexboxTag. Gson maps the JSON keys "text" and "value" to name and no,
 * while isUnlimitedTag and isCheck carry selection state through the BaseFlexboxTag interface.
 */
package com.gb.meltetia.widget.pop.welfareChoose;

import com.gb.meltetia.widget.flexboxtag.BaseFlexboxTag;
import com.google.gson.annotations.SerializedName;

public class WelfareData implements BaseFlexboxTag {
    @SerializedName("text")
    private String name;
    @SerializedName("value")
    private String no;
    private boolean isUnlimitedTag;
    private boolean isCheck;


    public WelfareData(String no, String name, boolean isCheck, boolean isUnlimitedTag) {
        this.no = no;
        this.name = name;
        this.isCheck = isCheck;
        this.isUnlimitedTag = isUnlimitedTag;
    }

    public String getNo() {
        // Returns an empty string for null, unlike getTagNo, which returns the raw field and may
        // be null.
        return no == null ? "" : no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTagNo() {
        return no;
    }

    @Override
    public String getTagName() {
        // Returns the raw field, so it can be null where getName would give an empty string.
        return name;
    }

    @Override
    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public boolean isUnlimitedTag() {
        return isUnlimitedTag;
    }

    @Override
    public void setUnlimitedTag(boolean isUnli) {
        isUnlimitedTag = isUnli;
    }

    @Override
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
