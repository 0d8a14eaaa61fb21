package com.gb.meltetia.modules.workbench.resignmanager

/**
 * 离职结算 条目
 */
data class SettlementItemInfo(
    //离职结算单ID
    val billId: String,
    //入职人员Id
    val employeeId: String,
    //身份证号
    val employeeIdcard: String,
    //人员姓名
    val employeeName: String,
    //待离职人员所属企业Id
    val employerId: String,
    //待离职人员所属企业名称
    val employerName: String,
    //入职时间
    val inductionTime: String,
    //入职时间展示
    val inductionTimeStr: String,
    //电话
    val employeeMobile: String,
    //离职时间
    val quitTime: String,
    //离职时间展示
    val quitTimeStr: String,
    //离职类型
    val quitType: Int,
    //离职类型展示
    val quitTypeStr: String,
    //结算金额
    val settlementAmount: String,
    //结算月份
    val settlementMonths: String,
    //结算状态
    val status: Int,
    //结算状态展示
    val statusStr: String,
    val submitTime: String,
    //申请时间
    val submitTimeStr: String,
    //结算时间
    val settlementTimeStr: String,
    val sumitUser: String,
    //服务商Id
    val supperId: String,
    //服务商名称
    val supperName: String
)
