/*
 * Shows friend counts for the logged-in user, optionally narrowed to a time range. init checks
 * login, requests statistics with no range yet, and then wires the listeners. The custom search
 * fragment's callback stores the chosen start and end times and requests the statistics again. The
 * presenter answers through getFriendStatisticsSuccess, which writes each count into its TextView.
 * Tapping the all-friends row opens FriendListActivity.
 */
package com.gb.meltetia.activity.mine.myfriend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.CustomSearchFragment
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.mine.myfriend.FriendHostContact
import com.gb.meltetia.modules.mine.myfriend.FriendHostPresenter
import com.gb.meltetia.modules.mine.myfriend.FriendStatistics
import com.gb.meltetia.modules.mine.myfriend.listv2.FriendListActivity
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager

class MyFriendActivity : BaseActivity<FriendHostContact.Presenter>(), FriendHostContact.View {

    private var mStartTime: String? = null
    private var mEndTime: String? = null
    /**
     * A single search fragment is created on first access, which is the setCallback call in
     * initListeners. It is then reused on every tap of custom_search_tv.
     */
    private val mCustomSearchDialog: CustomSearchFragment by lazy {
        CustomSearchFragment.newInstance()
    }

    override fun createPresenter(): FriendHostPresenter {
        return FriendHostPresenter(this)
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.custom_search_tv).setOnClickListener {
            // The search fragment is added into rl_container within this activity's layout.
            MyFragmentUtilsWrapper.addDefault(supportFragmentManager, mCustomSearchDialog, R.id.rl_container)
        }
        findViewById<RelativeLayout>(R.id.rl_all_friend).setOnClickListener {
            FriendListActivity.start(this,0)
        }

        // The callback overwrites both stored times. A later request therefore uses exactly the
        // range from the most recent search.
        mCustomSearchDialog.setCallback { startTime, endTime ->
            mStartTime = startTime
            mEndTime = endTime
            Presenter.getFriendStatistics(mStartTime, mEndTime)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        val userInfo = UserInfoManager.getUserInfo()
        // The login check runs before the first statistics request below.
        LoginManager.checkIsLogin(this, userInfo)

        // Both times are still null at this point, so the first request asks for statistics
        // without a time range.
        Presenter.getFriendStatistics(mStartTime, mEndTime)

        initListeners()
    }

    override fun getFriendStatisticsSuccess(data: FriendStatistics?) {
        // A null result leaves every TextView showing its previous value.
        data?.run {
            // The string templates turn each count into text. For example, a totalFriends of 12
            // shows as "12".
            findViewById<TextView>(R.id.tv_total_count).text = "${data.totalFriends}"
            findViewById<TextView>(R.id.tv_count_level1).text = "${data.levelOneFriends}"
            findViewById<TextView>(R.id.tv_count_level2).text = "${data.levelTwoFriends}"
            findViewById<TextView>(R.id.tv_count_level1_login).text = "${data.levelOneActivatedFriends}"
            findViewById<TextView>(R.id.tv_count_level2_login).text = "${data.levelTwoActivatedFriends}"
            findViewById<TextView>(R.id.tv_no_login).text = "${data.pendingActivated}"
            findViewById<TextView>(R.id.tv_working).text = "${data.working}"
            findViewById<TextView>(R.id.tv_leaved).text = "${data.resigned}"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mime_my_friend_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MyFriendActivity::class.java)
            context.startActivity(starter)
        }
    }

}
