/*
 * Hosts three detail pages in one container and switches between them from three tab TextViews.
 * init reads the id extra, wires the tab clicks and adds the base-info fragment. Each tab handler
 * restyles the three tabs and calls switchFragment, which hides the current fragment and then adds
 * or shows the chosen one. mContent is the shared state and holds the fragment currently shown.
 * start launches the screen with the id extra that init expects.
 */
package com.gb.meltetia.modules.workbench.staffmanagement.details

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter

class StaffManagementDetailsActivity : BaseActivity<BasePresenter>() {
    /**
     * Set in init from the "id" extra that start puts on the intent.
     */
    private lateinit var mId : String
    /**
     * Built once per activity instance, so each key keeps one fragment for the activity's lifetime
     * and switching reuses it rather than recreating it. The keys also serve as fragment tags.
     */
    private val mFragments: Map<String, BaseFragment<BasePresenter>> = mapOf(
        "StaffBaseInfoFragment" to StaffBaseInfoFragment.newInstance(),
        "EducationTrainVpFragment" to EmploymentInfoFragment.newInstance(),
        "RecordInfoFragment" to RecordInfoFragment.newInstance()
    )

    private lateinit var mContent: Fragment


    override fun getLayoutId(): Int = R.layout.staff_management_details_activity


    override fun init(savedInstanceState: Bundle?) {
        // The cast throws if the extra is absent, so the activity must be launched through start
        // or with an intent that carries "id".
        mId = intent.getStringExtra("id") as String
        findViewById<TextView>(R.id.tvBaseInfo).setOnClickListener{baseInfoPage()}
        findViewById<TextView>(R.id.tvEmploymentInfo).setOnClickListener{employmentInfoPage()}
        findViewById<TextView>(R.id.tvRecord).setOnClickListener { recordPage() }
        mFragments["StaffBaseInfoFragment"]?.let { mContent = it }
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation the system restores the old fragments into flContainer. Removing them
        // stops them from stacking under the new instance that this map has just created.
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.filter { it.id == R.id.flContainer }.forEach { transaction.remove(it) }
        }
        transaction.add(R.id.flContainer, mContent)
        transaction.commitAllowingStateLoss()
    }

    private fun baseInfoPage(){
        findViewById<TextView>(R.id.tvBaseInfo).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tvBaseInfo).setTextColor(Color.parseColor("#ff333333"))
        findViewById<TextView>(R.id.tvEmploymentInfo).typeface = null
        findViewById<TextView>(R.id.tvEmploymentInfo).setTextColor(Color.parseColor("#FF999999"))
        findViewById<TextView>(R.id.tvRecord).typeface = null
        findViewById<TextView>(R.id.tvRecord).setTextColor(Color.parseColor("#FF999999"))
        // Passes the current mContent as the page to hide; switchFragment replaces mContent only
        // after it receives this value.
        switchFragment(mContent, "StaffBaseInfoFragment")
    }

    private fun employmentInfoPage(){
        findViewById<TextView>(R.id.tvBaseInfo).typeface = null
        findViewById<TextView>(R.id.tvBaseInfo).setTextColor(Color.parseColor("#FF999999"))
        findViewById<TextView>(R.id.tvEmploymentInfo).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tvEmploymentInfo).setTextColor(Color.parseColor("#ff333333"))
        findViewById<TextView>(R.id.tvRecord).typeface = null
        findViewById<TextView>(R.id.tvRecord).setTextColor(Color.parseColor("#FF999999"))
        switchFragment(mContent, "EducationTrainVpFragment")
    }

    private fun recordPage(){
        findViewById<TextView>(R.id.tvBaseInfo).typeface = null
        findViewById<TextView>(R.id.tvBaseInfo).setTextColor(Color.parseColor("#FF999999"))
        findViewById<TextView>(R.id.tvEmploymentInfo).typeface = null
        findViewById<TextView>(R.id.tvEmploymentInfo).setTextColor(Color.parseColor("#FF999999"))
        findViewById<TextView>(R.id.tvRecord).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tvRecord).setTextColor(Color.parseColor("#ff333333"))
        switchFragment(mContent, "RecordInfoFragment")
    }

    private fun switchFragment(from: Fragment, tag: String) {
        // Nothing happens when the chosen page is already shown. A tag that is not a key in
        // mFragments throws IllegalStateException.
        if (mContent !== mFragments [tag] ?: throw IllegalStateException("".toString())) {
            mContent = mFragments [tag] ?: throw IllegalStateException("".toString())
            val transaction = supportFragmentManager.beginTransaction()
            // On the first visit the fragment is added under its tag. Later visits only show it,
            // so each page keeps its state while it is hidden.
            if (!(mFragments [tag] ?: throw IllegalStateException("".toString())).isAdded()) {
                transaction.hide(from).add(
                    R.id.flContainer,
                    mFragments [tag] ?: throw IllegalStateException("".toString()), tag
                ).commitAllowingStateLoss()
            } else {
                transaction.hide(from).show(mFragments [tag] ?: throw IllegalStateException("".toString()))
                    .commitAllowingStateLoss()
            }
        }
    }




    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, StaffManagementDetailsActivity::class.java).apply {
                putExtra("id", id)
            }
            context.startActivity(intent)
        }
    }
}
