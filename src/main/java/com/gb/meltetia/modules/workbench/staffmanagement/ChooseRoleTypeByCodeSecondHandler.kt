/*
 * Opens ChooseRoleTypeActivity from the given fragment for a numeric code, pairing each "type"
 * extra with its own request code so results can be matched on return. 10001 sends TYPE_DW under
 * REQ_RESET_YGDW, and 10002 sends TYPE_GYS under request code 121.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Intent
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity

internal class ChooseRoleTypeByCodeSecondHandler(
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
                // Any code not matched above, including 0 or negatives, uses TYPE_RY and request
                // code 122.
                val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                fragment.startActivityForResult(intent,
                    122
                )
            }
        }
    }

}
