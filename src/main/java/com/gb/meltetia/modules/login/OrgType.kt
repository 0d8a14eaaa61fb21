/*
 * Picker item filled by Gson from "Id" and "Text" keys, or built directly from an id and name;
 * getId and getText return those two fields unchanged.
 */
package com.gb.meltetia.modules.login

import com.gb.meltetia.widget.listPicker.BasePickerData
import com.google.gson.annotations.SerializedName

//合作商
class OrgType : BasePickerData {
    constructor()

    constructor(targetId: String, name: String) : this() {
        this.targetId = targetId
        this.name = name
    }

    @SerializedName(value = "Id")
    var targetId: String = ""
    @SerializedName(value = "Text")
    var name: String = ""


    override fun getId(): String = targetId

    override fun getText(): String = name

}
