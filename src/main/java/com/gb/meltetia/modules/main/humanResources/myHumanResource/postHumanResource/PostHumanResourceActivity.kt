/*
 * Hosts the human-resource posting form full-screen in android.R.id.content and swaps it for a
 * success screen once posting completes. init adds the form fragment, which is created lazily on
 * its first access there.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class PostHumanResourceActivity : BaseActivity<BasePresenter>() {
    private val mPostHumanResourceFragment: PostHumanResourceFragment by lazy { PostHumanResourceFragment.newInstance() }

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.addFragmentNoAnim(
                supportFragmentManager,
                mPostHumanResourceFragment,
                android.R.id.content)
    }

    /**
     * This replaces rather than adds, so the form fragment is removed from the container when the
     * success screen appears.
     */
    fun jumpPostSuccess() {
        MyFragmentUtilsWrapper.replaceWithNoAnim(
                supportFragmentManager,
                PostHumanResourceSuccessFragment.newInstance(),
                android.R.id.content)
    }


    override fun onBackPressed() {
        // super is not called, so back never finishes the activity directly; it is handed entirely
        // to the form's saveDraftTip.
        mPostHumanResourceFragment.saveDraftTip()
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, PostHumanResourceActivity::class.java)
            context.startActivity(starter)
        }
    }
}
