/*
 * Lets the user pick a start day and an end day with one shared wheel date picker, and returns
 * both as yyyy-MM-dd strings. The starting values come from the fragment arguments. When the user
 * confirms a date, the picker writes it to whichever label was tapped last and stores it as epoch
 * seconds. The search button checks those seconds, leaves the screen through the activity's
 * fragment back stack, then calls the callback set through setCallback. The arguments must be
 * present before the view is created, because init reads them with requireArguments.
 */
package com.gb.meltetia.activity.mine.myenterprise

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.meltetia.commomodle.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Use the [CustomSearchFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CustomSearchFragment : Fragment() {
    private var mContainerView: View? = null
    /**
     * Chosen start day as epoch seconds at local midnight; 0 means nothing is chosen yet, and the
     * search button rejects it.
     */
    private var mStartTimeTimestamp: Long = 0
    private var mEndTimeTimestamp: Long = 0
    /**
     * 0 sends the next confirmed date to the start label and any other value sends it to the end
     * label; the label taps set it.
     */
    private var selectType = 0
    /**
     * Receives the start and end text after a valid search; while null, the result goes nowhere.
     */
    private var dateCallback: ((String, String) -> Unit)? = null
    private var pvTime: TimePickerView? = null
    /**
     * Values from the arguments; they fill the labels and set the day the picker opens on, and
     * later picks never change them.
     */
    private var mStartTime: String? = ""
    private var mEndTime: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContainerView =
            inflater.inflate(R.layout.mine_custom_search_dialog_fragment, container, false)
        init(mContainerView)
        return mContainerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun init(container: View?) {
        // The non-null assertion holds because onCreateView always passes the layout it has just
        // inflated.
        val startTimeTv = container!!.findViewById<TextView>(R.id.start_time_val_tv)
        val endTimeTv = container.findViewById<TextView>(R.id.end_time_val_tv)
        val searchBtn = container.findViewById<TextView>(R.id.btn_search)
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so this sets year 1975, month index 1 (February), day 1
        // as the earliest selectable day; endDate stays at now, which is the upper bound.
        startDate[1975, 1] = 1
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        mStartTime = requireArguments().getString("startTime")
        mEndTime = requireArguments().getString("endTime")
        if (!TextUtils.isEmpty(mStartTime)) {
            startTimeTv.text = mStartTime
            // Parsing yyyy-MM-dd gives local midnight in milliseconds, and dividing by 1000 stores
            // seconds, the same unit the picker callback uses.
            mStartTimeTimestamp = TimeUtils.string2Millis(mStartTime, format) / 1000
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            endTimeTv.text = mEndTime
            mEndTimeTimestamp = TimeUtils.string2Millis(mEndTime, format) / 1000
        }

        //时间选择器
        pvTime = TimePickerBuilder(
            context
        ) { date, v ->
            if (selectType == 0) {
                // Formatting and then reparsing drops the time of day: a pick carrying 15:30
                // becomes 00:00 of that day, so start and end compare as whole days, e.g.
                // 86,400,000 ms stored as 86,400.
                val startTime = TimeUtils.millis2String(date.time, format)
                startTimeTv.text = startTime
                mStartTimeTimestamp = TimeUtils.string2Millis(startTime, format) / 1000
            } else {
                val endTime = TimeUtils.millis2String(date.time, format)
                endTimeTv.text = endTime
                mEndTimeTimestamp = TimeUtils.string2Millis(endTime, format) / 1000
            }
        }
            .setCancelText("取消").setSubmitText("确定")
            .setTitleSize(20)
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setTitleColor(Color.BLACK) //标题文字颜色
            .setSubmitColor(Color.parseColor("#FF730F")) //确定按钮文字颜色
            .setCancelColor(Color.parseColor("#999999")) //取消按钮文字颜色
            .setTitleBgColor(Color.parseColor("#ffffff")) //标题背景颜色
            .setBgColor(Color.parseColor("#ffffff")) //滚轮背景颜色
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            ) //分别对应年月日时分秒
            .setLabel("年", "月", "日", null, null, null).isCenterLabel(false)
            .isDialog(false).build()
        startTimeTv.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Opens on the argument start day, or on today when none was given; an earlier pick in
            // this screen is not reused, since mStartTime is only assigned in init.
            val startTime = if (!TextUtils.isEmpty(mStartTime)) mStartTime else TimeUtils.getNowString(format)
            // Sets year, zero-based month and day from that string and keeps the current time of
            // day; each field parses the same string again.
            calendar[
                TimeUtils.getValueByCalendarField(TimeUtils.string2Millis(startTime, format), Calendar.YEAR),
                TimeUtils.getValueByCalendarField(TimeUtils.string2Millis(startTime, format), Calendar.MONTH),
            ] = TimeUtils.getValueByCalendarField(TimeUtils.string2Millis(startTime, format), Calendar.DAY_OF_MONTH)
            pvTime!!.setDate(calendar)

            // The picker is shared, so a picker that is already open is only moved to the new day,
            // not shown again.
            if (!pvTime!!.isShowing) {
                pvTime!!.show()
            }
            // The submit callback reads this only when the user confirms, so setting it after show
            // still sends the pick to the start label.
            selectType = 0
        }
        endTimeTv.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Same as the start label, but starts from mEndTime and sends the pick to the end
            // label.
            val endTime = if (!TextUtils.isEmpty(mEndTime)) mEndTime else TimeUtils.getNowString(format)
            calendar[
                TimeUtils.getValueByCalendarField(TimeUtils.string2Millis(endTime, format), Calendar.YEAR),
                TimeUtils.getValueByCalendarField(TimeUtils.string2Millis(endTime, format), Calendar.MONTH),
            ] = TimeUtils.getValueByCalendarField(TimeUtils.string2Millis(endTime, format), Calendar.DAY_OF_MONTH)
            pvTime!!.setDate(calendar)

            if (!pvTime!!.isShowing) {
                pvTime!!.show()
            }
            selectType = 1
        }
        searchBtn.setOnClickListener {
            LogUtils.d("开始时间：$mStartTimeTimestamp")
            LogUtils.d("结束时间：$mEndTimeTimestamp")
            // The checks run in order and stop at the first failure; equal start and end days
            // pass, since only an end before the start is rejected.
            if (mStartTimeTimestamp <= 0) {
                ToastUtils.showCenterToast(activity, "请选择开始时间")
                return@setOnClickListener
            }
            if (mEndTimeTimestamp <= 0) {
                ToastUtils.showCenterToast(activity, "请选择结束时间")
                return@setOnClickListener
            }
            if (mEndTimeTimestamp < mStartTimeTimestamp) {
                ToastUtils.showCenterToast(activity, "开始时间不能大于结束时间")
                return@setOnClickListener
            }
            // Leaves this screen first: pops the top back-stack entry when there is one, otherwise
            // passes the back press to the activity; outside a FragmentActivity nothing closes,
            // but the callback still runs.
            if (context is FragmentActivity) {
                if ((context as FragmentActivity).supportFragmentManager.backStackEntryCount > 0) {
                    FragmentUtils.pop(
                        (context as FragmentActivity).supportFragmentManager,
                        false
                    )
                    // The keyboard is hidden only on the pop path.
                    KeyboardUtils.hideSoftInput((context as Activity?)!!)
                } else {
                    (context as FragmentActivity).onBackPressed()
                }
            }
            // Passes the label texts, which hold either the picked days or the argument strings,
            // after navigation has already started.
            dateCallback?.invoke(startTimeTv.text.toString(), endTimeTv.text.toString())
        }
    }

    /**
     * Without this call a valid search only closes the screen; a later call replaces the earlier
     * callback.
     */
    fun setCallback(dateCallback: (String, String) -> Unit) {
        this.dateCallback = dateCallback
    }

    fun initView() {}

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment CustomSearchFragment.
         */
        @JvmStatic
        fun newInstance(): CustomSearchFragment {
            // Sets no arguments, so this instance needs arguments attached before its view is
            // created, or requireArguments in init throws.
            return CustomSearchFragment()
        }

        @JvmStatic
        fun newInstance(startTime: String?, endTime: String?): CustomSearchFragment {
            val fragment = CustomSearchFragment()
            val args = Bundle()
            // Null values are allowed; init treats null and empty the same, as no preset day.
            args.putString("startTime", startTime)
            args.putString("endTime", endTime)
            fragment.arguments = args
            return fragment
        }
    }
}
