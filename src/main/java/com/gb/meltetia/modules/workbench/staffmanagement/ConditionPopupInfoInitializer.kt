/*
 * Builds a ConditionPopupInfo from its constructor defaults alone, serving as the initializer of
 * the fragment's lazy mConditionPopupInfo.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.widget.pop.staffpop.ConditionPopup

/**
 * Initializer for the lazy [OnJobStaffManagementFragment.mConditionPopupInfo].
 */
internal object ConditionPopupInfoInitializer : () -> ConditionPopup.ConditionPopupInfo {
    override fun invoke(): ConditionPopup.ConditionPopupInfo {
        return ConditionPopup.ConditionPopupInfo(
        )
    }
}
