/*
 * Applies the condition popup's result to the fragment and reloads the list. A reset result
 * (isRestStatue) clears mIsConditionClick and any other result sets it. When a date was chosen,
 * the yesterday and today quick buttons both get the same fill and text colour and mSeeType
 * becomes -1. onRefresh runs in every case.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.graphics.Color
import android.text.TextUtils
import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.pop.staffpop.ConditionPopup

/**
 * Applies the conditions chosen in the condition popup of [OnJobStaffManagementFragment].
 */
internal class ApplyConditionHandler(private val fragment: OnJobStaffManagementFragment) :
    (ConditionPopup.ConditionPopupInfo) -> Unit {
    override fun invoke(it: ConditionPopup.ConditionPopupInfo) {
        fragment.mIsConditionClick = !it.isRestStatue
        // TextUtils.isEmpty is true for null as well as an empty date, so either leaves both
        // buttons and mSeeType as they were.
        if(!TextUtils.isEmpty(it.date)) {
            fragment.requireView().findViewById<CommonShapeButton>(R.id.csbYesterday).setFillColor(Color.parseColor("#ffffff"))
            fragment.requireView().findViewById<CommonShapeButton>(R.id.csbYesterday).setTextColor(Color.parseColor("#666666"))
            fragment.requireView().findViewById<CommonShapeButton>(R.id.csbToday).setFillColor(Color.parseColor("#ffffff"))
            fragment.requireView().findViewById<CommonShapeButton>(R.id.csbToday).setTextColor(Color.parseColor("#666666"))
            fragment.mSeeType = -1
        }
        fragment.onRefresh()
    }
}
