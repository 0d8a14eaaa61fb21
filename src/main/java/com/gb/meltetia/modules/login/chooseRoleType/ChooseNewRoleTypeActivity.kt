/*
 * Screen for switching the user's identity. It only hosts ChooseNewRoleTypeFragment, which does
 * the list and switching work.
 */
package com.gb.meltetia.modules.login.chooseRoleType

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper

/**
 * 切换用户身份界面
 */
class ChooseNewRoleTypeActivity : BaseActivity<ChooseRoleTypePresenter>() {


    override fun init(savedInstanceState: Bundle?) {
        // Fills the whole content area with the fragment, with no transition animation.
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager,
            ChooseNewRoleTypeFragment.newInstance(),
            android.R.id.content)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Started from any Context through start, with no extras.
            val starter = Intent(context, ChooseNewRoleTypeActivity::class.java)
            context.startActivity(starter)
        }
    }
}
