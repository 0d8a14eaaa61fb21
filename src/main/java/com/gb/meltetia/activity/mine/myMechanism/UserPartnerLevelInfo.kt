/*
 * Adapts a partner level record to the picker's BasePickerData, using the numeric level as the id
 * and the level name as the display text.
 */
package com.gb.meltetia.activity.mine.myMechanism

import com.gb.meltetia.widget.listPicker.BasePickerData

class UserPartnerLevelInfo : BasePickerData {
    var partnerLevel = 0
    var partnerType = 0

    var partnerLevelName = ""
    var partnerTypeName = ""

    constructor()
    /**
     * Only the name is set here, so partnerLevel stays 0 and getId returns "0".
     */
    constructor(partnerLevelName: String) {
        this.partnerLevelName = partnerLevelName
    }

    override fun getId(): String {
        return partnerLevel.toString()
    }

    override fun getText(): String {
        return partnerLevelName
    }
}
