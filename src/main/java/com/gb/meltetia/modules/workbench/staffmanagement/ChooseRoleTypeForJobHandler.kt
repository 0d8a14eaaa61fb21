package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Intent
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.widget.pop.staffpop.UpdateSourcePopup

internal class ChooseRoleTypeForJobHandler(
    private val fragment: OnJobStaffManagementFragment
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Only code 1 opens the chooser with type 18 and request code 105. Any other value gets type
        // 20 and code 106, so the result returns under a different request code.
        if (code == UpdateSourcePopup.CLICK_TYPE_UPDATE_GYS) {
            val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
            fragment.startActivityForResult(intent,
                OnJobStaffManagementFragment.REQ_SOURCE_GYS
            )
        } else {
            val intent = Intent(fragment.context, ChooseRoleTypeActivity::class.java)
            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
            fragment.startActivityForResult(intent,
                OnJobStaffManagementFragment.REQ_SOURCE_ZPRY
            )
        }
    }

}
