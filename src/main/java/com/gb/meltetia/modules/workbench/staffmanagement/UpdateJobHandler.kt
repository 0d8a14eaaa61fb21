/*
 * Writes the captured staff list into the popup's map under "employeesInfo", replacing any earlier
 * entry and changing the caller's map itself, then sends the converted map to updateJob.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.util.RequestBodyUtils

internal class UpdateJobHandler(
    private val selectId: List<StaffInfo>,
    private val fragment: OnJobStaffManagementFragment
) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(param: MutableMap<String, Any>) {
        val json = param
        json["employeesInfo"] = selectId
        fragment.presenter.updateJob(RequestBodyUtils.convert(json))
    }

}
