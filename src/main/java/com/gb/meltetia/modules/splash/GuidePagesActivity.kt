/*
 * Runs a three-page swipeable onboarding screen, then routes the user to login, the main screen or
 * account review. init marks the isInitApp preference false, reads the status passed by start,
 * inflates one page per drawable pair and hands the fixed list to a ViewPager adapter. A page
 * listener swaps the dot indicator for the open button on the last page, and both open and skip go
 * through jumpHomeOrLogin, which picks the next screen from login state plus accountStatus and
 * finishes this activity.
 */
package com.gb.meltetia.modules.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.LoginActivity
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.util.TokenUtils

class GuidePagesActivity : BaseActivity<BasePresenter>() {

    private lateinit var views: MutableList<View>
    /**
     * Status from the launching intent; -1 means none was passed, which jumpHomeOrLogin treats as
     * needing login even with a token.
     */
    private var accountStatus = -1

    override fun getLayoutId(): Int {
        return R.layout.guide_pages_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        SPUtils.getInstance().put("isInitApp", false)
        accountStatus = intent.getIntExtra("accountStatus", -1)

        //下面图片的资源（可添加自己的图片）
        val ids = intArrayOf(R.drawable.guide_pages_first, R.drawable.guide_pages_second, R.drawable.guide_pages_third)
        // Must have the same length as ids, since the loop reads both arrays with the same index.
        val banner_Ids = intArrayOf(R.drawable.guide_banner_first, R.drawable.guide_banner_second, R.drawable.guide_banner_third)
        views = ArrayList()

        //初始化引导页视图列表
        for (i in ids.indices) {
            val view = View.inflate(this, R.layout.guide_pages_item, null)
            val imageView = view.findViewById<ImageView>(R.id.ivGuide)
            imageView.setImageResource(ids[i])
            val ivBanner = view.findViewById<ImageView>(R.id.ivBanner)
            ivBanner.setImageResource(banner_Ids[i])
            views.add(view)
        }

        // Pages are built once and reused: instantiateItem only attaches the stored view and
        // destroyItem detaches it, so isViewFromObject can compare by identity.
        findViewById<ViewPager>(R.id.pager).adapter = object : PagerAdapter() {

            override fun getCount(): Int {
                return views.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = views[position]
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }


        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Positions 0 and 1 check the matching dot and show the indicator; any other position,
            // with three pages only 2, hides the dots and shows the open button.
            override fun onPageSelected(position: Int) {
                when (position) {
                    1 -> {
                        findViewById<RadioGroup>(R.id.rgCheckup).check(R.id.rb_second)
                        findViewById<RadioGroup>(R.id.rgCheckup).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvOpen).visibility = View.GONE
                    }
                    0 -> {
                        findViewById<RadioGroup>(R.id.rgCheckup).check(R.id.rb_first)
                        findViewById<RadioGroup>(R.id.rgCheckup).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvOpen).visibility = View.GONE
                    }
                    else -> {
                        findViewById<RadioGroup>(R.id.rgCheckup).visibility = View.GONE
                        findViewById<TextView>(R.id.tvOpen).visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        findViewById<TextView>(R.id.tvOpen).setOnClickListener { jumpHomeOrLogin() }

        // Skip reaches the same destination as open, from any page.
        findViewById<TextView>(R.id.tvJump).setOnClickListener {
            jumpHomeOrLogin()
            finish()
        }
    }

    private fun jumpHomeOrLogin() {
        // Example: logged in with UserStatus.Audited goes to MainActivity, logged in with -1 goes
        // to LoginActivity, and logged in with a status outside the four listed opens
        // AccountReviewActivity.
        if (TokenUtils.isLogin()) {
            when (accountStatus) {
                -1 -> {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
                UserStatus.UN_REVIEWED, UserStatus.Audited, UserStatus.AUDIT_FAILED, UserStatus.UNDER_REVIEW -> {
                    ActivityUtils.startActivity(MainActivity::class.java)
                }
                else -> {
                    AccountReviewActivity.start(this)
                }
            }
        } else {
            ActivityUtils.startActivity(LoginActivity::class.java)
        }
        // Finishing removes the guide from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, accountStatus: Int) {
            val intent = Intent(context, GuidePagesActivity::class.java)
            intent.putExtra("accountStatus", accountStatus)
            context.startActivity(intent)
        }
    }
}
