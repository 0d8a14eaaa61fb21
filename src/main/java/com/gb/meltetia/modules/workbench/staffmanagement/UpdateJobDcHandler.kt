package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.util.RequestBodyUtils
import com.gb.meltetia.widget.pop.staffpop.ResetFactoryPopup

internal class UpdateJobDcHandler(
    private val fragment: OnJobStaffManagementFragment
) : (ResetFactoryPopup.ResetFacPopupInfo) -> Unit {
    // The popup result is ignored; the fragment's stored info is sent instead.
    override fun invoke(p1: ResetFactoryPopup.ResetFacPopupInfo) {
        // Whatever fragment.mResetFacPopupInfo holds at call time is converted and sent, so it
        // must be set before this runs.
        fragment.presenter.updateJobDc(RequestBodyUtils.convert(fragment.mResetFacPopupInfo))
    }

}
