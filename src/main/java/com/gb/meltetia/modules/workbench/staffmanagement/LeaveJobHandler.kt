/*
 * Passes the leave-job popup's level id, reason and date to the fragment's presenter, along with a
 * new mutable copy of the captured staff list and its size.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.widget.pop.staffpop.LevelJobPopup

internal class LeaveJobHandler(
    private val fragment: OnJobStaffManagementFragment,
    private val selectId: List<StaffInfo>
) : (LevelJobPopup.LevelJobPopupInfo) -> Unit {
    override fun invoke(param: LevelJobPopup.LevelJobPopupInfo) {
        fragment.presenter.leaveJob(
            param.levelId,
            param.reason, param.date, selectId.toMutableList(), selectId.size
        )
    }

}
