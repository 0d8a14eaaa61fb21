package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

/**
 * One enterprise of api/Wage/GetAllEnterprises.
 */
data class ChooseEnterpriseInfo(
    val enterpriseCode: String?,
    val enterpriseName: String?
)
