/*
 * Shows a drop-down filter panel whose check box and three radio groups write string codes into
 * one PartnerCondition as the user clicks them. onCreate creates the condition if none was given,
 * attaches the listeners, then calls isSetSelected to put saved codes back onto the widgets, which
 * can fire those listeners again. Confirm hands the condition to the callback and closes the
 * panel, while reset writes no-preference values. setCurrentSelected must run before the panel is
 * first created for saved codes to show, and the object it gets is edited in place.
 */
package com.gb.meltetia.modules.main.cooperation

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gb.meltetia.R
import com.gb.meltetia.widget.positionIntention.PositionIntentionData
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * The job-type codes 1 to 3 match the strings the rgJobType listener writes, and the Y_ codes 0 to
 * 2 match the unitType strings, though the popup writes string literals rather than these
 * constants.
 */
const val HOURLY = 1//时结制
const val EQUAL_PAY_FOR_EQUAL_WORK = 2//等工同酬
const val OUTSOURCING = 3//外包经营制
const val ALL = -1
const val Y_HOUR = 0
const val Y_DAY = 1
const val Y_MONTH = 2

class NewContentViewSortPopV2(context: Context) : PartShadowPopupView(context), OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }


    /**
     * Shared by every listener and read by confirm; the listeners dereference it with !!, which
     * relies on onCreate having filled it first.
     */
    private var mPartnerCondition: PartnerCondition? = null

        override fun getImplLayoutId(): Int = R.layout.new_cooperation_sort_pop

    override fun onCreate() {
        super.onCreate()
        Log.d("NewContentViewSortPopV2", "onCreate")
        if (mPartnerCondition == null)
            mPartnerCondition = PartnerCondition()

        // Unchecking writes "-1" rather than null, so each change of the box leaves ydb at "1" or
        // "-1".
        findViewById<AppCompatCheckBox>(R.id.ckYdb).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mPartnerCondition!!.ydb = "1"
            } else {
                mPartnerCondition!!.ydb = "-1"
            }
        }
        // Any id not listed, such as rb_month_price, falls to the else branch and gives "2", the
        // month code.
        findViewById<RadioGroup>(R.id.rgPriceType).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.rb_hour_price -> {
                    mPartnerCondition!!.unitType = "0"
                }
                R.id.rb_day_price -> {
                    mPartnerCondition!!.unitType = "1"
                }
                R.id.rb_no_type -> {
                    mPartnerCondition!!.unitType = "-1"
                }
                else -> {
                    mPartnerCondition!!.unitType = "2"
                }
            }
        }
        // Same pattern: an unlisted id such as rb_outsourcing gives jobType "3".
        findViewById<RadioGroup>(R.id.rgJobType).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.rb_hour -> {
                    mPartnerCondition!!.jobType = "1"
                }
                R.id.rb_thtc -> {
                    mPartnerCondition!!.jobType = "2"
                }
                R.id.rb_no_job_type -> {
                    mPartnerCondition!!.jobType = "-1"
                }
                else -> {
                    mPartnerCondition!!.jobType = "3"
                }
            }
        }
        // The workType codes do not follow button order: rb_bx gives "2", while the else branch,
        // reached by ids such as rb_xs, gives "1".
        findViewById<RadioGroup>(R.id.rgWorkype).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.rb_sh -> {
                    mPartnerCondition!!.workType = "0"
                }
                R.id.rb_bx -> {
                    mPartnerCondition!!.workType = "2"
                }
                R.id.rb_no_Work_type -> {
                    mPartnerCondition!!.workType = "-1"
                }
                else -> {
                    mPartnerCondition!!.workType = "1"
                }
            }
        }
        // The callback receives the same object this popup keeps editing; with no callback set,
        // confirm only dismisses.
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            mConfirm?.invoke(mPartnerCondition!!)
            dismiss()
        }
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            reset()
        }


        // This runs after the listeners are attached, so a check() here that changes a selection
        // also writes its code back; an unknown workType selects rb_no_Work_type and then becomes
        // "-1" if that changed the selection.
        isSetSelected()
    }

    /**
     * A widget stays as laid out when its field is null or empty, and the box stays as laid out
     * unless ydb is "1"; unitType or jobType values outside the listed codes select nothing.
     */
    private fun isSetSelected() {
        if (mPartnerCondition != null) {
            if (mPartnerCondition!!.ydb == "1") {
                findViewById<AppCompatCheckBox>(R.id.ckYdb).isChecked = true
            }
            if (!TextUtils.isEmpty(mPartnerCondition!!.unitType)) {
                when (mPartnerCondition!!.unitType) {
                    "0" -> {
                        findViewById<RadioGroup>(R.id.rgPriceType).check(R.id.rb_hour_price)
                    }
                    "1" -> {
                        findViewById<RadioGroup>(R.id.rgPriceType).check(R.id.rb_day_price)
                    }
                    "2" -> {
                        findViewById<RadioGroup>(R.id.rgPriceType).check(R.id.rb_month_price)
                    }
                    "-1" -> {
                        findViewById<RadioGroup>(R.id.rgPriceType).check(R.id.rb_no_type)
                    }
                }
            }
            if (!TextUtils.isEmpty(mPartnerCondition!!.jobType)) {
                when (mPartnerCondition!!.jobType) {
                    "1" -> {
                        findViewById<RadioGroup>(R.id.rgJobType).check(R.id.rb_hour)
                    }
                    "2" -> {
                        findViewById<RadioGroup>(R.id.rgJobType).check(R.id.rb_thtc)
                    }
                    "3" -> {
                        findViewById<RadioGroup>(R.id.rgJobType).check(R.id.rb_outsourcing)
                    }
                    "-1" -> {
                        findViewById<RadioGroup>(R.id.rgJobType).check(R.id.rb_no_job_type)
                    }
                }
            }

            if (!TextUtils.isEmpty(mPartnerCondition!!.workType)) {
                when (mPartnerCondition!!.workType) {
                    "0" -> {
                        findViewById<RadioGroup>(R.id.rgWorkype).check(R.id.rb_sh)
                    }
                    "1" -> {
                        findViewById<RadioGroup>(R.id.rgWorkype).check(R.id.rb_xs)
                    }
                    "2" -> {
                        findViewById<RadioGroup>(R.id.rgWorkype).check(R.id.rb_bx)
                    }
                    "-1" -> {
                        findViewById<RadioGroup>(R.id.rgWorkype).check(R.id.rb_no_Work_type)
                    }
                    else -> {
                        findViewById<RadioGroup>(R.id.rgWorkype).check(R.id.rb_no_Work_type)
                    }
                }
            }

        }
    }

    /**
     * Also clears partner and positionIntentionData, which no widget here shows, and leaves
     * workType to the rgWorkype listener. The widget changes below fire listeners when they change
     * a selection, turning the nulls just set into "-1"; a group already at its no-preference
     * button keeps null.
     */
    private fun reset() {

        mPartnerCondition!!.jobType = null
        mPartnerCondition!!.partner = null
        mPartnerCondition!!.positionIntentionData.clear()
        mPartnerCondition!!.unitType = null
        mPartnerCondition!!.ydb = null
        findViewById<AppCompatCheckBox>(R.id.ckYdb).isChecked = false
        findViewById<RadioGroup>(R.id.rgPriceType).check(R.id.rb_no_type)
        findViewById<RadioGroup>(R.id.rgJobType).check(R.id.rb_no_job_type)
        findViewById<RadioGroup>(R.id.rgWorkype).check(R.id.rb_no_Work_type)

    }

    /**
     * Affects the widgets only if called before onCreate; after that, every click changes the
     * passed object, even without confirm.
     */
    fun setCurrentSelected(currentSelected: PartnerCondition) {
        this.mPartnerCondition = currentSelected
    }

    private var mConfirm: ((PartnerCondition) -> Unit)? = null

    fun setOnSortCallback(confirm: ((PartnerCondition) -> Unit)) {
        mConfirm = confirm
    }

    /**
     * Filter state sent to the confirm callback; its fields hold string codes rather than numbers.
     */
    class PartnerCondition {

        /**
         * Created with the object; reset clears it rather than replacing it.
         */
        val positionIntentionData: MutableList<PositionIntentionData> = mutableListOf<PositionIntentionData>()
        var partner: String? = "-1"//合作伙伴方式 -1为（不限）
        var unitType: String? = null//结算类型     0==时  1==天 2==月   -1为（不限).
        var ydb: String? = "-1"//预定宝   1==支持预定宝  -1为（不限）
        var jobType: String? = null// 工作类型  1==时结制 2==等工同酬 3==外包经营制  -1为（不限）
        /**
         * Unlike the other codes, workType cannot be null.
         */
        var workType: String = "-1" //-1 无要求

        /**
         * Gives the fields, the list included, as JSON through Gson.
         */
        override fun toString(): String {
            return GsonUtils.toJson(this)
        }
    }


}
