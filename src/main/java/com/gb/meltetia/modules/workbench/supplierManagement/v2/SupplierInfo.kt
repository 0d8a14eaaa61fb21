package com.gb.meltetia.modules.workbench.supplierManagement.v2

/**
 * <pre>
 * desc   : 供应商信息
 * </pre>
 */
data class SupplierInfo(
        val bankCard: String,
        val businessFollow: String,
        val businessFollowId: String,
        val companyId: String,
        val contactAddress: String,
        val contactPhone: String,
        val contacts: String,
        val createTime: String,
        val userNo: String,
        val createUser: String,
        val statusDesc: String,
        val typeDesc: String,
        val id: String,
        val openBank: String,
        val createUserNo: String,
        val openName: String,
        val remarks: String,
        val status: Int,
        val zzNum: Int,
        val rzNum: Int,
        val supplierIName: String,
        val type: Int,
)
