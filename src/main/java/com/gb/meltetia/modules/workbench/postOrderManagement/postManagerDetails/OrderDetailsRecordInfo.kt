package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

/**
 * Holds one record row made up of a user name, an ID card and a creation time, all stored as
 * strings.
 */
data class OrderDetailsRecordInfo(
    val userName:String,
    val idCard:String,
    val createTime:String
)
