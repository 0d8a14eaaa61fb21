/*
 * Hosts the employer list. init adds a new EmployerManagementListFragment into the window's
 * content container without animation, and the static start method launches the activity with no
 * extras.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class EmployerActivity:BaseActivity<BasePresenter>() {
    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.addFragmentNoAnim(supportFragmentManager,
            EmployerManagementListFragment.newInstance(),android.R.id.content)
    }
    companion object{
        /**
         * Lets Java callers write EmployerActivity.start(context) without going through Companion.
         */
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,EmployerActivity::class.java))
        }
    }
}
