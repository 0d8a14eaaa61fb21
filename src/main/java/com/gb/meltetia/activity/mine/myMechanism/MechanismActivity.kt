/*
 * Hosts the institution list fragment and turns filter choices into queries on it. Tapping the
 * type, status or level label opens a popup list under the filter bar. The chosen entry is marked,
 * its text replaces the label, and its typeVal goes to the matching fragment setter. The title
 * bar's right button opens a bottom date-range sheet whose callback stores the range and passes it
 * on. Partner levels arrive from the presenter after start-up and are appended to the level
 * choices.
 */
package com.gb.meltetia.activity.mine.myMechanism

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.CustomSearchFragment
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.common.userPatnerLevel.UserPartnerLevelContact
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar
import com.lxj.xpopup.XPopup

/**
 * 我的机构: the institutions list (MechanismFragment) with filters for type, status, partner level
 * and a date range. Each filter row opens a MechanismPartShadowPopup under the filter bar.
 */
class MechanismActivity : BaseActivity<UserPartnerLevelContact.Presenter>(), UserPartnerLevelContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MechanismActivity::class.java))
        }
    }

    private val mFragment by lazy { MechanismFragment.newInstance() }

    private val mTypes = mutableListOf(
        MechanismTypeInfo("全部", true),
        MechanismTypeInfo("企业", typeVal = MechanismConst.ENTERPRISE),
        MechanismTypeInfo("服务商", typeVal = MechanismConst.SERVICE)
    )

    private val mStatus = mutableListOf(
        MechanismTypeInfo("全部", true, MechanismConst.ALL),
        MechanismTypeInfo("待审核", typeVal = MechanismConst.PENDING),
        MechanismTypeInfo("已认证", typeVal = MechanismConst.AUDITED),
        MechanismTypeInfo("审核不通过", typeVal = MechanismConst.REJECT)
    )

    /**
     * Starts with 全部 only, and loadLevel appends the server's levels, so a level popup opened
     * before they arrive shows just that one entry.
     */
    private val mLevels = mutableListOf(MechanismTypeInfo("全部", true))

    /**
     * Last range picked in the search sheet, handed back to it so the sheet opens with the
     * previous choice.
     */
    private var mStartTime = ""
    private var mEndTime = ""

    override fun getLayoutId(): Int = R.layout.mime_mechanism_activity

    override fun createPresenter(): UserPartnerLevelContact.Presenter = UserPartnerLevelPresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager, mFragment, R.id.fl_container)
        val tvType = findViewById<TextView>(R.id.tv_type)
        val tvStatus = findViewById<TextView>(R.id.tv_status)
        val tvLevel = findViewById<TextView>(R.id.tv_level)
        tvType.setOnClickListener { showFilter(tvType, mTypes) { mFragment.setQueryType(it.typeVal) } }
        tvStatus.setOnClickListener { showFilter(tvStatus, mStatus) { mFragment.setQueryStatus(it.typeVal) } }
        tvLevel.setOnClickListener { showFilter(tvLevel, mLevels) { mFragment.setPartnerLevel(it.typeVal) } }
        findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            val dialogFragment = CustomSearchFragment.newInstance(mStartTime, mEndTime)
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, dialogFragment, android.R.id.content)
            // Only a complete range filters. With both times non-empty the fragment gets them; if
            // the start or the end is empty (for example a start with no end), the date filter is
            // cleared by passing null twice.
            dialogFragment.setCallback { startTime, endTime ->
                mStartTime = startTime
                mEndTime = endTime
                if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
                    mFragment.setDate(startTime, endTime)
                } else {
                    mFragment.setDate(null, null)
                }
            }
        }
        // Asks for partner levels once per start, and the answer lands in loadLevel.
        Presenter.getLevel()
    }

    private fun showFilter(anchor: TextView, data: MutableList<MechanismTypeInfo>, onChoose: (MechanismTypeInfo) -> Unit) {
        // The popup is anchored to the whole filter bar rather than the tapped label, so every
        // filter drops down from the same place.
        XPopup.Builder(this).atView(findViewById(R.id.ll_filter)).asCustom(MechanismPartShadowPopup(this, data) {
            it.isChoose = true
            anchor.text = it.type
            onChoose(it)
        }).show()
    }

    /**
     * A null result leaves only 全部. Each level becomes a choice named by partnerLevelName, with
     * its id as typeVal.
     */
    override fun loadLevel(result: List<UserPartnerLevelInfo>?) {
        result?.forEach { mLevels.add(MechanismTypeInfo(it.partnerLevelName, typeVal = it.id)) }
    }
}
