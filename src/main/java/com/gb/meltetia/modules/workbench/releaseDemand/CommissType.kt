package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.widget.listPicker.BasePickerData
import com.google.gson.annotations.SerializedName

/**
 * One CommissType option of DemandConfig (text shown in the picker, value sent back).
 */
class CommissType : BasePickerData {
    @SerializedName("value")
    var value: String? = null

    @SerializedName("text")
    var txt: String? = null

    constructor()

    override fun getId(): String {
        return value ?: ""
    }

    override fun getText(): String {
        return txt ?: ""
    }
}
