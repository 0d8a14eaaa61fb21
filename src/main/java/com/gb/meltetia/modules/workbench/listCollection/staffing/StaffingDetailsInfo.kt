package com.gb.meltetia.modules.workbench.listCollection.staffing

/**
 * Fields without ? are required; the Text display variants, enrollment fields and supplier data
 * are nullable and must be null-checked before use.
 */
data class StaffingDetailsInfo(
        val age: Int, //年龄
        val createTime: String, //创建时间
        val createTimeText: String?,
        val createUserId: String, //创建用户id
        val enrollOrderID: String?, // 入场登记id
        val enrollOrderList: List<EnrollOrder>?,
        val id: String,  // id
        val idCard: String, // 身份证号
        val mobile: String?, //手机号
        val nation: String, //民族
        val nativePlace: String, //籍贯
        val plantName: String?, //工单名称
        val recruitingParty: String?, //招工单位
        val registrationTime: String, //提交时间
        val registrationTimeText: String?,
        val resettlementEnterprises: String?, //检查中招工单位
        val serverUserName: String?, //服务用户名称
        val sex: String, //性别
        val status: Int, // 状态
        val statusText: String?, //状态文本
        val supplierId: String?, //供应商id
        val supplierName: String?, //供应商名称
        val userName: String //工人姓名
)
