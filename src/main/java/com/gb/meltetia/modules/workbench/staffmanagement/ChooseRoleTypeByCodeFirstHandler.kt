/*
 * Maps an integer code to a launch of ChooseRoleTypeActivity from the owning fragment. It chooses
 * the "type" extra and the request code as a pair, so the fragment can tell the returned results
 * apart: 10001 gives TYPE_DW with REQ_RESET_YGDW, and 10002 gives TYPE_GYS with request code 121.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Intent
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity

internal class ChooseRoleTypeByCodeFirstHandler(
    private val fragment: OnJobStaffManagementFragment
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        when (code) {
            10001 -> {
                val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                fragment.startActivityForResult(intent,
                    OnJobStaffManagementFragment.REQ_RESET_YGDW
                )
            }
            10002 -> {
                val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                fragment.startActivityForResult(intent,
                    121
                )
            }
            else -> {
                // Every other code, such as 0 or a negative value, lands here with TYPE_RY and
                // request code 122.
                val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                fragment.startActivityForResult(intent,
                    122
                )
            }
        }
    }

}
