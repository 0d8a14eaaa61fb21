/*
 * Opens a staff management screen in one of two job states and shows a single fragment in
 * flContainer. The static start builds the launching Intent with eid, isToday, isOnJob and eName
 * extras, and init reads the same keys back, so the key strings in both places must stay
 * identical. init then picks one fragment: the on-job factory fragment when eid is null, the
 * on-job fragment with eName when eid is set, or the leave-job fragment.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.base.BasePresenter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class StaffManagementActivity : BaseActivity<BasePresenter>() {
    private var eid: String? = null
    private var isToday: Boolean? = null
    private var eName: String? = null
    private var isOnJOb: Boolean = true
    /**
     * Returns no presenter, so this screen has none of its own.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.staff_management_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        eid = intent.getStringExtra("eid")
        eName = intent.getStringExtra("eName")
        isToday = intent.getBooleanExtra("isToday", false)
        // Read with default false, so a launch without the isOnJob extra takes the leave-job
        // branch even though the field starts as true.
        isOnJOb = intent.getBooleanExtra("isOnJob", false)
        if (isOnJOb) {
            // A null eid goes to OnJobStaffManagementFactoryFragment; a non-null eid goes to
            // OnJobStaffManagementFragment, which also receives eName.
            if (eid == null) {
                MyFragmentUtilsWrapper.replaceWithNoAnim(
                    supportFragmentManager,
                    OnJobStaffManagementFactoryFragment.newInstance(StaffStatue.ON_JOB, eid, isToday ?: false, null),
                    R.id.flContainer
                )
            } else {
                MyFragmentUtilsWrapper.replaceWithNoAnim(
                    supportFragmentManager,
                    OnJobStaffManagementFragment.newInstance(
                        StaffStatue.ON_JOB,
                        eid,
                        isToday ?: false,
                        false,
                        eName,
                        null
                    ),
                    R.id.flContainer
                )
            }

        } else {
            // Every other case falls through to the LEVEL_JOB fragment, which receives the eid
            // whether it is null or not.
            MyFragmentUtilsWrapper.replaceWithNoAnim(
                supportFragmentManager,
                LeaveJobStaffManagementFragment.newInstance(StaffStatue.LEVEL_JOB, eid), R.id.flContainer
            )

        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, eid: String?, isToday: Boolean, isOnJob: Boolean, eName: String?) {
            context.startActivity(Intent(context, StaffManagementActivity::class.java).apply {
                putExtra("eid", eid)
                putExtra("isToday", isToday)
                putExtra("isOnJob", isOnJob)
                putExtra("eName", eName)
            })
        }
    }
}
