/*
 * Hosts the attendance-group screen: start launches this activity from any context, and init adds
 * a new AttendanceGroupFragment into the window's content view without animation, so the fragment
 * supplies the whole visible UI.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class AttendanceGroupActivity : BaseActivity<BasePresenter>() {

    companion object{
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AttendanceGroupActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.addFragmentNoAnim(
            supportFragmentManager,
            AttendanceGroupFragment.newInstance(),
            android.R.id.content
        )
    }
}
