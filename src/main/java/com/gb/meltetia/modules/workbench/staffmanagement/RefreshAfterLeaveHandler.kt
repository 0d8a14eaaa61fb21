package com.gb.meltetia.modules.workbench.staffmanagement

/**
 * Callback used by [OnJobStaffManagementFragment.leaveSuccess] that refreshes the list.
 */
internal class RefreshAfterLeaveHandler(private val fragment: OnJobStaffManagementFragment) :
    () -> Unit {
    /**
     * Reloads the list once a leave succeeds.
     */
    override fun invoke() {
        fragment.onRefresh()
    }
}
