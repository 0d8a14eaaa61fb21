/*
 * Hosts the staff onboarding approval screen. On init it puts a new InvitationAndApprovalFragment
 * into the root content container without animation. start() opens the activity from any context
 * with a plain intent.
 */
package com.gb.meltetia.modules.workbench.invitationAndApproval

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import kotlin.jvm.JvmStatic

/**
 * 员工入职审批
 */
class InvitationAndApprovalActivity : BaseActivity<InvitationAndApprovalPresenter>() {
    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager, InvitationAndApprovalFragment.Companion.newInstance(),android.R.id.content)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, InvitationAndApprovalActivity::class.java)
            context.startActivity(starter)
        }
    }
}
