/*
 * Shows a bottom popup for marking a given number of staff as having left in one batch, collecting
 * a leaving type, a leaving date and an optional reason. onCreate fills the title and today's
 * date, wires the controls and builds the type grid. The grid's click handler and the date picker
 * write their choices into one shared LevelJobPopupInfo, and the confirm button checks that
 * object, adds the reason and hands it to the callback. The popup observes the hosting activity's
 * lifecycle so it is dismissed when that activity is destroyed.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import java.text.SimpleDateFormat
import java.util.Locale

class LevelJobPopup(
        context: Context,
        private val num: Int,
        private val callback: (LevelJobPopupInfo) -> Unit
) : BottomPopupView(context), LifecycleObserver {
    /**
     * Only an AppCompatActivity context has a lifecycle to observe; with any other context the
     * popup is not dismissed automatically.
     */
    init {
        if (context is AppCompatActivity) {
            val lifecycle = context.lifecycle
            lifecycle.addObserver(this)
        }
    }

    /**
     * There is one instance per popup, so every confirm passes this same mutable object to the
     * callback.
     */
    private val mLevelJobPopupInfo: LevelJobPopupInfo by lazy {
        LevelJobPopupInfo()
    }

    override fun getImplLayoutId(): Int = R.layout.pop_update_level_job

    /**
     * Because the lifecycle calls this on ON_DESTROY, a popup still open when the activity is
     * destroyed gets closed; removing the observer first stops further lifecycle calls to a
     * dismissed popup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Registers again on each show, since dismiss removed the observer and the same popup may be
     * shown again.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    override fun onCreate() {
        super.onCreate()

        this.findViewById<TextView>(R.id.tvTitle).text = SpanUtils()
                .append("将为")
                .append(num.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("名员工批量办理离职")
                .create()

        // Today's date in yyyy-MM-dd is the default, so confirm can pass without opening the
        // picker.
        val lastDate = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        mLevelJobPopupInfo.date = lastDate
        this.findViewById<TextView>(R.id.tvChooseDate).text = mLevelJobPopupInfo.date

        // Checks run in order and stop at the first failure: type chosen, then date set, then
        // reason length; confirming does not dismiss the popup here.
        findViewById<CommonShapeButton>(R.id.tvEnter).setOnClickListener {
            if (TextUtils.isEmpty(mLevelJobPopupInfo.levelId)) {
                ToastUtils.showCenterToast(context, "请选择离职类型")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mLevelJobPopupInfo.date)) {
                ToastUtils.showCenterToast(context, "请选择离职日期")
                return@setOnClickListener
            }
            // Exactly 50 characters passes and 51 is rejected; the counter only shows the length
            // and does not stop typing.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.etReason).text) && findViewById<EditText>(R.id.etReason).text.length > 50) {
                ToastUtils.showCenterToast(context, "离职原因不能超过50字")
                return@setOnClickListener
            }
            // An empty field gives an empty string, so reason is non-null after any confirm that
            // passes the checks.
            mLevelJobPopupInfo.reason = findViewById<EditText>(R.id.etReason).text.toString()
            callback(mLevelJobPopupInfo)
        }
        this.findViewById<TextView>(R.id.tvDate).setOnClickListener {
            showDateDialog()
        }
        this.findViewById<EditText>(R.id.etReason).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    this@LevelJobPopup.findViewById<TextView>(R.id.tvNum).text = "0/50"
                } else {
                    // For example, 12 typed characters show "12/50", and 53 show "53/50" and are
                    // then rejected on confirm.
                    this@LevelJobPopup.findViewById<TextView>(R.id.tvNum).text = s.length.toString() + "/50"
                }
            }

        })
        this.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        showScopeDialog()
    }


    /**
     * Builds the leaving-type grid; with four columns the six types fill one row of four and one
     * row of two.
     */
    private fun showScopeDialog() {
        val dataList = mutableListOf<StaffFlagItem>().apply {
            add(StaffFlagItem("1", "正常离职"))
            add(StaffFlagItem("2", "单位退回"))
            add(StaffFlagItem("3", "自离"))
            add(StaffFlagItem("4", "急辞"))
            add(StaffFlagItem("6", "调厂"))
            add(StaffFlagItem("5", "其它"))
        }
        this.findViewById<RecyclerView>(R.id.rvLevelJob).setHasFixedSize(true)
        this.findViewById<RecyclerView>(R.id.rvLevelJob).layoutManager = GridLayoutManager(context, 4)
        this.findViewById<RecyclerView>(R.id.rvLevelJob).adapter = FlagAdapter(dataList).apply {
            // Tapping toggles the item, so tapping the selected type again leaves none selected
            // and confirm asks for a type.
            this.setOnItemClickListener { adapter, view, position ->
                getItem(position)?.let { item ->
                    item.isCheck = !item.isCheck

                    // levelId and level hold the last tapped item when the tap checked it, and are
                    // cleared when the tap unchecked it.
                    this@LevelJobPopup.mLevelJobPopupInfo.levelId = if (item.isCheck) item.value else ""
                    this@LevelJobPopup.mLevelJobPopupInfo.level = if (item.isCheck) item.text else ""
                    // Only one type stays selected
                    dataList.filter {
                        it.value != item.value
                    }.forEach {
                        it.isCheck = false
                    }

                    // Refreshes the whole grid because one tap can change two items: the tapped
                    // one and the one checked before it.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun showDateDialog() {
        // The picker opens on the date currently shown in the label, which is today's date unless
        // another was picked.
        val day = TimeUtils.string2Millis(this.findViewById<TextView>(R.id.tvChooseDate).text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        // The picked date updates both the label and info.date, keeping them in step for confirm.
        val datePicker = DatePicker(context, day) { date, view ->
            this.findViewById<TextView>(R.id.tvChooseDate).text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            val dateString = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            this@LevelJobPopup.mLevelJobPopupInfo.date = dateString
        }
        datePicker.setDateDisplayType(1).setDateLimitedType(2).show()
    }

    /**
     * Colors each type button by its isCheck flag; the checked fill uses the same highlight color
     * as the count in the title.
     */
    class FlagAdapter(data: MutableList<StaffFlagItem>) : BaseQuickAdapter<StaffFlagItem, BaseViewHolder>(R.layout.staff_flag_item, data) {
        override fun convert(helper: BaseViewHolder, item: StaffFlagItem) {
            val view = helper.itemView
            if (item.isCheck) {
                view.findViewById<CommonShapeButton>(R.id.tvFlag).setFillColor(Color.parseColor("#ffff730f"))
                view.findViewById<CommonShapeButton>(R.id.tvFlag).setTextColor(Color.parseColor("#ffffff"))
            } else {
                view.findViewById<CommonShapeButton>(R.id.tvFlag).setFillColor(Color.parseColor("#f5f5f5"))
                view.findViewById<CommonShapeButton>(R.id.tvFlag).setTextColor(Color.parseColor("#666666"))
            }
            view.findViewById<CommonShapeButton>(R.id.tvFlag).text = item.text
        }

    }

    /**
     * Empty strings mean nothing was chosen, so confirm rejects an empty levelId or date; reason
     * stays null until a confirm passes the checks.
     */
    class LevelJobPopupInfo {
        var date: String = ""
        var level: String = ""
        var levelId: String = ""
        var reason: String? = null
    }
}
