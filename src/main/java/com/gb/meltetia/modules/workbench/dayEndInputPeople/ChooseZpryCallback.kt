/*
 * Handles the JSON string returned when a Zpry entry is picked: it stores the parsed entry as the
 * activity's Zpry selection, shows its title, closes the picker fragment and restores a
 * transparent status bar with light text.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople

import com.gyf.immersionbar.ImmersionBar
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class ChooseZpryCallback(private val activity: DayEndPeopleInputActivity): ((String) -> Unit){
    override fun invoke(it: String) {
        activity.mChooseRoleZpry = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
        // If parsing yields null, the Zpry field keeps its old text, but the picker is still
        // popped.
        activity.mChooseRoleZpry?.let { zp->
            activity.findViewById<TextView>(R.id.tvZpry).setText(zp.title)
        }
        MyFragmentUtilsWrapper.pop(activity.getSupportFragmentManager())
        ImmersionBar.with(activity)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init()
    }
}
