/*
 * Shows the result page after a demand is published or a deposit is paid, choosing the title and
 * two text lines from the "isNeed" and "money" arguments. Both the page's button and the title
 * bar's back button lead to MyDemandActivity and then close this screen.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.MyDemandActivity
import com.gb.meltetia.widget.TitleBar

class ReleaseSuccessFragment : BaseFragment<BasePresenter>() {
    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.release_success_fragment
    }


    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Casting mContext to Activity assumes the fragment is attached to an Activity; this hides
        // any keyboard left open by earlier form input.
        KeyboardUtils.hideSoftInput(mContext as Activity)
        // Opening MyDemandActivity before finish means the user lands on the demand list instead
        // of returning to the release form.
        getView()!!.findViewById<TextView>(R.id.tvCheckDemand).setOnClickListener {
            MyDemandActivity.start(mContext)
            finish()
        }
        getView()!!.findViewById<TitleBar>(R.id.titleBar).setOnLeftClickListener{
            MyDemandActivity.start(mContext)
            finish()
        }
        val arguments = arguments
        // When no arguments were set, neither branch runs and the three views keep their layout
        // defaults.
        arguments?.let { it ->
            if (it.getBoolean("isNeed")) {
                getView()!!.findViewById<TitleBar>(R.id.titleBar).setTitle("缴纳成功")
                // A missing money value falls back to an empty string, so the text reads with no
                // amount rather than "null".
                getView()!!.findViewById<TextView>(R.id.tvMoney).setText("成功缴纳保证金${arguments?.getString("money", "")}元！")
                getView()!!.findViewById<TextView>(R.id.tvDesv).setText("保证金将在需求交易结束后自动退回，目前该需求可在线进行交易。")
            } else {
                getView()!!.findViewById<TitleBar>(R.id.titleBar).setTitle("发布完成")
                getView()!!.findViewById<TextView>(R.id.tvMoney).setText("需求发布完成！")
                getView()!!.findViewById<TextView>(R.id.tvDesv).setText("您的需求已成功发布，目前该需求可在线进行交易。")
            }
        }
    }

    companion object {
        /**
         * Both values go into the arguments Bundle so they survive recreation of the fragment; for
         * example, newInstance("", false) selects the "publish complete" texts.
         */
        fun newInstance(money: String, isNeed: Boolean): ReleaseSuccessFragment {
            val fragment = ReleaseSuccessFragment()
            val args = Bundle()
            args.putString("money", money)
            args.putBoolean("isNeed", isNeed)
            fragment.arguments = args
            return fragment
        }
    }
}
