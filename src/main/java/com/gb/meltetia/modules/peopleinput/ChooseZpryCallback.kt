/*
 * Parses the JSON picked on the Zpry chooser and stores it as the activity's Zpry choice. It then
 * pops the chooser fragment and resets the status bar.
 */
package com.gb.meltetia.modules.peopleinput

import com.gyf.immersionbar.ImmersionBar
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class ChooseZpryCallback(val activity: PeopleInputActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        val info = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
        // Stored even when null. Unlike the Gys callback, this leaves the Gys choice and tvGys
        // untouched.
        activity.mChooseRoleZpry = info
        if (info != null) {
            activity.findViewById<TextView>(R.id.tvZpry).setText(info.title)
        }
        MyFragmentUtilsWrapper.pop(activity.supportFragmentManager)
        ImmersionBar.with(activity).statusBarDarkFont(false).transparentStatusBar().init()
    }
}
