/*
 * A bottom popup for batch-editing several fields of `num` staff at once. Entry date, work type
 * and channel source are picked inside the popup. Supplier and recruiter are requested from the
 * host through clickCallback. Every choice is written straight into the shared sourcePopupInfo
 * object, which confirm hands to callback. updateText copies supplierName and recruit from that
 * object into their labels, so it must run after those fields change. When the context is an
 * AppCompatActivity, the popup observes its lifecycle from init and onShow and stops in dismiss,
 * which also runs on ON_DESTROY.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.staffmanagement.StaffInfo
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.lxj.xpopup.core.BottomPopupView

import java.text.SimpleDateFormat
import java.util.Locale

class UpdateSourcePopup(
    context: Context,
    private val num: Int,
    private val sourcePopupInfo: SourcePopupInfo,
    private val callback: ((info: SourcePopupInfo) -> Unit),
    private val clickCallback: ((type: Int) -> Unit)
) : BottomPopupView(context),
    LifecycleObserver {
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * Codes passed to clickCallback so the host knows which selector to open: 1 for the supplier
     * field, 2 for the recruiter field.
     */
    companion object {
        const val CLICK_TYPE_UPDATE_GYS = 1
        const val CLICK_TYPE_UPDATE_REC = 2
    }

    override fun onCreate() {
        super.onCreate()
        // Builds the title from two fixed text pieces around num, which alone is coloured orange.
        findViewById<TextView>(R.id.tvTitle).text =
            SpanUtils().append("将为")
                .append("$num").setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("名员工批量修改")
                .create()
        findViewById<CommonShapeButton>(R.id.tvEnter).setOnClickListener {
            // Nothing chosen: just close the popup
            if (TextUtils.isEmpty(sourcePopupInfo.recruitId) && TextUtils.isEmpty(
                    sourcePopupInfo.supplierId
                )
                && TextUtils.isEmpty(sourcePopupInfo.source) && TextUtils.isEmpty(sourcePopupInfo.entryDate) && TextUtils.isEmpty(
                    sourcePopupInfo.workType
                )
            ) {
                dismiss()
                return@setOnClickListener
            }
            // The same mutable object is passed on, and the popup does not dismiss itself here, so
            // closing after a confirm is left to the callback. sourceText and workTypeText are not
            // part of the empty check above.
            callback(sourcePopupInfo)
        }
        findViewById<TextView>(R.id.tvRzDateTxt).setOnClickListener {
            showDateDialog()
        }
        findViewById<TextView>(R.id.tvYgfsTxt).setOnClickListener {
            showYgTypeDialog()
        }
        findViewById<TextView>(R.id.tvChannelSourceTxt).setOnClickListener {
            val list = arrayListOf<ListPickerItem>(
                ListPickerItem("1", "供应商"),
                ListPickerItem("2", "自招"),
                ListPickerItem("3", "网招"),
                ListPickerItem("4", "校招"),
                ListPickerItem("5", "中介"),
                ListPickerItem("6", "调单"),
                ListPickerItem("7", "二手单"),
                ListPickerItem("8", "云招聘"),
                ListPickerItem("9", "自营门店"),
                ListPickerItem("10", "其它"),
            )
            // An empty item is passed as the current selection, so nothing is preselected, unlike
            // the work type picker, which passes the last chosen text.
            ListPickerManagerV4<ListPickerItem>(context).build().show(list, ListPickerItem(""))
                .setOnItemSelectedListener { t, i ->
                    val item = t as ListPickerItem
                    findViewById<TextView>(R.id.tvChannelSource).text = item.text
                    // Only the id is stored; sourceText stays unset, so the chosen text lives only
                    // in the label.
                    sourcePopupInfo.source = item.id

                }
        }
        findViewById<TextView>(R.id.tvGysType).setOnClickListener {
            clickCallback(CLICK_TYPE_UPDATE_GYS)
        }
        findViewById<TextView>(R.id.tvZpryType).setOnClickListener {
            clickCallback(CLICK_TYPE_UPDATE_REC)
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    private fun showYgTypeDialog() {
        val list = ArrayList<ListPickerItem>()
        // Ids are codes, not positions: the second entry is "4" and the third is "2".
        list.add(ListPickerItem("1", "小时工"))
        list.add(ListPickerItem("4", "正式工"))
        list.add(ListPickerItem("2", "同工同酬"))
        // Preselects by the previously chosen text, or an empty string before any pick.
        ListPickerManagerV4<ListPickerItem>(getContext()).build().show(list, ListPickerItem(sourcePopupInfo.workTypeText?:""))
            .setOnItemSelectedListener { t, i ->
                val item = t as ListPickerItem
                findViewById<TextView>(R.id.tvYgfs).text = item.text
                sourcePopupInfo.workType = item.id
                sourcePopupInfo.workTypeText = item.text
            }
    }


    private fun showDateDialog() {
        // The starting date is parsed from the label, so the label and entryDate are both written
        // in the same yyyy-MM-dd pattern. That way the next opening starts on the last pick.
        DatePicker(
            getContext(),
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvRzDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            )
        ) { date, _ ->
            findViewById<TextView>(R.id.tvRzDate).text =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            sourcePopupInfo.entryDate =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }.setDateDisplayType(1)
            .setDateLimitedType(2)
            .show()
    }


    /**
     * Layout that BottomPopupView inflates as this popup's content.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_update_source
    }

    /**
     * Labels show whatever the fields hold, including null, so the host should set supplierName
     * and recruit first.
     */
    fun updateText() {
        findViewById<TextView>(R.id.tvChooseGysType).text = sourcePopupInfo.supplierName
        findViewById<TextView>(R.id.tvChooseZpryType).text = sourcePopupInfo.recruit
    }

    /**
     * Also reached from the close icon and from an empty confirm. The observer is removed before
     * dismissing, so no further lifecycle events reach a closed popup.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()

    }

    /**
     * Registers again on every show, because dismiss removed the observer. A popup reopened after
     * dismissal still closes when the activity is destroyed.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    /**
     * Shared state between popup and host. A null field means not chosen. employeesInfo is never
     * read or written by the popup.
     */
    class SourcePopupInfo {
        var entryDate: String? = null
        var supplierId: String? = null
        var supplierName: String? = null
        var recruitId: String? = null
        var recruit: String? = null
        var source: String? = null
        var sourceText: String? = null
        var workType: String? = null
        var workTypeText: String? = null
        var employeesInfo: List<StaffInfo>? = null
    }

    class FlagAdapter(items: MutableList<StaffFlagItem>) : BaseQuickAdapter<StaffFlagItem, BaseViewHolder>(
        R.layout.staff_flag_item,
        items
    ) {
        /**
         * Both colours are set in each branch because recycled views keep the previous item's
         * colours. A checked item gets an orange fill with white text; an unchecked one gets a
         * grey fill with dark grey text.
         */
        override fun convert(helper: BaseViewHolder, item: StaffFlagItem) {
            val itemView = helper.itemView

            if (item.isCheck) {
                itemView.findViewById<CommonShapeButton>(R.id.tvFlag)
                    .setFillColor(Color.parseColor("#ffff730F"))
                itemView.findViewById<CommonShapeButton>(R.id.tvFlag)
                    .setTextColor(Color.parseColor("#ffffff"))
            } else {
                itemView.findViewById<CommonShapeButton>(R.id.tvFlag)
                    .setFillColor(Color.parseColor("#f5f5f5"))
                itemView.findViewById<CommonShapeButton>(R.id.tvFlag)
                    .setTextColor(Color.parseColor("#666666"))
            }
            itemView.findViewById<CommonShapeButton>(R.id.tvFlag).text= item.text
        }
    }
}
