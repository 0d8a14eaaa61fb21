/*
 * Gson fills a picker option from the "value" and "text" keys and exposes them as id and text.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import com.gb.meltetia.widget.listPicker.BasePickerData
import com.google.gson.annotations.SerializedName

class DispatchType : BasePickerData {
    @SerializedName("value")
    var value: String? = null

    @SerializedName("text")
    var txt: String? = null

    constructor()
    /**
     * Sets only the text, so getId returns an empty string.
     */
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
