/*
 * Receives the JSON picked in a role chooser, parses it into ChooseRoleTypeInfo and stores it as
 * the activity's mChooseRoleGys. It then derives mChooseRoleZpry from that record, fills tvGys and
 * tvChoosePeople, and pops the current fragment.
 */
package com.gb.meltetia.modules.peopleinput.v2

import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper

internal class ChooseGysRoleCallback(private val activity: PeopleInputActivityV2) : (String) -> Unit {
	override fun invoke(it: String) {
		// mChooseRoleZpry is copied from bid and bName, with empty strings substituted for null.
		activity.mChooseRoleGys = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
		activity.mChooseRoleGys?.let { info ->
			activity.mChooseRoleZpry = ChooseRoleTypeInfo(info.bid ?: "", R.drawable.ic_choose_role_ywy, info.bName
					?: "", "",
					true, null, null, info.bid, info.bName)
			// mIsClickItem is true only while this code sets the text and cursor, so it brackets
			// this programmatic edit.
			activity.mIsClickItem = true
			activity.findViewById<EditText>(R.id.tvGys).setText(info.title)
			// The cursor moves to the end of the inserted title.
			activity.findViewById<EditText>(R.id.tvGys).setSelection(info.title.length)
			activity.mIsClickItem = false
			activity.findViewById<TextView>(R.id.tvChoosePeople).text = info.bName
		}

		// The pop runs even when the parsed info is null.
		MyFragmentUtilsWrapper.pop(activity.supportFragmentManager)
	}
}
