package com.gb.meltetia.widget.share;

import androidx.annotation.DrawableRes;

/**
 * One share target in the share sheet: its label, icon and ShareType code.
 */
public class ShareTarget {

    private String name;
    @DrawableRes
    private int resId;
    private int type;

    public ShareTarget(String name, @DrawableRes int resId, int type) {
        this.name = name;
        this.resId = resId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }
}
