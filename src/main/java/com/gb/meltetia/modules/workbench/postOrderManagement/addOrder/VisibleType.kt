package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import com.gb.meltetia.widget.listPicker.BasePickerData
import com.google.gson.annotations.SerializedName

/**
 * One VisibleType option of the order form (text shown in the picker, value sent back).
 */
class VisibleType : BasePickerData {
    @SerializedName("value")
    var value: String? = null

    @SerializedName("text")
    var txt: String? = null

    constructor()

    constructor(name: String) {
        txt = name
    }

    override fun getId(): String {
        return value ?: ""
    }

    override fun getText(): String {
        return txt ?: ""
    }
}
