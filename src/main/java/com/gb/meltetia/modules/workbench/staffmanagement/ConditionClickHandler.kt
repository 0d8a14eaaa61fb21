/*
 * Turns a filter-bar click code into either a role-picker launch or a refresh. Codes 1 and 3 open
 * ChooseRoleTypeActivity for a unit or a supplier, and 5 clears the condition flag and reloads.
 * Any other code opens the recruiter picker, and each picked result returns through the fragment's
 * onActivityResult.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Intent
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity

/**
 * Handles the filter bar clicks of [OnJobStaffManagementFragment].
 */
internal class ConditionClickHandler(private val fragment: OnJobStaffManagementFragment) :
    (Int) -> Unit {
    override fun invoke(type: Int) {
        when (type) {
            1 -> {
                val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                // Request codes 101, 102 and 103 are what let onActivityResult tell a unit pick, a
                // supplier pick and a recruiter pick apart.
                fragment.startActivityForResult(intent, 101)
            }
            3 -> {
                val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                fragment.startActivityForResult(intent, 102)
            }
            5 -> {
                // This is the same flag that ApplyConditionHandler sets from isRestStatue, and it
                // is cleared before onRefresh runs.
                fragment.mIsConditionClick = false
                fragment.onRefresh()
            }
            else -> {
                val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                fragment.startActivityForResult(intent, 103)
            }
        }
    }
}
