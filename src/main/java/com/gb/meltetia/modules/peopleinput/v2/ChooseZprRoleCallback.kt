/*
 * Parses the JSON picked in a role chooser into ChooseRoleTypeInfo and stores it as the activity's
 * mChooseRoleZpry. It then shows the title in tvChoosePeople and pops the current fragment.
 */
package com.gb.meltetia.modules.peopleinput.v2

import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper

internal class ChooseZprRoleCallback(private val activity: PeopleInputActivityV2) : (String) -> Unit {
	override fun invoke(it: String) {
		activity.mChooseRoleZpry = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
		activity.mChooseRoleZpry?.let { info ->
			activity.findViewById<TextView>(R.id.tvChoosePeople).text = info.title
		}
		// The pop runs even if parsing gave null.
		MyFragmentUtilsWrapper.pop(activity.supportFragmentManager)
	}
}
