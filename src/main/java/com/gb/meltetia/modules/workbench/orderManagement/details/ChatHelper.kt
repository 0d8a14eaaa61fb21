package com.gb.meltetia.modules.workbench.orderManagement.details

import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.lxj.xpopup.XPopup

/**
 * Contacting the other party of an order: the app reaches them by a privacy number bound to the
 * logged-in mobile and the party's phone (the same flow as callGrf), then dials it.
 */
object ChatHelper {
    /** Contact about a job order (the only scene the details screen uses). */
    const val JOB_ACCEPTING = 1

    @JvmStatic
    fun startChatActivity(activity: OrderManagementDetailsActivity, phone: String?, scene: Int, orderType: Int) {
        XPopup.Builder(activity)
            .asCustom(PostOrderCallPopup(activity) {
                activity.presenter.axAutoBind(UserInfoManager.getLoginMobile(), phone ?: "")
            })
            .show()
    }
}
