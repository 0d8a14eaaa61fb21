/*
 * One selectable list item: an Int icon, its text, unchecked by default.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

data class ServiceCenterItemInfo(
        var icon: Int,
        var text:String,


        var isCheck:Boolean=false
)
