/*
 * Holds one daily salary record that Gson reads from JSON, plus two mutable flags kept outside the
 * constructor.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

import com.google.gson.annotations.SerializedName

/**
 * Only id has an explicit Gson name, which maps the JSON key "Id"; every other field is read from
 * a key equal to its property name.
 */
data class DaySalaryInfo(
    @SerializedName("Id")
    val id: String,
    val dailySalaryAmount: Double,
    val dailySalaryRecordNo: String,
    val dailySalaryStatus: Int,
    val dailySalaryStatusStr: String,
    val draweeUser: String,//出款用户
    val employeeId: String,//用工者id
    val paymentMode: String,//发奖方式
    val employeeName: String,//用工者名字
    val shiftName: String,//班次
    val groupName: String,//组名
    val employeeStatus: Int,//   用工者状态
    val employerId: String,//雇主id
    val employerName: String,//雇主名称
    val failureReason: String,//失败原因
    val idCard: String,
    val payChannel: Int,
    val payChannelStr: String,
    val payDate: String,
    val payDateStr: String,
    val rejectReason: String,
    val rejectTime: String,
    val rejectTimeStr: String,//驳回时间
    val rejectUser: String,
    val settlementDate: String,//结算日期
    val settlementDateStr: String,//结算日期汉字
    val settlementDateWeek: String//结算日期周
) {
    /**
     * This flag and isOpen are declared in the body, so equals, hashCode, toString and copy ignore
     * them, and a copy starts with both false.
     */
    var isCheck: Boolean = false
    var isOpen: Boolean = false
}
