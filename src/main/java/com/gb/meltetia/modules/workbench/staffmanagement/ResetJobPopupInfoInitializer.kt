/*
 * Builds a ResetJobPopupInfo from constructor defaults, and ArrangeStaffHandler fills in its
 * employeesInfo before opening the popup.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.widget.pop.staffpop.ResetJobPopup

/**
 * Initializer for the lazy [OnJobStaffManagementFragment.mResetJobPopupInfo].
 */
internal object ResetJobPopupInfoInitializer : () -> ResetJobPopup.ResetJobPopupInfo {
    override fun invoke(): ResetJobPopup.ResetJobPopupInfo {
        return ResetJobPopup.ResetJobPopupInfo(
        )
    }
}
