package com.gb.meltetia.modules.main;

import com.google.gson.annotations.SerializedName;

/**
 * Body of api/Permission/AppTopMenu: the account's switches for the top-level menus. 1 means on.
 */
public class TopMenuInfo {
    /**
     * 是否开启离职办理
     */
    @SerializedName("isResignationEnable")
    private int isResignationEnable;

    public int isResignationEnable() {
        return isResignationEnable;
    }
}
