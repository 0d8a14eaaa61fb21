/*
 * List-item model for an adapter that handles several view types: getItemType returns moduleType,
 * so that one field decides which layout an item gets, with values from WorkbenchViewType. Each
 * constructor fills a different subset of fields: module entries (id, name, icon, url), action
 * entries (type, action id, name, icon, url), or entries with only a type, a name and optionally a
 * tip. Only url and actionId carry @SerializedName. Gson maps every other field by its own name.
 */
package com.gb.meltetia.modules.workbench;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class WorkbenchModule implements MultiItemEntity {

    private int moduleId;
    private String moduleName;
    private String moduleIcon;
    /**
     * The JSON key "jumpUrl" is stored in the field named url.
     */
    @SerializedName("jumpUrl")
    private String url;
    private int tip;
    private Boolean IsChecked;
    private int moduleType;
    private String actionName;
    @SerializedName("actionId")
    private int actionId;
    private String actionIcon;
    /**
     * Only the setter fills this int; no constructor sets it, so it stays 0 unless set.
     */
    private int moduleDrawableIcon;


    public WorkbenchModule() {
    }

    /**
     * Leaves moduleType at 0, which equals WorkbenchViewType.MODULE, so objects built here report
     * the module item type.
     */
    public WorkbenchModule(int moduleId, String moduleName, String moduleIcon, String jumpUrl) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.moduleIcon = moduleIcon;
        this.url = jumpUrl;
    }

    /**
     * The action type goes into moduleType, so getItemType returns it, e.g.
     * WorkbenchViewType.ACTION (1) selects the action layout.
     */
    public WorkbenchModule(int actionType, int actionId, String actionName, String actionIcon, String jumpUrl) {
        this.moduleType = actionType;
        this.actionId = actionId;
        this.actionName = actionName;
        this.actionIcon = actionIcon;
        this.url = jumpUrl;
    }

    public WorkbenchModule(int itemType, String moduleName) {
        this.moduleName = moduleName;
        this.moduleType = itemType;
    }

    /**
     * Same as the two-argument form but also stores tip, which is otherwise 0.
     */
    public WorkbenchModule(int itemType, String moduleName, int tip) {
        this.moduleName = moduleName;
        this.moduleType = itemType;
        this.tip = tip;
    }

    public int getModuleDrawableIcon() {
        return moduleDrawableIcon;
    }

    public void setModuleDrawableIcon(int moduleDrawableIcon) {
        this.moduleDrawableIcon = moduleDrawableIcon;
    }

    public int getModuleId() {
        return moduleId;
    }

    public Boolean getChecked() {
        return IsChecked;
    }

    public void setChecked(Boolean checked) {
        IsChecked = checked;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleIcon() {
        // getModuleIcon, getActionName, getUrl and getModuleName return "" for null. getActionIcon
        // below does not, so it can return null.
        return moduleIcon == null ? "" : moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public String getActionName() {
        return actionName == null ? "" : actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionIcon() {
        return actionIcon;
    }

    public void setActionIcon(String actionIcon) {
        this.actionIcon = actionIcon;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getModuleName() {
        return moduleName == null ? "" : moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    /**
     * {@link WorkbenchViewType#MODULE}
     * {@link WorkbenchViewType#ACTION}
     *
     * @param moduleType 类型
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public int getItemType() {
        // The adapter selects the layout by this value, so changing moduleType after the item is
        // displayed changes its view type on the next bind.
        return this.moduleType;
    }
}
