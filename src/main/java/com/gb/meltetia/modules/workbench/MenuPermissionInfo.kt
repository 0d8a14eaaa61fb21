/*
 * Holds the menu permission response that MenuPermissionPresenter fetches and hands to the view,
 * with one Int per menu entry. Gson fills each property from the JSON key of the same name, or
 * from the SerializedName key where one is given.
 */
package com.gb.meltetia.modules.workbench

import com.google.gson.annotations.SerializedName

/**
 * Unannotated property names double as JSON keys, as with the capitalized Resignationlist and
 * Inductionlist, so renaming one without adding SerializedName breaks its mapping.
 */
data class MenuPermissionInfo(
    val employer: Int,
    val entryArrangement: Int,
    val sysreportorder: Int,
    val personnel: Int,
    @SerializedName("AppEmployeeManagement") val appEmployeeManagement: Int,
    val Resignationlist: Int,
    val employmentRecords: Int,
    val Inductionlist: Int,
    val recruitment: Int,
    @SerializedName("AddAdvance") val addAdvance: Int,
    @SerializedName("AdvanceView") val advanceView: Int,
    val dataoverview: Int,
    val appadvancestatistics: Int,
    val appadvanceloan: Int,
    val apphrisstatistics: Int,
    val irecruited: Int,
    val supplier: Int,
    val cloudGuarantee: Int,
    val oneRecruitment: Int,
    val agreement: Int,
    val wages: Int,
    val replace: Int,
    val appdailyattendancerecord: Int,
    val appattendancerecord: Int,
    val appcardreplacementrecord: Int,
    val appattendancemanage: Int,
    val appdailywage: Int,
    val taskmanagement: Int,
    val dailyemployee: Int,
    val dailyemployeeinput: Int,
    val dailylending: Int,
    val dailytasksettlement: Int,
    val dailytoconfirm: Int,
    val inviteapprove: Int
)
