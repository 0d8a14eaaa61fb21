/*
 * Takes the JSON picked on the Gys chooser screen and turns it into the activity's Gys choice. It
 * also derives a matching Zpry choice from the same item and fills both text views. It then pops
 * the chooser fragment and resets the status bar.
 */
package com.gb.meltetia.modules.peopleinput

import com.gyf.immersionbar.ImmersionBar
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class ChooseGysCallback(val activity: PeopleInputActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        val info = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
        // The parse result is stored even when it is null, so a failed parse clears any earlier
        // Gys choice.
        activity.mChooseRoleGys = info
        if (info != null) {
            // Builds the Zpry choice from the Gys item's bid and bName, using empty strings where
            // those are null.
            val zpry = ChooseRoleTypeInfo(info.bid ?: "", R.drawable.ic_choose_role_ywy, info.bName
                    ?: "", "", true, null, null, info.bid, info.bName)
            activity.mChooseRoleZpry = zpry
            // The flag is true only while tvGys is written and its cursor moved to the end.
            activity.mIsClickItem=true
            activity.findViewById<EditText>(R.id.tvGys).setText(info.title)
            activity.findViewById<EditText>(R.id.tvGys).setSelection(info.title.length)
            activity.mIsClickItem=false
            activity.findViewById<TextView>(R.id.tvZpry).setText(info.bName)
        }
        // Runs whether or not parsing succeeded, so the chooser closes either way.
        MyFragmentUtilsWrapper.pop(activity.supportFragmentManager)
        ImmersionBar.with(activity).statusBarDarkFont(false).transparentStatusBar().init()
    }
}
