/*
 * Mutable model for one selectable role entry, with an icon, title, description and check flag
 * plus optional gysType, jobType, bid and bName.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

class ChooseRoleTypeInfo(id: String, icon: Int, title: String, desc: String, isCheck: Boolean = false, gysType: String? = null, jobType: String? = null, bid: String? = null, bName: String? = null) {
    var id = ""
    var icon = -1
    var title = ""
    var desc = ""
    var isCheck = false
    var gysType: String? = null
    var jobType: String? = null
    var bid: String? = null
    var bName: String? = null
    /**
     * The three price fields are not constructor parameters, so they stay null until set after
     * construction.
     */
    var employeePrice: String? = null
    var employeeSamePrice: String? = null
    var supplierPrice: String? = null

    /**
     * The init block overwrites the defaults above with each constructor argument.
     */
    init {
        this.id = id
        this.icon = icon
        this.title = title
        this.desc = desc
        this.isCheck = isCheck
        this.gysType = gysType
        this.jobType = jobType
        this.bid = bid
        this.bName = bName
    }
}
