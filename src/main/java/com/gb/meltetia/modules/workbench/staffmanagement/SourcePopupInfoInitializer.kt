/*
 * Builds a SourcePopupInfo from constructor defaults, and the fragment passes this one instance to
 * every UpdateSourcePopup.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.widget.pop.staffpop.UpdateSourcePopup

/**
 * Initializer for the lazy [OnJobStaffManagementFragment.mSourcePopupInfo].
 */
internal object SourcePopupInfoInitializer : () -> UpdateSourcePopup.SourcePopupInfo {
    override fun invoke(): UpdateSourcePopup.SourcePopupInfo {
        return UpdateSourcePopup.SourcePopupInfo(
        )
    }
}
