/*
 * Sets employeesInfo on the popup's source info to the captured staff list, changing that object
 * in place, before converting it with RequestBodyUtils for the presenter's updateJobSource.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.util.RequestBodyUtils
import com.gb.meltetia.widget.pop.staffpop.UpdateSourcePopup

internal class UpdateJobSourceHandler(
    private val selectId: List<StaffInfo>,
    private val fragment: OnJobStaffManagementFragment
) : (UpdateSourcePopup.SourcePopupInfo) -> Unit {
    override fun invoke(param: UpdateSourcePopup.SourcePopupInfo) {
        param.employeesInfo = selectId
        fragment.presenter.updateJobSource(RequestBodyUtils.convert(param))
    }

}
