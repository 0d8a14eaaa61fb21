/*
 * One personal-type option for the list picker: Gson fills targetId and name from the "Id" and
 * "Text" keys, and getId and getText hand them to the picker.
 */
package com.gb.meltetia.modules.login

import com.gb.meltetia.widget.listPicker.BasePickerData
import com.google.gson.annotations.SerializedName

//个人类型
class IndividualType : BasePickerData {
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
