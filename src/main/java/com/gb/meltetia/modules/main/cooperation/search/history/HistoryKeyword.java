/*
 * Wraps one saved search keyword as a tag for the flexbox tag widget. Only the name carries data;
 * the checked and unlimited states are fixed at false, and their setters do nothing.
 */
package com.gb.meltetia.modules.main.cooperation.search.history;

import com.gb.meltetia.widget.flexboxtag.BaseFlexboxTag;

public class HistoryKeyword implements BaseFlexboxTag {

    private String name;


    public HistoryKeyword(String name) {
        this.name = name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String getTagNo() {
        return getName();
    }

    /**
     * Returns the raw name, so unlike getTagNo it can be null.
     */
    @Override
    public String getTagName() {
        return name;
    }

    @Override
    public boolean isUnlimitedTag() {
        return false;
    }

    @Override
    public void setUnlimitedTag(boolean isUnlimitedTag) {

    }

    @Override
    public boolean isCheck() {
        return false;
    }

    @Override
    public void setCheck(boolean check) {

    }
}
