/*
 * Builds a ResetFacPopupInfo from constructor defaults. ArrangeStaffHandler later writes the
 * selected employees into this one shared instance.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.widget.pop.staffpop.ResetFactoryPopup

/**
 * Initializer for the lazy [OnJobStaffManagementFragment.mResetFacPopupInfo].
 */
internal object ResetFacPopupInfoInitializer : () -> ResetFactoryPopup.ResetFacPopupInfo {
    override fun invoke(): ResetFactoryPopup.ResetFacPopupInfo {
        return ResetFactoryPopup.ResetFacPopupInfo(
        )
    }
}
