package com.gb.meltetia.modules.main.cooperation.search.history;

import com.gb.meltetia.widget.flexboxtag.BaseFlexboxTag;
import com.google.gson.annotations.SerializedName;

/**
 * A hot search word of the market. The word is both the tag's text and its number, since a tag
 * click searches for the number (FlexboxTag passes getTagNo). Gson also caches it in this form.
 */
public class HotKeyWord implements BaseFlexboxTag {
    @SerializedName(value = "keyWord", alternate = {"KeyWord", "keyword", "name"})
    private String keyWord;
    private boolean isUnlimitedTag;
    private boolean isCheck;

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    @Override
    public String getTagName() {
        return keyWord;
    }

    @Override
    public String getTagNo() {
        return getKeyWord();
    }

    @Override
    public void setCheck(boolean check) {
        isCheck = check;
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
    public void setUnlimitedTag(boolean unlimitedTag) {
        isUnlimitedTag = unlimitedTag;
    }
}
