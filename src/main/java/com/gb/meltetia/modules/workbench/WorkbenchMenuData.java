/*
 * Gson-mapped model of one workbench module entry: id, name, icon, link, unread count, a nullable
 * checked flag, a module type and a nested list of action entries. Each field's @SerializedName
 * string fixes its JSON key, so renaming a Java field keeps the mapping, but editing an annotation
 * string breaks it. The nested ActionListBean getters for title, icon and link turn null into an
 * empty string, while the outer class's getters return fields exactly as stored, nulls included.
 */
package com.gb.meltetia.modules.workbench;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkbenchMenuData {

    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("moduleName")
    private String moduleName;
    @SerializedName("unReadCount")
    private int unReadCount;
    @SerializedName("moduleIcon")
    private String moduleIcon;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * The JSON key starts with a capital I. The field is a Boolean object, so a response without
     * this key leaves it null, and getChecked then returns null. Unboxing that into a boolean
     * throws NullPointerException.
     */
    @SerializedName("IsChecked")
    private Boolean IsChecked;
    /**
     * Stays null when the JSON has no actionList key, so callers that iterate getActionList must
     * check for null first.
     */
    @SerializedName("actionList")
    private List<ActionListBean> actionList;
    @SerializedName("moduleType")
    private int moduleType;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Boolean getChecked() {
        return IsChecked;
    }

    public void setChecked(Boolean checked) {
        IsChecked = checked;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<ActionListBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionListBean> actionList) {
        this.actionList = actionList;
    }

    /**
     * One action inside a module. Its String getters return "" instead of null, so callers can
     * bind them to views without null checks.
     */
    public static class ActionListBean {

        @SerializedName("actionId")
        private int actionId;
        @SerializedName("actionTitle")
        private String actionTitle;
        /**
         * The JSON key is all lowercase ("actionicon"), unlike the camel-case keys around it.
         */
        @SerializedName("actionicon")
        private String actionicon;
        /**
         * A primitive boolean, so a missing key deserializes to false rather than null.
         */
        @SerializedName("isEnable")
        private boolean isEnable;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("unReadCount")
        private int unReadCount;

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        /**
         * Declared after its accessors. Field position has no effect on Gson mapping, so the key
         * "actionType" still fills it.
         */
        @SerializedName("actionType")
        private int actionType;

        public int getActionId() {
            return actionId;
        }

        public void setActionId(int actionId) {
            this.actionId = actionId;
        }

        public String getActionTitle() {
            // Null becomes "", so a missing title renders as blank text.
            return actionTitle == null ? "" : actionTitle;
        }

        public void setActionTitle(String actionTitle) {
            this.actionTitle = actionTitle;
        }

        public String getActionicon() {
            return actionicon == null ? "" : actionicon;
        }

        public void setActionicon(String actionicon) {
            this.actionicon = actionicon;
        }

        public String getJumpUrl() {
            return jumpUrl == null ? "" : jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        /**
         * Reads the primitive flag directly; a missing JSON key yields false.
         */
        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }
    }
}
