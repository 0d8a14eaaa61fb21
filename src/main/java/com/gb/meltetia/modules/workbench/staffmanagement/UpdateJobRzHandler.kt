package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.util.RequestBodyUtils
import com.gb.meltetia.widget.pop.staffpop.ResetJobPopup

internal class UpdateJobRzHandler(
    private val fragment: OnJobStaffManagementFragment
) : (ResetJobPopup.ResetJobPopupInfo) -> Unit {
    // The popup result is ignored; the fragment's stored info is sent instead.
    override fun invoke(p1: ResetJobPopup.ResetJobPopupInfo) {
        // Whatever fragment.mResetJobPopupInfo holds at call time is converted and sent, so it
        // must be set before this runs.
        fragment.presenter.updateJobRz(RequestBodyUtils.convert(fragment.mResetJobPopupInfo))
    }
}
