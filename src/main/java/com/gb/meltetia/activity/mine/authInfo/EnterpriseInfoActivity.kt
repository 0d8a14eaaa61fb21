/*
 * Hosts two tabbed pages in a ViewPager and publishes one authentication bean to them through an
 * activity-scoped AuthInfoViewModel, so the pages observe shared data and never call the presenter
 * themselves. init builds the tabs and then asks the presenter for data. The result comes back
 * through the loadData view callback, which pushes it into the ViewModel's LiveData. The first
 * tab's title depends on the logged-in role code, and the initial tab comes from the tabIndex
 * intent extra.
 */
package com.gb.meltetia.activity.mine.authInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.util.UserInfoManager

class EnterpriseInfoActivity : BaseActivity<AuthInfoContact.Presenter>(),
    AuthInfoContact.View {

    /**
     * The ViewModel is scoped to this activity, so a fragment that requests AuthInfoViewModel from
     * requireActivity() gets this same instance and its LiveData.
     */
    private val authInfoViewModel by lazy {
        ViewModelProviders.of(this).get(
            AuthInfoViewModel::class.java
        )
    }

    override fun init(savedInstanceState: Bundle?) {
        initTag()
        Presenter.getData()
    }

    override fun createPresenter(): AuthInfoPresenter {
        return AuthInfoPresenter(this, this)
    }

    private fun initTag() {

        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(EnterpriseAuthFragment.newInstance())
        fragmentList.add(PartnerAuthFragment.newInstance())
        val adapter =
            BaseFragmentStateAdapter(fragmentList, supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The limit equals the page count (2), so neither fragment is destroyed while the user
        // swipes between tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragmentList.size
        // Titles must match fragmentList by index. Only the first title changes: it shows the
        // enterprise label when roleCode is "B" and the labor label otherwise.
        val _tabs = arrayOf(
            if ("B" == UserInfoManager.getLoginInfo().roleCode) "企业认证" else "劳务认证",
            "合伙人认证"
        )
        findViewById<SlidingTabLayout>(R.id.stlTabLayout)
            .setViewPager(findViewById<ViewPager>(R.id.viewPager), _tabs)
        // If no tabIndex extra is present, the pager opens on tab 0.
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra("tabIndex", 0)
    }

    override fun loadData(data: AuthInfoBean) {
        // setValue must run on the main thread. LiveData keeps this latest value, so an observer
        // that subscribes after this call still receives it.
        authInfoViewModel.authMutableLiveData.setValue(data)
    }

    override fun getLayoutId(): Int {
        return R.layout.mime_auth_info_activity
    }

    companion object {

        /**
         * Adds no extras, so the screen always opens on the first tab when launched this way.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    EnterpriseInfoActivity::class.java
                )
            )
        }
    }
}
