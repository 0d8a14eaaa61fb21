/*
 * Screen whose whole content is a MyRecruitmentFragment placed into the window's root content
 * container.
 */
package com.gb.meltetia.modules.mine.recruitment

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class MyRecruitmentActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MyRecruitmentActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // android.R.id.content is the window's root content view, so the fragment fills the screen
        // without a transition animation.
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager,MyRecruitmentFragment.newInstance(), android.R.id.content)
    }
}
