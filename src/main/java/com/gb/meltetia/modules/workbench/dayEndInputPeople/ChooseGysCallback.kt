package com.gb.meltetia.modules.workbench.dayEndInputPeople

import com.gyf.immersionbar.ImmersionBar
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper

/**
 * Parses the picked Gys entry from JSON, stores it, and builds a matching Zpry selection from its
 * bid and bName, so choosing a Gys also fills the Zpry field.
 */
class ChooseGysCallback(private val activity: DayEndPeopleInputActivity): ((String) -> Unit){
    override fun invoke(it: String) {
        activity.mChooseRoleGys = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
        activity.mChooseRoleGys?.let {gys ->
            activity.mChooseRoleZpry = ChooseRoleTypeInfo(
                gys.bid ?: "",
                R.drawable.ic_choose_role_ywy,
                gys.bName ?: "",
                "",
                true,
                null,
                null,
                bid = gys.bid,
                bName = gys.bName
            )
            // Suppress the text watcher while the selected name is filled in
            activity.mIsClickItem = true
            activity.findViewById<EditText>(R.id.tvGys).setText(gys.title)
            // Moves the cursor to the end of the filled title. This call must stay between the two
            // mIsClickItem assignments.
            activity.findViewById<EditText>(R.id.tvGys).setSelection(gys.title.length)
            // Reset only after both setText and setSelection, so the user's later typing reaches
            // the watcher again.
            activity.mIsClickItem = false
            activity.findViewById<TextView>(R.id.tvZpry).setText(gys.bName)
        }
        // Closes the chooser fragment, then restores light status-bar text over a transparent bar.
        MyFragmentUtilsWrapper.pop(activity.getSupportFragmentManager())
        ImmersionBar.with(activity)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init()
    }
}
