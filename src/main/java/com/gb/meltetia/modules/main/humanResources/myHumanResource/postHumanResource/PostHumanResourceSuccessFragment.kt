/*
 * Shows a confirmation screen with no presenter and only navigation handlers. The title bar's
 * right icon dials a fixed number through PhoneUtils. The title bar's back action and the
 * check-order text both do the same two things: they start MyHumanResourceActivity with 1 and
 * true, then call finish().
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceActivity
import com.gb.meltetia.widget.TitleBar

class PostHumanResourceSuccessFragment : BaseFragment<BasePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.post_human_resource_success_fragment
    }

    /**
     * Returning null means this fragment makes no network calls of its own.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        view.findViewById<TitleBar>(R.id.titleBar)
            .setOnIvRightClickListener(TitleBar.OnIvRightClickListener { PhoneUtils.dial("4000000000") })
        view.findViewById<TitleBar>(R.id.titleBar)
            .setOnLeftClickListener {
                // Starts the activity before finish(), so the activity is launched while mContext
                // is still in use.
                MyHumanResourceActivity.start(mContext, 1, true)
                finish()
            }
        view.findViewById<TextView>(R.id.tvCheckOrder).setOnClickListener {
            MyHumanResourceActivity.start(mContext, 1, true)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PostHumanResourceSuccessFragment {
            return PostHumanResourceSuccessFragment()
        }
    }
}
