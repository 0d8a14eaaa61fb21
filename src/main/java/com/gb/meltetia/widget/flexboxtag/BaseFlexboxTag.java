package com.gb.meltetia.widget.flexboxtag;

/**
 * Contract for items FlexboxTag renders: label, tag number used for matching, checked flag, and
 * unlimited-tag flag.
 */
public interface BaseFlexboxTag {
    String getTagName();
    String getTagNo();
    void setCheck(boolean check);
    boolean isCheck();
    boolean isUnlimitedTag();
    void setUnlimitedTag(boolean unlimitedTag);
}
