/*
 * Puts the captured staff list on the popup's unit-price info, overwriting its hrisEmployeeInfos,
 * then passes the converted object to the presenter's updateJobPrice.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.util.RequestBodyUtils
import com.gb.meltetia.widget.pop.staffpop.UnitPricePopup

internal class UpdateJobPriceHandler(
    private val selectId: List<StaffInfo>,
    private val fragment: OnJobStaffManagementFragment
) : (UnitPricePopup.UnitPriceInfo) -> Unit {
    override fun invoke(param: UnitPricePopup.UnitPriceInfo) {
        param.hrisEmployeeInfos = selectId
        fragment.presenter.updateJobPrice(RequestBodyUtils.convert(param))
    }
}
