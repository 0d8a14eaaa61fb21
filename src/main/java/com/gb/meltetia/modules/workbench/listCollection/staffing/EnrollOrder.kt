package com.gb.meltetia.modules.workbench.listCollection.staffing

/**
 * All fields are non-null; the registration time is kept as a raw string.
 */
data class EnrollOrder(
        val orderNo:String, ///	订单号	是	String
        val plantName: String, ///	企业名	是	String
        val registrationTime: String, ///	报名时间	是	String
        val serverUserName: String, ///	服务人员名	是	String
        val statusDesc: String, ///	状态描述	是	String
)
