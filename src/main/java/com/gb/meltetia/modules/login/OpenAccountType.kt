/*
 * Picker item whose Gson-mapped "Id" and "Text" fields are returned as its id and display text;
 * both stay empty strings when absent.
 */
package com.gb.meltetia.modules.login

import com.gb.meltetia.widget.listPicker.BasePickerData
import com.google.gson.annotations.SerializedName

//开户行
class OpenAccountType : BasePickerData {
    constructor()

    constructor(id: String, name: String) : this() {
        targetId = id
        this.name = name
    }

    @SerializedName(value = "Id")
    var targetId: String = ""
    @SerializedName(value = "Text")
    var name: String = ""


    override fun getId(): String = targetId

    override fun getText(): String = name

}
