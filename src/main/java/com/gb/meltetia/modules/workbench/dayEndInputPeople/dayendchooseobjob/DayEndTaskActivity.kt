/*
 * Shows the task-picking fragment as the whole screen and turns the user's choice into a launch of
 * the people-input screen. A picked task is passed on as JSON, the no-choice button passes null,
 * and this screen then closes itself.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob

import com.gb.meltetia.base.BasePresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.dayEndInputPeople.DayEndPeopleInputActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class DayEndTaskActivity : BaseActivity<BasePresenter>() {
    companion object {
        @JvmStatic
        fun start(
            context: Activity,
        ) {
            val intent = Intent(context, DayEndTaskActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * There is no base presenter here because the list fragment creates its own.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager, DayEndTaskFragment.newInstance {
                if (it == null) {
                    DayEndPeopleInputActivity.start(this, null)
                } else {
                    DayEndPeopleInputActivity.start(this, GsonUtils.toJson(it))
                }
                // Finishing after either launch keeps this picker off the back stack.
                finish()
            },
            android.R.id.content
        )
    }
}
