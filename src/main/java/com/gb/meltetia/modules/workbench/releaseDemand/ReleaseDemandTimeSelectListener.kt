/*
 * Time picker listener that writes the chosen date into the activity's deadline field as
 * yyyy-MM-dd using the China locale. It looks up the field by id on every selection, so it depends
 * on the activity's layout containing iivTime.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.meltetia.commomodle.view.InfoInputView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//选择时间后填入时间输入框
internal class ReleaseDemandTimeSelectListener(private val activity: ReleaseDemandActivity) :
    OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View) {
        activity.findViewById<InfoInputView>(R.id.iivTime)
            .setText(
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            )
    }
}
